/*
 * One Matrix holds the image transform: fit() resets it to the whole image centred, pinches scale
 * it about their focus point, and one-finger drags translate it. Changes accumulate until the next
 * fit, which every size change also runs.
 */
package com.pritatec.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image fitted into the view, then zoomed with two fingers and moved with one.
 */
public class ZoomImageView extends ImageView {
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private Bitmap bitmap;
	private float lastX, lastY;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With MATRIX the view draws through setImageMatrix; other scale types ignore the matrix.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	public void setImage(Bitmap bitmap) {
		this.bitmap = bitmap;
		setImageBitmap(bitmap);
		fit();
	}

	/**
	 * Centres the whole image in the view; the view's size is known only once it is laid out.
	 */
	private void fit() {
		if (bitmap == null || getWidth() == 0) {
			return;
		}
		matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		setImageMatrix(matrix);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first and scales only while at least two fingers are down;
		// panning below needs exactly one.
		scaleDetector.onTouchEvent(event);
		if (event.getPointerCount() == 1) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				setImageMatrix(matrix);
			}
			// Stored on every single-finger event, ACTION_DOWN included, so the first move
			// measures from where the finger landed.
			lastX = event.getX();
			lastY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
			// the finger left on the screen moves the image from where it is
			int stay = event.getActionIndex() == 0 ? 1 : 0;
			// During ACTION_POINTER_UP the lifting finger is still counted, so index 1 exists
			// whenever index 0 is the one leaving.
			lastX = event.getX(stay);
			lastY = event.getY(stay);
		}
		return true;
	}
}
