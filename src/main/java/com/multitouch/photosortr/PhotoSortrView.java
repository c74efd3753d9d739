package com.multitouch.photosortr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.multitouch.entity.StickerEntity;

import java.util.ArrayList;

/**
 * Draws the stickers over the photo. One finger drags the topmost sticker under it; two fingers
 * move, scale and rotate it. The centre key shows or hides a frame around each sticker.
 */
public class PhotoSortrView extends View {

	private ArrayList<StickerEntity> stickers = new ArrayList<StickerEntity>();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean showFrames;

	private StickerEntity selected;
	// The gesture's start: the sticker's centre less the fingers' midpoint, the fingers' span and
	// angle, and the sticker's scale and angle.
	private float startDx, startDy, startScale, startAngle;
	private double startSpan, startRotation;

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
		framePaint.setColor(Color.WHITE);
	}

	/** Takes the list to draw; a sticker not placed yet goes to the middle of the view. */
	public void loadStickers(Context context, ArrayList<StickerEntity> stickers) {
		this.stickers = stickers;
		for (StickerEntity sticker : stickers) {
			if (!sticker.placed) {
				sticker.x = getWidth() / 2f;
				sticker.y = getHeight() / 2f;
				sticker.placed = true;
			}
		}
		invalidate();
	}

	public void handleCenterKey() {
		showFrames = !showFrames;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (StickerEntity sticker : stickers) {
			sticker.draw(canvas, showFrames ? framePaint : null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			selected = null;
			for (int i = stickers.size() - 1; i >= 0 && selected == null; i--) {
				if (stickers.get(i).contains(event.getX(), event.getY())) {
					selected = stickers.get(i);
				}
			}
		}
		if (selected == null) {
			return false;
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			selected = null;
			return true;
		}
		// The fingers that stay down: a finger going up in ACTION_POINTER_UP no longer counts.
		int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float[] p = new float[4];
		int n = 0;
		for (int i = 0; i < event.getPointerCount() && n < 4; i++) {
			if (i != lifted) {
				p[n++] = event.getX(i);
				p[n++] = event.getY(i);
			}
		}
		boolean two = n == 4;
		float midX = two ? (p[0] + p[2]) / 2 : p[0], midY = two ? (p[1] + p[3]) / 2 : p[1];
		double span = two ? Math.hypot(p[2] - p[0], p[3] - p[1]) : 0;
		double rotation = two ? Math.atan2(p[3] - p[1], p[2] - p[0]) : 0;
		if (action != MotionEvent.ACTION_MOVE) {
			// A finger went down or up: the gesture starts again from here.
			startDx = selected.x - midX;
			startDy = selected.y - midY;
			startSpan = span;
			startRotation = rotation;
			startScale = selected.scale;
			startAngle = selected.angle;
		} else {
			selected.x = midX + startDx;
			selected.y = midY + startDy;
			if (two && startSpan > 0) {
				selected.scale = (float) (startScale * span / startSpan);
				selected.angle = (float) (startAngle + rotation - startRotation);
			}
		}
		invalidate();
		return true;
	}
}
