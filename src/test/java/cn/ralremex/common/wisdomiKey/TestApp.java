package cn.ralremex.common.wisdomiKey;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import cn.ralremex.common.wisdomiKey.util.MD5Util;
import cn.ralremex.common.wisdomiKey.view.activity.LoginActivity;

import cn.ralremex.common.wisdomiKey.server.ReplacementServer;

/**
 * Test helper: the replacement server on 127.0.0.1 (at the port the build reserved and put into the
 * app's server setting, wisdomikey.server), and the few steps a user's session needs: let the main
 * looper and the background requests run, follow the screen that was started, read a screen's texts.
 */
public final class TestApp {

	public static final ReplacementServer SERVER = new ReplacementServer();

	static {
		try {
			String setting = System.getProperty("wisdomikey.server");
			if (setting == null) {
				System.setProperty("wisdomikey.server", "http://127.0.0.1:" + SERVER.start(0));
			} else {
				SERVER.start(Integer.parseInt(setting.substring(setting.lastIndexOf(':') + 1)));
			}
		} catch (Exception e) {
			throw new IllegalStateException("replacement server did not start", e);
		}
	}

	private TestApp() {
	}

	/** Posts a form to the replacement server as the app would, and returns the reply's body. */
	public static String post(String route, String... namesAndValues) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
					.append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("wisdomikey.server") + "/" + route).openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		InputStream in = c.getInputStream();
		Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String body = sc.hasNext() ? sc.next() : "";
		in.close();
		return body;
	}

	/** An account made on the server the way RegisterActivity and RegSetPassActivity make one. */
	public static void signUp(String phone, String password) throws Exception {
		post("Post_Get_Reg_SMS_Code", "account", phone);
		post("Post_Register", "account", phone, "smsCode", SERVER.latestSmsCode(phone, ReplacementServer.SMS_REGISTER));
		post("Post_RegSetPass", "account", phone, "password", MD5Util.MD5(password), "type", "1");
	}

	/** Logs in on LoginActivity as a user types it (permissions granted); returns the screen that follows. */
	public static Activity logIn(String phone, String password) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_PHONE_STATE);
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_account)).setText(phone);
		((EditText) login.findViewById(R.id.btn_pass)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		idle();
		return follow(login);
	}

	/** Runs the main looper, and waits for the requests it started, until nothing is left (at most 5 s). */
	public static void idle() {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				return;
			}
			if (i > 5 && shadowOf(Looper.getMainLooper()).isIdle()) {
				shadowOf(Looper.getMainLooper()).idle();
				if (i > 10) {
					return;
				}
			}
		}
	}

	/** Starts the app's activity the given one started first, as the system would, or returns null. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		while (next != null && next.getComponent() == null) {
			// a system screen, such as the permission request: not one of the app's
			next = shadowOf(from).getNextStartedActivity();
		}
		if (next == null) {
			return null;
		}
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			Activity a = Robolectric.buildActivity(cls, next).setup().get();
			idle();
			return a;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts (or hints of empty fields) of the screen's shown views, one per line. */
	public static String texts(Activity a) {
		StringBuilder sb = new StringBuilder();
		collect(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
			if (s != null && s.length() > 0) {
				sb.append(s).append('\n');
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb);
			}
		}
	}
}
