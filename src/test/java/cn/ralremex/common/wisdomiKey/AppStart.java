package cn.ralremex.common.wisdomiKey;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (README): the replacement server on 127.0.0.1, the app's launcher activity from the
 * manifest under Robolectric, the main looper let run; prints each screen shown and its texts.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		System.out.println("server: " + System.getProperty("wisdomikey.server"));
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name;
		launch.setClassName(RuntimeEnvironment.getApplication(), name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(name);
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		for (int shown = 0; screen != null && shown < 10; shown++) {
			TestApp.idle();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
			System.out.print(TestApp.texts(screen));
			screen = TestApp.follow(screen);
		}
	}
}
