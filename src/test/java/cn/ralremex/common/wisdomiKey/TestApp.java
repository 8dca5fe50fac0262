package cn.ralremex.common.wisdomiKey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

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

	/** Starts the activity the given one started last, as the system would, or returns null. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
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
