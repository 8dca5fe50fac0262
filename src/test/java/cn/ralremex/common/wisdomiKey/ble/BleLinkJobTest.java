package cn.ralremex.common.wisdomiKey.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.ralremex.common.wisdomiKey.TestApp.Owner.PASSWORD;
import static cn.ralremex.common.wisdomiKey.TestApp.bluetoothOn;
import static cn.ralremex.common.wisdomiKey.ble.BleJobs.ownCar;
import static cn.ralremex.common.wisdomiKey.TestApp.run;
import static cn.ralremex.common.wisdomiKey.ble.BleJobs.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.Arrays;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.TestApp;
import cn.ralremex.common.wisdomiKey.common.MyApplication;
import cn.ralremex.common.wisdomiKey.device.CarKeyDevice;

/**
 * The car link over BLE as MyApplication runs it: scan for the current car's box, connect, wake it,
 * and send the dashboard's key-panel commands to it.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLinkJobTest {

	@Test
	public void appFindsWakesAndShowsTheCar() throws Exception {
		CarKeyDevice car = ownCar("13850000001", "qz0001", "C0FFEE000001", null);
		bluetoothOn();
		// the trunk was opened with another key
		car.operatedByOtherKey(0x85);
		Activity main = TestApp.logIn("13850000001", PASSWORD);
		TextView state = (TextView) main.findViewById(R.id.tv_vehicle_state);
		View trunk = main.findViewById(R.id.imv_car_status_trunk);
		assertEquals(View.INVISIBLE, trunk.getVisibility());
		run(4000, 1000);

		assertTrue(car.isConnected());
		assertEquals(main.getString(R.string.car_connected), state.getText().toString());
		// RSSI -60 on the dashboard's 0..100 scale (-127..-20 dBm)
		assertEquals(45, ((ImageView) main.findViewById(R.id.ic_ble)).getDrawable().getLevel());
		// the box's wake-up answer carries its state: the trunk is open
		assertEquals(View.VISIBLE, trunk.getVisibility());

		// the link is lost: the dashboard says so and the app connects again by itself
		car.dropLink();
		run(1000, 1000);
		assertEquals(main.getString(R.string.car_conn_null), state.getText().toString());
		run(5000, 1000);
		assertTrue(car.isConnected());
		assertEquals(main.getString(R.string.car_connected), state.getText().toString());
	}

	@Test
	public void keyPanelWorksTheCarOverBle() throws Exception {
		CarKeyDevice car = ownCar("13850000002", "qz0002", "C0FFEE000002", null);
		bluetoothOn();
		Activity main = TestApp.logIn("13850000002", PASSWORD);
		run(3000, 1000);
		Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);

		// another key opened the car meanwhile: the phone's action id is stale, the box refuses
		car.operatedByOtherKey(0x82);
		tap(main, R.id.panelUnlock);
		assertEquals(Arrays.asList(0x82), car.getPerformed());
		assertEquals(0, shadowOf(vibrator).getMilliseconds());

		// the refusal carried the box's action id, so every key now goes through
		tap(main, R.id.panelUnlock);
		tap(main, R.id.panelLock);
		tap(main, R.id.panelEnginstart);
		tap(main, R.id.panelEnginstop);
		tap(main, R.id.panelTrunkcontrol);
		assertEquals(Arrays.asList(0x82, 0x81, 0x82, 0x83, 0x84, 0x85), car.getPerformed());
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
		ShadowSoundPool sounds = shadowOf(bleServiceSounds());
		for (int sound : new int[] { R.raw.lock, R.raw.unlock, R.raw.start_car, R.raw.cancel_start, R.raw.open_trunk }) {
			assertEquals(1, sounds.getResourcePlaybacks(sound).size());
		}
	}

	/** The sounds of the BLE service as MyApplication bound it (reached through its reply handler). */
	private static SoundPool bleServiceSounds() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		Object handler = field(app.mBleMessenger.getBinder(), "this$0");
		return (SoundPool) field(field(field(handler, "mContext"), "playSound"), "soundpool");
	}

	private static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
