/*
 * Passes the drawable resource id of a tapped gallery item to the activity's addSticker.
 */
package com.mivevo.MirrorFotoCollage;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/** Adds the clicked sticker of galleryStickers to the editor. */
public class StickerClickListener implements OnItemClickListener {

	private final MirrorActivity activity;

	public StickerClickListener(MirrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast needs the adapter to return Integer items, as StickerAdapter does.
		activity.addSticker((Integer) parent.getItemAtPosition(position));
	}
}
