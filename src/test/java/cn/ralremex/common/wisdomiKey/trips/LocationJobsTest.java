/*
 * Robolectric tests of the live position map, LocationServiceActivity, and of the screens its two
 * bottom menus open: playback, day trips, offline maps, nearby search and command screens. Each
 * test makes an owner with a car, seeds positions on TestApp.SERVER with addPosition, then opens
 * the map with openMap and reaches the other screens with fromMenu. Work done on background
 * threads is waited for with TestApp.idleUntil. Timed work on the main thread is reached by moving
 * the main looper's clock with ShadowLooper.idleMainLooper. Private state that the screens don't
 * show is read by reflection in carIconOnMap and playbackThreads. freshStart must run before each
 * test because the map keeps its selected car in a static field.
 */
package cn.ralremex.common.wisdomiKey.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.TestApp;
import cn.ralremex.common.wisdomiKey.TestApp.Owner;
import cn.ralremex.common.wisdomiKey.view.activity.AroundSearchResultActivity;
import cn.ralremex.common.wisdomiKey.view.activity.BaseMapDemo;
import cn.ralremex.common.wisdomiKey.view.activity.CscxActivity;
import cn.ralremex.common.wisdomiKey.view.activity.LocationServiceActivity;
import cn.ralremex.common.wisdomiKey.view.activity.PlayBackTrackActivity;
import cn.ralremex.common.wisdomiKey.view.activity.SaveActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

/** The live position map and what its menus open: playback, day trips, offline map, nearby search. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {

	/** Each test is a fresh start of the app: the map's current car (a static) is not kept over. */
	@Before
	public void freshStart() {
		// Without this, a car chosen in one test would still be selected in the next, and
		// noCarSelectedRefusesPlaybackAndDayTrips would not see an empty selection.
		LocationServiceActivity.mObject = null;
	}

	@Test
	public void livePositionRefreshesSwitchesCarZoomsAndChangesLayers() throws Exception {
		Owner owner = new Owner("13840000011");
		// car returns the vehicle id that the positions below are stored under.
		String first = owner.car("qz1384011", "C0FFEE384011", "86qz1384011", "京A38411");
		String second = owner.car("qz1384012", "C0FFEE384012", "86qz1384012", "京A38412");
		// Position times are passed in seconds, so the clock in milliseconds is divided by 1000.
		long now = System.currentTimeMillis() / 1000L;
		// Stamped a minute ago, so the map has a position to show as soon as it opens.
		TestApp.SERVER.addPosition(first, 0, now - 60, 39.915, 116.404, 0, 90, 1200);
		TestApp.SERVER.addPosition(second, 0, now - 60, 31.236, 121.480, 0, 0, 800);
		final LocationServiceActivity map = openMap(owner);
		TestApp.idleUntil(new TestApp.Shown() {
			public boolean yet() {
				// The car marker is created only once the first position has arrived from the
				// background load.
				return map.mCarMarker != null;
			}
		});

		// The map opens on the first car added, so the car info line starts with its plate.
		assertTrue(carInfo(map).startsWith("京A38411"));
		final LatLng car = map.mCarMarker.getPosition();
		assertEquals(39.915, car.latitude, 0.01);
		// the car moved 0.015° north: the next refresh (every 30 s) shows it
		TestApp.SERVER.addPosition(first, 0, now, 39.930, 116.420, 45, 90, 1203);
		// Moves the main looper 31 seconds forward, past the 30-second refresh period, so exactly
		// one refresh is due.
		ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
		TestApp.idleUntil(new TestApp.Shown() {
			public boolean yet() {
				return map.mCarMarker.getPosition().latitude > car.latitude + 0.01;
			}
		});
		// 39.930 - 39.915 = 0.015 degrees north, within 0.002.
		assertEquals(0.015, map.mCarMarker.getPosition().latitude - car.latitude, 0.002);

		// switch car
		map.findViewById(R.id.txt_right).performClick();
		// Tapping the right-hand title button shows the car list in a popup window, not in a new
		// activity.
		PopupWindow select = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		final ListView cars = (ListView) select.getContentView().findViewById(R.id.lv_vehicle_list);
		TestApp.idleUntil(new TestApp.Shown() {
			public boolean yet() {
				// The list fills in on a background load, so the test waits until it holds its
				// items before tapping one.
				return cars.getAdapter() != null && cars.getAdapter().getCount() > 3;
			}
		});
		// The row count is offset by the list's headers. The second data row is the second car,
		// 京A38412, as the next wait expects.
		shadowOf(cars).performItemClick(cars.getHeaderViewsCount() + 1);
		TestApp.idleUntil(new TestApp.Shown() {
			public boolean yet() {
				return carInfo(map).startsWith("京A38412");
			}
		});
		assertTrue(carInfo(map).startsWith("京A38412"));

		// zoom, traffic and satellite
		float zoom = map.mBaiduMap.getMapStatus().zoom;
		map.findViewById(R.id.btn_fangda).performClick();
		// Each zoom button changes the zoom level by exactly one step, so zooming in then out
		// returns to the starting level.
		assertEquals(zoom + 1, map.mBaiduMap.getMapStatus().zoom, 0.01);
		map.findViewById(R.id.btn_suoxiao).performClick();
		assertEquals(zoom, map.mBaiduMap.getMapStatus().zoom, 0.01);
		map.findViewById(R.id.iv_lukuang).performClick();
		assertEquals(R.drawable.map_lukuang_open,
				shadowOf(map.findViewById(R.id.iv_lukuang).getBackground()).getCreatedFromResId());
		map.findViewById(R.id.iv_mapControll).performClick();
		// The layer choices are in a popup, and picking satellite changes the map type.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.iv_weixingtu).performClick();
		assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.mBaiduMap.getMapType());
	}

	@Test
	public void bottomMenusNavigateAndOpenTheCommandScreens() throws Exception {
		Owner owner = new Owner("13840000012");
		String vId = owner.car("qz1384013", "C0FFEE384013", "86qz1384013", "京A38413");
		TestApp.SERVER.addPosition(vId, 0, System.currentTimeMillis() / 1000L - 60, 39.915, 116.404, 0, 90, 1200);
		LocationServiceActivity map = openMap(owner);
		// left menu, navigation (order 1): the navigation dialog
		fromMenu(map, R.id.btn_menu, "目标导航");
		Dialog navi = ShadowDialog.getLatestDialog();
		// The navigation dialog is recognised by its navigation button.
		assertTrue(navi.isShowing() && navi.findViewById(R.id.btn_baidudaohang) != null);
		// The dialog is cancelled so that it does not cover the next menu's panel.
		navi.findViewById(R.id.btn_quxiao).performClick();
		// right menu (btn_zhiling): settings (order 3) and parameter query (order 16)
		assertEquals(SaveActivity.class, fromMenu(map, R.id.btn_zhiling, "高级设置").getClass());
		assertEquals(CscxActivity.class, fromMenu(map, R.id.btn_zhiling, "参数查询").getClass());

		// another app's broadcast of the menus' action opens nothing: only the app's own reach the map
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		other.applicationInfo = new ApplicationInfo();
		other.applicationInfo.packageName = other.packageName;
		shadowOf(map.getPackageManager()).installPackage(other);
		// ACTION_MAIN with order 3 is the same request as the settings entry, yet it must not open
		// the settings screen.
		map.createPackageContext(other.packageName, 0).sendBroadcast(new Intent(Intent.ACTION_MAIN).putExtra("order", 3));
		TestApp.idle();
		// No activity was started by the foreign broadcast.
		assertEquals(null, shadowOf(map).getNextStartedActivity());
	}

	@Test
	public void noCarSelectedRefusesPlaybackAndDayTrips() throws Exception {
		Owner owner = new Owner("13840000013");
		// This owner has no car, so the map opens with nothing selected.
		Activity main = TestApp.logIn(owner.phone, Owner.PASSWORD);
		main.findViewById(R.id.tv_menu_position_service).performClick();
		LocationServiceActivity map = (LocationServiceActivity) TestApp.follow(main);
		// fromMenu gives null because the map starts no screen and only shows a toast.
		assertEquals(null, fromMenu(map, R.id.btn_menu, "轨迹回放"));
		assertEquals("请选择使用车辆", ShadowToast.getTextOfLatestToast());
		// The toast is reset so that the next assertion sees the second tap's toast and not the
		// first one's.
		ShadowToast.reset();
		assertEquals(null, fromMenu(map, R.id.btn_menu, "行程记录"));
		assertEquals("请选择使用车辆", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playbackOfATimeRangeDrawsAndPlaysTheTrack() throws Exception {
		Owner owner = new Owner("13840000014");
		String vId = owner.car("qz1384014", "C0FFEE384014", "86qz1384014", "京A38414");
		long now = System.currentTimeMillis() / 1000L;
		// The last number of a position works as the mileage, and the sixth as the speed in km/h:
		// the third point's 60 is the speed shown at step 2.
		TestApp.SERVER.addPosition(vId, 0, now - 1800, 39.900, 116.400, 0, 0, 1000);
		TestApp.SERVER.addPosition(vId, 0, now - 1200, 39.905, 116.405, 35, 45, 1003);
		TestApp.SERVER.addPosition(vId, 0, now - 600, 39.910, 116.410, 60, 45, 1008);
		TestApp.SERVER.addPosition(vId, 0, now - 300, 39.915, 116.404, 30, 90, 1010);
		LocationServiceActivity map = openMap(owner);
		final PlayBackTrackActivity play = (PlayBackTrackActivity) fromMenu(map, R.id.btn_menu, "轨迹回放");
		// the time dialog: the hour before now, speed 5 km/h and more (the defaults), so three points
		ShadowDialog.getLatestDialog().findViewById(R.id.InputTimeOk).performClick();
		// The end info shows an address with longitude only once the track and its addresses have
		// loaded.
		TestApp.idleUntil(new TestApp.Shown() {
			public boolean yet() {
				return play.tv_endtime.getText().toString().contains("东经");
			}
		});
		assertTrue(play.tv_startinfo.getText().toString().startsWith("起点:"));
		// The speeds are 0, 35, 60 and 30. The 0 falls below the 5 km/h minimum, so three points
		// remain, from 39.905 to 39.915. The test expects these as 北纬39.91 and 北纬39.92.
		assertTrue(play.tv_startinfo.getText().toString().contains("北纬39.91"));
		assertTrue(play.tv_endtime.getText().toString().contains("北纬39.92"));
		// the user drags the progress bar: the second point, then the last
		SeekBar progress = (SeekBar) play.findViewById(R.id.seekbar);
		// Progress 1 is the second of the three points, giving "2/3" and that point's 60 km/h.
		progress.setProgress(1);
		TestApp.idle();
		assertEquals("2/3", play.tv_huifangjindu.getText().toString());
		assertEquals("速度:60km/h", play.tv_sudu.getText().toString());
		// Progress 2 is the last index, which ends the playback and shows its end toast.
		progress.setProgress(2);
		TestApp.idle();
		assertEquals("轨迹回放结束", ShadowToast.getTextOfLatestToast());

		// the same range again: the map is cleared and the car icon is put back on it
		play.findViewById(R.id.iv_rechoicetime).performClick();
		// Confirms the same range again, so the track is loaded afresh.
		ShadowDialog.getLatestDialog().findViewById(R.id.InputTimeOk).performClick();
		TestApp.idleUntil(new TestApp.Shown() {
			public boolean yet() {
				// Back at "1/3" means the playback restarted from the first point.
				return "1/3".equals(play.tv_huifangjindu.getText().toString());
			}
		});
		assertTrue(carIconOnMap(play));

		// a time range with no positions: yesterday
		play.findViewById(R.id.iv_rechoicetime).performClick();
		Dialog times = ShadowDialog.getLatestDialog();
		((EditText) times.findViewById(R.id.InputSDate)).setText(new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date(System.currentTimeMillis() - 86400000L)));
		times.findViewById(R.id.InputTimeOk).performClick();
		TestApp.idleUntil(new TestApp.Shown() {
			public boolean yet() {
				return "该时间段内没有轨迹数据".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("该时间段内没有轨迹数据", ShadowToast.getTextOfLatestToast());
		// the earlier queries' threads leave once replaced (a tick is at most 2 s)
		Thread.sleep(2500);
		// Only threads belonging to this screen are counted, and none may still run.
		assertEquals(0, playbackThreads(play));
	}

	@Test
	public void dayTripsListTheirAddressesAndOpenThePlayback() throws Exception {
		Owner owner = new Owner("13840000015");
		String vId = owner.car("qz1384015", "C0FFEE384015", "86qz1384015", "京A38415");
		// The second number is the trip number, the same 21 the positions below are stored under.
		owner.trip(vId, 21, 1200);
		long now = System.currentTimeMillis() / 1000L;
		TestApp.SERVER.addPosition(vId, 21, now - 1100, 39.900, 116.400, 30, 0, 1000);
		TestApp.SERVER.addPosition(vId, 21, now - 600, 39.910, 116.410, 50, 0, 1006);
		// The mileage runs from 1000 to 1012, which the row shows as "12km".
		TestApp.SERVER.addPosition(vId, 21, now - 5, 39.920, 116.420, 20, 0, 1012);
		// a second trip that day, below the first
		owner.trip(vId, 22, 300);
		TestApp.SERVER.addPosition(vId, 22, now - 290, 39.930, 116.430, 30, 0, 1012);
		TestApp.SERVER.addPosition(vId, 22, now - 2, 39.940, 116.440, 20, 0, 1015);
		LocationServiceActivity map = openMap(owner);
		Activity day = fromMenu(map, R.id.btn_menu, "行程记录");
		final ListView trips = (ListView) day.findViewById(R.id.lv_xcjl);
		// Addresses fill in after the rows are shown, so the test waits until both the start and
		// end addresses of the first row hold a latitude.
		TestApp.idleUntil(new TestApp.Shown() {
			public boolean yet() {
				return trips.getChildCount() > 0 && address(trips, 0, R.id.tv_sadress).contains("北纬")
						&& address(trips, 0, R.id.tv_eadress).contains("北纬");
			}
		});
		View row = trips.getChildAt(0);
		assertEquals("12km", ((TextView) row.findViewById(R.id.tv_xclc)).getText().toString());
		// The trip starts at 39.900 and ends at 39.920, shown to two decimals.
		assertTrue(address(trips, 0, R.id.tv_sadress).contains("北纬39.90"));
		assertTrue(address(trips, 0, R.id.tv_eadress).contains("北纬39.92"));
		// a row opens the trip's playback (/PlayBackByTripNoV1)
		shadowOf(trips).performItemClick(0);
		final PlayBackTrackActivity play = (PlayBackTrackActivity) TestApp.follow(day);
		TestApp.idleUntil(new TestApp.Shown() {
			public boolean yet() {
				return play.tv_startinfo.getText().toString().contains("北纬");
			}
		});
		assertTrue(play.tv_startinfo.getText().toString().contains("北纬39.90"));

		// scrolled down as an address comes in: the second trip's row is bound on the first row's view
		trips.setSelection(1);
		((BaseAdapter) trips.getAdapter()).notifyDataSetChanged();
		TestApp.run(1000, 100);
		// The second trip's points are at 39.930 and 39.940.
		assertTrue(address(trips, 1, R.id.tv_sadress).contains("北纬39.93"));
		assertTrue(address(trips, 1, R.id.tv_eadress).contains("北纬39.94"));
	}

	@Test
	public void offlineMapDownloadsPausesShowsAndRemovesACity() throws Exception {
		Owner owner = new Owner("13840000016");
		String vId = owner.car("qz1384016", "C0FFEE384016", "86qz1384016", "京A38416");
		TestApp.SERVER.addPosition(vId, 0, System.currentTimeMillis() / 1000L - 60, 39.915, 116.404, 0, 90, 1200);
		LocationServiceActivity map = openMap(owner);
		Activity offline = fromMenu(map, R.id.btn_menu, "离线地图");
		ExpandableListView cities = (ExpandableListView) offline.findViewById(R.id.allcitylist);
		// The city list is expected to include Beijing.
		assertTrue(TestApp.texts(offline).contains("北京市"));
		// download Beijing (the first city) and watch its progress
		cities.getChildAt(0).findViewById(R.id.iv_open).performClick();
		// Just over one second of looper time brings the download to 20%.
		ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
		TextView state = (TextView) offline.findViewById(R.id.state);
		assertEquals("北京市 : 20%", state.getText().toString());
		TestApp.tapText(offline.getWindow().getDecorView(), "暂停");
		// While paused, two more seconds leave the progress at 20%.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertEquals("北京市 : 20%", state.getText().toString());
		TestApp.tapText(offline.getWindow().getDecorView(), "开始");
		// Five seconds after resuming are enough to reach 100%.
		ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
		assertEquals("北京市 : 100%", state.getText().toString());
		// view the downloaded city: the plain map at its centre
		ListView local = (ListView) offline.findViewById(R.id.localmaplist);
		// Robolectric lays out no rows on its own, so the list's items are populated by hand
		// before a row is tapped.
		shadowOf(local).populateItems();
		local.getChildAt(0).findViewById(R.id.display).performClick();
		Activity city = TestApp.follow(offline);
		assertEquals(BaseMapDemo.class, city.getClass());
		MapStatus shown = ((MapView) city.findViewById(R.id.bmapView)).getMap().getMapStatus();
		// The downloaded city opens at latitude 39.915 with zoom 13.
		assertEquals(39.915, shown.target.latitude, 0.001);
		assertEquals(13f, shown.zoom, 0.01);
		// remove it
		local.getChildAt(0).findViewById(R.id.remove).performClick();
		// Removing the only downloaded city empties the local list.
		assertEquals(0, local.getAdapter().getCount());
		// back to the city list: its rows are laid out again
		TestApp.tapText(offline.getWindow().getDecorView(), "城市列表");
		assertTrue(TestApp.texts(offline).contains("北京市"));
	}

	@Test
	public void nearbySearchListsAndMarksPlacesAroundTheCar() throws Exception {
		Owner owner = new Owner("13840000017");
		String vId = owner.car("qz1384017", "C0FFEE384017", "86qz1384017", "京A38417");
		TestApp.SERVER.addPosition(vId, 0, System.currentTimeMillis() / 1000L - 60, 39.915, 116.404, 0, 90, 1200);
		LocationServiceActivity map = openMap(owner);
		Activity classes = fromMenu(map, R.id.btn_menu, "周边搜索");
		// Taps one category button, which opens the result list for that category around the car.
		classes.findViewById(R.id.btn_qcfw_tcc).performClick();
		AroundSearchResultActivity found = (AroundSearchResultActivity) TestApp.follow(classes);
		ListView places = (ListView) found.findViewById(R.id.lv_searchresult);
		// Footer views are subtracted, so the two counted rows are the two places found.
		assertEquals(2, places.getAdapter().getCount() - places.getFooterViewsCount());
		String shown = TestApp.texts(found);
		assertTrue(shown.contains("王府井地下停车场") && shown.contains("前门停车场"));
		// the map view marks them, and the map is fitted around the two marks
		found.getActionBar().getCustomView().findViewById(R.id.ab_menu_right_btn).performClick();
		assertEquals(View.VISIBLE, found.aroundSearchMapView.getVisibility());
		// The map centres on the middle of the two marks: (39.9155 + 39.9010) / 2 = 39.90825,
		// within 0.0001.
		assertEquals((39.9155 + 39.9010) / 2, found.mBaiduMap.getMapStatus().target.latitude, 0.0001);
	}

	/** The address shown in the row of the trip at this position of the list. */
	private static String address(ListView trips, int position, int id) {
		// A ListView holds child views only for its visible rows, so the data position is shifted
		// by the first visible position. For example, after scrolling to 1, trip 1 is child 0.
		return ((TextView) trips.getChildAt(position - trips.getFirstVisiblePosition()).findViewById(id)).getText().toString();
	}

	/** Whether the playback's car icon (its mCarMarker) stands on the map. */
	private static boolean carIconOnMap(PlayBackTrackActivity play) throws Exception {
		// mCarMarker is private to the playback screen, so it is read by reflection.
		Field marker = PlayBackTrackActivity.class.getDeclaredField("mCarMarker");
		marker.setAccessible(true);
		Field map = Overlay.class.getDeclaredField("map");
		map.setAccessible(true);
		// The test takes a non-null map field on the marker's Overlay as the marker being placed
		// on the map.
		return map.get(marker.get(play)) != null;
	}

	/** The playback threads of this screen that are still alive. */
	private static int playbackThreads(PlayBackTrackActivity play) throws Exception {
		int alive = 0;
		// Every live thread in the JVM is scanned, because the screen's threads are not reachable
		// from the activity itself.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.isAlive() && thread.getClass().getSimpleName().equals("PlayBackThread")) {
				// this$0 is the hidden reference from an inner-class instance to the object that
				// created it. Comparing it with play counts only this screen's threads, not those
				// of other playback screens.
				Field outer = thread.getClass().getDeclaredField("this$0");
				outer.setAccessible(true);
				alive += outer.get(thread) == play ? 1 : 0;
			}
		}
		return alive;
	}

	private static String carInfo(Activity map) {
		return ((TextView) map.findViewById(R.id.CarInfo)).getText().toString();
	}

	/** Opens a bottom menu of the map, taps one of its entries, and follows the screen the map opens. */
	private static Activity fromMenu(LocationServiceActivity map, int menu, String entry) {
		// The menu button opens a panel activity, and the entry is tapped on that panel.
		map.findViewById(menu).performClick();
		Activity panel = TestApp.follow(map);
		TestApp.tapText(panel.getWindow().getDecorView(), entry);
		// 300 ms of looper time lets the work posted by the tap run before the map is checked for
		// a started screen.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		TestApp.idle();
		// Returns the screen the map started, or null when it started none.
		return TestApp.follow(map);
	}

	/** Logs in and opens the position map from the dashboard's location panel. */
	private static LocationServiceActivity openMap(Owner owner) {
		Activity main = TestApp.logIn(owner.phone, Owner.PASSWORD);
		// The dashboard's location panel opens the map.
		main.findViewById(R.id.panelLocationcontrol).performClick();
		return (LocationServiceActivity) TestApp.follow(main);
	}
}
