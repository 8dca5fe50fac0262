/*
 * Inherits all scan handling and changes only how ScanSettings are turned into platform settings,
 * adding an explicit callback type.
 */
package cn.ralremex.common.wisdomiKey.scanner;

import android.annotation.TargetApi;

/**
 * API 23起：平台扫描设置多了回调类型。首次匹配和匹配丢失由ScanCallbackWrapper模拟，
 * 所以平台扫描要明确以CALLBACK_TYPE_ALL_MATCHES上报每一个结果。
 */
@TargetApi(23)
class BluetoothLeScannerImplMarshmallow extends BluetoothLeScannerImplLollipop {

    @Override
    android.bluetooth.le.ScanSettings toNativeScanSettings(final ScanSettings settings) {
        // setCallbackType exists on the platform builder only from API 23, which is why the
        // Lollipop version leaves it out.
        return new android.bluetooth.le.ScanSettings.Builder()
                .setScanMode(settings.getScanMode())
                .setCallbackType(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setReportDelay(0)
                .build();
    }
}
