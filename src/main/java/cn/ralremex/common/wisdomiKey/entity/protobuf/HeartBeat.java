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
 *心跳数据
 */
public final class HeartBeat {
    private static Descriptors.Descriptor internal_static_protobuf_HeartBeatInfo_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_protobuf_HeartBeatInfo_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private HeartBeat() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = new String[]{"\n\u000fHeartBeat.proto\u0012\bprotobuf\"\u00a2\u0001\n\rHeartBeatInfo\u0012\u0011\n\tvehStatus\u0018\u0001 \u0001(\u0005\u0012\u0011\n\tactionRes\u0018\u0002 \u0001(\u0005\u0012\u0010\n\bactionId\u0018\u0003 \u0002(\u0005\u0012\u000b\n\u0003odo\u0018\u0004 \u0001(\u0005\u0012\f\n\u0004fuel\u0018\u0005 \u0001(\u0005\u0012\u000e\n\u0006action\u0018\u0006 \u0001(\u0005\u0012\u000f\n\u0007recvSta\u0018\u0007 \u0001(\u0005\u0012\f\n\u0004rssi\u0018\b \u0001(\u0005\u0012\u000f\n\u0007vehVolt\u0018\t \u0001(\u0005B7\n*cn.nigle.common.wisdomiKey.entity.protobufB\tHeartBeat"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                HeartBeat.descriptor = root;
                HeartBeat.internal_static_protobuf_HeartBeatInfo_descriptor = (Descriptors.Descriptor)HeartBeat.getDescriptor().getMessageTypes().get(0);
                HeartBeat.internal_static_protobuf_HeartBeatInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(HeartBeat.internal_static_protobuf_HeartBeatInfo_descriptor, new String[]{"VehStatus", "ActionRes", "ActionId", "Odo", "Fuel", "Action", "RecvSta", "Rssi", "VehVolt"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }

    public static final class HeartBeatInfo extends GeneratedMessage implements HeartBeatInfoOrBuilder {
        public static final int VEHSTATUS_FIELD_NUMBER = 1;
        public static final int ACTIONRES_FIELD_NUMBER = 2;
        public static final int ACTIONID_FIELD_NUMBER = 3;
        public static final int ODO_FIELD_NUMBER = 4;
        public static final int FUEL_FIELD_NUMBER = 5;
        public static final int ACTION_FIELD_NUMBER = 6;
        public static final int RECVSTA_FIELD_NUMBER = 7;
        public static final int RSSI_FIELD_NUMBER = 8;
        public static final int VEHVOLT_FIELD_NUMBER = 9;
        private static final long serialVersionUID = 0L;
        public static Parser<HeartBeatInfo> PARSER = new AbstractParser<HeartBeatInfo>() {
            public HeartBeatInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HeartBeatInfo(input, extensionRegistry);
            }
        };
        private static final HeartBeatInfo defaultInstance = new HeartBeatInfo(true);
        private int bitField0_;
        private int vehStatus_;
        private int actionRes_;
        private int actionId_;
        private int odo_;
        private int fuel_;
        private int action_;
        private int recvSta_;
        private int rssi_;
        private int vehVolt_;
        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        private HeartBeatInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private HeartBeatInfo(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static HeartBeatInfo getDefaultInstance() {
            return defaultInstance;
        }

        public HeartBeatInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private HeartBeatInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.vehStatus_ = input.readInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.actionRes_ = input.readInt32();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.actionId_ = input.readInt32();
                            break;
                        case 32:
                            this.bitField0_ |= 8;
                            this.odo_ = input.readInt32();
                            break;
                        case 40:
                            this.bitField0_ |= 16;
                            this.fuel_ = input.readInt32();
                            break;
                        case 48:
                            this.bitField0_ |= 32;
                            this.action_ = input.readInt32();
                            break;
                        case 56:
                            this.bitField0_ |= 64;
                            this.recvSta_ = input.readInt32();
                            break;
                        case 64:
                            this.bitField0_ |= 128;
                            this.rssi_ = input.readInt32();
                            break;
                        case 72:
                            this.bitField0_ |= 256;
                            this.vehVolt_ = input.readInt32();
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HeartBeat.internal_static_protobuf_HeartBeatInfo_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return HeartBeat.internal_static_protobuf_HeartBeatInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(HeartBeatInfo.class, Builder.class);
        }

        public Parser<HeartBeatInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasVehStatus() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getVehStatus() {
            return this.vehStatus_;
        }

        public boolean hasActionRes() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getActionRes() {
            return this.actionRes_;
        }

        public boolean hasActionId() {
            return (this.bitField0_ & 4) == 4;
        }

        public int getActionId() {
            return this.actionId_;
        }

        public boolean hasOdo() {
            return (this.bitField0_ & 8) == 8;
        }

        public int getOdo() {
            return this.odo_;
        }

        public boolean hasFuel() {
            return (this.bitField0_ & 16) == 16;
        }

        public int getFuel() {
            return this.fuel_;
        }

        public boolean hasAction() {
            return (this.bitField0_ & 32) == 32;
        }

        public int getAction() {
            return this.action_;
        }

        public boolean hasRecvSta() {
            return (this.bitField0_ & 64) == 64;
        }

        public int getRecvSta() {
            return this.recvSta_;
        }

        public boolean hasRssi() {
            return (this.bitField0_ & 128) == 128;
        }

        public int getRssi() {
            return this.rssi_;
        }

        public boolean hasVehVolt() {
            return (this.bitField0_ & 256) == 256;
        }

        public int getVehVolt() {
            return this.vehVolt_;
        }

        private void initFields() {
            this.vehStatus_ = 0;
            this.actionRes_ = 0;
            this.actionId_ = 0;
            this.odo_ = 0;
            this.fuel_ = 0;
            this.action_ = 0;
            this.recvSta_ = 0;
            this.rssi_ = 0;
            this.vehVolt_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                if (!this.hasActionId()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            } else {
                return isInitialized == 1;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.vehStatus_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeInt32(2, this.actionRes_);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeInt32(3, this.actionId_);
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeInt32(4, this.odo_);
            }

            if ((this.bitField0_ & 16) == 16) {
                output.writeInt32(5, this.fuel_);
            }

            if ((this.bitField0_ & 32) == 32) {
                output.writeInt32(6, this.action_);
            }

            if ((this.bitField0_ & 64) == 64) {
                output.writeInt32(7, this.recvSta_);
            }

            if ((this.bitField0_ & 128) == 128) {
                output.writeInt32(8, this.rssi_);
            }

            if ((this.bitField0_ & 256) == 256) {
                output.writeInt32(9, this.vehVolt_);
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeInt32Size(1, this.vehStatus_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeInt32Size(2, this.actionRes_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeInt32Size(3, this.actionId_);
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeInt32Size(4, this.odo_);
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeInt32Size(5, this.fuel_);
                }

                if ((this.bitField0_ & 32) == 32) {
                    size += CodedOutputStream.computeInt32Size(6, this.action_);
                }

                if ((this.bitField0_ & 64) == 64) {
                    size += CodedOutputStream.computeInt32Size(7, this.recvSta_);
                }

                if ((this.bitField0_ & 128) == 128) {
                    size += CodedOutputStream.computeInt32Size(8, this.rssi_);
                }

                if ((this.bitField0_ & 256) == 256) {
                    size += CodedOutputStream.computeInt32Size(9, this.vehVolt_);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static HeartBeatInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HeartBeatInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HeartBeatInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HeartBeatInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HeartBeatInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HeartBeatInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static HeartBeatInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static HeartBeatInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static HeartBeatInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HeartBeatInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return HeartBeat.HeartBeatInfo.Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(HeartBeatInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        static {
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements HeartBeatInfoOrBuilder {
            private int bitField0_;
            private int vehStatus_;
            private int actionRes_;
            private int actionId_;
            private int odo_;
            private int fuel_;
            private int action_;
            private int recvSta_;
            private int rssi_;
            private int vehVolt_;

            public static final Descriptors.Descriptor getDescriptor() {
                return HeartBeat.internal_static_protobuf_HeartBeatInfo_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return HeartBeat.internal_static_protobuf_HeartBeatInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(HeartBeatInfo.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (HeartBeatInfo.alwaysUseFieldBuilders) {
                }

            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.vehStatus_ = 0;
                this.bitField0_ &= -2;
                this.actionRes_ = 0;
                this.bitField0_ &= -3;
                this.actionId_ = 0;
                this.bitField0_ &= -5;
                this.odo_ = 0;
                this.bitField0_ &= -9;
                this.fuel_ = 0;
                this.bitField0_ &= -17;
                this.action_ = 0;
                this.bitField0_ &= -33;
                this.recvSta_ = 0;
                this.bitField0_ &= -65;
                this.rssi_ = 0;
                this.bitField0_ &= -129;
                this.vehVolt_ = 0;
                this.bitField0_ &= -257;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return HeartBeat.internal_static_protobuf_HeartBeatInfo_descriptor;
            }

            public HeartBeatInfo getDefaultInstanceForType() {
                return HeartBeatInfo.getDefaultInstance();
            }

            public HeartBeatInfo build() {
                HeartBeatInfo result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public HeartBeatInfo buildPartial() {
                HeartBeatInfo result = new HeartBeatInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.vehStatus_ = this.vehStatus_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.actionRes_ = this.actionRes_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.actionId_ = this.actionId_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.odo_ = this.odo_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }

                result.fuel_ = this.fuel_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }

                result.action_ = this.action_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }

                result.recvSta_ = this.recvSta_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }

                result.rssi_ = this.rssi_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }

                result.vehVolt_ = this.vehVolt_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof HeartBeatInfo) {
                    return this.mergeFrom((HeartBeatInfo)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(HeartBeatInfo other) {
                if (other == HeartBeatInfo.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasVehStatus()) {
                        this.setVehStatus(other.getVehStatus());
                    }

                    if (other.hasActionRes()) {
                        this.setActionRes(other.getActionRes());
                    }

                    if (other.hasActionId()) {
                        this.setActionId(other.getActionId());
                    }

                    if (other.hasOdo()) {
                        this.setOdo(other.getOdo());
                    }

                    if (other.hasFuel()) {
                        this.setFuel(other.getFuel());
                    }

                    if (other.hasAction()) {
                        this.setAction(other.getAction());
                    }

                    if (other.hasRecvSta()) {
                        this.setRecvSta(other.getRecvSta());
                    }

                    if (other.hasRssi()) {
                        this.setRssi(other.getRssi());
                    }

                    if (other.hasVehVolt()) {
                        this.setVehVolt(other.getVehVolt());
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                return this.hasActionId();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HeartBeatInfo parsedMessage = null;

                try {
                    parsedMessage = HeartBeatInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HeartBeatInfo)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasVehStatus() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getVehStatus() {
                return this.vehStatus_;
            }

            public Builder setVehStatus(int value) {
                this.bitField0_ |= 1;
                this.vehStatus_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearVehStatus() {
                this.bitField0_ &= -2;
                this.vehStatus_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasActionRes() {
                return (this.bitField0_ & 2) == 2;
            }

            public int getActionRes() {
                return this.actionRes_;
            }

            public Builder setActionRes(int value) {
                this.bitField0_ |= 2;
                this.actionRes_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearActionRes() {
                this.bitField0_ &= -3;
                this.actionRes_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasActionId() {
                return (this.bitField0_ & 4) == 4;
            }

            public int getActionId() {
                return this.actionId_;
            }

            public Builder setActionId(int value) {
                this.bitField0_ |= 4;
                this.actionId_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearActionId() {
                this.bitField0_ &= -5;
                this.actionId_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasOdo() {
                return (this.bitField0_ & 8) == 8;
            }

            public int getOdo() {
                return this.odo_;
            }

            public Builder setOdo(int value) {
                this.bitField0_ |= 8;
                this.odo_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearOdo() {
                this.bitField0_ &= -9;
                this.odo_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasFuel() {
                return (this.bitField0_ & 16) == 16;
            }

            public int getFuel() {
                return this.fuel_;
            }

            public Builder setFuel(int value) {
                this.bitField0_ |= 16;
                this.fuel_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearFuel() {
                this.bitField0_ &= -17;
                this.fuel_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasAction() {
                return (this.bitField0_ & 32) == 32;
            }

            public int getAction() {
                return this.action_;
            }

            public Builder setAction(int value) {
                this.bitField0_ |= 32;
                this.action_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearAction() {
                this.bitField0_ &= -33;
                this.action_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasRecvSta() {
                return (this.bitField0_ & 64) == 64;
            }

            public int getRecvSta() {
                return this.recvSta_;
            }

            public Builder setRecvSta(int value) {
                this.bitField0_ |= 64;
                this.recvSta_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearRecvSta() {
                this.bitField0_ &= -65;
                this.recvSta_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasRssi() {
                return (this.bitField0_ & 128) == 128;
            }

            public int getRssi() {
                return this.rssi_;
            }

            public Builder setRssi(int value) {
                this.bitField0_ |= 128;
                this.rssi_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearRssi() {
                this.bitField0_ &= -129;
                this.rssi_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasVehVolt() {
                return (this.bitField0_ & 256) == 256;
            }

            public int getVehVolt() {
                return this.vehVolt_;
            }

            public Builder setVehVolt(int value) {
                this.bitField0_ |= 256;
                this.vehVolt_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearVehVolt() {
                this.bitField0_ &= -257;
                this.vehVolt_ = 0;
                this.onChanged();
                return this;
            }
        }
    }

    public interface HeartBeatInfoOrBuilder extends MessageOrBuilder {
        boolean hasVehStatus();

        int getVehStatus();

        boolean hasActionRes();

        int getActionRes();

        boolean hasActionId();

        int getActionId();

        boolean hasOdo();

        int getOdo();

        boolean hasFuel();

        int getFuel();

        boolean hasAction();

        int getAction();

        boolean hasRecvSta();

        int getRecvSta();

        boolean hasRssi();

        int getRssi();

        boolean hasVehVolt();

        int getVehVolt();
    }
}
