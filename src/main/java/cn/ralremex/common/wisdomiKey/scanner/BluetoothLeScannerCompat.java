/*
 * Gives one Bluetooth LE scanning entry point across Android versions and, through the inner
 * ScanCallbackWrapper, applies the filtering, batching and found/lost reporting that ScanSettings
 * asks for. getScanner picks a concrete implementation once by API level. The public startScan
 * overloads check their arguments and hand off to startScanInternal. One wrapper holds one scan's
 * filters, settings and callback, and it takes single results through handleScanResult and
 * platform batches through handleScanResults. Deliveries are posted to a main-looper Handler,
 * except a direct flushPendingScanResults call, which runs on the caller's thread. close cancels
 * the wrapper's repeating tasks.
 */
package cn.ralremex.common.wisdomiKey.scanner;

import android.Manifest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.RequiresPermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BluetoothLeScannerCompat {
    private static BluetoothLeScannerCompat mInstance;
    /**
     * Main-looper handler shared by every wrapper; posted callbacks and both repeating tasks
     * therefore run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Creates the instance on the first call: API 23 and up gets the Marshmallow implementation,
     * 21 to 22 the Lollipop one, anything older the JB one; later calls return that same object.
     */
    public static BluetoothLeScannerCompat getScanner() {
        if (mInstance != null)
            return mInstance;
        if (Build.VERSION.SDK_INT >= 23) {
            mInstance = new BluetoothLeScannerImplMarshmallow();
        } else if (Build.VERSION.SDK_INT >= 21) {
            mInstance = new BluetoothLeScannerImplLollipop();
        } else {
            mInstance = new BluetoothLeScannerImplJB();
        }
        return mInstance;
    }


    /**
     * Package-private, so only classes in this package can subclass; callers get an instance
     * through getScanner.
     */
    BluetoothLeScannerCompat() {
    }

    /**
     * Start Bluetooth LE scan with default parameters and no filters.
     * The scan results will be delivered through {@code callback}.
     * @param callback Callback used to deliver scan results.
     *                 该回调函数被用于传递扫描结果。
     * @throws IllegalArgumentException If {@code callback} is {@code null}.
     *                                  如果回调函数是null
     */
    @RequiresPermission(allOf = {
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH})
    public void startScan(final ScanCallback callback) {
        if (callback == null)
            throw new IllegalArgumentException("callback is null");

        // Passes no filters and a default-built ScanSettings; the null filter list lets every
        // result through.
        startScanInternal(null, new ScanSettings.Builder().build(), callback);
    }

    /**
     * 启动带扫描过滤器的蓝牙LE扫描。扫描结果将通过{@code callback}发送。
     *
     * @param filters 用于设备发现的筛选器列表。空列表或null表示不过滤，
     *                传递所有扫描结果。
     * @param settings 扫描设置，影响扫描结果的传递方式
     * @param callback 被用于传递扫描结果的回调函数
     * @throws IllegalArgumentException 如果{@code} settings或
     *                                  {@code} callback为null
     */
    @RequiresPermission(allOf = {
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.BLUETOOTH})
    public void startScan(final List<ScanFilter> filters, final ScanSettings settings,
                          final ScanCallback callback) {
        if (settings == null || callback == null)
            throw new IllegalArgumentException("settings or callback is null");

        // filters may be null or empty here; only settings and callback are checked.
        startScanInternal(filters, settings, callback);
    }

    /**
     * 停止蓝牙LE扫描
     *
     * @param callback 用于开始扫描的回调函数
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    public abstract void stopScan(final ScanCallback callback);

    /**
     * Hook behind both startScan overloads; settings and callback are non-null when it runs, but
     * filters may be null.
     */
    @RequiresPermission(allOf = {
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.BLUETOOTH})
    abstract void startScanInternal(final List<ScanFilter> filters,
                                    final ScanSettings settings, final ScanCallback callback);

    public abstract void flushPendingScanResults(ScanCallback callback);

    /**
     * Reports a failure by posting onScanFailed to the main thread instead of calling it on the
     * current thread.
     */
    private void postCallbackError(final ScanCallback callback, final int errorCode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onScanFailed(errorCode);
            }
        });
    }

    /**
     * 蓝牙扫描回调的封装。用于分发扫描结果。
     */
    class ScanCallbackWrapper {
        private final List<ScanFilter> mFilters;
        private final ScanSettings mScanSettings;
        private final ScanCallback mScanCallback;
        /**
         * Pending batch, present only when reportDelayMillis > 0; it also serves as the lock for
         * itself and mDevicesInBatch.
         */
        private final List<ScanResult> mScanResults;
        /**
         * Addresses already in the current batch, so each device appears at most once per batch.
         */
        private final List<String> mDevicesInBatch;
        // 范围内的设备，按地址记录，用于判断首次匹配和匹配丢失
        private final Map<String, ScanResult> mDevicesInRange;

        /**
         * The one pending match-lost checker; null until tracking first needs it, and again after
         * close.
         */
        private MatchLostNotifierTask mMatchLostNotifierTask;

        ScanCallbackWrapper(final List<ScanFilter> filters, final ScanSettings settings,
                            final ScanCallback callback) {
            mFilters = filters;
            mScanSettings = settings;
            mScanCallback = callback;

            // 回调类型不是ALL_MATCHES且不使用硬件回调类型时，需要自行跟踪范围内的设备
            final int callbackType = settings.getCallbackType();
            if (callbackType == ScanSettings.CALLBACK_TYPE_ALL_MATCHES ||
                settings.getUseHardwareCallbackTypesIfSupported()) {
                mDevicesInRange = null;
            } else {
                mDevicesInRange = new HashMap<>();
            }

            // 创建实例的批处理扫描结果列表
            final long reportDelayMillis = settings.getReportDelayMillis();
            // A positive delay turns on batching and schedules the first flush; zero or a negative
            // value means no batch lists. mFlushPendingScanResultsTask is a field initializer, so
            // it is already set when this constructor body runs even though it is declared further
            // down.
            if (reportDelayMillis > 0) {
                mScanResults = new ArrayList<>();
                mDevicesInBatch = new ArrayList<>();
                // 启动定时任务序列
                mHandler.postDelayed(mFlushPendingScanResultsTask, reportDelayMillis);
            } else {
                mScanResults = null;
                mDevicesInBatch = null;
            }
        }

        // 关闭所有scanner-related的资源集合
        void close() {
            // The flush task is scheduled only when batching is on, so only then is there anything
            // to remove.
            if (mScanResults != null)
                // 停止循环任务
                mHandler.removeCallbacks(mFlushPendingScanResultsTask);
            if (mDevicesInRange != null) {
                mDevicesInRange.clear();
            }
            // Clearing the field lets a later handleScanResult schedule a fresh checker.
            if (mMatchLostNotifierTask != null) {
                mHandler.removeCallbacks(mMatchLostNotifierTask);
                mMatchLostNotifierTask = null;
            }
        }

        ScanSettings getScanSettings() {
            return mScanSettings;
        }

        List<ScanFilter> getScanFilters() {
            return mFilters;
        }

        ScanCallback getScanCallback() {
            return mScanCallback;
        }

        void handleScanResult(final ScanResult scanResult) {
            // A null or empty filter list passes everything; otherwise at least one filter must
            // match.
            if (mFilters == null || mFilters.isEmpty() || matches(scanResult)) {
                final String deviceAddress = scanResult.getDevice().getAddress();

                // Tracking takes precedence: when it is on, results go to found/lost reporting and
                // are never batched, even if a report delay is set.
                if (mDevicesInRange != null) {
                    // put returns the earlier result for this address, so null means the device
                    // has just come into range; either way the stored result is replaced by the
                    // latest one.
                    final ScanResult previousResult = mDevicesInRange.put(deviceAddress, scanResult);

                    // The callback type is a bit set: with FIRST_MATCH and MATCH_LOST both set, a
                    // new device triggers a found callback and also starts the lost checker.
                    if (previousResult == null && (mScanSettings.getCallbackType() & ScanSettings.CALLBACK_TYPE_FIRST_MATCH) > 0)
                        onFoundOrLost(true, scanResult);


                    // The checker is started once and then reschedules itself, so later results do
                    // not queue more copies.
                    if ((mScanSettings.getCallbackType() & ScanSettings.CALLBACK_TYPE_MATCH_LOST) > 0
                        && mMatchLostNotifierTask == null) {
                        mMatchLostNotifierTask = new MatchLostNotifierTask();
                        mHandler.postDelayed(mMatchLostNotifierTask,
                            mScanSettings.getMatchLostTaskInterval());
                    }
                } else if (mScanSettings.getReportDelayMillis() > 0) {
                    // Locked because flushPendingScanResults clears these lists; the first result
                    // per address in a batch is kept, and later ones are dropped until the next
                    // flush.
                    synchronized (mScanResults) {
                        if (!mDevicesInBatch.contains(deviceAddress)) {
                            mScanResults.add(scanResult);
                            mDevicesInBatch.add(deviceAddress);
                        }
                    }
                } else {
                    // Without tracking or batching, each passing result is posted at once as an
                    // ALL_MATCHES result.
                    onScanResult(scanResult);
                }
            }
        }

        /**
         * 处理一批扫描结果，必要时用程序中的过滤器过滤后再分发。
         *
         * @param scanResults          收到的扫描结果
         * @param offloadedFilterWorks 硬件是否支持过滤
         */
        void handleScanResults(final List<ScanResult> scanResults,
                               final boolean offloadedFilterWorks) {
            // 硬件未完成过滤时，逐个用程序中的过滤器检查扫描结果
            if (mFilters == null || mFilters.isEmpty() || (offloadedFilterWorks && mScanSettings.getUseHardwareFilteringIfSupported())) {
                // With filters set, the platform batch is used as is only when hardware filtering
                // both worked and is allowed by the settings. As in handleScanResult, a null or
                // empty filter list passes every result.
                onBatchScanResults(scanResults);
            } else {
                // Keeps the results that any filter matches and posts the reduced list, which may
                // be empty.
                List<ScanResult> mFoundScanResults = new ArrayList<>();
                for (final ScanResult result : scanResults) {
                    if (matches(result))
                        mFoundScanResults.add(result);
                }
                onBatchScanResults(mFoundScanResults);
            }
        }

        /**
         * With batching off there is nothing to flush. Otherwise the callback receives the shared
         * list itself, on the calling thread, and the list is emptied as soon as the call returns,
         * so a callback that keeps the results must copy them.
         */
        void flushPendingScanResults() {
            if (mScanResults == null) {
                return;
            }

            synchronized (mScanResults) {
                mScanCallback.onBatchScanResults(mScanResults);
                mScanResults.clear();
                mDevicesInBatch.clear();
            }
        }

        /**
         * Logical OR over the filters; an empty list returns false, which is why callers check for
         * null or empty first.
         */
        private boolean matches(final ScanResult scanResult) {
            for (final ScanFilter filter : mFilters) {
                if (filter.matches(scanResult))
                    return true;
            }

            return false;
        }

        private void onScanResult(final ScanResult scanResult) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mScanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, scanResult);
                }
            });
        }

        private void onBatchScanResults(final List<ScanResult> scanResults) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mScanCallback.onBatchScanResults(scanResults);
                }
            });
        }

        /**
         * Posts one result as FIRST_MATCH when onFound is true and as MATCH_LOST otherwise.
         */
        private void onFoundOrLost(final boolean onFound, final ScanResult scanResult) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onFound)
                        mScanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_FIRST_MATCH, scanResult);
                    else
                        mScanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_MATCH_LOST, scanResult);
                }
            });
        }

        /**
         * Forwards an error code to this scan's callback by way of the main thread.
         */
        void onScanManagerErrorCallback(final int errorCode) {
            postCallbackError(mScanCallback, errorCode);
        }

        /**
         * Flushes, then re-posts itself with the same delay, forming a loop that runs until close
         * removes it.
         */
        private final Runnable mFlushPendingScanResultsTask = new Runnable() {
            @Override
            public void run() {
                flushPendingScanResults();
                mHandler.postDelayed(this, mScanSettings.getReportDelayMillis());
            }
        };

        /**
         * 定期检查范围内的设备列表，把超过匹配丢失超时未再出现的设备
         * 从列表中删除，并发出匹配丢失回调。
         */
        private class MatchLostNotifierTask implements Runnable {

            /**
             * Reused scratch list: lost results are gathered here and removed afterwards, because
             * removing from a HashMap while iterating its values view throws
             * ConcurrentModificationException.
             */
            private final List<ScanResult> mMatchLostScanResults = new ArrayList<>();

            @Override
            public void run() {
                // The cutoff is now minus the timeout: with now at 10,000,000,000 and a timeout of
                // 4,000,000,000, a device whose stored result is older than 6,000,000,000 counts
                // as lost.
                final long lostTimeframe = SystemClock.elapsedRealtimeNanos();

                final Collection<ScanResult> scanResults = mDevicesInRange.values();
                for (final ScanResult scanResult : scanResults) {
                    if (scanResult.getTimestampNanos() < (lostTimeframe - mScanSettings.getMatchLostDeviceTimeout())) {
                        mMatchLostScanResults.add(scanResult);
                    }
                }

                // 超时的设备视为丢失，移出列表并通知
                if (!mMatchLostScanResults.isEmpty()) {
                    for (final ScanResult scanResult : mMatchLostScanResults) {
                        // A lost device leaves the map, so if it is seen again, handleScanResult
                        // treats it as new and reports FIRST_MATCH again.
                        mDevicesInRange.remove(scanResult.getDevice().getAddress());
                        onFoundOrLost(false, scanResult);
                    }
                    mMatchLostScanResults.clear();
                }

                // 按间隔再次检查
                mHandler.postDelayed(mMatchLostNotifierTask, mScanSettings.getMatchLostTaskInterval());
            }
        }
    }
}
