/*
 * Builds encrypted heartbeat request frames. A constructor stores three header strings and sets
 * action and actionId on the shared protobuf builder; the longer form also sets recvSta. A getter
 * then serializes the message, AES-encrypts it, and prepends a header of idHead, uId, encryptType
 * and the ciphertext length. The three getters differ only in the key: the fixed Utils.AES_KEY_1,
 * a caller key with that default as fallback, or a caller key with no fallback.
 */
package cn.ralremex.common.wisdomiKey.ble.protocolbean;

import android.util.Log;

import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.entity.protobuf.MessageInfo;
import cn.ralremex.common.wisdomiKey.util.AES128EncryptUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 心跳请求
 *
 */
public class HeartBeatReq {
	private static final String TAG = HeartBeatReq.class.getName();
	
	public HeartBeatReq() {
		
	}
	
	/** ID头部一个字节 */
	private String idHead; 
	
	/** 用户id一个字节 */
	private String uId; 
	
	/** 加密算法类型一个字节 */
	private String encryptType; 
	
	/** 消息体长度一个字节 */
	private String messageLen; 
	
	/** 消息体 */
	private String body; 
	
	/** protobuf需要的对象 */
	MessageInfo.Message.Builder builder = MessageInfo.Message.newBuilder();
	
	/**
	 * 心跳请求
	 * @param idHead 协议头(1字节)
	 * @param uId 发送方(1字节)
	 * @param encryptType 加密算法(1字节)
	 * @param body 动作(十六进制字符串)
	 */
	public HeartBeatReq(String idHead, String uId, String encryptType,  String body) {
		
		this.setIdHead(idHead);
		this.setuId(uId);
		this.setEncryptType(encryptType);
		
    	// The body argument is parsed as hex into the action, e.g. "0A" gives 10, and actionId is
    	// fixed at 1. The body field itself is not set. Text that is not hex throws
    	// NumberFormatException.
    	builder.getHeartBeatBuilder().setAction(Integer.parseInt(body, 16)).setActionId(1);
	}
	
	/**
	 * 心跳请求
	 * @param idHead 协议头(1字节)
	 * @param uId 发送方(1字节)
	 * @param encryptType 加密算法(1字节)
	 * @param action 动作(十六进制字符串)
	 * @param trailRes 接收状态
	 * @param actionId 动作ID
	 */
	public HeartBeatReq (String idHead, String uId, String encryptType, String action, int trailRes, int actionId) {
		this.setIdHead(idHead);
		this.setuId(uId);
		this.setEncryptType(encryptType);
		
    	// trailRes goes into recvSta and actionId is used as given. The action text is parsed as
    	// hex, as in the shorter constructor.
    	builder.getHeartBeatBuilder().setAction(Integer.parseInt(action, 16)).setRecvSta(trailRes).setActionId(actionId);
	}
	
	public String getIdHead() {
		return idHead;
	}

	public void setIdHead(String idHead) {
		this.idHead = idHead;
	}

	public String getuId() {
		return uId;
	}

	public void setuId(String uId) {
		this.uId = uId;
	}

	public String getEncryptType() {
		return encryptType;
	}

	public void setEncryptType(String encryptType) {
		this.encryptType = encryptType;
	}

	public String getMessageLen() {
		return messageLen;
	}

	public void setMessageLen(String messageLen) {
		this.messageLen = messageLen;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
	
	/**
	 * 生成请求消息，使用默认密钥加密
	 * @return
	 * @throws Exception
	 */
	public byte[] getMessageReq() throws Exception {
		
		List<Byte> listHead = new ArrayList<Byte>();
		// The idHead byte is the first encoded byte of the text. uId and encryptType are hex text
		// cut to their first converted byte.
		listHead.add(getIdHead().getBytes()[0]);
		listHead.add(Utils.hexStringToByteArray(getuId())[0]);
		listHead.add(Utils.hexStringToByteArray(getEncryptType())[0]);
		
		// 加密数据
		MessageInfo.Message budred = builder.build();
    	byte[] buf = budred.toByteArray();
    	// Takes no key argument and always encrypts with Utils.AES_KEY_1. It also logs nothing,
    	// unlike the keyed getters.
    	byte[] listEnc = AES128EncryptUtil.Encrypt(buf, Utils.AES_KEY_1);
    	// Only the low eight bits of the ciphertext length are kept, so 16 becomes 0x10.
    	listHead.add((byte) listEnc.length);
    	
    	byte[] sRet = null;
		if (listHead != null && listHead.size() >= 0) {
			byte[] newByte1 = new byte[listHead.size()];
			int index = 0;
			for (Byte temp : listHead) {
				newByte1[index] = temp;
				index++;
			}

			sRet = new byte[listEnc.length + newByte1.length];
			System.arraycopy(newByte1, 0, sRet, 0, newByte1.length);
			// A 16-byte ciphertext yields a 20-byte frame with 0x10 at index 3.
			System.arraycopy(listEnc, 0, sRet, newByte1.length, listEnc.length);
		}

		return sRet;
	}
	
	

	
	/**
	 * 生成请求消息，密钥为空时使用默认密钥
	 * @return
	 * @throws Exception
	 */
	public byte[] getMessageReq(String key) throws Exception {
		
		List<Byte> listHead = new ArrayList<Byte>();
		listHead.add(getIdHead().getBytes()[0]);
		listHead.add(Utils.hexStringToByteArray(getuId())[0]);
		listHead.add(Utils.hexStringToByteArray(getEncryptType())[0]);
		
		// 加密数据
		MessageInfo.Message budred = builder.build();
    	byte[] buf = budred.toByteArray();
    	byte[] listEnc;
    	// A null or empty key falls back to AES_KEY_1. Otherwise surrounding whitespace is trimmed
    	// before hex conversion. A key of only spaces passes this check and reaches the conversion
    	// as an empty string.
    	if (key != null && key.length() > 0) {
    		listEnc = AES128EncryptUtil.Encrypt(buf, Utils.hexStringToByteArray(key.trim()));
    	} else {
    		listEnc = AES128EncryptUtil.Encrypt(buf, Utils.AES_KEY_1);
    	}
    	listHead.add((byte) listEnc.length);
    	
    	byte[] sRet = null;
		if (listHead != null && listHead.size() >= 0) {
			byte[] newByte1 = new byte[listHead.size()];
			int index = 0;
			for (Byte temp : listHead) {
				newByte1[index] = temp;
				index++;
			}

			// Header bytes come first, then the ciphertext, so the frame length is the ciphertext
			// length plus four.
			sRet = new byte[listEnc.length + newByte1.length];
			System.arraycopy(newByte1, 0, sRet, 0, newByte1.length);
			System.arraycopy(listEnc, 0, sRet, newByte1.length, listEnc.length);
			Log.i(TAG, "加密后整条消息" + Utils.toHexString(sRet));
		}

		return sRet;
	}
	
	/**
	 * getMessageReq借车操作
	 * @param key
	 * @return
	 * @throws Exception
	 */
	public byte[] getBorrowCarMessageReq(String key) throws Exception {
		
		List<Byte> listHead = new ArrayList<Byte>();
		listHead.add(getIdHead().getBytes()[0]);
		listHead.add(Utils.hexStringToByteArray(getuId())[0]);
		listHead.add(Utils.hexStringToByteArray(getEncryptType())[0]);
		
		// 加密数据
		MessageInfo.Message budred = builder.build();
    	byte[] buf = budred.toByteArray();
    	// The key is converted as given, with neither the trimming nor the AES_KEY_1 fallback of
    	// getMessageReq(String).
    	byte[] listEnc = AES128EncryptUtil.Encrypt(buf, Utils.hexStringToByteArray(key));
    	listHead.add((byte) listEnc.length);
    	
    	byte[] sRet = null;
		if (listHead != null && listHead.size() >= 0) {
			byte[] newByte1 = new byte[listHead.size()];
			int index = 0;
			for (Byte temp : listHead) {
				newByte1[index] = temp;
				index++;
			}

			sRet = new byte[listEnc.length + newByte1.length];
			System.arraycopy(newByte1, 0, sRet, 0, newByte1.length);
			System.arraycopy(listEnc, 0, sRet, newByte1.length, listEnc.length);
			Log.i(TAG, "加密后整条消息" + Utils.toHexString(sRet));
		}

		return sRet;
	}
	

}
