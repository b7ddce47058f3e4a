/*
 * Drives the introduction pages, the main screen's tabs, the update offer and download, the push
 * client id upload, and the home and buy tabs under Robolectric, against the stub server. Tab
 * content is reached through fragments found by class name in the main screen's fragment manager.
 * Tests then pull the tab's refresh layout with drag and count ListView rows, which include a
 * header and a footer, so a page of 20 goods shows as 22. The server and its state last for the
 * whole class, so tests that change banners, festivals or goods put them back in finally.
 * refreshThenLoadMoreFailingOnce holds the refresh-and-retry check that two tabs share.
 */
package com.app.jrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.jrs.activity.IntroductionActivity;
import com.app.jrs.activity.ImgsSelectActivity;
import com.app.jrs.activity.MainActivity;
import com.app.jrs.activity.buy.OrderAndFundActivity;
import com.app.jrs.activity.buy.ProductDetailActivity;
import com.app.jrs.activity.main.FestivalsMainActivity;
import com.app.jrs.activity.main.FilterResultActivity;
import com.app.jrs.activity.main.LoginActivity;
import com.app.jrs.activity.main.PleaseWaitActivity;
import com.app.jrs.activity.main.SearchActivity;
import com.app.jrs.fragment.FestivalBuyFragment;
import com.app.jrs.fragment.FestivalGiftFragment;
import com.app.jrs.fragment.MineFragment;
import com.app.jrs.model.BuyType;
import com.app.jrs.model.SysInitInfo;
import com.app.jrs.model.User;
import com.google.gson.Gson;
import com.renleren.ourandroidutils.file.OurSharedPrference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.Store;

/** J2-J7: introduction, main tabs, update, push id, the home and buy tabs. */
public class MainJobTest extends JobTest {

	@Test
	public void j2IntroductionSwipesFivePagesAndLastTextEntersMain() throws Exception {
		IntroductionActivity a = start(IntroductionActivity.class);
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
		RadioGroup dots = (RadioGroup) a.findViewById(R.id.radiogroup);
		// Five pages, one dot each.
		assertEquals(5, dots.getChildCount());
		// Moves through pages 1 to 4 one at a time, idling after each so the page change reaches
		// the dots.
		for (int i = 1; i < 5; i++) {
			pager.setCurrentItem(i);
			idle();
		}
		assertTrue(((RadioButton) dots.getChildAt(4)).isChecked());
		View last = pager.getChildAt(4);
		assertNotNull(((android.widget.ImageView) last.findViewById(R.id.imageview)).getDrawable());
		// Only the last page shows the text that enters the app; page 3's text view is hidden.
		assertFalse(shown(pager.getChildAt(3).findViewById(R.id.textview)));
		last.findViewById(R.id.textview).performClick();
		assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
		// The seen flag is stored under the app's version name followed by introductionShowed.
		assertEquals("true", OurSharedPrference.get(a, JrsUtil.getVersionName(a) + "introductionShowed"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void j3TabsSwitchFragmentsTalkChecksLoginBarSlidesAndDoubleBackExits() throws Exception {
		MainActivity a = start(MainActivity.class);
		FragmentManager fm = a.getSupportFragmentManager();
		// The tab fragments are tagged with their class names; switching shows the chosen one and
		// hides the one shown before.
		tap(a, R.id.fl_buy);
		assertTrue(fm.findFragmentByTag(FestivalBuyFragment.class.getName()).isVisible());
		assertTrue(fm.findFragmentByTag(FestivalGiftFragment.class.getName()).isHidden());
		tap(a, R.id.fl_mine);
		assertTrue(fm.findFragmentByTag(MineFragment.class.getName()).isVisible());
		assertTrue(fm.findFragmentByTag(FestivalBuyFragment.class.getName()).isHidden());
		// Talk needs a login: logged out it opens the login screen, and logged in it opens the
		// image picker.
		tap(a, R.id.fl_talk);
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
		// login sets the user in the app directly, so the same MainActivity sees it on the next
		// tap.
		login("13900000000");
		tap(a, R.id.fl_talk);
		assertEquals(ImgsSelectActivity.class.getName(), next(a).getComponent().getClassName());

		tap(a, R.id.fl_gift);
		ListView list = (ListView) fm.findFragmentByTag(FestivalGiftFragment.class.getName()).getView().findViewById(R.id.listview);
		// Scrolling the gift list to row 5 slides the bottom bar down by 45 dp. After one second
		// of animation time this is compared in pixels within half a pixel.
		list.setSelection(5);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(JrsUtil.dip2px(a, 45), a.findViewById(R.id.bottom).getTranslationY(), 0.5f);

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only warns with a toast.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// The second press calls System.exit. This security manager turns the exit into a
		// SecurityException so the test process survives. checkPermission is left empty so that
		// other checks, including removing the manager, pass.
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(java.security.Permission p) {
			}

			@Override public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			// Reaching this line means no exit was attempted.
			fail("the second back press exits");
		} catch (SecurityException e) {
			// finish was called before the exit.
			assertTrue(a.isFinishing());
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void j4NewerVersionShowsNotesAndConfirmDownloadsTheApkAndInstalls() throws Exception {
		// The stub server's init reply offers a newer version, so the update dialog is up as soon
		// as the screen starts.
		MainActivity a = start(MainActivity.class);
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(update.isShowing());
		assertEquals(server.state.config.releaseNotes, ((TextView) update.findViewById(R.id.content)).getText().toString());
		// Confirming replaces the notes dialog with a progress dialog while the APK downloads.
		update.findViewById(R.id.confirm).performClick();
		idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertNotNull(progress.findViewById(R.id.myProgress));
		// The download runs off the main thread, and the install intent is started when it ends.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent install = next(a);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The saved APK has the size of the server's file under stubs/server/files.
		assertEquals(new File("stubs/server/files/" + server.state.config.android_update_url).length(), apk.length());
		assertFalse(progress.isShowing());
	}

	@Test
	public void j5PushClientIdIsSavedForTheLoggedInUser() throws Exception {
		// User 2's client id is cleared so the wait below sees it saved again after login and
		// start.
		server.state.user("2").clientid = null;
		login("13900000000");
		start(MainActivity.class);
		waitFor(() -> server.state.user("2").clientid != null);
	}

	@Test
	public void j6HomeTabShowsFestivalGiftsRefreshesLoadsMoreAndTogglesFavourite() throws Exception {
		Gson gson = new Gson();
		// Fifteen Gson copies of the first good, with ids 600 to 6014, give the festival rows
		// beyond the first page of 20. The JSON round trip gives each copy its own fields.
		for (int i = 0; i < 15; i++) {
			Store.Gift g = gson.fromJson(gson.toJson(server.state.goods.get(0)), Store.Gift.class);
			g.id = "60" + i;
			server.state.goods.add(g);
		}
		// Counted before the screen starts: every good in holiday 1. The load-more below must
		// bring the list to this count plus header and footer.
		long festivalGifts = server.state.goods.stream().filter(g -> g.holiday_ids.contains("1")).count();
		login("13900000000");
		MainActivity a = start(MainActivity.class);
		View root = a.getSupportFragmentManager().findFragmentByTag(FestivalGiftFragment.class.getName()).getView();
		ListView list = (ListView) root.findViewById(R.id.listview);
		assertEquals("春节", ((TextView) root.findViewById(R.id.name)).getText().toString());
		assertEquals(3, ((RadioGroup) root.findViewById(R.id.radiogroup)).getChildCount());
		ViewPager banners = (ViewPager) root.findViewById(R.id.viewpager);
		// Clicks only the banner page whose left edge matches the pager's scroll position, the
		// page in view, which opens good 1.
		for (int i = 0; i < banners.getChildCount(); i++) {
			if (banners.getChildAt(i).getLeft() == banners.getScrollX()) {
				banners.getChildAt(i).performClick();
			}
		}
		Intent product = next(a);
		assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("1", product.getStringExtra("id"));
		// A first page of 20 goods plus header and footer.
		assertEquals(20 + 2, list.getCount());
		View layout = root.findViewById(R.id.refreshLoadmoreLayout);
		list.setSelection(list.getCount() - 1);
		idle();
		drag(layout, -600);
		// One pull-up loads the rest: all holiday-1 goods, plus 2.
		assertEquals(festivalGifts + 2, list.getCount());
		list.setSelection(0);
		idle();
		// A pull-down refresh shows the first page again rather than adding to the list.
		drag(layout, 600);
		assertEquals(20 + 2, list.getCount());

		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.love).performClick();
		settle();
		// The heart records on the server a favourite of user 2 for good 1.
		assertTrue(server.state.favs.stream().anyMatch(f -> "2".equals(f.user_id) && "1".equals(f.goods_id)));
		row.findViewById(R.id.tv_fund).performClick();
		Intent fund = next(a);
		assertEquals(OrderAndFundActivity.class.getName(), fund.getComponent().getClassName());
		// The fund button opens the order screen with type 1, and the buy button with type 2.
		assertEquals(1, fund.getIntExtra("type", 0));
		row.findViewById(R.id.tv_buy).performClick();
		assertEquals(2, next(a).getIntExtra("type", 0));
		GridView tiles = (GridView) root.findViewById(R.id.gridview);
		// The first tile opens the festivals screen, and the second the wait screen.
		tiles.getChildAt(0).performClick();
		assertEquals(FestivalsMainActivity.class.getName(), next(a).getComponent().getClassName());
		tiles.getChildAt(1).performClick();
		assertEquals(PleaseWaitActivity.class.getName(), next(a).getComponent().getClassName());
		tap(a, R.id.ll_search);
		assertEquals(SearchActivity.class.getName(), next(a).getComponent().getClassName());
	}

	/** No banners and no festival: the spinner gives way to the tab, and a pull asks for the festival again. */
	@Test
	public void homeTabWithoutBannersOrFestivalOpensAndAPullAsksForTheFestivalAgain() throws Exception {
		// A copy is kept so finally can put the banners back.
		List<Store.Banner> banners = new ArrayList<Store.Banner>(server.state.banners);
		server.state.banners.clear();
		Store.Festival spring = server.state.festivals.get(0);
		// With home set to 0, the spring festival is no longer the home festival, which leaves the
		// tab without one.
		spring.home = "0";
		try {
			MainActivity a = start(MainActivity.class);
			View root = a.getSupportFragmentManager().findFragmentByTag(FestivalGiftFragment.class.getName()).getView();
			assertEquals(0, ((RadioGroup) root.findViewById(R.id.radiogroup)).getChildCount());
			assertEquals(0, ((ViewPager) root.findViewById(R.id.viewpager)).getAdapter().getCount());
			// The spinner must hide and the refresh layout show even though the festival call
			// found nothing.
			assertFalse(shown(root.findViewById(R.id.progressbar)));
			assertTrue(shown(root.findViewById(R.id.refreshLoadmoreLayout)));
			// Setting home back before the pull lets the refresh fetch the festival, its name and
			// its goods.
			spring.home = "1";
			drag(root.findViewById(R.id.refreshLoadmoreLayout), 600);
			assertEquals("春节", ((TextView) root.findViewById(R.id.name)).getText().toString());
			assertTrue(((ListView) root.findViewById(R.id.listview)).getCount() > 2);
		} finally {
			server.state.banners.clear();
			server.state.banners.addAll(banners);
			spring.home = "1";
		}
	}

	/** A refresh that brings a full page turns load-more on again; a failed load-more asks for the same page again. */
	@Test
	public void homeTabLoadMoreComesBackOnRefreshAndRetriesAFailedPage() throws Exception {
		Gson gson = new Gson();
		List<Store.Gift> extra = new ArrayList<Store.Gift>();
		// 22 goods in holiday 6, ids 610 to 6121, added only after the first load.
		for (int i = 0; i < 22; i++) {
			Store.Gift g = gson.fromJson(gson.toJson(server.state.goods.get(0)), Store.Gift.class);
			g.id = "61" + i;
			g.holiday_ids = Arrays.asList("6");
			extra.add(g);
		}
		// Index 5 becomes the home festival in place of index 0.
		Store.Festival spring = server.state.festivals.get(0), dragonBoat = server.state.festivals.get(5);
		spring.home = "0";
		dragonBoat.home = "1";
		try {
			MainActivity a = start(MainActivity.class);
			View root = a.getSupportFragmentManager().findFragmentByTag(FestivalGiftFragment.class.getName()).getView();
			ListView list = (ListView) root.findViewById(R.id.listview);
			View layout = root.findViewById(R.id.refreshLoadmoreLayout);
			// Holiday 6 starts with 3 goods, so there are 3 + 2 rows.
			assertEquals(3 + 2, list.getCount());
			server.state.goods.addAll(extra);
			// 3 + 22 = 25 goods. A refresh shows 20, the retried load-more adds the other 5, and
			// the list ends at 25 + 2 rows.
			refreshThenLoadMoreFailingOnce(list, layout, 25 + 2);
		} finally {
			server.state.goods.removeAll(extra);
			spring.home = "1";
			dragonBoat.home = "0";
		}
	}

	@Test
	public void j7BuyTabShowsBannersCategoriesAndAllGoodsWithItsOwnPullHeader() throws Exception {
		login("13800000000");
		MainActivity a = start(MainActivity.class);
		tap(a, R.id.fl_buy);
		View root = a.getSupportFragmentManager().findFragmentByTag(FestivalBuyFragment.class.getName()).getView();
		assertEquals("节日购", ((TextView) root.findViewById(R.id.title_text)).getText().toString());
		assertEquals(2, ((RadioGroup) root.findViewById(R.id.radiogroup)).getChildCount());
		GridView grid = (GridView) root.findViewById(R.id.gridview);
		// One tile per server category. Tile 0 opens the filter screen with type 2 and its
		// category.
		assertEquals(server.state.cates.size(), grid.getAdapter().getCount());
		grid.getChildAt(0).performClick();
		Intent filter = next(a);
		assertEquals(FilterResultActivity.class.getName(), filter.getComponent().getClassName());
		assertEquals(2, filter.getIntExtra("type", 0));
		assertEquals("鲜花", ((BuyType) filter.getSerializableExtra("buytype")).getName());

		ListView list = (ListView) root.findViewById(R.id.listview);
		assertEquals(20 + 2, list.getCount());
		drag(root.findViewById(R.id.refreshLoadmoreLayout), 600);
		// The buy tab has its own pull header, whose text after a successful refresh is checked
		// here.
		assertEquals("刷新成功", ((TextView) root.findViewById(R.id.refresh_textview)).getText().toString());
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.love).performClick();
		settle();
		// After the tap, no favourite of user 1 for good 1 is left on the server.
		assertFalse(server.state.favs.stream().anyMatch(f -> "1".equals(f.user_id) && "1".equals(f.goods_id)));
		row.findViewById(R.id.tv_buy).performClick();
		assertEquals(2, next(a).getIntExtra("type", 0));
	}

	/** No buy-tab banners: the tab opens; a refresh with a full page turns load-more on again, and a failed one is asked again. */
	@Test
	public void buyTabWithoutBannersLoadMoreComesBackOnRefreshAndRetriesAFailedPage() throws Exception {
		List<Store.Banner> banners = new ArrayList<Store.Banner>(server.state.banners);
		// Only banners of module type 2 are removed; the copy above restores them all.
		server.state.banners.removeIf(b -> "2".equals(b.module_type));
		// Goods from index 10 on are taken away, leaving 10 goods and so 12 rows. They are added
		// back before the refresh.
		List<Store.Gift> rest = new ArrayList<Store.Gift>(server.state.goods.subList(10, server.state.goods.size()));
		server.state.goods.removeAll(rest);
		try {
			MainActivity a = start(MainActivity.class);
			tap(a, R.id.fl_buy);
			View root = a.getSupportFragmentManager().findFragmentByTag(FestivalBuyFragment.class.getName()).getView();
			assertEquals(0, ((RadioGroup) root.findViewById(R.id.radiogroup)).getChildCount());
			assertEquals(0, ((ViewPager) root.findViewById(R.id.viewpager)).getAdapter().getCount());
			ListView list = (ListView) root.findViewById(R.id.listview);
			View layout = root.findViewById(R.id.refreshLoadmoreLayout);
			assertEquals(10 + 2, list.getCount());
			server.state.goods.addAll(rest);
			// A refresh plus one retried load-more give at most two pages of 20: with 50 goods,
			// min(40, 50) + 2 = 42 rows.
			refreshThenLoadMoreFailingOnce(list, layout, Math.min(40, server.state.goods.size()) + 2);
		} finally {
			server.state.banners.clear();
			server.state.banners.addAll(banners);
			// Removing and then adding puts the goods back once, at the end of the list where they
			// were, whether or not the test got as far as adding them back.
			server.state.goods.removeAll(rest);
			server.state.goods.addAll(rest);
		}
	}

	/** A pull brings a full page (20 rows, header and footer); a load-more fails, the next one ends at rows. */
	private static void refreshThenLoadMoreFailingOnce(ListView list, View layout, int rows) {
		drag(layout, 600);
		assertEquals(20 + 2, list.getCount());
		list.setSelection(list.getCount() - 1);
		// Only the next call to the goods path fails; the interceptor removes itself once it has
		// thrown.
		failNext("goods");
		drag(layout, -600);
		// The failed load-more leaves the 22 rows as they were.
		assertEquals(20 + 2, list.getCount());
		drag(layout, -600);
		// The second pull-up asks for the same page again and ends at rows.
		assertEquals(rows, list.getCount());
	}

	@Test
	public void noUpdateOfferedForTheSameVersionAndAFailedDownloadInstallsNothing() throws Exception {
		// initApp sets the init info again before each test, so changes here stay within this
		// test.
		SysInitInfo info = JrsApplication.getInstance().getInitInfo();
		// An equal version offers no update dialog.
		info.setLast_version(JrsUtil.getVersionName(RuntimeEnvironment.getApplication()));
		start(MainActivity.class);
		assertNull(ShadowDialog.getLatestDialog());

		// 1.0.10 is offered as newer, with an update URL pointing at a file the server lacks.
		info.setLast_version("1.0.10");
		info.setAndroid_update_url(info.getFile_root() + "app/missing.apk");
		MainActivity a = start(MainActivity.class);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		// The failed download shows a toast, closes the progress dialog and starts no install.
		waitFor(() -> "下载失败了".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(next(a));
	}

	@Test
	public void pushIdWaitsWhileLoggedOutAndIsSavedOnTheLoginBroadcast() throws Exception {
		// All client ids are cleared and no user is set, so nothing may be uploaded while logged
		// out.
		for (Store.User u : server.state.users) {
			u.clientid = null;
		}
		JrsApplication.getInstance().setUser(null);
		MainActivity a = start(MainActivity.class);
		assertTrue(server.state.users.stream().allMatch(u -> u.clientid == null));
		login("13800000000");
		// The com.jrs.login broadcast makes the waiting main screen upload the id for user 1, who
		// is now logged in.
		a.sendBroadcast(new Intent("com.jrs.login"));
		waitFor(() -> server.state.user("1").clientid != null);
	}

	@Test
	public void homeGiftListRefreshesAnExpiredTokenAndAsksAgain() throws Exception {
		User user = login("13800000000");
		// An expiry of 0 expires the user's token on the server. The list still fills, so the app
		// renewed the token and asked again.
		server.state.tokens.get(user.getToken()).expires = 0;
		MainActivity a = start(MainActivity.class);
		View root = a.getSupportFragmentManager().findFragmentByTag(FestivalGiftFragment.class.getName()).getView();
		assertTrue(((ListView) root.findViewById(R.id.listview)).getCount() > 2);
		assertFalse(shown(root.findViewById(R.id.progressbar)));
	}

}
