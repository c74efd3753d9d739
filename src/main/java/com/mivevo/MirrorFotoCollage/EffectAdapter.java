/*
 * Feeds a gallery one thumbnail per effect index, 43 in all, each made by filtering the same
 * bitmap again.
 */
package com.mivevo.MirrorFotoCollage;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/** The thumbnails of galleryEfffects: the given bitmap with each effect of ImageFilter applied. */
public class EffectAdapter extends BaseAdapter {

	/** ImageFilter's effects are numbered 0 to 42. */
	static final int EFFECT_COUNT = 43;

	private final Context context;
	private final Bitmap bitmap;

	public EffectAdapter(Context context, Bitmap bitmap) {
		this.context = context;
		this.bitmap = bitmap;
	}

	@Override
	public int getCount() {
		return EFFECT_COUNT;
	}

	@Override
	public Object getItem(int position) {
		// Item and id are both the position, which is also the effect index passed to applyEffect.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		// Filters the whole bitmap with this position's effect on the calling thread, on every
		// call.
		imageView.setImageBitmap(new ImageFilter(imageView).applyEffect(bitmap, position));
		// Square cells, each side as long as the gallery's current height.
		imageView.setLayoutParams(new Gallery.LayoutParams(parent.getHeight(), parent.getHeight()));
		return imageView;
	}
}
