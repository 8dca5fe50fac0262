/*
 * Builds the authorization frame: three header bytes, a one-byte ciphertext length, then an
 * AES-encrypted protobuf Message with the auth index, user id and random value. The six-argument
 * constructor fills the builder. getAuthReqBody then serializes the message, encrypts it and
 * prepends the header.
 */
package cn.ralremex.common.wisdomiKey.ble.protocolbean;

import android.util.Log;

import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.entity.protobuf.MessageInfo;
import cn.ralremex.common.wisdomiKey.util.AES128EncryptUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AuthRequest {
	private static final String TAG = AuthRequest.class.getName();
	private String idHead;
	private String uId;
	private String encryptType;
	private String messageLen;
	private String body;
	// protobuf协议用得到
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
	 * Leaves the header fields null and the builder empty, so getAuthReqBody fails on getIdHead()
	 * unless the setters are called first.
	 */
	public AuthRequest() {

	}

	public AuthRequest(String idHead, String uId, String encryptType,
			int authNum, int authMark, int authRandom) {
		this.setIdHead(idHead);
		this.setuId(uId);
		this.setEncryptType(encryptType);
		// authNum goes to authIndex, authMark to usrId and authRandom to rand.
		builder.getAuthRequestBuilder().setAuthIndex(authNum)
				.setUsrId(authMark).setRand(authRandom);

	}

	public byte[] getAuthReqBody(String lockKey) throws Exception {
		List list = new ArrayList<Byte>();
		list.add(getIdHead().getBytes()[0]);
		list.add(Utils.hexStringToByteArray(getuId())[0]);
		list.add(Utils.hexStringToByteArray(getEncryptType())[0]);
		MessageInfo.Message budred = builder.build();
		byte[] buf = budred.toByteArray();
		byte[] encryptPara = null;
		// A lockKey equal to this literal selects Utils.AES_KEY_1 instead of decoding it. Any
		// other key is hex-decoded, and a null lockKey throws NullPointerException.
		if (lockKey.equals("30303030303030303030303030303030")) {
			encryptPara = AES128EncryptUtil.Encrypt(buf, Utils.AES_KEY_1);
		} else {
			encryptPara = AES128EncryptUtil.Encrypt(buf, Utils
					.hexStringToByteArray(lockKey));
		}
		// Cast to a byte, so ciphertexts longer than 127 bytes give a negative length byte.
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
			// For example, a 16-byte ciphertext gives a 20-byte command: idHead byte, uId byte,
			// encryptType byte, length 0x10, then the ciphertext.
			result = new byte[encryptPara.length + listPart.length];
			System.arraycopy(listPart, 0, result, 0, listPart.length);
			System.arraycopy(encryptPara, 0, result, listPart.length,
					encryptPara.length);
			Log.i(TAG, "授权认证命令:" + Utils.toHexString(result));
		}
		return result;
	}
}
