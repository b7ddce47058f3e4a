/*
 * Uses one Matrix that maps bitmap pixels to view coordinates for both the image shown and the
 * crop. onSizeChanged builds the square frame, fit places the bitmap so it covers the frame, pinch
 * and drag gestures post scale and translate steps onto the matrix, and keepFrameCovered pulls it
 * back after each step. clip then inverts the same matrix to find which bitmap pixels lie under
 * the frame. setImageBitmap may run before or after the first layout, because needFit defers the
 * first fit until a frame exists.
 */
package com.app.jrs.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows a picture under a square frame; it can be dragged and pinched, and clip() returns the
 * part inside the frame.
 */
public class ClipImageLayout extends FrameLayout {

	private ImageView imageView;
	private Bitmap bitmap;
	/**
	 * Bitmap-to-view transform, shown because the ImageView uses the MATRIX scale type; each
	 * change is pushed to it with setImageMatrix.
	 */
	private Matrix matrix = new Matrix();
	/**
	 * Square crop area in view coordinates; empty until onSizeChanged runs.
	 */
	private RectF frame = new RectF();
	private Paint maskPaint = new Paint();
	private Paint borderPaint = new Paint();
	private ScaleGestureDetector scaleDetector;
	/**
	 * Pointer centroid from the previous touch event, the origin of each drag step.
	 */
	private float lastX, lastY;
	/**
	 * True while a bitmap is waiting for a frame to be fitted into.
	 */
	private boolean needFit;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		maskPaint.setColor(0x99000000);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {

					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
								detector.getFocusX(), detector.getFocusY());
						keepFrameCovered();
						// Returning true makes the detector measure the next factor from this
						// event, so each postScale applies only the new change.
						return true;
					}
				});
	}

	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		imageView.setImageBitmap(bitmap);
		needFit = true;
		// Zero width means no layout yet and an empty frame, so the fit waits for onSizeChanged.
		if (getWidth() > 0) {
			fit();
		}
	}

	/**
	 * The part of the picture inside the frame, at the picture's own resolution.
	 */
	public Bitmap clip() {
		// Maps the frame back to bitmap pixels. Example: a 1200x800 bitmap fitted to a 600-pixel
		// frame has scale 0.75 and overhangs 150 pixels per side, so the frame maps to x 200..1000
		// and y 0..800, an 800x800 crop.
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		RectF src = new RectF(frame);
		inverse.mapRect(src);
		// Rounding can put an edge just outside the bitmap, so each edge is clamped to its bounds.
		int left = Math.max(0, Math.round(src.left));
		int top = Math.max(0, Math.round(src.top));
		int right = Math.min(bitmap.getWidth(), Math.round(src.right));
		int bottom = Math.min(bitmap.getHeight(), Math.round(src.bottom));
		// createBitmap rejects a zero width or height, so each side is kept at least one pixel.
		return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left),
				Math.max(1, bottom - top));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Side is the shorter view side minus 20dp per edge. Example: 1080x1920 at density 3 gives
		// padding 60, side 960 and frame (60, 480, 1020, 1440).
		float padding = 20 * getResources().getDisplayMetrics().density;
		float side = Math.min(w, h) - 2 * padding;
		frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
		if (needFit) {
			fit();
		}
	}

	// the smallest scale that covers the frame, centred on it
	private void fit() {
		// Cleared before the null check, so later size changes do not refit until setImageBitmap
		// runs again.
		needFit = false;
		if (bitmap == null) {
			return;
		}
		// The larger ratio makes both sides at least the frame's, so one side fits exactly and the
		// other overhangs.
		float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
		matrix.reset();
		matrix.postScale(scale, scale);
		matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2,
				frame.centerY() - bitmap.getHeight() * scale / 2);
		imageView.setImageMatrix(matrix);
	}

	// no smaller than the frame and no gap inside it
	private void keepFrameCovered() {
		if (bitmap == null) {
			return;
		}
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(rect);
		// A ratio above 1 means the image is narrower or shorter than the frame; scale it up
		// around the frame centre and measure again.
		float min = Math.max(frame.width() / rect.width(), frame.height() / rect.height());
		if (min > 1) {
			matrix.postScale(min, min, frame.centerX(), frame.centerY());
			rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
			matrix.mapRect(rect);
		}
		float dx = 0, dy = 0;
		// The image is now at least as wide as the frame, so at most one horizontal edge can leave
		// a gap. Example: left at 80 with frame.left 60 gives dx -20.
		if (rect.left > frame.left) {
			dx = frame.left - rect.left;
		} else if (rect.right < frame.right) {
			dx = frame.right - rect.right;
		}
		if (rect.top > frame.top) {
			dy = frame.top - rect.top;
		} else if (rect.bottom < frame.bottom) {
			dy = frame.bottom - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
		imageView.setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// the centre of the fingers that stay down
		int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		// The lifting finger is left out, so the stored centroid is where the remaining fingers
		// are and the next MOVE does not jump. Example: fingers at (100,200) and (300,400) average
		// (200,300); when the second lifts, the stored point becomes (100,200).
		int count = event.getPointerCount() - (skip < 0 ? 0 : 1);
		float x = 0, y = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != skip) {
				x += event.getX(i) / count;
				y += event.getY(i) / count;
			}
		}
		// Only MOVE pans; on DOWN the position is only stored below, so a new touch starts from
		// its own point.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			matrix.postTranslate(x - lastX, y - lastY);
			keepFrameCovered();
			break;
		}
		lastX = x;
		lastY = y;
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Four bands around the frame: full-width strips above and below, then side strips limited
		// to the frame's height, so no area is darkened twice.
		canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
		canvas.drawRect(frame, borderPaint);
	}
}
