/*
 * Immutable settings in which only the scan mode and the report delay can be chosen, through the
 * Builder; every other getter returns a fixed value. BluetoothLeScannerImplLollipop copies only
 * the scan mode into the platform settings and always sets a platform report delay of 0.
 */
package cn.ralremex.common.wisdomiKey.scanner;

/**
 * 扫描设置。扫描模式的取值与平台的android.bluetooth.le.ScanSettings相同，
 * 过滤、批处理和回调类型由BluetoothLeScannerCompat.ScanCallbackWrapper在程序中完成，
 * 平台扫描器只以此扫描模式逐个上报结果。
 */
public final class ScanSettings {

    /** 低功耗扫描(默认) */
    public static final int SCAN_MODE_LOW_POWER = 0;
    /** 最高占空比扫描 */
    public static final int SCAN_MODE_LOW_LATENCY = 2;

    /** 每个匹配的扫描结果都回调(默认) */
    public static final int CALLBACK_TYPE_ALL_MATCHES = 1;
    /** 设备第一次匹配时回调 */
    public static final int CALLBACK_TYPE_FIRST_MATCH = 2;
    /** 设备超过匹配丢失超时未再出现时回调 */
    public static final int CALLBACK_TYPE_MATCH_LOST = 4;

    /** 匹配丢失超时：10秒(纳秒，与ScanResult.getTimestampNanos()比较) */
    private static final long MATCH_LOST_DEVICE_TIMEOUT_NANOS = 10000000000L;
    /** 匹配丢失检查间隔：10秒(毫秒) */
    private static final long MATCH_LOST_TASK_INTERVAL_MILLIS = 10000L;

    /**
     * Passed unchanged to the platform builder, so it must be one of the platform's scan mode
     * values.
     */
    private final int mScanMode;
    private final long mReportDelayMillis;

    private ScanSettings(final int scanMode, final long reportDelayMillis) {
        mScanMode = scanMode;
        mReportDelayMillis = reportDelayMillis;
    }

    public int getScanMode() {
        return mScanMode;
    }

    /**
     * Builder不设置回调类型，总是CALLBACK_TYPE_ALL_MATCHES。
     */
    public int getCallbackType() {
        return CALLBACK_TYPE_ALL_MATCHES;
    }

    /**
     * 大于0时扫描结果按此间隔(毫秒)成批分发
     */
    public long getReportDelayMillis() {
        return mReportDelayMillis;
    }

    /**
     * 平台扫描器不使用过滤器，批处理结果总在程序中过滤。
     */
    public boolean getUseHardwareFilteringIfSupported() {
        return false;
    }

    /**
     * 平台扫描器总以CALLBACK_TYPE_ALL_MATCHES运行，首次匹配和匹配丢失在程序中模拟。
     */
    public boolean getUseHardwareCallbackTypesIfSupported() {
        return false;
    }

    /**
     * @return 匹配丢失超时，单位纳秒
     */
    public long getMatchLostDeviceTimeout() {
        // This timeout and the check interval are both 10 seconds but use different units, so
        // compare this one only with nanosecond timestamps.
        return MATCH_LOST_DEVICE_TIMEOUT_NANOS;
    }

    /**
     * @return 匹配丢失检查间隔，单位毫秒
     */
    public long getMatchLostTaskInterval() {
        return MATCH_LOST_TASK_INTERVAL_MILLIS;
    }

    public static final class Builder {
        /**
         * The defaults give low-power scanning with every result delivered at once.
         */
        private int mScanMode = SCAN_MODE_LOW_POWER;
        private long mReportDelayMillis = 0;

        public Builder setScanMode(final int scanMode) {
            // There is no range check here; an unknown mode is rejected only when the platform
            // builder receives it at scan start.
            mScanMode = scanMode;
            return this;
        }

        /**
         * @param reportDelayMillis 0表示每个结果立即分发，大于0表示按此间隔成批分发
         */
        public Builder setReportDelay(final long reportDelayMillis) {
            // Stored as given, with no check.
            mReportDelayMillis = reportDelayMillis;
            return this;
        }

        /**
         * 批处理总在程序中完成(平台扫描器的reportDelay为0)，所以此设置不改变扫描。
         */
        public Builder setUseHardwareBatchingIfSupported(final boolean use) {
            // The argument is ignored, and the builder is returned for chaining.
            return this;
        }

        public ScanSettings build() {
            return new ScanSettings(mScanMode, mReportDelayMillis);
        }
    }
}
