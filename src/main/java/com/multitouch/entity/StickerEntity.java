package com.multitouch.entity;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A sticker laid over the photo: its centre (view pixels), scale and angle (radians). Subclasses
 * draw the content centred on the origin at scale one.
 */
public abstract class StickerEntity {

	public float x, y, scale = 1, angle;
	/** False until the view has put the sticker in its middle; moves keep it true. */
	public boolean placed;

	protected abstract int getWidth();

	protected abstract int getHeight();

	protected abstract void drawContent(Canvas canvas);

	/** Draws the sticker at its place, and a frame around it when framePaint is not null. */
	public void draw(Canvas canvas, Paint framePaint) {
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate((float) Math.toDegrees(angle));
		canvas.scale(scale, scale);
		drawContent(canvas);
		if (framePaint != null) {
			canvas.drawRect(-getWidth() / 2f, -getHeight() / 2f, getWidth() / 2f,
					getHeight() / 2f, framePaint);
		}
		canvas.restore();
	}

	/** Whether the point (view pixels) lies on the scaled and rotated sticker. */
	public boolean contains(float px, float py) {
		double cos = Math.cos(-angle), sin = Math.sin(-angle), dx = px - x, dy = py - y;
		return Math.abs(dx * cos - dy * sin) <= getWidth() * scale / 2
				&& Math.abs(dx * sin + dy * cos) <= getHeight() * scale / 2;
	}
}
