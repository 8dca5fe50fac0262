/*
 * Builds action request frames for the lock. Each frame is three header bytes, a one-byte
 * ciphertext length, then an AES-encrypted protobuf Message carrying the action code and action
 * id. The constructor writes those two values into the shared builder. Each getter rebuilds the
 * message from the builder, so repeated calls encrypt the same payload. The getters differ in
 * which key they use and whether they add the header.
 */
package cn.ralremex.common.wisdomiKey.ble.protocolbean;

import android.util.Log;

import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.entity.protobuf.MessageInfo;
import cn.ralremex.common.wisdomiKey.util.AES128EncryptUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActionReq {
	private static final String TAG = ActionReq.class.getName();
	private String idHead;
	private String uId;
	private String encryptType;
	private String messageLen;
	private String body;
	/**
	 * Filled once by the constructor and read by every getter. The unused fields never reach it.
	 */
	MessageInfo.Message.Builder builder = MessageInfo.Message.newBuilder();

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
	 * Has a return type, so this is an ordinary method that does nothing; the only constructor is
	 * the five-argument one.
	 */
	public void ActionReq() {

	}

	public ActionReq(String idHead, String uId, String encryptType,
			String action,int actionId) {
		this.setIdHead(idHead);
		this.setuId(uId);
		this.setEncryptType(encryptType);
		// The action string is parsed as hex, so "1A" becomes 26; a non-hex string throws
		// NumberFormatException.
		builder.getActionRequestBuilder().setAction(
				Integer.parseInt(action, 16)).setActionId(actionId);
	}

	/*------------------无自定义密钥时使用默认密钥加密----------------------------------------------*/
	public byte[] getActionReq() throws Exception {
		List list = new ArrayList<Byte>();
		// Only the first byte of idHead's default-charset encoding is kept, so "A" gives 0x41; an
		// empty idHead throws ArrayIndexOutOfBoundsException.
		list.add(getIdHead().getBytes()[0]);
		// Only the first decoded byte is kept, so uId "0102" contributes 0x01.
		list.add(Utils.hexStringToByteArray(getuId())[0]);
		list.add(Utils.hexStringToByteArray(getEncryptType())[0]);
		MessageInfo.Message budred = builder.build();
		byte[] buf = budred.toByteArray();
		String AesKeyStr = "";
		byte[] encryptPara = null;
		if (AesKeyStr != null && AesKeyStr.length() > 0) {
			encryptPara = AES128EncryptUtil.Encrypt(buf, Utils
					.hexStringToByteArray(AesKeyStr));
		} else {
			// With no custom key supplied, the message is encrypted with the fixed key
			// Utils.AES_KEY_1.
			encryptPara = AES128EncryptUtil.Encrypt(buf, Utils.AES_KEY_1);
		}
		// The length is cast to a byte: 32 becomes 0x20, while 128 or more wraps to a negative
		// value and anything above 255 loses its high bits.
		list.add((byte) encryptPara.length);
		byte[] result = null;
		if (list != null && list.size() >= 0) {
			byte[] listPart = new byte[list.size()];
			int i = 0;
			Iterator<Byte> iterator = list.iterator();
			while (iterator.hasNext()) {
				listPart[i] = iterator.next();
				i++;
			}
			// The frame is the four header bytes followed by the ciphertext, so a 16-byte
			// ciphertext gives a 20-byte frame.
			result = new byte[encryptPara.length + listPart.length];
			System.arraycopy(listPart, 0, result, 0, listPart.length);
			System.arraycopy(encryptPara, 0, result, listPart.length,
					encryptPara.length);
		}
		return result;
	}

	/*------------------用用户自定义密钥对lockkey加密--------------------------------------------*/
	public byte[] getActionReq(String lockKey) throws Exception {
		List list = new ArrayList<Byte>();
		list.add(getIdHead().getBytes()[0]);
		list.add(Utils.hexStringToByteArray(getuId())[0]);
		list.add(Utils.hexStringToByteArray(getEncryptType())[0]);
		MessageInfo.Message budred = builder.build();
		byte[] buf = budred.toByteArray();
		// lockKey is hex-decoded into the AES key, so 32 hex characters give 16 key bytes.
		byte[] encryptPara = AES128EncryptUtil.Encrypt(buf, Utils
				.hexStringToByteArray(lockKey));
		list.add((byte) encryptPara.length);
		Log.i(TAG, "加密前消息体" + Utils.toHexString(buf));
		Log.i(TAG, "加密后消息体" + Utils.toHexString(encryptPara));
		byte[] result = null;
		if (list != null && list.size() >= 0) {
			byte[] listPart = new byte[list.size()];
			int i = 0;
			Iterator<Byte> iterator = list.iterator();
			while (iterator.hasNext()) {
				listPart[i] = iterator.next();
				i++;
			}
			result = new byte[encryptPara.length + listPart.length];
			System.arraycopy(listPart, 0, result, 0, listPart.length);
			System.arraycopy(encryptPara, 0, result, listPart.length,
					encryptPara.length);
			Log.i(TAG, "加密后消息体1111:" + Utils.toHexString(result));
		}
		return result;
	}

	/**
	 * Returns only the ciphertext, with no header or length bytes.
	 */
	public byte[] getActionHttpReq(String lockKey) throws Exception {
		List list = new ArrayList<Byte>();
		MessageInfo.Message budred = builder.build();
		byte[] buf = budred.toByteArray();
		byte[] encryptPara = AES128EncryptUtil.Encrypt(buf, Utils
				.hexStringToByteArray(lockKey));
		Log.i(TAG, "加密前消息体" + Utils.toHexString(buf));
		Log.i(TAG, "加密后消息体" + Utils.toHexString(encryptPara));
		return encryptPara;
	}

	/**
	 * Frames the message the same way as getActionReq(String); only the log output differs.
	 */
	public byte[] getBoorwActionReq(String lockKey) throws Exception {
		Log.i(TAG, " getBoorwActionReq");
		List list = new ArrayList<Byte>();
		list.add(getIdHead().getBytes()[0]);
		list.add(Utils.hexStringToByteArray(getuId())[0]);
		list.add(Utils.hexStringToByteArray(getEncryptType())[0]);
		MessageInfo.Message budred = builder.build();
		byte[] buf = budred.toByteArray();
		Log.i(TAG, "加密前数据:" + Utils.byteArrayToHexString(buf));
		byte[] encryptPara = AES128EncryptUtil.Encrypt(buf,
				Utils.hexStringToByteArray(lockKey));
		Log.i(TAG, "加密后数据：" + Utils.byteArrayToHexString(encryptPara));
		list.add((byte) encryptPara.length);
		byte[] result = null;
		if (list != null && list.size() >= 0) {
			byte[] listPart = new byte[list.size()];
			int i = 0;
			Iterator<Byte> iterator = list.iterator();
			while (iterator.hasNext()) {
				listPart[i] = iterator.next();
				i++;
			}
			result = new byte[encryptPara.length + listPart.length];
			System.arraycopy(listPart, 0, result, 0, listPart.length);
			System.arraycopy(encryptPara, 0, result, listPart.length,
					encryptPara.length);
			Log.i(TAG, "加密后消息体1111:" + Utils.toHexString(result));
		}
		return result;
	}
}
