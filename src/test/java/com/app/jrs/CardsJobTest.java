/*
 * Exercises the picture and card screens: the folder-based photo picker, crop with filters,
 * posting a card with a voice note, the share panel, my cards, a card's detail, and favourites.
 * The picker tests register Media under the "media" authority and seed it through photo(), so
 * MediaStore queries read rows from memory that point at real files on external storage. The crop
 * and post screens take a copied picture from the cache directory. The card and favourite tests
 * log in, seed or read server.state, and compare list sizes and started intents with the server's
 * records. Playback runs through ShadowMediaPlayer's media info provider.
 */
package com.app.jrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.jrs.activity.ImgDealActivity;
import com.app.jrs.activity.ImgsSelectActivity;
import com.app.jrs.activity.ShareActivity;
import com.app.jrs.activity.TalkPostActivity;
import com.app.jrs.activity.buy.ProductDetailActivity;
import com.app.jrs.activity.personal.CardsDetailActivity;
import com.app.jrs.activity.personal.MyCardsActivity;
import com.app.jrs.activity.personal.MyloveActivity;
import com.app.jrs.model.MyCard;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** J38-J44: the photo picker, crop and filters, posting a card, the share panel, my cards, a card's detail, favourites. */
public class CardsJobTest extends JobTest {

	/** The host's media store: picture rows kept in memory (no SQLite, so it runs on every host). */
	public static class Media extends ContentProvider {
		/**
		 * Each row is one path, appended in insert order and shared by every query on this
		 * provider instance.
		 */
		private final List<Object[]> rows = new ArrayList<Object[]>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Whatever the uri, projection, selection or order, every row comes back under the
			// single DATA column.
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (Object[] row : rows) {
				c.addRow(row);
			}
			return c;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Only the DATA value is kept. The uri passed in is returned unchanged rather than a
			// uri for the new row.
			rows.add(new Object[] { values.get(MediaStore.Images.Media.DATA) });
			return uri;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A picture file in Pictures/dir, entered in the host's media store; answers its path. */
	private static String photo(String dir, String name) throws Exception {
		// Files.copy refuses an existing target, so the same dir and name can be used only once
		// per run.
		File f = new File(Environment.getExternalStorageDirectory(), "Pictures/" + dir + "/" + name);
		f.getParentFile().mkdirs();
		Files.copy(Paths.get("stubs/server/files/img/card1.png"), f.toPath());
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DATA, f.getPath());
		// EXTERNAL_CONTENT_URI uses the "media" authority, so the row reaches Media once it is
		// registered there.
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		return f.getPath();
	}

	@Test
	public void j38PickerListsFoldersPicksOneOrSeveralAndTakesTheCamerasPicture() throws Exception {
		// The state is set to mounted so the picker treats external storage as readable.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Media.class, "media");
		photo("Trip", "a.png");
		photo("Trip", "b.png");
		String home = photo("Home", "c.png");

		final ImgsSelectActivity a = start(ImgsSelectActivity.class);
		final GridView grid = (GridView) a.findViewById(R.id.gridview);
		waitFor(() -> grid.getAdapter() != null);
		// The grid opens on one folder's two pictures, and the folder list offers both folders.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("确定", text(a, R.id.title_right));
		tap(a, R.id.title_text);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView dirs = (ListView) pop.getContentView().findViewById(R.id.listview);
		assertEquals(2, dirs.getAdapter().getCount());
		dirs.getAdapter().getView(1, null, dirs).performClick();
		assertEquals("Home", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
		assertEquals(1, grid.getAdapter().getCount());
		// In single-pick mode the chosen picture goes on to the crop screen by path.
		grid.getAdapter().getView(0, null, grid).performClick();
		tap(a, R.id.title_right);
		Intent deal = next(a);
		assertEquals(ImgDealActivity.class.getName(), deal.getComponent().getClassName());
		assertEquals(home, deal.getStringExtra("path"));

		// The camera intent carries an output uri. The test writes a real picture at that path
		// before returning RESULT_OK with no data, and the picker then forwards that same path.
		tap(a, R.id.fl_camera);
		Intent camera = next(a);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		String shot = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		Files.copy(Paths.get(home), Paths.get(shot));
		shadowOf(a).receiveResult(camera, android.app.Activity.RESULT_OK, null);
		assertEquals(shot, next(a).getStringExtra("path"));

		// Type 1 is multi-select. With limitcount 1 the second pick is refused with a toast, and
		// the result holds one path.
		Intent many = new Intent().putExtra("type", 1).putExtra("limitcount", 1);
		final ImgsSelectActivity b = start(ImgsSelectActivity.class, many);
		final GridView grid2 = (GridView) b.findViewById(R.id.gridview);
		waitFor(() -> grid2.getAdapter() != null);
		grid2.getAdapter().getView(0, null, grid2).performClick();
		grid2.getAdapter().getView(1, null, grid2).performClick();
		assertEquals("最多只能选择1张", ShadowToast.getTextOfLatestToast());
		tap(b, R.id.title_right);
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(b).getResultCode());
		assertEquals(1, shadowOf(b).getResultIntent().getStringArrayListExtra("imgs").size());
	}

	@Test
	public void j38APictureWhoseFolderIsGoneIsLeftOutOfTheFolders() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Media.class, "media");
		photo("Trip", "a.png");
		// This row points at a file that was never written, so its folder is skipped and the grid
		// shows only the real picture.
		ContentValues gone = new ContentValues();
		gone.put(MediaStore.Images.Media.DATA, new File(Environment.getExternalStorageDirectory(), "Pictures/Gone/b.png").getPath());
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gone);
		final ImgsSelectActivity a = start(ImgsSelectActivity.class);
		final GridView grid = (GridView) a.findViewById(R.id.gridview);
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(1, grid.getAdapter().getCount());
	}

	/** A picture file of the app's own, as the crop screen hands on. */
	private static String picture() throws Exception {
		// A nanoTime name keeps every copy new, since Files.copy would fail on an existing file.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + ".png");
		Files.copy(Paths.get("stubs/server/files/img/card1.png"), f.toPath());
		return f.getPath();
	}

	private static Bitmap shownBitmap(View row) {
		// This assumes the thumbnail holds a BitmapDrawable; any other drawable throws
		// ClassCastException.
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imageview)).getDrawable()).getBitmap();
	}

	@Test
	public void j39FiltersPreviewTheCropIsSavedAndHandedToPosting() throws Exception {
		final ImgDealActivity a = start(ImgDealActivity.class, new Intent().putExtra("path", picture()));
		final LinearLayout thumbs = (LinearLayout) a.findViewById(R.id.ll_imgs);
		// The thumbnails are built in the background, so the test waits until all 13 filter
		// entries are present.
		waitFor(() -> thumbs.getChildCount() == 13);
		assertEquals("下一步", text(a, R.id.title_right));
		assertEquals("黑白", ((TextView) thumbs.getChildAt(2).findViewById(R.id.textview)).getText().toString());
		Bitmap original = shownBitmap(thumbs.getChildAt(0));
		Bitmap grey = shownBitmap(thumbs.getChildAt(2));
		// Thumbnail 2 is the monochrome filter, so one of its pixels differs from the same pixel
		// in the unfiltered thumbnail 0.
		assertNotEquals(original.getPixel(10, 10), grey.getPixel(10, 10));
		// Selecting a filter shows its mask and hides the mask on the first entry.
		thumbs.getChildAt(2).performClick();
		assertTrue(shown(thumbs.getChildAt(2).findViewById(R.id.mask)));
		assertTrue(!shown(thumbs.getChildAt(0).findViewById(R.id.mask)));
		tap(a, R.id.title_right);
		Intent post = next(a);
		assertEquals(TalkPostActivity.class.getName(), post.getComponent().getClassName());
		// The cropped result is written to a non-empty file and handed to the post screen by path.
		assertTrue(new File(post.getStringExtra("path")).length() > 0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void j39APhotoTakenSidewaysIsShownAndFilteredUpright() throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(f)) {
			// The source is 60x30 landscape and tagged as rotated 90°, so the shown thumbnails,
			// original and filtered, must come out taller than wide.
			Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ExifInterface exif = new ExifInterface(f.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		final ImgDealActivity a = start(ImgDealActivity.class, new Intent().putExtra("path", f.getPath()));
		final LinearLayout thumbs = (LinearLayout) a.findViewById(R.id.ll_imgs);
		waitFor(() -> thumbs.getChildCount() == 13);
		for (int i : new int[] { 0, 2 }) {
			Bitmap shown = shownBitmap(thumbs.getChildAt(i));
			assertTrue(shown.getHeight() > shown.getWidth());
		}
	}

	/** Fills in a card on the post screen and records a second of voice. */
	private static TalkPostActivity compose(TalkPostActivity a) throws Exception {
		((EditText) a.findViewById(R.id.title)).setText("中秋快乐");
		((EditText) a.findViewById(R.id.content)).setText("月圆人团圆");
		// Recording toggles on the record button. The first wait ends once the label counts at
		// least one second, and the second once the label offers playback.
		final TextView label = (TextView) a.findViewById(R.id.textview);
		tap(a, R.id.record);
		waitFor(() -> label.getText().toString().startsWith("正在录音1"));
		tap(a, R.id.record);
		waitFor(() -> label.getText().toString().startsWith("点击播放"));
		return a;
	}

	@Test
	public void j40j42PostedCardWithRecordingIsSharedAndShowsInMyCards() throws Exception {
		login("13800000000");
		final TalkPostActivity a = compose(Robolectric.buildActivity(TalkPostActivity.class,
				new Intent().putExtra("path", picture())).setup().get());
		// The share intent is captured in a one-slot array because the lambda can only assign
		// through an effectively final reference.
		tap(a, R.id.title_right);
		final Intent[] share = new Intent[1];
		waitFor(() -> (share[0] = next(a)) != null);
		assertEquals(ShareActivity.class.getName(), share[0].getComponent().getClassName());
		// Sharing opens with type 4 and the card's title.
		assertEquals(4, share[0].getIntExtra("type", 0));
		assertEquals("中秋快乐", share[0].getStringExtra("title"));

		MyCardsActivity cards = start(MyCardsActivity.class);
		final GridView grid = (GridView) cards.findViewById(R.id.gridview);
		waitFor(() -> grid.getAdapter() != null);
		// The card just posted heads the grid on my cards.
		View first = grid.getAdapter().getView(0, null, grid);
		assertEquals("中秋快乐", ((TextView) first.findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void j42MyCardsLoadTheNextPageAgainAfterAFailedLoadMore() throws Exception {
		login("13800000000");
		List<stubserver.Store.Card> added = new ArrayList<stubserver.Store.Card>();
		// Twenty more cards for user "1", ids 300–319, make the list long enough to need another
		// page. The finally block removes them even if an assertion fails.
		for (int i = 0; i < 20; i++) {
			stubserver.Store.Card c = new stubserver.Store.Card();
			c.user_id = "1";
			c.id = String.valueOf(300 + i);
			c.title = "贺卡" + i;
			c.mobile_image = c.imagecode = "img/card1.png";
			c.create_time = "2025-05-01 10:00:00";
			added.add(c);
		}
		server.state.cards.addAll(added);
		try {
			// The expected total is every card in the store owned by user "1", counted after the
			// additions.
			int mine = 0;
			for (stubserver.Store.Card c : server.state.cards) {
				mine += "1".equals(c.user_id) ? 1 : 0;
			}
			MyCardsActivity cards = start(MyCardsActivity.class);
			assertEquals(mine, loadMoreAfterAFailedOne((GridView) cards.findViewById(R.id.gridview),
					cards.findViewById(R.id.refreshLoadmoreLayout)));
		} finally {
			server.state.cards.removeAll(added);
		}
	}

	@Test
	public void leavingThePostScreenWhilePublishingDoesNotCrash() throws Exception {
		login("13800000000");
		ActivityController<TalkPostActivity> c = Robolectric.buildActivity(TalkPostActivity.class,
				new Intent().putExtra("path", picture())).setup();
		// Publishing starts and the screen is torn down at once; the test passes if nothing
		// throws.
		compose(c.get()).findViewById(R.id.title_right).performClick();
		idle();
		c.pause().stop().destroy();
	}

	@Test
	public void j40AfterDeletingARecordingPlayPlaysTheNewOne() throws Exception {
		final List<DataSource> played = new ArrayList<DataSource>();
		// Each played source is recorded and reported as 1000 ms long, so playback ends by itself.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			played.add(ds);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		final TalkPostActivity a = compose(Robolectric.buildActivity(TalkPostActivity.class,
				new Intent().putExtra("path", picture())).setup().get());
		// The first recording plays and two seconds pass it. It is then deleted, a new one is
		// recorded and played, and the two sources must differ.
		tap(a, R.id.record);
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		tap(a, R.id.fl_delete);
		compose(a);
		tap(a, R.id.record);
		assertEquals(2, played.size());
		assertNotEquals(played.get(0), played.get(1));
	}

	@Test
	public void j41SharePanelBlursTheShotOffersFivePlatformsAndSendsTheRedBag() throws Exception {
		login("13800000000");
		// The share panel blurs this static bitmap as its background, so it is set before the
		// screen starts.
		JrsApplication.bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		JrsApplication.bitmap.eraseColor(0xff00ff00);
		Intent intent = new Intent().putExtra("type", 5).putExtra("title", "红包").putExtra("text", "送你红包")
				.putExtra("imageurl", "x").putExtra("shareurl", "y").putExtra("order_id", "5");
		final ShareActivity a = start(ShareActivity.class, intent);
		final ImageView bg = (ImageView) a.findViewById(R.id.imageview);
		waitFor(() -> bg.getDrawable() instanceof BitmapDrawable);
		GridView grid = (GridView) a.findViewById(R.id.gridview);
		// Five platforms are offered, and index 4 is Weibo.
		assertEquals(5, grid.getAdapter().getCount());
		View sina = grid.getAdapter().getView(4, null, grid);
		assertEquals("新浪微博", ((TextView) sina.findViewById(R.id.textview)).getText().toString());
		sina.performClick();
		settle();
		// Sharing the red bag marks order 5 on the server with is_redbad "1".
		assertEquals("1", server.state.orders.stream().filter(o -> o.id.equals("5")).findFirst().get().is_redbad);
		tap(a, R.id.close);
		// Advancing 400 ms lets the close delay pass before isFinishing is checked.
		ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertTrue(a.isFinishing());
	}

	@Test
	public void j42MyCardsOpensACardAndDeletesOne() throws Exception {
		login("13800000000");
		MyCardsActivity a = start(MyCardsActivity.class);
		final GridView grid = (GridView) a.findViewById(R.id.gridview);
		waitFor(() -> grid.getAdapter() != null);
		int count = grid.getAdapter().getCount();
		int stored = server.state.cards.size();
		View row = grid.getAdapter().getView(0, null, grid);
		String title = ((TextView) row.findViewById(R.id.name)).getText().toString();
		row.performClick();
		Intent open = next(a);
		assertEquals(CardsDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(title, ((MyCard) open.getSerializableExtra("card")).getTitle());
		row.findViewById(R.id.fl_delete).performClick();
		// Clicking the dialog's content view confirms the deletion. The grid and the server store
		// each lose one card.
		ShadowDialog.getLatestDialog().findViewById(R.id.content).performClick();
		settle();
		assertEquals(count - 1, grid.getAdapter().getCount());
		assertEquals(stored - 1, server.state.cards.size());
	}

	@Test
	public void j43CardDetailShowsTheCardEnlargesItsPictureAndPlaysItsAudio() throws Exception {
		String token = login("13800000000").getToken();
		java.util.Map<String, String> p = new java.util.HashMap<String, String>();
		p.put("token", token);
		p.put("page", "1");
		MyCard[] list = new Gson().fromJson(infor("story/list", p), MyCard[].class);
		// The last card of the first page is used, with whatever title, address and duration it
		// has.
		MyCard card = list[list.length - 1];
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		final CardsDetailActivity a = start(CardsDetailActivity.class, new Intent().putExtra("card", card));
		assertEquals(card.getTitle(), ((EditText) a.findViewById(R.id.title)).getText().toString());
		assertEquals(card.getAddress(), ((TextView) a.findViewById(R.id.address)).getText().toString());
		tap(a, R.id.imageview);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		final TextView label = (TextView) a.findViewById(R.id.textview);
		// Before playback the label shows the duration followed by two apostrophes.
		assertEquals(card.getDuration() + "''", label.getText().toString());
		tap(a, R.id.record);
		waitFor(() -> label.getText().toString().startsWith("正在播放"));
		// The reported media lasts 1000 ms, so after two seconds the label returns to the play
		// prompt.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals("点击播放", label.getText().toString());
	}

	@Test
	public void j44FavouritesOpenAGiftAndRemoveOne() throws Exception {
		login("13800000000");
		// Ids 2 to 25, without 6 and 11, add 22 favourites. The expected 25 counts these along
		// with those already in the store for user "1".
		for (int id = 2; id <= 25; id++) {
			if (id == 6 || id == 11)
				continue;
			stubserver.Store.Fav f = new stubserver.Store.Fav();
			f.user_id = "1";
			f.goods_id = String.valueOf(id);
			f.time = "2025-01-01 00:00:00";
			server.state.favs.add(f);
		}
		MyloveActivity a = start(MyloveActivity.class);
		final GridView grid = (GridView) a.findViewById(R.id.gridview);
		waitFor(() -> grid.getAdapter() != null);
		int count = grid.getAdapter().getCount();
		assertEquals(25, count);
		int favs = server.state.favs.size();
		View row = grid.getAdapter().getView(0, null, grid);
		row.performClick();
		Intent open = next(a);
		assertEquals(ProductDetailActivity.class.getName(), open.getComponent().getClassName());
		String id = open.getStringExtra("id");
		row.findViewById(R.id.fl_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.content).performClick();
		settle();
		assertEquals(count - 1, grid.getAdapter().getCount());
		assertEquals(favs - 1, server.state.favs.size());
		// No favourite of user "1" for the removed gift's id is left on the server.
		for (stubserver.Store.Fav f : server.state.favs) {
			assertTrue(!(f.user_id.equals("1") && f.goods_id.equals(id)));
		}
	}
}
