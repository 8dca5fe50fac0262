package cn.ralremex.common.wisdomiKey.entity.protobuf;

import com.google.protobuf.Parser;

public final class TrailReport {
  private TrailReport() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  public interface TrailReportInfoOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // required int32 uid = 1;
    boolean hasUid();
    int getUid();

    // required int32 trailNO = 2;
    boolean hasTrailNO();
    int getTrailNO();

    // required int32 startODO = 3;
    boolean hasStartODO();
    int getStartODO();

    // required int32 stopODO = 4;
    boolean hasStopODO();
    int getStopODO();

    // required int32 spendTime = 5;
    boolean hasSpendTime();
    int getSpendTime();

    // required int32 avgSpd = 6;
    boolean hasAvgSpd();
    int getAvgSpd();

    // required int32 maxSpd = 7;
    boolean hasMaxSpd();
    int getMaxSpd();

    // required int32 idleTime = 8;
    boolean hasIdleTime();
    int getIdleTime();

    // required int32 lowSpdTime = 9;
    boolean hasLowSpdTime();
    int getLowSpdTime();

    // required int32 higSpdTime = 10;
    boolean hasHigSpdTime();
    int getHigSpdTime();

    // required int32 overSpdTime = 11;
    boolean hasOverSpdTime();
    int getOverSpdTime();

    // required int32 overSpdTimes = 12;
    boolean hasOverSpdTimes();
    int getOverSpdTimes();

    // required int32 breakTimes = 13;
    boolean hasBreakTimes();
    int getBreakTimes();

    // required int32 breakTime = 14;
    boolean hasBreakTime();
    int getBreakTime();

    // required int32 breakhardTimes = 15;
    boolean hasBreakhardTimes();
    int getBreakhardTimes();

    // required int32 maxBreakValue = 16;
    boolean hasMaxBreakValue();
    int getMaxBreakValue();

    // required int32 turnTimes = 17;
    boolean hasTurnTimes();
    int getTurnTimes();

    // required int32 urgTurnTimes = 18;
    boolean hasUrgTurnTimes();
    int getUrgTurnTimes();

    // required int32 urgAccTimes = 19;
    boolean hasUrgAccTimes();
    int getUrgAccTimes();

    // required int32 urgAccValue = 20;
    boolean hasUrgAccValue();
    int getUrgAccValue();
  }
  public static final class TrailReportInfo extends
      com.google.protobuf.GeneratedMessage
      implements TrailReportInfoOrBuilder {
    private static final TrailReportInfo defaultInstance;

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TrailReportInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements TrailReportInfoOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return TrailReport.internal_static_protobuf_TrailReportInfo_descriptor;
      }

      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return TrailReport.internal_static_protobuf_TrailReportInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(TrailReportInfo.class, TrailReportInfo.Builder.class);
      }
      // Construct using cn.ralremex.common.wisdomiKey.entity.protobuf.TrailReport.TrailReportInfo.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (TrailReportInfo.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        uid_ = 0;
        bitField0_ = (bitField0_ & ~0x000000001);
        trailNO_ = 0;
        bitField0_ = (bitField0_ & ~0x000000002);
        startODO_ = 0;
        bitField0_ = (bitField0_ & ~0x000000004);
        stopODO_ = 0;
        bitField0_ = (bitField0_ & ~0x000000008);
        spendTime_ = 0;
        bitField0_ = (bitField0_ & ~0x000000010);
        avgSpd_ = 0;
        bitField0_ = (bitField0_ & ~0x000000020);
        maxSpd_ = 0;
        bitField0_ = (bitField0_ & ~0x000000040);
        idleTime_ = 0;
        bitField0_ = (bitField0_ & ~0x000000080);
        lowSpdTime_ = 0;
        bitField0_ = (bitField0_ & ~0x000000100);
        higSpdTime_ = 0;
        bitField0_ = (bitField0_ & ~0x000000200);
        overSpdTime_ = 0;
        bitField0_ = (bitField0_ & ~0x000000400);
        overSpdTimes_ = 0;
        bitField0_ = (bitField0_ & ~0x000000800);
        breakTimes_ = 0;
        bitField0_ = (bitField0_ & ~0x000001000);
        breakTime_ = 0;
        bitField0_ = (bitField0_ & ~0x000002000);
        breakhardTimes_ = 0;
        bitField0_ = (bitField0_ & ~0x000004000);
        maxBreakValue_ = 0;
        bitField0_ = (bitField0_ & ~0x000008000);
        turnTimes_ = 0;
        bitField0_ = (bitField0_ & ~0x000010000);
        urgTurnTimes_ = 0;
        bitField0_ = (bitField0_ & ~0x000020000);
        urgAccTimes_ = 0;
        bitField0_ = (bitField0_ & ~0x000040000);
        urgAccValue_ = 0;
        bitField0_ = (bitField0_ & ~0x000080000);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return TrailReport.internal_static_protobuf_TrailReportInfo_descriptor;
      }

      public TrailReportInfo getDefaultInstanceForType() {
        return TrailReportInfo.getDefaultInstance();
      }

      public TrailReportInfo build() {
        TrailReportInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public TrailReportInfo buildPartial() {
        TrailReportInfo result = new TrailReportInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.uid_ = uid_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.trailNO_ = trailNO_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.startODO_ = startODO_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.stopODO_ = stopODO_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.spendTime_ = spendTime_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.avgSpd_ = avgSpd_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.maxSpd_ = maxSpd_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.idleTime_ = idleTime_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.lowSpdTime_ = lowSpdTime_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.higSpdTime_ = higSpdTime_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.overSpdTime_ = overSpdTime_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.overSpdTimes_ = overSpdTimes_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.breakTimes_ = breakTimes_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.breakTime_ = breakTime_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.breakhardTimes_ = breakhardTimes_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.maxBreakValue_ = maxBreakValue_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.turnTimes_ = turnTimes_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.urgTurnTimes_ = urgTurnTimes_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.urgAccTimes_ = urgAccTimes_;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00080000;
        }
        result.urgAccValue_ = urgAccValue_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof TrailReportInfo) {
          return mergeFrom((TrailReportInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(TrailReportInfo other) {
        if (other == TrailReportInfo.getDefaultInstance()) return this;
        if (other.hasUid()) {
          setUid(other.getUid());
        }
        if (other.hasTrailNO()) {
          setTrailNO(other.getTrailNO());
        }
        if (other.hasStartODO()) {
          setStartODO(other.getStartODO());
        }
        if (other.hasStopODO()) {
          setStopODO(other.getStopODO());
        }
        if (other.hasSpendTime()) {
          setSpendTime(other.getSpendTime());
        }
        if (other.hasAvgSpd()) {
          setAvgSpd(other.getAvgSpd());
        }
        if (other.hasMaxSpd()) {
          setMaxSpd(other.getMaxSpd());
        }
        if (other.hasIdleTime()) {
          setIdleTime(other.getIdleTime());
        }
        if (other.hasLowSpdTime()) {
          setLowSpdTime(other.getLowSpdTime());
        }
        if (other.hasHigSpdTime()) {
          setHigSpdTime(other.getHigSpdTime());
        }
        if (other.hasOverSpdTime()) {
          setOverSpdTime(other.getOverSpdTime());
        }
        if (other.hasOverSpdTimes()) {
          setOverSpdTimes(other.getOverSpdTimes());
        }
        if (other.hasBreakTimes()) {
          setBreakTimes(other.getBreakTimes());
        }
        if (other.hasBreakTime()) {
          setBreakTime(other.getBreakTime());
        }
        if (other.hasBreakhardTimes()) {
          setBreakhardTimes(other.getBreakhardTimes());
        }
        if (other.hasMaxBreakValue()) {
          setMaxBreakValue(other.getMaxBreakValue());
        }
        if (other.hasTurnTimes()) {
          setTurnTimes(other.getTurnTimes());
        }
        if (other.hasUrgTurnTimes()) {
          setUrgTurnTimes(other.getUrgTurnTimes());
        }
        if (other.hasUrgAccTimes()) {
          setUrgAccTimes(other.getUrgAccTimes());
        }
        if (other.hasUrgAccValue()) {
          setUrgAccValue(other.getUrgAccValue());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasUid()) {
          
          return false;
        }
        if (!hasTrailNO()) {
          
          return false;
        }
        if (!hasStartODO()) {
          
          return false;
        }
        if (!hasStopODO()) {
          
          return false;
        }
        if (!hasSpendTime()) {
          
          return false;
        }
        if (!hasAvgSpd()) {
          
          return false;
        }
        if (!hasMaxSpd()) {
          
          return false;
        }
        if (!hasIdleTime()) {
          
          return false;
        }
        if (!hasLowSpdTime()) {
          
          return false;
        }
        if (!hasHigSpdTime()) {
          
          return false;
        }
        if (!hasOverSpdTime()) {
          
          return false;
        }
        if (!hasOverSpdTimes()) {
          
          return false;
        }
        if (!hasBreakTimes()) {
          
          return false;
        }
        if (!hasBreakTime()) {
          
          return false;
        }
        if (!hasBreakhardTimes()) {
          
          return false;
        }
        if (!hasMaxBreakValue()) {
          
          return false;
        }
        if (!hasTurnTimes()) {
          
          return false;
        }
        if (!hasUrgTurnTimes()) {
          
          return false;
        }
        if (!hasUrgAccTimes()) {
          
          return false;
        }
        if (!hasUrgAccValue()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        TrailReportInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (TrailReportInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // required int32 uid = 1;
      private int uid_ ;
      public boolean hasUid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getUid() {
        return uid_;
      }
      public Builder setUid(int value) {
        bitField0_ |= 0x00000001;
        uid_ = value;
        onChanged();
        return this;
      }
      public Builder clearUid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        uid_ = 0;
        onChanged();
        return this;
      }

      // required int32 trailNO = 2;
      private int trailNO_ ;
      public boolean hasTrailNO() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getTrailNO() {
        return trailNO_;
      }
      public Builder setTrailNO(int value) {
        bitField0_ |= 0x00000002;
        trailNO_ = value;
        onChanged();
        return this;
      }
      public Builder clearTrailNO() {
        bitField0_ = (bitField0_ & ~0x00000002);
        trailNO_ = 0;
        onChanged();
        return this;
      }

      // required int32 startODO = 3;
      private int startODO_ ;
      public boolean hasStartODO() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getStartODO() {
        return startODO_;
      }
      public Builder setStartODO(int value) {
        bitField0_ |= 0x00000004;
        startODO_ = value;
        onChanged();
        return this;
      }
      public Builder clearStartODO() {
        bitField0_ = (bitField0_ & ~0x00000004);
        startODO_ = 0;
        onChanged();
        return this;
      }

      // required int32 stopODO = 4;
      private int stopODO_ ;
      public boolean hasStopODO() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getStopODO() {
        return stopODO_;
      }
      public Builder setStopODO(int value) {
        bitField0_ |= 0x00000008;
        stopODO_ = value;
        onChanged();
        return this;
      }
      public Builder clearStopODO() {
        bitField0_ = (bitField0_ & ~0x00000008);
        stopODO_ = 0;
        onChanged();
        return this;
      }

      // required int32 spendTime = 5;
      private int spendTime_ ;
      public boolean hasSpendTime() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getSpendTime() {
        return spendTime_;
      }
      public Builder setSpendTime(int value) {
        bitField0_ |= 0x00000010;
        spendTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearSpendTime() {
        bitField0_ = (bitField0_ & ~0x00000010);
        spendTime_ = 0;
        onChanged();
        return this;
      }

      // required int32 avgSpd = 6;
      private int avgSpd_ ;
      public boolean hasAvgSpd() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getAvgSpd() {
        return avgSpd_;
      }
      public Builder setAvgSpd(int value) {
        bitField0_ |= 0x00000020;
        avgSpd_ = value;
        onChanged();
        return this;
      }
      public Builder clearAvgSpd() {
        bitField0_ = (bitField0_ & ~0x00000020);
        avgSpd_ = 0;
        onChanged();
        return this;
      }

      // required int32 maxSpd = 7;
      private int maxSpd_ ;
      public boolean hasMaxSpd() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getMaxSpd() {
        return maxSpd_;
      }
      public Builder setMaxSpd(int value) {
        bitField0_ |= 0x00000040;
        maxSpd_ = value;
        onChanged();
        return this;
      }
      public Builder clearMaxSpd() {
        bitField0_ = (bitField0_ & ~0x00000040);
        maxSpd_ = 0;
        onChanged();
        return this;
      }

      // required int32 idleTime = 8;
      private int idleTime_ ;
      public boolean hasIdleTime() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getIdleTime() {
        return idleTime_;
      }
      public Builder setIdleTime(int value) {
        bitField0_ |= 0x00000080;
        idleTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearIdleTime() {
        bitField0_ = (bitField0_ & ~0x00000080);
        idleTime_ = 0;
        onChanged();
        return this;
      }

      // required int32 lowSpdTime = 9;
      private int lowSpdTime_ ;
      public boolean hasLowSpdTime() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public int getLowSpdTime() {
        return lowSpdTime_;
      }
      public Builder setLowSpdTime(int value) {
        bitField0_ |= 0x00000100;
        lowSpdTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearLowSpdTime() {
        bitField0_ = (bitField0_ & ~0x00000100);
        lowSpdTime_ = 0;
        onChanged();
        return this;
      }

      // required int32 higSpdTime = 10;
      private int higSpdTime_ ;
      public boolean hasHigSpdTime() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public int getHigSpdTime() {
        return higSpdTime_;
      }
      public Builder setHigSpdTime(int value) {
        bitField0_ |= 0x00000200;
        higSpdTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearHigSpdTime() {
        bitField0_ = (bitField0_ & ~0x00000200);
        higSpdTime_ = 0;
        onChanged();
        return this;
      }

      // required int32 overSpdTime = 11;
      private int overSpdTime_ ;
      public boolean hasOverSpdTime() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public int getOverSpdTime() {
        return overSpdTime_;
      }
      public Builder setOverSpdTime(int value) {
        bitField0_ |= 0x00000400;
        overSpdTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearOverSpdTime() {
        bitField0_ = (bitField0_ & ~0x00000400);
        overSpdTime_ = 0;
        onChanged();
        return this;
      }

      // required int32 overSpdTimes = 12;
      private int overSpdTimes_ ;
      public boolean hasOverSpdTimes() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public int getOverSpdTimes() {
        return overSpdTimes_;
      }
      public Builder setOverSpdTimes(int value) {
        bitField0_ |= 0x00000800;
        overSpdTimes_ = value;
        onChanged();
        return this;
      }
      public Builder clearOverSpdTimes() {
        bitField0_ = (bitField0_ & ~0x00000800);
        overSpdTimes_ = 0;
        onChanged();
        return this;
      }

      // required int32 breakTimes = 13;
      private int breakTimes_ ;
      public boolean hasBreakTimes() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public int getBreakTimes() {
        return breakTimes_;
      }
      public Builder setBreakTimes(int value) {
        bitField0_ |= 0x00001000;
        breakTimes_ = value;
        onChanged();
        return this;
      }
      public Builder clearBreakTimes() {
        bitField0_ = (bitField0_ & ~0x00001000);
        breakTimes_ = 0;
        onChanged();
        return this;
      }

      // required int32 breakTime = 14;
      private int breakTime_ ;
      public boolean hasBreakTime() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public int getBreakTime() {
        return breakTime_;
      }
      public Builder setBreakTime(int value) {
        bitField0_ |= 0x00002000;
        breakTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearBreakTime() {
        bitField0_ = (bitField0_ & ~0x00002000);
        breakTime_ = 0;
        onChanged();
        return this;
      }

      // required int32 breakhardTimes = 15;
      private int breakhardTimes_ ;
      public boolean hasBreakhardTimes() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      public int getBreakhardTimes() {
        return breakhardTimes_;
      }
      public Builder setBreakhardTimes(int value) {
        bitField0_ |= 0x00004000;
        breakhardTimes_ = value;
        onChanged();
        return this;
      }
      public Builder clearBreakhardTimes() {
        bitField0_ = (bitField0_ & ~0x00004000);
        breakhardTimes_ = 0;
        onChanged();
        return this;
      }

      // required int32 maxBreakValue = 16;
      private int maxBreakValue_ ;
      public boolean hasMaxBreakValue() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      public int getMaxBreakValue() {
        return maxBreakValue_;
      }
      public Builder setMaxBreakValue(int value) {
        bitField0_ |= 0x00008000;
        maxBreakValue_ = value;
        onChanged();
        return this;
      }
      public Builder clearMaxBreakValue() {
        bitField0_ = (bitField0_ & ~0x00008000);
        maxBreakValue_ = 0;
        onChanged();
        return this;
      }

      // required int32 turnTimes = 17;
      private int turnTimes_ ;
      public boolean hasTurnTimes() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      public int getTurnTimes() {
        return turnTimes_;
      }
      public Builder setTurnTimes(int value) {
        bitField0_ |= 0x00010000;
        turnTimes_ = value;
        onChanged();
        return this;
      }
      public Builder clearTurnTimes() {
        bitField0_ = (bitField0_ & ~0x00010000);
        turnTimes_ = 0;
        onChanged();
        return this;
      }

      // required int32 urgTurnTimes = 18;
      private int urgTurnTimes_ ;
      public boolean hasUrgTurnTimes() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      public int getUrgTurnTimes() {
        return urgTurnTimes_;
      }
      public Builder setUrgTurnTimes(int value) {
        bitField0_ |= 0x00020000;
        urgTurnTimes_ = value;
        onChanged();
        return this;
      }
      public Builder clearUrgTurnTimes() {
        bitField0_ = (bitField0_ & ~0x00020000);
        urgTurnTimes_ = 0;
        onChanged();
        return this;
      }

      // required int32 urgAccTimes = 19;
      private int urgAccTimes_ ;
      public boolean hasUrgAccTimes() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      public int getUrgAccTimes() {
        return urgAccTimes_;
      }
      public Builder setUrgAccTimes(int value) {
        bitField0_ |= 0x00040000;
        urgAccTimes_ = value;
        onChanged();
        return this;
      }
      public Builder clearUrgAccTimes() {
        bitField0_ = (bitField0_ & ~0x00040000);
        urgAccTimes_ = 0;
        onChanged();
        return this;
      }

      // required int32 urgAccValue = 20;
      private int urgAccValue_ ;
      public boolean hasUrgAccValue() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
      }
      public int getUrgAccValue() {
        return urgAccValue_;
      }
      public Builder setUrgAccValue(int value) {
        bitField0_ |= 0x00080000;
        urgAccValue_ = value;
        onChanged();
        return this;
      }
      public Builder clearUrgAccValue() {
        bitField0_ = (bitField0_ & ~0x00080000);
        urgAccValue_ = 0;
        onChanged();
        return this;
      }
    }

    static {
      defaultInstance = new TrailReportInfo(true);
      defaultInstance.initFields();
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;

    private TrailReportInfo(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private TrailReportInfo(boolean noInit) {
      this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance();
    }

    public static TrailReportInfo getDefaultInstance() {
      return defaultInstance;
    }

    public TrailReportInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

	private static final long serialVersionUID = 0L;

    public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private TrailReportInfo(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              uid_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              trailNO_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              startODO_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              stopODO_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              spendTime_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              avgSpd_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              maxSpd_ = input.readInt32();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              idleTime_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              lowSpdTime_ = input.readInt32();
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              higSpdTime_ = input.readInt32();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              overSpdTime_ = input.readInt32();
              break;
            }
            case 96: {
              bitField0_ |= 0x00000800;
              overSpdTimes_ = input.readInt32();
              break;
            }
            case 104: {
              bitField0_ |= 0x00001000;
              breakTimes_ = input.readInt32();
              break;
            }
            case 112: {
              bitField0_ |= 0x00002000;
              breakTime_ = input.readInt32();
              break;
            }
            case 120: {
              bitField0_ |= 0x00004000;
              breakhardTimes_ = input.readInt32();
              break;
            }
            case 128: {
              bitField0_ |= 0x00008000;
              maxBreakValue_ = input.readInt32();
              break;
            }
            case 136: {
              bitField0_ |= 0x00010000;
              turnTimes_ = input.readInt32();
              break;
            }
            case 144: {
              bitField0_ |= 0x00020000;
              urgTurnTimes_ = input.readInt32();
              break;
            }
            case 152: {
              bitField0_ |= 0x00040000;
              urgAccTimes_ = input.readInt32();
              break;
            }
            case 160: {
              bitField0_ |= 0x00080000;
              urgAccValue_ = input.readInt32();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return TrailReport.internal_static_protobuf_TrailReportInfo_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return TrailReport.internal_static_protobuf_TrailReportInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(TrailReportInfo.class, TrailReportInfo.Builder.class);
    }

    public static Parser<TrailReportInfo> PARSER =
        new com.google.protobuf.AbstractParser<TrailReportInfo>() {
      public TrailReportInfo parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new TrailReportInfo(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public Parser<TrailReportInfo> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // required int32 uid = 1;
    public static final int UID_FIELD_NUMBER = 1;
    private int uid_;
    public boolean hasUid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getUid() {
      return uid_;
    }

    // required int32 trailNO = 2;
    public static final int TRAILNO_FIELD_NUMBER = 2;
    private int trailNO_;
    public boolean hasTrailNO() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getTrailNO() {
      return trailNO_;
    }

    // required int32 startODO = 3;
    public static final int STARTODO_FIELD_NUMBER = 3;
    private int startODO_;
    public boolean hasStartODO() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getStartODO() {
      return startODO_;
    }

    // required int32 stopODO = 4;
    public static final int STOPODO_FIELD_NUMBER = 4;
    private int stopODO_;
    public boolean hasStopODO() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getStopODO() {
      return stopODO_;
    }

    // required int32 spendTime = 5;
    public static final int SPENDTIME_FIELD_NUMBER = 5;
    private int spendTime_;
    public boolean hasSpendTime() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getSpendTime() {
      return spendTime_;
    }

    // required int32 avgSpd = 6;
    public static final int AVGSPD_FIELD_NUMBER = 6;
    private int avgSpd_;
    public boolean hasAvgSpd() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getAvgSpd() {
      return avgSpd_;
    }

    // required int32 maxSpd = 7;
    public static final int MAXSPD_FIELD_NUMBER = 7;
    private int maxSpd_;
    public boolean hasMaxSpd() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getMaxSpd() {
      return maxSpd_;
    }

    // required int32 idleTime = 8;
    public static final int IDLETIME_FIELD_NUMBER = 8;
    private int idleTime_;
    public boolean hasIdleTime() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getIdleTime() {
      return idleTime_;
    }

    // required int32 lowSpdTime = 9;
    public static final int LOWSPDTIME_FIELD_NUMBER = 9;
    private int lowSpdTime_;
    public boolean hasLowSpdTime() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getLowSpdTime() {
      return lowSpdTime_;
    }

    // required int32 higSpdTime = 10;
    public static final int HIGSPDTIME_FIELD_NUMBER = 10;
    private int higSpdTime_;
    public boolean hasHigSpdTime() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public int getHigSpdTime() {
      return higSpdTime_;
    }

    // required int32 overSpdTime = 11;
    public static final int OVERSPDTIME_FIELD_NUMBER = 11;
    private int overSpdTime_;
    public boolean hasOverSpdTime() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public int getOverSpdTime() {
      return overSpdTime_;
    }

    // required int32 overSpdTimes = 12;
    public static final int OVERSPDTIMES_FIELD_NUMBER = 12;
    private int overSpdTimes_;
    public boolean hasOverSpdTimes() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public int getOverSpdTimes() {
      return overSpdTimes_;
    }

    // required int32 breakTimes = 13;
    public static final int BREAKTIMES_FIELD_NUMBER = 13;
    private int breakTimes_;
    public boolean hasBreakTimes() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public int getBreakTimes() {
      return breakTimes_;
    }

    // required int32 breakTime = 14;
    public static final int BREAKTIME_FIELD_NUMBER = 14;
    private int breakTime_;
    public boolean hasBreakTime() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public int getBreakTime() {
      return breakTime_;
    }

    // required int32 breakhardTimes = 15;
    public static final int BREAKHARDTIMES_FIELD_NUMBER = 15;
    private int breakhardTimes_;
    public boolean hasBreakhardTimes() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public int getBreakhardTimes() {
      return breakhardTimes_;
    }

    // required int32 maxBreakValue = 16;
    public static final int MAXBREAKVALUE_FIELD_NUMBER = 16;
    private int maxBreakValue_;
    public boolean hasMaxBreakValue() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    public int getMaxBreakValue() {
      return maxBreakValue_;
    }

    // required int32 turnTimes = 17;
    public static final int TURNTIMES_FIELD_NUMBER = 17;
    private int turnTimes_;
    public boolean hasTurnTimes() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    public int getTurnTimes() {
      return turnTimes_;
    }

    // required int32 urgTurnTimes = 18;
    public static final int URGTURNTIMES_FIELD_NUMBER = 18;
    private int urgTurnTimes_;
    public boolean hasUrgTurnTimes() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    public int getUrgTurnTimes() {
      return urgTurnTimes_;
    }

    // required int32 urgAccTimes = 19;
    public static final int URGACCTIMES_FIELD_NUMBER = 19;
    private int urgAccTimes_;
    public boolean hasUrgAccTimes() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    public int getUrgAccTimes() {
      return urgAccTimes_;
    }

    // required int32 urgAccValue = 20;
    public static final int URGACCVALUE_FIELD_NUMBER = 20;
    private int urgAccValue_;
    public boolean hasUrgAccValue() {
      return ((bitField0_ & 0x00080000) == 0x00080000);
    }
    public int getUrgAccValue() {
      return urgAccValue_;
    }

    private void initFields() {
      uid_ = 0;
      trailNO_ = 0;
      startODO_ = 0;
      stopODO_ = 0;
      spendTime_ = 0;
      avgSpd_ = 0;
      maxSpd_ = 0;
      idleTime_ = 0;
      lowSpdTime_ = 0;
      higSpdTime_ = 0;
      overSpdTime_ = 0;
      overSpdTimes_ = 0;
      breakTimes_ = 0;
      breakTime_ = 0;
      breakhardTimes_ = 0;
      maxBreakValue_ = 0;
      turnTimes_ = 0;
      urgTurnTimes_ = 0;
      urgAccTimes_ = 0;
      urgAccValue_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasUid()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasTrailNO()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasStartODO()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasStopODO()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSpendTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasAvgSpd()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMaxSpd()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasIdleTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasLowSpdTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasHigSpdTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasOverSpdTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasOverSpdTimes()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasBreakTimes()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasBreakTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasBreakhardTimes()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMaxBreakValue()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasTurnTimes()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUrgTurnTimes()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUrgAccTimes()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUrgAccValue()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, uid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, trailNO_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, startODO_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, stopODO_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, spendTime_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, avgSpd_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, maxSpd_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, idleTime_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, lowSpdTime_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(10, higSpdTime_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(11, overSpdTime_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(12, overSpdTimes_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt32(13, breakTimes_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeInt32(14, breakTime_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeInt32(15, breakhardTimes_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeInt32(16, maxBreakValue_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeInt32(17, turnTimes_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeInt32(18, urgTurnTimes_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeInt32(19, urgAccTimes_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        output.writeInt32(20, urgAccValue_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, uid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, trailNO_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, startODO_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, stopODO_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, spendTime_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, avgSpd_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, maxSpd_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, idleTime_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, lowSpdTime_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, higSpdTime_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(11, overSpdTime_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(12, overSpdTimes_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(13, breakTimes_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(14, breakTime_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(15, breakhardTimes_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(16, maxBreakValue_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(17, turnTimes_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(18, urgTurnTimes_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(19, urgAccTimes_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(20, urgAccValue_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
	protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static TrailReportInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static TrailReportInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TrailReportInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static TrailReportInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TrailReportInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static TrailReportInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static TrailReportInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static TrailReportInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static TrailReportInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static TrailReportInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

  }

  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_protobuf_TrailReportInfo_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_protobuf_TrailReportInfo_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\u0011TrailReport.proto\u0012\bprotobuf\"\u0093\u0003\n\u000fTrailReportInfo\u0012\u000b\n\u0003uid\u0018\u0001 \u0002(\u0005\u0012\u000f\n\u0007trailNO\u0018\u0002 \u0002(\u0005\u0012\u0010\n\bstartODO\u0018\u0003 \u0002(\u0005\u0012\u000f\n\u0007stopODO\u0018\u0004 \u0002(\u0005\u0012\u0011\n\tspendTime\u0018\u0005 \u0002(\u0005\u0012\u000e\n\u0006avgSpd\u0018\u0006 \u0002(\u0005\u0012\u000e\n\u0006maxSpd\u0018\u0007 \u0002(\u0005\u0012\u0010\n\bidleTime\u0018\b \u0002(\u0005\u0012\u0012\n\nlowSpdTime\u0018\t \u0002(\u0005\u0012\u0012\n\nhigSpdTime\u0018\n \u0002(\u0005\u0012\u0013\n\u000boverSpdTime\u0018\u000b \u0002(\u0005\u0012\u0014\n\foverSpdTimes\u0018\f \u0002(\u0005\u0012\u0012\n\nbreakTimes\u0018\r \u0002(\u0005\u0012\u0011\n\tbreakTime\u0018\u000e \u0002(\u0005\u0012\u0016\n\u000ebreakhardTimes\u0018\u000f \u0002(\u0005\u0012\u0015\n\rmaxBreakValue\u0018\u0010 \u0002(\u0005\u0012\u0011\n\tturnTimes\u0018\u0011 \u0002(\u0005\u0012\u0014\n\furgTurnTimes\u0018\u0012 \u0002(\u0005\u0012\u0013\n\u000burg",
      "AccTimes\u0018\u0013 \u0002(\u0005\u0012\u0013\n\u000burgAccValue\u0018\u0014 \u0002(\u0005B9\n*cn.nigle.common.wisdomiKey.entity.protobufB\u000bTrailReport"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_protobuf_TrailReportInfo_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_protobuf_TrailReportInfo_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_protobuf_TrailReportInfo_descriptor,
              new java.lang.String[] { "Uid", "TrailNO", "StartODO", "StopODO", "SpendTime", "AvgSpd", "MaxSpd", "IdleTime", "LowSpdTime", "HigSpdTime", "OverSpdTime", "OverSpdTimes", "BreakTimes", "BreakTime", "BreakhardTimes", "MaxBreakValue", "TurnTimes", "UrgTurnTimes", "UrgAccTimes", "UrgAccValue", });
          return null;
        }
      };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
