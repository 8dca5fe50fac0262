package cn.ralremex.common.wisdomiKey.dfu;

/**
 * 蓝牙升级 基础方法
 *
 */

public interface DfuManagerCallbacks {

	/*
	 * 设备连接
	 */
	public void onDeviceConnected();

	/*
	 * 断开设备连接
	 */
	public void onDeviceDisconnected();

	/*
	 * 发现DFU
	 */
	public void onDFUServiceFound();

	/*
	 * 错误
	 * @param error 错误信息
	 * @param errorcode 错误码
	 */
	public void onError(String error, int errorcode);

	/*
	 * 文件传输中
	 */
	public void onFileTranfering(long pres);

	/*
	 * 文件传输开始
	 */
	public void onFileTransferStarted();

	/*
	 * 文件传输校验
	 */
	public void onFileTransferValidation();

	/*
	 * 文件传输完成
	 */
	public void onFileTransferCompleted();

	/*
	 * 设备不支持
	 */
	public void onDeviceNotSupported();

}
