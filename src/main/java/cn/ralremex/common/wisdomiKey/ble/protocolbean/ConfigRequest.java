/*
 * Builds configuration requests. Each constructor sets the three header strings and fills the
 * CfgRequest sub-message with a hex argument id and one value of one kind: int, string or bytes.
 * getConfigRequest serializes the message, encrypts it with Encrypt_Multi_Packet under a hex key,
 * and prefixes a four-byte header whose last byte is the ciphertext length. getConfigRequestHttp
 * returns only the ciphertext produced by Encrypt, with no header. Both methods build from the
 * same builder, so either can be called more than once on the same content.
 */
package cn.ralremex.common.wisdomiKey.ble.protocolbean;

import android.util.Log;

import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.entity.protobuf.MessageInfo;
import cn.ralremex.common.wisdomiKey.util.AES128EncryptUtil;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

public class ConfigRequest {
	private static final String TAG = ConfigRequest.class.getName();
	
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
	
	public ConfigRequest() {
		
	}
	
	/**
	 * 
	 * @param idHead 协议头(1字节)
	 * @param uId 发送方(1字节)
	 * @param encryptType 加密算法(1字节)
	 * @param action 配置项(十六进制字符串)
	 * @param IntValue 设置值 
	 */
	public ConfigRequest (String idHead, String uId, String encryptType, String action,  int IntValue) {
		this.setIdHead(idHead);
		this.setuId(uId);
		this.setEncryptType(encryptType);
    	// action is parsed as base-16 text, so "1A" becomes arg id 26. Text that is not hex throws
    	// NumberFormatException before any value is set.
    	builder.getCfgRequestBuilder().setArgId(Integer.parseInt(action, 16)).setIntValue(IntValue);
	}
	
	/**
	 * 
	 * @param idHead 协议头(1字节)
	 * @param uId 发送方(1字节)
	 * @param encryptType 加密算法(1字节)
	 * @param action 配置项(十六进制字符串)
	 * @param ByteStringValue 按照ByteString方式设置值 
	 */
	public ConfigRequest (String idHead, String uId, String encryptType, String action,  ByteString ByteStringValue) {
		this.setIdHead(idHead);
		this.setuId(uId);
		this.setEncryptType(encryptType);
    	// A ByteString is immutable, so it is stored as is. It fills arrValue, the same field the
    	// byte[] overload below fills.
    	builder.getCfgRequestBuilder().setArgId(Integer.parseInt(action, 16)).setArrValue(ByteStringValue);
	}

	/**
	 * 
	 * @param idHead 协议头(1字节)
	 * @param uId 发送方(1字节)
	 * @param encryptType 加密算法(1字节)
	 * @param action 配置项(十六进制字符串)
	 * @param StrValue 字符串设置值 
	 */
	public ConfigRequest (String idHead, String uId, String encryptType, String action,  String StrValue) {
		this.setIdHead(idHead);
		this.setuId(uId);
		this.setEncryptType(encryptType);
    	// The text goes into strValue and the argument id is parsed exactly as in the other
    	// overloads.
    	builder.getCfgRequestBuilder().setArgId(Integer.parseInt(action, 16)).setStrValue(StrValue);
	}
	
	/**
	 * 
	 * @param idHead 协议头(1字节)
	 * @param uId 发送方(1字节)
	 * @param encryptType 加密算法(1字节)
	 * @param action 配置项(十六进制字符串)
	 * @param teStringValue byte方式设置值 
	 */
	public ConfigRequest (String idHead, String uId, String encryptType, String action,  byte[] teStringValue) {
		this.setIdHead(idHead);
		this.setuId(uId);
		this.setEncryptType(encryptType);
		// The array is copied into an immutable ByteString, so changing teStringValue after
		// construction does not alter the request.
		ByteString key = ByteString.copyFrom(teStringValue);
    	builder.getCfgRequestBuilder().setArgId(Integer.parseInt(action, 16)).setArrValue(key);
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
	 * 生成配置请求消息(消息头 + 加密后的消息体)
	 * 
	 * @param key 密钥
	 * @return
	 * @throws Exception
	 */
	public byte[] getConfigRequest(String key) throws Exception {
		
		List<Byte> listHead = new ArrayList<Byte>();
		// The first byte is the first encoded byte of idHead. uId and encryptType are hex text cut
		// to their first converted byte.
		listHead.add(getIdHead().getBytes()[0]);
		listHead.add(Utils.hexStringToByteArray(getuId())[0]);
		listHead.add(Utils.hexStringToByteArray(getEncryptType())[0]);
		
		// 加密后消息
		MessageInfo.Message budred = builder.build();
    	byte[] buf = budred.toByteArray();
    	// The key is hex text converted to bytes. The length byte added next counts ciphertext
    	// bytes, not buf.length, which is only logged.
    	byte[] listEnc = AES128EncryptUtil.Encrypt_Multi_Packet(buf, Utils.hexStringToByteArray(key));
    	// Only the low eight bits are kept, e.g. a 48-byte ciphertext gives 0x30 and a 260-byte
    	// one gives 0x04.
    	listHead.add((byte) listEnc.length);
    	
    	Log.i(TAG, "加密前消息体长度" + buf.length);
    	Log.i(TAG, "加密后消息体" + Utils.toHexString(listEnc));
    	
    	byte[] sRet = null;
		if (listHead != null && listHead.size() >= 0) {
			byte[] newByte1 = new byte[listHead.size()];
			int index = 0;
			for (Byte temp : listHead) {
				newByte1[index] = temp;
				index++;
			}

			// Header first, then the ciphertext: 48 bytes of ciphertext produce a 52-byte frame.
			sRet = new byte[listEnc.length + newByte1.length];
			System.arraycopy(newByte1, 0, sRet, 0, newByte1.length);
			System.arraycopy(listEnc, 0, sRet, newByte1.length, listEnc.length);
			Log.i(TAG, "加密后消息体1111:" + Utils.toHexString(sRet));
		}

		return sRet;
	}
	
	
	/**
	 * 生成配置请求的加密消息体(不含消息头)
	 * 
	 * @param key 密钥
	 * @return
	 * @throws Exception
	 */
	public byte[] getConfigRequestHttp(String key) throws Exception {
		// 加密后消息
		MessageInfo.Message budred = builder.build();
    	byte[] buf = budred.toByteArray();
    	// Uses Encrypt rather than Encrypt_Multi_Packet and returns the ciphertext alone, leaving
    	// any header and length to the caller.
    	byte[] listEnc = AES128EncryptUtil.Encrypt(buf, Utils.hexStringToByteArray(key));
    	
    	Log.i(TAG, "加密前消息体长度" + buf.length);
    	Log.i(TAG, "加密后消息体" + Utils.toHexString(listEnc));

		return listEnc;
	}

}
