package cn.ralremex.common.wisdomiKey.ble.bleInterface;

/**
 * BleManager的连接状态回调，都在主线程上调用。
 */
public interface BleManagerCallbacks {

	/** 已连接，正在发现服务 */
	public void onDeviceConnected();

	/** 通知已打开，可以收发数据 */
	public void onDeviceReady();

	/** 应用请求断开，正在断开 */
	public void onDeviceDisconnecting();

	/** 应用请求的断开已完成 */
	public void onDeviceDisconnected();

	/** 连接不是应用请求而断开(设备离开、关机等) */
	public void onLinklossOccur();

	/** 找到UART服务 */
	public void onServicesDiscovered(boolean optionalServicesFound);

	/** 设备要求配对 */
	public void onBondingRequired();

	/** 配对完成 */
	public void onBonded();

	/** 连接期间每秒读取的信号强度 */
	public void onReadRemoteRssi(int rssi);

	/** 出错，message取自BLE_SYS_CFG，errorCode为GATT状态码 */
	public void onError(String message, int errorCode);

	/** 设备没有UART服务 */
	public void onDeviceNotSupported();
}
