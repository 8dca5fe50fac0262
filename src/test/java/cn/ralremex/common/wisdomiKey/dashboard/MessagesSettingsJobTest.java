/*
 * Covers the side-menu screens for messages, automatic unlock, settings and feedback. Each test
 * creates a fresh Owner and logs in. It opens a screen through menu, acts on its views, and idles
 * so that server replies land. It then checks toasts, dialogs, started intents, the local account
 * database and what the server stored.
 */
package cn.ralremex.common.wisdomiKey.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.TestApp;
import cn.ralremex.common.wisdomiKey.TestApp.Owner;
import cn.ralremex.common.wisdomiKey.database.DBAccount;
import cn.ralremex.common.wisdomiKey.entity.Account;

@RunWith(RobolectricTestRunner.class)
public class MessagesSettingsJobTest {

	/** Clicks an entry of the dashboard's side menu and opens the screen it starts. */
	private static Activity menu(Activity main, int entry) {
		main.findViewById(entry).performClick();
		return TestApp.follow(main);
	}

	@Test
	public void messageListPagesAndDetailMarksRead() throws Exception {
		Owner o = new Owner("13810000011");
		// Eight messages against a page of six: the first load shows 6 and the load-more footer
		// adds the remaining 2.
		for (int i = 1; i <= 8; i++) {
			TestApp.SERVER.addMessage(o.phone, "MSG_MAIN_TIP_TYPE", "", "消息" + i, "内容" + i);
		}
		Activity list = menu(TestApp.logIn(o.phone, Owner.PASSWORD), R.id.btn_message_boxs);
		ListView lv = (ListView) list.findViewById(R.id.lv_message_list);
		ListAdapter rows = lv.getAdapter();
		assertEquals("共8条消息", ((TextView) list.findViewById(R.id.tv_list_view_title)).getText().toString());
		assertEquals(6, rows.getCount() - 2); // one header and one footer around the page

		// the footer "加载更多" fetches the next page from offset 6
		((ViewGroup) rows.getView(rows.getCount() - 1, null, lv)).getChildAt(0).performClick();
		// Idling lets the second page's request answer before the row count is read.
		TestApp.idle();
		// 6 + 2 = 8 message rows, with the header and footer still around them.
		assertEquals(8, lv.getAdapter().getCount() - 2);

		View row = lv.getAdapter().getView(1, null, lv); // the newest message
		// Message 8 was added last and heads the list, so the list is newest first.
		assertEquals("消息8", ((TextView) row.findViewById(R.id.messge_title)).getText().toString());
		assertEquals(list.getString(R.string.unread), ((TextView) row.findViewById(R.id.is_read)).getText().toString());
		row.findViewById(R.id.rl_messge_title).performClick();
		Activity detail = TestApp.follow(list);
		assertEquals("内容8", ((TextView) detail.findViewById(R.id.tv_message_detail_data)).getText().toString());

		JSONObject unread = new JSONObject(TestApp.postAs(o.phone, TestApp.appAuthKey(), "unReadMsgCountV1"));
		// Of the 8 messages only the one just opened has been read, which leaves 7 unread on the
		// server.
		assertEquals(7, unread.getInt("sysMsgCount"));
	}

	@Test
	public void switchesAreSavedOnServerAndEachInItsOwnColumn() throws Exception {
		Owner o = new Owner("13810000012");
		Activity main = TestApp.logIn(o.phone, Owner.PASSWORD);

		Activity autoUnlock = menu(main, R.id.ll_menu_unlock_layout);
		// One click turns the automatic-unlock switch on. The toast only appears once the server
		// reply has been handled, so the test idles first.
		autoUnlock.findViewById(R.id.def_un_lock_btn).performClick();
		TestApp.idle();
		assertEquals("自动开锁开启", ShadowToast.getTextOfLatestToast());
		// opened again, the screen shows the switch on and sends nothing
		ShadowToast.reset();
		Activity again = menu(main, R.id.ll_menu_unlock_layout);
		assertTrue(((CompoundButton) again.findViewById(R.id.def_un_lock_btn)).isChecked());
		assertEquals(0, ShadowToast.shownToastCount());

		Activity settings = menu(main, R.id.ll_menu_setting_layout);
		// Clicking the sound button turns the sound tip off. The test idles after it and after the
		// shake button, so each reply is handled before the next click.
		settings.findViewById(R.id.bt_sys_sound_on).performClick();
		TestApp.idle();
		settings.findViewById(R.id.bt_sys_shake_on).performClick();
		TestApp.idle();

		// The local account row is read directly from the database, apart from the server.
		Account row = new DBAccount(settings).findAccount(o.accountId);
		assertEquals(0, row.getSoundTip());
		assertEquals(0, row.getVibrateTip());
		assertEquals(1, row.getAutoOpenlock()); // the sound reply no longer writes the auto-unlock column
		// A fresh sign-in returns the values the server stored, so the switches are checked on
		// both sides.
		JSONObject server = TestApp.signIn(o.phone, Owner.PASSWORD);
		assertEquals(0, server.getInt("soundTip"));
		assertEquals(0, server.getInt("vibrateTip"));
		assertEquals(1, server.getInt("autoOpenlock"));
	}

	@Test
	public void settingsRowsOpenTheirPagesAndCloseGoesHome() throws Exception {
		Owner o = new Owner("13810000013");
		Activity settings = menu(TestApp.logIn(o.phone, Owner.PASSWORD), R.id.ll_menu_setting_layout);

		settings.findViewById(R.id.rl_about_wisdom_on).performClick();
		// Each settings row is checked by the class name of the intent it started.
		assertTrue(shadowOf(settings).getNextStartedActivity().getComponent().getClassName().endsWith(".AboutQizhi"));
		settings.findViewById(R.id.rl_service_protocol).performClick();
		assertTrue(shadowOf(settings).getNextStartedActivity().getComponent().getClassName().endsWith(".ServiceProtocol"));
		settings.findViewById(R.id.rl_new_content).performClick();
		Activity notes = TestApp.follow(settings);
		assertTrue(TestApp.texts(notes).contains("新功能介绍"));

		settings.findViewById(R.id.tv_lougout).performClick();
		Intent home = shadowOf(settings).getNextStartedActivity();
		// Closing starts the home screen and finishes the settings screen.
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void feedbackIsCheckedThenSentToServer() throws Exception {
		Owner o = new Owner("13810000014");
		Activity settings = menu(TestApp.logIn(o.phone, Owner.PASSWORD), R.id.ll_menu_setting_layout);
		settings.findViewById(R.id.rl_feedback_mode).performClick();
		Activity feedback = TestApp.follow(settings);

		// Submitting with no content and no feedback type gives an inline hint rather than a
		// dialog.
		feedback.findViewById(R.id.btn_feedback_submit).performClick();
		TestApp.idle();
		assertEquals(feedback.getString(R.string.input_user_info_not_null),
				((TextView) feedback.findViewById(R.id.tv_feedback_hint)).getText().toString());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		// Choosing the suggestion type plus entering text makes the form valid.
		feedback.findViewById(R.id.rb_feedback_suggestion).performClick();
		((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("希望增加车辆保养提醒");
		feedback.findViewById(R.id.btn_feedback_submit).performClick();
		TestApp.idle();
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(feedback.getString(R.string.a_feedback_success), shadowOf(done).getMessage().toString());
		// Confirming the success dialog closes the feedback screen.
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		assertTrue(feedback.isFinishing());
	}
}
