/*
 * Wraps the result code of a key-configuration reply.
 */
package cn.ralremex.common.wisdomiKey.ble.protocolbean;

import cn.ralremex.common.wisdomiKey.entity.protobuf.MessageInfo;

/**
 * 配置物理钥匙应答
 */
public class ConfigKeyResponse {

	/**
	 * 配置结果
	 */
	private int resCode;

	public int getResCode() {
		return resCode;
	}

	/**
	 * Reads resCode from the message's nested configKeyResponse.
	 */
	public ConfigKeyResponse(MessageInfo.Message testBuf) {
		this.resCode = testBuf.getConfigKeyResponse().getResCode();
	}
}
