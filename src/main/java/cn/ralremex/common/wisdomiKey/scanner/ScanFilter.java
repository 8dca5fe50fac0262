/*
 * Immutable filter made through its Builder; matches tests the optional address first and then the
 * optional service UUID against one ScanResult.
 */
package cn.ralremex.common.wisdomiKey.scanner;

import android.os.ParcelUuid;

/**
 * 扫描过滤条件。未设置(null)的条件不参与比较，所以空过滤器匹配所有结果。
 */
public final class ScanFilter {
    private final String mDeviceAddress;
    private final ParcelUuid mServiceUuid;

    private ScanFilter(final String deviceAddress, final ParcelUuid serviceUuid) {
        mDeviceAddress = deviceAddress;
        mServiceUuid = serviceUuid;
    }

    /**
     * @return 结果是否满足所有已设置的条件
     */
    public boolean matches(final ScanResult scanResult) {
        // The comparison is exact and case-sensitive, so the address must be written in the same
        // form that getAddress returns.
        if (mDeviceAddress != null && !mDeviceAddress.equals(scanResult.getDevice().getAddress())) {
            return false;
        }
        if (mServiceUuid != null) {
            final ScanRecord record = scanResult.getScanRecord();
            // A result without advertising data fails any UUID filter. ScanRecord expands 16- and
            // 32-bit UUIDs to full 128-bit values, so the filter UUID must be given in that full
            // form.
            if (record == null || !record.getServiceUuids().contains(mServiceUuid)) {
                return false;
            }
        }
        return true;
    }

    public static final class Builder {
        private String mDeviceAddress;
        private ParcelUuid mServiceUuid;

        /**
         * @param deviceAddress 大写冒号分隔的地址，如"00:11:22:AA:BB:CC"；null表示不按地址过滤
         */
        public Builder setDeviceAddress(final String deviceAddress) {
            mDeviceAddress = deviceAddress;
            return this;
        }

        public Builder setServiceUuid(final ParcelUuid serviceUuid) {
            mServiceUuid = serviceUuid;
            return this;
        }

        public ScanFilter build() {
            // Fields that were never set stay null, so build() on a fresh Builder gives a filter
            // that matches everything.
            return new ScanFilter(mDeviceAddress, mServiceUuid);
        }
    }
}
