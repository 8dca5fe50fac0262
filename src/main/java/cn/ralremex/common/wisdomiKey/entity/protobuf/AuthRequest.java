/*
 * Defines a protobuf message, AuthRequestInfo, with three required int32 fields, along with its
 * Builder and the file descriptor that reflection needs. Values are staged on a Builder and frozen
 * into an immutable message by build(), which throws if any field is missing. Messages can also be
 * parsed from bytes through PARSER, which all the static parseFrom variants wrap. The message and
 * the Builder both record which fields are set in bitField0_ (0x1 AuthIndex, 0x2 usrId, 0x4 rand),
 * and serialization writes only fields whose bit is set. The outer class's static initializer
 * assigns the descriptor and accessor table, so it must run before any reflective access works.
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
 * Holder for the message type and the file-level descriptor; the private constructor keeps it from
 * being instantiated.
 */
public final class AuthRequest {

	private AuthRequest() {}

	/**
	 * Registers nothing, since no extensions are declared in this file.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {}
	/**
	 * Read-only view shared by the message and its Builder; each hasX reports the field's presence
	 * bit, while getX returns 0 when the field is unset.
	 */
	public interface AuthRequestInfoOrBuilder extends MessageOrBuilder {

		boolean hasAuthIndex();

		int getAuthIndex();

		boolean hasUsrId();

		int getUsrId();

		boolean hasRand();

		int getRand();
	}
	/**
	 * Protobuf type {@code AuthRequestInfo}
	 */
	public static final class AuthRequestInfo extends GeneratedMessage implements AuthRequestInfoOrBuilder {
		/**
		 * Mutable staging area; every setter sets the presence bit and calls onChanged so that a
		 * parent builder, if any, learns of the edit.
		 */
		public static final class Builder extends GeneratedMessage.Builder<AuthRequestInfo.Builder> implements AuthRequestInfoOrBuilder {
			private int authIndex_;
			/**
			 * Presence bits for the staged values, using the same layout as the message's
			 * bitField0_.
			 */
			private int bitField0_;
			private int rand_;
			private int usrId_;

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessage.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private static AuthRequestInfo.Builder create() {
				return new AuthRequestInfo.Builder();
			}

			public final static Descriptors.Descriptor getDescriptor() {
				return AuthRequest.internal_static_protobuf_AuthRequestInfo_descriptor;
			}

			private void maybeForceBuilderInitialization() {
				if (AuthRequestInfo.alwaysUseFieldBuilders) {}
			}

			public AuthRequestInfo build() {
				// buildPartial does not check required fields, so the check happens here; a
				// builder with only usrId set throws instead of returning.
				final AuthRequestInfo result = buildPartial();
				if (!result.isInitialized()) { throw newUninitializedMessageException(result); }
				return result;
			}

			public AuthRequestInfo buildPartial() {
				// Values are copied unconditionally, but a bit is copied only when it is set, so
				// an unset field reaches the message as 0 with its has-method false.
				final AuthRequestInfo result = new AuthRequestInfo(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 1) {
					to_bitField0_ |= 0x00000001;
				}
				result.authIndex_ = authIndex_;
				if ((from_bitField0_ & 0x00000002) == 2) {
					to_bitField0_ |= 0x00000002;
				}
				result.usrId_ = usrId_;
				if ((from_bitField0_ & 0x00000004) == 4) {
					to_bitField0_ |= 0x00000004;
				}
				result.rand_ = rand_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			@Override
			public AuthRequestInfo.Builder mergeFrom(Message other) {
				// A message of this exact type takes the typed fast path; any other message is
				// merged field by field through the descriptor by the superclass.
				if (other instanceof AuthRequestInfo) {
					return mergeFrom((AuthRequestInfo) other);
				}
				super.mergeFrom(other);
				return this;
			}

			public AuthRequestInfo.Builder mergeFrom(AuthRequestInfo other) {
				// Reference check against the shared default instance, which carries no set
				// fields, so merging it would change nothing.
				if (other == AuthRequestInfo.getDefaultInstance()) { return this; }
				// Only fields set on other are copied, and each overwrites the builder's value;
				// fields unset on other keep their current builder values.
				if (other.hasAuthIndex()) {
					setAuthIndex(other.getAuthIndex());
				}
				if (other.hasUsrId()) {
					setUsrId(other.getUsrId());
				}
				if (other.hasRand()) {
					setRand(other.getRand());
				}
				mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			@Override
			public AuthRequestInfo.Builder clear() {
				super.clear();
				authIndex_ = 0;
				// Each value is reset together with its bit, so has-methods report false afterward
				// instead of reporting a set zero.
				bitField0_ = bitField0_ & ~0x00000001;
				usrId_ = 0;
				bitField0_ = bitField0_ & ~0x00000002;
				rand_ = 0;
				bitField0_ = bitField0_ & ~0x00000004;
				return this;
			}

			@Override
			public AuthRequestInfo.Builder clone() {
				// Round-trips through buildPartial rather than build, so a builder missing
				// required fields can still be cloned.
				return AuthRequestInfo.Builder.create().mergeFrom(buildPartial());
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return AuthRequest.internal_static_protobuf_AuthRequestInfo_descriptor;
			}

			@Override
			public AuthRequestInfo getDefaultInstanceForType() {
				return AuthRequestInfo.getDefaultInstance();
			}

			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				// Lazily binds reflective accessors to this Builder class, using the names that
				// the static initializer registered.
				return AuthRequest.internal_static_protobuf_AuthRequestInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(AuthRequestInfo.class, AuthRequestInfo.Builder.class);
			}

			@Override
			public final boolean isInitialized() {
				if (!hasAuthIndex()) { return false; }
				if (!hasUsrId()) { return false; }
				if (!hasRand()) { return false; }
				return true;
			}

			@Override
			public AuthRequestInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				AuthRequestInfo parsedMessage = null;
				try {
					// When parsing fails partway, the finally block still merges whatever was read
					// before the exception propagates, so the builder keeps the partial fields.
					parsedMessage = AuthRequestInfo.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (final InvalidProtocolBufferException e) {
					parsedMessage = (AuthRequestInfo) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			// required int32 AuthIndex = 1;
			@Override
			public boolean hasAuthIndex() {
				// Same mask test the message uses; set and clear must keep the bit and the value
				// in step.
				return (bitField0_ & 0x00000001) == 1;
			}

			@Override
			public int getAuthIndex() {
				return authIndex_;
			}

			public AuthRequestInfo.Builder setAuthIndex(int value) {
				bitField0_ |= 0x00000001;
				authIndex_ = value;
				onChanged();
				return this;
			}

			public AuthRequestInfo.Builder clearAuthIndex() {
				bitField0_ = bitField0_ & ~0x00000001;
				authIndex_ = 0;
				onChanged();
				return this;
			}

			// required int32 usrId = 2;
			@Override
			public boolean hasUsrId() {
				return (bitField0_ & 0x00000002) == 2;
			}

			@Override
			public int getUsrId() {
				return usrId_;
			}

			public AuthRequestInfo.Builder setUsrId(int value) {
				bitField0_ |= 0x00000002;
				usrId_ = value;
				onChanged();
				return this;
			}

			public AuthRequestInfo.Builder clearUsrId() {
				bitField0_ = bitField0_ & ~0x00000002;
				usrId_ = 0;
				onChanged();
				return this;
			}

			// required int32 rand = 3;
			@Override
			public boolean hasRand() {
				return (bitField0_ & 0x00000004) == 4;
			}

			@Override
			public int getRand() {
				return rand_;
			}

			public AuthRequestInfo.Builder setRand(int value) {
				bitField0_ |= 0x00000004;
				rand_ = value;
				onChanged();
				return this;
			}

			public AuthRequestInfo.Builder clearRand() {
				bitField0_ = bitField0_ & ~0x00000004;
				rand_ = 0;
				onChanged();
				return this;
			}
		}

		private static final long serialVersionUID = 0L;

		public final static int AUTHINDEX_FIELD_NUMBER = 1;

		public final static int USRID_FIELD_NUMBER = 2;

		public final static int RAND_FIELD_NUMBER = 3;

		/**
		 * Built without reading input; its fields are zeroed by the static block below, and it is
		 * the object that mergeFrom compares against by reference.
		 */
		private static final AuthRequestInfo defaultInstance = new AuthRequestInfo(true);

		/**
		 * Every static parse method funnels into the parsing constructor through this parser.
		 */
		public static Parser<AuthRequestInfo> PARSER = new AbstractParser<AuthRequestInfo>() {
    @Override
			public AuthRequestInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new AuthRequestInfo(input, extensionRegistry);
			}
		};

		static {
			defaultInstance.initFields();
		}

		public final static AuthRequestInfo getDefaultInstance() {
			return AuthRequestInfo.defaultInstance;
		}

		private int bitField0_;

		private int authIndex_;

		private final UnknownFieldSet unknownFields;

		private int usrId_;

		/**
		 * Caches isInitialized: -1 not yet computed, 0 false, 1 true; this is valid because the
		 * message does not change after construction.
		 */
		private byte memoizedIsInitialized = -1;

		private int rand_;

		/**
		 * -1 means not yet computed; getSerializedSize fills it on first call.
		 */
		private int memoizedSerializedSize = -1;

		/**
		 * Skips initFields and uses the empty unknown-field set; used only for the default
		 * instance.
		 */
		private AuthRequestInfo(boolean noInit) {
			unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		/**
		 * Reads tags until end of input, setting a presence bit for each known field it finds; a
		 * field that appears twice keeps its last value.
		 */
		private AuthRequestInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			boolean done = false;
			try {
				while (!done) {
					// readTag returns 0 at end of input, which ends the loop.
					final int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default:
							// Unrecognized fields are kept in unknownFields so that writeTo can
							// emit them again; a false return, such as at an end-group tag, stops
							// parsing.
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								done = true;
							}
							break;
						// A tag is the field number shifted left by 3 plus the wire type, so field
						// 1 as varint is (1<<3)|0 = 8, field 2 is 16 and field 3 is 24.
						case 8:
							bitField0_ |= 0x00000001;
							authIndex_ = input.readInt32();
							break;
						case 16:
							bitField0_ |= 0x00000002;
							usrId_ = input.readInt32();
							break;
						case 24:
							bitField0_ |= 0x00000004;
							rand_ = input.readInt32();
							break;
					}
				}
			} catch (final InvalidProtocolBufferException e) {
				// Attaches this partially filled message so that callers such as Builder.mergeFrom
				// can recover the fields read so far.
				throw e.setUnfinishedMessage(this);
			} catch (final IOException e) {
				// Plain I/O failures are rewrapped so that the constructor throws only
				// InvalidProtocolBufferException.
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Runs on failure too, so an unfinished message still has a usable unknown-field
				// set.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		private AuthRequestInfo(GeneratedMessage.Builder<?> builder) {
			super(builder);
			// Takes the builder's unknown fields so that they survive build and are written out
			// again.
			unknownFields = builder.getUnknownFields();
		}

		public final static Descriptors.Descriptor getDescriptor() {
			return AuthRequest.internal_static_protobuf_AuthRequestInfo_descriptor;
		}

		public static AuthRequestInfo.Builder newBuilder() {
			return AuthRequestInfo.Builder.create();
		}

		public static AuthRequestInfo.Builder newBuilder(AuthRequestInfo prototype) {
			return AuthRequestInfo.newBuilder().mergeFrom(prototype);
		}

		/**
		 * Expects a varint length prefix before the message bytes, which allows several messages
		 * to be read from one stream.
		 */
		public static AuthRequestInfo parseDelimitedFrom(InputStream input) throws IOException {
			return AuthRequestInfo.PARSER.parseDelimitedFrom(input);
		}

		public static AuthRequestInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return AuthRequestInfo.PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static AuthRequestInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return AuthRequestInfo.PARSER.parseFrom(data);
		}

		public static AuthRequestInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return AuthRequestInfo.PARSER.parseFrom(data, extensionRegistry);
		}

		public static AuthRequestInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return AuthRequestInfo.PARSER.parseFrom(data);
		}

		public static AuthRequestInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return AuthRequestInfo.PARSER.parseFrom(data, extensionRegistry);
		}

		public static AuthRequestInfo parseFrom(CodedInputStream input) throws IOException {
			return AuthRequestInfo.PARSER.parseFrom(input);
		}

		public static AuthRequestInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return AuthRequestInfo.PARSER.parseFrom(input, extensionRegistry);
		}

		public static AuthRequestInfo parseFrom(InputStream input) throws IOException {
			return AuthRequestInfo.PARSER.parseFrom(input);
		}

		public static AuthRequestInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return AuthRequestInfo.PARSER.parseFrom(input, extensionRegistry);
		}

		@Override
		public AuthRequestInfo getDefaultInstanceForType() {
			return AuthRequestInfo.defaultInstance;
		}

		@Override
		public Parser<AuthRequestInfo> getParserForType() {
			return PARSER;
		}

		public int getRand() {
			return rand_;
		}

		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			// The message is immutable, so a size computed once stays correct.
			if (size != -1) { return size; }
			size = 0;
			if ((bitField0_ & 0x00000001) == 1) {
				// Each set field costs a 1-byte tag plus its varint: AuthIndex=5 adds 2 bytes,
				// usrId=300 adds 3, and a negative rand such as -1 adds 11 because negative int32
				// values take 10 varint bytes, for a total of 16 plus any unknown fields.
				size += CodedOutputStream.computeInt32Size(1, authIndex_);
			}
			if ((bitField0_ & 0x00000002) == 2) {
				size += CodedOutputStream.computeInt32Size(2, usrId_);
			}
			if ((bitField0_ & 0x00000004) == 4) {
				size += CodedOutputStream.computeInt32Size(3, rand_);
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public int getUsrId() {
			return usrId_;
		}

		public boolean hasAuthIndex() {
			return (bitField0_ & 0x00000001) == 1;
		}

		public int getAuthIndex() {
			return authIndex_;
		}

		private void initFields() {
			authIndex_ = 0;
			usrId_ = 0;
			rand_ = 0;
		}

		public boolean hasRand() {
			return (bitField0_ & 0x00000004) == 4;
		}

		public boolean hasUsrId() {
			return (bitField0_ & 0x00000002) == 2;
		}

		@Override
		public final boolean isInitialized() {
			// The checks run once and their outcome is cached; the message returns false if any of
			// the three bits is missing.
			final byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1) { return isInitialized == 1; }

			if (!hasAuthIndex()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasUsrId()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasRand()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		@Override
		public AuthRequestInfo.Builder newBuilderForType() {
			return AuthRequestInfo.newBuilder();
		}

		@Override
		public AuthRequestInfo.Builder toBuilder() {
			return AuthRequestInfo.newBuilder(this);
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			// Fills the size cache before writing; fields are then written in order 1, 2, 3,
			// matching the size computation.
			getSerializedSize();
			if ((bitField0_ & 0x00000001) == 1) {
				output.writeInt32(1, authIndex_);
			}
			if ((bitField0_ & 0x00000002) == 2) {
				output.writeInt32(2, usrId_);
			}
			if ((bitField0_ & 0x00000004) == 4) {
				output.writeInt32(3, rand_);
			}
			// Unknown fields go last, so bytes from a newer sender pass through unchanged.
			getUnknownFields().writeTo(output);
		}

		@Override
		protected AuthRequestInfo.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
			// A builder tied to a parent reports its edits to that parent through onChanged.
			final AuthRequestInfo.Builder builder = new AuthRequestInfo.Builder(parent);
			return builder;
		}

		@Override
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return AuthRequest.internal_static_protobuf_AuthRequestInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(AuthRequestInfo.class, AuthRequestInfo.Builder.class);
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

	}

	private static Descriptors.Descriptor internal_static_protobuf_AuthRequestInfo_descriptor;

	private static GeneratedMessage.FieldAccessorTable internal_static_protobuf_AuthRequestInfo_fieldAccessorTable;

	private static Descriptors.FileDescriptor descriptor;

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}
	static {
		// Serialized file descriptor split across string literals; its bytes must stay exact,
		// because the build call below parses them.
		final
		String[] descriptorData = { "\n\021AuthRequest.proto\022\010protobuf\"A\n\017AuthReques"
		+ "tInfo\022\021\n\tAuthIndex\030\001 \002(\005\022\r\n\005usrId\030\002 \002(\005\022\f"
		+ "\n\004rand\030\003 \002(\005B<\n-cn.ralremex.common.wisdomiKe"
		+ "y.entity.protobufB\013AuthRequest" };

		final com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
    public com.google.protobuf.ExtensionRegistry assignDescriptors(
			final Descriptors.FileDescriptor root) {
				descriptor = root;
				// The file declares a single message type, so index 0 is AuthRequestInfo.
				internal_static_protobuf_AuthRequestInfo_descriptor = AuthRequest.getDescriptor().getMessageTypes().get(0);
				internal_static_protobuf_AuthRequestInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				AuthRequest.internal_static_protobuf_AuthRequestInfo_descriptor,
				new String[] { "AuthIndex", "UsrId", "Rand" });
				// Returns null because no extensions need registering.
				return null;
			}
		};
		// Builds the descriptor with no dependency files, then calls the assigner to fill in the
		// static fields above.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {}, assigner);
	}

}
