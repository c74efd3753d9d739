package com.mivevo.MirrorFotoCollage;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/** Applies an effect (params: the bitmap, the effect's index) off the UI thread and shows it. */
public class EffectTask extends AsyncTask<Object, Void, Bitmap> {

	private final MirrorActivity activity;

	public EffectTask(MirrorActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		return new ImageFilter(activity.mirrorView).applyEffect(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		activity.mirrorView.setImageBitmap(result);
	}
}
