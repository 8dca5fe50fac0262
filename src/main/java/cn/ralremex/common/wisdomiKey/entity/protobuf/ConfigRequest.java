/*
 * Defines a protocol buffer message carrying a required integer argId, an optional integer, an
 * optional byte array and an optional UTF-8 string, together with its parser and builder. Incoming
 * bytes go through PARSER into the stream constructor, which stores each known field and sets a
 * presence bit in bitField0_. Builder gathers values through setters, and buildPartial copies them
 * and their presence bits into a new instance that is not changed afterwards. The static block at
 * the end must run before any descriptor or reflection access, because it fills the descriptor
 * fields that getDescriptor and internalGetFieldAccessorTable return. A message counts as
 * initialized only when argId is present.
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

/**
 * Holder class that cannot be instantiated; it only groups the message type with its descriptor
 * state.
 */
public final class ConfigRequest {
  private ConfigRequest() {}
  /**
   * Does nothing, because the message type declares no extensions, so any registry passed in is
   * left unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read view shared by the message and its Builder, so callers can read fields from either
   * without knowing which one they have.
   */
  public interface ConfigRequestInfoOrBuilder
      extends MessageOrBuilder {
    boolean hasArgId();
    int getArgId();
    boolean hasIntValue();
    int getIntValue();
    boolean hasArrValue();
    ByteString getArrValue();
    boolean hasStrValue();
    String getStrValue();
    ByteString
        getStrValueBytes();
  }
  /**
   * Message instances keep their field values from construction on; only the lazy string form in
   * strValue_ is swapped by the getters.
   */
  public static final class ConfigRequestInfo extends
      GeneratedMessage
      implements ConfigRequestInfoOrBuilder {
    private ConfigRequestInfo(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance, whose fields are filled in afterwards by initFields in
     * the static block.
     */
    private ConfigRequestInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty instance; Builder.mergeFrom checks for it by identity and returns early.
     */
    private static final ConfigRequestInfo defaultInstance;
    public static ConfigRequestInfo getDefaultInstance() {
      return defaultInstance;
    }

    public ConfigRequestInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags until readTag returns 0 at end of input. Each tag is the field number shifted
     * left three bits, combined with the wire type. For example 8 is field 1 as a varint, and 26
     * is field 3 as length-delimited. Unrecognized tags are kept in the unknown field set.
     * parseUnknownField returns false on an end-group tag, which also stops the loop.
     */
    private ConfigRequestInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets defaults first, so fields absent from the input read as 0 or empty instead of null.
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
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // If a field number repeats in the input, the later value overwrites the earlier
              // one, and the presence bit stays set.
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
              // Keeps the raw bytes; the conversion to String happens lazily in getStrValue.
              strValue_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message, so Builder.mergeFrom can still merge the fields read
        // before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is rethrown as a protocol buffer exception that carries the same
        // partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs even on failure, so the unfinished message handed out with the exception has its
        // unknown fields in place.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ConfigRequest.internal_static_protobuf_ConfigRequestInfo_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ConfigRequest.internal_static_protobuf_ConfigRequestInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ConfigRequestInfo.class, Builder.class);
    }

    /**
     * Every static parseFrom overload and Builder.mergeFrom(CodedInputStream, ...) go through this
     * parser.
     */
    public static Parser<ConfigRequestInfo> PARSER =
        new AbstractParser<ConfigRequestInfo>() {
      public ConfigRequestInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ConfigRequestInfo(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ConfigRequestInfo> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 argId, 0x2 intValue, 0x4 arrValue, 0x8 strValue. When a bit is clear, the
     * getter returns the initFields default.
     */
    private int bitField0_;
    public static final int ARGID_FIELD_NUMBER = 1;
    private int argId_;
    public boolean hasArgId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getArgId() {
      return argId_;
    }

    public static final int INTVALUE_FIELD_NUMBER = 2;
    private int intValue_;
    public boolean hasIntValue() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getIntValue() {
      return intValue_;
    }

    public static final int ARRVALUE_FIELD_NUMBER = 3;
    private ByteString arrValue_;
    public boolean hasArrValue() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public ByteString getArrValue() {
      return arrValue_;
    }

    public static final int STRVALUE_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a ByteString, depending on which form was last requested.
     */
    private Object strValue_;
    public boolean hasStrValue() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Replaces the stored bytes with the decoded String only when they are valid UTF-8. Invalid
     * bytes therefore stay as they arrived, and getStrValueBytes returns them unchanged for
     * re-serialization.
     */
    public String getStrValue() {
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
     * Caches the UTF-8 encoding, so getSerializedSize and writeTo encode the string only once.
     */
    public ByteString
        getStrValueBytes() {
      Object ref = strValue_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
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
     * Tri-state cache: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      // argId is the only field checked; the other three may be absent.
      if (!hasArgId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills memoizedSerializedSize before any bytes are written; the returned value is not
      // needed here.
      getSerializedSize();
      // Presence, not value, decides what is written. An intValue explicitly set to 0 still goes
      // out as tag 16 followed by one zero byte, while an unset one produces nothing.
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
        output.writeBytes(4, getStrValueBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * The cached size stays valid because no field changes after construction. Example: a message
     * with only argId = 5 has size 2, one tag byte plus one varint byte. A negative int32 takes 10
     * value bytes, because it is sign-extended to 64 bits.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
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
    /**
     * Hands Java serialization the superclass's replacement object instead of this instance.
     */
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * These overloads use the library parser's checked path, which throws when the parsed message
     * lacks argId; parsePartialFrom skips that check.
     */
    public static ConfigRequestInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ConfigRequestInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ConfigRequestInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ConfigRequestInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ConfigRequestInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ConfigRequestInfo parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes. At a clean end of stream before
     * the prefix, the result is null instead of an exception.
     */
    public static ConfigRequestInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ConfigRequestInfo parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ConfigRequestInfo parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ConfigRequestInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields whose presence bits are set in the prototype, plus its unknown
     * fields.
     */
    public static Builder newBuilder(ConfigRequestInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of ConfigRequestInfo. Setters set the matching presence bit and call
     * onChanged so a parent builder learns of the edit.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements ConfigRequestInfoOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ConfigRequest.internal_static_protobuf_ConfigRequestInfo_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ConfigRequest.internal_static_protobuf_ConfigRequestInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ConfigRequestInfo.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Has nothing to force, because the message has no message-typed fields.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets each value to its default and clears its presence bit, so has methods report false
       * afterwards.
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

      /**
       * Goes through buildPartial, so a builder still missing argId can be cloned without
       * throwing.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ConfigRequest.internal_static_protobuf_ConfigRequestInfo_descriptor;
      }

      public ConfigRequestInfo getDefaultInstanceForType() {
        return ConfigRequestInfo.getDefaultInstance();
      }

      /**
       * Throws when argId is unset; use buildPartial to obtain an incomplete message.
       */
      public ConfigRequestInfo build() {
        ConfigRequestInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whatever the bits say; only to_bitField0_ decides presence in the
       * result. The builder can keep being edited afterwards, because the copied String and
       * ByteString values are immutable.
       */
      public ConfigRequestInfo buildPartial() {
        ConfigRequestInfo result = new ConfigRequestInfo(this);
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
        result.strValue_ = strValue_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof ConfigRequestInfo) {
          return mergeFrom((ConfigRequestInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ConfigRequestInfo other) {
        // The default instance has no presence bits set, so merging it would change nothing.
        if (other == ConfigRequestInfo.getDefaultInstance()) return this;
        if (other.hasArgId()) {
          setArgId(other.getArgId());
        }
        if (other.hasIntValue()) {
          setIntValue(other.getIntValue());
        }
        if (other.hasArrValue()) {
          setArrValue(other.getArrValue());
        }
        // Copies the stored object directly, keeping whichever String or ByteString form it holds
        // without decoding or encoding it.
        if (other.hasStrValue()) {
          bitField0_ |= 0x00000008;
          strValue_ = other.strValue_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasArgId()) {
          return false;
        }
        return true;
      }

      /**
       * When parsing fails partway, the fields read so far are merged in the finally block, and
       * then the exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ConfigRequestInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ConfigRequestInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Uses the same bit layout as the message's bitField0_, which buildPartial relies on when
       * copying bits.
       */
      private int bitField0_;

      private int argId_ ;
      public boolean hasArgId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getArgId() {
        return argId_;
      }
      public Builder setArgId(int value) {
        bitField0_ |= 0x00000001;
        argId_ = value;
        onChanged();
        return this;
      }
      public Builder clearArgId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        argId_ = 0;
        onChanged();
        return this;
      }

      private int intValue_ ;
      public boolean hasIntValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getIntValue() {
        return intValue_;
      }
      public Builder setIntValue(int value) {
        bitField0_ |= 0x00000002;
        intValue_ = value;
        onChanged();
        return this;
      }
      public Builder clearIntValue() {
        bitField0_ = (bitField0_ & ~0x00000002);
        intValue_ = 0;
        onChanged();
        return this;
      }

      private ByteString arrValue_ = ByteString.EMPTY;
      public boolean hasArrValue() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public ByteString getArrValue() {
        return arrValue_;
      }
      /**
       * A null value is rejected before the presence bit is touched.
       */
      public Builder setArrValue(ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        arrValue_ = value;
        onChanged();
        return this;
      }
      public Builder clearArrValue() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Resets to the default instance's value, which initFields set to an empty ByteString.
        arrValue_ = getDefaultInstance().getArrValue();
        onChanged();
        return this;
      }

      private Object strValue_ = "";
      public boolean hasStrValue() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * Converts stored bytes to a String and keeps that String in place of the bytes.
       */
      public String getStrValue() {
        Object ref = strValue_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          strValue_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getStrValueBytes() {
        Object ref = strValue_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          strValue_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setStrValue(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        strValue_ = value;
        onChanged();
        return this;
      }
      public Builder clearStrValue() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Takes the default instance's value, which initFields set to an empty string.
        strValue_ = getDefaultInstance().getStrValue();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes as given. They are decoded to a String only when getStrValue is called.
       */
      public Builder setStrValueBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        strValue_ = value;
        onChanged();
        return this;
      }

    }

    static {
      // Built with the no-init constructor, then given default values, so every field reads as 0
      // or empty and no presence bit is set.
      defaultInstance = new ConfigRequestInfo(true);
      defaultInstance.initFields();
    }

  }

  /**
   * Both fields are assigned by the assigner in the static block below, and stay null until that
   * block has run.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_protobuf_ConfigRequestInfo_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_protobuf_ConfigRequestInfo_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor, turned into a FileDescriptor with no dependencies by
    // internalBuildGeneratedFileFrom.
    String[] descriptorData = {
      "\n\023ConfigRequest.proto\022\010protobuf\"X\n\021Confi" +
      "gRequestInfo\022\r\n\005argId\030\001 \002(\005\022\020\n\010intValue\030" +
      "\002 \001(\005\022\020\n\010arrValue\030\003 \001(\014\022\020\n\010strValue\030\004 \001(" +
      "\tB>\n-cn.ralremex.common.wisdomiKey.entity.p" +
      "rotobufB\rConfigRequest"
    };
    // Callback that stores the built root descriptor and takes its first message type. It pairs
    // that type with property names, from which the library's reflection resolves accessors such
    // as hasArgId and getArgId. It returns null because there are no extensions to register.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            internal_static_protobuf_ConfigRequestInfo_descriptor =
              getDescriptor().getMessageTypes().get(0);
            internal_static_protobuf_ConfigRequestInfo_fieldAccessorTable = new
              com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                internal_static_protobuf_ConfigRequestInfo_descriptor,
                new String[] { "ArgId", "IntValue", "ArrValue", "StrValue", });
            return null;
          }
        };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
}
