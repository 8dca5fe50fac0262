/*
 * Drives the trip report screens end to end through the app's UI under Robolectric. Each test
 * seeds an owner, cars and trips through TestApp's helpers, logs in, opens the trip report menu
 * and follows into the list. The first test checks the paging, the count label and the three
 * filters of the search popup. The second opens one trip and walks its three tabs. The helpers at
 * the end count list rows, find a fragment by class and scroll the list.
 */
package cn.ralremex.common.wisdomiKey.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.TestApp;
import cn.ralremex.common.wisdomiKey.TestApp.Owner;
import cn.ralremex.common.wisdomiKey.view.TripReportHeadView;
import cn.ralremex.common.wisdomiKey.view.activity.TripReportInfoActivity;
import cn.ralremex.common.wisdomiKey.view.fragment.TripDataAnalyse;
import cn.ralremex.common.wisdomiKey.view.fragment.TripDataSummary;
import cn.ralremex.common.wisdomiKey.view.fragment.TripLocationFragment;

import com.baidu.mapapi.model.LatLng;

/** Trip reports: the list with its filters and paging, and a trip's detail. */
@RunWith(RobolectricTestRunner.class)
public class TripReportJobsTest {

	@Test
	public void tripListPagesAndFiltersByTimeCarAndHolder() throws Exception {
		Owner owner = new Owner("13840000001");
		String vId = owner.car("qz1384001", "C0FFEE384001", "86qz1384001", "京A38401");
		// Twelve trips in all across two cars: this one, ten more on the same car, and one on a
		// second car. That makes two pages of ten.
		owner.trip(vId, 1, 7200); // started two hours ago
		for (int no = 2; no <= 11; no++) {
			owner.trip(vId, no, 600);
		}
		owner.trip(owner.car("qz1384003", "C0FFEE384003", "86qz1384003", "京A38403"), 1, 600);
		Activity main = TestApp.logIn(owner.phone, Owner.PASSWORD);
		main.findViewById(R.id.tv_menu_trip_report).performClick();
		Activity list = TestApp.follow(main);
		// Only the first page of ten shows at first, while the total label already counts all
		// twelve.
		assertEquals(10, rows(list));
		assertTrue(TestApp.texts(list).contains("共 计12"));
		scrollToEnd(list);
		// The footer exists only once the list has been scrolled down, so the scroll above must
		// come first.
		TestApp.tapText(list.getWindow().getDecorView(), "加载更多");
		assertEquals(12, rows(list));

		// the filter panel: trips started in the last hour (start time in its date picker's form)
		list.findViewById(R.id.iv_search).performClick();
		// Each tap on the search icon opens a fresh popup, so the latest one is fetched again
		// before every filter.
		PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((TextView) panel.getContentView().findViewById(R.id.tv_trip_report_start__time))
				.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 3600000L)));
		panel.getContentView().findViewById(R.id.btn_confirm).performClick();
		TestApp.idle();
		// Trips from the last hour leave eleven of the twelve, since the trip that started two
		// hours ago falls outside.
		assertTrue(TestApp.texts(list).contains("共 计11"));

		// one car, picked in the vehicle selector
		list.findViewById(R.id.iv_search).performClick();
		panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		panel.getContentView().findViewById(R.id.rl_belong_vehicle).performClick();
		final ListView cars = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.lv_vehicle_list);
		// The vehicle list fills in the background, so the test waits for more than three entries
		// before picking one.
		TestApp.idleUntil(new TestApp.Shown() {
			public boolean yet() {
				return cars.getAdapter() != null && cars.getAdapter().getCount() > 3;
			}
		});
		// Positions in the list count the header views first, so adding the header count skips
		// them. The assertions below expect this entry to be the car 京A38403.
		shadowOf(cars).performItemClick(cars.getHeaderViewsCount() + 1);
		panel.getContentView().findViewById(R.id.btn_confirm).performClick();
		TestApp.idle();
		assertEquals(1, rows(list));
		assertTrue(TestApp.texts(list).contains("京A38403"));

		// a holder who drove none of them: the empty state
		list.findViewById(R.id.iv_search).performClick();
		panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((TextView) panel.getContentView().findViewById(R.id.et_vice_key_account)).setText("13840000099");
		panel.getContentView().findViewById(R.id.btn_confirm).performClick();
		TestApp.idle();
		// This account has no trips, so the list is replaced by the no-message text.
		assertEquals(View.VISIBLE, list.findViewById(R.id.txt_no_message).getVisibility());
		assertEquals("暂无行程", ((TextView) list.findViewById(R.id.txt_no_message)).getText().toString());
	}

	@Test
	public void tripDetailShowsTrackSummaryAndAnalysis() throws Exception {
		Owner owner = new Owner("13840000002");
		String vId = owner.car("qz1384002", "C0FFEE384002", "86qz1384002", "京A38402");
		owner.trip(vId, 7, 900);
		long now = System.currentTimeMillis() / 1000L;
		// Three positions 400 seconds apart with the last near now. The final argument climbs from
		// 1000 to 1012, which matches the distance of 12 asserted on the summary tab.
		TestApp.SERVER.addPosition(vId, 7, now - 800, 39.900, 116.400, 30, 90, 1000);
		TestApp.SERVER.addPosition(vId, 7, now - 400, 39.905, 116.410, 50, 90, 1006);
		TestApp.SERVER.addPosition(vId, 7, now - 10, 39.910, 116.420, 20, 90, 1012);
		Activity main = TestApp.logIn(owner.phone, Owner.PASSWORD);
		main.findViewById(R.id.tv_menu_trip_report).performClick();
		Activity list = TestApp.follow(main);
		ListView lv = (ListView) list.findViewById(R.id.lv_trip_report_list);
		// The list's child views start with its headers, so the child at the header count is the
		// first trip row.
		lv.getChildAt(lv.getHeaderViewsCount()).findViewById(R.id.ll_trip_info).performClick();
		TripReportInfoActivity info = (TripReportInfoActivity) TestApp.follow(list);

		// the track tab: the map is moved to the trip's first point
		LatLng at = fragment(info, TripLocationFragment.class).tripBaiduMap.getMapStatus().target;
		// Both assertions allow a tolerance, so the map only has to be near the first position
		// (39.900, 116.400).
		assertEquals(39.90, at.latitude, 0.01);
		assertEquals(116.40, at.longitude, 0.02);
		// the summary tab, from /tripReportSummaryV1
		TripReportHeadView tabs = (TripReportHeadView) info.findViewById(R.id.trip_report_head_tab);
		tabs.getTitleCenter().performClick();
		TestApp.idle();
		View summary = fragment(info, TripDataSummary.class).getView();
		assertEquals("12", ((TextView) summary.findViewById(R.id.tv_distance)).getText().toString());
		assertEquals("72", ((TextView) summary.findViewById(R.id.tv_max_speed)).getText().toString());
		// The 900 the trip was seeded with is 15 × 60, shown as 15 minutes 0 seconds.
		assertEquals("15分0秒", ((TextView) summary.findViewById(R.id.tv_time_total)).getText().toString());
		// the analysis tab
		tabs.getTitleRight().performClick();
		// The pager counts from zero, so index 2 is the third tab, analysis.
		assertEquals(2, ((ViewPager) info.findViewById(R.id.viewPager_trip_report_info)).getCurrentItem());
		assertTrue(fragment(info, TripDataAnalyse.class).getView() != null);
	}

	// ---- helpers

	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T fragment(TripReportInfoActivity info, Class<T> cls) {
		for (Fragment f : info.getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return (T) f;
			}
		}
		// Failing with the fragment's class name shows which tab's fragment was never added.
		throw new AssertionError("no " + cls.getSimpleName());
	}

	private static int rows(Activity list) {
		ListView lv = (ListView) list.findViewById(R.id.lv_trip_report_list);
		// The adapter's count includes header and footer views, such as the load-more footer.
		// Subtracting them leaves only the trip rows.
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** The user scrolls the list down to its last row (and the footer). */
	private static void scrollToEnd(Activity list) {
		ListView lv = (ListView) list.findViewById(R.id.lv_trip_report_list);
		lv.setSelection(lv.getCount() - 1);
		// Robolectric lays out no rows on its own, so the items are populated here to make the
		// footer's view exist for the tap.
		shadowOf(lv).populateItems();
	}
}
