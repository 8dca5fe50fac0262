/*
 * Defines a protobuf message with one required int32 argument id and three optional values (an
 * int32, a byte string and a UTF-8 string), together with its builder and the descriptor that
 * reflection-based access relies on. Every static parseFrom variant goes through PARSER, which
 * runs the stream constructor: it reads tag by tag, sets one presence bit per field and keeps any
 * unrecognised fields. A Builder collects values through its set methods, and build() copies them
 * into a new message, throwing if argId was never set. Serialisation writes only fields whose
 * presence bit is set, in field-number order, followed by the unknown fields. The outer static
 * block must finish before getDescriptor or the field accessor tables are used.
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
 * Never instantiated (private constructor); it owns the static descriptor state shared by the
 * nested message and its builder.
 */
public final class ConfigQueryResponse {
  private ConfigQueryResponse() {}
  /**
   * The body is empty, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view implemented by both the message and its Builder, so code that only reads values
   * can accept either one.
   */
  public interface ConfigQueryResponseInfoOrBuilder extends
          MessageOrBuilder {

    /**
     * <code>required int32 argId = 1;</code>
     */
    boolean hasArgId();
    /**
     * <code>required int32 argId = 1;</code>
     */
    int getArgId();

    /**
     * <code>optional int32 intValue = 2;</code>
     */
    boolean hasIntValue();
    /**
     * <code>optional int32 intValue = 2;</code>
     */
    int getIntValue();

    /**
     * <code>optional bytes arrValue = 3;</code>
     */
    boolean hasArrValue();
    /**
     * <code>optional bytes arrValue = 3;</code>
     */
    ByteString getArrValue();

    /**
     * <code>optional string strValue = 4;</code>
     */
    boolean hasStrValue();
    /**
     * <code>optional string strValue = 4;</code>
     */
    String getStrValue();
    /**
     * <code>optional string strValue = 4;</code>
     */
    ByteString
    getStrValueBytes();
  }
  /**
   * Protobuf type {@code protobuf.ConfigQueryResponseInfo}
   */
  public  static final class ConfigQueryResponseInfo extends
          GeneratedMessage implements
          ConfigQueryResponseInfoOrBuilder {
    // Use ConfigQueryResponseInfo.newBuilder() to construct.
    private ConfigQueryResponseInfo(GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Field values are not taken here; buildPartial assigns them to the new instance right after
      // this constructor returns.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block that creates the default instance, which then calls
     * initFields; no builder or stream is involved.
     */
    private ConfigQueryResponseInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final ConfigQueryResponseInfo defaultInstance;
    public static ConfigQueryResponseInfo getDefaultInstance() {
      return defaultInstance;
    }

    public ConfigQueryResponseInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds fields with unrecognised tags so that writeTo can emit them again unchanged.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one message from the stream. Each tag is (field number << 3) | wire type, so 8 is
     * field 1 as a varint, 16 is field 2 as a varint, 26 (3<<3|2) is field 3 length-delimited, and
     * 34 is field 4 length-delimited; a tag of 0 means the input is exhausted.
     */
    private ConfigQueryResponseInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Sets defaults first so that fields missing from the input read as 0, empty bytes or an
      // empty string.
      initFields();
      UnknownFieldSet.Builder unknownFields =
              UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Any other tag is stored in unknownFields; parseUnknownField returns false for an
              // end-group tag, which ends the loop.
              if (!parseUnknownField(
                      input,
                      unknownFields,
                      extensionRegistry,
                      tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // The presence bit is set even when the value read equals the default, so hasArgId
              // reports true and the field is written out again.
              bitField0_ |= 0x00000001;
              argId_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              intValue_ = input.readInt32();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              arrValue_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              // Keeps the raw bytes without decoding them; invalid UTF-8 does not fail the parse,
              // and decoding is deferred to getStrValue.
              strValue_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches whatever was read so far, which lets Builder.mergeFrom keep the partial data
        // before rethrowing.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is rethrown as a protocol buffer exception that also carries the
        // partial message.
        throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so the final unknownFields field is always assigned
        // before the constructor exits.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
      // Filled in by the assigner in the outer static block; it is null if that block has not yet
      // run.
      return ConfigQueryResponse.internal_static_protobuf_ConfigQueryResponseInfo_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
      return ConfigQueryResponse.internal_static_protobuf_ConfigQueryResponseInfo_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      ConfigQueryResponseInfo.class, Builder.class);
    }

    /**
     * Creates messages through the stream constructor without checking required fields;
     * AbstractParser's parseFrom methods perform that check afterwards and throw if argId is
     * missing.
     */
    public static Parser<ConfigQueryResponseInfo> PARSER =
            new AbstractParser<ConfigQueryResponseInfo>() {
              public ConfigQueryResponseInfo parsePartialFrom(
                      CodedInputStream input,
                      ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                return new ConfigQueryResponseInfo(input, extensionRegistry);
              }
            };

    @Override
    public Parser<ConfigQueryResponseInfo> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 argId, 0x2 intValue, 0x4 arrValue, 0x8 strValue; for example, a message
     * with only argId and strValue present holds 0x9.
     */
    private int bitField0_;
    public static final int ARGID_FIELD_NUMBER = 1;
    private int argId_;
    /**
     * <code>required int32 argId = 1;</code>
     */
    public boolean hasArgId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required int32 argId = 1;</code>
     */
    public int getArgId() {
      // Returns 0 when the field is absent, so only hasArgId tells an explicit 0 apart from a
      // missing value.
      return argId_;
    }

    public static final int INTVALUE_FIELD_NUMBER = 2;
    private int intValue_;
    /**
     * <code>optional int32 intValue = 2;</code>
     */
    public boolean hasIntValue() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int32 intValue = 2;</code>
     */
    public int getIntValue() {
      return intValue_;
    }

    public static final int ARRVALUE_FIELD_NUMBER = 3;
    private ByteString arrValue_;
    /**
     * <code>optional bytes arrValue = 3;</code>
     */
    public boolean hasArrValue() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional bytes arrValue = 3;</code>
     */
    public ByteString getArrValue() {
      return arrValue_;
    }

    public static final int STRVALUE_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a ByteString; the two getters below convert between the forms and
     * cache the result.
     */
    private Object strValue_;
    /**
     * <code>optional string strValue = 4;</code>
     */
    public boolean hasStrValue() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string strValue = 4;</code>
     */
    public String getStrValue() {
      // Decodes the bytes on first use and caches the String only when the bytes are valid UTF-8,
      // so that invalid input keeps its original bytes for getStrValueBytes and writeTo.
      Object ref = strValue_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          strValue_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string strValue = 4;</code>
     */
    public ByteString
    getStrValueBytes() {
      // Encodes a cached String once and then stores the bytes in its place; writeTo and
      // getSerializedSize both read the string through this method.
      Object ref = strValue_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8(
                        (String) ref);
        strValue_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      argId_ = 0;
      intValue_ = 0;
      arrValue_ = ByteString.EMPTY;
      strValue_ = "";
    }
    /**
     * -1 means not yet checked, 0 means a required field is missing, and 1 means the message is
     * complete.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // argId is the only required field, so this single check decides the result.
      if (!hasArgId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
      // Called for its side effect of filling memoizedSerializedSize before any output is written;
      // its return value is discarded.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, argId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, intValue_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, arrValue_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Writes the UTF-8 bytes, which may swap the cached String for a ByteString.
        output.writeBytes(4, getStrValueBytes());
      }
      // Unknown fields come last so that data from unrecognised tags survives a parse-and-write
      // round trip.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed. Field values do not change after construction, so the first
     * result is reused on every later call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // For example, argId 5 costs 2 bytes (one tag byte plus one varint byte), while a negative
        // argId costs 11 because a negative int32 is encoded as a 10-byte varint.
        size += CodedOutputStream
                .computeInt32Size(1, argId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
                .computeInt32Size(2, intValue_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
                .computeBytesSize(3, arrValue_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
                .computeBytesSize(4, getStrValueBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
      // Delegates to GeneratedMessage, which supplies the object that Java serialization writes in
      // place of this instance.
      return super.writeReplace();
    }

    /**
     * Each parseFrom overload hands its input to PARSER and throws if the parsed message lacks
     * argId.
     */
    public static ConfigQueryResponseInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ConfigQueryResponseInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ConfigQueryResponseInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ConfigQueryResponseInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ConfigQueryResponseInfo parseFrom(InputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ConfigQueryResponseInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then only that many bytes; it returns null if the
     * stream is already at its end.
     */
    public static ConfigQueryResponseInfo parseDelimitedFrom(InputStream input)
            throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ConfigQueryResponseInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ConfigQueryResponseInfo parseFrom(
            CodedInputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ConfigQueryResponseInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Only fields present in the prototype, plus its unknown fields, are copied into the new
     * builder.
     */
    public static Builder newBuilder(ConfigQueryResponseInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * The runtime uses this to make a builder nested inside a parent builder, which is then
     * notified through onChanged.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code protobuf.ConfigQueryResponseInfo}
     */
    public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements
            ConfigQueryResponseInfoOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        return ConfigQueryResponse.internal_static_protobuf_ConfigQueryResponseInfo_descriptor;
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
        return ConfigQueryResponse.internal_static_protobuf_ConfigQueryResponseInfo_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ConfigQueryResponseInfo.class, Builder.class);
      }

      // Construct using ConfigQueryResponse.ConfigQueryResponseInfo.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
              BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (ConfigQueryResponseInfo.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * super.clear() resets the unknown fields; each value is then set back to its default and
       * its presence bit is cleared.
       */
      public Builder clear() {
        super.clear();
        argId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        intValue_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        arrValue_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        strValue_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        // Uses buildPartial rather than build, so a builder without argId can still be cloned.
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
      getDescriptorForType() {
        return ConfigQueryResponse.internal_static_protobuf_ConfigQueryResponseInfo_descriptor;
      }

      public ConfigQueryResponseInfo getDefaultInstanceForType() {
        return ConfigQueryResponseInfo.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException when argId has not been set; buildPartial is the way
       * to get a message without that check.
       */
      public ConfigQueryResponseInfo build() {
        ConfigQueryResponseInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value but only the presence bits that are set. For example, a builder with
       * only setIntValue(7) yields bitField0_ 0x2, and its argId_ remains the default 0 because
       * clear and the field initialisers keep unset values at their defaults.
       */
      public ConfigQueryResponseInfo buildPartial() {
        ConfigQueryResponseInfo result = new ConfigQueryResponseInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.argId_ = argId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.intValue_ = intValue_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.arrValue_ = arrValue_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        // The reference is shared as it is, whether it currently holds a String or a ByteString.
        result.strValue_ = strValue_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Same-type input takes the field-by-field merge below; any other Message goes to the
       * superclass's descriptor-based merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof ConfigQueryResponseInfo) {
          return mergeFrom((ConfigQueryResponseInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ConfigQueryResponseInfo other) {
        // The default instance has no present fields and an empty unknown set, so merging it
        // changes nothing.
        if (other == ConfigQueryResponseInfo.getDefaultInstance()) return this;
        // Present fields in other overwrite this builder's values, and absent ones leave them
        // alone. For example, a builder with argId 3 merged with a message holding only intValue 9
        // ends with argId 3 and intValue 9.
        if (other.hasArgId()) {
          setArgId(other.getArgId());
        }
        if (other.hasIntValue()) {
          setIntValue(other.getIntValue());
        }
        if (other.hasArrValue()) {
          setArrValue(other.getArrValue());
        }
        if (other.hasStrValue()) {
          // Copies the stored form directly, so no UTF-8 decoding or encoding happens during a
          // merge.
          bitField0_ |= 0x00000008;
          strValue_ = other.strValue_;
          onChanged();
        }
        // Unknown fields from other are added to those already in this builder.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Not memoized, unlike the message version, because the builder's fields can still change
       * between calls.
       */
      public final boolean isInitialized() {
        if (!hasArgId()) {

          return false;
        }
        return true;
      }

      /**
       * If parsing fails, the finally block merges the fields read before the error and then the
       * exception is rethrown, so the builder keeps that partial data.
       */
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        ConfigQueryResponseInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ConfigQueryResponseInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Uses the same bit layout as the message's bitField0_, which buildPartial relies on when it
       * copies bits across.
       */
      private int bitField0_;

      private int argId_ ;
      /**
       * <code>required int32 argId = 1;</code>
       */
      public boolean hasArgId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required int32 argId = 1;</code>
       */
      public int getArgId() {
        return argId_;
      }
      /**
       * <code>required int32 argId = 1;</code>
       */
      public Builder setArgId(int value) {
        bitField0_ |= 0x00000001;
        argId_ = value;
        // onChanged notifies a parent builder, if there is one, that this builder was modified.
        onChanged();
        return this;
      }
      /**
       * <code>required int32 argId = 1;</code>
       */
      public Builder clearArgId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        argId_ = 0;
        onChanged();
        return this;
      }

      private int intValue_ ;
      /**
       * <code>optional int32 intValue = 2;</code>
       */
      public boolean hasIntValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int32 intValue = 2;</code>
       */
      public int getIntValue() {
        return intValue_;
      }
      /**
       * <code>optional int32 intValue = 2;</code>
       */
      public Builder setIntValue(int value) {
        bitField0_ |= 0x00000002;
        intValue_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 intValue = 2;</code>
       */
      public Builder clearIntValue() {
        bitField0_ = (bitField0_ & ~0x00000002);
        intValue_ = 0;
        onChanged();
        return this;
      }

      private ByteString arrValue_ = ByteString.EMPTY;
      /**
       * <code>optional bytes arrValue = 3;</code>
       */
      public boolean hasArrValue() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional bytes arrValue = 3;</code>
       */
      public ByteString getArrValue() {
        return arrValue_;
      }
      /**
       * <code>optional bytes arrValue = 3;</code>
       */
      public Builder setArrValue(ByteString value) {
        // Null is rejected; an absent field is expressed with clearArrValue instead.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        arrValue_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bytes arrValue = 3;</code>
       */
      public Builder clearArrValue() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Restores the default instance's value, which initFields set to ByteString.EMPTY.
        arrValue_ = getDefaultInstance().getArrValue();
        onChanged();
        return this;
      }

      private Object strValue_ = "";
      /**
       * <code>optional string strValue = 4;</code>
       */
      public boolean hasStrValue() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional string strValue = 4;</code>
       */
      public String getStrValue() {
        Object ref = strValue_;
        // Caches the decoded String without checking whether the bytes were valid UTF-8, so a
        // later getStrValueBytes call re-encodes that String rather than returning the original
        // bytes.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          strValue_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string strValue = 4;</code>
       */
      public ByteString
      getStrValueBytes() {
        Object ref = strValue_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          strValue_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string strValue = 4;</code>
       */
      public Builder setStrValue(
              String value) {
        // Null is rejected; clearStrValue removes the value and clears its presence bit.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        strValue_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string strValue = 4;</code>
       */
      public Builder clearStrValue() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Resets to the default instance's value, the empty string set by initFields.
        strValue_ = getDefaultInstance().getStrValue();
        onChanged();
        return this;
      }
      /**
       * <code>optional string strValue = 4;</code>
       */
      public Builder setStrValueBytes(
              ByteString value) {
        // Stores the bytes without UTF-8 validation; they are decoded only when read as a String.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        strValue_ = value;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:protobuf.ConfigQueryResponseInfo)
    }

    static {
      // With the noInit constructor every presence bit is 0, so the default instance reports each
      // field as absent and holds only default values.
      defaultInstance = new ConfigQueryResponseInfo(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:protobuf.ConfigQueryResponseInfo)
  }

  /**
   * Both fields stay null until the outer static block below has run its assigner.
   */
  private static Descriptors.Descriptor
          internal_static_protobuf_ConfigQueryResponseInfo_descriptor;
  private static
  GeneratedMessage.FieldAccessorTable
          internal_static_protobuf_ConfigQueryResponseInfo_fieldAccessorTable;

  public static Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
          descriptor;
  static {
    // Serialized schema data for this message type, passed unchanged to the descriptor builder
    // below.
    String[] descriptorData = {
            "\n\031ConfigQueryResponse.proto\022\010protobuf\"^\n" +
                    "\027ConfigQueryResponseInfo\022\r\n\005argId\030\001 \002(\005\022" +
                    "\020\n\010intValue\030\002 \001(\005\022\020\n\010arrValue\030\003 \001(\014\022\020\n\010s" +
                    "trValue\030\004 \001(\tBD\n-cn.ralremex.common.wisdomi" +
                    "Key.entity.protobufB\023ConfigQueryResponse"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
              // Called once the file descriptor is built. It stores that descriptor, takes the
              // only message type at index 0 and builds the accessor table, whose camel-case names
              // must match the has/get/set method names used by reflection. Returning null means
              // there is no extension registry to fill.
              public ExtensionRegistry assignDescriptors(
                      Descriptors.FileDescriptor root) {
                descriptor = root;
                internal_static_protobuf_ConfigQueryResponseInfo_descriptor =
                        getDescriptor().getMessageTypes().get(0);
                internal_static_protobuf_ConfigQueryResponseInfo_fieldAccessorTable = new
                        GeneratedMessage.FieldAccessorTable(
                        internal_static_protobuf_ConfigQueryResponseInfo_descriptor,
                        new String[] { "ArgId", "IntValue", "ArrValue", "StrValue", });
                return null;
              }
            };
    // The dependency array is empty because the schema refers to no other descriptor files.
    Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                    new Descriptors.FileDescriptor[] {
                    }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
