/*
 * A stand-in for the car's BLE key box (and, with the same class, the physical smart key), not the
 * vendor's firmware. It lives on Robolectric 4.18.1's Bluetooth shadows: it shows up in BLE scans,
 * accepts the app's GATT connection with a Nordic UART service (RX 6E400002 written by the phone, TX
 * 6E400003 notifying after the CCCD is enabled), reassembles the app's frames
 * [id][uid][enc][len][body], and answers as the app's receive code reads them (shared/notes/ble.md §3):
 *  - owner frames "$ 8F": body AES-128/ECB under the vehicle key; wake-up heartbeat, actions 0x81..0x86
 *    (accepted only with the action id the car last handed out), key update (argId 0x11, answered under
 *    the old key, the new key used after), speed (0x1D) and drive-time (0x06) settings, trip-report ack;
 *  - borrowed-car authorisation "~ AA": authRequest under the vehicle key -> plain authResponse with a
 *    new session slot (cusCode), action id and session key; then "# <cusCode>" frames under that key;
 *  - smart-key configuration "~ AA" with a plain configKeyRequest -> plain configKeyResponse.
 * Replies are "$ 55 <enc> <len> <body>": vehicle key 0x30 x16 -> zero padding (enc 1), any other key ->
 * 0xFF padding (enc 2), authorisation/smart key -> plain (enc 0); sent as <= 20-byte notifications,
 * posted to the main looper, never from inside a write callback, cut so that no later piece starts like
 * a new frame. sendTripReport sends a trip the way the car does after a drive; operatedByOtherKey
 * stands for another key working the car, after which the phone's action id is stale.
 * Tests drive the main looper (shadowOf(getMainLooper()).idle()) for the posted steps.
 */
package cn.ralremex.common.wisdomiKey.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.entity.protobuf.AuthResponse;
import cn.ralremex.common.wisdomiKey.entity.protobuf.ConfigKeyResponse;
import cn.ralremex.common.wisdomiKey.entity.protobuf.ConfigResponse;
import cn.ralremex.common.wisdomiKey.entity.protobuf.HeartBeat;
import cn.ralremex.common.wisdomiKey.entity.protobuf.MessageInfo;
import cn.ralremex.common.wisdomiKey.entity.protobuf.TrailReport;

public class CarKeyDevice {

	public static final UUID UART_SERVICE = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
	public static final UUID UART_RX = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
	public static final UUID UART_TX = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
	public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/** The key a vehicle has before its first key update: 16 x '0'. */
	public static final String DEFAULT_KEY = "30303030303030303030303030303030";

	/** Status bits as the app's Constants name them. */
	public static final int STATUS_ENGINE = 0x1;
	public static final int STATUS_LOCK = 0x40;
	public static final int STATUS_TRUNK = 0x800;

	private static final int UID_OWNER = 0x8F;
	private static final int UID_AUTH = 0xAA;
	private static final int UID_REPLY = 0x55;
	private static final int PIECE = 20;

	private final String address;
	private final String name;
	private final BluetoothDevice device;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final SecureRandom random = new SecureRandom();

	// ---- the car
	private String vehicleKey;
	private int rssi = -60;
	private int vehStatus = STATUS_LOCK;
	private int odo;
	private int ownerActionId;
	private int overSpeed;
	private int driveTime;
	private boolean tripAcked;
	private final List<Integer> performed = new ArrayList<Integer>();
	/** Borrowed-car sessions by cusCode (the uid byte of their "#" frames). */
	private final Map<Integer, Session> sessions = new HashMap<Integer, Session>();
	private int smartKeyResult = -1;

	// ---- the link
	private BluetoothGatt gatt;
	private BluetoothGattCallback app;
	private BluetoothGattCharacteristic tx;
	private boolean notifying;
	private final ByteArrayOutputStream rx = new ByteArrayOutputStream();
	private int rxLength;
	/** Key of the identity (owner or borrowed session) that last spoke on this link, for the trip report. */
	private String linkKey;
	private boolean advertised;

	private static class Session {
		int usrId;
		int cusCode;
		String key;
		int actionId;
	}

	/**
	 * @param address    upper-case colon address, as the app's DeviceAddressParser gives it
	 * @param name       advertised name (at most 8 characters fit the advertisement)
	 * @param vehicleKey the vehicle key (32 hex), as the server and the app's database hold it
	 */
	public CarKeyDevice(String address, String name, String vehicleKey) {
		this.address = address;
		this.name = name;
		this.vehicleKey = vehicleKey.toUpperCase();
		this.ownerActionId = 1 + random.nextInt(1000);
		this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		shadowOf(device).setName(name);
		shadowOf(device).setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
			@Override
			public void onNewGattConnection(BluetoothGatt newGatt) {
				accept(newGatt);
			}
		});
	}

	// ------------------------------------------------------------------ what tests see and do

	/** The vehicle key the car holds now (changes after a key update). */
	public String getVehicleKey() {
		return vehicleKey;
	}

	/** Actions carried out, in order (0x81 unlock .. 0x86 close windows). */
	public List<Integer> getPerformed() {
		return performed;
	}

	public int getOverSpeed() {
		return overSpeed;
	}

	public int getDriveTime() {
		return driveTime;
	}

	public boolean isTripAcked() {
		return tripAcked;
	}

	/** Result the smart key last answered (1 ok, 0 refused), -1 before any configuration. */
	public int getSmartKeyResult() {
		return smartKeyResult;
	}

	public boolean isConnected() {
		return gatt != null && shadowOf(gatt).isConnected() && !shadowOf(gatt).isClosed();
	}

	/** Signal strength seen by scans and by readRemoteRssi on the link. */
	public void setRssi(int rssi) {
		this.rssi = rssi;
		if (gatt != null) {
			shadowOf(gatt).setRssi(rssi);
		}
	}

	/**
	 * Comes into range: scans started later find it, and the scans running now get it at once.
	 */
	public void advertise() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
		ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisingData()), rssi,
				SystemClock.elapsedRealtimeNanos());
		if (!advertised) {
			scanner.addScanResult(result);
			advertised = true;
		}
		for (ScanCallback callback : new ArrayList<ScanCallback>(scanner.getScanCallbacks())) {
			callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
		}
	}

	/** The link drops from the car's side (out of range, power off): the app sees a link loss. */
	public void dropLink() {
		if (gatt != null) {
			shadowOf(gatt).notifyDisconnection(address);
			gatt = null;
			notifying = false;
		}
	}

	/**
	 * Someone works the car with another key (the smart key, another phone): the car moves on to its
	 * next action id, so the id this phone holds is stale and the car refuses its next action once,
	 * answering with the id it expects now.
	 */
	public void operatedByOtherKey(int action) {
		if (perform(action)) {
			ownerActionId++;
		}
	}

	/** After a drive the car reports the trip to whoever is connected; odo follows the trip. */
	public void sendTripReport(TrailReport.TrailReportInfo trip) {
		odo = trip.getStopODO();
		tripAcked = false;
		String key = linkKey != null ? linkKey : vehicleKey;
		send(sealed(MessageInfo.Message.newBuilder().setTrail(trip).build(), key));
	}

	// ------------------------------------------------------------------ GATT side

	private void accept(final BluetoothGatt newGatt) {
		final ShadowBluetoothGatt shadow = shadowOf(newGatt);
		BluetoothGattService service = new BluetoothGattService(UART_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		final BluetoothGattCharacteristic rxChar = new BluetoothGattCharacteristic(UART_RX,
				BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
				BluetoothGattCharacteristic.PERMISSION_WRITE);
		BluetoothGattCharacteristic txChar = new BluetoothGattCharacteristic(UART_TX,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
		txChar.addDescriptor(new BluetoothGattDescriptor(CCCD,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(rxChar);
		service.addCharacteristic(txChar);
		shadow.addDiscoverableService(service);
		shadow.allowCharacteristicNotification(txChar);
		shadow.setRssi(rssi);

		gatt = newGatt;
		app = shadow.getGattCallback();
		tx = txChar;
		notifying = false;
		rx.reset();
		linkKey = null;
		shadow.setGattCallback(new Forwarding(app) {
			@Override
			public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
				if (newState != BluetoothProfile.STATE_DISCONNECTED) {
					super.onConnectionStateChange(g, status, newState);
					return;
				}
				// Android hands "disconnected" on after disconnect() has returned; Robolectric calls
				// back inside it while the link still counts as up
				main.post(new Runnable() {
					@Override
					public void run() {
						app.onConnectionStateChange(g, status, newState);
					}
				});
			}

			@Override
			public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic c, final int status) {
				// a real link answers a write after writeCharacteristic has returned, before the car's reply
				main.post(new Runnable() {
					@Override
					public void run() {
						app.onCharacteristicWrite(g, c, status);
					}
				});
				if (g == gatt && UART_RX.equals(c.getUuid()) && status == BluetoothGatt.GATT_SUCCESS) {
					onRxPiece(shadow.getLatestWrittenBytes().clone());
				}
			}

			@Override
			public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
				if (g == gatt && CCCD.equals(d.getUuid()) && UART_TX.equals(d.getCharacteristic().getUuid())) {
					notifying = Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, d.getValue());
				}
				super.onDescriptorWrite(g, d, status);
			}
		});
		// the link comes up after connectGatt has returned
		main.post(new Runnable() {
			@Override
			public void run() {
				if (gatt == newGatt && !shadow.isClosed()) {
					shadow.notifyConnection(address);
				}
			}
		});
	}

	/** Pieces of one frame arrive in order; byte 3 of the first says how long the body is. */
	private void onRxPiece(byte[] piece) {
		if (rx.size() == 0) {
			if (piece.length < 4) {
				return;
			}
			rxLength = 4 + (piece[3] & 0xFF);
		}
		rx.write(piece, 0, piece.length);
		if (rx.size() >= rxLength) {
			byte[] frame = Arrays.copyOf(rx.toByteArray(), rxLength);
			rx.reset();
			onFrame(frame);
		}
	}

	private void onFrame(byte[] frame) {
		char id = (char) frame[0];
		int uid = frame[1] & 0xFF;
		byte[] body = Arrays.copyOfRange(frame, 4, frame.length);
		if (id == '$' && uid == UID_OWNER) {
			MessageInfo.Message m = open(vehicleKey, body);
			if (m != null) {
				linkKey = vehicleKey;
				onOwner(m);
			}
		} else if (id == '#' && sessions.containsKey(uid)) {
			Session s = sessions.get(uid);
			MessageInfo.Message m = open(s.key, body);
			if (m != null) {
				linkKey = s.key;
				onBorrowed(s, m);
			}
		} else if (id == '~' && uid == UID_AUTH) {
			MessageInfo.Message m = open(vehicleKey, body);
			if (m != null && m.hasAuthRequest()) {
				onAuth(m);
			} else {
				onSmartKeyConfig(body);
			}
		}
		// anything else is not for this car: no answer
	}

	private void onOwner(MessageInfo.Message m) {
		if (m.hasHeartBeat()) {
			HeartBeat.HeartBeatInfo hb = m.getHeartBeat();
			if (hb.getRecvSta() == 9) {
				tripAcked = true;
			} else if (hb.getAction() == 0x80) {
				send(sealed(heartBeat(0x80, 1, ownerActionId), vehicleKey));
			}
		} else if (m.hasActionRequest()) {
			int action = m.getActionRequest().getAction();
			int res = 2;
			if (m.getActionRequest().getActionId() == ownerActionId && perform(action)) {
				ownerActionId++;
				res = 1;
			}
			send(sealed(heartBeat(action, res, ownerActionId), vehicleKey));
		} else if (m.hasCfgRequest()) {
			int argId = m.getCfgRequest().getArgId();
			int res = 1;
			String newKey = null;
			if (argId == 0x11 && m.getCfgRequest().getArrValue().size() == 16) {
				newKey = Utils.toHexString(m.getCfgRequest().getArrValue().toByteArray());
			} else if (argId == 0x1D && m.getCfgRequest().hasIntValue()) {
				overSpeed = m.getCfgRequest().getIntValue();
			} else if (argId == 0x06 && m.getCfgRequest().hasIntValue()) {
				driveTime = m.getCfgRequest().getIntValue();
			} else {
				res = 0;
			}
			MessageInfo.Message reply = MessageInfo.Message.newBuilder()
					.setCfgResponse(ConfigResponse.ConfigResponseInfo.newBuilder().setArgId(argId).setRes(res)).build();
			// answered under the key the request came with; the new key holds from then on
			send(sealed(reply, vehicleKey));
			if (newKey != null) {
				vehicleKey = newKey;
				linkKey = newKey;
			}
		}
	}

	private void onBorrowed(Session s, MessageInfo.Message m) {
		if (m.hasHeartBeat() && m.getHeartBeat().getAction() == 0x80) {
			send(sealed(heartBeat(0x80, 1, s.actionId), s.key));
		} else if (m.hasActionRequest()) {
			int action = m.getActionRequest().getAction();
			int res = 2;
			if (m.getActionRequest().getActionId() == s.actionId && perform(action)) {
				s.actionId++;
				res = 1;
			}
			send(sealed(heartBeat(action, res, s.actionId), s.key));
		}
	}

	/**
	 * The request decrypted under the vehicle key proves the phone got that key from the server: the
	 * car opens a session (one per user id) with its own key and action id, and tells the phone in
	 * plain text, as the app reads it.
	 */
	private void onAuth(MessageInfo.Message m) {
		int usrId = m.getAuthRequest().getUsrId();
		Session s = null;
		for (Session known : sessions.values()) {
			if (known.usrId == usrId) {
				s = known;
			}
		}
		if (s == null) {
			s = new Session();
			s.usrId = usrId;
			// slots from 0x10 on: two hex digits, so the app's Integer.toHexString(borrowMark) gives
			// back the same uid byte
			s.cusCode = 0x10 + sessions.size();
			sessions.put(s.cusCode, s);
		}
		byte[] key = new byte[16];
		random.nextBytes(key);
		s.key = Utils.toHexString(key);
		s.actionId = 1 + random.nextInt(1000);
		MessageInfo.Message reply = MessageInfo.Message.newBuilder()
				.setAuthResponse(AuthResponse.AuthResponseInfo.newBuilder().setResCode(1).setCusCode(s.cusCode)
						.setMessageId(s.actionId).setKey(ByteString.copyFrom(key))).build();
		send(frame(0, reply.toByteArray()));
	}

	/** Smart key: the request carries the phone's 20-byte auth frame and a 6-byte MAC, in plain text. */
	private void onSmartKeyConfig(byte[] body) {
		MessageInfo.Message m;
		try {
			m = MessageInfo.Message.parseFrom(body);
		} catch (InvalidProtocolBufferException e) {
			return;
		}
		if (!m.hasConfigKeyRequest()) {
			return;
		}
		ByteString field = m.getConfigKeyRequest().getField();
		boolean ok = field.size() == 20 && field.byteAt(0) == '~' && (field.byteAt(1) & 0xFF) == UID_AUTH
				&& m.getConfigKeyRequest().getMac().size() == 6;
		smartKeyResult = ok ? 1 : 0;
		MessageInfo.Message reply = MessageInfo.Message.newBuilder()
				.setConfigKeyResponse(ConfigKeyResponse.ConfigKeyResponseInfo.newBuilder().setResCode(smartKeyResult)).build();
		send(frame(0, reply.toByteArray()));
	}

	/** Carries out an action and keeps the status bits; false for an action the car does not know. */
	private boolean perform(int action) {
		switch (action) {
			case 0x81:
				vehStatus &= ~STATUS_LOCK;
				break;
			case 0x82:
				vehStatus |= STATUS_LOCK;
				break;
			case 0x83:
				vehStatus |= STATUS_ENGINE;
				break;
			case 0x84:
				vehStatus &= ~STATUS_ENGINE;
				break;
			case 0x85:
				vehStatus |= STATUS_TRUNK;
				break;
			case 0x86:
				break;
			default:
				return false;
		}
		performed.add(action);
		return true;
	}

	private MessageInfo.Message heartBeat(int action, int actionRes, int actionId) {
		return MessageInfo.Message.newBuilder().setHeartBeat(HeartBeat.HeartBeatInfo.newBuilder()
				.setVehStatus(vehStatus).setActionRes(actionRes).setActionId(actionId)
				.setOdo(odo).setAction(action)).build();
	}

	// ------------------------------------------------------------------ frames and crypto

	/**
	 * The phone pads with zeros to whole blocks and protobuf refuses a zero tag, so trailing zeros are
	 * dropped; a field that really ends in a zero byte is given back one zero at a time.
	 */
	private static MessageInfo.Message open(String keyHex, byte[] body) {
		if (body.length == 0 || body.length % 16 != 0) {
			return null;
		}
		byte[] plain = aes(Cipher.DECRYPT_MODE, keyHex, body);
		int end = plain.length;
		while (end > 0 && plain[end - 1] == 0) {
			end--;
		}
		for (int keep = end; keep <= plain.length; keep++) {
			try {
				return MessageInfo.Message.parseFrom(Arrays.copyOf(plain, keep));
			} catch (InvalidProtocolBufferException e) {
				// try with one more zero
			}
		}
		return null;
	}

	/**
	 * Encrypted reply: the app strips trailing '0' hex digits after decrypting with the default key
	 * and trailing 'F' digits with any other key, so the padding follows the key.
	 */
	private static byte[] sealed(MessageInfo.Message m, String keyHex) {
		boolean old = DEFAULT_KEY.equalsIgnoreCase(keyHex);
		byte[] plain = m.toByteArray();
		byte[] padded = new byte[(plain.length + 15) / 16 * 16];
		Arrays.fill(padded, old ? (byte) 0x00 : (byte) 0xFF);
		System.arraycopy(plain, 0, padded, 0, plain.length);
		return frame(old ? 1 : 2, aes(Cipher.ENCRYPT_MODE, keyHex, padded));
	}

	private static byte[] frame(int enc, byte[] body) {
		byte[] f = new byte[4 + body.length];
		f[0] = '$';
		f[1] = (byte) UID_REPLY;
		f[2] = (byte) enc;
		f[3] = (byte) body.length;
		System.arraycopy(body, 0, f, 4, body.length);
		return f;
	}

	/**
	 * Notifies the frame in pieces of at most 20 bytes, each posted to the main looper. A piece that
	 * would start with "$ 55" or "# 55" is begun one byte later, since the app takes such a piece for a
	 * new frame.
	 */
	private void send(byte[] f) {
		final BluetoothGatt link = gatt;
		int pos = 0;
		while (pos < f.length) {
			int size = Math.min(PIECE, f.length - pos);
			while (size > 1 && pos + size + 1 < f.length && looksLikeStart(f, pos + size)) {
				size--;
			}
			final byte[] piece = Arrays.copyOfRange(f, pos, pos + size);
			pos += size;
			main.post(new Runnable() {
				@Override
				public void run() {
					if (link != null && link == gatt && notifying && isConnected()) {
						tx.setValue(piece);
						app.onCharacteristicChanged(link, tx, piece);
					}
				}
			});
		}
	}

	private static boolean looksLikeStart(byte[] f, int at) {
		return (f[at] == '$' || f[at] == '#') && (f[at + 1] & 0xFF) == UID_REPLY;
	}

	private static byte[] aes(int mode, String keyHex, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(mode, new SecretKeySpec(Utils.hexStringToByteArray(keyHex), "AES"));
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Flags, the UART service UUID (128 bit, little-endian) and the complete name. */
	private byte[] advertisingData() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(2);
		out.write(0x01);
		out.write(0x06);
		out.write(17);
		out.write(0x07);
		long lsb = UART_SERVICE.getLeastSignificantBits();
		long msb = UART_SERVICE.getMostSignificantBits();
		for (int i = 0; i < 8; i++) {
			out.write((int) (lsb >>> (8 * i)) & 0xFF);
		}
		for (int i = 0; i < 8; i++) {
			out.write((int) (msb >>> (8 * i)) & 0xFF);
		}
		byte[] n = name.getBytes(Charset.forName("UTF-8"));
		out.write(n.length + 1);
		out.write(0x09);
		out.write(n, 0, n.length);
		return out.toByteArray();
	}

	/** Hands every callback on to the app's own; the car hooks the ones it needs. */
	private static class Forwarding extends BluetoothGattCallback {
		private final BluetoothGattCallback to;

		Forwarding(BluetoothGattCallback to) {
			this.to = to;
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			to.onConnectionStateChange(g, status, newState);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			to.onServicesDiscovered(g, status);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
			to.onCharacteristicRead(g, c, status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
			to.onCharacteristicWrite(g, c, status);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
			to.onCharacteristicChanged(g, c);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
			to.onDescriptorWrite(g, d, status);
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
			to.onReadRemoteRssi(g, rssi, status);
		}

		@Override
		public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
			to.onMtuChanged(g, mtu, status);
		}
	}
}
