package com.app.jrs;

import android.content.Context;
import android.graphics.Bitmap;

public class Blur {

	/**
	 * Returns a blurred copy: two box passes of half the radius each way, which gives the
	 * triangle weights of a stack blur.
	 */
	public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
		int w = sentBitmap.getWidth();
		int h = sentBitmap.getHeight();
		int[] pix = new int[w * h];
		sentBitmap.getPixels(pix, 0, w, 0, 0, w, h);
		int r = Math.max(1, radius / 2);
		boxBlur(pix, w, h, r);
		boxBlur(pix, w, h, r);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	// One horizontal and one vertical running-sum box pass over ARGB pixels, in place.
	static void boxBlur(int[] pix, int w, int h, int r) {
		int[] tmp = new int[Math.max(w, h)];
		for (int y = 0; y < h; y++) {
			blurLine(pix, y * w, 1, w, r, tmp);
		}
		for (int x = 0; x < w; x++) {
			blurLine(pix, x, w, h, r, tmp);
		}
	}

	private static void blurLine(int[] pix, int start, int step, int len, int r, int[] tmp) {
		int sa = 0, sr = 0, sg = 0, sb = 0;
		int div = 2 * r + 1;
		for (int i = -r; i <= r; i++) {
			int c = pix[start + clamp(i, len) * step];
			sa += c >>> 24;
			sr += (c >> 16) & 0xff;
			sg += (c >> 8) & 0xff;
			sb += c & 0xff;
		}
		for (int i = 0; i < len; i++) {
			tmp[i] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
			int out = pix[start + clamp(i - r, len) * step];
			int in = pix[start + clamp(i + r + 1, len) * step];
			sa += (in >>> 24) - (out >>> 24);
			sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
			sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
			sb += (in & 0xff) - (out & 0xff);
		}
		for (int i = 0; i < len; i++) {
			pix[start + i * step] = tmp[i];
		}
	}

	private static int clamp(int i, int len) {
		return i < 0 ? 0 : (i >= len ? len - 1 : i);
	}
}
