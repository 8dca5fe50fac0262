/*
 * Shares one platform LE scan among any number of ScanCallback clients. The native scan starts
 * when the first callback registers and stops when the last one is removed; in between, each found
 * device becomes a ScanResult that is handed to every registered wrapper under the same lock that
 * guards registration.
 */
package cn.ralremex.common.wisdomiKey.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * API 18-20：平台只有BluetoothAdapter.startLeScan，一次扫描为所有回调共用，
 * 每个结果交给所有ScanCallbackWrapper，由它们过滤和分发。
 */
@SuppressWarnings("deprecation")
class BluetoothLeScannerImplJB extends BluetoothLeScannerCompat {
    /**
     * Keyed by the client's callback; every access, including from the platform scan callback, is
     * synchronized on this map.
     */
    private final Map<ScanCallback, ScanCallbackWrapper> mWrappers = new HashMap<>();

    @Override
    void startScanInternal(final List<ScanFilter> filters, final ScanSettings settings,
                           final ScanCallback callback) {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final boolean startNative;
        synchronized (mWrappers) {
            if (mWrappers.containsKey(callback)) {
                throw new IllegalArgumentException("scanner already started with given callback");
            }
            // Emptiness is checked before the new entry goes in, so only the first registration
            // starts the native scan; the adapter call is made after the lock is released.
            startNative = mWrappers.isEmpty();
            mWrappers.put(callback, new ScanCallbackWrapper(filters, settings, callback));
        }
        if (startNative) {
            adapter.startLeScan(mLeScanCallback);
        }
    }

    @Override
    public void stopScan(final ScanCallback callback) {
        final boolean stopNative;
        synchronized (mWrappers) {
            // Stopping an unknown or already stopped callback is a no-op; otherwise the wrapper is
            // closed and, if it was the last one, the shared native scan is stopped.
            final ScanCallbackWrapper wrapper = mWrappers.remove(callback);
            if (wrapper == null) {
                return;
            }
            wrapper.close();
            stopNative = mWrappers.isEmpty();
        }
        if (stopNative) {
            BluetoothAdapter.getDefaultAdapter().stopLeScan(mLeScanCallback);
        }
    }

    @Override
    public void flushPendingScanResults(final ScanCallback callback) {
        final ScanCallbackWrapper wrapper;
        synchronized (mWrappers) {
            wrapper = mWrappers.get(callback);
        }
        if (wrapper != null) {
            wrapper.flushPendingScanResults();
        }
    }

    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // The scan record is parsed once, stamped with elapsedRealtimeNanos on arrival, and
            // the same ScanResult object is given to each wrapper to filter.
            final ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(scanRecord), rssi,
                    SystemClock.elapsedRealtimeNanos());
            synchronized (mWrappers) {
                for (final ScanCallbackWrapper wrapper : mWrappers.values()) {
                    wrapper.handleScanResult(result);
                }
            }
        }
    };
}
