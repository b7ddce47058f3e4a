/*
 * Drives the crowdfunding, fund-partner, QR-code and withdrawal screens end to end under
 * Robolectric, against the stub server that JobTest starts once per class. Each test starts a
 * screen through the JobTest helpers, taps its views, and checks both what the screen shows and
 * what it changed in server.state. That state lasts as long as the class, so tests that add rows
 * either take a size first or remove their rows in finally. Screens opened by the tested one are
 * read with next, in the order they were started. Results are fed back with receiveResult to make
 * the screen reload.
 */
package com.app.jrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.app.jrs.activity.ShareActivity;
import com.app.jrs.activity.personal.BillDetailActivity;
import com.app.jrs.activity.personal.FundDetailActivity;
import com.app.jrs.activity.personal.GiftFundActivity;
import com.app.jrs.activity.personal.My2vCodeActivity;
import com.app.jrs.activity.personal.MyGiftfundActivity;
import com.app.jrs.activity.personal.Save2vCodeActivity;
import com.app.jrs.activity.personal.SelfSupportActivity;
import com.app.jrs.activity.personal.WithDrawActivity;
import com.app.jrs.activity.personal.WithdrawConfirmActivity;
import com.app.jrs.wxapi.WXPayEntryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J45-J51: my crowdfundings, fund detail, self support, fund partner and withdraw, QR code, withdrawals. */
public class FundsJobTest extends JobTest {

	/**
	 * The logged-in user, whose money and cash totals the fund-partner screen must show.
	 */
	private com.app.jrs.model.User user;

	/**
	 * JUnit runs the base class's initApp before this, so login finds the app's init info already
	 * set. The user that login hands to JrsApplication is the one the screens here see.
	 */
	@Before
	public void salesman() throws Exception {
		user = login("13800000000");
	}

	@Test
	public void myFundsListFundingAndFinishedWithShareOrderAndDetail() throws Exception {
		// start builds the screen through setup and waits until the app's network calls are done,
		// so the lists below are already filled.
		MyGiftfundActivity a = start(MyGiftfundActivity.class);
		// Tab 0 holds the funds still running; page finds its fragment by the pager's tag.
		ListView funding = (ListView) page(a, 0).findViewById(R.id.listview);
		assertEquals(2, funding.getAdapter().getCount());
		// getView with a null convertView builds a fresh row straight from the adapter, so the row
		// need not be laid out on screen.
		View row = funding.getAdapter().getView(0, null, funding);
		assertEquals("八音盒", ((TextView) row.findViewById(R.id.name)).getText().toString());
		row.findViewById(R.id.button1).performClick();
		// next pops started intents in order, so each click is read with its own next before the
		// following click.
		Intent share = next(a);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// Row 0 is fund 2: both the share link and the detail extra carry that id.
		assertTrue(share.getStringExtra("shareurl").endsWith("share/fund/2"));
		row.findViewById(R.id.button2).performClick();
		Intent detail = next(a);
		assertEquals(FundDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("id"));

		// Switching to the finished tab shows its indicator view and creates page 1 for reading.
		tap(a, R.id.rbtn_finish);
		assertTrue(shown(a.findViewById(R.id.view2)));
		ListView finished = (ListView) page(a, 1).findViewById(R.id.listview);
		assertEquals(1, finished.getAdapter().getCount());
		View done = finished.getAdapter().getView(0, null, finished);
		// A finished fund's first button opens its order (id 7) instead of sharing.
		assertEquals("查看订单", ((TextView) done.findViewById(R.id.button1)).getText().toString());
		done.findViewById(R.id.button1).performClick();
		Intent bill = next(a);
		assertEquals(BillDetailActivity.class.getName(), bill.getComponent().getClassName());
		assertEquals("7", bill.getStringExtra("id"));
	}

	@Test
	public void myFundsTabsComeBackWhenTheScreenIsRecreated() throws Exception {
		// Built through the controller rather than start, because recreate needs it.
		ActivityController<MyGiftfundActivity> c = Robolectric.buildActivity(MyGiftfundActivity.class).setup();
		settle();
		// recreate destroys and rebuilds the activity. page must then read from c.get(), the new
		// instance, and the finished tab's rows must be back without its tab being tapped.
		c.recreate();
		settle();
		ListView finished = (ListView) page(c.get(), 1).findViewById(R.id.listview);
		View done = finished.getAdapter().getView(0, null, finished);
		assertEquals("查看订单", ((TextView) done.findViewById(R.id.button1)).getText().toString());
	}

	@Test
	public void fundDetailShowsAmountsAndSupportersThenSupportShareOrOrder() throws Exception {
		FundDetailActivity a = start(FundDetailActivity.class, new Intent().putExtra("id", "1"));
		// Fund 1: the 668.00 total minus the 150.00 raised leaves 518, shown without decimals.
		assertEquals("668.00", text(a, R.id.totalmoney));
		assertEquals("150.00", text(a, R.id.hasfundmoney));
		assertEquals("518", text(a, R.id.lastmoney));
		assertEquals("2 位好友支持", text(a, R.id.textview));
		ListView list = (ListView) a.findViewById(R.id.listview);
		assertEquals(3, list.getAdapter().getCount());
		tap(a, R.id.button1);
		Intent support = next(a);
		assertEquals(SelfSupportActivity.class.getName(), support.getComponent().getClassName());
		assertEquals("1", support.getStringExtra("id"));
		// The amount still open (518) is passed as the cap, and the support screen shows it as its
		// limit.
		assertEquals(518, support.getIntExtra("money", 0));
		// A supporter of 18.00 is added on the server, as a paid support would add one. The reload
		// can then be checked: 518 - 18 = 500 left, and 2 + 1 = 3 supporters.
		stubserver.Store.Funder f = new stubserver.Store.Funder();
		f.fund_id = "1";
		f.money = "18.00";
		server.state.funders.add(f);
		// A RESULT_OK from the support screen makes the detail screen ask the server again; settle
		// waits for that reload.
		shadowOf(a).receiveResult(support, Activity.RESULT_OK, support);
		settle();
		assertEquals("500", text(a, R.id.lastmoney));
		assertEquals("3 位好友支持", text(a, R.id.textview));
		// Cleared first, so the check below proves that the share tap itself put an image into
		// JrsApplication.bitmap.
		JrsApplication.bitmap = null;
		tap(a, R.id.button2);
		assertEquals(ShareActivity.class.getName(), next(a).getComponent().getClassName());
		assertTrue(JrsApplication.bitmap != null);

		// Fund 3 has nothing left: it has no share button, and its first button opens order 7.
		FundDetailActivity done = start(FundDetailActivity.class, new Intent().putExtra("id", "3"));
		assertEquals("0", text(done, R.id.lastmoney));
		assertFalse(shown(done.findViewById(R.id.button2)));
		tap(done, R.id.button1);
		Intent bill = next(done);
		assertEquals(BillDetailActivity.class.getName(), bill.getComponent().getClassName());
		assertEquals("7", bill.getStringExtra("id"));
	}

	@Test
	public void fundDetailShowsItsAmountsWhenTheSupporterListFails() throws Exception {
		// Only the supporter-list call fails; the fund's amounts, loaded by another call, must
		// still appear.
		failNext("crowdfunding/supporters");
		FundDetailActivity a = start(FundDetailActivity.class, new Intent().putExtra("id", "1"));
		assertTrue(a.findViewById(R.id.totalmoney).isShown());
		assertEquals("668.00", text(a, R.id.totalmoney));
	}

	@Test
	public void selfSupportByAlipayAndWechatEndsUnpaid() throws Exception {
		// Built by hand to keep the controller, which is needed below to pause and resume the
		// screen.
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelfSupportActivity.class);
		ActivityController<SelfSupportActivity> c = Robolectric.buildActivity(SelfSupportActivity.class,
				intent.putExtra("id", "1").putExtra("money", 518)).setup();
		SelfSupportActivity a = c.get();
		assertEquals("支持金额不能超过518元", text(a, R.id.maxmoney));
		// With no amount typed, the payment is refused with a dialog.
		tap(a, R.id.fl_alipay);
		assertEquals("请输入支持金额", dialogText());
		type(a, R.id.money, "100");
		// Each payment button that gets past the checks records one payment on the server, so the
		// two taps below add two.
		int payments = server.state.payments.size();
		tap(a, R.id.fl_alipay);
		// The Alipay result comes back off the main thread. With PayTask.resultStatus left as the
		// other tests leave it, the screen shows its failure dialog.
		waitFor(() -> "支付失败".equals(dialogText()));
		tap(a, R.id.fl_wechat);
		assertEquals(payments + 2, server.state.payments.size());
		Intent wx = next(a);
		assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
		// Opening the WeChat result screen, then pausing and resuming the support screen, makes
		// that screen report the cancelled payment.
		Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
		c.pause().resume();
		assertEquals("您取消了支付!", dialogText());
		// Two seconds of looper time pass without the screen finishing, so an unpaid support
		// leaves the user on it.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		assertFalse(a.isFinishing());
	}

	@Test
	public void paidSupportBroadcastsUserInfoAndReturnsOk() throws Exception {
		// PayTask.resultStatus is static and shared by every test, so finally puts back 6001, the
		// value the unpaid test runs with.
		PayTask.resultStatus = "9000";
		try {
			SelfSupportActivity a = start(SelfSupportActivity.class, new Intent().putExtra("id", "2").putExtra("money", 169));
			type(a, R.id.money, "50");
			tap(a, R.id.fl_alipay);
			// Status 9000 leads to the success dialog.
			waitFor(() -> "支付成功".equals(dialogText()));
			List<Intent> sent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents();
			// The last broadcast the app sent carries the com.jrs.userinfo action.
			assertEquals("com.jrs.userinfo", sent.get(sent.size() - 1).getAction());
			// The screen closes itself with RESULT_OK only after a delay, so one second of looper
			// time passes first.
			ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
			assertTrue(a.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		} finally {
			PayTask.resultStatus = "6001";
		}
	}

	@Test
	public void fundPartnerShowsBalanceInvitesAndRecordsAndApplyReloads() throws Exception {
		GiftFundActivity a = start(GiftFundActivity.class);
		assertEquals(user.getMoneys(), text(a, R.id.moneys));
		View partner = page(a, 0);
		// The partner list has one row more than the invites, as the load-more test's 1 + size
		// also counts: 3 invites give 4 rows.
		assertEquals("3", ((TextView) partner.findViewById(R.id.invite_num)).getText().toString());
		assertEquals(4, ((ListView) partner.findViewById(R.id.listview)).getAdapter().getCount());
		partner.findViewById(R.id.ll_2vcode).performClick();
		assertEquals(My2vCodeActivity.class.getName(), next(a).getComponent().getClassName());

		tap(a, R.id.tv_withdraw);
		// The withdraw tab's arrow marks it as selected, and page 1 is then read.
		assertTrue(shown(a.findViewById(R.id.arrow_withdraw)));
		View withdraw = page(a, 1);
		assertEquals(user.getCashtotals(), ((TextView) withdraw.findViewById(R.id.cashtotal)).getText().toString());
		ListView records = (ListView) withdraw.findViewById(R.id.listview);
		int n = server.state.withdraws.size();
		// The list has one row more than the server's withdrawals, so row 1 is the first
		// withdrawal itself.
		assertEquals(1 + n, records.getAdapter().getCount());
		TextView state = (TextView) records.getAdapter().getView(1, null, records).findViewById(R.id.state);
		assertEquals("未处理", state.getText().toString());
		withdraw.findViewById(R.id.ll_applywithdraw).performClick();
		Intent apply = next(a);
		assertEquals(WithDrawActivity.class.getName(), apply.getComponent().getClassName());
		// A withdrawal is added on the server, and the apply screen's RESULT_OK makes the list
		// reload: n + 1 withdrawals give 2 + n rows.
		stubserver.Store.Withdraw w = new stubserver.Store.Withdraw();
		w.id = "90";
		w.user_id = "1";
		w.money = "10.00";
		w.create_time = "2025-04-01 10:00:00";
		w.state = "1";
		server.state.withdraws.add(w);
		shadowOf(a).receiveResult(apply, Activity.RESULT_OK, new Intent());
		settle();
		assertEquals(2 + n, records.getAdapter().getCount());
	}

	@Test
	public void fundPartnerAndWithdrawLoadTheNextPageAgainAfterAFailedLoadMore() throws Exception {
		List<stubserver.Store.Invite> invites = new ArrayList<stubserver.Store.Invite>();
		List<stubserver.Store.Withdraw> withdraws = new ArrayList<stubserver.Store.Withdraw>();
		// Twenty invites and twenty withdrawals for user 1 give both lists further rows for
		// load-more to fetch.
		for (int i = 0; i < 20; i++) {
			stubserver.Store.Invite v = new stubserver.Store.Invite();
			v.user_id = "1";
			v.username = "好友" + i;
			v.create_time = "2025-05-01 10:00:00";
			invites.add(v);
			stubserver.Store.Withdraw w = new stubserver.Store.Withdraw();
			w.user_id = "1";
			w.id = String.valueOf(200 + i);
			w.money = "1.00";
			w.create_time = "2025-05-01 10:00:00";
			withdraws.add(w);
		}
		server.state.invites.addAll(invites);
		server.state.withdraws.addAll(withdraws);
		try {
			GiftFundActivity a = start(GiftFundActivity.class);
			View partner = page(a, 0);
			// The first pull-up goes to an unreachable host and fails. The second must fetch that
			// same page again, so the final count is one more than all the invites, with none
			// skipped.
			assertEquals(1 + server.state.invites.size(), loadMoreAfterAFailedOne(
					(ListView) partner.findViewById(R.id.listview), partner.findViewById(R.id.refreshLoadmoreLayout)));
			tap(a, R.id.tv_withdraw);
			View withdraw = page(a, 1);
			assertEquals(1 + server.state.withdraws.size(), loadMoreAfterAFailedOne(
					(ListView) withdraw.findViewById(R.id.listview), withdraw.findViewById(R.id.refreshLoadmoreLayout)));
		} finally {
			// The server state outlives the test within this class, so the added rows are taken
			// out whatever happens.
			server.state.invites.removeAll(invites);
			server.state.withdraws.removeAll(withdraws);
		}
	}

	@Test
	public void qrCodeLongPressSaveWritesTheImageToStorage() throws Exception {
		My2vCodeActivity a = start(My2vCodeActivity.class);
		// A long press on the code image opens the save sheet.
		a.findViewById(R.id.img_2vcode).performLongClick();
		Intent save = next(a);
		assertEquals(Save2vCodeActivity.class.getName(), save.getComponent().getClassName());
		// Robolectric does not launch started activities, so the sheet is built from the recorded
		// intent.
		Save2vCodeActivity sheet = Robolectric.buildActivity(Save2vCodeActivity.class, save).setup().get();
		tap(sheet, R.id.save);
		// The sheet finishes with RESULT_OK after a delay. Feeding that result back to the code
		// screen makes it write the image.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(sheet.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
		shadowOf(a).receiveResult(save, Activity.RESULT_OK, null);
		waitFor(() -> "图片已保存到SD卡".equals(ShadowToast.getTextOfLatestToast()));
		// The image lands in the ervcode folder under JrsConfig.JRSDIR, as one non-empty file.
		File[] files = new File(JrsConfig.JRSDIR, "ervcode").listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].length() > 0);
	}

	@Test
	public void withdrawSendsCodeAndAppliesWithUsercash() throws Exception {
		WithDrawActivity a = start(WithDrawActivity.class);
		type(a, R.id.money, "20");
		type(a, R.id.name, "王小二");
		type(a, R.id.mobile, "13800000000");
		// A code is typed but was never sent, so confirming is refused until the send button has
		// been used.
		type(a, R.id.code, "123456");
		tap(a, R.id.confirm);
		assertEquals("请先验证手机号码", dialogText());
		tap(a, R.id.send);
		assertEquals("验证码已发送到13800000000", ShadowToast.getTextOfLatestToast());
		// lastCode reads back the code the server generated for the number.
		type(a, R.id.code, server.lastCode("13800000000"));
		int before = server.state.withdraws.size();
		tap(a, R.id.confirm);
		// An accepted confirm records one withdrawal on the server.
		assertEquals(before + 1, server.state.withdraws.size());
		View cancel = ShadowDialog.getLatestDialog().findViewById(R.id.cancel);
		// The success dialog's cancel button is 260 dp wide, compared in pixels within 1 px: at
		// density 2 that is 520 px.
		assertEquals(260 * a.getResources().getDisplayMetrics().density, cancel.getWidth(), 1);
		// Cancelling that dialog closes the screen with RESULT_OK, the result that makes the
		// fund-partner list reload.
		cancel.performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void withdrawAmountsRefused() throws Exception {
		WithDrawActivity a = start(WithDrawActivity.class);
		type(a, R.id.name, "王小二");
		type(a, R.id.mobile, "13800000000");
		tap(a, R.id.send);
		type(a, R.id.code, server.lastCode("13800000000"));
		tap(a, R.id.confirm);
		// With phone and code valid, the empty amount is the first check to fail.
		assertEquals("请填写提现金额", dialogText());
		int before = server.state.withdraws.size();
		// 99999 is refused with a dialog starting with the asserted text, and nothing is recorded
		// or closed.
		type(a, R.id.money, "99999");
		tap(a, R.id.confirm);
		assertTrue(dialogText().startsWith("提现金额不正确"));
		assertEquals(before, server.state.withdraws.size());
		assertFalse(a.isFinishing());
	}

	@Test
	public void withdrawToBankChecksAmountAndIdCardThenSendsCash() throws Exception {
		WithdrawConfirmActivity a = start(WithdrawConfirmActivity.class);
		// The amount field does not keep a lone 0: typing it leaves the field empty.
		type(a, R.id.money, "0");
		assertEquals("", text(a, R.id.money));
		// 750 is refused because 750 % 500 = 250; only multiples of 500 pass this check.
		type(a, R.id.money, "750");
		tap(a, R.id.confirm);
		assertEquals("提现金额只能是500的整数倍", dialogText());
		// 10000000000 is a multiple of 500 (500 x 20000000) and larger than an int can hold. It is
		// refused with the other amount dialog.
		type(a, R.id.money, "10000000000");
		tap(a, R.id.confirm);
		assertEquals("提现金额不正确", dialogText());
		type(a, R.id.money, "500");
		type(a, R.id.realname, "王小二");
		// A 17-digit id card number is refused; the 18-digit one typed below passes.
		type(a, R.id.idcard, "11010119900101123");
		type(a, R.id.wechatno, "wxwang");
		type(a, R.id.bankname, "招商银行");
		type(a, R.id.bankcard, "6225880000000000");
		int before = server.state.withdraws.size();
		tap(a, R.id.confirm);
		assertEquals("请填写正确的身份证号码", dialogText());
		type(a, R.id.idcard, "110101199001011234");
		tap(a, R.id.confirm);
		assertEquals(before + 1, server.state.withdraws.size());
		// The new withdrawal sits at index before, the size taken before confirming, and carries
		// the typed bank card number.
		assertEquals("6225880000000000", server.state.withdraws.get(before).bank_no);
		// Cancelling the success dialog sets RESULT_OK on the screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	/**
	 * Finds a pager page by the tag FragmentPagerAdapter gives its fragments,
	 * android:switcher:<pager id>:<position>. It works only once that page's fragment exists;
	 * otherwise findFragmentByTag answers null.
	 */
	private static View page(FragmentActivity a, int i) {
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i).getView();
	}

}
