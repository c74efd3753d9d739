/*
 * Gives StickerEntity a bitmap to draw, with its size taken from the bitmap.
 */
package com.multitouch.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** A sticker that shows a bitmap. */
public class ImageEntity extends StickerEntity {

	private final Bitmap bitmap;

	public ImageEntity(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	protected int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	protected int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	protected void drawContent(Canvas canvas) {
		// Offset by half its size so the bitmap's centre sits on the origin, where StickerEntity
		// has moved to the sticker's centre.
		canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, null);
	}
}
