/*
 * Copies the auth response fields of a parsed protobuf Message into plain fields. The key bytes
 * are turned into a hex string on the way.
 */
package cn.ralremex.common.wisdomiKey.ble.protocolbean;

import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.entity.protobuf.MessageInfo;

public class AuthResponse {
	private static final String TAG = AuthResponse.class.getName();
	private int resCode;
	private int cusCode;
	private int messageId;
	private String key;
	public int getResCode() {
		return resCode;
	}

	public void setResCode(int resCode) {
		this.resCode = resCode;
	}

	public int getCusCode() {
		return cusCode;
	}

	public void setCusCode(int cusCode) {
		this.cusCode = cusCode;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public AuthResponse() {

	}

	/**
	 * A negative code or id is skipped and leaves its field at 0.
	 */
	public AuthResponse(MessageInfo.Message testBuf) {
		if (testBuf.getAuthResponse().getResCode() >= 0)
			this.setResCode(testBuf.getAuthResponse().getResCode());
		if (testBuf.getAuthResponse().getCusCode() >= 0)
			this.setCusCode(testBuf.getAuthResponse().getCusCode());
		if (testBuf.getAuthResponse().getMessageId() >= 0)
			this.setMessageId(testBuf.getAuthResponse().getMessageId());
		// An empty key leaves key null, so callers must check it before use.
		if (testBuf.getAuthResponse().getKey() != null
				&& testBuf.getAuthResponse().getKey().size() > 0)
			this.setKey(Utils.byteArrayToHexString(testBuf.getAuthResponse()
					.getKey().toByteArray()));

	}
}
