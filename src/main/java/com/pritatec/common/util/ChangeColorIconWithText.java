/*
 * Bottom-tab view that draws a square icon above a centred label, both in one colour blended
 * channel by channel from grey to tabColor by the value given to setIconAlpha. The constructor
 * reads icon, colour, text and size from layout attributes. onDraw recomputes the colour and the
 * layout from the view's current size on every draw, so setIconAlpha only has to store the value
 * and invalidate.
 */
package com.pritatec.common.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.pritatec.R;

/**
 * 底部标签: an icon over its text. Both take one colour, blended from grey (alpha 0) to the tab's
 * own colour (alpha 1) by setIconAlpha; MainActivity lights the tab shown and follows the swipe.
 * Read from the layout: tabIcon, tabColor, android:text, android:textSize.
 */
public class ChangeColorIconWithText extends View {

	/**
	 * Opaque grey, drawn at alpha 0.
	 */
	private static final int NORMAL_COLOR = 0xFF888888;

	private Drawable icon;
	private int color;
	private String text;
	private float iconAlpha;
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ChangeColorIconWithText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChangeColorIconWithText);
		icon = a.getDrawable(R.styleable.ChangeColorIconWithText_tabIcon);
		// Orange is used when tabColor is not set.
		color = a.getColor(R.styleable.ChangeColorIconWithText_tabColor, 0xFFFF7F00);
		text = a.getString(R.styleable.ChangeColorIconWithText_android_text);
		// 24 px when android:textSize is absent.
		textPaint.setTextSize(a.getDimension(R.styleable.ChangeColorIconWithText_android_textSize, 24));
		a.recycle();
		textPaint.setTextAlign(Paint.Align.CENTER);
		// A missing android:text becomes an empty label, so drawText always has a string.
		if (text == null) text = "";
	}

	/**
	 * 0 grey, 1 the tab's colour, between the two a blend.
	 */
	public void setIconAlpha(float alpha) {
		iconAlpha = alpha;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Channels blend separately: at alpha 0.5, red 0x88 (136) towards 0xFF (255) gives 136 +
		// 119 × 0.5 = 195.5, cut to 195.
		int c = Color.rgb(blend(Color.red(NORMAL_COLOR), Color.red(color)),
				blend(Color.green(NORMAL_COLOR), Color.green(color)),
				blend(Color.blue(NORMAL_COLOR), Color.blue(color)));
		float textHeight = textPaint.descent() - textPaint.ascent();
		// The icon is a square fitting both the inner width and the height left above the text:
		// width 100, height 120, no padding and text height 30 give side min(100, 90) = 90 and
		// left 5.
		int side = (int) Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom() - textHeight);
		int left = (getWidth() - side) / 2;
		int top = getPaddingTop();
		// side drops to zero or below in a view too short for the text; then no icon is drawn.
		if (icon != null && side > 0) {
			// SRC_IN keeps the icon's shape and transparency but paints all of it in c.
			icon.setColorFilter(c, PorterDuff.Mode.SRC_IN);
			icon.setBounds(left, top, left + side, top + side);
			icon.draw(canvas);
		}
		textPaint.setColor(c);
		// ascent is negative, so subtracting it puts the baseline one ascent below the icon's
		// bottom; with no room for the icon, max(side, 0) keeps the label from rising above the
		// top padding.
		canvas.drawText(text, getWidth() / 2f, top + Math.max(side, 0) - textPaint.ascent(), textPaint);
	}

	private int blend(int from, int to) {
		// The cast truncates the blended value.
		return (int) (from + (to - from) * iconAlpha);
	}
}
