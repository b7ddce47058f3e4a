/*
 * Drives the buying screens under Robolectric against the stub server, whose records in
 * server.state the tests both seed and check. The screens covered are product detail, the spec
 * sheet, gift and crowdfund billing, the pay chooser, and the address and contact lists. Each test
 * logs in, starts a screen with the extras the app would pass, taps views, and then checks shown
 * text, the next started intent, result intents and the server's records. Flows that cross screens
 * are joined by hand: the intent one screen starts is used to start the next one, and that
 * screen's result is fed back with receiveResult.
 */
package com.app.jrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.jrs.activity.ShareActivity;
import com.app.jrs.activity.buy.FundBillingActivity;
import com.app.jrs.activity.buy.GiftBillingActivity;
import com.app.jrs.activity.buy.GopayActivity;
import com.app.jrs.activity.buy.OrderAndFundActivity;
import com.app.jrs.activity.buy.ProductDetailActivity;
import com.app.jrs.activity.main.AddressSelectActivity;
import com.app.jrs.activity.personal.AddressListActivity;
import com.app.jrs.activity.personal.AddressSaveActivity;
import com.app.jrs.activity.personal.BillDetailActivity;
import com.app.jrs.activity.personal.ContactListActivity;
import com.app.jrs.activity.personal.ContactSaveActivity;
import com.app.jrs.model.Address;
import com.app.jrs.model.Bill;
import com.app.jrs.model.Contact;
import com.app.jrs.model.Gift;
import com.app.jrs.model.User;
import com.app.jrs.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renleren.ourandroidutils.file.OurSharedPrference;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Store;

/** J22-J29: product detail, spec sheet, gift and crowdfund checkout, pay sheet, addresses, contacts. */
public class BuyingJobTest extends JobTest {

	/**
	 * Loads one goods record through the "goods/one" call and maps its JSON into a Gift. The
	 * fixtures therefore carry exactly what the stub server serves, including any stock change a
	 * test has just made.
	 */
	private static Gift gift(String id) throws Exception {
		return new Gson().fromJson(infor("goods/one", java.util.Collections.singletonMap("id", id)), Gift.class);
	}

	/**
	 * A ListView creates child views only after measure and layout. Laying it out at 480x800 lets
	 * getChildAt(i) return the on-screen row i. A row that does not fit in that height is still
	 * null.
	 */
	private static View row(ListView list, int i) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		return list.getChildAt(i);
	}

	/** Taps the row of that name on a page of the region picker (0 provinces, 1 cities, 2 regions). */
	private static void choose(AddressSelectActivity s, int page, String name) {
		// The page number picks the fragment by its position in the fragment manager, so the pages
		// must be added in province, city, region order.
		ListView list = (ListView) s.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A fresh row view is built from the adapter for each position, so names below the
			// visible area are found too. The click only has an effect if the handler sits on the
			// row's text view.
			TextView t = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textview);
			if (name.equals(t.getText().toString())) {
				t.performClick();
				// Advancing the main looper by 100 ms lets the picker move to the next page before
				// the next choose call reads that page's fragment.
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
				return;
			}
		}
		// Failing here names the missing entry, instead of a later assertion failing on an
		// unchanged screen.
		throw new AssertionError(name + " is not offered");
	}

	/** The extras OrderAndFundActivity puts for the billing screens. */
	private static Intent checkout(Gift g, int attr, int size) {
		// attr indexes the gift's colours and size indexes that colour's chima list, and the
		// quantity is fixed at 1. An index past either list throws before any screen starts.
		return new Intent().putExtra("gift", g).putExtra("attrs", g.getAttrs().get(attr))
				.putExtra("chima", g.getAttrs().get(attr).getChima().get(size)).putExtra("buycount", 1);
	}

	@Test
	public void productDetailShowsCarouselTogglesFavouriteSharesAndOpensTheSheet() throws Exception {
		login("13800000000");
		ProductDetailActivity a = start(ProductDetailActivity.class, new Intent().putExtra("id", "2"));
		assertEquals("康乃馨花篮", text(a, R.id.title_text));
		assertEquals("￥119.00", text(a, R.id.price));
		assertEquals(2, ((ViewGroup) a.findViewById(R.id.radiogroup)).getChildCount());
		assertTrue(((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).getChildCount() > 0);
		// The favourite count rises by one on the first tap and falls back on the second, so the
		// toggle both adds and removes.
		assertEquals("29", text(a, R.id.love));
		tap(a, R.id.love);
		assertEquals("30", text(a, R.id.love));
		tap(a, R.id.love);
		assertEquals("29", text(a, R.id.love));
		// The title's right button opens sharing with type 3. The crowdfund button then opens the
		// spec sheet in type 1, with the whole Gift attached.
		tap(a, R.id.title_right);
		Intent share = next(a);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(3, share.getIntExtra("type", 0));
		tap(a, R.id.tv_fund);
		Intent sheet = next(a);
		assertEquals(OrderAndFundActivity.class.getName(), sheet.getComponent().getClassName());
		assertEquals(1, sheet.getIntExtra("type", 0));
		assertEquals("2", ((Gift) sheet.getSerializableExtra("gift")).getId());
	}

	@Test
	public void specSheetPicksColourAndSizeAndKeepsQuantityWithinOneAndTheStock() throws Exception {
		login("13800000000");
		// The stock is capped at 3 on the server before gift("21") fetches the record, so the Gift
		// handed to the sheet carries a stock of 3.
		for (Store.Gift g : server.state.goods) {
			if (g.id.equals("21")) {
				g.stock = 3;
			}
		}
		OrderAndFundActivity a = start(OrderAndFundActivity.class, new Intent().putExtra("type", 2).putExtra("gift", gift("21")));
		((ViewGroup) a.findViewById(R.id.radiogroup)).getChildAt(1).performClick();
		((ViewGroup) a.findViewById(R.id.radiogroup2)).getChildAt(1).performClick();
		// The second colour with its second size is priced at 159.00.
		assertEquals("159.00", text(a, R.id.price));
		// A minus tap at quantity 1 leaves it at 1, which is the lower bound.
		tap(a, R.id.jj);
		assertEquals("1", text(a, R.id.buycount));
		// Five plus taps from 1 would reach 6, but the count stops at 3, the stock set above.
		for (int i = 0; i < 5; i++) {
			tap(a, R.id.pp);
		}
		assertEquals("3", text(a, R.id.buycount));
		tap(a, R.id.confirm);
		Intent it = next(a);
		assertEquals(GiftBillingActivity.class.getName(), it.getComponent().getClassName());
		// Type 2 leads to gift billing, with the picked size (id 2122), its colour and the capped
		// quantity as extras.
		assertEquals("2122", ((Gift.Chima) it.getSerializableExtra("chima")).getId());
		assertEquals("白色", ((Gift.Attrs) it.getSerializableExtra("attrs")).getYanse());
		assertEquals(3, it.getIntExtra("buycount", 0));
	}

	/** A colour without sizes, or a gift without colours, asks for a spec instead of opening billing. */
	@Test
	public void specSheetWithoutASizeToPickAsksForOne() throws Exception {
		login("13800000000");
		// The gift is turned into a JSON tree so that fields the server always sends can be
		// removed before a Gift is rebuilt from it.
		JsonObject g = new Gson().toJsonTree(gift("21")).getAsJsonObject();
		// The second colour loses its sizes, so choosing it leaves no size to pick.
		g.getAsJsonArray("attrs").get(1).getAsJsonObject().remove("chima");
		OrderAndFundActivity a = start(OrderAndFundActivity.class, new Intent().putExtra("type", 2).putExtra("gift", new Gson().fromJson(g, Gift.class)));
		((ViewGroup) a.findViewById(R.id.radiogroup)).getChildAt(1).performClick();
		tap(a, R.id.confirm);
		// Confirming shows the spec prompt, and assertNull shows that no billing screen was
		// started.
		assertEquals("请选择规格", dialogText());
		assertNull(next(a));
		// With no attrs at all the gift has no colours; the crowdfund sheet (type 1) then refuses
		// in the same way.
		g.remove("attrs");
		a = start(OrderAndFundActivity.class, new Intent().putExtra("type", 1).putExtra("gift", new Gson().fromJson(g, Gift.class)));
		tap(a, R.id.confirm);
		assertEquals("请选择规格", dialogText());
		assertNull(next(a));
	}

	@Test
	public void giftCheckoutPicksTheBestCouponCreatesTheOrderAndAlipayEndsUnpaid() throws Exception {
		login("13800000000");
		GiftBillingActivity a = start(GiftBillingActivity.class, checkout(gift("1"), 0, 0));
		// At quantity 1 the screen applies a 10.00 coupon. After the plus tap to quantity 2 it
		// switches to a 30.00 coupon, so the coupon is picked again whenever the quantity changes.
		assertEquals("-10.00元", text(a, R.id.couponmoney));
		assertEquals("￥99.00", text(a, R.id.payindeed));
		tap(a, R.id.pp);
		assertEquals("-30.00元", text(a, R.id.couponmoney));
		assertEquals("￥178.00", text(a, R.id.payindeed));

		// The intent the billing screen starts for the receiver is replayed as a real
		// AddressListActivity. Its first row is clicked, and its result intent is delivered back
		// as if the picker had returned.
		tap(a, R.id.ll_addreceiver);
		Intent pick = next(a);
		AddressListActivity list = start(AddressListActivity.class, new Intent(pick));
		row((ListView) list.findViewById(R.id.listview), 0).performClick();
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		assertEquals("张三", text(a, R.id.receiver_name));
		// With only the address set, paying shows a prompt and starts nothing. The next step
		// supplies the name and mobile through the phone row's result.
		tap(a, R.id.fl_alipay);
		assertEquals("请添加收货人信息", dialogText());
		tap(a, R.id.ll_addphone);
		shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().putExtra("name", "王小二").putExtra("mobile", "13800000000"));

		// The order count is taken first so the new order can be found by index.
		int orders = server.state.orders.size();
		tap(a, R.id.fl_alipay);
		// The Alipay attempt fails in this setup; waitFor polls until the failure dialog shows.
		waitFor(() -> "支付失败".equals(dialogText()));
		assertEquals(orders + 1, server.state.orders.size());
		Store.Order o = server.state.orders.get(orders);
		// The stored order keeps the quantity, the money after the coupon and keytype 2, all as
		// strings.
		assertEquals("2", o.quantity);
		assertEquals("178.00", o.money);
		assertEquals("2", o.keytype);
		// Two seconds after the failure no screen has opened, so a failed payment does not
		// navigate anywhere.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNull(next(a));
		// A second attempt through WeChat adds another order with the same coupon_id, so each pay
		// tap creates a fresh order that reuses the chosen coupon.
		tap(a, R.id.fl_wechat);
		assertEquals(orders + 2, server.state.orders.size());
		assertEquals(o.coupon_id, server.state.orders.get(orders + 1).coupon_id);
	}

	@Test
	public void payingABillByWechatEndsUnpaidOrOpensItsDetailOnAPaidResult() throws Exception {
		// The order is created through the API and read back as a Bill. Starting billing with a
		// "bill" extra pays an existing order instead of building a new one.
		User u = login("13900000000");
		Map<String, String> p = new HashMap<String, String>();
		p.put("token", u.getToken());
		p.put("addressid", "3");
		p.put("goodsid", "6");
		p.put("attrid", "611");
		p.put("quantity", "4");
		p.put("couponid", "6");
		String id = new org.json.JSONObject(infor("order/create", p)).getString("order_id");
		p.put("id", id);
		Bill bill = new Gson().fromJson(infor("order/one", p), Bill.class);
		// The controller is kept so the test can pause and resume the billing screen around each
		// payment.
		ActivityController<GiftBillingActivity> c = Robolectric.buildActivity(GiftBillingActivity.class,
				new Intent().putExtra("bill", bill)).setup();
		settle();
		GiftBillingActivity a = c.get();
		assertEquals("￥216.00", text(a, R.id.payindeed));
		tap(a, R.id.fl_wechat);
		// The intent for WeChat is started as WXPayEntryActivity. With payErrCode at -2 that
		// screen reports a cancelled payment.
		Robolectric.buildActivity(WXPayEntryActivity.class, next(a)).setup();
		// The outcome is only shown after billing pauses and resumes, as it would when returning
		// from the payment screen.
		c.pause().resume();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("您取消了支付!", dialogText());
		assertNull(next(a));
		// payErrCode is static, so it is set to 0 (paid) only for this attempt. The finally block
		// restores -2 even if the tap or the start throws.
		WXAPIFactory.payErrCode = 0;
		try {
			tap(a, R.id.fl_wechat);
			Robolectric.buildActivity(WXPayEntryActivity.class, next(a)).setup();
		} finally {
			WXAPIFactory.payErrCode = -2;
		}
		c.pause().resume();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// A paid result opens the bill's detail, keyed by the order id created above.
		Intent detail = next(a);
		assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(id, detail.getStringExtra("id"));
	}

	@Test
	public void crowdfundCheckoutCreatesTheFundUploadsPicturesAndShares() throws Exception {
		login("13800000000");
		// These are the keys ContactSaveActivity writes for this login (see the contacts test), so
		// the giver is already filled in.
		OurSharedPrference.set(org.robolectric.RuntimeEnvironment.getApplication(), "1name", "王小二");
		OurSharedPrference.set(org.robolectric.RuntimeEnvironment.getApplication(), "1mobile", "13800000000");
		// Colour index 1 and size index 2 correspond to chima_id 323, which is checked after
		// saving.
		FundBillingActivity a = start(FundBillingActivity.class, checkout(gift("3"), 1, 2));
		tap(a, R.id.ll_addreceiver);
		// The first of the user's addresses from the server comes back as if it had been picked.
		shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().putExtra("address",
				new Gson().fromJson(infor("address", java.util.Collections.singletonMap("token", JrsUtil.getToken())), Address[].class)[0]));
		final GridView grid = (GridView) a.findViewById(R.id.gridview);
		// The first grid cell opens the picture picker with a limit of 4.
		grid.getAdapter().getView(0, null, grid).performClick();
		Intent pics = next(a);
		assertEquals(4, pics.getIntExtra("limitcount", 0));
		String img = new File("stubs/server/files/img/goods1.png").getAbsolutePath();
		shadowOf(a).receiveResult(pics, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imgs",
				new ArrayList<String>(Arrays.asList(img, img, img, img))));
		// The wait ends once the grid has four cells and the fourth has view type 0, i.e. once the
		// pictures have loaded into the grid.
		waitFor(() -> grid.getAdapter().getCount() == 4 && grid.getAdapter().getItemViewType(3) == 0);
		tap(a, R.id.confirm);
		// Confirming without a title shows the title prompt, so the title is required.
		assertEquals("请填写众筹标题", dialogText());
		((EditText) a.findViewById(R.id.fundtitle)).setText("生日礼物");
		((EditText) a.findViewById(R.id.fundreason)).setText("一起送花");
		int uploads = server.state.uploads.size();
		tap(a, R.id.confirm);
		// The wait needs both all four uploads and a started activity: the share screen opens only
		// after the fund exists and its pictures are sent. Each upload is tied to the fund through
		// keyid.
		waitFor(() -> server.state.uploads.size() == uploads + 4 && shadowOf(a).peekNextStartedActivity() != null);
		Intent share = next(a);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(1, share.getIntExtra("type", 0));
		Store.Fund f = server.state.funds.get(server.state.funds.size() - 1);
		assertEquals("生日礼物", f.title);
		assertEquals("323", f.chima_id);
		assertEquals(f.id, server.state.uploads.get(uploads).keyid);
	}

	/** A price with fen times the quantity shows as yuan and fen. */
	@Test
	public void crowdfundCheckoutTotalOfADecimalPriceShowsTwoDecimals() throws Exception {
		login("13800000000");
		JsonObject g = new Gson().toJsonTree(gift("3")).getAsJsonObject();
		// The first size is priced at 19.90. Two plus taps take the quantity from 1 to 3, and 3 ×
		// 19.90 shows as 59.70, with both decimals kept.
		g.getAsJsonArray("attrs").get(0).getAsJsonObject().getAsJsonArray("chima").get(0).getAsJsonObject().addProperty("money", "19.90");
		FundBillingActivity a = start(FundBillingActivity.class, checkout(new Gson().fromJson(g, Gift.class), 0, 0));
		tap(a, R.id.pp);
		tap(a, R.id.pp);
		assertEquals("￥59.70", text(a, R.id.total));
	}

	@Test
	public void paySheetAnswersAlipayOrWechatAndCancelAnswersNothing() throws Exception {
		int[] ids = { R.id.alipay, R.id.wechat, R.id.cancel };
		// The expected type for each button: 1 for Alipay, 2 for WeChat, and 0 for cancel, which
		// returns RESULT_CANCELED with no type.
		int[] types = { 1, 2, 0 };
		for (int i = 0; i < 3; i++) {
			GopayActivity a = start(GopayActivity.class);
			tap(a, ids[i]);
			// Advancing 300 ms lets the sheet's close delay pass before isFinishing is checked.
			ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
			assertTrue(a.isFinishing());
			assertEquals(types[i] == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, shadowOf(a).getResultCode());
			if (types[i] != 0) {
				assertEquals(types[i], shadowOf(a).getResultIntent().getIntExtra("type", 0));
			}
		}
	}

	@Test
	public void addressesListPickEditAndDelete() throws Exception {
		login("13800000000");
		AddressListActivity pick = start(AddressListActivity.class);
		ListView list = (ListView) pick.findViewById(R.id.listview);
		// This user starts with two addresses on the server.
		assertEquals(2, list.getAdapter().getCount());
		View r = row(list, 1);
		// A long press is built from raw events: ACTION_DOWN, a one-second looper advance so the
		// long-press timeout passes, then ACTION_UP.
		long t = SystemClock.uptimeMillis();
		r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		r.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		idle();
		// The long press opened a dialog instead of picking, so the list is not finishing.
		assertTrue(!pick.isFinishing());
		// Deleting from the dialog removes address 2 both from the list and from the server store.
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
		settle();
		assertEquals("删除成功", dialogText());
		assertEquals(1, list.getAdapter().getCount());
		for (Store.Address ad : server.state.addresses) {
			assertTrue(!ad.id.equals("2"));
		}
		// In pick mode a row click returns the address as the result; only address 1 is left.
		row(list, 0).performClick();
		assertEquals("1", ((Address) shadowOf(pick).getResultIntent().getSerializableExtra("address")).getId());

		// Type 1 opens a managing list: a row click opens the save screen, which shows province,
		// city and area joined by single spaces.
		AddressListActivity manage = start(AddressListActivity.class, new Intent().putExtra("type", 1));
		row((ListView) manage.findViewById(R.id.listview), 0).performClick();
		Intent edit = next(manage);
		assertEquals(AddressSaveActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("北京市 北京市 朝阳区", text(start(AddressSaveActivity.class, edit), R.id.address));
	}

	@Test
	public void addressEditTakesTheRegionFromTheDistrictDatabaseAndRefusesAMissingField() throws Exception {
		login("13900000000");
		AddressSaveActivity a = start(AddressSaveActivity.class);
		((EditText) a.findViewById(R.id.name)).setText("李四");
		((EditText) a.findViewById(R.id.mobile)).setText("13900000000");
		((EditText) a.findViewById(R.id.code)).setText("518000");
		int before = server.state.addresses.size();
		// Saving before a region is chosen shows the region prompt and stores nothing.
		tap(a, R.id.title_right);
		assertEquals("请选择收货地区", dialogText());
		assertEquals(before, server.state.addresses.size());

		tap(a, R.id.address);
		Intent sel = next(a);
		// The picker is started from the intent the save screen issued, and the three choose calls
		// walk its province, city and region pages.
		AddressSelectActivity s = start(AddressSelectActivity.class, new Intent(sel));
		choose(s, 0, "北京市");
		choose(s, 1, "北京市市辖区");
		choose(s, 2, "朝阳区");
		// Once the region is chosen the picker finishes, and the save screen shows the three names
		// joined by spaces.
		settle();
		assertTrue(s.isFinishing());
		assertEquals("北京市 北京市市辖区 朝阳区", text(a, R.id.address));
		((EditText) a.findViewById(R.id.addressdetail)).setText("科技园路2号");
		tap(a, R.id.title_right);
		assertEquals(before + 1, server.state.addresses.size());
		Store.Address saved = server.state.addresses.get(before);
		// The saved record keeps the province and the area as separate fields.
		assertEquals("北京市", saved.province);
		assertEquals("朝阳区", saved.area);
		// The save screen sets RESULT_OK only after the looper advances by a second.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void aCityWithoutDistrictsOffersTheWholeCity() throws Exception {
		login("13900000000");
		AddressSelectActivity s = start(AddressSelectActivity.class);
		choose(s, 0, "广东省");
		choose(s, 1, "东莞市");
		ListView regions = (ListView) s.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.listview);
		// A city with no districts gets a single region row offering the whole city.
		assertEquals(1, regions.getAdapter().getCount());
		assertEquals("全城", ((TextView) row(regions, 0).findViewById(R.id.textview)).getText().toString());
	}

	@Test
	public void contactsListPickDeleteAndTheGiverSavedForTheUser() throws Exception {
		login("13800000000");
		ContactListActivity a = start(ContactListActivity.class);
		ListView list = (ListView) a.findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		// In the default list a row click returns that contact as the result.
		row(list, 0).performClick();
		assertEquals("妈妈", ((Contact) shadowOf(a).getResultIntent().getSerializableExtra("contact")).getName());

		a = start(ContactListActivity.class);
		list = (ListView) a.findViewById(R.id.listview);
		// A long click opens the delete dialog; afterwards both the list and the server store hold
		// one contact.
		row(list, 1).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
		settle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, server.state.contacts.size());

		ContactSaveActivity save = start(ContactSaveActivity.class);
		((EditText) save.findViewById(R.id.name)).setText("王小二");
		((EditText) save.findViewById(R.id.mobile)).setText("13800000000");
		// Saving returns the name and stores the mobile in shared preferences under "1mobile". A
		// new save screen then starts with the saved name already filled in.
		tap(save, R.id.title_right);
		assertEquals("王小二", shadowOf(save).getResultIntent().getStringExtra("name"));
		assertEquals("13800000000", OurSharedPrference.get(save, "1mobile"));
		ContactSaveActivity again = start(ContactSaveActivity.class);
		assertEquals("王小二", text(again, R.id.name));
	}
}
