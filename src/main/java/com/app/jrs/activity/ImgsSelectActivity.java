/*
 * Lets the user pick photos stored on the device. A worker thread queries the media store for JPEG
 * and PNG images, groups them by parent folder, and picks the folder with the most matching files
 * to show first in a grid. Tapping the title opens a popup list of folders, and choosing one
 * relists the grid from that folder. With type 0 a single selection is forwarded to
 * ImgDealActivity; with type 1 up to limitcount selections go back to the caller as full paths in
 * the "imgs" extra, and camera shots follow the same two modes.
 */
package com.app.jrs.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.album.ImageFloder;
import com.app.jrs.model.ImgSearch;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renleren.ourandroidutils.file.OurBaseFileUtil;
import com.renleren.ourandroidutils.file.OurToast;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@SuppressLint({ "ViewTag", "InflateParams", "HandlerLeak" })
public class ImgsSelectActivity extends BaseActivity {

	@Bind(R.id.fl_camera)
	FrameLayout fl_camera;
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.gridview)
	GridView gridview;
	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.title_right)
	TextView title_right;

	PopupWindow dirPop;
	DirsViewHolder dirsHolder;

	// Read from the "type" extra: 0 forwards one image to ImgDealActivity, 1 returns a list as the
	// activity result; for any other value title_right and camera results do nothing.
	private int type;
	private int limitcount;// 最多选择的图片张数
	// Passed on to ImgDealActivity only from the title_right path, not from camera results.
	private boolean isadd;

	// Request code for startCapture; camera() uses 1 instead, and onActivityResult tells the two
	// flows apart by these codes.
	private final int CAMERA_WITH_DATA = 2;

	@OnClick({ R.id.title_left, R.id.title_text, R.id.title_right,
			R.id.fl_camera })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.title_left: {
			finish();
		}
			break;
		case R.id.title_text: {
			// totalCount stays 0 when the scan found no matching files, and then the folder popup
			// is never opened.
			if (totalCount != 0)
				showDirsPop();
		}
			break;
		case R.id.title_right: {
			switch (type) {
			case 0: {
				ImgSearch is = getSelectImg();
				if (is == null) {
					showTextDialog("请选择图片");
					return;
				}
				Intent intent = new Intent(this, ImgDealActivity.class);
				// ImgSearch holds only a file name, so the full path is rebuilt from the folder
				// the grid currently shows.
				intent.putExtra("path", mImgDir.getAbsolutePath() + "/"
						+ is.getPath());
				intent.putExtra("isadd", isadd);
				startActivity(intent);
			}
				break;
			case 1: {
				ArrayList<String> imgs = getSelectImgs();
				if (imgs.size() == 0) {
					showTextDialog("请选择图片");
					return;
				}
				// The launching intent is reused as the result, so its original extras go back to
				// the caller along with "imgs".
				Intent it = getIntent();
				it.putExtra("imgs", imgs);
				setResult(RESULT_OK, it);
				finish();
			}
				break;
			}
		}
			break;

		case R.id.fl_camera: {
			startCapture(); // 打开相机
		}
			break;
		}
	}

	// Collects absolute paths of the selected items of the current folder in grid order; the list
	// is empty when none is selected.
	private ArrayList<String> getSelectImgs() {
		ArrayList<String> images = new ArrayList<String>();
		for (ImgSearch is : imgs) {
			if (is.isSelect()) {
				images.add(mImgDir.getAbsolutePath() + "/" + is.getPath());
			}
		}
		return images;
	}

	public static final String TMP_PATH = "clip_temp.jpg";

	// The camera app writes to clip_temp.jpg in the external storage root, and onActivityResult
	// rebuilds that same path for CAMERA_WITH_DATA, so TMP_PATH and that literal must stay equal.
	private void startCapture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						TMP_PATH)));
		startActivityForResult(intent, CAMERA_WITH_DATA);
	}

	String imagePathByCamera;

	// Builds a timestamped file in the temp directory and keeps its path in imagePathByCamera,
	// because onActivityResult reads the path for request 1 from this field rather than from the
	// returned intent, then opens ImgDealActivity whatever the type.
	public void camera() {
		String imageName = OurBaseFileUtil.getTimeStr2();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // get image
																	// by
																	// camera
		String imageDir = OurBaseFileUtil.getTempFileDir(this);
		imagePathByCamera = imageDir + imageName;

		File temp = new File(imageDir);
		if (!temp.exists())
			temp.mkdir();

		File out = new File(temp, imageName);

		Uri uri = Uri.fromFile(out);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 1);
	}

	// Returns the first selected item, or null; in mode 0 a click clears every other selection, so
	// this is the only one.
	private ImgSearch getSelectImg() {
		for (ImgSearch is : imgs) {
			if (is.isSelect())
				return is;
		}
		return null;
	}

	// The popup and its list are built once and then reused; later calls only show it again,
	// dropped below the title.
	private void showDirsPop() {
		if (dirPop == null) {
			dirPop = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			View view = getLayoutInflater().inflate(R.layout.pop_imgsdirs,
					null);

			dirsHolder = new DirsViewHolder(view);
			// If the adapter already exists, it is refreshed instead of being replaced.
			if (dirAdapter == null) {
				dirAdapter = new DirAdapter(this);
				dirsHolder.listview.setAdapter(dirAdapter);
			} else
				dirAdapter.notifyDataSetChanged();

			dirPop.setContentView(view);
			dirPop.setFocusable(true);
			// 这里必须要设置一下背景，不然setOutsideTouchable(true);没有效果
			dirPop.setBackgroundDrawable(new BitmapDrawable());
			dirPop.setOutsideTouchable(true);
		}
		dirPop.showAsDropDown(title_text);
	}

	// The grid stays empty until the worker thread's message reaches mHandler and data2View fills
	// it.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_imgssearch);
		super.onCreate(savedInstanceState);
		settypeface();
		getImages();
	}

	private void settypeface() {
		title_text.setTypeface(JrsUtil.getTypeFace());
		title_right.setTypeface(JrsUtil.getTypeFace());
	}

	// limitcount defaults to 0, and in mode 1 that makes every attempt to check a new image show
	// the limit toast.
	@Override
	public void getExtras() {
		type = getIntent().getIntExtra("type", 0);
		limitcount = getIntent().getIntExtra("limitcount", 0);
		isadd = getIntent().getBooleanExtra("isadd", false);
	}

	// Folder whose files the grid shows: first the largest folder found by the scan, later
	// whichever folder the user picks; null if the scan found nothing.
	private File mImgDir;
	// Largest matching file count seen so far, used to decide which folder becomes mImgDir.
	private int mPicsSize;
	private ImgAdapter imgAdapter;
	// Folders already handled, so each folder enters mImageFloders once even though the cursor has
	// one row per image.
	private HashSet<String> mDirPaths = new HashSet<String>();
	// Sum of matching files over every listed folder.
	int totalCount = 0;

	private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();

	private ArrayList<ImgSearch> imgs = new ArrayList<ImgSearch>();

	// Created together with the activity on the main thread, so handleMessage runs there and may
	// touch views after the worker thread ends.
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			cancelProgressDialog();
			data2View();
		}
	};

	private void getImages() {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}

		showProgressDialog("正在加载...");

		new Thread(new Runnable() {
			@Override
			public void run() {
				String firstImage = null;
				// Rows come sorted by DATE_MODIFIED in ascending order, so the cover stored for
				// each folder is its first image in that order.
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = ImgsSelectActivity.this
						.getContentResolver();
				// 只查询jpeg和png的图片
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=?", new String[] {
								"image/jpeg", "image/png" },
						MediaStore.Images.Media.DATE_MODIFIED);

				while (mCursor.moveToNext()) {
					// 获取图片的路径
					String path = mCursor.getString(mCursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
					if (firstImage == null)
						firstImage = path;

					// 获取该图片的父路径名
					File parentFile = new File(path).getParentFile();
					if (parentFile == null) {
						continue;
					}
					String dirPath = parentFile.getAbsolutePath();
					if (mDirPaths.contains(dirPath)) {
						continue;
					} else {
						mDirPaths.add(dirPath);
					}
					ImageFloder imageFloder = new ImageFloder();
					imageFloder.setDir(dirPath);
					imageFloder.setFirstImagePath(path);

					// Folder counts come from listing files by lowercase extension, not from the
					// cursor rows, so files ending in ".JPG" are not counted.
					String[] pics = parentFile.list(new FilenameFilter() {
						@Override
						public boolean accept(File dir, String filename) {
							if (filename.endsWith(".jpg")
									|| filename.endsWith(".png")
									|| filename.endsWith(".jpeg"))
								return true;
							return false;
						}
					});
					// A folder that cannot be listed is left out.
					if (pics == null) {
						continue;
					}
					int picSize = pics.length;
					totalCount += picSize;

					imageFloder.setCount(picSize);
					mImageFloders.add(imageFloder);

					// Folders of 5, 12 and then 12 files leave mImgDir on the first 12-file
					// folder, because only a strictly larger count replaces it.
					if (picSize > mPicsSize) {
						mPicsSize = picSize;
						mImgDir = parentFile;
					}
				}
				mCursor.close();

				// 扫描完成，辅助的HashSet也就可以释放内存了
				mDirPaths = null;

				// The handler ignores the message's what value; any message triggers data2View.
				mHandler.sendEmptyMessage(0x110);

			}
		}).start();

	}

	// Runs on the main thread and lists mImgDir again with the same extension filter, so the grid
	// matches the folder's current files.
	private void data2View() {
		if (mImgDir != null) {
			List<String> mImgs = Arrays
					.asList(mImgDir.list(new FilenameFilter() {
						@Override
						public boolean accept(File dir, String filename) {
							if (filename.endsWith(".jpg")
									|| filename.endsWith(".png")
									|| filename.endsWith(".jpeg"))
								return true;
							return false;
						}
					}));
			imgs.clear();
			for (String path : mImgs) {
				imgs.add(new ImgSearch(path));
			}
			refreshData();
		} else {
			Toast.makeText(getApplicationContext(), "没扫描到图片",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 刷新图片列表显示
	 */
	private void refreshData() {
		// Both adapters read imgs and mImgDir directly, so after those change a notify is enough
		// to redraw.
		if (imgAdapter == null) {
			imgAdapter = new ImgAdapter(this);
			gridview.setAdapter(imgAdapter);
		} else
			imgAdapter.notifyDataSetChanged();
	}

	private int getSelectCount() {
		int count = 0;
		for (ImgSearch is : imgs) {
			if (is.isSelect()) {
				count++;
			}
		}
		return count;
	}

	// imgs is rebuilt with new items, so selections made in the previous folder are not carried
	// over.
	public void getImgsByDir(ImageFloder floder) {
		mImgDir = new File(floder.getDir());
		List<String> mImgs = Arrays.asList(mImgDir.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				if (filename.endsWith(".jpg") || filename.endsWith(".png")
						|| filename.endsWith(".jpeg"))
					return true;
				return false;
			}
		}));
		imgs.clear();
		for (String path : mImgs) {
			imgs.add(new ImgSearch(path));
		}
		// 重置title
		title_text.setText(floder.getName().replace("/", ""));

		// 刷新view
		refreshData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed capture returns here and nothing is forwarded.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case 1: {
			Intent intent = new Intent(this, ImgDealActivity.class);
			intent.putExtra("path", imagePathByCamera);
			startActivity(intent);
		}
			break;
		case CAMERA_WITH_DATA: {
			// Must match the file that startCapture passed to the camera as EXTRA_OUTPUT.
			String path = Environment.getExternalStorageDirectory()
					+ "/clip_temp.jpg";
			startCropImageActivity(path);
		}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Sends one path on through the same two modes that title_right uses, but without the "isadd"
	// extra.
	private void startCropImageActivity(String path) {
		switch (type) {
		case 0: {
			Intent intent = new Intent(this, ImgDealActivity.class);
			intent.putExtra("path", path);
			startActivity(intent);
		}
			break;
		case 1: {
			ArrayList<String> iss = new ArrayList<String>();
			iss.add(path);
			Intent it = getIntent();
			it.putExtra("imgs", iss);
			setResult(RESULT_OK, it);
			finish();
		}
			break;
		}
	}

	private class DirAdapter extends JrsAdapter {

		public DirAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			return mImageFloders.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DirItemViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.listitem_imgdirs, null);
				holder = new DirItemViewHolder(convertView);
				// The holder uses a keyed tag because the plain tag holds the row's ImageFloder
				// for the click listener.
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else
				holder = (DirItemViewHolder) convertView
						.getTag(R.id.TAG_VIEWHOLDER);

			ImageFloder ifloder = mImageFloders.get(position);

			ImageLoader.getInstance().displayImage(
					"file://" + ifloder.getFirstImagePath(), holder.imageview);
			holder.dirname.setText(ifloder.getName());
			holder.dircount.setText(ifloder.getCount() + "张");

			convertView.setTag(ifloder);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The folder comes from the tag, not from the position, so a recycled row
					// opens the folder it is showing now.
					ImageFloder ifloder = (ImageFloder) v.getTag();
					getImgsByDir(ifloder);
					if (dirPop != null)
						dirPop.dismiss();
				}
			});

			return convertView;
		}
	}

	class DirsViewHolder extends OurViewHolder {

		@Bind(R.id.listview)
		ListView listview;

		public DirsViewHolder(View view) {
			super(view);
		}
	}

	class DirItemViewHolder extends OurViewHolder {

		@Bind(R.id.dirname)
		TextView dirname;
		@Bind(R.id.dircount)
		TextView dircount;
		@Bind(R.id.imageview)
		ImageView imageview;

		public DirItemViewHolder(View view) {
			super(view);
			dirname.setTypeface(JrsUtil.getTypeFace());
			dircount.setTypeface(JrsUtil.getTypeFace());
		}
	}

	class ImgViewHolder extends OurViewHolder {
		@Bind(R.id.checkbox)
		CheckBox checkbox;
		@Bind(R.id.imageview)
		ImageView imageview;

		public ImgViewHolder(View view) {
			super(view);
		}
	}

	// Stays null until the folder popup is opened for the first time.
	DirAdapter dirAdapter;

	private class ImgAdapter extends JrsAdapter {
		public ImgAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			return imgs.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImgViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.griditem_imgsearch, null);
				holder = new ImgViewHolder(convertView);
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else
				holder = (ImgViewHolder) convertView
						.getTag(R.id.TAG_VIEWHOLDER);

			ImgSearch img = imgs.get(position);

			// The URL is built from mImgDir at draw time, so mImgDir must be the folder that imgs
			// was listed from.
			ImageLoader.getInstance().displayImage(
					"file://" + mImgDir.getAbsolutePath() + "/" + img.getPath(),
					holder.imageview);
			holder.checkbox.setChecked(img.isSelect());

			convertView.setTag(img);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImgSearch img = (ImgSearch) v.getTag();
					switch (type) {
					case 0: {
						// Tapping the image that is already selected does nothing; tapping another
						// one clears every selection and selects only that one.
						if (img.isSelect())
							return;
						for (ImgSearch is : imgs) {// 所有的都为false
							is.setSelect(false);
						}
						img.setSelect(true);
					}
						break;
					case 1: {
						if (!img.isSelect()) {
							// With limitcount 3 and three images checked, tapping a fourth shows
							// the toast and changes nothing; tapping a checked one skips this
							// check and unchecks it.
							int selectcount = getSelectCount();
							if (selectcount >= limitcount) {
								OurToast.showShortToast(ImgsSelectActivity.this,
										"最多只能选择" + limitcount + "张");
								return;
							}
						}
						img.setSelect(!img.isSelect());
					}
						break;
					}
					// The whole grid is redrawn, so in mode 0 the other cells' checkboxes show the
					// cleared selections too.
					refreshData();
				}
			});

			return convertView;
		}

	}

}
