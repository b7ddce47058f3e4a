/*
 * Walks the browsing screens against the shared stub server: festival lists and details, the wait
 * screen, search, filter choice, filter results and the product list. Paging is driven by dragging
 * refreshLoadmoreLayout. A negative distance with the last row selected asks for the next page,
 * and a positive one refreshes. failNext makes the next goods call fail so the retry can be
 * checked. Several tests add gift copies to server.state.goods to get past the page size of 20 and
 * remove them in a finally block, because the other tests share that store.
 */
package com.app.jrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.jrs.activity.ShareActivity;
import com.app.jrs.activity.buy.OrderAndFundActivity;
import com.app.jrs.activity.buy.ProductDetailActivity;
import com.app.jrs.activity.buy.ProductsActivity;
import com.app.jrs.activity.main.FestivalDetailActivity;
import com.app.jrs.activity.main.FestivalsMainActivity;
import com.app.jrs.activity.main.FilterResultActivity;
import com.app.jrs.activity.main.FilterSelectActivity;
import com.app.jrs.activity.main.LoginActivity;
import com.app.jrs.activity.main.PleaseWaitActivity;
import com.app.jrs.activity.main.SearchActivity;
import com.app.jrs.model.BuyType;
import com.app.jrs.model.FilterFestival;
import com.app.jrs.model.FilterObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Store;

/** J8-J14: festivals, festival detail, please wait, search, filter, filter results, products. */
public class BrowseJobTest extends JobTest {

	@Test
	public void j8TwoFestivalListsOpenAFestivalAndShareEachPagesList() throws Exception {
		FestivalsMainActivity a = start(FestivalsMainActivity.class);
		List<Fragment> pages = a.getSupportFragmentManager().getFragments();
		// Page 0 holds festival kind 2 and page 1 kind 1, with three festivals each. The first row
		// of page 0 opens its festival with id "2".
		ListView kind2 = (ListView) pages.get(0).getView().findViewById(R.id.listview);
		assertEquals(3, kind2.getCount());
		assertEquals(3, ((ListView) pages.get(1).getView().findViewById(R.id.listview)).getCount());
		View row = kind2.getAdapter().getView(0, null, kind2);
		assertEquals("【情人节】", text(row, R.id.name));
		row.performClick();
		Intent open = next(a);
		assertEquals(FestivalDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("2", open.getStringExtra("id"));
		// Share takes its title from the page on view. Page 0 gives the foreign-festival title.
		// After rbtn_3 moves the pager to page 1 and shows line2, share gives the
		// traditional-festival title.
		tap(a, R.id.title_right);
		assertEquals("洋节送礼", next(a).getStringExtra("title"));
		tap(a, R.id.rbtn_3);
		assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
		assertTrue(shown(a.findViewById(R.id.line2)));
		tap(a, R.id.title_right);
		Intent share = next(a);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("传统节日送礼", share.getStringExtra("title"));
	}

	/** The system re-creates the screen (rotation, process death): each page keeps its festival kind. */
	@Test
	public void festivalPagesAreMadeAgainWhenTheScreenIsRecreated() throws Exception {
		ActivityController<FestivalsMainActivity> c = Robolectric.buildActivity(FestivalsMainActivity.class).setup();
		settle();
		// recreate replaces the activity and its fragments, and settle lets the new pages load.
		// Each page must still list its own kind in the same order.
		c.recreate();
		settle();
		List<Fragment> pages = c.get().getSupportFragmentManager().getFragments();
		ListView kind2 = (ListView) pages.get(0).getView().findViewById(R.id.listview);
		assertEquals("【情人节】", text(kind2.getAdapter().getView(0, null, kind2), R.id.name));
		ListView kind1 = (ListView) pages.get(1).getView().findViewById(R.id.listview);
		assertEquals("【春节】", text(kind1.getAdapter().getView(0, null, kind1), R.id.name));
	}

	/** Also the paging end: a first page shorter than 20 switches load-more off. */
	@Test
	public void j9FestivalDetailShowsHeaderAndGiftsOpensAGiftAndShares() throws Exception {
		FestivalDetailActivity a = start(FestivalDetailActivity.class, new Intent().putExtra("id", "1"));
		assertEquals("春节", text(a.getWindow().getDecorView(), R.id.title_text));
		ListView list = (ListView) a.findViewById(R.id.listview);
		assertEquals("春节礼物精选", text(list, R.id.title));
		// One header row plus the 11 gifts of festival 1. Because 11 is short of 20, load-more is
		// off, and dragging up only leaves the idle hint text.
		assertEquals(1 + 11, list.getCount());
		list.setSelection(11);
		drag(a.findViewById(R.id.refreshLoadmoreLayout), -600);
		assertEquals("上拉加载更多", text(a.findViewById(R.id.refreshLoadmoreLayout), R.id.loadmore_textview));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("红玫瑰花束", text(row, R.id.textview));
		row.findViewById(R.id.imageview).performClick();
		Intent open = next(a);
		assertEquals(ProductDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1", open.getStringExtra("id"));
		tap(a, R.id.title_right);
		Intent share = next(a);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("春节送礼", share.getStringExtra("title"));
	}

	/** A failed load-more asks for the same page again; share does nothing while there is no festival. */
	@Test
	public void festivalDetailRetriesAFailedPageAndSharesNothingWithoutTheFestival() throws Exception {
		// Fifteen copies of gift 1 bring festival 1 to 26 gifts. The first page shows 20 after the
		// header, and the retried second page adds the other 6, giving 1 + 26.
		List<Store.Gift> extra = copies("1", 15, "80");
		server.state.goods.addAll(extra);
		try {
			FestivalDetailActivity a = start(FestivalDetailActivity.class, new Intent().putExtra("id", "1"));
			ListView list = (ListView) a.findViewById(R.id.listview);
			View layout = a.findViewById(R.id.refreshLoadmoreLayout);
			assertEquals(1 + 20, list.getCount());
			list.setSelection(20);
			// The failed call must leave the list at 1 + 20 and keep the page number, so the next
			// drag asks for page 2 again.
			failNext("goods");
			drag(layout, -600);
			assertEquals("获取礼物列表失败", dialogText());
			assertEquals(1 + 20, list.getCount());
			drag(layout, -600);
			assertEquals(1 + 26, list.getCount());
		} finally {
			server.state.goods.removeAll(extra);
		}
		// An unknown festival id gives the not-found dialog, and share then starts nothing.
		FestivalDetailActivity none = start(FestivalDetailActivity.class, new Intent().putExtra("id", "99"));
		assertEquals("节日不存在", dialogText());
		tap(none, R.id.title_right);
		assertNull(next(none));
	}

	@Test
	public void j10PleaseWaitClosesItselfAfterTwoSeconds() throws Exception {
		PleaseWaitActivity a = start(PleaseWaitActivity.class);
		// The screen has to stay open at 1.9 s and be finishing once 2.1 s have passed, which
		// brackets a two-second close.
		ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
		assertFalse(a.isFinishing());
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertTrue(a.isFinishing());
	}

	@Test
	public void j11HotAndTypedKeywordsOpenResultsAndAnEmptyKeywordIsRefused() throws Exception {
		// The test sets the static JrsApplication.bitmap before starting, then waits until the
		// screen's image view has a drawable before checking the chips.
		JrsApplication.bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
		SearchActivity a = start(SearchActivity.class);
		waitFor(() -> ((ImageView) a.findViewById(R.id.imageview)).getDrawable() != null);
		ViewGroup chips = (ViewGroup) a.findViewById(R.id.flowlayout);
		// One chip per server keyword. Chip 1 opens filter results in keyword mode (type 3),
		// titled with that keyword.
		assertEquals(server.state.keywords.size(), chips.getChildCount());
		chips.getChildAt(1).performClick();
		Intent hot = next(a);
		assertEquals(FilterResultActivity.class.getName(), hot.getComponent().getClassName());
		assertEquals(3, hot.getIntExtra("type", 0));
		assertEquals("巧克力", hot.getStringExtra("title"));
		EditText edit = (EditText) a.findViewById(R.id.edittext);
		// A keyword of spaces alone starts nothing, just like an empty one.
		edit.setText("  ");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertNull(next(a));
		edit.setText("礼盒");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("礼盒", next(a).getStringExtra("title"));
	}

	@Test
	public void j12PickFestivalAndRecipientThenResultsAndNoneWithoutBoth() throws Exception {
		FilterSelectActivity a = start(FilterSelectActivity.class);
		GridView festivals = (GridView) a.findViewById(R.id.gridfestival);
		GridView objects = (GridView) a.findViewById(R.id.gridobject);
		assertEquals(server.state.festivals.size(), festivals.getAdapter().getCount());
		assertEquals(server.state.objects.size(), objects.getAdapter().getCount());
		// Choosing only a festival is refused with the choose-recipient dialog. Once a recipient
		// is chosen too, the results open as type 1 with both picks as serializable extras.
		festivals.getAdapter().getView(1, null, festivals).performClick();
		tap(a, R.id.title_right);
		assertNull(next(a));
		assertEquals("请选择对象", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textview));
		objects.getAdapter().getView(1, null, objects).performClick();
		tap(a, R.id.title_right);
		Intent result = next(a);
		assertEquals(FilterResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(1, result.getIntExtra("type", 0));
		assertEquals("情人节", ((FilterFestival) result.getSerializableExtra("festival")).getName());
		assertEquals("爱人", ((FilterObject) result.getSerializableExtra("object")).getName());
	}

	@Test
	public void j13FilterResultsPageFavouriteFundBuyAndDetail() throws Exception {
		Gson gson = new Gson();
		List<Store.Gift> extra = new ArrayList<Store.Gift>();
		for (int i = 0; i < 6; i++) {
			// A JSON round trip gives an independent copy, so setting the id leaves the stored
			// gift 2 unchanged.
			Store.Gift g = gson.fromJson(gson.toJson(server.state.gift("2")), Store.Gift.class);
			g.id = "70" + i;
			extra.add(g);
		}
		server.state.goods.addAll(extra);
		try {
			login("13900000000");
			Intent in = new Intent().putExtra("type", 1)
					.putExtra("festival", gson.fromJson("{\"id\":\"2\"}", FilterFestival.class))
					.putExtra("object", gson.fromJson("{\"id\":\"2\"}", FilterObject.class));
			FilterResultActivity a = start(FilterResultActivity.class, in);
			ListView list = (ListView) a.findViewById(R.id.listview);
			// With six extra copies of gift 2, the first page is full at 20, and load-more brings
			// one more row.
			assertEquals(20, list.getCount());
			list.setSelection(19);
			drag(a.findViewById(R.id.refreshLoadmoreLayout), -600);
			assertEquals(21, list.getCount());
			View row = list.getAdapter().getView(1, null, list);
			assertEquals("康乃馨花篮", text(row, R.id.name));
			// Logged in as 13900000000, the heart adds a favourite for user 2 and gift 2, and the
			// row's count then reads 30.
			row.findViewById(R.id.love).performClick();
			settle();
			assertTrue(server.state.favs.stream().anyMatch(f -> "2".equals(f.user_id) && "2".equals(f.goods_id)));
			assertEquals("30", text(list.getAdapter().getView(1, null, list), R.id.love));
			// Fund and buy both open OrderAndFundActivity, told apart by type 1 and type 2.
			row.findViewById(R.id.tv_fund).performClick();
			Intent fund = next(a);
			assertEquals(OrderAndFundActivity.class.getName(), fund.getComponent().getClassName());
			assertEquals(1, fund.getIntExtra("type", 0));
			row.findViewById(R.id.tv_buy).performClick();
			assertEquals(2, next(a).getIntExtra("type", 0));
			row.performClick();
			Intent detail = next(a);
			assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
			assertEquals("2", detail.getStringExtra("id"));
		} finally {
			server.state.goods.removeAll(extra);
		}
	}

	/** A refresh that brings a full page turns load-more on again; a failed load-more asks for the same page again. */
	@Test
	public void filterResultsLoadMoreComesBackOnRefreshAndRetriesAFailedPage() throws Exception {
		BuyType tea = new Gson().fromJson("{\"id\":\"4\",\"name\":\"茶叶\"}", BuyType.class);
		// Category mode (type 2) for tea starts with 5 gifts. Twenty copies of gift 16 then make
		// 25: the refresh fills a page of 20, a failed load-more keeps it at 20, and the retry
		// adds the last 5.
		FilterResultActivity a = start(FilterResultActivity.class, new Intent().putExtra("type", 2).putExtra("buytype", tea));
		ListView list = (ListView) a.findViewById(R.id.listview);
		View layout = a.findViewById(R.id.refreshLoadmoreLayout);
		assertEquals(5, list.getCount());
		List<Store.Gift> extra = copies("16", 20, "81");
		server.state.goods.addAll(extra);
		try {
			drag(layout, 600);
			assertEquals(20, list.getCount());
			list.setSelection(19);
			failNext("goods");
			drag(layout, -600);
			assertEquals("获取礼物列表失败", dialogText());
			assertEquals(20, list.getCount());
			drag(layout, -600);
			assertEquals(25, list.getCount());
		} finally {
			server.state.goods.removeAll(extra);
		}
	}

	/** n copies of the gift, with ids prefix0, prefix1, ... */
	private static List<Store.Gift> copies(String id, int n, String prefix) {
		// Copies go through JSON so that each new id is set on a separate object. Callers add the
		// copies to the shared goods list and must remove them afterwards.
		Gson gson = new Gson();
		List<Store.Gift> list = new ArrayList<Store.Gift>();
		for (int i = 0; i < n; i++) {
			Store.Gift g = gson.fromJson(gson.toJson(server.state.gift(id)), Store.Gift.class);
			g.id = prefix + i;
			list.add(g);
		}
		return list;
	}

	@Test
	public void filterResultsByCategoryAndByKeywordAndLoggedOutButtonsAskForLogin() throws Exception {
		BuyType tea = new Gson().fromJson("{\"id\":\"4\",\"name\":\"茶叶\"}", BuyType.class);
		FilterResultActivity a = start(FilterResultActivity.class, new Intent().putExtra("type", 2).putExtra("buytype", tea));
		ListView list = (ListView) a.findViewById(R.id.listview);
		assertEquals("茶叶", text(a.getWindow().getDecorView(), R.id.title_text));
		assertEquals(5, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("西湖龙井", text(row, R.id.name));
		// This test has no login, so favourite and buy both lead to LoginActivity, and the number
		// of favourites on the server stays the same.
		int favs = server.state.favs.size();
		row.findViewById(R.id.love).performClick();
		settle();
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
		assertEquals(favs, server.state.favs.size());
		row.findViewById(R.id.tv_buy).performClick();
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());

		// Keyword mode (type 3) takes its title from the intent and lists the 5 chocolate gifts.
		a = start(FilterResultActivity.class, new Intent().putExtra("type", 3).putExtra("title", "巧克力"));
		list = (ListView) a.findViewById(R.id.listview);
		assertEquals("巧克力", text(a.getWindow().getDecorView(), R.id.title_text));
		assertEquals(5, list.getCount());
		assertEquals("黑巧克力礼盒", text(list.getAdapter().getView(0, null, list), R.id.name));
	}

	@Test
	public void j14ProductsPageSortFavouriteFundBuyAndDetail() throws Exception {
		login("13800000000");
		// Keytype 1 with this keyword matches 25 products: a page of 20, then 5 more.
		Intent in = new Intent().putExtra("keytype", "1").putExtra("keyid", "0").putExtra("keyword", "全部");
		ProductsActivity a = start(ProductsActivity.class, in);
		ListView list = (ListView) a.findViewById(R.id.listview);
		assertEquals(20, list.getCount());
		list.setSelection(19);
		drag(a.findViewById(R.id.refreshLoadmoreLayout), -600);
		assertEquals(25, list.getCount());
		// Each sort reloads from page 1, so the list drops back to 20. A second tap on price
		// reverses the order and changes the first row.
		tap(a, R.id.fl_price);
		assertEquals(20, list.getCount());
		assertEquals("黑巧克力礼盒", text(list.getAdapter().getView(0, null, list), R.id.name));
		tap(a, R.id.fl_price);
		assertEquals("和田玉镯", text(list.getAdapter().getView(0, null, list), R.id.name));
		tap(a, R.id.fl_love);
		assertEquals("普洱茶饼", text(list.getAdapter().getView(0, null, list), R.id.name));
		tap(a, R.id.fl_salecount);
		assertEquals("武夷大红袍", text(list.getAdapter().getView(0, null, list), R.id.name));
		tap(a, R.id.fl_complex);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("红玫瑰花束", text(row, R.id.name));
		// After the tap, the test expects no favourite for user 1 and gift 1, and the row's count
		// to read 15.
		row.findViewById(R.id.love).performClick();
		settle();
		assertFalse(server.state.favs.stream().anyMatch(f -> "1".equals(f.user_id) && "1".equals(f.goods_id)));
		assertEquals("15", text(list.getAdapter().getView(0, null, list), R.id.love));
		row.findViewById(R.id.tv_fund).performClick();
		assertEquals(1, next(a).getIntExtra("type", 0));
		row.findViewById(R.id.tv_buy).performClick();
		Intent buy = next(a);
		assertEquals(OrderAndFundActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals(2, buy.getIntExtra("type", 0));
		row.performClick();
		assertEquals("1", next(a).getStringExtra("id"));
	}

	/** A load-more that fails (no connection, or a server error) is asked for again by the next one, and a refresh after the last page turns load-more back on. */
	@Test
	public void productsLoadMoreRetriesAFailedPageAndARefreshLoadsMoreAgain() throws Exception {
		Intent in = new Intent().putExtra("keytype", "1").putExtra("keyid", "0").putExtra("keyword", "全部");
		ProductsActivity a = start(ProductsActivity.class, in);
		ListView list = (ListView) a.findViewById(R.id.listview);
		View layout = a.findViewById(R.id.refreshLoadmoreLayout);
		assertEquals(20, list.getCount());
		// Two failures in a row. failNext breaks the first load-more, and a null gift in the store
		// breaks the second on the server side. The list stays at 20 until a third drag brings the
		// last 5.
		failNext("goods");
		list.setSelection(19);
		drag(layout, -600);
		server.state.goods.add(null);
		try {
			drag(layout, -600);
		} finally {
			server.state.goods.remove(null);
		}
		assertEquals(20, list.getCount());
		drag(layout, -600);
		assertEquals(25, list.getCount());
		list.setSelection(0);
		// A refresh from the top goes back to one page of 20. Load-more then works again, even
		// though page 2 had been the last page.
		drag(layout, 600);
		assertEquals(20, list.getCount());
		list.setSelection(19);
		drag(layout, -600);
		assertEquals(25, list.getCount());
	}

	/** A new search after a short page starts again from page 1 with load-more back on. */
	@Test
	public void productsSearchStartsFromTheFirstPageWithLoadMoreOnAgain() throws Exception {
		Intent in = new Intent().putExtra("keytype", "1").putExtra("keyid", "0").putExtra("keyword", "巧克力");
		ProductsActivity a = start(ProductsActivity.class, in);
		ListView list = (ListView) a.findViewById(R.id.listview);
		// The chocolate keyword gives a short page of 5. A new search must start again at page 1
		// and still allow load-more up to 25, and the last search then gives 11.
		assertEquals(5, list.getCount());
		EditText edit = (EditText) a.findViewById(R.id.edittext);
		edit.setText("全部");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		assertEquals(20, list.getCount());
		list.setSelection(19);
		drag(a.findViewById(R.id.refreshLoadmoreLayout), -600);
		assertEquals(25, list.getCount());
		edit.setText("礼盒");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		assertEquals(11, list.getCount());
	}

}
