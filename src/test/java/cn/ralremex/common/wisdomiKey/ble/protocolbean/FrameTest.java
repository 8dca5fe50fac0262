package cn.ralremex.common.wisdomiKey.ble.protocolbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import cn.ralremex.common.wisdomiKey.ble.BleParamCfgService;
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.entity.protobuf.MessageInfo;
import cn.ralremex.common.wisdomiKey.entity.protobuf.Net;
import cn.ralremex.common.wisdomiKey.util.AES128EncryptUtil;

/**
 * Frames as BleService builds them (header + AES of a protobuf Message) read back with the app's own
 * decryption give the fields that went in, and the mended descriptors print and describe messages.
 * Robolectric only because the beans log through android.util.Log; the plain Application is used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FrameTest {

	/** A vehicle's key as stored before the first key update (16 x '0'). */
	private static final String KEY = "30303030303030303030303030303030";

	@Test
	public void wakeUpFrameReadsBackThroughMessageInfoRes() throws Exception {
		byte[] frame = new HeartBeatReq("$", "8F", "01", "80").getMessageReq(KEY);

		assertEquals("248F0110", Utils.toHexString(Arrays.copyOf(frame, 4)).toUpperCase());
		MessageInfoRes res = new MessageInfoRes(frame);
		HeartBeat heart = (HeartBeat) res.getMessageBody(KEY);
		assertEquals("$", res.getIdHead());
		assertEquals("80", res.getAnswerAction());
		assertEquals(0x80, heart.getAction());
		assertEquals(1, heart.getActionId());

		// the car's status beat: the signal strength it reports is negative dBm
		HeartBeat status = new HeartBeat(MessageInfo.Message.newBuilder().setHeartBeat(
				cn.ralremex.common.wisdomiKey.entity.protobuf.HeartBeat.HeartBeatInfo.newBuilder()
						.setActionId(2).setRssi(-60)).build());
		assertEquals(-60, status.getRssi());
	}

	@Test
	public void actionFrameCarriesActionAndActionId() throws Exception {
		String key = "0123456789ABCDEF0123456789ABCDEF";
		byte[] frame = new ActionReq("$", "8F", "01", "81", 7).getActionReq(key);

		assertEquals(4 + 16, frame.length);
		String plain = AES128EncryptUtil.DecryptOld(Utils.toHexString(Arrays.copyOfRange(frame, 4, frame.length)),
				Utils.hexStringToByteArray(key));
		MessageInfo.Message message = MessageInfo.Message.parseFrom(Utils.hexStringToByteArray(plain));
		assertEquals(0x81, message.getActionRequest().getAction());
		assertEquals(7, message.getActionRequest().getActionId());
		assertTrue(message.toString().contains("actionRequest"));

		// a body whose last byte is 0x10 loses only the zero padding, not the byte's low nibble
		frame = new ActionReq("$", "8F", "01", "81", 16).getActionReq(key);
		plain = AES128EncryptUtil.DecryptOld(Utils.toHexString(Arrays.copyOfRange(frame, 4, frame.length)),
				Utils.hexStringToByteArray(key));
		assertEquals(16, MessageInfo.Message.parseFrom(Utils.hexStringToByteArray(plain)).getActionRequest().getActionId());
	}

	@Test
	public void configFramesAreCutIntoWholeTwentyBytePackets() {
		assertEquals(1, BleParamCfgService.detachMsg(new byte[20]).length);
		byte[][] packets = BleParamCfgService.detachMsg(new byte[45]);
		assertEquals(3, packets.length);
		assertEquals(5, packets[2].length);
		packets = BleParamCfgService.detachMsg(new byte[40]);
		assertEquals(2, packets.length);
		assertEquals(20, packets[1].length);
	}

	@Test
	public void descriptorsCarryTheJavaPackage() {
		String pkg = "cn.ralremex.common.wisdomiKey.entity.protobuf";
		assertEquals(pkg, MessageInfo.getDescriptor().getOptions().getJavaPackage());
		assertEquals(pkg, Net.getDescriptor().getOptions().getJavaPackage());
		assertEquals(12, MessageInfo.Message.getDescriptor().getFields().size());
	}
}
