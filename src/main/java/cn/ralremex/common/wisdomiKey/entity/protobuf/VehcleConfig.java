/*
 * Defines a protocol-buffers message, VehcleConfigInfo, with 49 optional fields: 36 unsigned
 * 32-bit integers and 13 byte strings. It also holds the code that reads the message from the wire
 * format and writes it back. Input goes from the static parseFrom and parseDelimitedFrom helpers
 * through PARSER into the private parsing constructor, and output leaves through writeTo after
 * getSerializedSize has filled its size cache. Two int masks record which fields are present, one
 * bit per field: bitField0_ covers fields 1 to 32 and bitField1_ covers 33 to 49. The parse, has,
 * size, write, build and merge paths all use the same bit for a given field. Messages are
 * assembled in the nested Builder, and the outer static block builds the file descriptor and the
 * reflection accessor table that both classes return.
 */
package cn.ralremex.common.wisdomiKey.entity.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.ObjectStreamException;

/**
 * Holder class that can't be instantiated; it carries the static descriptor state and nests the
 * message type, its read interface and its Builder.
 */
public final class VehcleConfig {
	
	private VehcleConfig() {}
	/**
	 * Leaves the registry unchanged, so passing the result to a parser makes no difference to how
	 * this message is read.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
    }
	/**
	 * Read-only view shared by the message and its Builder, so callers can read either through one
	 * type. Each field has a has method, which reports its presence bit, and a get method, which
	 * returns 0 or ByteString.EMPTY when the field is absent.
	 */
	public interface VehcleConfigInfoOrBuilder
			extends com.google.protobuf.MessageOrBuilder {

		/**
		 * The uint32 values come back as Java ints, so wire values above 2147483647 read as
		 * negative numbers; for example 4294967295 reads as -1.
		 */
		boolean hasCan2Baud();
		int getCan2Baud();

		boolean hasDataSwt();
		int getDataSwt();

		boolean hasCfgSwt();
		int getCfgSwt();


		/**
		 * On both implementations these byte-string getters return a non-null value, because
		 * defaults are ByteString.EMPTY, parsing stores what readBytes returns, and the Builder
		 * setters reject null.
		 */
		boolean hasCan1List();
		com.google.protobuf.ByteString getCan1List();
		boolean hasCan2List();
		com.google.protobuf.ByteString getCan2List();
		boolean hasCan1CmdList();
		com.google.protobuf.ByteString getCan1CmdList();
		boolean hasCan2CmdList();
		com.google.protobuf.ByteString getCan2CmdList();

		/**
		 * Fields 8 to 13, all uint32, with wire tags 64, 72, 80, 88, 96 and 104.
		 */
		boolean hasFlDoorDet();
		int getFlDoorDet();
		boolean hasFrDoorDet();
		int getFrDoorDet();
		boolean hasBlDoorDet();
		int getBlDoorDet();
		boolean hasBrDoorDet();
		int getBrDoorDet();
		boolean hasEngDoorDet();
		int getEngDoorDet();
		boolean hasBakDoorDet();
		int getBakDoorDet();

		/**
		 * Fields 14 to 17, uint32; field 16 is the first whose tag (128) needs two varint bytes.
		 */
		boolean hasFlLockDet();
		int getFlLockDet();
		boolean hasFrLockDet();
		int getFrLockDet();
		boolean hasBlLockDet();
		int getBlLockDet();
		boolean hasBrLockDet();
		int getBrLockDet();

		/**
		 * Fields 18 to 20, uint32, with presence bits 0x20000, 0x40000 and 0x80000 in bitField0_.
		 */
		boolean hasOnDet();
		int getOnDet();
		boolean hasAccDet();
		int getAccDet();
		boolean hasStartStop();
		int getStartStop();

		boolean hasAntiDet();
		int getAntiDet();
		boolean hasUnantiDet();
		int getUnantiDet();

		/**
		 * Fields 23 and 24; the H in getHBreakDet comes from the field name h_break_det in the
		 * field accessor table.
		 */
		boolean hasBreakDet();
		int getBreakDet();
		boolean hasHBreakDet();
		int getHBreakDet();


		boolean hasLightDet();
		int getLightDet();

		/**
		 * Fields 26 to 31 come in Det and Zoom pairs, all uint32, sharing the upper bits of
		 * bitField0_ from 0x02000000 to 0x40000000.
		 */
		boolean hasSpeedDet();
		int getSpeedDet();
		boolean hasSpeedZoom();
		int getSpeedZoom();

		boolean hasEngSpdDet();
		int getEngSpdDet();
		boolean hasEngSpdZoom();
		int getEngSpdZoom();

		boolean hasOdoDet();
		int getOdoDet();
		boolean hasOdoZoom();
		int getOdoZoom();

		/**
		 * Field 32 is the last field tracked in bitField0_, and field 33 is the first tracked in
		 * bitField1_.
		 */
		boolean hasMainBeltDet();
		int getMainBeltDet();
		boolean hasCusBeltDet();
		int getCusBeltDet();

		boolean hasFuelDet();
		int getFuelDet();
		boolean hasFuelZoom();
		int getFuelZoom();

		boolean hasAcDet();
		int getAcDet();

		boolean hasGearPDet();
		int getGearPDet();
		boolean hasGearNDet();
		int getGearNDet();
		boolean hasGearRDet();
		int getGearRDet();
		boolean hasGearDDet();
		int getGearDDet();

		/**
		 * Fields 41 to 49 are byte strings sent as length-delimited values, with tags 330 through
		 * 394 in steps of 8.
		 */
		boolean hasCmdUnantiWakeup();
		com.google.protobuf.ByteString getCmdUnantiWakeup();
		boolean hasCmdUnanti();
		com.google.protobuf.ByteString getCmdUnanti();
		boolean hasCmdUnlock();
		com.google.protobuf.ByteString getCmdUnlock();
		boolean hasCmdAnti();
		com.google.protobuf.ByteString getCmdAnti();
		boolean hasCmdLock();
		com.google.protobuf.ByteString getCmdLock();
		boolean hasCmdUpwin();
		com.google.protobuf.ByteString getCmdUpwin();
		boolean hasCmdGetful();
		com.google.protobuf.ByteString getCmdGetful();
		boolean hasCmdGetodo();
		com.google.protobuf.ByteString getCmdGetodo();
		boolean hasCmdOpenTrunk();
		com.google.protobuf.ByteString getCmdOpenTrunk();
	}

	/**
	 * Immutable message object. It can only come from the parsing constructor, from
	 * Builder.buildPartial, or from the default instance, because every constructor is private.
	 * Nothing in the class changes its fields or masks after it is returned, which is what keeps
	 * the cached size and initialization results valid for the life of the object.
	 */
	public static final class VehcleConfigInfo extends
			com.google.protobuf.GeneratedMessage implements
			VehcleConfigInfoOrBuilder {

		/**
		 * Used only by buildPartial. The base constructor receives the builder, and the builder's
		 * unknown fields are carried over here; buildPartial then assigns every field value and
		 * both masks directly.
		 */
		private VehcleConfigInfo(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}
		/**
		 * Used once, for the default instance. It assigns no field, so initFields must follow;
		 * otherwise the byte-string fields would stay null.
		 */
		private VehcleConfigInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

		/**
		 * Shared instance with no field present. It is assigned in the static block at the end of
		 * this class, and Builder.mergeFrom compares against it by identity so that merging it can
		 * be skipped.
		 */
		private static final VehcleConfigInfo defaultInstance;
		public static VehcleConfigInfo getDefaultInstance() {
			return defaultInstance;
		}

		/**
		 * Returns the same shared default instance as the static getter, for code that only holds
		 * an instance.
		 */
		public VehcleConfigInfo getDefaultInstanceForType() {
			return defaultInstance;
		}
		/**
		 * Holds every tag this class has no case for. Re-serializing the message writes those tags
		 * back out, and getSerializedSize counts them, so data from a wider schema survives a read
		 * and write.
		 */
		private final UnknownFieldSet unknownFields;
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}
		/**
		 * Reads tag and value pairs until readTag returns 0 or an end-group tag stops
		 * parseUnknownField. Each tag is (field number << 3) | wire type. Varint fields use type
		 * 0, so field 1 is tag 8 and field 40 is 320. Length-delimited byte fields use type 2, so
		 * field 4 is 34 and field 41 is 330. If a tag appears twice, the later value overwrites
		 * the earlier one, so the last one wins.
		 */
		private VehcleConfigInfo(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			// Sets every field to its default before reading, so a field that never appears in the
			// input reads as 0 or EMPTY rather than null, with its presence bit still clear.
			initFields();
			// Collects tags that have no case below; it is turned into the final immutable set in
			// the finally block.
			UnknownFieldSet.Builder unknownFields =
					UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					// readTag returns 0 at the end of input, which ends the loop normally.
					case 0:
						done = true;
						break;
					// For an unhandled tag, parseUnknownField stores the value and returns true.
					// It returns false on an end-group tag, which also ends this message.
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					// Field 1 is a varint: (1 << 3) | 0 = 8. Field n from 1 to 32 maps to bit n -
					// 1 of bitField0_, so this is bit 0, mask 0x00000001.
					case 8: {															bitField0_ |= 0x00000001;
						can2Baud_ = input.readUInt32();
						break;
					}
					case 16: {															bitField0_ |= 0x00000002;
						dataSwt_ = input.readUInt32();
						break;
					}
					case 24: {															bitField0_ |= 0x00000004;
						cfgSwt_ = input.readUInt32();
						break;
					}


					// Field 4 is length-delimited: (4 << 3) | 2 = 34. readBytes returns an empty
					// ByteString when the length prefix is 0, and the bit is still set, so has
					// reports true for an explicitly empty value.
					case 34: {															bitField0_ |= 0x00000008;
						can1List_ = input.readBytes();
						break;
					}
					case 42: {															bitField0_ |= 0x00000010;
						can2List_ = input.readBytes();
						break;
					}
					case 50: {															bitField0_ |= 0x00000020;
						can1CmdList_ = input.readBytes();
						break;
					}
					case 58: {															bitField0_ |= 0x00000040;
						can2CmdList_ = input.readBytes();
						break;
					}
					// Varint fields resume at field 8: 8 << 3 = 64, and bit 7 gives mask 0x80.
					case 64: {															bitField0_ |= 0x00000080;
						flDoorDet_ = input.readUInt32();
						break;
					}
					case 72: {															bitField0_ |= 0x00000100;
						frDoorDet_ = input.readUInt32();
						break;
					}
					case 80: {															bitField0_ |= 0x00000200;
						blDoorDet_ = input.readUInt32();
						break;
					}
					case 88: {															bitField0_ |= 0x00000400;
						brDoorDet_ = input.readUInt32();
						break;
					}
					case 96: {															bitField0_ |= 0x00000800;
						engDoorDet_ = input.readUInt32();
						break;
					}
					case 104: {															bitField0_ |= 0x00001000;
						bakDoorDet_ = input.readUInt32();
						break;
					}
					case 112: {															bitField0_ |= 0x00002000;
						flLockDet_ = input.readUInt32();
						break;
					}
					case 120: {															bitField0_ |= 0x00004000;
						frLockDet_ = input.readUInt32();
						break;
					}
					// Field 16: 16 << 3 = 128, the first tag needing two varint bytes; bit 15
					// gives mask 0x8000.
					case 128: {															bitField0_ |= 0x00008000;
						blLockDet_ = input.readUInt32();
						break;
					}
					case 136: {															bitField0_ |= 0x00010000;
						brLockDet_ = input.readUInt32();
						break;
					}
					case 144: {															bitField0_ |= 0x00020000;
						onDet_ = input.readUInt32();
						break;
					}
					case 152: {															bitField0_ |= 0x00040000;
						accDet_ = input.readUInt32();
						break;
					}
					case 160: {															bitField0_ |= 0x00080000;
						startStop_ = input.readUInt32();
						break;
					}
					case 168: {															bitField0_ |= 0x00100000;
						antiDet_ = input.readUInt32();
						break;
					}
					case 176: {															bitField0_ |= 0x00200000;
						unantiDet_ = input.readUInt32();
						break;
					}
					case 184: {															bitField0_ |= 0x00400000;
						breakDet_ = input.readUInt32();
						break;
					}
					case 192: {															bitField0_ |= 0x00800000;
						hBreakDet_ = input.readUInt32();
						break;
					}
					case 200: {															bitField0_ |= 0x01000000;
						lightDet_ = input.readUInt32();
						break;
					}
					case 208: {															bitField0_ |= 0x02000000;
						speedDet_ = input.readUInt32();
						break;
					}
					case 216: {															bitField0_ |= 0x04000000;
						speedZoom_ = input.readUInt32();
						break;
					}
					case 224: {															bitField0_ |= 0x08000000;
						engSpdDet_ = input.readUInt32();
						break;
					}
					case 232: {															bitField0_ |= 0x10000000;
						engSpdZoom_ = input.readUInt32();
						break;
					}
					case 240: {															bitField0_ |= 0x20000000;
						odoDet_ = input.readUInt32();
						break;
					}
					case 248: {															bitField0_ |= 0x40000000;
						odoZoom_ = input.readUInt32();
						break;
					}
					// Field 32 takes the top bit of bitField0_, 0x80000000, which is the int sign
					// bit. The mask goes negative, but the has check compares against the same
					// constant, so it still matches.
					case 256: {															bitField0_ |= 0x80000000;
						mainBeltDet_ = input.readUInt32();
						break;
					}
					// Fields 33 and up don't fit in the first int, so they start again at bit 0 of
					// bitField1_: field 33 has tag 264 and mask 0x1.
					case 264: {															bitField1_ |= 0x00000001;
						cusBeltDet_ = input.readUInt32();
						break;
					}
					case 272: {															bitField1_ |= 0x00000002;
						fuelDet_ = input.readUInt32();
						break;
					}
					case 280: {															bitField1_ |= 0x00000004;
						fuelZoom_ = input.readUInt32();
						break;
					}
					case 288: {															bitField1_ |= 0x00000008;
						acDet_ = input.readUInt32();
						break;
					}
					case 296: {															bitField1_ |= 0x00000010;
						gearPDet_ = input.readUInt32();
						break;
					}
					case 304: {															bitField1_ |= 0x00000020;
						gearNDet_ = input.readUInt32();
						break;
					}
					case 312: {															bitField1_ |= 0x00000040;
						gearRDet_ = input.readUInt32();
						break;
					}
					case 320: {															bitField1_ |= 0x00000080;
						gearDDet_ = input.readUInt32();
						break;
					}
					// Byte field 41: 41 << 3 = 328, plus wire type 2 gives 330. Its bit in
					// bitField1_ is 41 - 33 = 8, mask 0x100.
					case 330: {															bitField1_ |= 0x00000100;
						cmdUnantiWakeup_ = input.readBytes();
						break;
					}
					case 338: {															bitField1_ |= 0x00000200;
						cmdUnanti_ = input.readBytes();
						break;
					}
					case 346: {															bitField1_ |= 0x00000400;
						cmdUnlock_ = input.readBytes();
						break;
					}
					case 354: {															bitField1_ |= 0x00000800;
						cmdAnti_ = input.readBytes();
						break;
					}
					case 362: {															bitField1_ |= 0x00001000;
						cmdLock_ = input.readBytes();
						break;
					}
					case 370: {															bitField1_ |= 0x00002000;
						cmdUpwin_ = input.readBytes();
						break;
					}
					case 378: {															bitField1_ |= 0x00004000;
						cmdGetful_ = input.readBytes();
						break;
					}
					case 386: {															bitField1_ |= 0x00008000;
						cmdGetodo_ = input.readBytes();
						break;
					}
					// Field 49 is the last: 49 * 8 + 2 = 394 and 1 << 16 = 0x10000, so bitField1_
					// uses 17 of its 32 bits.
					case 394: {															bitField1_ |= 0x00010000;
						cmdOpenTrunk_ = input.readBytes();
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches the partly filled message to the exception, so callers such as
				// Builder.mergeFrom can keep the fields read before the failure.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				// Other I/O errors are rewrapped with the same message and the partial message
				// attached, because this constructor declares only InvalidProtocolBufferException.
				throw new InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Runs on success and failure alike, so even an unfinished message carries the
				// unknown fields read so far, as an immutable set.
				this.unknownFields = unknownFields.build();
				// Base-class hook that is called at the end of every parse, whether or not it
				// succeeded.
				makeExtensionsImmutable();
			}
		}
		/**
		 * Reading a static field of the outer class triggers that class's static initializer, so
		 * the descriptor is built on first use from any entry point.
		 */
		public static final com.google.protobuf.Descriptors.Descriptor
		getDescriptor() {
			return VehcleConfig.internal_static_protobuf_VehcleConfigInfo_descriptor;
		}

		/**
		 * Used by the reflection-based APIs. ensureFieldAccessorsInitialized binds the accessor
		 * names to the message and Builder classes on the first call and returns the same table
		 * afterwards.
		 */
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return VehcleConfig.internal_static_protobuf_VehcleConfigInfo_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							VehcleConfigInfo.class, VehcleConfigInfo.Builder.class);
		}

		/**
		 * Entry point for every static parseFrom and parseDelimitedFrom helper below.
		 * AbstractParser supplies those wrappers, and each one ends in parsePartialFrom, which
		 * runs the private parsing constructor.
		 */
		public static Parser<VehcleConfigInfo> PARSER =
				new AbstractParser<VehcleConfigInfo>() {
					// Returns the message even when fields are missing. AbstractParser's parseFrom
					// then checks isInitialized, which returns true here in every case.
					public VehcleConfigInfo parsePartialFrom(
							com.google.protobuf.CodedInputStream input,
							com.google.protobuf.ExtensionRegistryLite extensionRegistry)
									throws InvalidProtocolBufferException {
						return new VehcleConfigInfo(input, extensionRegistry);
					}
				};

		/**
		 * Lets code that holds only a Message instance reach the same parser the static helpers
		 * use.
		 */
		@Override
		public Parser<VehcleConfigInfo> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence mask for fields 1 to 32: bit n - 1 is set when field n was parsed or built. For
		 * example, a message with only fields 1 and 4 present has bitField0_ = 0x1 | 0x8 = 0x9.
		 */
		private int bitField0_;
		/**
		 * Presence mask for fields 33 to 49, at bit n - 33. The only masks this class uses run
		 * from 0x1 to 0x10000, so bits 17 to 31 are never set.
		 */
		private int bitField1_;
		/**
		 * The field-number constants match the numbers used in the parse tags and in the writeTo
		 * calls; each tag is the number << 3 plus the wire type.
		 */
		public static final int CAN2_BAUD_FIELD_NUMBER = 1;
		private int can2Baud_;
		/**
		 * Presence is read from the mask, not from the value, so a field that was parsed or set as
		 * 0 still reports true.
		 */
		public boolean hasCan2Baud() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		/**
		 * Returns 0 when the field is absent, because initFields or buildPartial leaves the
		 * default in place.
		 */
		public int getCan2Baud() {
			return can2Baud_;
		}

		public static final int DATA_SWT_FIELD_NUMBER = 2;
		private int dataSwt_;
		public boolean hasDataSwt() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		public int getDataSwt() {
			return dataSwt_;
		}

		public static final int CFG_SWT_FIELD_NUMBER = 3;
		private int cfgSwt_;
		public boolean hasCfgSwt() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}
		public int getCfgSwt() {
			return cfgSwt_;
		}
		/**
		 * Field 4 is the first byte-string field; its wire tag is 34 and its mask is 0x8.
		 */
		public static final int CAN1_LIST_FIELD_NUMBER = 4;
		/**
		 * Has no initializer, so it is null until initFields, the parsing constructor or
		 * buildPartial assigns it.
		 */
		private ByteString can1List_;

		/**
		 * Example: a message parsed from tag 34 followed by length 0 has this bit set and an empty
		 * value, while one without tag 34 has the bit clear and the same empty value.
		 */
		public boolean hasCan1List() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}
		public ByteString getCan1List() {
			return can1List_;
		}
		public static final int CAN2_LIST_FIELD_NUMBER = 5;
		private ByteString can2List_;
		public boolean hasCan2List() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}
		public ByteString getCan2List() {
			return can2List_;
		}
		public static final int CAN1_CMD_LIST_FIELD_NUMBER = 6;
		private ByteString can1CmdList_;
		public boolean hasCan1CmdList() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}
		public ByteString getCan1CmdList() {
			return can1CmdList_;
		}
		public static final int CAN2_CMD_LIST_FIELD_NUMBER = 7;
		private ByteString can2CmdList_;
		public boolean hasCan2CmdList() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}
		public ByteString getCan2CmdList() {
			return can2CmdList_;
		}

		/**
		 * Byte fields take numbers 4 to 7, so the varint fields carry on from here at 8.
		 */
		public static final int FL_DOOR_DET_FIELD_NUMBER = 8;
		private int flDoorDet_;
		public boolean hasFlDoorDet() {
			return ((bitField0_ & 0x00000080) == 0x00000080);
		}
		public int getFlDoorDet() {
			return flDoorDet_;
		}

		public static final int FR_DOOR_DET_FIELD_NUMBER = 9;
		private int frDoorDet_;
		/**
		 * Field 9 is bit 8, mask 0x100.
		 */
		public boolean hasFrDoorDet() {
			return ((bitField0_ & 0x00000100) == 0x00000100);
		}
		public int getFrDoorDet() {
			return frDoorDet_;
		}
		public static final int BL_DOOR_DET_FIELD_NUMBER = 10;
		private int blDoorDet_;
		public boolean hasBlDoorDet() {
			return ((bitField0_ & 0x00000200) == 0x00000200);
		}
		public int getBlDoorDet() {
			return blDoorDet_;
		}
		public static final int BR_DOOR_DET_FIELD_NUMBER = 11;
		private int brDoorDet_;
		public boolean hasBrDoorDet() {
			return ((bitField0_ & 0x00000400) == 0x00000400);
		}
		public int getBrDoorDet() {
			return brDoorDet_;
		}
		public static final int ENG_DOOR_DET_FIELD_NUMBER = 12;
		private int engDoorDet_;
		/**
		 * Field 12 is bit 11, mask 0x800.
		 */
		public boolean hasEngDoorDet() {
			return ((bitField0_ & 0x00000800) == 0x00000800);
		}
		public int getEngDoorDet() {
			return engDoorDet_;
		}
		public static final int BAK_DOOR_DET_FIELD_NUMBER = 13;
		private int bakDoorDet_;
		public boolean hasBakDoorDet() {
			return ((bitField0_ & 0x00001000) == 0x00001000);
		}
		public int getBakDoorDet() {
			return bakDoorDet_;
		}

		public static final int FL_LOCK_DET_FIELD_NUMBER = 14;
		private int flLockDet_;
		/**
		 * Field 14 is bit 13, mask 0x2000.
		 */
		public boolean hasFlLockDet() {
			return ((bitField0_ & 0x00002000) == 0x00002000);
		}
		public int getFlLockDet() {
			return flLockDet_;
		}
		public static final int FR_LOCK_DET_FIELD_NUMBER = 15;
		private int frLockDet_;
		public boolean hasFrLockDet() {
			return ((bitField0_ & 0x00004000) == 0x00004000);
		}
		public int getFrLockDet() {
			return frLockDet_;
		}
		public static final int BL_LOCK_DET_FIELD_NUMBER = 16;
		private int blLockDet_;
		public boolean hasBlLockDet() {
			return ((bitField0_ & 0x00008000) == 0x00008000);
		}
		public int getBlLockDet() {
			return blLockDet_;
		}
		public static final int BR_LOCK_DET_FIELD_NUMBER = 17;
		private int brLockDet_;
		public boolean hasBrLockDet() {
			// Field 17 is bit 16, mask 0x10000, the same value that marks field 49 in the other
			// mask; the two masks are never mixed.
			return ((bitField0_ & 0x00010000) == 0x00010000);
		}
		public int getBrLockDet() {
			return brLockDet_;
		}

		public static final int ON_DET_FIELD_NUMBER = 18;
		private int onDet_;
		public boolean hasOnDet() {
			// Field 18 is bit 17, mask 0x20000.
			return ((bitField0_ & 0x00020000) == 0x00020000);
		}
		public int getOnDet() {
			return onDet_;
		}
		public static final int ACC_DET_FIELD_NUMBER = 19;
		private int accDet_;
		public boolean hasAccDet() {
			return ((bitField0_ & 0x00040000) == 0x00040000);
		}
		public int getAccDet() {
			return accDet_;
		}
		public static final int START_STOP_FIELD_NUMBER = 20;
		private int startStop_;
		public boolean hasStartStop() {
			return ((bitField0_ & 0x00080000) == 0x00080000);
		}
		public int getStartStop() {
			return startStop_;
		}

		public static final int ANTI_DET_FIELD_NUMBER = 21;
		private int antiDet_;
		/**
		 * Field 21 is bit 20, mask 0x100000.
		 */
		public boolean hasAntiDet() {
			return ((bitField0_ & 0x00100000) == 0x00100000);
		}
		public int getAntiDet() {
			return antiDet_;
		}
		public static final int UNANTI_DET_FIELD_NUMBER = 22;
		private int unantiDet_;
		public boolean hasUnantiDet() {
			return ((bitField0_ & 0x00200000) == 0x00200000);
		}
		public int getUnantiDet() {
			return unantiDet_;
		}

		public static final int BREAK_DET_FIELD_NUMBER = 23;
		private int breakDet_;
		public boolean hasBreakDet() {
			return ((bitField0_ & 0x00400000) == 0x00400000);
		}
		public int getBreakDet() {
			return breakDet_;
		}
		public static final int H_BREAK_DET_FIELD_NUMBER = 24;
		private int hBreakDet_;
		public boolean hasHBreakDet() {
			// Field 24 is bit 23, mask 0x800000, the top bit of the third byte.
			return ((bitField0_ & 0x00800000) == 0x00800000);
		}
		public int getHBreakDet() {
			return hBreakDet_;
		}


		public static final int LIGHT_DET_FIELD_NUMBER = 25;
		private int lightDet_;
		/**
		 * Field 25 is bit 24, mask 0x1000000, the lowest bit of the top byte.
		 */
		public boolean hasLightDet() {
			return ((bitField0_ & 0x01000000) == 0x01000000);
		}
		public int getLightDet() {
			return lightDet_;
		}

		public static final int SPEED_DET_FIELD_NUMBER = 26;
		private int speedDet_;
		public boolean hasSpeedDet() {
			return ((bitField0_ & 0x02000000) == 0x02000000);
		}
		public int getSpeedDet() {
			return speedDet_;
		}
		public static final int SPEED_ZOOM_FIELD_NUMBER = 27;
		private int speedZoom_;
		public boolean hasSpeedZoom() {
			// Field 27 is bit 26, mask 0x4000000.
			return ((bitField0_ & 0x04000000) == 0x04000000);
		}
		public int getSpeedZoom() {
			return speedZoom_;
		}

		public static final int ENG_SPD_DET_FIELD_NUMBER = 28;
		private int engSpdDet_;
		public boolean hasEngSpdDet() {
			return ((bitField0_ & 0x08000000) == 0x08000000);
		}
		public int getEngSpdDet() {
			return engSpdDet_;
		}
		public static final int ENG_SPD_ZOOM_FIELD_NUMBER = 29;
		private int engSpdZoom_;
		public boolean hasEngSpdZoom() {
			// Field 29 is bit 28, mask 0x10000000.
			return ((bitField0_ & 0x10000000) == 0x10000000);
		}
		public int getEngSpdZoom() {
			return engSpdZoom_;
		}

		public static final int ODO_DET_FIELD_NUMBER = 30;
		private int odoDet_;
		public boolean hasOdoDet() {
			return ((bitField0_ & 0x20000000) == 0x20000000);
		}
		public int getOdoDet() {
			return odoDet_;
		}
		public static final int ODO_ZOOM_FIELD_NUMBER = 31;
		private int odoZoom_;
		public boolean hasOdoZoom() {
			// Field 31 is bit 30, mask 0x40000000, the highest bit that keeps bitField0_ positive.
			return ((bitField0_ & 0x40000000) == 0x40000000);
		}
		public int getOdoZoom() {
			return odoZoom_;
		}

		public static final int MAIN_BELT_DET_FIELD_NUMBER = 32;
		private int mainBeltDet_;
		/**
		 * When field 32 is the only one present, bitField0_ equals Integer.MIN_VALUE; the & and ==
		 * test still gives true.
		 */
		public boolean hasMainBeltDet() {
			return ((bitField0_ & 0x80000000) == 0x80000000);
		}
		public int getMainBeltDet() {
			return mainBeltDet_;
		}
		public static final int CUS_BELT_DET_FIELD_NUMBER = 33;
		private int cusBeltDet_;
		public boolean hasCusBeltDet() {
			// Field 33 is the first field in bitField1_: 33 - 33 = bit 0.
			return ((bitField1_ & 0x00000001) == 0x00000001);
		}
		public int getCusBeltDet() {
			return cusBeltDet_;
		}

		public static final int FUEL_DET_FIELD_NUMBER = 34;
		private int fuelDet_;
		public boolean hasFuelDet() {
			return ((bitField1_ & 0x00000002) == 0x00000002);
		}
		public int getFuelDet() {
			return fuelDet_;
		}
		public static final int FUEL_ZOOM_FIELD_NUMBER = 35;
		private int fuelZoom_;
		public boolean hasFuelZoom() {
			// Field 35 is bit 2 of bitField1_, mask 0x4.
			return ((bitField1_ & 0x00000004) == 0x00000004);
		}
		public int getFuelZoom() {
			return fuelZoom_;
		}

		public static final int AC_DET_FIELD_NUMBER = 36;
		private int acDet_;
		public boolean hasAcDet() {
			return ((bitField1_ & 0x00000008) == 0x00000008);
		}
		public int getAcDet() {
			return acDet_;
		}

		public static final int GEAR_P_DET_FIELD_NUMBER = 37;
		private int gearPDet_;
		public boolean hasGearPDet() {
			// Field 37 is bit 4 of bitField1_, mask 0x10.
			return ((bitField1_ & 0x00000010) == 0x00000010);
		}
		public int getGearPDet() {
			return gearPDet_;
		}
		public static final int GEAR_N_DET_FIELD_NUMBER = 38;
		private int gearNDet_;
		public boolean hasGearNDet() {
			return ((bitField1_ & 0x00000020) == 0x00000020);
		}
		public int getGearNDet() {
			return gearNDet_;
		}
		public static final int GEAR_R_DET_FIELD_NUMBER = 39;
		private int gearRDet_;
		public boolean hasGearRDet() {
			return ((bitField1_ & 0x00000040) == 0x00000040);
		}
		public int getGearRDet() {
			return gearRDet_;
		}
		public static final int GEAR_D_DET_FIELD_NUMBER = 40;
		private int gearDDet_;
		public boolean hasGearDDet() {
			// Field 40 is bit 7 of bitField1_, mask 0x80, and is the last uint32 field.
			return ((bitField1_ & 0x00000080) == 0x00000080);
		}
		public int getGearDDet() {
			return gearDDet_;
		}

		/**
		 * Byte-string fields 41 to 49 follow; each field is stored as a ByteString reference.
		 */
		public static final int CMD_UNANTI_WAKEUP_FIELD_NUMBER = 41;
		private ByteString cmdUnantiWakeup_;
		public boolean hasCmdUnantiWakeup() {
			// Field 41 is bit 8 of bitField1_, mask 0x100.
			return ((bitField1_ & 0x00000100) == 0x00000100);
		}
		public ByteString getCmdUnantiWakeup() {
			return cmdUnantiWakeup_;
		}
		public static final int CMD_UNANTI_FIELD_NUMBER = 42;
		private ByteString cmdUnanti_;
		public boolean hasCmdUnanti() {
			return ((bitField1_ & 0x00000200) == 0x00000200);
		}
		public ByteString getCmdUnanti() {
			return cmdUnanti_;
		}
		public static final int CMD_UNLOCK_FIELD_NUMBER = 43;
		private ByteString cmdUnlock_;
		public boolean hasCmdUnlock() {
			return ((bitField1_ & 0x00000400) == 0x00000400);
		}
		public ByteString getCmdUnlock() {
			return cmdUnlock_;
		}
		public static final int CMD_ANTI_FIELD_NUMBER = 44;
		private ByteString cmdAnti_;
		public boolean hasCmdAnti() {
			// Field 44 is bit 11 of bitField1_, mask 0x800.
			return ((bitField1_ & 0x00000800) == 0x00000800);
		}
		public ByteString getCmdAnti() {
			return cmdAnti_;
		}
		public static final int CMD_LOCK_FIELD_NUMBER = 45;
		private ByteString cmdLock_;
		public boolean hasCmdLock() {
			return ((bitField1_ & 0x00001000) == 0x00001000);
		}
		public ByteString getCmdLock() {
			return cmdLock_;
		}
		public static final int CMD_UPWIN_FIELD_NUMBER = 46;
		private ByteString cmdUpwin_;
		public boolean hasCmdUpwin() {
			return ((bitField1_ & 0x00002000) == 0x00002000);
		}
		public ByteString getCmdUpwin() {
			return cmdUpwin_;
		}
		public static final int CMD_GETFUL_FIELD_NUMBER = 47;
		private ByteString cmdGetful_;
		public boolean hasCmdGetful() {
			// Field 47 is bit 14 of bitField1_, mask 0x4000.
			return ((bitField1_ & 0x00004000) == 0x00004000);
		}
		public ByteString getCmdGetful() {
			return cmdGetful_;
		}
		public static final int CMD_GETODO_FIELD_NUMBER = 48;
		private ByteString cmdGetodo_;
		public boolean hasCmdGetodo() {
			return ((bitField1_ & 0x00008000) == 0x00008000);
		}
		public ByteString getCmdGetodo() {
			return cmdGetodo_;
		}
		public static final int CMD_OPEN_TRUNK_FIELD_NUMBER = 49;
		private ByteString cmdOpenTrunk_;
		public boolean hasCmdOpenTrunk() {
			// Field 49 is bit 16 of bitField1_, mask 0x10000.
			return ((bitField1_ & 0x00010000) == 0x00010000);
		}
		public ByteString getCmdOpenTrunk() {
			return cmdOpenTrunk_;
		}

		/**
		 * Sets every field to its default. It is called by the parsing constructor before reading
		 * and by the static block on the default instance. It touches no presence bit, so each has
		 * method stays false until a value is parsed.
		 */
		private void initFields() {
			can2Baud_ = 0;
			dataSwt_ = 0;
			cfgSwt_ = 0;
			can1List_ = ByteString.EMPTY;
			can2List_ = ByteString.EMPTY;
			can1CmdList_ = ByteString.EMPTY;
			can2CmdList_ = ByteString.EMPTY;
			flDoorDet_ = 0;
			frDoorDet_ = 0;
			blDoorDet_ = 0;
			brDoorDet_ = 0;
			engDoorDet_ = 0;
			bakDoorDet_ = 0;
			flLockDet_ = 0;
			frLockDet_ = 0;
			blLockDet_ = 0;
			brLockDet_ = 0;
			onDet_ = 0;
			accDet_ = 0;
			startStop_ = 0;
			antiDet_ = 0;
			unantiDet_ = 0;
			breakDet_ = 0;
			hBreakDet_ = 0;
			lightDet_ = 0;
			speedDet_ = 0;
			speedZoom_ = 0;
			engSpdDet_ = 0;
			engSpdZoom_ = 0;
			odoDet_ = 0;
			odoZoom_ = 0;
			mainBeltDet_ = 0;
			cusBeltDet_ = 0;
			fuelDet_ = 0;
			fuelZoom_ = 0;
			acDet_ = 0;
			gearPDet_ = 0;
			gearNDet_ = 0;
			gearRDet_ = 0;
			gearDDet_ = 0;
			cmdUnantiWakeup_ = ByteString.EMPTY;
			cmdUnanti_ = ByteString.EMPTY;
			cmdUnlock_ = ByteString.EMPTY;
			cmdAnti_ = ByteString.EMPTY;
			cmdLock_ = ByteString.EMPTY;
			cmdUpwin_ = ByteString.EMPTY;
			cmdGetful_ = ByteString.EMPTY;
			cmdGetodo_ = ByteString.EMPTY;
			cmdOpenTrunk_ = ByteString.EMPTY;
		}
		/**
		 * -1 means not yet computed and 1 means true; 0 is never stored, because the check below
		 * has no failing case.
		 */
		private byte memoizedIsInitialized = -1;
		/**
		 * Returns true on every call; the cache only saves repeating the check.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1) return isInitialized == 1;
			memoizedIsInitialized = 1;
			return true;
		}
		/**
		 * Writes the present fields in ascending field-number order and then the unknown fields.
		 * Absent fields write nothing, so a message with both masks at 0 and no unknown fields
		 * produces zero bytes.
		 */
		public void writeTo(com.google.protobuf.CodedOutputStream output)
				throws java.io.IOException {
			// Fills memoizedSerializedSize before any output is written; the returned value is
			// discarded here.
			getSerializedSize();							if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeUInt32(1, can2Baud_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeUInt32(2, dataSwt_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeUInt32(3, cfgSwt_);
			}


			// A byte field goes out as its tag, a varint length, then the raw bytes. A present but
			// empty ByteString still writes its tag followed by length 0.
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeBytes(4, can1List_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeBytes(5, can2List_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeBytes(6, can1CmdList_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				output.writeBytes(7, can2CmdList_);
			}
			// Negative int values are written as their unsigned 32-bit pattern; -1 becomes the
			// five-byte varint of 4294967295.
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				output.writeUInt32(8, flDoorDet_);
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				output.writeUInt32(9, frDoorDet_);
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				output.writeUInt32(10, blDoorDet_);
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				output.writeUInt32(11, brDoorDet_);
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				output.writeUInt32(12, engDoorDet_);
			}
			if (((bitField0_ & 0x00001000) == 0x00001000)) {
				output.writeUInt32(13, bakDoorDet_);
			}
			if (((bitField0_ & 0x00002000) == 0x00002000)) {
				output.writeUInt32(14, flLockDet_);
			}
			if (((bitField0_ & 0x00004000) == 0x00004000)) {
				output.writeUInt32(15, frLockDet_);
			}
			if (((bitField0_ & 0x00008000) == 0x00008000)) {
				output.writeUInt32(16, blLockDet_);
			}
			if (((bitField0_ & 0x00010000) == 0x00010000)) {
				output.writeUInt32(17, brLockDet_);
			}
			if (((bitField0_ & 0x00020000) == 0x00020000)) {
				output.writeUInt32(18, onDet_);
			}
			if (((bitField0_ & 0x00040000) == 0x00040000)) {
				output.writeUInt32(19, accDet_);
			}
			if (((bitField0_ & 0x00080000) == 0x00080000)) {
				output.writeUInt32(20, startStop_);
			}
			if (((bitField0_ & 0x00100000) == 0x00100000)) {
				output.writeUInt32(21, antiDet_);
			}
			if (((bitField0_ & 0x00200000) == 0x00200000)) {
				output.writeUInt32(22, unantiDet_);
			}
			if (((bitField0_ & 0x00400000) == 0x00400000)) {
				output.writeUInt32(23, breakDet_);
			}
			if (((bitField0_ & 0x00800000) == 0x00800000)) {
				output.writeUInt32(24, hBreakDet_);
			}
			if (((bitField0_ & 0x01000000) == 0x01000000)) {
				output.writeUInt32(25, lightDet_);
			}
			if (((bitField0_ & 0x02000000) == 0x02000000)) {
				output.writeUInt32(26, speedDet_);
			}
			if (((bitField0_ & 0x04000000) == 0x04000000)) {
				output.writeUInt32(27, speedZoom_);
			}
			if (((bitField0_ & 0x08000000) == 0x08000000)) {
				output.writeUInt32(28, engSpdDet_);
			}
			if (((bitField0_ & 0x10000000) == 0x10000000)) {
				output.writeUInt32(29, engSpdZoom_);
			}
			if (((bitField0_ & 0x20000000) == 0x20000000)) {
				output.writeUInt32(30, odoDet_);
			}
			if (((bitField0_ & 0x40000000) == 0x40000000)) {
				output.writeUInt32(31, odoZoom_);
			}
			// Field 32 is written only when the sign bit of bitField0_ is set.
			if (((bitField0_ & 0x80000000) == 0x80000000)) {
				output.writeUInt32(32, mainBeltDet_);
			}
			// From field 33 on, the check moves to bitField1_.
			if (((bitField1_ & 0x00000001) == 0x00000001)) {
				output.writeUInt32(33, cusBeltDet_);
			}
			if (((bitField1_ & 0x00000002) == 0x00000002)) {
				output.writeUInt32(34, fuelDet_);
			}
			if (((bitField1_ & 0x00000004) == 0x00000004)) {
				output.writeUInt32(35, fuelZoom_);
			}
			if (((bitField1_ & 0x00000008) == 0x00000008)) {
				output.writeUInt32(36, acDet_);
			}
			if (((bitField1_ & 0x00000010) == 0x00000010)) {
				output.writeUInt32(37, gearPDet_);
			}
			if (((bitField1_ & 0x00000020) == 0x00000020)) {
				output.writeUInt32(38, gearNDet_);
			}
			if (((bitField1_ & 0x00000040) == 0x00000040)) {
				output.writeUInt32(39, gearRDet_);
			}
			if (((bitField1_ & 0x00000080) == 0x00000080)) {
				output.writeUInt32(40, gearDDet_);
			}
			if (((bitField1_ & 0x00000100) == 0x00000100)) {
				output.writeBytes(41, cmdUnantiWakeup_);
			}
			if (((bitField1_ & 0x00000200) == 0x00000200)) {
				output.writeBytes(42, cmdUnanti_);
			}
			if (((bitField1_ & 0x00000400) == 0x00000400)) {
				output.writeBytes(43, cmdUnlock_);
			}
			if (((bitField1_ & 0x00000800) == 0x00000800)) {
				output.writeBytes(44, cmdAnti_);
			}
			if (((bitField1_ & 0x00001000) == 0x00001000)) {
				output.writeBytes(45, cmdLock_);
			}
			if (((bitField1_ & 0x00002000) == 0x00002000)) {
				output.writeBytes(46, cmdUpwin_);
			}
			if (((bitField1_ & 0x00004000) == 0x00004000)) {
				output.writeBytes(47, cmdGetful_);
			}
			if (((bitField1_ & 0x00008000) == 0x00008000)) {
				output.writeBytes(48, cmdGetodo_);
			}
			if (((bitField1_ & 0x00010000) == 0x00010000)) {
				output.writeBytes(49, cmdOpenTrunk_);
			}
			// Unknown fields are written last, after all known ones, whatever positions they held
			// in the input.
			getUnknownFields().writeTo(output);
		}

		/**
		 * Holds -1 until the first getSerializedSize call. The cached value stays correct because
		 * a built or parsed message is never changed afterwards.
		 */
		private int memoizedSerializedSize = -1;
		/**
		 * Adds up the same present fields that writeTo emits, using the same field numbers.
		 * Example: with only can2Baud = 300 present, the tag 8 takes 1 byte and 300 takes 2 varint
		 * bytes (0xAC 0x02), so the size is 3.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			// Another example: if can2Baud holds -1, computeUInt32Size counts it as 4294967295, a
			// 5-byte varint, giving 1 + 5 = 6.
			size = 0;							if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(1, can2Baud_);
			}

			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(2, dataSwt_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(3, cfgSwt_);
			}
			// A byte field's size is the tag, plus the varint length prefix, plus the payload: a
			// 3-byte can1List gives 1 + 1 + 3 = 5.
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(4, can1List_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(5, can2List_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(6, can1CmdList_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(7, can2CmdList_);
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(8, flDoorDet_);
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(9, frDoorDet_);
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(10, blDoorDet_);
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(11, brDoorDet_);
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(12, engDoorDet_);
			}
			if (((bitField0_ & 0x00001000) == 0x00001000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(13, bakDoorDet_);
			}
			if (((bitField0_ & 0x00002000) == 0x00002000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(14, flLockDet_);
			}
			if (((bitField0_ & 0x00004000) == 0x00004000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(15, frLockDet_);
			}
			// Field 16's tag, 128, is the first to need 2 varint bytes, and every later field also
			// pays 2 bytes of tag.
			if (((bitField0_ & 0x00008000) == 0x00008000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(16, blLockDet_);
			}
			if (((bitField0_ & 0x00010000) == 0x00010000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(17, brLockDet_);
			}
			if (((bitField0_ & 0x00020000) == 0x00020000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(18, onDet_);
			}
			if (((bitField0_ & 0x00040000) == 0x00040000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(19, accDet_);
			}
			if (((bitField0_ & 0x00080000) == 0x00080000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(20, startStop_);
			}
			if (((bitField0_ & 0x00100000) == 0x00100000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(21, antiDet_);
			}
			if (((bitField0_ & 0x00200000) == 0x00200000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(22, unantiDet_);
			}
			if (((bitField0_ & 0x00400000) == 0x00400000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(23, breakDet_);
			}
			if (((bitField0_ & 0x00800000) == 0x00800000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(24, hBreakDet_);
			}

			if (((bitField0_ & 0x01000000) == 0x01000000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(25, lightDet_);
			}
			if (((bitField0_ & 0x02000000) == 0x02000000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(26, speedDet_);
			}
			if (((bitField0_ & 0x04000000) == 0x04000000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(27, speedZoom_);
			}
			if (((bitField0_ & 0x08000000) == 0x08000000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(28, engSpdDet_);
			}
			if (((bitField0_ & 0x10000000) == 0x10000000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(29, engSpdZoom_);
			}
			if (((bitField0_ & 0x20000000) == 0x20000000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(30, odoDet_);
			}
			if (((bitField0_ & 0x40000000) == 0x40000000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(31, odoZoom_);
			}
			if (((bitField0_ & 0x80000000) == 0x80000000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(32, mainBeltDet_);
			}
			if (((bitField1_ & 0x00000001) == 0x00000001)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(33, cusBeltDet_);
			}
			if (((bitField1_ & 0x00000002) == 0x00000002)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(34, fuelDet_);
			}
			if (((bitField1_ & 0x00000004) == 0x00000004)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(35, fuelZoom_);
			}
			if (((bitField1_ & 0x00000008) == 0x00000008)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(36, acDet_);
			}
			if (((bitField1_ & 0x00000010) == 0x00000010)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(37, gearPDet_);
			}
			if (((bitField1_ & 0x00000020) == 0x00000020)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(38, gearNDet_);
			}
			if (((bitField1_ & 0x00000040) == 0x00000040)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(39, gearRDet_);
			}
			if (((bitField1_ & 0x00000080) == 0x00000080)) {
				size += com.google.protobuf.CodedOutputStream
						.computeUInt32Size(40, gearDDet_);
			}
			// Byte fields 41 to 49 have tags from 330 to 394, all 2 bytes long. A 200-byte payload
			// adds a 2-byte length, so it costs 2 + 2 + 200 = 204.
			if (((bitField1_ & 0x00000100) == 0x00000100)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(41, cmdUnantiWakeup_);
			}
			if (((bitField1_ & 0x00000200) == 0x00000200)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(42, cmdUnanti_);
			}
			if (((bitField1_ & 0x00000400) == 0x00000400)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(43, cmdUnlock_);
			}
			if (((bitField1_ & 0x00000800) == 0x00000800)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(44, cmdAnti_);
			}
			if (((bitField1_ & 0x00001000) == 0x00001000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(45, cmdLock_);
			}
			if (((bitField1_ & 0x00002000) == 0x00002000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(46, cmdUpwin_);
			}
			if (((bitField1_ & 0x00004000) == 0x00004000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(47, cmdGetful_);
			}
			if (((bitField1_ & 0x00008000) == 0x00008000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(48, cmdGetodo_);
			}
			if (((bitField1_ & 0x00010000) == 0x00010000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(49, cmdOpenTrunk_);
			}
			// Unknown fields are counted too, so a message that carries only unknown data still
			// has a nonzero size.
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Java serialization goes through the base class's replacement object rather than this
		 * class's fields.
		 */
		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}
		/**
		 * Each static overload hands its input to PARSER. It throws InvalidProtocolBufferException
		 * on malformed bytes, and an empty input yields a message with no field present.
		 */
		public static VehcleConfigInfo parseFrom(
				com.google.protobuf.ByteString data)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		/**
		 * The registry is only passed on to parseUnknownField for tags this class has no case for.
		 */
		public static VehcleConfigInfo parseFrom(
				com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static VehcleConfigInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static VehcleConfigInfo parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		/**
		 * Reads the stream to its end as one message, so the stream must hold nothing after it.
		 */
		public static VehcleConfigInfo parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}
		public static VehcleConfigInfo parseFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}
		/**
		 * Reads a varint length prefix and then exactly that many bytes, so several messages can
		 * sit back to back in one stream. It returns null if the stream is already at its end.
		 */
		public static VehcleConfigInfo parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}
		public static VehcleConfigInfo parseDelimitedFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}
		/**
		 * Reads from the stream's current position until end of input or an end-group tag.
		 */
		public static VehcleConfigInfo parseFrom(
				com.google.protobuf.CodedInputStream input)
						throws java.io.IOException {
			return PARSER.parseFrom(input);
		}
		public static VehcleConfigInfo parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Returns an empty Builder with no presence bit set.
		 */
		public static Builder newBuilder() {
			return Builder.create();
		}
		public Builder newBuilderForType() {
			return newBuilder();
		}
		/**
		 * Copies only the prototype's present fields and its unknown fields, through mergeFrom, so
		 * the new builder has the same bits as the prototype.
		 */
		public static Builder newBuilder(VehcleConfigInfo prototype) {
			return newBuilder().mergeFrom(prototype);
		}
		/**
		 * The returned builder is separate from this message; changing it never changes this
		 * instance.
		 */
		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Called by the base class when a builder must report changes to a parent builder; the
		 * parent passed here is what onChanged notifies.
		 */
		@Override
		protected Builder newBuilderForType(
				BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}
		/**
		 * Mutable counterpart of the message. Each setter stores a value and sets its presence
		 * bit, each clear method resets both, and buildPartial copies the current state into a new
		 * immutable message. The builder keeps its own two masks with the same bit layout as the
		 * message's, so bits transfer one to one.
		 */
		public static final class Builder extends
				com.google.protobuf.GeneratedMessage.Builder<Builder>
				implements VehcleConfigInfoOrBuilder {
			public static final com.google.protobuf.Descriptors.Descriptor
			getDescriptor() {
				return VehcleConfig.internal_static_protobuf_VehcleConfigInfo_descriptor;
			}

			/**
			 * Returns the same table as the message's method, bound to both classes, so reflection
			 * can call the setters and clear methods below.
			 */
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return VehcleConfig.internal_static_protobuf_VehcleConfigInfo_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								VehcleConfigInfo.class, VehcleConfigInfo.Builder.class);
			}

			/**
			 * Starts with both masks at 0 and with the field initializers' defaults of 0 and
			 * ByteString.EMPTY.
			 */
			private Builder() {
				maybeForceBuilderInitialization();

			}

			private Builder(
					BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}
			private void maybeForceBuilderInitialization() {
				if (alwaysUseFieldBuilders) {
				}
			}
			/**
			 * The only way a builder without a parent is made; newBuilder and clone both go
			 * through here.
			 */
			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets the base-class state, including unknown fields, and then every field and bit,
			 * so the builder ends up equal to a fresh newBuilder(); it returns this for chaining.
			 */
			public Builder clear() {
				super.clear();
				// Each pair resets the value and clears the bit with & ~mask. Clearing only the
				// bit would leave a stale value, and buildPartial copies values whatever their
				// bits say.
				can2Baud_ = 0;					bitField0_ = (bitField0_ & ~0x00000001);
				dataSwt_ = 0;					bitField0_ = (bitField0_ & ~0x00000002);
				cfgSwt_ = 0;					bitField0_ = (bitField0_ & ~0x00000004);

				can1List_ = ByteString.EMPTY;					bitField0_ = (bitField0_ & ~0x00000008);
				can2List_ = ByteString.EMPTY;					bitField0_ = (bitField0_ & ~0x00000010);
				can1CmdList_ = ByteString.EMPTY;					bitField0_ = (bitField0_ & ~0x00000020);
				can2CmdList_ = ByteString.EMPTY;					bitField0_ = (bitField0_ & ~0x00000040);
				flDoorDet_ = 0;					bitField0_ = (bitField0_ & ~0x00000080);
				frDoorDet_ = 0;					bitField0_ = (bitField0_ & ~0x00000100);
				blDoorDet_ = 0;					bitField0_ = (bitField0_ & ~0x00000200);
				brDoorDet_ = 0;					bitField0_ = (bitField0_ & ~0x00000400);
				engDoorDet_ = 0;					bitField0_ = (bitField0_ & ~0x00000800);
				bakDoorDet_ = 0;					bitField0_ = (bitField0_ & ~0x00001000);
				flLockDet_ = 0;					bitField0_ = (bitField0_ & ~0x00002000);
				frLockDet_ = 0;					bitField0_ = (bitField0_ & ~0x00004000);
				blLockDet_ = 0;					bitField0_ = (bitField0_ & ~0x00008000);
				brLockDet_ = 0;					bitField0_ = (bitField0_ & ~0x00010000);
				onDet_ = 0;					bitField0_ = (bitField0_ & ~0x00020000);
				accDet_ = 0;					bitField0_ = (bitField0_ & ~0x00040000);
				startStop_ = 0;					bitField0_ = (bitField0_ & ~0x00080000);
				antiDet_ = 0;					bitField0_ = (bitField0_ & ~0x00100000);
				unantiDet_ = 0;					bitField0_ = (bitField0_ & ~0x00200000);
				breakDet_ = 0;					bitField0_ = (bitField0_ & ~0x00400000);
				hBreakDet_ = 0;					bitField0_ = (bitField0_ & ~0x00800000);
				lightDet_ = 0;					bitField0_ = (bitField0_ & ~0x01000000);
				speedDet_ = 0;					bitField0_ = (bitField0_ & ~0x02000000);
				speedZoom_ = 0;					bitField0_ = (bitField0_ & ~0x04000000);
				engSpdDet_ = 0;					bitField0_ = (bitField0_ & ~0x08000000);
				engSpdZoom_ = 0;					bitField0_ = (bitField0_ & ~0x10000000);
				odoDet_ = 0;					bitField0_ = (bitField0_ & ~0x20000000);
				odoZoom_ = 0;					bitField0_ = (bitField0_ & ~0x40000000);
				// ~0x80000000 is 0x7FFFFFFF, so the sign bit is cleared and every other bit is
				// kept.
				mainBeltDet_ = 0;					bitField0_ = (bitField0_ & ~0x80000000);
				cusBeltDet_ = 0;					bitField1_ = (bitField1_ & ~0x00000001);
				fuelDet_ = 0;					bitField1_ = (bitField1_ & ~0x00000002);
				fuelZoom_ = 0;					bitField1_ = (bitField1_ & ~0x00000004);
				acDet_ = 0;					bitField1_ = (bitField1_ & ~0x00000008);
				gearPDet_ = 0;					bitField1_ = (bitField1_ & ~0x00000010);
				gearNDet_ = 0;					bitField1_ = (bitField1_ & ~0x00000020);
				gearRDet_ = 0;					bitField1_ = (bitField1_ & ~0x00000040);
				gearDDet_ = 0;					bitField1_ = (bitField1_ & ~0x00000080);
				cmdUnantiWakeup_ = ByteString.EMPTY;					bitField1_ = (bitField1_ & ~0x00000100);
				cmdUnanti_ = ByteString.EMPTY;					bitField1_ = (bitField1_ & ~0x00000200);
				cmdUnlock_ = ByteString.EMPTY;					bitField1_ = (bitField1_ & ~0x00000400);
				cmdAnti_ = ByteString.EMPTY;					bitField1_ = (bitField1_ & ~0x00000800);
				cmdLock_ = ByteString.EMPTY;					bitField1_ = (bitField1_ & ~0x00001000);
				cmdUpwin_ = ByteString.EMPTY;					bitField1_ = (bitField1_ & ~0x00002000);
				cmdGetful_ = ByteString.EMPTY;					bitField1_ = (bitField1_ & ~0x00004000);
				cmdGetodo_ = ByteString.EMPTY;					bitField1_ = (bitField1_ & ~0x00008000);
				cmdOpenTrunk_ = ByteString.EMPTY;					bitField1_ = (bitField1_ & ~0x00010000);
				return this;
			}

			/**
			 * Takes a partial snapshot and merges it into a fresh builder. Because mergeFrom
			 * copies only present fields, the clone has the same bits and values, and later
			 * changes to either builder don't reach the other.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public com.google.protobuf.Descriptors.Descriptor
			getDescriptorForType() {
				return VehcleConfig.internal_static_protobuf_VehcleConfigInfo_descriptor;
			}

			public VehcleConfigInfo getDefaultInstanceForType() {
				return VehcleConfigInfo.getDefaultInstance();
			}

			/**
			 * Checks isInitialized on the result. With no failing case, it never throws, so build
			 * and buildPartial return equal messages.
			 */
			public VehcleConfigInfo build() {
				VehcleConfigInfo result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies every value unconditionally but sets a result bit only where the builder's
			 * bit is set, so an absent field carries its default into the message with its bit
			 * clear. Example: after setCfgSwt(5) alone, from_bitField0_ is 0x4; the result gets
			 * cfgSwt_ = 5, every other field 0 or EMPTY, bitField0_ = 0x4 and bitField1_ = 0.
			 */
			public VehcleConfigInfo buildPartial() {
				VehcleConfigInfo result = new VehcleConfigInfo(this);
				// Both masks are read into locals once, and the result's masks are assigned only
				// after all values have been copied.
				int from_bitField0_ = bitField0_;
				int from_bitField1_ = bitField1_;
				int to_bitField0_ = 0;
				int to_bitField1_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}							result.can2Baud_ = can2Baud_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.dataSwt_ = dataSwt_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.cfgSwt_ = cfgSwt_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.can1List_ = can1List_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.can2List_ = can2List_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.can1CmdList_ = can1CmdList_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000040;
				}
				result.can2CmdList_ = can2CmdList_;
				if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
					to_bitField0_ |= 0x00000080;
				}
				result.flDoorDet_ = flDoorDet_;
				if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
					to_bitField0_ |= 0x00000100;
				}
				result.frDoorDet_ = frDoorDet_;
				if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
					to_bitField0_ |= 0x00000200;
				}
				result.blDoorDet_ = blDoorDet_;
				if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
					to_bitField0_ |= 0x00000400;
				}
				result.brDoorDet_ = brDoorDet_;
				if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
					to_bitField0_ |= 0x00000800;
				}
				result.engDoorDet_ = engDoorDet_;
				if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
					to_bitField0_ |= 0x00001000;
				}
				result.bakDoorDet_ = bakDoorDet_;
				if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
					to_bitField0_ |= 0x00002000;
				}
				result.flLockDet_ = flLockDet_;
				if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
					to_bitField0_ |= 0x00004000;
				}
				result.frLockDet_ = frLockDet_;
				if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
					to_bitField0_ |= 0x00008000;
				}
				result.blLockDet_ = blLockDet_;
				if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
					to_bitField0_ |= 0x00010000;
				}
				result.brLockDet_ = brLockDet_;
				if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
					to_bitField0_ |= 0x00020000;
				}
				result.onDet_ = onDet_;
				if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
					to_bitField0_ |= 0x00040000;
				}
				result.accDet_ = accDet_;
				if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
					to_bitField0_ |= 0x00080000;
				}
				result.startStop_ = startStop_;
				if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
					to_bitField0_ |= 0x00100000;
				}
				result.antiDet_ = antiDet_;
				if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
					to_bitField0_ |= 0x00200000;
				}
				result.unantiDet_ = unantiDet_;
				if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
					to_bitField0_ |= 0x00400000;
				}
				result.breakDet_ = breakDet_;
				if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
					to_bitField0_ |= 0x00800000;
				}
				result.hBreakDet_ = hBreakDet_;
				if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
					to_bitField0_ |= 0x01000000;
				}

				result.lightDet_ = lightDet_;
				if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
					to_bitField0_ |= 0x02000000;
				}
				result.speedDet_ = speedDet_;
				if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
					to_bitField0_ |= 0x04000000;
				}
				result.speedZoom_ = speedZoom_;
				if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
					to_bitField0_ |= 0x08000000;
				}
				result.engSpdDet_ = engSpdDet_;
				if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
					to_bitField0_ |= 0x10000000;
				}
				result.engSpdZoom_ = engSpdZoom_;
				if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
					to_bitField0_ |= 0x20000000;
				}
				result.odoDet_ = odoDet_;
				if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
					to_bitField0_ |= 0x40000000;
				}
				result.odoZoom_ = odoZoom_;
				// Field 32's bit is carried across like the others; a negative from_bitField0_
				// still passes this test.
				if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
					to_bitField0_ |= 0x80000000;
				}
				result.mainBeltDet_ = mainBeltDet_;
				if (((from_bitField1_ & 0x00000001) == 0x00000001)) {
					to_bitField1_ |= 0x00000001;
				}
				result.cusBeltDet_ = cusBeltDet_;
				if (((from_bitField1_ & 0x00000002) == 0x00000002)) {
					to_bitField1_ |= 0x00000002;
				}
				result.fuelDet_ = fuelDet_;
				if (((from_bitField1_ & 0x00000004) == 0x00000004)) {
					to_bitField1_ |= 0x00000004;
				}
				result.fuelZoom_ = fuelZoom_;
				if (((from_bitField1_ & 0x00000008) == 0x00000008)) {
					to_bitField1_ |= 0x00000008;
				}
				result.acDet_ = acDet_;
				if (((from_bitField1_ & 0x00000010) == 0x00000010)) {
					to_bitField1_ |= 0x00000010;
				}
				result.gearPDet_ = gearPDet_;
				if (((from_bitField1_ & 0x00000020) == 0x00000020)) {
					to_bitField1_ |= 0x00000020;
				}
				result.gearNDet_ = gearNDet_;
				if (((from_bitField1_ & 0x00000040) == 0x00000040)) {
					to_bitField1_ |= 0x00000040;
				}
				result.gearRDet_ = gearRDet_;
				if (((from_bitField1_ & 0x00000080) == 0x00000080)) {
					to_bitField1_ |= 0x00000080;
				}
				result.gearDDet_ = gearDDet_;
				if (((from_bitField1_ & 0x00000100) == 0x00000100)) {
					to_bitField1_ |= 0x00000100;
				}
				result.cmdUnantiWakeup_ = cmdUnantiWakeup_;
				if (((from_bitField1_ & 0x00000200) == 0x00000200)) {
					to_bitField1_ |= 0x00000200;
				}
				result.cmdUnanti_ = cmdUnanti_;
				if (((from_bitField1_ & 0x00000400) == 0x00000400)) {
					to_bitField1_ |= 0x00000400;
				}
				result.cmdUnlock_ = cmdUnlock_;
				if (((from_bitField1_ & 0x00000800) == 0x00000800)) {
					to_bitField1_ |= 0x00000800;
				}
				result.cmdAnti_ = cmdAnti_;
				if (((from_bitField1_ & 0x00001000) == 0x00001000)) {
					to_bitField1_ |= 0x00001000;
				}
				result.cmdLock_ = cmdLock_;
				if (((from_bitField1_ & 0x00002000) == 0x00002000)) {
					to_bitField1_ |= 0x00002000;
				}
				result.cmdUpwin_ = cmdUpwin_;
				if (((from_bitField1_ & 0x00004000) == 0x00004000)) {
					to_bitField1_ |= 0x00004000;
				}
				result.cmdGetful_ = cmdGetful_;
				if (((from_bitField1_ & 0x00008000) == 0x00008000)) {
					to_bitField1_ |= 0x00008000;
				}
				result.cmdGetodo_ = cmdGetodo_;
				if (((from_bitField1_ & 0x00010000) == 0x00010000)) {
					to_bitField1_ |= 0x00010000;
				}
				// Only here does the result get its masks, so every has method on the returned
				// message reflects the builder's state at this moment.
				result.cmdOpenTrunk_ = cmdOpenTrunk_;				result.bitField0_ = to_bitField0_;
				result.bitField1_ = to_bitField1_;
				// Base-class hook that runs after each build.
				onBuilt();
				return result;
			}

			/**
			 * A message of the same type takes the typed path below. Any other Message goes to the
			 * base class, which merges it field by field through its descriptor.
			 */
			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof VehcleConfigInfo) {
					return mergeFrom((VehcleConfigInfo)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Copies only the fields whose has bit is set in other, through the setters, so each
			 * copied field also gets its bit set here and fields absent in other keep this
			 * builder's value. A present field always wins, even when its value is 0: a builder
			 * holding can2Baud 500, merged with a message where can2Baud was set to 0, ends with
			 * 0.
			 */
			public Builder mergeFrom(VehcleConfigInfo other) {
				// Identity check against the default instance. It has no present fields and no
				// unknown fields, so merging it would change nothing.
				if (other == VehcleConfigInfo.getDefaultInstance()) return this;
				if (other.hasCan2Baud()) {
					setCan2Baud(other.getCan2Baud());
				}
				if (other.hasDataSwt()) {
					setDataSwt(other.getDataSwt());
				}
				if (other.hasCfgSwt()) {
					setCfgSwt(other.getCfgSwt());
				}
				if (other.hasCan1List()) {
					setCan1List(other.getCan1List());
				}
				if (other.hasCan2List()) {
					setCan2List(other.getCan2List());
				}
				if (other.hasCan1CmdList()) {
					setCan1CmdList(other.getCan1CmdList());
				}
				if (other.hasCan2CmdList()) {
					setCan2CmdList(other.getCan2CmdList());
				}
				if (other.hasFlDoorDet()) {
					setFlDoorDet(other.getFlDoorDet());
				}
				if (other.hasFrDoorDet()) {
					setFrDoorDet(other.getFrDoorDet());
				}
				if (other.hasBlDoorDet()) {
					setBlDoorDet(other.getBlDoorDet());
				}
				if (other.hasBrDoorDet()) {
					setBrDoorDet(other.getBrDoorDet());
				}
				if (other.hasEngDoorDet()) {
					setEngDoorDet(other.getEngDoorDet());
				}
				if (other.hasBakDoorDet()) {
					setBakDoorDet(other.getBakDoorDet());
				}
				if (other.hasFlLockDet()) {
					setFlLockDet(other.getFlLockDet());
				}
				if (other.hasFrLockDet()) {
					setFrLockDet(other.getFrLockDet());
				}
				if (other.hasBlLockDet()) {
					setBlLockDet(other.getBlLockDet());
				}
				if (other.hasBrLockDet()) {
					setBrLockDet(other.getBrLockDet());
				}
				if (other.hasOnDet()) {
					setOnDet(other.getOnDet());
				}
				if (other.hasAccDet()) {
					setAccDet(other.getAccDet());
				}
				if (other.hasStartStop()) {
					setStartStop(other.getStartStop());
				}
				if (other.hasAntiDet()) {
					setAntiDet(other.getAntiDet());
				}
				if (other.hasUnantiDet()) {
					setUnantiDet(other.getUnantiDet());
				}
				if (other.hasBreakDet()) {
					setBreakDet(other.getBreakDet());
				}
				if (other.hasHBreakDet()) {
					setHBreakDet(other.getHBreakDet());
				}
				if (other.hasLightDet()) {
					setLightDet(other.getLightDet());
				}
				if (other.hasSpeedDet()) {
					setSpeedDet(other.getSpeedDet());
				}
				if (other.hasSpeedZoom()) {
					setSpeedZoom(other.getSpeedZoom());
				}
				if (other.hasEngSpdDet()) {
					setEngSpdDet(other.getEngSpdDet());
				}
				if (other.hasEngSpdZoom()) {
					setEngSpdZoom(other.getEngSpdZoom());
				}
				if (other.hasOdoDet()) {
					setOdoDet(other.getOdoDet());
				}
				if (other.hasOdoZoom()) {
					setOdoZoom(other.getOdoZoom());
				}
				if (other.hasMainBeltDet()) {
					setMainBeltDet(other.getMainBeltDet());
				}
				if (other.hasCusBeltDet()) {
					setCusBeltDet(other.getCusBeltDet());
				}
				if (other.hasFuelDet()) {
					setFuelDet(other.getFuelDet());
				}
				if (other.hasFuelZoom()) {
					setFuelZoom(other.getFuelZoom());
				}
				if (other.hasAcDet()) {
					setAcDet(other.getAcDet());
				}
				if (other.hasGearPDet()) {
					setGearPDet(other.getGearPDet());
				}
				if (other.hasGearNDet()) {
					setGearNDet(other.getGearNDet());
				}
				if (other.hasGearRDet()) {
					setGearRDet(other.getGearRDet());
				}
				if (other.hasGearDDet()) {
					setGearDDet(other.getGearDDet());
				}
				if (other.hasCmdUnantiWakeup()) {
					setCmdUnantiWakeup(other.getCmdUnantiWakeup());
				}
				if (other.hasCmdUnanti()) {
					setCmdUnanti(other.getCmdUnanti());
				}
				if (other.hasCmdUnlock()) {
					setCmdUnlock(other.getCmdUnlock());
				}
				if (other.hasCmdAnti()) {
					setCmdAnti(other.getCmdAnti());
				}
				if (other.hasCmdLock()) {
					setCmdLock(other.getCmdLock());
				}
				if (other.hasCmdUpwin()) {
					setCmdUpwin(other.getCmdUpwin());
				}
				if (other.hasCmdGetful()) {
					setCmdGetful(other.getCmdGetful());
				}
				if (other.hasCmdGetodo()) {
					setCmdGetodo(other.getCmdGetodo());
				}
				if (other.hasCmdOpenTrunk()) {
					setCmdOpenTrunk(other.getCmdOpenTrunk());
				}
				// Unknown fields are merged rather than replaced, so unknown data from both sides
				// is kept.
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * The builder is complete in any state, since no field has to be present before
			 * building.
			 */
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Parses a whole message from the input and merges it in. On a parse error, the
			 * finally block still merges the partial message taken from the exception before the
			 * exception propagates, so this builder keeps every field read before the failure.
			 */
			public Builder mergeFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
							throws java.io.IOException {
				VehcleConfigInfo parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					// Returns the partly parsed instance that the parsing constructor attached to
					// the exception.
					parsedMessage = (VehcleConfigInfo) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}
			/**
			 * Same bit layout as the message's masks; buildPartial copies them across bit for bit.
			 */
			private int bitField0_;
			private int bitField1_;

			private int can2Baud_ ;
			public boolean hasCan2Baud() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			public int getCan2Baud() {
				return can2Baud_;
			}
			/**
			 * Accepts any int, including negatives, which go out as large unsigned varints.
			 * onChanged tells a parent builder, if there is one, that this builder changed.
			 */
			public Builder setCan2Baud(int value) {
				bitField0_ |= 0x00000001;
				can2Baud_ = value;
				onChanged();
				return this;
			}
			/**
			 * Resets the value and the bit, so has then returns false and the field is left out of
			 * the next build's output.
			 */
			public Builder clearCan2Baud() {
				bitField0_ = (bitField0_ & ~0x00000001);
				can2Baud_ = 0;
				onChanged();
				return this;
			}


			private int dataSwt_ ;
			public boolean hasDataSwt() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}
			public int getDataSwt() {
				return dataSwt_;
			}
			public Builder setDataSwt(int value) {
				bitField0_ |= 0x00000002;
				dataSwt_ = value;
				onChanged();
				return this;
			}
			public Builder clearDataSwt() {
				bitField0_ = (bitField0_ & ~0x00000002);
				dataSwt_ = 0;
				onChanged();
				return this;
			}

			private int cfgSwt_ ;
			public boolean hasCfgSwt() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			public int getCfgSwt() {
				return cfgSwt_;
			}
			public Builder setCfgSwt(int value) {
				bitField0_ |= 0x00000004;
				cfgSwt_ = value;
				onChanged();
				return this;
			}
			public Builder clearCfgSwt() {
				bitField0_ = (bitField0_ & ~0x00000004);
				cfgSwt_ = 0;
				onChanged();
				return this;
			}


			private ByteString can1List_ = ByteString.EMPTY ;
			public boolean hasCan1List() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}
			public ByteString getCan1List() {
				return can1List_ ;
			}
			/**
			 * Null is rejected before any state changes, so a failed call leaves the bit and the
			 * old value as they were. The ByteString is kept by reference, and since it is
			 * immutable the caller can't change it afterwards.
			 */
			public Builder setCan1List(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				can1List_ = value;
				onChanged();
				return this;
			}
			/**
			 * Takes the default from the default instance, which is ByteString.EMPTY once
			 * initFields has run.
			 */
			public Builder clearCan1List() {
				bitField0_ = (bitField0_ & ~0x00000008);
				can1List_ = getDefaultInstance().getCan1List();
				onChanged();
				return this;
			}

			private ByteString can2List_ = ByteString.EMPTY ;
			public boolean hasCan2List() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}
			public ByteString getCan2List() {
				return can2List_ ;
			}
			public Builder setCan2List(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				can2List_ = value;
				onChanged();
				return this;
			}
			public Builder clearCan2List() {
				bitField0_ = (bitField0_ & ~0x00000010);
				can2List_ = getDefaultInstance().getCan2List();
				onChanged();
				return this;
			}

			private ByteString can1CmdList_ = ByteString.EMPTY ;
			public boolean hasCan1CmdList() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}
			public ByteString getCan1CmdList() {
				return can1CmdList_ ;
			}
			public Builder setCan1CmdList(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				can1CmdList_ = value;
				onChanged();
				return this;
			}
			public Builder clearCan1CmdList() {
				bitField0_ = (bitField0_ & ~0x00000020);
				can1CmdList_ = getDefaultInstance().getCan1CmdList();
				onChanged();
				return this;
			}

			private ByteString can2CmdList_ = ByteString.EMPTY ;
			public boolean hasCan2CmdList() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}
			public ByteString getCan2CmdList() {
				return can2CmdList_ ;
			}
			public Builder setCan2CmdList(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000040;
				can2CmdList_ = value;
				onChanged();
				return this;
			}
			public Builder clearCan2CmdList() {
				bitField0_ = (bitField0_ & ~0x00000040);
				can2CmdList_ = getDefaultInstance().getCan2CmdList();
				onChanged();
				return this;
			}

			private int flDoorDet_ ;
			public boolean hasFlDoorDet() {
				return ((bitField0_ & 0x00000080) == 0x00000080);
			}
			public int getFlDoorDet() {
				return flDoorDet_;
			}
			/**
			 * Sets bit 7 of bitField0_ (0x80); field 8 is the first varint field after the
			 * byte-string block.
			 */
			public Builder setFlDoorDet(int value) {
				bitField0_ |= 0x00000080;
				flDoorDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearFlDoorDet() {
				bitField0_ = (bitField0_ & ~0x00000080);
				flDoorDet_ = 0;
				onChanged();
				return this;
			}

			private int frDoorDet_ ;
			public boolean hasFrDoorDet() {
				return ((bitField0_ & 0x00000100) == 0x00000100);
			}
			public int getFrDoorDet() {
				return frDoorDet_;
			}
			public Builder setFrDoorDet(int value) {
				bitField0_ |= 0x00000100;
				frDoorDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearFrDoorDet() {
				bitField0_ = (bitField0_ & ~0x00000100);
				frDoorDet_ = 0;
				onChanged();
				return this;
			}

			private int blDoorDet_ ;
			public boolean hasBlDoorDet() {
				return ((bitField0_ & 0x00000200) == 0x00000200);
			}
			public int getBlDoorDet() {
				return blDoorDet_;
			}
			public Builder setBlDoorDet(int value) {
				bitField0_ |= 0x00000200;
				blDoorDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearBlDoorDet() {
				bitField0_ = (bitField0_ & ~0x00000200);
				blDoorDet_ = 0;
				onChanged();
				return this;
			}

			private int brDoorDet_ ;
			public boolean hasBrDoorDet() {
				return ((bitField0_ & 0x00000400) == 0x00000400);
			}
			public int getBrDoorDet() {
				return brDoorDet_;
			}
			public Builder setBrDoorDet(int value) {
				bitField0_ |= 0x00000400;
				brDoorDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearBrDoorDet() {
				bitField0_ = (bitField0_ & ~0x00000400);
				brDoorDet_ = 0;
				onChanged();
				return this;
			}

			private int engDoorDet_ ;
			public boolean hasEngDoorDet() {
				return ((bitField0_ & 0x00000800) == 0x00000800);
			}
			public int getEngDoorDet() {
				return engDoorDet_;
			}
			public Builder setEngDoorDet(int value) {
				bitField0_ |= 0x00000800;
				engDoorDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearEngDoorDet() {
				bitField0_ = (bitField0_ & ~0x00000800);
				engDoorDet_ = 0;
				onChanged();
				return this;
			}

			private int bakDoorDet_ ;
			public boolean hasBakDoorDet() {
				return ((bitField0_ & 0x00001000) == 0x00001000);
			}
			public int getBakDoorDet() {
				return bakDoorDet_;
			}
			public Builder setBakDoorDet(int value) {
				bitField0_ |= 0x00001000;
				bakDoorDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearBakDoorDet() {
				bitField0_ = (bitField0_ & ~0x00001000);
				bakDoorDet_ = 0;
				onChanged();
				return this;
			}

			private int flLockDet_ ;
			public boolean hasFlLockDet() {
				return ((bitField0_ & 0x00002000) == 0x00002000);
			}
			public int getFlLockDet() {
				return flLockDet_;
			}
			/**
			 * Sets bit 13 (0x2000), so after this call alone bitField0_ is 0x2000 and only
			 * hasFlLockDet reports true.
			 */
			public Builder setFlLockDet(int value) {
				bitField0_ |= 0x00002000;
				flLockDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearFlLockDet() {
				bitField0_ = (bitField0_ & ~0x00002000);
				flLockDet_ = 0;
				onChanged();
				return this;
			}

			private int frLockDet_ ;
			public boolean hasFrLockDet() {
				return ((bitField0_ & 0x00004000) == 0x00004000);
			}
			public int getFrLockDet() {
				return frLockDet_;
			}
			public Builder setFrLockDet(int value) {
				bitField0_ |= 0x00004000;
				frLockDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearFrLockDet() {
				bitField0_ = (bitField0_ & ~0x00004000);
				frLockDet_ = 0;
				onChanged();
				return this;
			}

			private int blLockDet_ ;
			public boolean hasBlLockDet() {
				return ((bitField0_ & 0x00008000) == 0x00008000);
			}
			public int getBlLockDet() {
				return blLockDet_;
			}
			public Builder setBlLockDet(int value) {
				bitField0_ |= 0x00008000;
				blLockDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearBlLockDet() {
				bitField0_ = (bitField0_ & ~0x00008000);
				blLockDet_ = 0;
				onChanged();
				return this;
			}

			private int brLockDet_ ;
			public boolean hasBrLockDet() {
				return ((bitField0_ & 0x00010000) == 0x00010000);
			}
			public int getBrLockDet() {
				return brLockDet_;
			}
			public Builder setBrLockDet(int value) {
				bitField0_ |= 0x00010000;
				brLockDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearBrLockDet() {
				bitField0_ = (bitField0_ & ~0x00010000);
				brLockDet_ = 0;
				onChanged();
				return this;
			}

			private int onDet_ ;
			public boolean hasOnDet() {
				return ((bitField0_ & 0x00020000) == 0x00020000);
			}
			public int getOnDet() {
				return onDet_;
			}
			public Builder setOnDet(int value) {
				bitField0_ |= 0x00020000;
				onDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearOnDet() {
				bitField0_ = (bitField0_ & ~0x00020000);
				onDet_ = 0;
				onChanged();
				return this;
			}

			private int accDet_ ;
			public boolean hasAccDet() {
				return ((bitField0_ & 0x00040000) == 0x00040000);
			}
			public int getAccDet() {
				return accDet_;
			}
			public Builder setAccDet(int value) {
				bitField0_ |= 0x00040000;
				accDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearAccDet() {
				bitField0_ = (bitField0_ & ~0x00040000);
				accDet_ = 0;
				onChanged();
				return this;
			}

			private int startStop_ ;
			public boolean hasStartStop() {
				return ((bitField0_ & 0x00080000) == 0x00080000);
			}
			public int getStartStop() {
				return startStop_;
			}
			/**
			 * Sets 0x80000, bit 19, the presence bit for field 20.
			 */
			public Builder setStartStop(int value) {
				bitField0_ |= 0x00080000;
				startStop_ = value;
				onChanged();
				return this;
			}
			public Builder clearStartStop() {
				bitField0_ = (bitField0_ & ~0x00080000);
				startStop_ = 0;
				onChanged();
				return this;
			}

			private int antiDet_ ;
			public boolean hasAntiDet() {
				return ((bitField0_ & 0x00100000) == 0x00100000);
			}
			public int getAntiDet() {
				return antiDet_;
			}
			public Builder setAntiDet(int value) {
				bitField0_ |= 0x00100000;
				antiDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearAntiDet() {
				bitField0_ = (bitField0_ & ~0x00100000);
				antiDet_ = 0;
				onChanged();
				return this;
			}

			private int unantiDet_ ;
			public boolean hasUnantiDet() {
				return ((bitField0_ & 0x00200000) == 0x00200000);
			}
			public int getUnantiDet() {
				return unantiDet_;
			}
			public Builder setUnantiDet(int value) {
				bitField0_ |= 0x00200000;
				unantiDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearUnantiDet() {
				bitField0_ = (bitField0_ & ~0x00200000);
				unantiDet_ = 0;
				onChanged();
				return this;
			}

			private int breakDet_ ;
			public boolean hasBreakDet() {
				return ((bitField0_ & 0x00400000) == 0x00400000);
			}
			public int getBreakDet() {
				return breakDet_;
			}
			public Builder setBreakDet(int value) {
				bitField0_ |= 0x00400000;
				breakDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearBreakDet() {
				bitField0_ = (bitField0_ & ~0x00400000);
				breakDet_ = 0;
				onChanged();
				return this;
			}

			private int hBreakDet_ ;
			public boolean hasHBreakDet() {
				return ((bitField0_ & 0x00800000) == 0x00800000);
			}
			public int getHBreakDet() {
				return hBreakDet_;
			}
			public Builder setHBreakDet(int value) {
				bitField0_ |= 0x00800000;
				hBreakDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearHBreakDet() {
				bitField0_ = (bitField0_ & ~0x00800000);
				hBreakDet_ = 0;
				onChanged();
				return this;
			}

			private int lightDet_ ;
			public boolean hasLightDet() {
				return ((bitField0_ & 0x01000000) == 0x01000000);
			}
			public int getLightDet() {
				return lightDet_;
			}
			public Builder setLightDet(int value) {
				bitField0_ |= 0x01000000;
				lightDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearLightDet() {
				bitField0_ = (bitField0_ & ~0x01000000);
				lightDet_ = 0;
				onChanged();
				return this;
			}

			private int speedDet_ ;
			public boolean hasSpeedDet() {
				return ((bitField0_ & 0x02000000) == 0x02000000);
			}
			public int getSpeedDet() {
				return speedDet_;
			}
			/**
			 * Sets 0x2000000, bit 25, for field 26; the paired Zoom field has its own bit,
			 * 0x4000000, and is set separately.
			 */
			public Builder setSpeedDet(int value) {
				bitField0_ |= 0x02000000;
				speedDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearSpeedDet() {
				bitField0_ = (bitField0_ & ~0x02000000);
				speedDet_ = 0;
				onChanged();
				return this;
			}

			private int speedZoom_ ;
			public boolean hasSpeedZoom() {
				return ((bitField0_ & 0x04000000) == 0x04000000);
			}
			public int getSpeedZoom() {
				return speedZoom_;
			}
			public Builder setSpeedZoom(int value) {
				bitField0_ |= 0x04000000;
				speedZoom_ = value;
				onChanged();
				return this;
			}
			public Builder clearSpeedZoom() {
				bitField0_ = (bitField0_ & ~0x04000000);
				speedZoom_ = 0;
				onChanged();
				return this;
			}

			private int engSpdDet_ ;
			public boolean hasEngSpdDet() {
				return ((bitField0_ & 0x08000000) == 0x08000000);
			}
			public int getEngSpdDet() {
				return engSpdDet_;
			}
			public Builder setEngSpdDet(int value) {
				bitField0_ |= 0x08000000;
				engSpdDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearEngSpdDet() {
				bitField0_ = (bitField0_ & ~0x08000000);
				engSpdDet_ = 0;
				onChanged();
				return this;
			}

			private int engSpdZoom_ ;
			public boolean hasEngSpdZoom() {
				return ((bitField0_ & 0x10000000) == 0x10000000);
			}
			public int getEngSpdZoom() {
				return engSpdZoom_;
			}
			public Builder setEngSpdZoom(int value) {
				bitField0_ |= 0x10000000;
				engSpdZoom_ = value;
				onChanged();
				return this;
			}
			public Builder clearEngSpdZoom() {
				bitField0_ = (bitField0_ & ~0x10000000);
				engSpdZoom_ = 0;
				onChanged();
				return this;
			}

			private int odoDet_ ;
			public boolean hasOdoDet() {
				return ((bitField0_ & 0x20000000) == 0x20000000);
			}
			public int getOdoDet() {
				return odoDet_;
			}
			public Builder setOdoDet(int value) {
				bitField0_ |= 0x20000000;
				odoDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearOdoDet() {
				bitField0_ = (bitField0_ & ~0x20000000);
				odoDet_ = 0;
				onChanged();
				return this;
			}

			private int odoZoom_ ;
			public boolean hasOdoZoom() {
				return ((bitField0_ & 0x40000000) == 0x40000000);
			}
			public int getOdoZoom() {
				return odoZoom_;
			}
			public Builder setOdoZoom(int value) {
				bitField0_ |= 0x40000000;
				odoZoom_ = value;
				onChanged();
				return this;
			}
			public Builder clearOdoZoom() {
				bitField0_ = (bitField0_ & ~0x40000000);
				odoZoom_ = 0;
				onChanged();
				return this;
			}

			private int mainBeltDet_ ;
			public boolean hasMainBeltDet() {
				return ((bitField0_ & 0x80000000) == 0x80000000);
			}
			public int getMainBeltDet() {
				return mainBeltDet_;
			}
			/**
			 * OR-ing 0x80000000 sets the int sign bit, so bitField0_ turns negative; the has
			 * checks compare against the same constant and still work.
			 */
			public Builder setMainBeltDet(int value) {
				bitField0_ |= 0x80000000;
				mainBeltDet_ = value;
				onChanged();
				return this;
			}
			/**
			 * & ~0x80000000 clears only the sign bit, leaving fields 1 to 31 as they were.
			 */
			public Builder clearMainBeltDet() {
				bitField0_ = (bitField0_ & ~0x80000000);
				mainBeltDet_ = 0;
				onChanged();
				return this;
			}

			private int cusBeltDet_ ;
			public boolean hasCusBeltDet() {
				return ((bitField1_ & 0x00000001) == 0x00000001);
			}
			public int getCusBeltDet() {
				return cusBeltDet_;
			}
			/**
			 * The first setter working on bitField1_: it sets bit 0 for field 33 and leaves
			 * bitField0_ untouched.
			 */
			public Builder setCusBeltDet(int value) {
				bitField1_ |= 0x00000001;
				cusBeltDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearCusBeltDet() {
				bitField1_ = (bitField1_ & ~0x00000001);
				cusBeltDet_ = 0;
				onChanged();
				return this;
			}

			private int fuelDet_ ;
			public boolean hasFuelDet() {
				return ((bitField1_ & 0x00000002) == 0x00000002);
			}
			public int getFuelDet() {
				return fuelDet_;
			}
			public Builder setFuelDet(int value) {
				bitField1_ |= 0x00000002;
				fuelDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearFuelDet() {
				bitField1_ = (bitField1_ & ~0x00000002);
				fuelDet_ = 0;
				onChanged();
				return this;
			}

			private int fuelZoom_ ;
			public boolean hasFuelZoom() {
				return ((bitField1_ & 0x00000004) == 0x00000004);
			}
			public int getFuelZoom() {
				return fuelZoom_;
			}
			public Builder setFuelZoom(int value) {
				bitField1_ |= 0x00000004;
				fuelZoom_ = value;
				onChanged();
				return this;
			}
			public Builder clearFuelZoom() {
				bitField1_ = (bitField1_ & ~0x00000004);
				fuelZoom_ = 0;
				onChanged();
				return this;
			}

			private int acDet_ ;
			public boolean hasAcDet() {
				return ((bitField1_ & 0x00000008) == 0x00000008);
			}
			public int getAcDet() {
				return acDet_;
			}
			public Builder setAcDet(int value) {
				bitField1_ |= 0x00000008;
				acDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearAcDet() {
				bitField1_ = (bitField1_ & ~0x00000008);
				acDet_ = 0;
				onChanged();
				return this;
			}

			private int gearPDet_ ;
			public boolean hasGearPDet() {
				return ((bitField1_ & 0x00000010) == 0x00000010);
			}
			public int getGearPDet() {
				return gearPDet_;
			}
			public Builder setGearPDet(int value) {
				bitField1_ |= 0x00000010;
				gearPDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearGearPDet() {
				bitField1_ = (bitField1_ & ~0x00000010);
				gearPDet_ = 0;
				onChanged();
				return this;
			}

			private int gearNDet_ ;
			public boolean hasGearNDet() {
				return ((bitField1_ & 0x00000020) == 0x00000020);
			}
			public int getGearNDet() {
				return gearNDet_;
			}
			public Builder setGearNDet(int value) {
				bitField1_ |= 0x00000020;
				gearNDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearGearNDet() {
				bitField1_ = (bitField1_ & ~0x00000020);
				gearNDet_ = 0;
				onChanged();
				return this;
			}

			private int gearRDet_ ;
			public boolean hasGearRDet() {
				return ((bitField1_ & 0x00000040) == 0x00000040);
			}
			public int getGearRDet() {
				return gearRDet_;
			}
			public Builder setGearRDet(int value) {
				bitField1_ |= 0x00000040;
				gearRDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearGearRDet() {
				bitField1_ = (bitField1_ & ~0x00000040);
				gearRDet_ = 0;
				onChanged();
				return this;
			}

			private int gearDDet_ ;
			public boolean hasGearDDet() {
				return ((bitField1_ & 0x00000080) == 0x00000080);
			}
			public int getGearDDet() {
				return gearDDet_;
			}
			/**
			 * Sets 0x80 in bitField1_ for field 40, the last uint32 field; the byte fields start
			 * at bit 8.
			 */
			public Builder setGearDDet(int value) {
				bitField1_ |= 0x00000080;
				gearDDet_ = value;
				onChanged();
				return this;
			}
			public Builder clearGearDDet() {
				bitField1_ = (bitField1_ & ~0x00000080);
				gearDDet_ = 0;
				onChanged();
				return this;
			}

			private ByteString cmdUnantiWakeup_ = ByteString.EMPTY ;
			public boolean hasCmdUnantiWakeup() {
				return ((bitField1_ & 0x00000100) == 0x00000100);
			}
			public ByteString getCmdUnantiWakeup() {
				return cmdUnantiWakeup_ ;
			}
			/**
			 * Field 41, mask 0x100 in bitField1_. Like every byte-string setter here, it throws
			 * NullPointerException on null before touching any state.
			 */
			public Builder setCmdUnantiWakeup(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField1_ |= 0x00000100;
				cmdUnantiWakeup_ = value;
				onChanged();
				return this;
			}
			public Builder clearCmdUnantiWakeup() {
				bitField1_ = (bitField1_ & ~0x00000100);
				cmdUnantiWakeup_ = getDefaultInstance().getCmdUnantiWakeup();
				onChanged();
				return this;
			}

			private ByteString cmdUnanti_ = ByteString.EMPTY ;
			public boolean hasCmdUnanti() {
				return ((bitField1_ & 0x00000200) == 0x00000200);
			}
			public ByteString getCmdUnanti() {
				return cmdUnanti_ ;
			}
			/**
			 * Field 42, mask 0x200; an empty ByteString is accepted and marks the field present.
			 */
			public Builder setCmdUnanti(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField1_ |= 0x00000200;
				cmdUnanti_ = value;
				onChanged();
				return this;
			}
			public Builder clearCmdUnanti() {
				bitField1_ = (bitField1_ & ~0x00000200);
				cmdUnanti_ = getDefaultInstance().getCmdUnanti();
				onChanged();
				return this;
			}

			private ByteString cmdUnlock_ = ByteString.EMPTY ;
			public boolean hasCmdUnlock() {
				return ((bitField1_ & 0x00000400) == 0x00000400);
			}
			public ByteString getCmdUnlock() {
				return cmdUnlock_ ;
			}
			public Builder setCmdUnlock(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField1_ |= 0x00000400;
				cmdUnlock_ = value;
				onChanged();
				return this;
			}
			public Builder clearCmdUnlock() {
				bitField1_ = (bitField1_ & ~0x00000400);
				cmdUnlock_ = getDefaultInstance().getCmdUnlock();
				onChanged();
				return this;
			}

			private ByteString cmdAnti_ = ByteString.EMPTY ;
			public boolean hasCmdAnti() {
				return ((bitField1_ & 0x00000800) == 0x00000800);
			}
			public ByteString getCmdAnti() {
				return cmdAnti_ ;
			}
			public Builder setCmdAnti(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField1_ |= 0x00000800;
				cmdAnti_ = value;
				onChanged();
				return this;
			}
			public Builder clearCmdAnti() {
				bitField1_ = (bitField1_ & ~0x00000800);
				cmdAnti_ = getDefaultInstance().getCmdAnti();
				onChanged();
				return this;
			}

			private ByteString cmdLock_ = ByteString.EMPTY ;
			public boolean hasCmdLock() {
				return ((bitField1_ & 0x00001000) == 0x00001000);
			}
			public ByteString getCmdLock() {
				return cmdLock_ ;
			}
			/**
			 * Field 45, mask 0x1000 in bitField1_.
			 */
			public Builder setCmdLock(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField1_ |= 0x00001000;
				cmdLock_ = value;
				onChanged();
				return this;
			}
			public Builder clearCmdLock() {
				bitField1_ = (bitField1_ & ~0x00001000);
				cmdLock_ = getDefaultInstance().getCmdLock();
				onChanged();
				return this;
			}

			private ByteString cmdUpwin_ = ByteString.EMPTY ;
			public boolean hasCmdUpwin() {
				return ((bitField1_ & 0x00002000) == 0x00002000);
			}
			public ByteString getCmdUpwin() {
				return cmdUpwin_ ;
			}
			public Builder setCmdUpwin(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField1_ |= 0x00002000;
				cmdUpwin_ = value;
				onChanged();
				return this;
			}
			public Builder clearCmdUpwin() {
				bitField1_ = (bitField1_ & ~0x00002000);
				cmdUpwin_ = getDefaultInstance().getCmdUpwin();
				onChanged();
				return this;
			}

			private ByteString cmdGetful_ = ByteString.EMPTY ;
			public boolean hasCmdGetful() {
				return ((bitField1_ & 0x00004000) == 0x00004000);
			}
			public ByteString getCmdGetful() {
				return cmdGetful_ ;
			}
			public Builder setCmdGetful(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField1_ |= 0x00004000;
				cmdGetful_ = value;
				onChanged();
				return this;
			}
			public Builder clearCmdGetful() {
				bitField1_ = (bitField1_ & ~0x00004000);
				cmdGetful_ = getDefaultInstance().getCmdGetful();
				onChanged();
				return this;
			}

			private ByteString cmdGetodo_ = ByteString.EMPTY ;
			public boolean hasCmdGetodo() {
				return ((bitField1_ & 0x00008000) == 0x00008000);
			}
			public ByteString getCmdGetodo() {
				return cmdGetodo_ ;
			}
			public Builder setCmdGetodo(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField1_ |= 0x00008000;
				cmdGetodo_ = value;
				onChanged();
				return this;
			}
			public Builder clearCmdGetodo() {
				bitField1_ = (bitField1_ & ~0x00008000);
				cmdGetodo_ = getDefaultInstance().getCmdGetodo();
				onChanged();
				return this;
			}

			private ByteString cmdOpenTrunk_ = ByteString.EMPTY ;
			public boolean hasCmdOpenTrunk() {
				return ((bitField1_ & 0x00010000) == 0x00010000);
			}
			public ByteString getCmdOpenTrunk() {
				return cmdOpenTrunk_ ;
			}
			/**
			 * Field 49, mask 0x10000, the highest bit this class ever sets in bitField1_.
			 */
			public Builder setCmdOpenTrunk(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField1_ |= 0x00010000;
				cmdOpenTrunk_ = value;
				onChanged();
				return this;
			}
			/**
			 * Clearing the last field returns bitField1_ to 0 only if no other bit in it is still
			 * set.
			 */
			public Builder clearCmdOpenTrunk() {
				bitField1_ = (bitField1_ & ~0x00010000);
				cmdOpenTrunk_ = getDefaultInstance().getCmdOpenTrunk();
				onChanged();
				return this;
			}
		}

		static {
			// Built with the no-init constructor, and getDefaultInstance returns it from here on.
			// Its masks stay at 0, so every has method reports false.
			defaultInstance = new VehcleConfigInfo(true);
			// Without this call the byte-string fields would be null, because the no-init
			// constructor assigns none of them.
			defaultInstance.initFields();
		}
	}

	/**
	 * Assigned once, by the assigner in the static block below; the message and the Builder both
	 * read it through getDescriptor.
	 */
	private static com.google.protobuf.Descriptors.Descriptor
	internal_static_protobuf_VehcleConfigInfo_descriptor;
	/**
	 * Table that maps field names to reflection accessors; the assigner also sets it once.
	 */
	private static
	com.google.protobuf.GeneratedMessage.FieldAccessorTable
	internal_static_protobuf_VehcleConfigInfo_fieldAccessorTable;

	/**
	 * Returns the file descriptor built in the static block. That block runs during class
	 * initialization, so callers outside it always see a value.
	 */
	public static Descriptors.FileDescriptor
	getDescriptor() {
		return descriptor;
	}
	/**
	 * Root file descriptor; the message descriptor above is message type 0 within it.
	 */
	private static Descriptors.FileDescriptor
	descriptor;
	static {
		// Serialized form of VehcleConfig.proto
		String[] descriptorData = {
				"\n\022VehcleConfig.proto\022\010protobuf\"\347\007\n\020Vehcl" +
						"eConfigInfo\022\021\n\tcan2_baud\030\001 \001(\r\022\020\n\010data_s" +
						"wt\030\002 \001(\r\022\017\n\007cfg_swt\030\003 \001(\r\022\021\n\tcan1_list\030\004" +
						" \001(\014\022\021\n\tcan2_list\030\005 \001(\014\022\025\n\rcan1_cmd_list" +
						"\030\006 \001(\014\022\025\n\rcan2_cmd_list\030\007 \001(\014\022\023\n\013fl_door_" +
						"det\030\010 \001(\r\022\023\n\013fr_door_det\030\t \001(\r\022\023\n\013bl_door" +
						"_det\030\n \001(\r\022\023\n\013br_door_det\030\013 \001(\r\022\024\n\feng_do" +
						"or_det\030\014 \001(\r\022\024\n\fbak_door_det\030\r \001(\r\022\023\n\013fl" +
						"_lock_det\030\016 \001(\r\022\023\n\013fr_lock_det\030\017 \001(\r\022\023\n\013" +
						"bl_lock_det\030\020 \001(\r\022\023\n\013br_lock_det\030\021 \001(",
				"\r\022\016\n\006on_det\030\022 \001(\r\022\017\n\007acc_det\030\023 \001(\r\022\022\n\nsta" +
						"rt_stop\030\024 \001(\r\022\020\n\010anti_det\030\025 \001(\r\022\022\n\nunant" +
						"i_det\030\026 \001(\r\022\021\n\tbreak_det\030\027 \001(\r\022\023\n\013h_brea" +
						"k_det\030\030 \001(\r\022\021\n\tlight_det\030\031 \001(\r\022\021\n\tspeed_" +
						"det\030\032 \001(\r\022\022\n\nspeed_zoom\030\033 \001(\r\022\023\n\013eng_spd" +
						"_det\030\034 \001(\r\022\024\n\feng_spd_zoom\030\035 \001(\r\022\017\n\007odo_d" +
						"et\030\036 \001(\r\022\020\n\010odo_zoom\030\037 \001(\r\022\025\n\rmain_belt_d" +
						"et\030  \001(\r\022\024\n\fcus_belt_det\030! \001(\r\022\020\n\010fuel_de" +
						"t\030\" \001(\r\022\021\n\tfuel_zoom\030# \001(\r\022\016\n\006ac_det\030$ \001(" +
						"\r\022\022\n\ngear_p_det\030% \001(\r\022\022\n\ngear_n_det",
				"\030& \001(\r\022\022\n\ngear_r_det\030\' \001(\r\022\022\n\ngear_d_det\030" +
						"( \001(\r\022\031\n\021cmd_unanti_wakeup\030) \001(\014\022\022\n\ncmd_u" +
						"nanti\030* \001(\014\022\022\n\ncmd_unlock\030+ \001(\014\022\020\n\010cmd_an" +
						"ti\030, \001(\014\022\020\n\010cmd_lock\030- \001(\014\022\021\n\tcmd_upwin\030." +
						" \001(\014\022\022\n\ncmd_getful\030/ \001(\014\022\022\n\ncmd_getodo\0300 " +
						"\001(\014\022\026\n\016cmd_open_trunk\0301 \001(\014B=\n-cn.ralremex.c" +
						"ommon.wisdomiKey.entity.protobufB\014VehcleCon" +
						"fig"
		};
		// Callback that internalBuildGeneratedFileFrom calls once the descriptor bytes are parsed.
		// It stores the root, takes message type 0 as VehcleConfigInfo's descriptor, and builds
		// the accessor table.
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new com.google.protobuf.Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
					public ExtensionRegistry assignDescriptors(
							com.google.protobuf.Descriptors.FileDescriptor root) {
						descriptor = root;
						internal_static_protobuf_VehcleConfigInfo_descriptor =
								getDescriptor().getMessageTypes().get(0);
						// The names are in field-number order and must stay aligned with the
						// descriptor's fields. The table pairs the i-th name with the i-th field
						// and looks up methods such as getName, setName, hasName and clearName by
						// reflection, so a renamed accessor breaks that lookup.
						internal_static_protobuf_VehcleConfigInfo_fieldAccessorTable = new
								com.google.protobuf.GeneratedMessage.FieldAccessorTable(
								internal_static_protobuf_VehcleConfigInfo_descriptor,
								new String[] { "Can2Baud", "DataSwt", "CfgSwt", "Can1List", "Can2List", "Can1CmdList", "Can2CmdList", "FlDoorDet", "FrDoorDet", "BlDoorDet", "BrDoorDet", "EngDoorDet", "BakDoorDet", "FlLockDet", "FrLockDet", "BlLockDet", "BrLockDet", "OnDet", "AccDet", "StartStop", "AntiDet", "UnantiDet", "BreakDet", "HBreakDet", "LightDet", "SpeedDet", "SpeedZoom", "EngSpdDet", "EngSpdZoom", "OdoDet", "OdoZoom", "MainBeltDet", "CusBeltDet", "FuelDet", "FuelZoom", "AcDet", "GearPDet", "GearNDet", "GearRDet", "GearDDet", "CmdUnantiWakeup", "CmdUnanti", "CmdUnlock", "CmdAnti", "CmdLock", "CmdUpwin", "CmdGetful", "CmdGetodo", "CmdOpenTrunk", });
						// Returning null means no extension registry is built for this file.
						return null;
					}
				};
		// Parses the serialized descriptor strings, with no dependency files, and then calls the
		// assigner; a malformed byte in those strings makes class initialization fail.
		com.google.protobuf.Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData,
						new com.google.protobuf.Descriptors.FileDescriptor[] {
				}, assigner);
	}
}
