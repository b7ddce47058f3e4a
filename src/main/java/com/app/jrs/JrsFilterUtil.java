/*
 * Runs a picture filter over a copy of the bitmap's ARGB pixels. filter picks the steps by type
 * constant, composes ColorMatrix steps with postConcat, and apply multiplies each pixel through
 * the result. vignette, glow and sharpen are pixel passes that either follow the matrix or replace
 * it.
 */
package com.app.jrs;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * The picture filters of the card editor. Colour filters are ColorMatrix transforms applied to
 * the pixels; LOMO adds a vignette, 梦幻 a soft glow and 锐化 is a 3x3 convolution.
 */
public class JrsFilterUtil {

	public static final int FILTERLOMO = 1;
	public static final int FILTERBLACKWHITE = 2;
	public static final int FILTEROLD = 3;
	public static final int FILTERGETE = 4;
	public static final int FILTERDANYA = 5;
	public static final int FILTERJIUHONG = 6;
	public static final int FILTERQINGNING = 7;
	public static final int FILTERLANGMAN = 8;
	public static final int FILTERLANDIAO = 9;
	public static final int FILTERMENGHUAN = 10;
	public static final int FILTERYESE = 11;
	public static final int FILTERRUIHUA = 12;

	/**
	 * Works on a pixel array and always returns a new ARGB_8888 bitmap; a type that matches no
	 * case returns an unchanged copy.
	 */
	static Bitmap filter(Bitmap src, int type) {
		int w = src.getWidth();
		int h = src.getHeight();
		int[] pix = new int[w * h];
		src.getPixels(pix, 0, w, 0, 0, w, h);
		ColorMatrix cm;
		switch (type) {
		case FILTERLOMO:
			cm = saturation(1.4f);
			// postConcat applies contrast after saturation, so the steps run in the order they are
			// written.
			cm.postConcat(contrast(1.2f));
			apply(pix, cm);
			vignette(pix, w, h, 0.7f);
			break;
		case FILTERBLACKWHITE:
			apply(pix, saturation(0f));
			break;
		case FILTEROLD:
			apply(pix, new ColorMatrix(new float[] { 0.393f, 0.769f, 0.189f, 0, 0,
					0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0,
					0, 0, 0, 1, 0 }));
			break;
		case FILTERGETE:
			cm = saturation(0.3f);
			cm.postConcat(contrast(1.5f));
			cm.postConcat(channels(0.85f, 0.85f, 0.9f, -20, -20, -15));
			apply(pix, cm);
			break;
		case FILTERDANYA:
			cm = saturation(0.6f);
			cm.postConcat(contrast(0.85f));
			cm.postConcat(channels(1, 1, 1, 30, 30, 30));
			apply(pix, cm);
			break;
		case FILTERJIUHONG:
			apply(pix, channels(1.2f, 0.8f, 0.85f, 20, 0, 0));
			break;
		case FILTERQINGNING:
			apply(pix, channels(0.9f, 1.05f, 1.15f, 10, 15, 20));
			break;
		case FILTERLANGMAN:
			apply(pix, channels(1.15f, 0.95f, 1.05f, 20, 5, 15));
			break;
		case FILTERLANDIAO:
			apply(pix, channels(0.7f, 0.85f, 1.3f, 0, 0, 20));
			break;
		case FILTERMENGHUAN:
			cm = saturation(0.8f);
			cm.postConcat(channels(1, 1, 1, 25, 25, 25));
			apply(pix, cm);
			glow(pix, w, h);
			break;
		case FILTERYESE:
			cm = contrast(1.2f);
			cm.postConcat(channels(0.5f, 0.6f, 0.85f, -10, -10, 0));
			apply(pix, cm);
			break;
		case FILTERRUIHUA:
			pix = sharpen(pix, w, h);
			break;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	private static ColorMatrix saturation(float s) {
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(s);
		return cm;
	}

	private static ColorMatrix contrast(float c) {
		// The offset keeps mid-grey fixed. For c = 1.2, o = -25.6, so 128 * 1.2 - 25.6 = 128,
		// while 200 goes to 214.4.
		float o = 128 * (1 - c);
		return channels(c, c, c, o, o, o);
	}

	/**
	 * Row-major 4x5 matrix. Each colour row scales only its own channel and adds an offset in
	 * 0-255 units, and alpha passes through unchanged.
	 */
	private static ColorMatrix channels(float r, float g, float b, float ro, float go, float bo) {
		return new ColorMatrix(new float[] { r, 0, 0, 0, ro, 0, g, 0, 0, go, 0, 0, b, 0, bo,
				0, 0, 0, 1, 0 });
	}

	/**
	 * Row i of the 4x5 array gives output channel i from R, G, B, A and a constant. Each result is
	 * clamped to 0-255 and truncated.
	 */
	private static void apply(int[] pix, ColorMatrix cm) {
		float[] m = cm.getArray();
		for (int i = 0; i < pix.length; i++) {
			int c = pix[i];
			int a = c >>> 24, r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
			int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
			int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
			int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
			int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
			pix[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
		}
	}

	// darkens towards the corners by up to the given strength
	private static void vignette(int[] pix, int w, int h, float strength) {
		float cx = w / 2f, cy = h / 2f;
		float max = cx * cx + cy * cy;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// d is the squared distance, normalised to 1 at the corners, so f is 1 at the
				// centre and 1 - strength at the corners. On a square, an edge midpoint has d =
				// 0.5, so for LOMO f = 1 - 0.7 * 0.25 = 0.825.
				float d = ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
				float f = 1 - strength * d * d;
				int i = y * w + x;
				int c = pix[i];
				pix[i] = (c & 0xff000000) | (clamp(((c >> 16) & 0xff) * f) << 16)
						| (clamp(((c >> 8) & 0xff) * f) << 8) | clamp((c & 0xff) * f);
			}
		}
	}

	// screens a blurred copy over the picture
	private static void glow(int[] pix, int w, int h) {
		// The blur is taken from a copy so that the screen blend below can read unblurred and
		// blurred values side by side.
		int[] blur = pix.clone();
		// The radius scales with the smaller side, with a floor of 1; for example 720 / 60 = 12.
		Blur.boxBlur(blur, w, h, Math.max(1, Math.min(w, h) / 60));
		for (int i = 0; i < pix.length; i++) {
			int c = pix[i], d = blur[i];
			pix[i] = (c & 0xff000000) | (screen((c >> 16) & 0xff, (d >> 16) & 0xff) << 16)
					| (screen((c >> 8) & 0xff, (d >> 8) & 0xff) << 8) | screen(c & 0xff, d & 0xff);
		}
	}

	private static int screen(int a, int b) {
		// Takes 60% of the original plus 40% of the screen blend. For a = b = 128 this gives 76.8
		// + 0.4 * 191.75 = 153.5, which is truncated to 153.
		return (int) (0.6f * a + 0.4f * (255 - (255 - a) * (255 - b) / 255f));
	}

	private static int[] sharpen(int[] pix, int w, int h) {
		// The kernel weights sum to 1, so flat areas keep their colour and only edges are
		// strengthened.
		int[] kernel = { 0, -1, 0, -1, 5, -1, 0, -1, 0 };
		// Output goes to a separate array because each pixel's sum must read its neighbours'
		// unsharpened values.
		int[] out = new int[pix.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int r = 0, g = 0, b = 0, k = 0;
				for (int dy = -1; dy <= 1; dy++) {
					// Edge pixels reuse the nearest row and column instead of reading outside the
					// image.
					int yy = Math.min(h - 1, Math.max(0, y + dy));
					for (int dx = -1; dx <= 1; dx++) {
						int xx = Math.min(w - 1, Math.max(0, x + dx));
						int c = pix[yy * w + xx];
						r += kernel[k] * ((c >> 16) & 0xff);
						g += kernel[k] * ((c >> 8) & 0xff);
						b += kernel[k] * (c & 0xff);
						k++;
					}
				}
				out[y * w + x] = (pix[y * w + x] & 0xff000000) | (clamp(r) << 16)
						| (clamp(g) << 8) | clamp(b);
			}
		}
		return out;
	}

	private static int clamp(float v) {
		return v < 0 ? 0 : (v > 255 ? 255 : (int) v);
	}
}
