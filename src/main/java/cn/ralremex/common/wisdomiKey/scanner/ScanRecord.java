/*
 * Walks the advertising bytes one structure at a time and keeps only service UUIDs and the local
 * name. Every UUID list type feeds one list, with 16- and 32-bit values expanded to 128 bits by
 * parseUuids. parseFromBytes is the only way to create an instance, and the getters return what it
 * read.
 */
package cn.ralremex.common.wisdomiKey.scanner;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 广播数据中扫描过滤和设备名用到的部分：服务UUID和设备名。
 * 广播数据由若干[长度][类型][数据]结构组成，长度包含类型字节。
 */
public final class ScanRecord {
    /**
     * AD type codes from the Bluetooth assigned numbers. Partial and complete lists are treated
     * alike, and all their UUIDs go into one list.
     */
    private static final int DATA_TYPE_SERVICE_UUIDS_16_BIT_PARTIAL = 0x02;
    private static final int DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE = 0x03;
    private static final int DATA_TYPE_SERVICE_UUIDS_32_BIT_PARTIAL = 0x04;
    private static final int DATA_TYPE_SERVICE_UUIDS_32_BIT_COMPLETE = 0x05;
    private static final int DATA_TYPE_SERVICE_UUIDS_128_BIT_PARTIAL = 0x06;
    private static final int DATA_TYPE_SERVICE_UUIDS_128_BIT_COMPLETE = 0x07;
    private static final int DATA_TYPE_LOCAL_NAME_SHORT = 0x08;
    private static final int DATA_TYPE_LOCAL_NAME_COMPLETE = 0x09;

    /** 16位和32位UUID都是蓝牙基础UUID的缩写：0000xxxx-0000-1000-8000-00805F9B34FB */
    private static final long BASE_UUID_LSB = 0x800000805F9B34FBL;

    /**
     * Never null for a parsed record; it is empty when the data lists no service UUIDs.
     */
    private final List<ParcelUuid> mServiceUuids;
    private final String mDeviceName;

    private ScanRecord(final List<ParcelUuid> serviceUuids, final String deviceName) {
        mServiceUuids = serviceUuids;
        mDeviceName = deviceName;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ParcelUuid> getServiceUuids() {
        return mServiceUuids;
    }

    /**
     * @return 广播的设备名，没有时为null
     */
    public String getDeviceName() {
        return mDeviceName;
    }

    /**
     * 解析广播数据。数据为null时返回null；结构不完整时只保留已读出的部分。
     */
    public static ScanRecord parseFromBytes(final byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        final List<ParcelUuid> uuids = new ArrayList<>();
        String name = null;
        int pos = 0;
        while (pos < scanRecord.length) {
            // Masked because Java bytes are signed: a length byte of 0x80 would otherwise read as
            // -128.
            final int length = scanRecord[pos++] & 0xFF;
            // The length covers the type byte plus the data, so bytes pos to pos+length-1 must
            // exist, and a zero length ends the data. For 02 01 06 03 03 0F 18, the first
            // structure has length 2 and type 0x01, which is skipped, and pos moves to 3. The
            // second has length 3, type 0x03 and data 0F 18, which gives UUID 0x180F. pos then
            // reaches 7 and the loop ends.
            if (length == 0 || pos + length > scanRecord.length) {
                break;
            }
            final int type = scanRecord[pos] & 0xFF;
            final int start = pos + 1;
            final int dataLength = length - 1;
            switch (type) {
                case DATA_TYPE_SERVICE_UUIDS_16_BIT_PARTIAL:
                case DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE:
                    parseUuids(scanRecord, start, dataLength, 2, uuids);
                    break;
                case DATA_TYPE_SERVICE_UUIDS_32_BIT_PARTIAL:
                case DATA_TYPE_SERVICE_UUIDS_32_BIT_COMPLETE:
                    parseUuids(scanRecord, start, dataLength, 4, uuids);
                    break;
                case DATA_TYPE_SERVICE_UUIDS_128_BIT_PARTIAL:
                case DATA_TYPE_SERVICE_UUIDS_128_BIT_COMPLETE:
                    parseUuids(scanRecord, start, dataLength, 16, uuids);
                    break;
                case DATA_TYPE_LOCAL_NAME_SHORT:
                case DATA_TYPE_LOCAL_NAME_COMPLETE:
                    // Decoded with the platform default charset. When both a short and a complete
                    // name appear, the later structure wins.
                    name = new String(scanRecord, start, dataLength);
                    break;
                default:
                    break;
            }
            // pos points at the type byte here, so adding length lands on the next length byte.
            pos += length;
        }
        return new ScanRecord(uuids, name);
    }

    /**
     * UUID在广播中按小端序排列
     */
    private static void parseUuids(final byte[] data, int offset, int length, final int uuidLength,
                                   final List<ParcelUuid> out) {
        // Trailing bytes shorter than one UUID are skipped: 5 data bytes of 16-bit UUIDs give two
        // UUIDs and leave one byte unused.
        while (length >= uuidLength) {
            // wrap with an offset sets the buffer position there, so each read starts at the
            // current UUID.
            final ByteBuffer buffer = ByteBuffer.wrap(data, offset, uuidLength).order(ByteOrder.LITTLE_ENDIAN);
            if (uuidLength == 16) {
                // The bytes are little-endian, so the first eight bytes are the low half and are
                // read before the high half.
                final long lsb = buffer.getLong();
                final long msb = buffer.getLong();
                out.add(new ParcelUuid(new UUID(msb, lsb)));
            } else {
                final long shortUuid = uuidLength == 2 ? (buffer.getShort() & 0xFFFFL) : (buffer.getInt() & 0xFFFFFFFFL);
                // The short value goes into bits 32 to 63 of the high half, next to the 0x1000
                // field: 0x180F gives 0000180F-0000-1000 followed by the base low half.
                out.add(new ParcelUuid(new UUID((shortUuid << 32) | 0x1000L, BASE_UUID_LSB)));
            }
            offset += uuidLength;
            length -= uuidLength;
        }
    }
}
