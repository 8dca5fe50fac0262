/*
 * Runs one unfiltered platform LE scan per caller ScanCallback and hands every result to a
 * ScanCallbackWrapper created for that callback. startScanInternal builds the wrapper and a
 * NativeScanCallback around it, records both in two maps keyed by the caller's callback, and then
 * starts the platform scan. NativeScanCallback converts each platform result and passes it to the
 * wrapper. stopScan removes both entries, closes the wrapper and stops the platform scan with the
 * same native callback. flushPendingScanResults looks the wrapper up and asks it to flush. The two
 * maps share the lock on mWrappers and are changed together in the same synchronized block.
 */
package cn.ralremex.common.wisdomiKey.scanner;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * API 21起：每个回调对应一个平台扫描(android.bluetooth.le)。平台扫描不带过滤器、
 * reportDelay为0，每个结果转换后交给该回调的ScanCallbackWrapper过滤、批处理和分发。
 */
@TargetApi(21)
class BluetoothLeScannerImplLollipop extends BluetoothLeScannerCompat {
    /**
     * Its monitor also guards mNativeCallbacks, so both maps are read and written under one lock.
     */
    private final Map<ScanCallback, ScanCallbackWrapper> mWrappers = new HashMap<>();
    /**
     * Kept because the platform identifies a scan by its callback object, so stopScan must pass
     * the very instance that was given to startScan.
     */
    private final Map<ScanCallback, android.bluetooth.le.ScanCallback> mNativeCallbacks = new HashMap<>();

    @Override
    void startScanInternal(final List<ScanFilter> filters, final ScanSettings settings,
                           final ScanCallback callback) {
        final BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        // Checked before anything is registered, so a failed start leaves both maps untouched and
        // the same callback can be tried again.
        if (scanner == null) {
            throw new IllegalStateException("BT le scanner not available");
        }
        final ScanCallbackWrapper wrapper;
        final android.bluetooth.le.ScanCallback nativeCallback;
        synchronized (mWrappers) {
            // The test and the insert happen under one lock, so two concurrent starts with the
            // same callback cannot both register.
            if (mWrappers.containsKey(callback)) {
                throw new IllegalArgumentException("scanner already started with given callback");
            }
            wrapper = new ScanCallbackWrapper(filters, settings, callback);
            nativeCallback = new NativeScanCallback(wrapper);
            // 先登记再启动：平台可能在startScan返回前就送来结果
            mWrappers.put(callback, wrapper);
            mNativeCallbacks.put(callback, nativeCallback);
        }
        // Called outside the lock so the lock is not held during the platform call. The filters
        // live only in the wrapper, which is why no filter list is passed here.
        scanner.startScan(null, toNativeScanSettings(settings), nativeCallback);
    }

    /**
     * 平台扫描只用扫描模式，其余设置由ScanCallbackWrapper处理
     */
    android.bluetooth.le.ScanSettings toNativeScanSettings(final ScanSettings settings) {
        // The scan mode value is passed unchanged. A report delay of 0 makes the platform deliver
        // results one by one through onScanResult; NativeScanCallback does not override
        // onBatchScanResults, so batched platform results would not reach the wrapper.
        return new android.bluetooth.le.ScanSettings.Builder()
                .setScanMode(settings.getScanMode())
                .setReportDelay(0)
                .build();
    }

    @Override
    public void stopScan(final ScanCallback callback) {
        final android.bluetooth.le.ScanCallback nativeCallback;
        synchronized (mWrappers) {
            final ScanCallbackWrapper wrapper = mWrappers.remove(callback);
            nativeCallback = mNativeCallbacks.remove(callback);
            // An unknown or already stopped callback returns here, so calling stopScan again is
            // harmless. Both maps are filled together, so the native callback is null in this case
            // too.
            if (wrapper == null) {
                return;
            }
            wrapper.close();
        }
        // 蓝牙已关闭时平台扫描器为null，扫描也已随之停止
        final BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(nativeCallback);
        }
    }

    @Override
    public void flushPendingScanResults(final ScanCallback callback) {
        final ScanCallbackWrapper wrapper;
        synchronized (mWrappers) {
            wrapper = mWrappers.get(callback);
        }
        // A callback with no running scan is ignored, and the flush runs outside the lock.
        if (wrapper != null) {
            wrapper.flushPendingScanResults();
        }
    }

    /**
     * 平台扫描结果转换为本包的ScanResult后交给对应的ScanCallbackWrapper
     */
    private static class NativeScanCallback extends android.bluetooth.le.ScanCallback {
        private final ScanCallbackWrapper mWrapper;

        NativeScanCallback(final ScanCallbackWrapper wrapper) {
            mWrapper = wrapper;
        }

        @Override
        public void onScanResult(final int callbackType, final android.bluetooth.le.ScanResult result) {
            // A missing platform record stays null, because parseFromBytes returns null for null
            // input. The platform callbackType is not passed on, and the timestamp keeps the
            // platform's time base.
            final android.bluetooth.le.ScanRecord record = result.getScanRecord();
            mWrapper.handleScanResult(new ScanResult(result.getDevice(),
                    ScanRecord.parseFromBytes(record != null ? record.getBytes() : null),
                    result.getRssi(), result.getTimestampNanos()));
        }

        @Override
        public void onScanFailed(final int errorCode) {
            // The platform error code is forwarded unchanged.
            mWrapper.onScanManagerErrorCallback(errorCode);
        }
    }
}
