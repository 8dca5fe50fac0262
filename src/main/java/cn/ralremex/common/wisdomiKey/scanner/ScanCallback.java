package cn.ralremex.common.wisdomiKey.scanner;

import java.util.List;

/**
 * 蓝牙LE扫描回调。扫描结果由BluetoothLeScannerCompat在主线程上分发。
 */
public abstract class ScanCallback {

    /**
     * 单个扫描结果
     *
     * @param callbackType 回调类型(ScanSettings.CALLBACK_TYPE_*)
     * @param result       扫描结果
     */
    public void onScanResult(final int callbackType, final ScanResult result) {
    }

    /**
     * 批处理扫描结果(设置了reportDelay时)
     */
    public void onBatchScanResults(final List<ScanResult> results) {
    }

    /**
     * 扫描无法启动
     *
     * @param errorCode 平台扫描器给出的错误码
     */
    public void onScanFailed(final int errorCode) {
    }
}
