/*
 * Defines a protocol-buffer message, NetInfo, with seventeen numbered fields: fifteen 32-bit
 * integers or strings that are optional, plus timeStamp and state, which the isInitialized checks
 * treat as required. Raw bytes go through PARSER into a private constructor that reads tags and
 * records each field it sees in a presence bit mask. Builders set values and bits, then
 * buildPartial copies them into an immutable NetInfo. Serialization writes only fields whose bit
 * is set. The static block of Net must assign the descriptors before any reflection call. String
 * fields switch lazily between String and ByteString forms.
 */
package cn.ralremex.common.wisdomiKey.entity.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Outer holder class with no instances of its own. Its static fields keep the file descriptor, the
 * NetInfo descriptor and the accessor table, which the static initializer at the bottom fills when
 * the class is first loaded.
 */
public final class Net {

    /**
     * Read-only view shared by the immutable NetInfo and its Builder, so code can read either one
     * without knowing which it has. Each field has a has method that reports its presence bit and
     * a get method that returns the stored value, or the type default when the field is absent.
     */
    public interface NetInfoOrBuilder extends
            MessageOrBuilder {

        boolean hasLat();
        int getLat();
        boolean hasLon();
        int getLon();

        boolean hasMcc();
        /**
         * String fields come in two forms. getMcc returns decoded text and getMccBytes returns the
         * raw UTF-8 bytes. Both read the same stored value, so one field never holds two diverging
         * copies.
         */
        String getMcc();
        ByteString getMccBytes();

        boolean hasMnc();
        String getMnc();
        ByteString getMncBytes();

        boolean hasLac();
        String getLac();
        ByteString getLacBytes();

        boolean hasCid();
        String getCid();
        ByteString getCidBytes();

        boolean hasTimeStamp();
        int getTimeStamp();

        boolean hasState();
        int getState();

        boolean hasHigh();
        int getHigh();

        boolean hasSpeed();
        int getSpeed();

        boolean hasACK();
        int getACK();

        boolean hasDirct();
        int getDirct();

        boolean hasVbat();
        int getVbat();

        boolean hasOdo();
        int getOdo();

        boolean hasFuel();
        int getFuel();

        boolean hasSimNO();
        String getSimNO();
        ByteString getSimNOBytes();

        boolean hasGnssflag();
        int getGnssflag();
    }
    /**
     * Immutable message holding the seventeen fields. Instances come from the parsing constructor,
     * from Builder.buildPartial, or from the shared default instance. Getters may swap a string
     * field between its String and ByteString forms, but the value they report stays the same.
     */
    public static final class NetInfo extends
            GeneratedMessage implements NetInfoOrBuilder {

        /**
         * Used only by Builder.buildPartial. It takes over the builder's unknown fields here, and
         * buildPartial then assigns the field values and the presence mask directly.
         */
        private NetInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Creates the default instance without touching fields. The static block at the end of
         * NetInfo calls initFields on it afterwards, so its strings become empty rather than null.
         */
        private NetInfo(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Shared instance with no fields present. It is assigned once in the static block and
         * returned by both default-instance getters. Builder.mergeFrom compares against it by
         * identity to skip work.
         */
        private static final NetInfo defaultInstance;
        public static NetInfo getDefaultInstance() {
            return defaultInstance;
        }

        public NetInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Holds tags whose field numbers are not among the seventeen known ones. They are kept so
         * that writeTo can emit them again unchanged and a round trip loses nothing.
         */
        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Parses one message from a stream. The loop reads a tag, stores the field it names, sets
         * that field's presence bit, and repeats until the input ends or an end-group tag appears.
         * If a field number occurs twice, the later value overwrites the earlier one.
         */
        private NetInfo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets the defaults first so that string fields absent from the input hold the empty
            // string, not null, and their getters cannot fail on a cast.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 once the input is exhausted, which the first case turns
                    // into loop exit.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tags not listed below go into the unknown-field set. parseUnknownField
                        // returns false for an end-group tag, which also stops the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // A tag is the field number shifted left three bits, combined with a wire
                        // type. Here 1 << 3 | 0 = 8 means field 1 (lat) encoded as a varint.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            lat_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            lon_ = input.readInt32();
                            break;
                        }
                        // 3 << 3 | 2 = 26 means field 3 (mcc) with wire type 2, length-delimited.
                        // readBytes keeps the raw bytes, and decoding to text waits until getMcc
                        // is first called.
                        case 26: {
                            bitField0_ |= 0x00000004;
                            mcc_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            mnc_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            lac_ = input.readBytes();
                            break;
                        }
                        case 50: {
                            bitField0_ |= 0x00000020;
                            cid_ = input.readBytes();
                            break;
                        }
                        // 7 << 3 | 0 = 56 is timeStamp, one of the two fields that isInitialized
                        // requires.
                        case 56: {
                            bitField0_ |= 0x00000040;
                            timeStamp_ = input.readInt32();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            state_ = input.readInt32();
                            break;
                        }
                        case 72: {
                            bitField0_ |= 0x00000100;
                            high_ = input.readInt32();
                            break;
                        }
                        case 80: {
                            bitField0_ |= 0x00000200;
                            speed_ = input.readInt32();
                            break;
                        }
                        case 88: {
                            bitField0_ |= 0x00000400;
                            aCK_ = input.readInt32();
                            break;
                        }
                        case 96: {
                            bitField0_ |= 0x00000800;
                            dirct_ = input.readInt32();
                            break;
                        }
                        case 104: {
                            bitField0_ |= 0x00001000;
                            vbat_ = input.readInt32();
                            break;
                        }
                        case 112: {
                            bitField0_ |= 0x00002000;
                            odo_ = input.readInt32();
                            break;
                        }
                        case 120: {
                            bitField0_ |= 0x00004000;
                            fuel_ = input.readInt32();
                            break;
                        }
                        // Field numbers from 16 upward produce tags of 128 or more, which take two
                        // varint bytes: 16 << 3 | 2 = 130 for simNO as length-delimited bytes.
                        case 130: {
                            bitField0_ |= 0x00008000;
                            simNO_ = input.readBytes();
                            break;
                        }
                        // 17 << 3 | 0 = 136 is gnssflag as a varint, the highest known field
                        // number.
                        case 136: {
                            bitField0_ |= 0x00010000;
                            gnssflag_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O errors are rewrapped as InvalidProtocolBufferException so callers of
                // the parser see a single exception type that carries the unfinished message.
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even a partial message handed out through an
                // exception has its unknown fields set instead of being left unassigned.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        /**
         * Reads a static field of Net that its static initializer assigns. Referring to Net
         * triggers that initializer, so the value is filled by the time this returns.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Net.internal_static_protobuf_NetInfo_descriptor;
        }

        /**
         * Gives the library's reflective get and set calls their accessor table.
         * ensureFieldAccessorsInitialized binds the table's names to NetInfo and Builder methods
         * the first time it is called.
         */
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Net.internal_static_protobuf_NetInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            NetInfo.class, NetInfo.Builder.class);
        }

        /**
         * Single entry point for turning bytes into a NetInfo. parsePartialFrom does not check
         * required fields; the parseFrom helpers inherited from AbstractParser run that check and
         * throw if timeStamp or state is missing.
         */
        public static Parser<NetInfo> PARSER =
                new AbstractParser<NetInfo>() {
                    public NetInfo parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new NetInfo(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<NetInfo> getParserForType() {
            return PARSER;
        }

        /**
         * Presence mask. Field n uses bit n-1: lat is 0x1, state is 0x80, gnssflag is 0x10000. A
         * message that has only lat and state gives 0x1 | 0x80 = 0x81. Values of absent fields are
         * still stored, but as defaults.
         */
        private int bitField0_;
        // optional int32 lat = 1;
        public static final int LAT_FIELD_NUMBER = 1;
        /**
         * Present only when bit 0x1 is set. getLat returns 0 both for an absent field and for an
         * explicit 0, so hasLat is the only way to tell them apart.
         */
        private int lat_;
        public boolean hasLat() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getLat() {
            return lat_;
        }

        // optional int32 lon = 2;
        public static final int LON_FIELD_NUMBER = 2;
        private int lon_;
        public boolean hasLon() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getLon() {
            return lon_;
        }

        // optional string mcc = 3;
        public static final int MCC_FIELD_NUMBER = 3;
        /**
         * Holds either a String or a ByteString, depending on which form was last produced. Both
         * getters below convert and cache, so repeated calls in the same form do no further work.
         */
        private Object mcc_;
        public boolean hasMcc() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * Decodes cached bytes on first use. The decoded text replaces the bytes only when they
         * are valid UTF-8. Otherwise the original bytes stay stored, so serialization writes them
         * back unchanged, while each call returns a decoded copy.
         */
        public String getMcc() {
            Object ref = mcc_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mcc_ = s;
                }
                return s;
            }
        }
        /**
         * Encodes the cached String as UTF-8 and keeps the resulting bytes. writeTo and
         * getSerializedSize then reuse them instead of encoding again.
         */
        public ByteString
        getMccBytes() {
            Object ref = mcc_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                mcc_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string mnc = 4;
        public static final int MNC_FIELD_NUMBER = 4;
        /**
         * Same dual String or ByteString storage as mcc_, using presence bit 0x8.
         */
        private Object mnc_;
        public boolean hasMnc() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getMnc() {
            Object ref = mnc_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mnc_ = s;
                }
                return s;
            }
        }
        public ByteString
        getMncBytes() {
            Object ref = mnc_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                mnc_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string lac = 5;
        public static final int LAC_FIELD_NUMBER = 5;
        /**
         * Same dual storage as mcc_, using presence bit 0x10.
         */
        private Object lac_;
        public boolean hasLac() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public String getLac() {
            Object ref = lac_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    lac_ = s;
                }
                return s;
            }
        }
        public ByteString
        getLacBytes() {
            Object ref = lac_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                lac_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string cid = 6;
        public static final int CID_FIELD_NUMBER = 6;
        /**
         * Same dual storage as mcc_, using presence bit 0x20.
         */
        private Object cid_;
        public boolean hasCid() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public String getCid() {
            Object ref = cid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    cid_ = s;
                }
                return s;
            }
        }
        public ByteString
        getCidBytes() {
            Object ref = cid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                cid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // required int32 timeStamp = 7;
        public static final int TIMESTAMP_FIELD_NUMBER = 7;
        /**
         * Required field with presence bit 0x40. While it is unset, isInitialized returns false,
         * build throws, and the checking parseFrom helpers reject the input.
         */
        private int timeStamp_;
        public boolean hasTimeStamp() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public int getTimeStamp() {
            return timeStamp_;
        }

        // required int32 state = 8;
        public static final int STATE_FIELD_NUMBER = 8;
        /**
         * Second required field, bit 0x80. It is checked after timeStamp, and both must be present
         * for a message to count as initialized.
         */
        private int state_;
        public boolean hasState() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public int getState() {
            return state_;
        }

        // optional int32 high = 9;
        public static final int HIGH_FIELD_NUMBER = 9;
        private int high_;
        public boolean hasHigh() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public int getHigh() {
            return high_;
        }

        // optional int32 speed = 10;
        public static final int SPEED_FIELD_NUMBER = 10;
        private int speed_;
        public boolean hasSpeed() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public int getSpeed() {
            return speed_;
        }

        // optional int32 ACK = 11;
        public static final int ACK_FIELD_NUMBER = 11;
        /**
         * The field is named ACK, so Java-style naming gives a field spelled aCK_ while the
         * accessors keep the name ACK, for example hasACK and getACK.
         */
        private int aCK_;
        public boolean hasACK() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        public int getACK() {
            return aCK_;
        }

        // optional int32 dirct = 12;
        public static final int DIRCT_FIELD_NUMBER = 12;
        private int dirct_;
        public boolean hasDirct() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        public int getDirct() {
            return dirct_;
        }

        // optional int32 vbat = 13;
        public static final int VBAT_FIELD_NUMBER = 13;
        private int vbat_;
        public boolean hasVbat() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        public int getVbat() {
            return vbat_;
        }

        // optional int32 odo = 14;
        public static final int ODO_FIELD_NUMBER = 14;
        private int odo_;
        public boolean hasOdo() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        public int getOdo() {
            return odo_;
        }

        // optional int32 fuel = 15;
        public static final int FUEL_FIELD_NUMBER = 15;
        private int fuel_;
        public boolean hasFuel() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }
        public int getFuel() {
            return fuel_;
        }

        // optional string simNO = 16;
        public static final int SIMNO_FIELD_NUMBER = 16;
        /**
         * Same dual storage as mcc_, using presence bit 0x8000. This is the one string field whose
         * tag needs two bytes on the wire.
         */
        private Object simNO_;
        public boolean hasSimNO() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }
        public String getSimNO() {
            Object ref = simNO_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    simNO_ = s;
                }
                return s;
            }
        }
        public ByteString
        getSimNOBytes() {
            Object ref = simNO_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                simNO_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional int32 gnssflag = 17;
        public static final int GNSSFLAG_FIELD_NUMBER = 17;
        private int gnssflag_;
        public boolean hasGnssflag() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }
        public int getGnssflag() {
            return gnssflag_;
        }

        /**
         * Sets type defaults: 0 for integers and the empty string for strings. It does not touch
         * bitField0_, so the default values count as absent.
         */
        private void initFields() {
            lat_ = 0;
            lon_ = 0;
            mcc_ = "";
            mnc_ = "";
            lac_ = "";
            cid_ = "";
            timeStamp_ = 0;
            state_ = 0;
            high_ = 0;
            speed_ = 0;
            aCK_ = 0;
            dirct_ = 0;
            vbat_ = 0;
            odo_ = 0;
            fuel_ = 0;
            simNO_ = "";
            gnssflag_ = 0;
        }
        /**
         * Caches the required-field check: -1 means not yet computed, 0 means missing a required
         * field, 1 means complete. Since the presence mask never changes after construction, one
         * computation is enough.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Only timeStamp and state are checked. Any mix of the optional fields, including none
            // at all, still passes once both are present.
            if (!hasTimeStamp()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasState()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the present fields in ascending field-number order, followed by any unknown
         * fields. Absent fields produce no bytes at all, even when their stored value is nonzero.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes and memoizes the size before writing. Along the way the byte getters turn
            // string fields into cached ByteStrings, so the writes below reuse those bytes.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, lat_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, lon_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Strings are written through their byte form. Text that came in as invalid UTF-8
                // therefore goes back out byte for byte.
                output.writeBytes(3, getMccBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getMncBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getLacBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getCidBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(7, timeStamp_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt32(8, state_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeInt32(9, high_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeInt32(10, speed_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeInt32(11, aCK_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeInt32(12, dirct_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeInt32(13, vbat_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeInt32(14, odo_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeInt32(15, fuel_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeBytes(16, getSimNOBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeInt32(17, gnssflag_);
            }
            // Tags kept from parsing are appended after the known fields. A message parsed from
            // bytes with unfamiliar field numbers therefore reserializes them.
            getUnknownFields().writeTo(output);
        }

        /**
         * Byte length of the serialized form, with -1 meaning not yet computed. It is filled on
         * the first call and returned from then on, since the field values do not change after
         * construction.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Sizes add up per present field: one tag byte plus the varint. For example lat = 5
            // counts 1 + 1 = 2 bytes. A negative int32 is sign-extended to ten varint bytes, so
            // lat = -1 counts 11.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, lat_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt32Size(2, lon_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getMccBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getMncBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getLacBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(6, getCidBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeInt32Size(7, timeStamp_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeInt32Size(8, state_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeInt32Size(9, high_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeInt32Size(10, speed_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeInt32Size(11, aCK_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeInt32Size(12, dirct_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeInt32Size(13, vbat_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .computeInt32Size(14, odo_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream
                        .computeInt32Size(15, fuel_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                // Field 16 has a two-byte tag, so a simNO of four ASCII characters counts 2 tag
                // bytes + 1 length byte + 4 data bytes = 7.
                size += CodedOutputStream
                        .computeBytesSize(16, getSimNOBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream
                        .computeInt32Size(17, gnssflag_);
            }
            // Unknown fields count toward the total because writeTo emits them too. Leaving them
            // out would make the memoized size too small.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed value so that serialized forms of the class stay compatible when its members
         * change.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Java serialization goes through the superclass's replacement object, so the message is
         * written in its protocol-buffer byte form rather than field by field.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each static parseFrom overload delegates to PARSER. The inherited helpers reject input
         * missing timeStamp or state by throwing InvalidProtocolBufferException.
         */
        public static NetInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static NetInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static NetInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static NetInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static NetInfo parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static NetInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and then exactly that many bytes. Several messages
         * can therefore be read one after another from the same stream, and the parser returns
         * null when the stream is already at its end.
         */
        public static NetInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static NetInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static NetInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static NetInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts from an empty builder: every presence bit is clear and strings hold the empty
         * string.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies only the fields present in the prototype, plus its unknown fields, through
         * mergeFrom. Absent fields stay at their defaults.
         */
        public static Builder newBuilder(NetInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Builder for a modified copy. Changes made through it never affect this message, because
         * NetInfo is never changed through a builder.
         */
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Used by the library when this message is built as part of a parent builder. The parent
         * gets change notices through onChanged.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Mutable counterpart of NetInfo. It keeps its own presence mask and field copies, and
         * build or buildPartial snapshots them into a new message. Each setter sets a bit and each
         * clear method resets one, and both call onChanged.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements NetInfoOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Net.internal_static_protobuf_NetInfo_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Net.internal_static_protobuf_NetInfo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                NetInfo.class, NetInfo.Builder.class);
            }

            // Construct using cn.ralremex.common.wisdomiKey.entity.protobuf.Net.NetInfo.newBuilder()
            private Builder() {
                // Runs after the super constructor. The alwaysUseFieldBuilders check has no branch
                // body here, because NetInfo has no nested message fields.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each value to its default and clears its bit one by one; super.clear also
             * drops the unknown fields. After this the builder no longer passes isInitialized
             * until timeStamp and state are set again.
             */
            public Builder clear() {
                super.clear();
                lat_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                lon_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                mcc_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                mnc_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                lac_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                cid_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                timeStamp_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                state_ = 0;
                bitField0_ = (bitField0_ & ~0x00000080);
                high_ = 0;
                bitField0_ = (bitField0_ & ~0x00000100);
                speed_ = 0;
                bitField0_ = (bitField0_ & ~0x00000200);
                aCK_ = 0;
                bitField0_ = (bitField0_ & ~0x00000400);
                dirct_ = 0;
                bitField0_ = (bitField0_ & ~0x00000800);
                vbat_ = 0;
                bitField0_ = (bitField0_ & ~0x00001000);
                odo_ = 0;
                bitField0_ = (bitField0_ & ~0x00002000);
                fuel_ = 0;
                bitField0_ = (bitField0_ & ~0x00004000);
                simNO_ = "";
                bitField0_ = (bitField0_ & ~0x00008000);
                gnssflag_ = 0;
                bitField0_ = (bitField0_ & ~0x00010000);
                return this;
            }

            /**
             * Copies through buildPartial, so cloning works even when required fields are missing.
             * Using build here would throw instead.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return Net.internal_static_protobuf_NetInfo_descriptor;
            }

            public NetInfo getDefaultInstanceForType() {
                return NetInfo.getDefaultInstance();
            }

            /**
             * Snapshots the builder and then enforces the required fields. With timeStamp set but
             * state unset, the check on the result fails and an UninitializedMessageException is
             * thrown.
             */
            public NetInfo build() {
                NetInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every field value whatever its bit, but carries over only the bits that are
             * set. A field cleared in the builder therefore still reads as absent. String fields
             * pass their current String or ByteString reference directly.
             */
            public NetInfo buildPartial() {
                NetInfo result = new NetInfo(this);
                // Copies the mask bit by bit rather than assigning it whole. The result has the
                // same bits: for example a builder mask of 0xC0, with timeStamp and state set,
                // gives a result mask of 0xC0.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.lat_ = lat_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.lon_ = lon_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.mcc_ = mcc_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.mnc_ = mnc_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.lac_ = lac_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.cid_ = cid_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.timeStamp_ = timeStamp_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.state_ = state_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.high_ = high_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.speed_ = speed_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.aCK_ = aCK_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.dirct_ = dirct_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.vbat_ = vbat_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.odo_ = odo_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.fuel_ = fuel_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.simNO_ = simNO_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.gnssflag_ = gnssflag_;
                result.bitField0_ = to_bitField0_;
                // Tells the superclass a message was built from the current state, which affects
                // how later changes are reported to a parent builder.
                onBuilt();
                return result;
            }

            /**
             * Merges NetInfo instances field by field through the typed overload below. Any other
             * message type goes to the superclass's reflective merge, which matches fields through
             * descriptors.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof NetInfo) {
                    return mergeFrom((NetInfo)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites each field the other message has and leaves the rest alone. Merging the
             * default instance changes nothing, so it returns at once. Unknown fields are combined
             * at the end.
             */
            public Builder mergeFrom(NetInfo other) {
                if (other == NetInfo.getDefaultInstance()) return this;
                if (other.hasLat()) {
                    setLat(other.getLat());
                }
                if (other.hasLon()) {
                    setLon(other.getLon());
                }
                // Copies the raw String or ByteString reference without calling a getter. Text
                // that has not been decoded yet stays undecoded, and invalid UTF-8 stays intact.
                if (other.hasMcc()) {
                    bitField0_ |= 0x00000004;
                    mcc_ = other.mcc_;
                    onChanged();
                }
                if (other.hasMnc()) {
                    bitField0_ |= 0x00000008;
                    mnc_ = other.mnc_;
                    onChanged();
                }
                if (other.hasLac()) {
                    bitField0_ |= 0x00000010;
                    lac_ = other.lac_;
                    onChanged();
                }
                if (other.hasCid()) {
                    bitField0_ |= 0x00000020;
                    cid_ = other.cid_;
                    onChanged();
                }
                if (other.hasTimeStamp()) {
                    setTimeStamp(other.getTimeStamp());
                }
                if (other.hasState()) {
                    setState(other.getState());
                }
                if (other.hasHigh()) {
                    setHigh(other.getHigh());
                }
                if (other.hasSpeed()) {
                    setSpeed(other.getSpeed());
                }
                if (other.hasACK()) {
                    setACK(other.getACK());
                }
                if (other.hasDirct()) {
                    setDirct(other.getDirct());
                }
                if (other.hasVbat()) {
                    setVbat(other.getVbat());
                }
                if (other.hasOdo()) {
                    setOdo(other.getOdo());
                }
                if (other.hasFuel()) {
                    setFuel(other.getFuel());
                }
                if (other.hasSimNO()) {
                    bitField0_ |= 0x00008000;
                    simNO_ = other.simNO_;
                    onChanged();
                }
                if (other.hasGnssflag()) {
                    setGnssflag(other.getGnssflag());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Not memoized, unlike the message's version, because the builder's mask changes with
             * every setter and clear call.
             */
            public final boolean isInitialized() {
                if (!hasTimeStamp()) {

                    return false;
                }
                if (!hasState()) {

                    return false;
                }
                return true;
            }

            /**
             * Merges whatever was parsed into this builder. The finally block merges a partial
             * message even when parsing throws, so fields read before the failure are kept while
             * the exception still reaches the caller.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                NetInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NetInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder's own presence mask, using the same bit-per-field layout as the message's
             * bitField0_.
             */
            private int bitField0_;

            // optional int32 lat = 1;
            private int lat_ ;
            public boolean hasLat() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public int getLat() {
                return lat_;
            }
            /**
             * Sets the value and its presence bit together, so a later buildPartial carries the
             * field. onChanged tells a parent builder, if there is one, that its state changed.
             */
            public Builder setLat(int value) {
                bitField0_ |= 0x00000001;
                lat_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears the bit and restores 0. Without the bit, buildPartial marks the field absent
             * and writeTo skips it.
             */
            public Builder clearLat() {
                bitField0_ = (bitField0_ & ~0x00000001);
                lat_ = 0;
                onChanged();
                return this;
            }

            // optional int32 lon = 2;
            private int lon_ ;
            public boolean hasLon() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public int getLon() {
                return lon_;
            }
            public Builder setLon(int value) {
                bitField0_ |= 0x00000002;
                lon_ = value;
                onChanged();
                return this;
            }
            public Builder clearLon() {
                bitField0_ = (bitField0_ & ~0x00000002);
                lon_ = 0;
                onChanged();
                return this;
            }

            // optional string mcc = 3;
            private Object mcc_ = "";
            public boolean hasMcc() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            /**
             * Decodes bytes to text and caches the String. Unlike the message getter, it replaces
             * the bytes without checking UTF-8 validity.
             */
            public String getMcc() {
                Object ref = mcc_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    mcc_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getMccBytes() {
                Object ref = mcc_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    mcc_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null with a NullPointerException, which keeps the invariant that string
             * fields always hold a String or a ByteString.
             */
            public Builder setMcc(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                mcc_ = value;
                onChanged();
                return this;
            }
            /**
             * Restores the empty string taken from the default instance and clears bit 0x4, so a
             * build after this treats mcc as absent.
             */
            public Builder clearMcc() {
                bitField0_ = (bitField0_ & ~0x00000004);
                mcc_ = getDefaultInstance().getMcc();
                onChanged();
                return this;
            }
            /**
             * Stores the bytes exactly as given, without any UTF-8 check. getMcc decodes them
             * later.
             */
            public Builder setMccBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                mcc_ = value;
                onChanged();
                return this;
            }

            // optional string mnc = 4;
            private Object mnc_ = "";
            public boolean hasMnc() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public String getMnc() {
                Object ref = mnc_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    mnc_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getMncBytes() {
                Object ref = mnc_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    mnc_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Same null rejection and presence bit handling as setMcc, using bit 0x8 for mnc.
             */
            public Builder setMnc(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                mnc_ = value;
                onChanged();
                return this;
            }
            public Builder clearMnc() {
                bitField0_ = (bitField0_ & ~0x00000008);
                mnc_ = getDefaultInstance().getMnc();
                onChanged();
                return this;
            }
            public Builder setMncBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                mnc_ = value;
                onChanged();
                return this;
            }

            // optional string lac = 5;
            private Object lac_ = "";
            public boolean hasLac() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public String getLac() {
                Object ref = lac_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    lac_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getLacBytes() {
                Object ref = lac_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    lac_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Same as setMcc, using bit 0x10 for lac.
             */
            public Builder setLac(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                lac_ = value;
                onChanged();
                return this;
            }
            public Builder clearLac() {
                bitField0_ = (bitField0_ & ~0x00000010);
                lac_ = getDefaultInstance().getLac();
                onChanged();
                return this;
            }
            public Builder setLacBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                lac_ = value;
                onChanged();
                return this;
            }

            // optional string cid = 6;
            private Object cid_ = "";
            public boolean hasCid() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public String getCid() {
                Object ref = cid_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    cid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getCidBytes() {
                Object ref = cid_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    cid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Same as setMcc, using bit 0x20 for cid.
             */
            public Builder setCid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                cid_ = value;
                onChanged();
                return this;
            }
            public Builder clearCid() {
                bitField0_ = (bitField0_ & ~0x00000020);
                cid_ = getDefaultInstance().getCid();
                onChanged();
                return this;
            }
            public Builder setCidBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                cid_ = value;
                onChanged();
                return this;
            }

            // required int32 timeStamp = 7;
            private int timeStamp_ ;
            public boolean hasTimeStamp() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public int getTimeStamp() {
                return timeStamp_;
            }
            /**
             * One of the two setters that must be called, along with setState, before build
             * succeeds. Any int value is accepted, including 0.
             */
            public Builder setTimeStamp(int value) {
                bitField0_ |= 0x00000040;
                timeStamp_ = value;
                onChanged();
                return this;
            }
            /**
             * Clearing this required field makes build throw until setTimeStamp is called again.
             */
            public Builder clearTimeStamp() {
                bitField0_ = (bitField0_ & ~0x00000040);
                timeStamp_ = 0;
                onChanged();
                return this;
            }

            // required int32 state = 8;
            private int state_ ;
            public boolean hasState() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            public int getState() {
                return state_;
            }
            /**
             * Required like timeStamp. Setting it to 0 still counts as present, because presence
             * comes only from bit 0x80.
             */
            public Builder setState(int value) {
                bitField0_ |= 0x00000080;
                state_ = value;
                onChanged();
                return this;
            }
            public Builder clearState() {
                bitField0_ = (bitField0_ & ~0x00000080);
                state_ = 0;
                onChanged();
                return this;
            }

            // optional int32 high = 9;
            private int high_ ;
            public boolean hasHigh() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }
            public int getHigh() {
                return high_;
            }
            public Builder setHigh(int value) {
                bitField0_ |= 0x00000100;
                high_ = value;
                onChanged();
                return this;
            }
            public Builder clearHigh() {
                bitField0_ = (bitField0_ & ~0x00000100);
                high_ = 0;
                onChanged();
                return this;
            }

            // optional int32 speed = 10;
            private int speed_ ;
            public boolean hasSpeed() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }
            public int getSpeed() {
                return speed_;
            }
            public Builder setSpeed(int value) {
                bitField0_ |= 0x00000200;
                speed_ = value;
                onChanged();
                return this;
            }
            public Builder clearSpeed() {
                bitField0_ = (bitField0_ & ~0x00000200);
                speed_ = 0;
                onChanged();
                return this;
            }

            // optional int32 ACK = 11;
            private int aCK_ ;
            public boolean hasACK() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }
            public int getACK() {
                return aCK_;
            }
            /**
             * Setter for the field named ACK, which is stored in aCK_ under presence bit 0x400.
             */
            public Builder setACK(int value) {
                bitField0_ |= 0x00000400;
                aCK_ = value;
                onChanged();
                return this;
            }
            public Builder clearACK() {
                bitField0_ = (bitField0_ & ~0x00000400);
                aCK_ = 0;
                onChanged();
                return this;
            }

            // optional int32 dirct = 12;
            private int dirct_ ;
            public boolean hasDirct() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }
            public int getDirct() {
                return dirct_;
            }
            public Builder setDirct(int value) {
                bitField0_ |= 0x00000800;
                dirct_ = value;
                onChanged();
                return this;
            }
            public Builder clearDirct() {
                bitField0_ = (bitField0_ & ~0x00000800);
                dirct_ = 0;
                onChanged();
                return this;
            }

            // optional int32 vbat = 13;
            private int vbat_ ;
            public boolean hasVbat() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }
            public int getVbat() {
                return vbat_;
            }
            public Builder setVbat(int value) {
                bitField0_ |= 0x00001000;
                vbat_ = value;
                onChanged();
                return this;
            }
            public Builder clearVbat() {
                bitField0_ = (bitField0_ & ~0x00001000);
                vbat_ = 0;
                onChanged();
                return this;
            }

            // optional int32 odo = 14;
            private int odo_ ;
            public boolean hasOdo() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }
            public int getOdo() {
                return odo_;
            }
            public Builder setOdo(int value) {
                bitField0_ |= 0x00002000;
                odo_ = value;
                onChanged();
                return this;
            }
            public Builder clearOdo() {
                bitField0_ = (bitField0_ & ~0x00002000);
                odo_ = 0;
                onChanged();
                return this;
            }

            // optional int32 fuel = 15;
            private int fuel_ ;
            public boolean hasFuel() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }
            public int getFuel() {
                return fuel_;
            }
            public Builder setFuel(int value) {
                bitField0_ |= 0x00004000;
                fuel_ = value;
                onChanged();
                return this;
            }
            public Builder clearFuel() {
                bitField0_ = (bitField0_ & ~0x00004000);
                fuel_ = 0;
                onChanged();
                return this;
            }

            // optional string simNO = 16;
            private Object simNO_ = "";
            public boolean hasSimNO() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }
            public String getSimNO() {
                Object ref = simNO_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    simNO_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getSimNOBytes() {
                Object ref = simNO_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    simNO_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Same as setMcc, using bit 0x8000 for simNO.
             */
            public Builder setSimNO(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00008000;
                simNO_ = value;
                onChanged();
                return this;
            }
            public Builder clearSimNO() {
                bitField0_ = (bitField0_ & ~0x00008000);
                simNO_ = getDefaultInstance().getSimNO();
                onChanged();
                return this;
            }
            public Builder setSimNOBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00008000;
                simNO_ = value;
                onChanged();
                return this;
            }

            // optional int32 gnssflag = 17;
            private int gnssflag_ ;
            public boolean hasGnssflag() {
                return ((bitField0_ & 0x00010000) == 0x00010000);
            }
            public int getGnssflag() {
                return gnssflag_;
            }
            /**
             * Sets the highest presence bit in use, 0x10000. Bits above it stay clear in every
             * mask.
             */
            public Builder setGnssflag(int value) {
                bitField0_ |= 0x00010000;
                gnssflag_ = value;
                onChanged();
                return this;
            }
            public Builder clearGnssflag() {
                bitField0_ = (bitField0_ & ~0x00010000);
                gnssflag_ = 0;
                onChanged();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:protobuf.NetInfo)
        }

        static {
            // Builds the shared default instance once when NetInfo loads. Its mask is zero, so
            // every has method returns false and isInitialized returns false.
            defaultInstance = new NetInfo(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:protobuf.NetInfo)
    }

    /**
     * Descriptor of the NetInfo message type. It is null until the assigner below runs, and the
     * reflective calls read it.
     */
    private static Descriptors.Descriptor
            internal_static_protobuf_NetInfo_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable
            internal_static_protobuf_NetInfo_fieldAccessorTable;

    /**
     * Root file descriptor, which the assigner sets while Net initializes.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized schema description, split into concatenated string literals. The library
        // parses it to build the descriptors, and its contents must match the field numbers and
        // types the code above reads and writes.
        String[] descriptorData = {
                "\n\tNet.proto\022\010protobuf\"\374\001\n\007NetInfo\022\013\n\003lat\030" +
                        "\001 \001(\005\022\013\n\003lon\030\002 \001(\005\022\013\n\003mcc\030\003 \001(\t\022\013\n\003mnc\030\004" +
                        " \001(\t\022\013\n\003lac\030\005 \001(\t\022\013\n\003cid\030\006 \001(\t\022\021\n\ttimeS" +
                        "tamp\030\007 \002(\005\022\r\n\005state\030\010 \002(\005\022\f\n\004high\030\t \001(\005" +
                        "\022\r\n\005speed\030\n \001(\005\022\013\n\003ACK\030\013 \001(\005\022\r\n\005dirct\030\014" +
                        " \001(\005\022\f\n\004vbat\030\r \001(\005\022\013\n\003odo\030\016 \001(\005\022\f\n\004fuel\030" +
                        "\017 \001(\005\022\r\n\005simNO\030\020 \001(\t\022\020\n\010gnssflag\030\021 \001(\005B" +
                        "4\n-cn.ralremex.common.wisdomiKey.entity.pro" +
                        "tobufB\003Net"
        };
        // Callback the library calls once the descriptor has been parsed. It stores the root,
        // picks the first message type as NetInfo and creates the accessor table.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        internal_static_protobuf_NetInfo_descriptor =
                                getDescriptor().getMessageTypes().get(0);
                        // Names are given in field-number order, and the library matches each one
                        // to methods by prefix, for example "Lat" to getLat, setLat and hasLat. A
                        // name without a matching method breaks reflective access.
                        internal_static_protobuf_NetInfo_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_protobuf_NetInfo_descriptor,
                                new String[] { "Lat", "Lon", "Mcc", "Mnc", "Lac", "Cid", "TimeStamp", "State", "High", "Speed", "ACK", "Dirct", "Vbat", "Odo", "Fuel", "SimNO", "Gnssflag", });
                        // Returning null means no extension registry is needed, because the schema
                        // declares no extensions.
                        return null;
                    }
                };
        // Builds the file descriptor with no dependencies, as the empty array shows, and then
        // calls the assigner. It has to finish before NetInfo's reflective methods can be used.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        }, assigner);
    }

    // @@protoc_insertion_point(outer_class_scope)
}
