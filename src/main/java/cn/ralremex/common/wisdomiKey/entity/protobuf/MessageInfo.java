package cn.ralremex.common.wisdomiKey.entity.protobuf;

public final class MessageInfo {
	private MessageInfo() {
	}

	public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
	}

	public interface MessageOrBuilder extends
			com.google.protobuf.MessageOrBuilder {

		/**
		 * <code>optional .protobuf.AuthRequestInfo authRequest = 1;</code>
		 */
		boolean hasAuthRequest();

		/**
		 * <code>optional .protobuf.AuthRequestInfo authRequest = 1;</code>
		 */
		AuthRequest.AuthRequestInfo getAuthRequest();

		/**
		 * <code>optional .protobuf.AuthRequestInfo authRequest = 1;</code>
		 */
		AuthRequest.AuthRequestInfoOrBuilder getAuthRequestOrBuilder();

		/**
		 * <code>optional .protobuf.AuthResponseInfo authResponse = 2;</code>
		 */
		boolean hasAuthResponse();

		/**
		 * <code>optional .protobuf.AuthResponseInfo authResponse = 2;</code>
		 */
		AuthResponse.AuthResponseInfo getAuthResponse();

		/**
		 * <code>optional .protobuf.AuthResponseInfo authResponse = 2;</code>
		 */
		AuthResponse.AuthResponseInfoOrBuilder getAuthResponseOrBuilder();

		/**
		 * <code>optional .protobuf.HeartBeatInfo heartBeat = 3;</code>
		 */
		boolean hasHeartBeat();

		/**
		 * <code>optional .protobuf.HeartBeatInfo heartBeat = 3;</code>
		 */
		HeartBeat.HeartBeatInfo getHeartBeat();

		/**
		 * <code>optional .protobuf.HeartBeatInfo heartBeat = 3;</code>
		 */
		HeartBeat.HeartBeatInfoOrBuilder getHeartBeatOrBuilder();

		/**
		 * <code>optional .protobuf.ActionRequestInfo actionRequest = 4;</code>
		 */
		boolean hasActionRequest();

		/**
		 * <code>optional .protobuf.ActionRequestInfo actionRequest = 4;</code>
		 */
		ActionRequest.ActionRequestInfo getActionRequest();

		/**
		 * <code>optional .protobuf.ActionRequestInfo actionRequest = 4;</code>
		 */
		ActionRequest.ActionRequestInfoOrBuilder getActionRequestOrBuilder();

		/**
		 * <code>optional .protobuf.ConfigRequestInfo cfgRequest = 5;</code>
		 */
		boolean hasCfgRequest();

		/**
		 * <code>optional .protobuf.ConfigRequestInfo cfgRequest = 5;</code>
		 */
		ConfigRequest.ConfigRequestInfo getCfgRequest();

		/**
		 * <code>optional .protobuf.ConfigRequestInfo cfgRequest = 5;</code>
		 */
		ConfigRequest.ConfigRequestInfoOrBuilder getCfgRequestOrBuilder();

		/**
		 * <code>optional .protobuf.ConfigResponseInfo cfgResponse = 6;</code>
		 */
		boolean hasCfgResponse();

		/**
		 * <code>optional .protobuf.ConfigResponseInfo cfgResponse = 6;</code>
		 */
		ConfigResponse.ConfigResponseInfo getCfgResponse();

		/**
		 * <code>optional .protobuf.ConfigResponseInfo cfgResponse = 6;</code>
		 */
		ConfigResponse.ConfigResponseInfoOrBuilder getCfgResponseOrBuilder();

		/**
		 * <code>optional .protobuf.ConfigQueryInfo cfgQuery = 7;</code>
		 */
		boolean hasCfgQuery();

		/**
		 * <code>optional .protobuf.ConfigQueryInfo cfgQuery = 7;</code>
		 */
		ConfigQuery.ConfigQueryInfo getCfgQuery();

		/**
		 * <code>optional .protobuf.ConfigQueryInfo cfgQuery = 7;</code>
		 */
		ConfigQuery.ConfigQueryInfoOrBuilder getCfgQueryOrBuilder();

		/**
		 * <code>optional .protobuf.ConfigQueryResponseInfo cfgQueryResponse = 8;</code>
		 */
		boolean hasCfgQueryResponse();

		/**
		 * <code>optional .protobuf.ConfigQueryResponseInfo cfgQueryResponse = 8;</code>
		 */
		ConfigQueryResponse.ConfigQueryResponseInfo getCfgQueryResponse();

		/**
		 * <code>optional .protobuf.ConfigQueryResponseInfo cfgQueryResponse = 8;</code>
		 */
		ConfigQueryResponse.ConfigQueryResponseInfoOrBuilder getCfgQueryResponseOrBuilder();

		/**
		 * <code>optional .protobuf.TrailReportInfo trail = 9;</code>
		 */
		boolean hasTrail();

		/**
		 * <code>optional .protobuf.TrailReportInfo trail = 9;</code>
		 */
		TrailReport.TrailReportInfo getTrail();

		/**
		 * <code>optional .protobuf.TrailReportInfo trail = 9;</code>
		 */
		TrailReport.TrailReportInfoOrBuilder getTrailOrBuilder();

		/**
		 * <code>optional .protobuf.VehcleConfigInfo vehCfg = 10;</code>
		 */
		boolean hasVehCfg();

		/**
		 * <code>optional .protobuf.VehcleConfigInfo vehCfg = 10;</code>
		 */
		VehcleConfig.VehcleConfigInfo getVehCfg();

		/**
		 * <code>optional .protobuf.VehcleConfigInfo vehCfg = 10;</code>
		 */
		VehcleConfig.VehcleConfigInfoOrBuilder getVehCfgOrBuilder();

		/**
		 * <code>optional .protobuf.ConfigKeyRequestInfo configKeyRequest = 11;</code>
		 */
		boolean hasConfigKeyRequest();

		/**
		 * <code>optional .protobuf.ConfigKeyRequestInfo configKeyRequest = 11;</code>
		 */
		ConfigKeyRequest.ConfigKeyRequestInfo getConfigKeyRequest();

		/**
		 * <code>optional .protobuf.ConfigKeyRequestInfo configKeyRequest = 11;</code>
		 */
		ConfigKeyRequest.ConfigKeyRequestInfoOrBuilder getConfigKeyRequestOrBuilder();

		/**
		 * <code>optional .protobuf.ConfigKeyResponseInfo configKeyResponse = 12;</code>
		 */
		boolean hasConfigKeyResponse();

		/**
		 * <code>optional .protobuf.ConfigKeyResponseInfo configKeyResponse = 12;</code>
		 */
		ConfigKeyResponse.ConfigKeyResponseInfo getConfigKeyResponse();

		/**
		 * <code>optional .protobuf.ConfigKeyResponseInfo configKeyResponse = 12;</code>
		 */
		ConfigKeyResponse.ConfigKeyResponseInfoOrBuilder getConfigKeyResponseOrBuilder();
	}
	
	/**
	 * Protobuf type {@code protobuf.Message}
	 */
	public static final class Message extends com.google.protobuf.GeneratedMessage
			implements
			MessageOrBuilder {
		// Use Message.newBuilder() to construct.
		private Message(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private Message(boolean noInit) {
			this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance();
		}

		private static final Message defaultInstance;

		public static Message getDefaultInstance() {
			return defaultInstance;
		}

		public Message getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final com.google.protobuf.UnknownFieldSet unknownFields;

		@java.lang.Override
		public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private Message(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			initFields();

			com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();

			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 10: {
						AuthRequest.AuthRequestInfo.Builder subBuilder = null;
						if (((bitField0_ & 0x00000001) == 0x00000001)) {
							subBuilder = authRequest_.toBuilder();
						}
						authRequest_ = input.readMessage(AuthRequest.AuthRequestInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(authRequest_);
							authRequest_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000001;
						break;
					}
					case 18: {
						AuthResponse.AuthResponseInfo.Builder subBuilder = null;
						if (((bitField0_ & 0x00000002) == 0x00000002)) {
							subBuilder = authResponse_.toBuilder();
						}
						authResponse_ = input.readMessage(AuthResponse.AuthResponseInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(authResponse_);
							authResponse_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000002;
						break;
					}
					case 26: {
						HeartBeat.HeartBeatInfo.Builder subBuilder = null;
						if (((bitField0_ & 0x00000004) == 0x00000004)) {
							subBuilder = heartBeat_.toBuilder();
						}
						heartBeat_ = input.readMessage(HeartBeat.HeartBeatInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(heartBeat_);
							heartBeat_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000004;
						break;
					}
					case 34: {
						ActionRequest.ActionRequestInfo.Builder subBuilder = null;
						if (((bitField0_ & 0x00000008) == 0x00000008)) {
							subBuilder = actionRequest_.toBuilder();
						}
						actionRequest_ = input.readMessage(ActionRequest.ActionRequestInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(actionRequest_);
							actionRequest_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000008;
						break;
					}
					case 42: {
						ConfigRequest.ConfigRequestInfo.Builder subBuilder = null;
						if (((bitField0_ & 0x00000010) == 0x00000010)) {
							subBuilder = cfgRequest_.toBuilder();
						}
						cfgRequest_ = input.readMessage(ConfigRequest.ConfigRequestInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(cfgRequest_);
							cfgRequest_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000010;
						break;
					}
					case 50: {
						ConfigResponse.ConfigResponseInfo.Builder subBuilder = null;
						if (((bitField0_ & 0x00000020) == 0x00000020)) {
							subBuilder = cfgResponse_.toBuilder();
						}
						cfgResponse_ = input.readMessage(ConfigResponse.ConfigResponseInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(cfgResponse_);
							cfgResponse_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000020;
						break;
					}
					case 58: {
						ConfigQuery.ConfigQueryInfo.Builder subBuilder = null;
						if (((bitField0_ & 0x00000040) == 0x00000040)) {
							subBuilder = cfgQuery_.toBuilder();
						}
						cfgQuery_ = input.readMessage(ConfigQuery.ConfigQueryInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(cfgQuery_);
							cfgQuery_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000040;
						break;
					}
					case 66: {
						ConfigQueryResponse.ConfigQueryResponseInfo.Builder subBuilder = null;
						if (((bitField0_ & 0x00000080) == 0x00000080)) {
							subBuilder = cfgQueryResponse_.toBuilder();
						}
						cfgQueryResponse_ = input.readMessage(ConfigQueryResponse.ConfigQueryResponseInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(cfgQueryResponse_);
							cfgQueryResponse_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000080;
						break;
					}
					case 74: {
						TrailReport.TrailReportInfo.Builder subBuilder = null;
						if (((bitField0_ & 0x00000100) == 0x00000100)) {
							subBuilder = trail_.toBuilder();
						}
						trail_ = input.readMessage(TrailReport.TrailReportInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(trail_);
							trail_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000100;
						break;
					}
					case 82: {
						VehcleConfig.VehcleConfigInfo.Builder subBuilder = null;
						if (((bitField0_ & 0x00000200) == 0x00000200)) {
							subBuilder = vehCfg_.toBuilder();
						}
						vehCfg_ = input.readMessage(VehcleConfig.VehcleConfigInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(vehCfg_);
							vehCfg_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000200;
						break;
					}
					case 90: {
						ConfigKeyRequest.ConfigKeyRequestInfo.Builder subBuilder = null;
						if (((bitField0_ & 0x00000400) == 0x00000400)) {
							subBuilder = configKeyRequest_.toBuilder();
						}
						configKeyRequest_ = input.readMessage(ConfigKeyRequest.ConfigKeyRequestInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(configKeyRequest_);
							configKeyRequest_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000400;
						break;
					}
					case 98: {
						ConfigKeyResponse.ConfigKeyResponseInfo.Builder subBuilder = null;
						if (((bitField0_ & 0x00000800) == 0x00000800)) {
							subBuilder = configKeyResponse_.toBuilder();
						}
						configKeyResponse_ = input.readMessage(ConfigKeyResponse.ConfigKeyResponseInfo.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(configKeyResponse_);
							configKeyResponse_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000800;
						break;
					}
					}
				}
			} catch (com.google.protobuf.InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
			return MessageInfo.internal_static_protobuf_Message_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return MessageInfo.internal_static_protobuf_Message_fieldAccessorTable.ensureFieldAccessorsInitialized(MessageInfo.Message.class,
					MessageInfo.Message.Builder.class);
		}

		public static com.google.protobuf.Parser<Message> PARSER = new com.google.protobuf.AbstractParser<Message>() {
			public Message parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return new Message(input, extensionRegistry);
			}
		};

		@java.lang.Override
		public com.google.protobuf.Parser<Message> getParserForType() {
			return PARSER;
		}

		private int bitField0_;
		public static final int AUTHREQUEST_FIELD_NUMBER = 1;
		private AuthRequest.AuthRequestInfo authRequest_;

		/**
		 * <code>optional .protobuf.AuthRequestInfo authRequest = 1;</code>
		 */
		public boolean hasAuthRequest() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <code>optional .protobuf.AuthRequestInfo authRequest = 1;</code>
		 */
		public AuthRequest.AuthRequestInfo getAuthRequest() {
			return authRequest_;
		}

		/**
		 * <code>optional .protobuf.AuthRequestInfo authRequest = 1;</code>
		 */
		public AuthRequest.AuthRequestInfoOrBuilder getAuthRequestOrBuilder() {
			return authRequest_;
		}

		public static final int AUTHRESPONSE_FIELD_NUMBER = 2;
		private AuthResponse.AuthResponseInfo authResponse_;

		/**
		 * <code>optional .protobuf.AuthResponseInfo authResponse = 2;</code>
		 */
		public boolean hasAuthResponse() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * <code>optional .protobuf.AuthResponseInfo authResponse = 2;</code>
		 */
		public AuthResponse.AuthResponseInfo getAuthResponse() {
			return authResponse_;
		}

		/**
		 * <code>optional .protobuf.AuthResponseInfo authResponse = 2;</code>
		 */
		public AuthResponse.AuthResponseInfoOrBuilder getAuthResponseOrBuilder() {
			return authResponse_;
		}

		public static final int HEARTBEAT_FIELD_NUMBER = 3;
		private HeartBeat.HeartBeatInfo heartBeat_;

		/**
		 * <code>optional .protobuf.HeartBeatInfo heartBeat = 3;</code>
		 */
		public boolean hasHeartBeat() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * <code>optional .protobuf.HeartBeatInfo heartBeat = 3;</code>
		 */
		public HeartBeat.HeartBeatInfo getHeartBeat() {
			return heartBeat_;
		}

		/**
		 * <code>optional .protobuf.HeartBeatInfo heartBeat = 3;</code>
		 */
		public HeartBeat.HeartBeatInfoOrBuilder getHeartBeatOrBuilder() {
			return heartBeat_;
		}

		public static final int ACTIONREQUEST_FIELD_NUMBER = 4;
		private ActionRequest.ActionRequestInfo actionRequest_;

		/**
		 * <code>optional .protobuf.ActionRequestInfo actionRequest = 4;</code>
		 */
		public boolean hasActionRequest() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		/**
		 * <code>optional .protobuf.ActionRequestInfo actionRequest = 4;</code>
		 */
		public ActionRequest.ActionRequestInfo getActionRequest() {
			return actionRequest_;
		}

		/**
		 * <code>optional .protobuf.ActionRequestInfo actionRequest = 4;</code>
		 */
		public ActionRequest.ActionRequestInfoOrBuilder getActionRequestOrBuilder() {
			return actionRequest_;
		}

		public static final int CFGREQUEST_FIELD_NUMBER = 5;
		private ConfigRequest.ConfigRequestInfo cfgRequest_;

		/**
		 * <code>optional .protobuf.ConfigRequestInfo cfgRequest = 5;</code>
		 */
		public boolean hasCfgRequest() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		/**
		 * <code>optional .protobuf.ConfigRequestInfo cfgRequest = 5;</code>
		 */
		public ConfigRequest.ConfigRequestInfo getCfgRequest() {
			return cfgRequest_;
		}

		/**
		 * <code>optional .protobuf.ConfigRequestInfo cfgRequest = 5;</code>
		 */
		public ConfigRequest.ConfigRequestInfoOrBuilder getCfgRequestOrBuilder() {
			return cfgRequest_;
		}

		public static final int CFGRESPONSE_FIELD_NUMBER = 6;
		private ConfigResponse.ConfigResponseInfo cfgResponse_;

		/**
		 * <code>optional .protobuf.ConfigResponseInfo cfgResponse = 6;</code>
		 */
		public boolean hasCfgResponse() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		/**
		 * <code>optional .protobuf.ConfigResponseInfo cfgResponse = 6;</code>
		 */
		public ConfigResponse.ConfigResponseInfo getCfgResponse() {
			return cfgResponse_;
		}

		/**
		 * <code>optional .protobuf.ConfigResponseInfo cfgResponse = 6;</code>
		 */
		public ConfigResponse.ConfigResponseInfoOrBuilder getCfgResponseOrBuilder() {
			return cfgResponse_;
		}

		public static final int CFGQUERY_FIELD_NUMBER = 7;
		private ConfigQuery.ConfigQueryInfo cfgQuery_;

		/**
		 * <code>optional .protobuf.ConfigQueryInfo cfgQuery = 7;</code>
		 */
		public boolean hasCfgQuery() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}

		/**
		 * <code>optional .protobuf.ConfigQueryInfo cfgQuery = 7;</code>
		 */
		public ConfigQuery.ConfigQueryInfo getCfgQuery() {
			return cfgQuery_;
		}

		/**
		 * <code>optional .protobuf.ConfigQueryInfo cfgQuery = 7;</code>
		 */
		public ConfigQuery.ConfigQueryInfoOrBuilder getCfgQueryOrBuilder() {
			return cfgQuery_;
		}

		public static final int CFGQUERYRESPONSE_FIELD_NUMBER = 8;
		private ConfigQueryResponse.ConfigQueryResponseInfo cfgQueryResponse_;

		/**
		 * <code>optional .protobuf.ConfigQueryResponseInfo cfgQueryResponse = 8;</code>
		 */
		public boolean hasCfgQueryResponse() {
			return ((bitField0_ & 0x00000080) == 0x00000080);
		}

		/**
		 * <code>optional .protobuf.ConfigQueryResponseInfo cfgQueryResponse = 8;</code>
		 */
		public ConfigQueryResponse.ConfigQueryResponseInfo getCfgQueryResponse() {
			return cfgQueryResponse_;
		}

		/**
		 * <code>optional .protobuf.ConfigQueryResponseInfo cfgQueryResponse = 8;</code>
		 */
		public ConfigQueryResponse.ConfigQueryResponseInfoOrBuilder getCfgQueryResponseOrBuilder() {
			return cfgQueryResponse_;
		}

		public static final int TRAIL_FIELD_NUMBER = 9;
		private TrailReport.TrailReportInfo trail_;

		/**
		 * <code>optional .protobuf.TrailReportInfo trail = 9;</code>
		 */
		public boolean hasTrail() {
			return ((bitField0_ & 0x00000100) == 0x00000100);
		}

		/**
		 * <code>optional .protobuf.TrailReportInfo trail = 9;</code>
		 */
		public TrailReport.TrailReportInfo getTrail() {
			return trail_;
		}

		/**
		 * <code>optional .protobuf.TrailReportInfo trail = 9;</code>
		 */
		public TrailReport.TrailReportInfoOrBuilder getTrailOrBuilder() {
			return trail_;
		}

		public static final int VEHCFG_FIELD_NUMBER = 10;
		private VehcleConfig.VehcleConfigInfo vehCfg_;

		/**
		 * <code>optional .protobuf.VehcleConfigInfo vehCfg = 10;</code>
		 */
		public boolean hasVehCfg() {
			return ((bitField0_ & 0x00000200) == 0x00000200);
		}

		/**
		 * <code>optional .protobuf.VehcleConfigInfo vehCfg = 10;</code>
		 */
		public VehcleConfig.VehcleConfigInfo getVehCfg() {
			return vehCfg_;
		}

		/**
		 * <code>optional .protobuf.VehcleConfigInfo vehCfg = 10;</code>
		 */
		public VehcleConfig.VehcleConfigInfoOrBuilder getVehCfgOrBuilder() {
			return vehCfg_;
		}

		public static final int CONFIGKEYREQUEST_FIELD_NUMBER = 11;
		private ConfigKeyRequest.ConfigKeyRequestInfo configKeyRequest_;

		/**
		 * <code>optional .protobuf.ConfigKeyRequestInfo configKeyRequest = 11;</code>
		 */
		public boolean hasConfigKeyRequest() {
			return ((bitField0_ & 0x00000400) == 0x00000400);
		}

		/**
		 * <code>optional .protobuf.ConfigKeyRequestInfo configKeyRequest = 11;</code>
		 */
		public ConfigKeyRequest.ConfigKeyRequestInfo getConfigKeyRequest() {
			return configKeyRequest_;
		}

		/**
		 * <code>optional .protobuf.ConfigKeyRequestInfo configKeyRequest = 11;</code>
		 */
		public ConfigKeyRequest.ConfigKeyRequestInfoOrBuilder getConfigKeyRequestOrBuilder() {
			return configKeyRequest_;
		}

		public static final int CONFIGKEYRESPONSE_FIELD_NUMBER = 12;
		private ConfigKeyResponse.ConfigKeyResponseInfo configKeyResponse_;

		/**
		 * <code>optional .protobuf.ConfigKeyResponseInfo configKeyResponse = 12;</code>
		 */
		public boolean hasConfigKeyResponse() {
			return ((bitField0_ & 0x00000800) == 0x00000800);
		}

		/**
		 * <code>optional .protobuf.ConfigKeyResponseInfo configKeyResponse = 12;</code>
		 */
		public ConfigKeyResponse.ConfigKeyResponseInfo getConfigKeyResponse() {
			return configKeyResponse_;
		}

		/**
		 * <code>optional .protobuf.ConfigKeyResponseInfo configKeyResponse = 12;</code>
		 */
		public ConfigKeyResponse.ConfigKeyResponseInfoOrBuilder getConfigKeyResponseOrBuilder() {
			return configKeyResponse_;
		}

		private void initFields() {
			authRequest_ = AuthRequest.AuthRequestInfo.getDefaultInstance();
			authResponse_ = AuthResponse.AuthResponseInfo.getDefaultInstance();
			heartBeat_ = HeartBeat.HeartBeatInfo.getDefaultInstance();
			actionRequest_ = ActionRequest.ActionRequestInfo.getDefaultInstance();
			cfgRequest_ = ConfigRequest.ConfigRequestInfo.getDefaultInstance();
			cfgResponse_ = ConfigResponse.ConfigResponseInfo.getDefaultInstance();
			cfgQuery_ = ConfigQuery.ConfigQueryInfo.getDefaultInstance();
			cfgQueryResponse_ = ConfigQueryResponse.ConfigQueryResponseInfo.getDefaultInstance();
			trail_ = TrailReport.TrailReportInfo.getDefaultInstance();
			vehCfg_ = VehcleConfig.VehcleConfigInfo.getDefaultInstance();
			configKeyRequest_ = ConfigKeyRequest.ConfigKeyRequestInfo.getDefaultInstance();
			configKeyResponse_ = ConfigKeyResponse.ConfigKeyResponseInfo.getDefaultInstance();
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (hasAuthRequest()) {
				if (!getAuthRequest().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasAuthResponse()) {
				if (!getAuthResponse().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasHeartBeat()) {
				if (!getHeartBeat().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasActionRequest()) {
				if (!getActionRequest().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasCfgRequest()) {
				if (!getCfgRequest().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasCfgResponse()) {
				if (!getCfgResponse().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasCfgQuery()) {
				if (!getCfgQuery().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasCfgQueryResponse()) {
				if (!getCfgQueryResponse().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasTrail()) {
				if (!getTrail().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasConfigKeyRequest()) {
				if (!getConfigKeyRequest().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasConfigKeyResponse()) {
				if (!getConfigKeyResponse().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeMessage(1, authRequest_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeMessage(2, authResponse_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeMessage(3, heartBeat_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeMessage(4, actionRequest_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeMessage(5, cfgRequest_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeMessage(6, cfgResponse_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				output.writeMessage(7, cfgQuery_);
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				output.writeMessage(8, cfgQueryResponse_);
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				output.writeMessage(9, trail_);
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				output.writeMessage(10, vehCfg_);
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				output.writeMessage(11, configKeyRequest_);
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				output.writeMessage(12, configKeyResponse_);
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, authRequest_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, authResponse_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, heartBeat_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, actionRequest_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, cfgRequest_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, cfgResponse_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, cfgQuery_);
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, cfgQueryResponse_);
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				size += com.google.protobuf.CodedOutputStream.computeMessageSize(9, trail_);
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				size += com.google.protobuf.CodedOutputStream.computeMessageSize(10, vehCfg_);
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				size += com.google.protobuf.CodedOutputStream.computeMessageSize(11, configKeyRequest_);
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				size += com.google.protobuf.CodedOutputStream.computeMessageSize(12, configKeyResponse_);
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@java.lang.Override
		protected Object writeReplace() throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		public static Message parseFrom(com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static Message parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static Message parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static Message parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static Message parseFrom(java.io.InputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static Message parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Message parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static Message parseDelimitedFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static Message parseFrom(com.google.protobuf.CodedInputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static Message parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(MessageInfo.Message prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		@java.lang.Override
		protected Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Protobuf type {@code protobuf.Message}
		 */
		public static final class Builder
				extends
				com.google.protobuf.GeneratedMessage.Builder<Builder>
				implements
				MessageInfo.MessageOrBuilder {
			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return MessageInfo.internal_static_protobuf_Message_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return MessageInfo.internal_static_protobuf_Message_fieldAccessorTable.ensureFieldAccessorsInitialized(MessageInfo.Message.class,
						MessageInfo.Message.Builder.class);
			}

			// Construct using Message.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
					getAuthRequestFieldBuilder();
					getAuthResponseFieldBuilder();
					getHeartBeatFieldBuilder();
					getActionRequestFieldBuilder();
					getCfgRequestFieldBuilder();
					getCfgResponseFieldBuilder();
					getCfgQueryFieldBuilder();
					getCfgQueryResponseFieldBuilder();
					getTrailFieldBuilder();
					getVehCfgFieldBuilder();
					getConfigKeyRequestFieldBuilder();
					getConfigKeyResponseFieldBuilder();
				}
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				super.clear();
				if (authRequestBuilder_ == null) {
					authRequest_ = AuthRequest.AuthRequestInfo.getDefaultInstance();
				} else {
					authRequestBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000001);
				if (authResponseBuilder_ == null) {
					authResponse_ = AuthResponse.AuthResponseInfo.getDefaultInstance();
				} else {
					authResponseBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000002);
				if (heartBeatBuilder_ == null) {
					heartBeat_ = HeartBeat.HeartBeatInfo.getDefaultInstance();
				} else {
					heartBeatBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000004);
				if (actionRequestBuilder_ == null) {
					actionRequest_ = ActionRequest.ActionRequestInfo.getDefaultInstance();
				} else {
					actionRequestBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000008);
				if (cfgRequestBuilder_ == null) {
					cfgRequest_ = ConfigRequest.ConfigRequestInfo.getDefaultInstance();
				} else {
					cfgRequestBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000010);
				if (cfgResponseBuilder_ == null) {
					cfgResponse_ = ConfigResponse.ConfigResponseInfo.getDefaultInstance();
				} else {
					cfgResponseBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000020);
				if (cfgQueryBuilder_ == null) {
					cfgQuery_ = ConfigQuery.ConfigQueryInfo.getDefaultInstance();
				} else {
					cfgQueryBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000040);
				if (cfgQueryResponseBuilder_ == null) {
					cfgQueryResponse_ = ConfigQueryResponse.ConfigQueryResponseInfo.getDefaultInstance();
				} else {
					cfgQueryResponseBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000080);
				if (trailBuilder_ == null) {
					trail_ = TrailReport.TrailReportInfo.getDefaultInstance();
				} else {
					trailBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000100);
				if (vehCfgBuilder_ == null) {
					vehCfg_ = VehcleConfig.VehcleConfigInfo.getDefaultInstance();
				} else {
					vehCfgBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000200);
				if (configKeyRequestBuilder_ == null) {
					configKeyRequest_ = ConfigKeyRequest.ConfigKeyRequestInfo.getDefaultInstance();
				} else {
					configKeyRequestBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000400);
				if (configKeyResponseBuilder_ == null) {
					configKeyResponse_ = ConfigKeyResponse.ConfigKeyResponseInfo.getDefaultInstance();
				} else {
					configKeyResponseBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000800);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
				return MessageInfo.internal_static_protobuf_Message_descriptor;
			}

			public MessageInfo.Message getDefaultInstanceForType() {
				return MessageInfo.Message.getDefaultInstance();
			}

			public MessageInfo.Message build() {
				MessageInfo.Message result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public MessageInfo.Message buildPartial() {
				MessageInfo.Message result = new MessageInfo.Message(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				if (authRequestBuilder_ == null) {
					result.authRequest_ = authRequest_;
				} else {
					result.authRequest_ = authRequestBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				if (authResponseBuilder_ == null) {
					result.authResponse_ = authResponse_;
				} else {
					result.authResponse_ = authResponseBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				if (heartBeatBuilder_ == null) {
					result.heartBeat_ = heartBeat_;
				} else {
					result.heartBeat_ = heartBeatBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				if (actionRequestBuilder_ == null) {
					result.actionRequest_ = actionRequest_;
				} else {
					result.actionRequest_ = actionRequestBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				if (cfgRequestBuilder_ == null) {
					result.cfgRequest_ = cfgRequest_;
				} else {
					result.cfgRequest_ = cfgRequestBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				if (cfgResponseBuilder_ == null) {
					result.cfgResponse_ = cfgResponse_;
				} else {
					result.cfgResponse_ = cfgResponseBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000040;
				}
				if (cfgQueryBuilder_ == null) {
					result.cfgQuery_ = cfgQuery_;
				} else {
					result.cfgQuery_ = cfgQueryBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
					to_bitField0_ |= 0x00000080;
				}
				if (cfgQueryResponseBuilder_ == null) {
					result.cfgQueryResponse_ = cfgQueryResponse_;
				} else {
					result.cfgQueryResponse_ = cfgQueryResponseBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
					to_bitField0_ |= 0x00000100;
				}
				if (trailBuilder_ == null) {
					result.trail_ = trail_;
				} else {
					result.trail_ = trailBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
					to_bitField0_ |= 0x00000200;
				}
				if (vehCfgBuilder_ == null) {
					result.vehCfg_ = vehCfg_;
				} else {
					result.vehCfg_ = vehCfgBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
					to_bitField0_ |= 0x00000400;
				}
				if (configKeyRequestBuilder_ == null) {
					result.configKeyRequest_ = configKeyRequest_;
				} else {
					result.configKeyRequest_ = configKeyRequestBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
					to_bitField0_ |= 0x00000800;
				}
				if (configKeyResponseBuilder_ == null) {
					result.configKeyResponse_ = configKeyResponse_;
				} else {
					result.configKeyResponse_ = configKeyResponseBuilder_.build();
				}
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof MessageInfo.Message) {
					return mergeFrom((MessageInfo.Message) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(MessageInfo.Message other) {
				if (other == MessageInfo.Message.getDefaultInstance())
					return this;
				if (other.hasAuthRequest()) {
					mergeAuthRequest(other.getAuthRequest());
				}
				if (other.hasAuthResponse()) {
					mergeAuthResponse(other.getAuthResponse());
				}
				if (other.hasHeartBeat()) {
					mergeHeartBeat(other.getHeartBeat());
				}
				if (other.hasActionRequest()) {
					mergeActionRequest(other.getActionRequest());
				}
				if (other.hasCfgRequest()) {
					mergeCfgRequest(other.getCfgRequest());
				}
				if (other.hasCfgResponse()) {
					mergeCfgResponse(other.getCfgResponse());
				}
				if (other.hasCfgQuery()) {
					mergeCfgQuery(other.getCfgQuery());
				}
				if (other.hasCfgQueryResponse()) {
					mergeCfgQueryResponse(other.getCfgQueryResponse());
				}
				if (other.hasTrail()) {
					mergeTrail(other.getTrail());
				}
				if (other.hasVehCfg()) {
					mergeVehCfg(other.getVehCfg());
				}
				if (other.hasConfigKeyRequest()) {
					mergeConfigKeyRequest(other.getConfigKeyRequest());
				}
				if (other.hasConfigKeyResponse()) {
					mergeConfigKeyResponse(other.getConfigKeyResponse());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				if (hasAuthRequest()) {
					if (!getAuthRequest().isInitialized()) {

						return false;
					}
				}
				if (hasAuthResponse()) {
					if (!getAuthResponse().isInitialized()) {

						return false;
					}
				}
				if (hasHeartBeat()) {
					if (!getHeartBeat().isInitialized()) {

						return false;
					}
				}
				if (hasActionRequest()) {
					if (!getActionRequest().isInitialized()) {

						return false;
					}
				}
				if (hasCfgRequest()) {
					if (!getCfgRequest().isInitialized()) {

						return false;
					}
				}
				if (hasCfgResponse()) {
					if (!getCfgResponse().isInitialized()) {

						return false;
					}
				}
				if (hasCfgQuery()) {
					if (!getCfgQuery().isInitialized()) {

						return false;
					}
				}
				if (hasCfgQueryResponse()) {
					if (!getCfgQueryResponse().isInitialized()) {

						return false;
					}
				}
				if (hasTrail()) {
					if (!getTrail().isInitialized()) {

						return false;
					}
				}
				if (hasConfigKeyRequest()) {
					if (!getConfigKeyRequest().isInitialized()) {

						return false;
					}
				}
				if (hasConfigKeyResponse()) {
					if (!getConfigKeyResponse().isInitialized()) {

						return false;
					}
				}
				return true;
			}

			public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				MessageInfo.Message parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (com.google.protobuf.InvalidProtocolBufferException e) {
					parsedMessage = (MessageInfo.Message) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			private AuthRequest.AuthRequestInfo authRequest_ = AuthRequest.AuthRequestInfo.getDefaultInstance();
			private com.google.protobuf.SingleFieldBuilder<AuthRequest.AuthRequestInfo, AuthRequest.AuthRequestInfo.Builder, AuthRequest.AuthRequestInfoOrBuilder> authRequestBuilder_;
			
			/**
			 * <code>optional .protobuf.AuthRequestInfo authRequest = 1;</code>
			 */
			public boolean hasAuthRequest() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>optional .protobuf.AuthRequestInfo authRequest = 1;</code>
			 */
			public AuthRequest.AuthRequestInfo getAuthRequest() {
				if (authRequestBuilder_ == null) {
					return authRequest_;
				} else {
					return authRequestBuilder_.getMessage();
				}
			}

			/**
			 * <code>optional .protobuf.AuthRequestInfo authRequest = 1;</code>
			 */
			public Builder setAuthRequest(AuthRequest.AuthRequestInfo value) {
				if (authRequestBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					authRequest_ = value;
					onChanged();
				} else {
					authRequestBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000001;
				return this;
			}

			/**
			 * <code>optional .protobuf.AuthRequestInfo authRequest = 1;</code>
			 */
			public Builder setAuthRequest(AuthRequest.AuthRequestInfo.Builder builderForValue) {
				if (authRequestBuilder_ == null) {
					authRequest_ = builderForValue.build();
					onChanged();
				} else {
					authRequestBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000001;
				return this;
			}

			/**
			 * <code>optional .protobuf.AuthRequestInfo authRequest = 1;</code>
			 */
			public Builder mergeAuthRequest(AuthRequest.AuthRequestInfo value) {
				if (authRequestBuilder_ == null) {
					if (((bitField0_ & 0x00000001) == 0x00000001) && authRequest_ != AuthRequest.AuthRequestInfo.getDefaultInstance()) {
						authRequest_ = AuthRequest.AuthRequestInfo.newBuilder(authRequest_).mergeFrom(value).buildPartial();
					} else {
						authRequest_ = value;
					}
					onChanged();
				} else {
					authRequestBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000001;
				return this;
			}

			/**
			 * <code>optional .protobuf.AuthRequestInfo authRequest = 1;</code>
			 */
			public Builder clearAuthRequest() {
				if (authRequestBuilder_ == null) {
					authRequest_ = AuthRequest.AuthRequestInfo.getDefaultInstance();
					onChanged();
				} else {
					authRequestBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000001);
				return this;
			}

			/**
			 * <code>optional .protobuf.AuthRequestInfo authRequest = 1;</code>
			 */
			public AuthRequest.AuthRequestInfo.Builder getAuthRequestBuilder() {
				bitField0_ |= 0x00000001;
				onChanged();
				return getAuthRequestFieldBuilder().getBuilder();
			}

			/**
			 * <code>optional .protobuf.AuthRequestInfo authRequest = 1;</code>
			 */
			public AuthRequest.AuthRequestInfoOrBuilder getAuthRequestOrBuilder() {
				if (authRequestBuilder_ != null) {
					return authRequestBuilder_.getMessageOrBuilder();
				} else {
					return authRequest_;
				}
			}

			/**
			 * <code>optional .protobuf.AuthRequestInfo authRequest = 1;</code>
			 */
			private com.google.protobuf.SingleFieldBuilder<AuthRequest.AuthRequestInfo, AuthRequest.AuthRequestInfo.Builder, AuthRequest.AuthRequestInfoOrBuilder> getAuthRequestFieldBuilder() {
				if (authRequestBuilder_ == null) {
					authRequestBuilder_ = new com.google.protobuf.SingleFieldBuilder<AuthRequest.AuthRequestInfo, AuthRequest.AuthRequestInfo.Builder, AuthRequest.AuthRequestInfoOrBuilder>(
							authRequest_, getParentForChildren(), isClean());
					authRequest_ = null;
				}
				return authRequestBuilder_;
			}

			private AuthResponse.AuthResponseInfo authResponse_ = AuthResponse.AuthResponseInfo.getDefaultInstance();
			private com.google.protobuf.SingleFieldBuilder<AuthResponse.AuthResponseInfo, AuthResponse.AuthResponseInfo.Builder, AuthResponse.AuthResponseInfoOrBuilder> authResponseBuilder_;

			/**
			 * <code>optional .protobuf.AuthResponseInfo authResponse = 2;</code>
			 */
			public boolean hasAuthResponse() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>optional .protobuf.AuthResponseInfo authResponse = 2;</code>
			 */
			public AuthResponse.AuthResponseInfo getAuthResponse() {
				if (authResponseBuilder_ == null) {
					return authResponse_;
				} else {
					return authResponseBuilder_.getMessage();
				}
			}

			/**
			 * <code>optional .protobuf.AuthResponseInfo authResponse = 2;</code>
			 */
			public Builder setAuthResponse(AuthResponse.AuthResponseInfo value) {
				if (authResponseBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					authResponse_ = value;
					onChanged();
				} else {
					authResponseBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * <code>optional .protobuf.AuthResponseInfo authResponse = 2;</code>
			 */
			public Builder setAuthResponse(AuthResponse.AuthResponseInfo.Builder builderForValue) {
				if (authResponseBuilder_ == null) {
					authResponse_ = builderForValue.build();
					onChanged();
				} else {
					authResponseBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * <code>optional .protobuf.AuthResponseInfo authResponse = 2;</code>
			 */
			public Builder mergeAuthResponse(AuthResponse.AuthResponseInfo value) {
				if (authResponseBuilder_ == null) {
					if (((bitField0_ & 0x00000002) == 0x00000002) && authResponse_ != AuthResponse.AuthResponseInfo.getDefaultInstance()) {
						authResponse_ = AuthResponse.AuthResponseInfo.newBuilder(authResponse_).mergeFrom(value).buildPartial();
					} else {
						authResponse_ = value;
					}
					onChanged();
				} else {
					authResponseBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * <code>optional .protobuf.AuthResponseInfo authResponse = 2;</code>
			 */
			public Builder clearAuthResponse() {
				if (authResponseBuilder_ == null) {
					authResponse_ = AuthResponse.AuthResponseInfo.getDefaultInstance();
					onChanged();
				} else {
					authResponseBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			/**
			 * <code>optional .protobuf.AuthResponseInfo authResponse = 2;</code>
			 */
			public AuthResponse.AuthResponseInfo.Builder getAuthResponseBuilder() {
				bitField0_ |= 0x00000002;
				onChanged();
				return getAuthResponseFieldBuilder().getBuilder();
			}

			/**
			 * <code>optional .protobuf.AuthResponseInfo authResponse = 2;</code>
			 */
			public AuthResponse.AuthResponseInfoOrBuilder getAuthResponseOrBuilder() {
				if (authResponseBuilder_ != null) {
					return authResponseBuilder_.getMessageOrBuilder();
				} else {
					return authResponse_;
				}
			}

			/** <code>optional .protobuf.AuthResponseInfo authResponse = 2;</code>*/
			private com.google.protobuf.SingleFieldBuilder<AuthResponse.AuthResponseInfo, AuthResponse.AuthResponseInfo.Builder, AuthResponse.AuthResponseInfoOrBuilder> getAuthResponseFieldBuilder() {
				if (authResponseBuilder_ == null) {
					authResponseBuilder_ = new com.google.protobuf.SingleFieldBuilder<AuthResponse.AuthResponseInfo, AuthResponse.AuthResponseInfo.Builder, AuthResponse.AuthResponseInfoOrBuilder>(
							authResponse_, getParentForChildren(), isClean());
					authResponse_ = null;
				}
				return authResponseBuilder_;
			}

			private HeartBeat.HeartBeatInfo heartBeat_ = HeartBeat.HeartBeatInfo.getDefaultInstance();
			private com.google.protobuf.SingleFieldBuilder<HeartBeat.HeartBeatInfo, HeartBeat.HeartBeatInfo.Builder, HeartBeat.HeartBeatInfoOrBuilder> heartBeatBuilder_;

			/**
			 * <code>optional .protobuf.HeartBeatInfo heartBeat = 3;</code>
			 */
			public boolean hasHeartBeat() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			/**
			 * <code>optional .protobuf.HeartBeatInfo heartBeat = 3;</code>
			 */
			public HeartBeat.HeartBeatInfo getHeartBeat() {
				if (heartBeatBuilder_ == null) {
					return heartBeat_;
				} else {
					return heartBeatBuilder_.getMessage();
				}
			}

			/**
			 * <code>optional .protobuf.HeartBeatInfo heartBeat = 3;</code>
			 */
			public Builder setHeartBeat(HeartBeat.HeartBeatInfo value) {
				if (heartBeatBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					heartBeat_ = value;
					onChanged();
				} else {
					heartBeatBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			/**
			 * <code>optional .protobuf.HeartBeatInfo heartBeat = 3;</code>
			 */
			public Builder setHeartBeat(HeartBeat.HeartBeatInfo.Builder builderForValue) {
				if (heartBeatBuilder_ == null) {
					heartBeat_ = builderForValue.build();
					onChanged();
				} else {
					heartBeatBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			/**
			 * <code>optional .protobuf.HeartBeatInfo heartBeat = 3;</code>
			 */
			public Builder mergeHeartBeat(HeartBeat.HeartBeatInfo value) {
				if (heartBeatBuilder_ == null) {
					if (((bitField0_ & 0x00000004) == 0x00000004) && heartBeat_ != HeartBeat.HeartBeatInfo.getDefaultInstance()) {
						heartBeat_ = HeartBeat.HeartBeatInfo.newBuilder(heartBeat_).mergeFrom(value).buildPartial();
					} else {
						heartBeat_ = value;
					}
					onChanged();
				} else {
					heartBeatBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			/**
			 * <code>optional .protobuf.HeartBeatInfo heartBeat = 3;</code>
			 */
			public Builder clearHeartBeat() {
				if (heartBeatBuilder_ == null) {
					heartBeat_ = HeartBeat.HeartBeatInfo.getDefaultInstance();
					onChanged();
				} else {
					heartBeatBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			/**
			 * <code>optional .protobuf.HeartBeatInfo heartBeat = 3;</code>
			 */
			public HeartBeat.HeartBeatInfo.Builder getHeartBeatBuilder() {
				bitField0_ |= 0x00000004;
				onChanged();
				return getHeartBeatFieldBuilder().getBuilder();
			}

			/**
			 * <code>optional .protobuf.HeartBeatInfo heartBeat = 3;</code>
			 */
			public HeartBeat.HeartBeatInfoOrBuilder getHeartBeatOrBuilder() {
				if (heartBeatBuilder_ != null) {
					return heartBeatBuilder_.getMessageOrBuilder();
				} else {
					return heartBeat_;
				}
			}

			/**
			 * <code>optional .protobuf.HeartBeatInfo heartBeat = 3;</code>
			 */
			private com.google.protobuf.SingleFieldBuilder<HeartBeat.HeartBeatInfo, HeartBeat.HeartBeatInfo.Builder, HeartBeat.HeartBeatInfoOrBuilder> getHeartBeatFieldBuilder() {
				if (heartBeatBuilder_ == null) {
					heartBeatBuilder_ = new com.google.protobuf.SingleFieldBuilder<HeartBeat.HeartBeatInfo, HeartBeat.HeartBeatInfo.Builder, HeartBeat.HeartBeatInfoOrBuilder>(
							heartBeat_, getParentForChildren(), isClean());
					heartBeat_ = null;
				}
				return heartBeatBuilder_;
			}

			private ActionRequest.ActionRequestInfo actionRequest_ = ActionRequest.ActionRequestInfo.getDefaultInstance();
			private com.google.protobuf.SingleFieldBuilder<ActionRequest.ActionRequestInfo, ActionRequest.ActionRequestInfo.Builder, ActionRequest.ActionRequestInfoOrBuilder> actionRequestBuilder_;

			/**
			 * <code>optional .protobuf.ActionRequestInfo actionRequest = 4;</code>
			 */
			public boolean hasActionRequest() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			/**
			 * <code>optional .protobuf.ActionRequestInfo actionRequest = 4;</code>
			 */
			public ActionRequest.ActionRequestInfo getActionRequest() {
				if (actionRequestBuilder_ == null) {
					return actionRequest_;
				} else {
					return actionRequestBuilder_.getMessage();
				}
			}

			/**
			 * <code>optional .protobuf.ActionRequestInfo actionRequest = 4;</code>
			 */
			public Builder setActionRequest(ActionRequest.ActionRequestInfo value) {
				if (actionRequestBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					actionRequest_ = value;
					onChanged();
				} else {
					actionRequestBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000008;
				return this;
			}

			/**
			 * <code>optional .protobuf.ActionRequestInfo actionRequest = 4;</code>
			 */
			public Builder setActionRequest(ActionRequest.ActionRequestInfo.Builder builderForValue) {
				if (actionRequestBuilder_ == null) {
					actionRequest_ = builderForValue.build();
					onChanged();
				} else {
					actionRequestBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000008;
				return this;
			}

			/**
			 * <code>optional .protobuf.ActionRequestInfo actionRequest = 4;</code>
			 */
			public Builder mergeActionRequest(ActionRequest.ActionRequestInfo value) {
				if (actionRequestBuilder_ == null) {
					if (((bitField0_ & 0x00000008) == 0x00000008) && actionRequest_ != ActionRequest.ActionRequestInfo.getDefaultInstance()) {
						actionRequest_ = ActionRequest.ActionRequestInfo.newBuilder(actionRequest_).mergeFrom(value).buildPartial();
					} else {
						actionRequest_ = value;
					}
					onChanged();
				} else {
					actionRequestBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000008;
				return this;
			}

			/**
			 * <code>optional .protobuf.ActionRequestInfo actionRequest = 4;</code>
			 */
			public Builder clearActionRequest() {
				if (actionRequestBuilder_ == null) {
					actionRequest_ = ActionRequest.ActionRequestInfo.getDefaultInstance();
					onChanged();
				} else {
					actionRequestBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000008);
				return this;
			}

			/**
			 * <code>optional .protobuf.ActionRequestInfo actionRequest = 4;</code>
			 */
			public ActionRequest.ActionRequestInfo.Builder getActionRequestBuilder() {
				bitField0_ |= 0x00000008;
				onChanged();
				return getActionRequestFieldBuilder().getBuilder();
			}

			/**
			 * <code>optional .protobuf.ActionRequestInfo actionRequest = 4;</code>
			 */
			public ActionRequest.ActionRequestInfoOrBuilder getActionRequestOrBuilder() {
				if (actionRequestBuilder_ != null) {
					return actionRequestBuilder_.getMessageOrBuilder();
				} else {
					return actionRequest_;
				}
			}

			/**
			 * <code>optional .protobuf.ActionRequestInfo actionRequest = 4;</code>
			 */
			private com.google.protobuf.SingleFieldBuilder<ActionRequest.ActionRequestInfo, ActionRequest.ActionRequestInfo.Builder, ActionRequest.ActionRequestInfoOrBuilder> getActionRequestFieldBuilder() {
				if (actionRequestBuilder_ == null) {
					actionRequestBuilder_ = new com.google.protobuf.SingleFieldBuilder<ActionRequest.ActionRequestInfo, ActionRequest.ActionRequestInfo.Builder, ActionRequest.ActionRequestInfoOrBuilder>(
							actionRequest_, getParentForChildren(), isClean());
					actionRequest_ = null;
				}
				return actionRequestBuilder_;
			}

			private ConfigRequest.ConfigRequestInfo cfgRequest_ = ConfigRequest.ConfigRequestInfo.getDefaultInstance();
			private com.google.protobuf.SingleFieldBuilder<ConfigRequest.ConfigRequestInfo, ConfigRequest.ConfigRequestInfo.Builder, ConfigRequest.ConfigRequestInfoOrBuilder> cfgRequestBuilder_;

			/**
			 * <code>optional .protobuf.ConfigRequestInfo cfgRequest = 5;</code>
			 */
			public boolean hasCfgRequest() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			/**
			 * <code>optional .protobuf.ConfigRequestInfo cfgRequest = 5;</code>
			 */
			public ConfigRequest.ConfigRequestInfo getCfgRequest() {
				if (cfgRequestBuilder_ == null) {
					return cfgRequest_;
				} else {
					return cfgRequestBuilder_.getMessage();
				}
			}

			/**
			 * <code>optional .protobuf.ConfigRequestInfo cfgRequest = 5;</code>
			 */
			public Builder setCfgRequest(ConfigRequest.ConfigRequestInfo value) {
				if (cfgRequestBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					cfgRequest_ = value;
					onChanged();
				} else {
					cfgRequestBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000010;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigRequestInfo cfgRequest = 5;</code>
			 */
			public Builder setCfgRequest(ConfigRequest.ConfigRequestInfo.Builder builderForValue) {
				if (cfgRequestBuilder_ == null) {
					cfgRequest_ = builderForValue.build();
					onChanged();
				} else {
					cfgRequestBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000010;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigRequestInfo cfgRequest = 5;</code>
			 */
			public Builder mergeCfgRequest(ConfigRequest.ConfigRequestInfo value) {
				if (cfgRequestBuilder_ == null) {
					if (((bitField0_ & 0x00000010) == 0x00000010) && cfgRequest_ != ConfigRequest.ConfigRequestInfo.getDefaultInstance()) {
						cfgRequest_ = ConfigRequest.ConfigRequestInfo.newBuilder(cfgRequest_).mergeFrom(value).buildPartial();
					} else {
						cfgRequest_ = value;
					}
					onChanged();
				} else {
					cfgRequestBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000010;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigRequestInfo cfgRequest = 5;</code>
			 */
			public Builder clearCfgRequest() {
				if (cfgRequestBuilder_ == null) {
					cfgRequest_ = ConfigRequest.ConfigRequestInfo.getDefaultInstance();
					onChanged();
				} else {
					cfgRequestBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000010);
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigRequestInfo cfgRequest = 5;</code>
			 */
			public ConfigRequest.ConfigRequestInfo.Builder getCfgRequestBuilder() {
				bitField0_ |= 0x00000010;
				onChanged();
				return getCfgRequestFieldBuilder().getBuilder();
			}

			/**
			 * <code>optional .protobuf.ConfigRequestInfo cfgRequest = 5;</code>
			 */
			public ConfigRequest.ConfigRequestInfoOrBuilder getCfgRequestOrBuilder() {
				if (cfgRequestBuilder_ != null) {
					return cfgRequestBuilder_.getMessageOrBuilder();
				} else {
					return cfgRequest_;
				}
			}

			/**
			 * <code>optional .protobuf.ConfigRequestInfo cfgRequest = 5;</code>
			 */
			private com.google.protobuf.SingleFieldBuilder<ConfigRequest.ConfigRequestInfo, ConfigRequest.ConfigRequestInfo.Builder, ConfigRequest.ConfigRequestInfoOrBuilder> getCfgRequestFieldBuilder() {
				if (cfgRequestBuilder_ == null) {
					cfgRequestBuilder_ = new com.google.protobuf.SingleFieldBuilder<ConfigRequest.ConfigRequestInfo, ConfigRequest.ConfigRequestInfo.Builder, ConfigRequest.ConfigRequestInfoOrBuilder>(
							cfgRequest_, getParentForChildren(), isClean());
					cfgRequest_ = null;
				}
				return cfgRequestBuilder_;
			}

			private ConfigResponse.ConfigResponseInfo cfgResponse_ = ConfigResponse.ConfigResponseInfo.getDefaultInstance();
			private com.google.protobuf.SingleFieldBuilder<ConfigResponse.ConfigResponseInfo, ConfigResponse.ConfigResponseInfo.Builder, ConfigResponse.ConfigResponseInfoOrBuilder> cfgResponseBuilder_;

			/**
			 * <code>optional .protobuf.ConfigResponseInfo cfgResponse = 6;</code>
			 */
			public boolean hasCfgResponse() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			/**
			 * <code>optional .protobuf.ConfigResponseInfo cfgResponse = 6;</code>
			 */
			public ConfigResponse.ConfigResponseInfo getCfgResponse() {
				if (cfgResponseBuilder_ == null) {
					return cfgResponse_;
				} else {
					return cfgResponseBuilder_.getMessage();
				}
			}

			/**
			 * <code>optional .protobuf.ConfigResponseInfo cfgResponse = 6;</code>
			 */
			public Builder setCfgResponse(ConfigResponse.ConfigResponseInfo value) {
				if (cfgResponseBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					cfgResponse_ = value;
					onChanged();
				} else {
					cfgResponseBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000020;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigResponseInfo cfgResponse = 6;</code>
			 */
			public Builder setCfgResponse(ConfigResponse.ConfigResponseInfo.Builder builderForValue) {
				if (cfgResponseBuilder_ == null) {
					cfgResponse_ = builderForValue.build();
					onChanged();
				} else {
					cfgResponseBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000020;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigResponseInfo cfgResponse = 6;</code>
			 */
			public Builder mergeCfgResponse(ConfigResponse.ConfigResponseInfo value) {
				if (cfgResponseBuilder_ == null) {
					if (((bitField0_ & 0x00000020) == 0x00000020) && cfgResponse_ != ConfigResponse.ConfigResponseInfo.getDefaultInstance()) {
						cfgResponse_ = ConfigResponse.ConfigResponseInfo.newBuilder(cfgResponse_).mergeFrom(value).buildPartial();
					} else {
						cfgResponse_ = value;
					}
					onChanged();
				} else {
					cfgResponseBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000020;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigResponseInfo cfgResponse = 6;</code>
			 */
			public Builder clearCfgResponse() {
				if (cfgResponseBuilder_ == null) {
					cfgResponse_ = ConfigResponse.ConfigResponseInfo.getDefaultInstance();
					onChanged();
				} else {
					cfgResponseBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000020);
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigResponseInfo cfgResponse = 6;</code>
			 */
			public ConfigResponse.ConfigResponseInfo.Builder getCfgResponseBuilder() {
				bitField0_ |= 0x00000020;
				onChanged();
				return getCfgResponseFieldBuilder().getBuilder();
			}

			/**
			 * <code>optional .protobuf.ConfigResponseInfo cfgResponse = 6;</code>
			 */
			public ConfigResponse.ConfigResponseInfoOrBuilder getCfgResponseOrBuilder() {
				if (cfgResponseBuilder_ != null) {
					return cfgResponseBuilder_.getMessageOrBuilder();
				} else {
					return cfgResponse_;
				}
			}

			/**
			 * <code>optional .protobuf.ConfigResponseInfo cfgResponse = 6;</code>
			 */
			private com.google.protobuf.SingleFieldBuilder<ConfigResponse.ConfigResponseInfo, ConfigResponse.ConfigResponseInfo.Builder, ConfigResponse.ConfigResponseInfoOrBuilder> getCfgResponseFieldBuilder() {
				if (cfgResponseBuilder_ == null) {
					cfgResponseBuilder_ = new com.google.protobuf.SingleFieldBuilder<ConfigResponse.ConfigResponseInfo, ConfigResponse.ConfigResponseInfo.Builder, ConfigResponse.ConfigResponseInfoOrBuilder>(
							cfgResponse_, getParentForChildren(), isClean());
					cfgResponse_ = null;
				}
				return cfgResponseBuilder_;
			}

			private ConfigQuery.ConfigQueryInfo cfgQuery_ = ConfigQuery.ConfigQueryInfo.getDefaultInstance();
			private com.google.protobuf.SingleFieldBuilder<ConfigQuery.ConfigQueryInfo, ConfigQuery.ConfigQueryInfo.Builder, ConfigQuery.ConfigQueryInfoOrBuilder> cfgQueryBuilder_;

			/**
			 * <code>optional .protobuf.ConfigQueryInfo cfgQuery = 7;</code>
			 */
			public boolean hasCfgQuery() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}

			/**
			 * <code>optional .protobuf.ConfigQueryInfo cfgQuery = 7;</code>
			 */
			public ConfigQuery.ConfigQueryInfo getCfgQuery() {
				if (cfgQueryBuilder_ == null) {
					return cfgQuery_;
				} else {
					return cfgQueryBuilder_.getMessage();
				}
			}

			/**
			 * <code>optional .protobuf.ConfigQueryInfo cfgQuery = 7;</code>
			 */
			public Builder setCfgQuery(ConfigQuery.ConfigQueryInfo value) {
				if (cfgQueryBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					cfgQuery_ = value;
					onChanged();
				} else {
					cfgQueryBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000040;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigQueryInfo cfgQuery = 7;</code>
			 */
			public Builder setCfgQuery(ConfigQuery.ConfigQueryInfo.Builder builderForValue) {
				if (cfgQueryBuilder_ == null) {
					cfgQuery_ = builderForValue.build();
					onChanged();
				} else {
					cfgQueryBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000040;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigQueryInfo cfgQuery = 7;</code>
			 */
			public Builder mergeCfgQuery(ConfigQuery.ConfigQueryInfo value) {
				if (cfgQueryBuilder_ == null) {
					if (((bitField0_ & 0x00000040) == 0x00000040) && cfgQuery_ != ConfigQuery.ConfigQueryInfo.getDefaultInstance()) {
						cfgQuery_ = ConfigQuery.ConfigQueryInfo.newBuilder(cfgQuery_).mergeFrom(value).buildPartial();
					} else {
						cfgQuery_ = value;
					}
					onChanged();
				} else {
					cfgQueryBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000040;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigQueryInfo cfgQuery = 7;</code>
			 */
			public Builder clearCfgQuery() {
				if (cfgQueryBuilder_ == null) {
					cfgQuery_ = ConfigQuery.ConfigQueryInfo.getDefaultInstance();
					onChanged();
				} else {
					cfgQueryBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000040);
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigQueryInfo cfgQuery = 7;</code>
			 */
			public ConfigQuery.ConfigQueryInfo.Builder getCfgQueryBuilder() {
				bitField0_ |= 0x00000040;
				onChanged();
				return getCfgQueryFieldBuilder().getBuilder();
			}

			/**
			 * <code>optional .protobuf.ConfigQueryInfo cfgQuery = 7;</code>
			 */
			public ConfigQuery.ConfigQueryInfoOrBuilder getCfgQueryOrBuilder() {
				if (cfgQueryBuilder_ != null) {
					return cfgQueryBuilder_.getMessageOrBuilder();
				} else {
					return cfgQuery_;
				}
			}

			/**
			 * <code>optional .protobuf.ConfigQueryInfo cfgQuery = 7;</code>
			 */
			private com.google.protobuf.SingleFieldBuilder<ConfigQuery.ConfigQueryInfo, ConfigQuery.ConfigQueryInfo.Builder, ConfigQuery.ConfigQueryInfoOrBuilder> getCfgQueryFieldBuilder() {
				if (cfgQueryBuilder_ == null) {
					cfgQueryBuilder_ = new com.google.protobuf.SingleFieldBuilder<ConfigQuery.ConfigQueryInfo, ConfigQuery.ConfigQueryInfo.Builder, ConfigQuery.ConfigQueryInfoOrBuilder>(
							cfgQuery_, getParentForChildren(), isClean());
					cfgQuery_ = null;
				}
				return cfgQueryBuilder_;
			}

			private ConfigQueryResponse.ConfigQueryResponseInfo cfgQueryResponse_ = ConfigQueryResponse.ConfigQueryResponseInfo.getDefaultInstance();
			private com.google.protobuf.SingleFieldBuilder<ConfigQueryResponse.ConfigQueryResponseInfo, ConfigQueryResponse.ConfigQueryResponseInfo.Builder, ConfigQueryResponse.ConfigQueryResponseInfoOrBuilder> cfgQueryResponseBuilder_;

			/**
			 * <code>optional .protobuf.ConfigQueryResponseInfo cfgQueryResponse = 8;</code>
			 */
			public boolean hasCfgQueryResponse() {
				return ((bitField0_ & 0x00000080) == 0x00000080);
			}

			/**
			 * <code>optional .protobuf.ConfigQueryResponseInfo cfgQueryResponse = 8;</code>
			 */
			public ConfigQueryResponse.ConfigQueryResponseInfo getCfgQueryResponse() {
				if (cfgQueryResponseBuilder_ == null) {
					return cfgQueryResponse_;
				} else {
					return cfgQueryResponseBuilder_.getMessage();
				}
			}

			/**
			 * <code>optional .protobuf.ConfigQueryResponseInfo cfgQueryResponse = 8;</code>
			 */
			public Builder setCfgQueryResponse(ConfigQueryResponse.ConfigQueryResponseInfo value) {
				if (cfgQueryResponseBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					cfgQueryResponse_ = value;
					onChanged();
				} else {
					cfgQueryResponseBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000080;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigQueryResponseInfo cfgQueryResponse = 8;</code>
			 */
			public Builder setCfgQueryResponse(ConfigQueryResponse.ConfigQueryResponseInfo.Builder builderForValue) {
				if (cfgQueryResponseBuilder_ == null) {
					cfgQueryResponse_ = builderForValue.build();
					onChanged();
				} else {
					cfgQueryResponseBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000080;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigQueryResponseInfo cfgQueryResponse = 8;</code>
			 */
			public Builder mergeCfgQueryResponse(ConfigQueryResponse.ConfigQueryResponseInfo value) {
				if (cfgQueryResponseBuilder_ == null) {
					if (((bitField0_ & 0x00000080) == 0x00000080)
							&& cfgQueryResponse_ != ConfigQueryResponse.ConfigQueryResponseInfo.getDefaultInstance()) {
						cfgQueryResponse_ = ConfigQueryResponse.ConfigQueryResponseInfo.newBuilder(cfgQueryResponse_).mergeFrom(value)
								.buildPartial();
					} else {
						cfgQueryResponse_ = value;
					}
					onChanged();
				} else {
					cfgQueryResponseBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000080;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigQueryResponseInfo cfgQueryResponse = 8;</code>
			 */
			public Builder clearCfgQueryResponse() {
				if (cfgQueryResponseBuilder_ == null) {
					cfgQueryResponse_ = ConfigQueryResponse.ConfigQueryResponseInfo.getDefaultInstance();
					onChanged();
				} else {
					cfgQueryResponseBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000080);
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigQueryResponseInfo cfgQueryResponse = 8;</code>
			 */
			public ConfigQueryResponse.ConfigQueryResponseInfo.Builder getCfgQueryResponseBuilder() {
				bitField0_ |= 0x00000080;
				onChanged();
				return getCfgQueryResponseFieldBuilder().getBuilder();
			}

			/**
			 * <code>optional .protobuf.ConfigQueryResponseInfo cfgQueryResponse = 8;</code>
			 */
			public ConfigQueryResponse.ConfigQueryResponseInfoOrBuilder getCfgQueryResponseOrBuilder() {
				if (cfgQueryResponseBuilder_ != null) {
					return cfgQueryResponseBuilder_.getMessageOrBuilder();
				} else {
					return cfgQueryResponse_;
				}
			}

			/**
			 * <code>optional .protobuf.ConfigQueryResponseInfo cfgQueryResponse = 8;</code>
			 */
			private com.google.protobuf.SingleFieldBuilder<ConfigQueryResponse.ConfigQueryResponseInfo, ConfigQueryResponse.ConfigQueryResponseInfo.Builder, ConfigQueryResponse.ConfigQueryResponseInfoOrBuilder> getCfgQueryResponseFieldBuilder() {
				if (cfgQueryResponseBuilder_ == null) {
					cfgQueryResponseBuilder_ = new com.google.protobuf.SingleFieldBuilder<ConfigQueryResponse.ConfigQueryResponseInfo, ConfigQueryResponse.ConfigQueryResponseInfo.Builder, ConfigQueryResponse.ConfigQueryResponseInfoOrBuilder>(
							cfgQueryResponse_, getParentForChildren(), isClean());
					cfgQueryResponse_ = null;
				}
				return cfgQueryResponseBuilder_;
			}

			private TrailReport.TrailReportInfo trail_ = TrailReport.TrailReportInfo.getDefaultInstance();
			private com.google.protobuf.SingleFieldBuilder<TrailReport.TrailReportInfo, TrailReport.TrailReportInfo.Builder, TrailReport.TrailReportInfoOrBuilder> trailBuilder_;

			/**
			 * <code>optional .protobuf.TrailReportInfo trail = 9;</code>
			 */
			public boolean hasTrail() {
				return ((bitField0_ & 0x00000100) == 0x00000100);
			}

			/**
			 * <code>optional .protobuf.TrailReportInfo trail = 9;</code>
			 */
			public TrailReport.TrailReportInfo getTrail() {
				if (trailBuilder_ == null) {
					return trail_;
				} else {
					return trailBuilder_.getMessage();
				}
			}

			/**
			 * <code>optional .protobuf.TrailReportInfo trail = 9;</code>
			 */
			public Builder setTrail(TrailReport.TrailReportInfo value) {
				if (trailBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					trail_ = value;
					onChanged();
				} else {
					trailBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000100;
				return this;
			}

			/**
			 * <code>optional .protobuf.TrailReportInfo trail = 9;</code>
			 */
			public Builder setTrail(TrailReport.TrailReportInfo.Builder builderForValue) {
				if (trailBuilder_ == null) {
					trail_ = builderForValue.build();
					onChanged();
				} else {
					trailBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000100;
				return this;
			}

			/**
			 * <code>optional .protobuf.TrailReportInfo trail = 9;</code>
			 */
			public Builder mergeTrail(TrailReport.TrailReportInfo value) {
				if (trailBuilder_ == null) {
					if (((bitField0_ & 0x00000100) == 0x00000100) && trail_ != TrailReport.TrailReportInfo.getDefaultInstance()) {
						trail_ = TrailReport.TrailReportInfo.newBuilder(trail_).mergeFrom(value).buildPartial();
					} else {
						trail_ = value;
					}
					onChanged();
				} else {
					trailBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000100;
				return this;
			}

			/**
			 * <code>optional .protobuf.TrailReportInfo trail = 9;</code>
			 */
			public Builder clearTrail() {
				if (trailBuilder_ == null) {
					trail_ = TrailReport.TrailReportInfo.getDefaultInstance();
					onChanged();
				} else {
					trailBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000100);
				return this;
			}

			/**
			 * <code>optional .protobuf.TrailReportInfo trail = 9;</code>
			 */
			public TrailReport.TrailReportInfo.Builder getTrailBuilder() {
				bitField0_ |= 0x00000100;
				onChanged();
				return getTrailFieldBuilder().getBuilder();
			}

			/**
			 * <code>optional .protobuf.TrailReportInfo trail = 9;</code>
			 */
			public TrailReport.TrailReportInfoOrBuilder getTrailOrBuilder() {
				if (trailBuilder_ != null) {
					return trailBuilder_.getMessageOrBuilder();
				} else {
					return trail_;
				}
			}

			/**
			 * <code>optional .protobuf.TrailReportInfo trail = 9;</code>
			 */
			private com.google.protobuf.SingleFieldBuilder<TrailReport.TrailReportInfo, TrailReport.TrailReportInfo.Builder, TrailReport.TrailReportInfoOrBuilder> getTrailFieldBuilder() {
				if (trailBuilder_ == null) {
					trailBuilder_ = new com.google.protobuf.SingleFieldBuilder<TrailReport.TrailReportInfo, TrailReport.TrailReportInfo.Builder, TrailReport.TrailReportInfoOrBuilder>(
							trail_, getParentForChildren(), isClean());
					trail_ = null;
				}
				return trailBuilder_;
			}

			private VehcleConfig.VehcleConfigInfo vehCfg_ = VehcleConfig.VehcleConfigInfo.getDefaultInstance();
			private com.google.protobuf.SingleFieldBuilder<VehcleConfig.VehcleConfigInfo, VehcleConfig.VehcleConfigInfo.Builder, VehcleConfig.VehcleConfigInfoOrBuilder> vehCfgBuilder_;

			/**
			 * <code>optional .protobuf.VehcleConfigInfo vehCfg = 10;</code>
			 */
			public boolean hasVehCfg() {
				return ((bitField0_ & 0x00000200) == 0x00000200);
			}

			/**
			 * <code>optional .protobuf.VehcleConfigInfo vehCfg = 10;</code>
			 */
			public VehcleConfig.VehcleConfigInfo getVehCfg() {
				if (vehCfgBuilder_ == null) {
					return vehCfg_;
				} else {
					return vehCfgBuilder_.getMessage();
				}
			}

			/**
			 * <code>optional .protobuf.VehcleConfigInfo vehCfg = 10;</code>
			 */
			public Builder setVehCfg(VehcleConfig.VehcleConfigInfo value) {
				if (vehCfgBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					vehCfg_ = value;
					onChanged();
				} else {
					vehCfgBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000200;
				return this;
			}

			/**
			 * <code>optional .protobuf.VehcleConfigInfo vehCfg = 10;</code>
			 */
			public Builder setVehCfg(VehcleConfig.VehcleConfigInfo.Builder builderForValue) {
				if (vehCfgBuilder_ == null) {
					vehCfg_ = builderForValue.build();
					onChanged();
				} else {
					vehCfgBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000200;
				return this;
			}

			/**
			 * <code>optional .protobuf.VehcleConfigInfo vehCfg = 10;</code>
			 */
			public Builder mergeVehCfg(VehcleConfig.VehcleConfigInfo value) {
				if (vehCfgBuilder_ == null) {
					if (((bitField0_ & 0x00000200) == 0x00000200) && vehCfg_ != VehcleConfig.VehcleConfigInfo.getDefaultInstance()) {
						vehCfg_ = VehcleConfig.VehcleConfigInfo.newBuilder(vehCfg_).mergeFrom(value).buildPartial();
					} else {
						vehCfg_ = value;
					}
					onChanged();
				} else {
					vehCfgBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000200;
				return this;
			}

			/**
			 * <code>optional .protobuf.VehcleConfigInfo vehCfg = 10;</code>
			 */
			public Builder clearVehCfg() {
				if (vehCfgBuilder_ == null) {
					vehCfg_ = VehcleConfig.VehcleConfigInfo.getDefaultInstance();
					onChanged();
				} else {
					vehCfgBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000200);
				return this;
			}

			/**
			 * <code>optional .protobuf.VehcleConfigInfo vehCfg = 10;</code>
			 */
			public VehcleConfig.VehcleConfigInfo.Builder getVehCfgBuilder() {
				bitField0_ |= 0x00000200;
				onChanged();
				return getVehCfgFieldBuilder().getBuilder();
			}

			/**
			 * <code>optional .protobuf.VehcleConfigInfo vehCfg = 10;</code>
			 */
			public VehcleConfig.VehcleConfigInfoOrBuilder getVehCfgOrBuilder() {
				if (vehCfgBuilder_ != null) {
					return vehCfgBuilder_.getMessageOrBuilder();
				} else {
					return vehCfg_;
				}
			}

			/**
			 * <code>optional .protobuf.VehcleConfigInfo vehCfg = 10;</code>
			 */
			private com.google.protobuf.SingleFieldBuilder<VehcleConfig.VehcleConfigInfo, VehcleConfig.VehcleConfigInfo.Builder, VehcleConfig.VehcleConfigInfoOrBuilder> getVehCfgFieldBuilder() {
				if (vehCfgBuilder_ == null) {
					vehCfgBuilder_ = new com.google.protobuf.SingleFieldBuilder<VehcleConfig.VehcleConfigInfo, VehcleConfig.VehcleConfigInfo.Builder, VehcleConfig.VehcleConfigInfoOrBuilder>(
							vehCfg_, getParentForChildren(), isClean());
					vehCfg_ = null;
				}
				return vehCfgBuilder_;
			}

			private ConfigKeyRequest.ConfigKeyRequestInfo configKeyRequest_ = ConfigKeyRequest.ConfigKeyRequestInfo.getDefaultInstance();
			private com.google.protobuf.SingleFieldBuilder<ConfigKeyRequest.ConfigKeyRequestInfo, ConfigKeyRequest.ConfigKeyRequestInfo.Builder, ConfigKeyRequest.ConfigKeyRequestInfoOrBuilder> configKeyRequestBuilder_;

			/**
			 * <code>optional .protobuf.ConfigKeyRequestInfo configKeyRequest = 11;</code>
			 */
			public boolean hasConfigKeyRequest() {
				return ((bitField0_ & 0x00000400) == 0x00000400);
			}

			/**
			 * <code>optional .protobuf.ConfigKeyRequestInfo configKeyRequest = 11;</code>
			 */
			public ConfigKeyRequest.ConfigKeyRequestInfo getConfigKeyRequest() {
				if (configKeyRequestBuilder_ == null) {
					return configKeyRequest_;
				} else {
					return configKeyRequestBuilder_.getMessage();
				}
			}

			/**
			 * <code>optional .protobuf.ConfigKeyRequestInfo configKeyRequest = 11;</code>
			 */
			public Builder setConfigKeyRequest(ConfigKeyRequest.ConfigKeyRequestInfo value) {
				if (configKeyRequestBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					configKeyRequest_ = value;
					onChanged();
				} else {
					configKeyRequestBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000400;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigKeyRequestInfo configKeyRequest = 11;</code>
			 */
			public Builder setConfigKeyRequest(ConfigKeyRequest.ConfigKeyRequestInfo.Builder builderForValue) {
				if (configKeyRequestBuilder_ == null) {
					configKeyRequest_ = builderForValue.build();
					onChanged();
				} else {
					configKeyRequestBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000400;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigKeyRequestInfo configKeyRequest = 11;</code>
			 */
			public Builder mergeConfigKeyRequest(ConfigKeyRequest.ConfigKeyRequestInfo value) {
				if (configKeyRequestBuilder_ == null) {
					if (((bitField0_ & 0x00000400) == 0x00000400)
							&& configKeyRequest_ != ConfigKeyRequest.ConfigKeyRequestInfo.getDefaultInstance()) {
						configKeyRequest_ = ConfigKeyRequest.ConfigKeyRequestInfo.newBuilder(configKeyRequest_).mergeFrom(value).buildPartial();
					} else {
						configKeyRequest_ = value;
					}
					onChanged();
				} else {
					configKeyRequestBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000400;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigKeyRequestInfo configKeyRequest = 11;</code>
			 */
			public Builder clearConfigKeyRequest() {
				if (configKeyRequestBuilder_ == null) {
					configKeyRequest_ = ConfigKeyRequest.ConfigKeyRequestInfo.getDefaultInstance();
					onChanged();
				} else {
					configKeyRequestBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000400);
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigKeyRequestInfo configKeyRequest = 11;</code>
			 */
			public ConfigKeyRequest.ConfigKeyRequestInfo.Builder getConfigKeyRequestBuilder() {
				bitField0_ |= 0x00000400;
				onChanged();
				return getConfigKeyRequestFieldBuilder().getBuilder();
			}

			/**
			 * <code>optional .protobuf.ConfigKeyRequestInfo configKeyRequest = 11;</code>
			 */
			public ConfigKeyRequest.ConfigKeyRequestInfoOrBuilder getConfigKeyRequestOrBuilder() {
				if (configKeyRequestBuilder_ != null) {
					return configKeyRequestBuilder_.getMessageOrBuilder();
				} else {
					return configKeyRequest_;
				}
			}

			/**
			 * <code>optional .protobuf.ConfigKeyRequestInfo configKeyRequest = 11;</code>
			 */
			private com.google.protobuf.SingleFieldBuilder<ConfigKeyRequest.ConfigKeyRequestInfo, ConfigKeyRequest.ConfigKeyRequestInfo.Builder, ConfigKeyRequest.ConfigKeyRequestInfoOrBuilder> getConfigKeyRequestFieldBuilder() {
				if (configKeyRequestBuilder_ == null) {
					configKeyRequestBuilder_ = new com.google.protobuf.SingleFieldBuilder<ConfigKeyRequest.ConfigKeyRequestInfo, ConfigKeyRequest.ConfigKeyRequestInfo.Builder, ConfigKeyRequest.ConfigKeyRequestInfoOrBuilder>(
							configKeyRequest_, getParentForChildren(), isClean());
					configKeyRequest_ = null;
				}
				return configKeyRequestBuilder_;
			}

			private ConfigKeyResponse.ConfigKeyResponseInfo configKeyResponse_ = ConfigKeyResponse.ConfigKeyResponseInfo.getDefaultInstance();
			private com.google.protobuf.SingleFieldBuilder<ConfigKeyResponse.ConfigKeyResponseInfo, ConfigKeyResponse.ConfigKeyResponseInfo.Builder, ConfigKeyResponse.ConfigKeyResponseInfoOrBuilder> configKeyResponseBuilder_;

			/**
			 * <code>optional .protobuf.ConfigKeyResponseInfo configKeyResponse = 12;</code>
			 */
			public boolean hasConfigKeyResponse() {
				return ((bitField0_ & 0x00000800) == 0x00000800);
			}

			/**
			 * <code>optional .protobuf.ConfigKeyResponseInfo configKeyResponse = 12;</code>
			 */
			public ConfigKeyResponse.ConfigKeyResponseInfo getConfigKeyResponse() {
				if (configKeyResponseBuilder_ == null) {
					return configKeyResponse_;
				} else {
					return configKeyResponseBuilder_.getMessage();
				}
			}

			/**
			 * <code>optional .protobuf.ConfigKeyResponseInfo configKeyResponse = 12;</code>
			 */
			public Builder setConfigKeyResponse(ConfigKeyResponse.ConfigKeyResponseInfo value) {
				if (configKeyResponseBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					configKeyResponse_ = value;
					onChanged();
				} else {
					configKeyResponseBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000800;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigKeyResponseInfo configKeyResponse = 12;</code>
			 */
			public Builder setConfigKeyResponse(ConfigKeyResponse.ConfigKeyResponseInfo.Builder builderForValue) {
				if (configKeyResponseBuilder_ == null) {
					configKeyResponse_ = builderForValue.build();
					onChanged();
				} else {
					configKeyResponseBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000800;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigKeyResponseInfo configKeyResponse = 12;</code>
			 */
			public Builder mergeConfigKeyResponse(ConfigKeyResponse.ConfigKeyResponseInfo value) {
				if (configKeyResponseBuilder_ == null) {
					if (((bitField0_ & 0x00000800) == 0x00000800)
							&& configKeyResponse_ != ConfigKeyResponse.ConfigKeyResponseInfo.getDefaultInstance()) {
						configKeyResponse_ = ConfigKeyResponse.ConfigKeyResponseInfo.newBuilder(configKeyResponse_).mergeFrom(value).buildPartial();
					} else {
						configKeyResponse_ = value;
					}
					onChanged();
				} else {
					configKeyResponseBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000800;
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigKeyResponseInfo configKeyResponse = 12;</code>
			 */
			public Builder clearConfigKeyResponse() {
				if (configKeyResponseBuilder_ == null) {
					configKeyResponse_ = ConfigKeyResponse.ConfigKeyResponseInfo.getDefaultInstance();
					onChanged();
				} else {
					configKeyResponseBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000800);
				return this;
			}

			/**
			 * <code>optional .protobuf.ConfigKeyResponseInfo configKeyResponse = 12;</code>
			 */
			public ConfigKeyResponse.ConfigKeyResponseInfo.Builder getConfigKeyResponseBuilder() {
				bitField0_ |= 0x00000800;
				onChanged();
				return getConfigKeyResponseFieldBuilder().getBuilder();
			}

			/**
			 * <code>optional .protobuf.ConfigKeyResponseInfo configKeyResponse = 12;</code>
			 */
			public ConfigKeyResponse.ConfigKeyResponseInfoOrBuilder getConfigKeyResponseOrBuilder() {
				if (configKeyResponseBuilder_ != null) {
					return configKeyResponseBuilder_.getMessageOrBuilder();
				} else {
					return configKeyResponse_;
				}
			}

			/**
			 * <code>optional .protobuf.ConfigKeyResponseInfo configKeyResponse = 12;</code>
			 */
			private com.google.protobuf.SingleFieldBuilder<ConfigKeyResponse.ConfigKeyResponseInfo, ConfigKeyResponse.ConfigKeyResponseInfo.Builder, ConfigKeyResponse.ConfigKeyResponseInfoOrBuilder> getConfigKeyResponseFieldBuilder() {
				if (configKeyResponseBuilder_ == null) {
					configKeyResponseBuilder_ = new com.google.protobuf.SingleFieldBuilder<ConfigKeyResponse.ConfigKeyResponseInfo, ConfigKeyResponse.ConfigKeyResponseInfo.Builder, ConfigKeyResponse.ConfigKeyResponseInfoOrBuilder>(
							configKeyResponse_, getParentForChildren(), isClean());
					configKeyResponse_ = null;
				}
				return configKeyResponseBuilder_;
			}
		}

		static {
			defaultInstance = new Message(true);
			defaultInstance.initFields();
		}
	}

	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
	static {
		String[] descriptorData = {
				"\n\rMessage.proto\u0012\bprotobuf\u001a\u0011AuthRequest.proto"
						+ "\u001a\u0012AuthResponse.proto\u001a\u000fHeartBeat.proto\u001a\u0013"
						+ "ActionRequest.proto\u001a\u0013ConfigRequest.proto\u001a\u0014ConfigRes"
						+ "ponse.proto\u001a\u0011ConfigQuery.proto\u001a\u0019ConfigQueryRespons"
						+ "e.proto\u001a\u0011TrailReport.proto\u001a\u0012VehcleConfig.proto\u001a"
						+ "\u0016ConfigKeyRequest.proto\u001a\u0017ConfigKeyResponse.proto\"\u00e5"
						+ "\u0004\n\u0007Message\u0012.\n\u000bauthRequest\u0018\u0001 \u0001(\u000b2"
						+ "\u0019.protobuf.AuthRequestInfo\u00120\n\fauthResponse\u0018\u0002 \u0001"
						+ "(\u000b2\u001a.protobuf.AuthResponseInfo\u0012*\n\theartBeat\u0018\u0003 "
						+ "\u0001(\u000b2\u0017.protobuf.HeartBeatInfo\u00122\n\ractionRequest\u0018"
						+ "\u0004 \u0001(\u000b2\u001b.protobuf.ActionRequestInfo\u0012/\n\ncf"
						+ "gRequest\u0018\u0005 \u0001(\u000b2\u001b.protobuf.ConfigRe"
						+ "questInfo\u00121\n\u000bcfgResponse\u0018\u0006 \u0001(\u000b2\u001c.protob"
						+ "uf.ConfigResponseInfo\u0012+\n\bcfgQuery\u0018\u0007 \u0001(\u000b2\u0019."
						+ "protobuf.ConfigQueryInfo\u0012;\n\u0010cfgQueryResponse\u0018\b \u0001(\u000b2"
						+ "!.protobuf.ConfigQueryResponseInfo\u0012(\n\u0005trail\u0018\t \u0001(\u000b2"
						+ "\u0019.protobuf.TrailReportInfo\u0012*\n\u0006vehCfg\u0018\n "
						+ "\u0001(\u000b2\u001a.protobuf.VehcleConfigInfo\u00128\n\u0010co"
						+ "nfigKeyRequest\u0018\u000b \u0001(\u000b2\u001e.protobuf.ConfigKeyRequestIn"
						+ "fo\u0012:\n\u0011configKeyResponse\u0018\f \u0001(\u000b2\u001f.protob"
						+ "uf.ConfigKeyResponseInfoB<\n-cn.ralremex.common.wisdomi"
						+ "Key.entity.protobufB\u000bMessageInfo" };
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public com.google.protobuf.ExtensionRegistry assignDescriptors(com.google.protobuf.Descriptors.FileDescriptor root) {
				descriptor = root;
				internal_static_protobuf_Message_descriptor = getDescriptor().getMessageTypes().get(0);
				internal_static_protobuf_Message_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_protobuf_Message_descriptor, new String[] { "AuthRequest", "AuthResponse", "HeartBeat", "ActionRequest",
								"CfgRequest", "CfgResponse", "CfgQuery", "CfgQueryResponse", "Trail", "VehCfg", "ConfigKeyRequest", "ConfigKeyResponse", });
				return null;
			}
		};
		com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new com.google.protobuf.Descriptors.FileDescriptor[] { AuthRequest.getDescriptor(), AuthResponse.getDescriptor(),
						HeartBeat.getDescriptor(), ActionRequest.getDescriptor(), ConfigRequest.getDescriptor(), ConfigResponse.getDescriptor(),
						ConfigQuery.getDescriptor(), ConfigQueryResponse.getDescriptor(), TrailReport.getDescriptor(), VehcleConfig.getDescriptor(),
						ConfigKeyRequest.getDescriptor(), ConfigKeyResponse.getDescriptor(), }, assigner);
	}
	
	private static com.google.protobuf.Descriptors.Descriptor internal_static_protobuf_Message_descriptor;
	private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_protobuf_Message_fieldAccessorTable;
}
