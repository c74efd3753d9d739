/*
 * Supplies a gallery with the four sticker drawables. The item and id of each is its resource id,
 * so a click handler can read which drawable was picked.
 */
package com.mivevo.MirrorFotoCollage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/** The sticker images of galleryStickers; an item's id is its drawable. */
public class StickerAdapter extends BaseAdapter {

	static final int[] STICKERS = { R.drawable.sticker_1, R.drawable.sticker_2,
			R.drawable.sticker_3, R.drawable.sticker_4 };

	private final Context context;

	public StickerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return STICKERS.length;
	}

	@Override
	public Object getItem(int position) {
		// Boxed as an Integer, which StickerClickListener casts back.
		return STICKERS[position];
	}

	@Override
	public long getItemId(int position) {
		return STICKERS[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(STICKERS[position]);
		// Square cells, each side as long as the gallery's height.
		imageView.setLayoutParams(new Gallery.LayoutParams(parent.getHeight(), parent.getHeight()));
		return imageView;
	}
}
