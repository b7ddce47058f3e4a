/*
 * Shrinks a picture file to a maximum width and a target JPEG size, and writes the result as a new
 * file.
 */
package com.renleren.ourandroidutils.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩工具
 */
public class OurImageUtil {

	/**
	 * 把图片缩放到不超过width的宽度，压缩为不超过maxSize KB的JPEG，存入saveDir
	 * 
	 * @return 压缩后的文件路径
	 */
	public static String compressPictureWithSaveDir(String srcPath, int maxSize, int width, int quality,
			String saveDir, Context context) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("not an image: " + srcPath);
		}
		int sample = 1;
		// Doubles the sample while one more halving keeps the width at least the target. For 4000
		// wide and width 720, 2000 and 1000 pass and 500 does not, so sample is 4 and the decode
		// is about 1000 wide. A width of 0 or less skips all scaling.
		while (width > 0 && options.outWidth / (sample * 2) >= width) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			throw new IOException("cannot decode: " + srcPath);
		}
		if (width > 0 && bitmap.getWidth() > width) {
			// Keeps the aspect ratio: 1000x750 scaled to width 720 gives a height of 540.
			int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
			// createScaledBitmap may return the same bitmap, which must then not be recycled.
			if (scaled != bitmap) {
				bitmap.recycle();
				bitmap = scaled;
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Lowers quality by 10 until the JPEG fits maxSize KB or quality reaches 10 or less, so
		// the output can still exceed maxSize.
		while (out.size() > maxSize * 1024 && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		bitmap.recycle();

		File dir = new File(saveDir);
		dir.mkdirs();
		String name = new File(srcPath).getName();
		// photo.png becomes photo_<millis>.jpg; a name whose only dot is its first character is
		// kept whole.
		if (name.lastIndexOf('.') > 0) {
			name = name.substring(0, name.lastIndexOf('.'));
		}
		File file = new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream fos = new FileOutputStream(file);
		try {
			out.writeTo(fos);
		} finally {
			fos.close();
		}
		return file.getAbsolutePath();
	}
}
