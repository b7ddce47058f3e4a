/*
 * Lets the user pick a colour filter for a picture and crop it. The picture from the intent is
 * first compressed on a background task. It is then decoded, turned upright from its EXIF
 * orientation and shown in the crop view, and one filtered copy per entry of types fills a strip
 * of items. Tapping an item shows that copy for cropping; the right title button saves the crop as
 * a JPEG and either broadcasts its path or opens TalkPostActivity with it.
 */
package com.app.jrs.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsConfig;
import com.app.jrs.JrsFilterUtil;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.views.ClipImageLayout;
import com.renleren.ourandroidutils.OurActivtiyManager;
import com.renleren.ourandroidutils.file.OurFileUtil;
import com.renleren.ourandroidutils.file.OurImageUtil;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint({ "ViewTag", "InflateParams" })
public class ImgDealActivity extends BaseActivity {
	@Bind(R.id.clipImageLayout)
	ClipImageLayout clipImageLayout;
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.ll_imgs)
	LinearLayout ll_imgs;
	@Bind(R.id.title_right)
	TextView title_right;
	// An entry's position is also its index in bitmaps and its place in the strip, and entry 0 is
	// the unfiltered picture that starts selected.
	private String[] types = new String[] { "原图", "LOMO", "黑白", "复古", "哥特", "淡雅",
			"酒红", "清宁", "浪漫", "蓝调", "梦幻", "夜色", "锐化" };
	// The decoded, upright picture that every filter starts from; bitmaps[0] holds this same
	// object.
	private Bitmap bitmap;
	// Starts as the intent's picture path and is replaced by the compressed copy's path once
	// CompressPicTask succeeds.
	private String path;
	private Bitmap[] bitmaps;
	// True when the intent's isadd extra was set; it picks between broadcasting the result and
	// opening TalkPostActivity.
	private boolean isadd;
	private String name;

	@OnClick({ R.id.title_left, R.id.title_right })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.title_left:
			finish();
			break;
		// Crops whichever filtered copy the crop view shows and writes it under JRSDIR/temp. The
		// millisecond prefix gives repeated saves distinct names, and the full path is passed on.
		case R.id.title_right:
			showProgressDialog("正在保存");
			Bitmap bitmap = clipImageLayout.clip();
			name = System.currentTimeMillis() + "clip_temp.jpg";
			String path = JrsConfig.JRSDIR + "/temp";
			boolean saved = saveBitmap(bitmap, path, name);
			cancelProgressDialog();
			if (!saved) {
				showTextDialog("图片处理失败");
				break;
			}
			// The path goes out by broadcast with action com.jrs.cardimg, the image-selection
			// screen is closed if still open, and this screen closes too. Otherwise this screen
			// stays beneath TalkPostActivity.
			if (isadd) {
				Intent intent = new Intent("com.jrs.cardimg");
				intent.putExtra("path", path + "/" + name);
				sendBroadcast(intent);
				Activity mActivity = OurActivtiyManager
						.getActivityByClassName(ImgsSelectActivity.class);
				if (mActivity != null) {
					mActivity.finish();
				}
				finish();
			} else {
				Intent intent = new Intent(this, TalkPostActivity.class);
				intent.putExtra("path", path + "/" + name);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_imgdeal);
		super.onCreate(savedInstanceState);
		// Sized from types so every filter index has a slot; dealImgs fills it and onDestroy walks
		// it.
		bitmaps = new Bitmap[types.length];
		compressPicture();

	}

	private void compressPicture() {
		// The task runs off the main thread and reports back in onPostExecute.
		new CompressPicTask().execute(path);
	}

	/**
	 * 处理图片
	 */
	private void dealImgs() {
		// Each case writes the slot matching the name's position in types, so case order does not
		// matter: "复古" sits at index 3 though its case follows "哥特". A name missing from the
		// switch would leave its slot null and its thumbnail empty.
		for (String type : types) {
			switch (type) {
			case "原图":
				bitmaps[0] = bitmap;
				break;
			case "LOMO":
				bitmaps[1] = JrsUtil
						.getFilterBitmap(bitmap, JrsFilterUtil.FILTERLOMO);
				break;
			case "黑白":
				bitmaps[2] = JrsUtil.getFilterBitmap(bitmap,
						JrsFilterUtil.FILTERBLACKWHITE);
				break;
			case "哥特":
				bitmaps[4] = JrsUtil.getFilterBitmap(bitmap,
						JrsFilterUtil.FILTERGETE);
				break;
			case "淡雅":
				bitmaps[5] = JrsUtil.getFilterBitmap(bitmap,
						JrsFilterUtil.FILTERDANYA);
				break;
			case "复古":
				bitmaps[3] = JrsUtil.getFilterBitmap(bitmap,
						JrsFilterUtil.FILTEROLD);
				break;
			case "酒红":
				bitmaps[6] = JrsUtil.getFilterBitmap(bitmap,
						JrsFilterUtil.FILTERJIUHONG);
				break;
			case "清宁":
				bitmaps[7] = JrsUtil.getFilterBitmap(bitmap,
						JrsFilterUtil.FILTERQINGNING);
				break;
			case "浪漫":
				bitmaps[8] = JrsUtil.getFilterBitmap(bitmap,
						JrsFilterUtil.FILTERLANGMAN);
				break;
			case "蓝调":
				bitmaps[9] = JrsUtil.getFilterBitmap(bitmap,
						JrsFilterUtil.FILTERLANDIAO);
				break;
			case "梦幻":
				bitmaps[10] = JrsUtil.getFilterBitmap(bitmap,
						JrsFilterUtil.FILTERMENGHUAN);
				break;
			case "夜色":
				bitmaps[11] = JrsUtil.getFilterBitmap(bitmap,
						JrsFilterUtil.FILTERYESE);
				break;
			case "锐化":
				bitmaps[12] = JrsUtil.getFilterBitmap(bitmap,
						JrsFilterUtil.FILTERRUIHUA);
				break;
			}
		}
		// Runs only after every slot is filled, so each strip item gets its finished bitmap.
		initTypes();
	}

	private void initTypes() {
		// Cleared first so the strip holds exactly types.length children, which the click handler
		// relies on when it walks indices 0 to types.length - 1.
		ll_imgs.removeAllViews();
		for (int i = 0; i < types.length; i++) {
			View view = getLayoutInflater()
					.inflate(R.layout.item_imgdeal, null);
			TypeViewHolder holder = new TypeViewHolder(view);
			// Each item carries its holder under TAG_VIEWHOLDER and its position in the plain tag;
			// the two tags do not collide.
			view.setTag(R.id.TAG_VIEWHOLDER, holder);
			if (i == 0) {
				holder.mask.setVisibility(View.VISIBLE);
			} else {
				holder.mask.setVisibility(View.GONE);
			}
			holder.textview.setText(types[i]);
			holder.imageview.setImageBitmap(bitmaps[i]);
			view.setTag(i);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Selection is exclusive: the tapped item shows its mask and its bitmap goes
					// into the crop view, while every other mask is hidden. Tapping item 2 shows
					// the black-and-white copy.
					int position = (Integer) v.getTag();
					for (int j = 0; j < types.length; j++) {
						TypeViewHolder holder = (TypeViewHolder) ll_imgs
								.getChildAt(j).getTag(R.id.TAG_VIEWHOLDER);
						if (j == position) {
							holder.mask.setVisibility(View.VISIBLE);
							clipImageLayout.setImageBitmap(bitmaps[position]);
						} else {
							holder.mask.setVisibility(View.GONE);
						}
					}
				}
			});
			ll_imgs.addView(view);
		}

	}

	// path already points at the compressed copy here, so the pixels come from that file; the
	// copy keeps no EXIF, so the rotation is read from the picture handed in. A failed decode
	// closes the screen. The field is rotated, so the filters start from the shown orientation.
	private void initPage() {
		int degreee = readBitmapDegree(getIntent().getStringExtra("path"));
		bitmap = createBitmap(path);
		System.out.println(path);
		if (bitmap != null) {
			if (degreee == 0) {
				clipImageLayout.setImageBitmap(bitmap);
			} else {

				// For example, a 90-degree turn makes a 4000x3000 picture 3000x4000.
				bitmap = rotateBitmap(degreee, bitmap);
				clipImageLayout.setImageBitmap(bitmap);
			}
		} else {
			finish();
		}
	}

	private class CompressPicTask extends AsyncTask<String, Void, Integer> {
		String compressPath;

		@Override
		protected Integer doInBackground(String... params) {
			// 0 means the compressed copy was written and 1 means an IOException; onPostExecute
			// switches on these two values.
			int state = 0;
			try {

				String path = params[0];

				int quality = 100;
				int maxSize = 3000;
				String savedir = OurFileUtil.getTempFileDir(ImgDealActivity.this);
				// Passes maxSize 3000, width JrsConfig.IMAGE_WIDTH and full quality; the copy goes
				// into the app's temp directory and its path is kept for onPostExecute.
				compressPath = OurImageUtil.compressPictureWithSaveDir(path,
						maxSize, JrsConfig.IMAGE_WIDTH, quality, savedir,
						ImgDealActivity.this);
			} catch (IOException e) {
				state = 1;
			}
			return state;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog("正在准备图片");
		}

		@Override
		protected void onPostExecute(Integer result) {
			cancelProgressDialog();
			switch (result) {
			case 0:
				// initPage must set bitmap before dealImgs builds the filtered copies from it.
				path = compressPath;
				initPage();
				dealImgs();
				break;
			case 1:
				showTextDialog("图片处理失败");
				break;
			}
		}
	}

	// Makes the directory if needed and replaces any file of the same name. Answers false when the
	// file could not be written.
	private boolean saveBitmap(Bitmap bitmap, String path, String name) {
		File dirfile = new File(path);
		if (!dirfile.exists()) {
			dirfile.mkdirs();
		}
		File f = new File(path + "/" + name);
		if (f.exists()) {
			f.delete();
		}
		FileOutputStream fos = null;
		try {
			f.createNewFile();
			fos = new FileOutputStream(f);
			boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			return written;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// Decodes at full size (inSampleSize 1). Returns null for a null path, an unreadable file or
	// data BitmapFactory cannot decode.
	private Bitmap createBitmap(String path) {
		Bitmap bitmap = null;
		if (path == null) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		int inSampleSize = 1; // 按原图尺寸解码
		opts.inSampleSize = inSampleSize;
		opts.inJustDecodeBounds = false;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		opts.inDither = false;
		opts.inPurgeable = true;
		FileInputStream is = null;
		try {
			is = new FileInputStream(path);
			bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(), null, opts);
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	// Maps the EXIF orientation tag to degrees: ROTATE_90 gives 90, ROTATE_180 gives 180 and
	// ROTATE_270 gives 270. Normal, flipped or missing values and read errors all give 0.
	private int readBitmapDegree(String path) {
		// 读取图片属性：旋转的角度
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);

			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;

			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;

			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return degree;
	}

	// Returns a bitmap turned by angle degrees, with createBitmap sizing the result to the rotated
	// bounds.
	private Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, false);
		return bitmap;
	}

	@Override
	public void getExtras() {
		// path is what compressPicture hands to the task; initPage reads the same extra again for
		// its EXIF data.
		path = getIntent().getStringExtra("path");
		isadd = getIntent().getBooleanExtra("isadd", false);
	}

	@Override
	protected void onDestroy() {
		// Recycles every built copy; slot 0 is the same object as bitmap, so the base picture is
		// released too.
		for (Bitmap bitmap : bitmaps) {
			if (bitmap != null) {
				bitmap.recycle();
			}
			System.gc();
		}
		super.onDestroy();
	}

	@Override
	public void setListeners() {
		// In add mode the right button reads "确定" instead of its layout text.
		if (isadd) {
			title_right.setText("确定");
		}
		title_right.setTypeface(JrsUtil.getTypeFace());
	}

	// Holds one strip item's views; the tags set in initTypes let the click handler reach it from
	// the item view.
	class TypeViewHolder extends OurViewHolder {
		@Bind(R.id.mask)
		View mask;
		@Bind(R.id.imageview)
		ImageView imageview;
		@Bind(R.id.textview)
		TextView textview;

		public TypeViewHolder(View view) {
			super(view);
			// textview must already be bound when the superclass constructor returns, since it is
			// used at once.
			textview.setTypeface(JrsUtil.getTypeFace());
		}

	}

}
