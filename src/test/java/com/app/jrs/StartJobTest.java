package com.app.jrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.app.jrs.activity.IntroductionActivity;
import com.app.jrs.activity.MainActivity;
import com.app.jrs.activity.StartActivity;
import com.renleren.ourandroidutils.file.OurSharedPrference;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** J1: the launcher's init, token refresh and user info, then the introduction or the main screen. */
public class StartJobTest extends JobTest {

	@Test
	public void firstRunGoesToIntroductionThenSavedTokenLoadsUserAndGoesToMain() throws Exception {
		final StartActivity start = start(StartActivity.class);
		assertNotNull(JrsApplication.getInstance().getInitInfo());
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		Intent intent = next(start);
		assertEquals(IntroductionActivity.class.getName(), intent.getComponent().getClassName());

		String token = login("13800000000").getToken();
		JrsApplication.getInstance().setUser(null);
		OurSharedPrference.set(start, "jrs_token", token);
		OurSharedPrference.set(start, JrsUtil.getVersionName(start) + "introductionShowed", "true");
		final StartActivity again = start(StartActivity.class);
		waitFor(() -> JrsApplication.getInstance().getUser_2() != null);
		assertEquals("13800000000", JrsApplication.getInstance().getUser_2().getMobile());
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
	}
}
