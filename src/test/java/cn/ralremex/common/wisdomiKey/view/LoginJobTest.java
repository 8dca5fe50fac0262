package cn.ralremex.common.wisdomiKey.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ralremex.common.wisdomiKey.TestApp;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

	@Test
	public void registeredUserLogsInToMainScreen() throws Exception {
		TestApp.signUp("13800000001", "abc12345");
		Activity next = TestApp.logIn("13800000001", "abc12345");
		assertNotNull(next);
		assertEquals("MainActivity", next.getClass().getSimpleName());
	}
}
