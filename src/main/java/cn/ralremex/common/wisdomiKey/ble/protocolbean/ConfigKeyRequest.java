/*
 * Builds the configure-key request frame. The constructor stores three header strings and puts the
 * body and MAC bytes into the shared protobuf builder. getCfgSmartKeyReqBody then joins a
 * four-byte header and the serialized message into one array. Unlike the other requests here, the
 * protobuf payload is sent without encryption.
 */
package cn.ralremex.common.wisdomiKey.ble.protocolbean;

import android.util.Log;

import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.entity.protobuf.MessageInfo;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

public class ConfigKeyRequest {
	private static final String TAG = ConfigKeyRequest.class.getName();
	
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
	
	
	public ConfigKeyRequest () {
		
	}
	
	/**
	 * 
	 * @param idHead 协议头(1字节)
	 * @param uId 发送方(1字节)
	 * @param encryptType  加密算法(1字节)
	 * @param Body  消息体字段
	 * @param MAC   MAC字段
	 */
	public ConfigKeyRequest(String idHead, String uId, String encryptType, byte[] Body, byte[] MAC) {
		this.setIdHead(idHead);
		this.setuId(uId);
		this.setEncryptType(encryptType);
		
		// Both arrays go into the ConfigKeyRequest sub-message of the builder and must be
		// non-null. Their content is fixed here, before any frame is built.
		ByteString field = ByteString.copyFrom(Body);
		ByteString mac = ByteString.copyFrom(MAC);
    	builder.getConfigKeyRequestBuilder().setField(field).setMac(mac);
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
	 * 生成配置物理钥匙请求消息(消息头 + 未加密的消息体)
	 * @return
	 * @throws Exception
	 */
	public byte[] getCfgSmartKeyReqBody() throws Exception {
		
		List<Byte> listHead = new ArrayList<Byte>();
		// idHead is not hex-parsed; the first byte of its encoded text is used, so an ASCII idHead
		// such as "Z" gives 0x5A. uId and encryptType below are read as hex text, and only the
		// first resulting byte of each is kept.
		listHead.add(getIdHead().getBytes()[0]);
		listHead.add(Utils.hexStringToByteArray(getuId())[0]);
		listHead.add(Utils.hexStringToByteArray(getEncryptType())[0]);
		
		// 消息体
		MessageInfo.Message budred = builder.build();
    	byte[] listEnc = budred.toByteArray();
    	// The one-byte length keeps the low eight bits of the payload size, so 30 becomes 0x1E and
    	// sizes over 255 wrap, e.g. 300 gives 0x2C.
    	listHead.add((byte) listEnc.length);
    	
    	byte[] sRet = null;
		if (listHead != null && listHead.size() >= 0) {
			byte[] newByte1 = new byte[listHead.size()];
			int index = 0;
			for (Byte temp : listHead) {
				newByte1[index] = temp;
				index++;
			}

			// The frame is the four header bytes followed by the payload, so a 30-byte message
			// yields a 34-byte array.
			sRet = new byte[listEnc.length + newByte1.length];
			System.arraycopy(newByte1, 0, sRet, 0, newByte1.length);
			System.arraycopy(listEnc, 0, sRet, newByte1.length, listEnc.length);
			Log.i(TAG, "配置物理钥匙信息:" + Utils.toHexString(sRet));
		}

		return sRet;
	}
	
}
