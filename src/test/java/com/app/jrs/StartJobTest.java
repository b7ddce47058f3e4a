/*
 * Drives the launch screen under Robolectric: it loads init info, then starts the next screen
 * after three seconds of main-looper time. On a first run that screen is the introduction.
 * Otherwise it refreshes a saved token, loads the user and starts the main screen, provided the
 * introduction has been seen for this version. A failed refresh still ends on the main screen, and
 * the introduction's pager must keep its page across a rebuild.
 */
package com.app.jrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.jrs.activity.IntroductionActivity;
import com.app.jrs.activity.MainActivity;
import com.app.jrs.activity.StartActivity;
import com.renleren.ourandroidutils.file.OurSharedPrference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** J1: the launcher's init, token refresh and user info, then the introduction or the main screen; the introduction's pages. */
public class StartJobTest extends JobTest {

	@Test
	public void firstRunGoesToIntroductionThenSavedTokenLoadsUserAndGoesToMain() throws Exception {
		final StartActivity start = start(StartActivity.class);
		assertNotNull(JrsApplication.getInstance().getInitInfo());
		// The next screen is started only after the main looper advances three seconds.
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		Intent intent = next(start);
		assertEquals(IntroductionActivity.class.getName(), intent.getComponent().getClassName());

		String token = login("13800000000").getToken();
		JrsApplication.getInstance().setUser(null);
		// A saved token under jrs_token plus the version-keyed introductionShowed flag choose the
		// main-screen path; the user is cleared, so it must be loaded again from the token.
		OurSharedPrference.set(start, "jrs_token", token);
		OurSharedPrference.set(start, JrsUtil.getVersionName(start) + "introductionShowed", "true");
		final StartActivity again = start(StartActivity.class);
		waitFor(() -> JrsApplication.getInstance().getLoginUser() != null);
		assertEquals("13800000000", JrsApplication.getInstance().getLoginUser().getMobile());
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
	}

	@Test
	public void aTokenRefreshThatFindsNoServerStillGoesToMain() throws Exception {
		OurSharedPrference.set(RuntimeEnvironment.getApplication(), "jrs_token", "saved");
		OurSharedPrference.set(RuntimeEnvironment.getApplication(),
				JrsUtil.getVersionName(RuntimeEnvironment.getApplication()) + "introductionShowed", "true");
		// failNext makes the refresh call fail; the launcher shows its failure dialog yet still
		// goes on to the main screen.
		failNext("user/token/refresh");
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		waitFor(() -> "刷新失败".equals(dialogText()));
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(MainActivity.class.getName(), next(start).getComponent().getClassName());
	}

	@Test
	public void introductionRecreatedOnItsLastPageShowsEachPageInItsPlace() throws Exception {
		ActivityController<IntroductionActivity> c = Robolectric.buildActivity(IntroductionActivity.class).setup();
		((ViewPager) c.get().findViewById(R.id.viewpager)).setCurrentItem(4, false);
		c.recreate();
		idle();
		ViewPager pager = (ViewPager) c.get().findViewById(R.id.viewpager);
		assertEquals(4, pager.getCurrentItem());
		pager.setCurrentItem(0, false);
		idle();
		View first = (View) pager.getAdapter().instantiateItem(pager, 0);
		assertEquals(View.GONE, first.findViewById(R.id.textview).getVisibility());
	}
}
