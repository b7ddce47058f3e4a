/*
 * Drives the order, after-sale, refund, voice-card and coupon screens under Robolectric against
 * the stub server, whose stored orders and uploads the tests seed and read back through
 * server.state. Each test logs in the same number and starts a screen with the extras the app
 * would pass. It then builds list rows straight from adapters, clicks their buttons and checks
 * either the next started Intent's target and extras or the server record the click changed. In
 * these tests the order with id n is read at index n−1: order 6 is orders.get(5), order 5 is
 * orders.get(4) and order 8 is orders.get(7).
 */
package com.app.jrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.app.jrs.activity.ImagePagerActivity;
import com.app.jrs.activity.ShareActivity;
import com.app.jrs.activity.buy.BillConfirmActivity;
import com.app.jrs.activity.buy.CardRecordActivity;
import com.app.jrs.activity.buy.GiftBillingActivity;
import com.app.jrs.activity.buy.ProductDetailActivity;
import com.app.jrs.activity.main.ReturnDetailActivity;
import com.app.jrs.activity.personal.AfterServiceActivity;
import com.app.jrs.activity.personal.ApplyReturnActivity;
import com.app.jrs.activity.personal.BillDetailActivity;
import com.app.jrs.activity.personal.GiftBillsActivity;
import com.app.jrs.activity.personal.MyCouponActivity;
import com.app.jrs.model.Bill;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.Store;

/** J30-J37: my orders, order detail, confirm receipt, after-sale, refund detail, voice card, coupons. Tests run in name order on one server. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrdersJobTest extends JobTest {

	/** The list of one pager page (order or coupon tab). */
	private static ListView list(FragmentActivity a, int page) {
		// FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
		// so this finds that page's fragment; if the page's fragment has not been added,
		// findFragmentByTag gives null and this call throws.
		return (ListView) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page)
				.getView().findViewById(R.id.listview);
	}

	private static View row(AdapterView<?> list, int i) {
		// A null convertView makes the adapter inflate a fresh row on each call; the row is never
		// attached to the list, so a test sees only what getView bound and the click listeners it
		// set on the row's buttons.
		return list.getAdapter().getView(i, null, list);
	}

	private static Bill bill(String id) throws Exception {
		// Loads one order from the server's order/one call with the logged-in token and parses it
		// with Gson, so a screen gets the same Bill the app would pass; Map.of throws on a null
		// token, so a login must come first.
		return new Gson().fromJson(infor("order/one", Map.of("token", JrsUtil.getToken(), "id", id)), Bill.class);
	}

	/**
	 * Type 1 opens the orders screen on pager item 1; the checks then walk pages 1, 2, 4 and 5,
	 * where each state's row button leads to a different screen carrying that row's order id (9,
	 * 8, 5) or refund id (3).
	 */
	@Test
	public void j30_ordersTabsCountsAndStateButtons() throws Exception {
		login("13800000000");
		GiftBillsActivity a = start(GiftBillsActivity.class, new Intent().putExtra("type", 1));
		// Badge counts come from the logged-in user's seeded orders: one unpaid, two unsent.
		assertEquals("1", text(a, R.id.numunpay));
		assertEquals("2", text(a, R.id.numunsend));
		assertTrue(shown(a.findViewById(R.id.numunpay)));
		assertTrue(shown(a.findViewById(R.id.numtotal)));
		assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
		// Tapping the return tab moves the pager to item 5, shows view6 and hides view2.
		tap(a, R.id.fl_return);
		assertEquals(5, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
		assertTrue(shown(a.findViewById(R.id.view6)) && !shown(a.findViewById(R.id.view2)));

		View unpaid = row(list(a, 1), 0);
		assertEquals("前去付款", text(unpaid, R.id.button2));
		// The pay button hands the whole Bill to the billing screen as a Serializable extra, not
		// just its id.
		unpaid.findViewById(R.id.button2).performClick();
		Intent pay = next(a);
		assertEquals(GiftBillingActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("9", ((Bill) pay.getSerializableExtra("bill")).getId());

		View unsent = row(list(a, 2), 0);
		assertTrue(shown(unsent.findViewById(R.id.button2)));
		unsent.findViewById(R.id.button2).performClick();
		Intent record = next(a);
		assertEquals(CardRecordActivity.class.getName(), record.getComponent().getClassName());
		assertEquals("8", record.getStringExtra("order_id"));

		View finished = row(list(a, 4), 0);
		assertEquals("去发红包", text(finished, R.id.button2));
		finished.findViewById(R.id.button2).performClick();
		// Only here does settle() run before next(a), so the ShareActivity start is expected after
		// pending work has run rather than straight from the click.
		settle();
		Intent share = next(a);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("5", share.getStringExtra("order_id"));

		ListView returns = list(a, 5);
		// On the return page, row 0 offers a return request, and row 1, still under review, opens
		// the refund detail for refund 3.
		row(returns, 0).findViewById(R.id.apply_return).performClick();
		assertEquals(ApplyReturnActivity.class.getName(), next(a).getComponent().getClassName());
		View refunding = row(returns, 1);
		assertEquals("审核中", text(refunding, R.id.button3));
		refunding.findViewById(R.id.button4).performClick();
		Intent detail = next(a);
		assertEquals(ReturnDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("3", detail.getStringExtra("id"));
	}

	/**
	 * recreate() rebuilds the activity as on a configuration change; settling first lets the first
	 * load finish, and the check proves that page 1's fragment, found again by its tag, is filled
	 * with rows after the rebuild.
	 */
	@Test
	public void j30b_orderTabsComeBackWhenTheScreenIsRecreated() throws Exception {
		login("13800000000");
		ActivityController<GiftBillsActivity> c = Robolectric.buildActivity(GiftBillsActivity.class,
				new Intent().putExtra("type", 1)).setup();
		settle();
		c.recreate();
		settle();
		assertEquals("前去付款", text(row(list(c.get(), 1), 0), R.id.button2));
	}

	/**
	 * Order 6 has shipped, so the express number and company show; its picture opens product 7, a
	 * product id and not the order id. Order 7 is unsent and hides the express row.
	 */
	@Test
	public void j31_orderDetailShowsShippingAndOpensProduct() throws Exception {
		login("13800000000");
		BillDetailActivity a = start(BillDetailActivity.class, new Intent().putExtra("id", "6"));
		assertEquals("心形巧克力", text(a, R.id.name));
		assertEquals("ZT1000000006", text(a, R.id.expressno));
		assertTrue(shown(a.findViewById(R.id.ll_company)));
		tap(a, R.id.imageview);
		Intent product = next(a);
		assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("7", product.getStringExtra("id"));

		BillDetailActivity unsent = start(BillDetailActivity.class, new Intent().putExtra("id", "7"));
		assertFalse(shown(unsent.findViewById(R.id.ll_expressno)));
	}

	/**
	 * Type 3 opens on the awaiting-receipt page; confirming order 6 sets its keytype to 5 on the
	 * server, and the returned result makes the list reload with that order gone.
	 */
	@Test
	public void j32_confirmedOrderLeavesAwaitingReceipt() throws Exception {
		login("13800000000");
		GiftBillsActivity bills = start(GiftBillsActivity.class, new Intent().putExtra("type", 3));
		View row = row(list(bills, 3), 0);
		assertEquals("确认收货", text(row, R.id.button1));
		row.findViewById(R.id.button1).performClick();
		Intent confirm = next(bills);
		// The confirm screen is started by hand with the captured Intent, since Robolectric
		// records started activities but does not launch them.
		BillConfirmActivity a = start(BillConfirmActivity.class, confirm);
		assertEquals("订单编号: 6", text(a, R.id.no));
		tap(a, R.id.confirm);
		assertEquals("5", server.state.orders.get(5).keytype);
		// The finish and RESULT_OK are checked only after one second of main-looper time, so the
		// screen closes after a delay rather than at once.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// Robolectric does not pass results back by itself, so receiveResult delivers it to the
		// orders screen, whose page 3 then reloads empty.
		shadowOf(bills).receiveResult(confirm, Activity.RESULT_OK, shadowOf(a).getResultIntent());
		settle();
		assertTrue(list(bills, 3).getAdapter().isEmpty());
	}

	/**
	 * The after-sale list shows five orders; on a row, button2 opens AfterServiceActivity with
	 * type 2 (complaint) and button1 opens it with type 1 (request).
	 */
	@Test
	public void j33_afterSaleListOffersRequestAndComplaint() throws Exception {
		login("13800000000");
		ApplyReturnActivity a = start(ApplyReturnActivity.class);
		ListView lv = (ListView) a.findViewById(R.id.listview);
		assertEquals(5, lv.getAdapter().getCount());
		View first = row(lv, 0);
		assertEquals("百合花束", text(first, R.id.name));
		first.findViewById(R.id.button2).performClick();
		Intent complain = next(a);
		assertEquals(AfterServiceActivity.class.getName(), complain.getComponent().getClassName());
		assertEquals(2, complain.getIntExtra("type", 0));
		first.findViewById(R.id.button1).performClick();
		assertEquals(1, next(a).getIntExtra("type", 0));
	}

	/**
	 * A type-1 request for order 5: the quantity, a picked photo and a reason must all reach the
	 * server as one refund plus an upload tied to the order.
	 */
	@Test
	public void j34_afterSaleRequestWithPhotoUploaded() throws Exception {
		login("13800000000");
		AfterServiceActivity a = start(AfterServiceActivity.class, new Intent().putExtra("type", 1).putExtra("bill", bill("5")));
		// Two taps on pp bring the quantity shown to 2.
		tap(a, R.id.pp);
		tap(a, R.id.pp);
		assertEquals("2", text(a, R.id.applycount));
		final AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.gridview);
		// Grid cell 0 starts the image picker; the test supplies its reply as the "imgs" list the
		// screen reads, and the grid grows to 2 cells asynchronously, hence waitFor.
		row(grid, 0).performClick();
		Intent pick = next(a);
		ArrayList<String> imgs = new ArrayList<String>();
		imgs.add(new File("stubs/server/files/img/return1.png").getAbsolutePath());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imgs", imgs));
		waitFor(() -> grid.getAdapter().getCount() == 2);
		// This object is read again after submitting, so the server must update this stored order
		// in place.
		final Store.Order o = server.state.orders.get(4);
		// A submit with an empty reason must send nothing, so refund stays null.
		tap(a, R.id.confirm);
		assertEquals(null, o.refund);
		((EditText) a.findViewById(R.id.reason)).setText("盒子压坏了");
		tap(a, R.id.confirm);
		// The upload at index 1 must reach the server before the refund checks; its keyid 5 ties
		// the photo to order 5.
		waitFor(() -> server.state.uploads.size() == 2);
		assertEquals("2", o.refund.quantity);
		assertEquals("盒子压坏了", o.refund.reason);
		assertEquals("5", server.state.uploads.get(1).keyid);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	/**
	 * An extra upload with keyid 3 gives refund 3 a second image, so tapping grid cell 1 must open
	 * the pager at index 1. The pager shows this as "2/2" (one-based position over count), and its
	 * URL list ends with /files/img/detail.png.
	 */
	@Test
	public void j35_refundDetailAndImagePagerAtTappedImage() throws Exception {
		login("13800000000");
		Store.Upload up = new Store.Upload();
		up.keytype = "5";
		up.keyid = "3";
		up.path = "img/detail.png";
		server.state.uploads.add(up);
		ReturnDetailActivity a = start(ReturnDetailActivity.class, new Intent().putExtra("id", "3"));
		assertEquals("茶叶受潮", text(a, R.id.reason));
		// With no refunded money on refund 3, the actual-refund row stays hidden; setting money on
		// order 2 below makes that row show with the yuan sign.
		assertFalse(shown(a.findViewById(R.id.ll_indeed)));
		ListView log = (ListView) a.findViewById(R.id.listview);
		assertEquals("提交售后申请，等待审核", text(row(log, 0), R.id.content));
		AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.gridview);
		row(grid, 1).performClick();
		Intent pager = next(a);
		assertEquals(1, pager.getIntExtra("image_index", 0));
		ImagePagerActivity p = start(ImagePagerActivity.class, pager);
		assertEquals(1, ((ViewPager) p.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("2/2", text(p, R.id.indicator));
		assertTrue(pager.getStringArrayListExtra("image_urls").get(1).endsWith("/files/img/detail.png"));

		server.state.orders.get(1).refund.money = "212.67";
		ReturnDetailActivity refunded = start(ReturnDetailActivity.class, new Intent().putExtra("id", "2"));
		assertTrue(shown(refunded.findViewById(R.id.ll_indeed)));
		assertEquals("￥212.67", text(refunded, R.id.indeed_money));
	}

	/**
	 * A voice card for order 8: an image arrives by broadcast, and the record button cycles
	 * through record, stop and play. Saving stores text, audio and image on the order before
	 * opening the share screen with type 2.
	 */
	@Test
	public void j36_voiceCardRecordedPlayedUploadedAndShared() throws Exception {
		login("13800000000");
		CardRecordActivity a = start(CardRecordActivity.class, new Intent().putExtra("order_id", "8"));
		a.sendBroadcast(new Intent("com.jrs.cardimg").putExtra("path", new File("stubs/server/files/img/card1.png").getAbsolutePath()));
		// idle() delivers the broadcast carrying the local image path, after which the add-image
		// frame is hidden.
		idle();
		assertFalse(shown(a.findViewById(R.id.fl_add)));
		tap(a, R.id.record);
		waitFor(() -> text(a, R.id.textview).startsWith("正在录音"));
		tap(a, R.id.record);
		waitFor(() -> text(a, R.id.textview).startsWith("点击播放"));
		File mp3 = new File(a.getCacheDir(), "record").listFiles()[0];
		// MediaInfo(300, 0) registers a 300 ms duration and no preparation delay for the recorded
		// file, so the MediaPlayer shadow can play it; it must be added before the play tap.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(300, 0));
		tap(a, R.id.record);
		assertEquals("正在播放", text(a, R.id.textview));
		((EditText) a.findViewById(R.id.content)).setText("节日快乐");
		tap(a, R.id.fl_save);
		// Saving finishes asynchronously, so the test waits for the share screen's start rather
		// than reading it at once.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent share = next(a);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(2, share.getIntExtra("type", 0));
		Store.Order o = server.state.orders.get(7);
		assertEquals("节日快乐", o.card_content);
		assertTrue(o.card_audio.endsWith(".mp3") && o.card_image.endsWith(".png"));
		// imageurl is the file root followed by the stored card_image path, so stripping the
		// root's length must leave exactly that path.
		assertEquals(o.card_image, share.getStringExtra("imageurl").substring(JrsUtil.getFileRoot().length()));
	}

	/** After a played recording is deleted and another made, play plays the new one. */
	@Test
	public void j36_voiceCardPlaysTheNewRecordingAfterTheOldIsDeleted() throws Exception {
		// Runs record, stop, play, stop and delete twice; each pass must play the file just made,
		// not the deleted one.
		login("13800000000");
		CardRecordActivity a = start(CardRecordActivity.class, new Intent().putExtra("order_id", "8"));
		ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
		// The create listener keeps the shadow of the latest MediaPlayer made, so player[0] is the
		// one the play tap used.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
		File dir = new File(a.getCacheDir(), "record");
		for (int i = 0; i < 2; i++) {
			tap(a, R.id.record);
			waitFor(() -> text(a, R.id.textview).startsWith("正在录音"));
			tap(a, R.id.record);
			waitFor(() -> text(a, R.id.textview).startsWith("点击播放"));
			// File compares by path name, so max picks the greatest name in the record folder,
			// which the test takes as the newest recording.
			File mp3 = Collections.max(Arrays.asList(dir.listFiles()));
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(300, 0));
			tap(a, R.id.record);
			assertEquals("正在播放", text(a, R.id.textview));
			assertEquals(DataSource.toDataSource(mp3.getAbsolutePath()), player[0].getDataSource());
			tap(a, R.id.record);
			tap(a, R.id.fl_delete);
		}
	}

	/**
	 * Tab labels carry counts (3 unused, 1 expired, 1 used); tapping the used tab moves the pager
	 * to item 2, whose first coupon is checked.
	 */
	@Test
	public void j37_couponTabsWithCounts() throws Exception {
		login("13800000000");
		MyCouponActivity a = start(MyCouponActivity.class);
		assertEquals("未使用(3)", text(a, R.id.rbtn_unuse));
		assertEquals("已过期(1)", text(a, R.id.rbtn_outdate));
		assertEquals("已使用(1)", text(a, R.id.rbtn_used));
		assertEquals(3, list(a, 0).getAdapter().getCount());
		tap(a, R.id.rbtn_used);
		assertEquals(2, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
		assertEquals("满100减15", text(row(list(a, 2), 0), R.id.title));
	}

	/**
	 * After a rebuild, the tabs must still switch pages, and page 2's restored fragment must still
	 * be filled.
	 */
	@Test
	public void j37b_couponTabsComeBackWhenTheScreenIsRecreated() throws Exception {
		login("13800000000");
		ActivityController<MyCouponActivity> c = Robolectric.buildActivity(MyCouponActivity.class).setup();
		settle();
		c.recreate();
		settle();
		tap(c.get(), R.id.rbtn_used);
		assertEquals("满100减15", text(row(list(c.get(), 2), 0), R.id.title));
	}
}
