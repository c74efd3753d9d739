/*
 * Checks how PhotoPickActivity turns a gallery pick into an editor launch. Setup alone starts an
 * ACTION_PICK on external images. The result is then fed back: a file URI passes its path, and a
 * content URI is queried for its DATA column. Either value goes to MirrorActivity as the "path"
 * extra, after which the picker finishes. A cancelled pick finishes without starting the editor.
 */
package com.mivevo.MirrorFotoCollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickActivityTest {

	private final PhotoPickActivity activity = Robolectric.buildActivity(PhotoPickActivity.class)
			.setup().get();
	private final ShadowActivity shadow = shadowOf(activity);
	/**
	 * The pick is started during setup, so it is read once here; field initialisers run in order,
	 * so activity and shadow already exist.
	 */
	private final Intent picker = shadow.getNextStartedActivity();

	@Test
	public void aPickedFileOpensTheEditorOnItsPath() {
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
		// receiveResult hands the intent to the activity's onActivityResult as if the picker had
		// returned it.
		shadow.receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("file:///sdcard/DCIM/photo.jpg")));
		Intent editor = shadow.getNextStartedActivity();
		assertEquals(MirrorActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals("/sdcard/DCIM/photo.jpg", editor.getStringExtra("path"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aPickedContentUriOpensTheEditorOnItsDataColumn() {
		// Registers Images under the authority "images.test", so the content URI below is resolved
		// through its query().
		Robolectric.setupContentProvider(Images.class, "images.test");
		shadow.receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://images.test/7")));
		// Images maps the last segment "7" to "/sdcard/DCIM/7.jpg", so this path can only have
		// come from the DATA column.
		assertEquals("/sdcard/DCIM/7.jpg", shadow.getNextStartedActivity().getStringExtra("path"));
	}

	/** A provider whose row for an image holds its file in the DATA column. */
	public static class Images extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args,
				String sortOrder) {
			// Returns one row for any query, whatever the projection, selection or sort.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { "/sdcard/DCIM/" + uri.getLastPathSegment() + ".jpg" });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports that the provider loaded.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void cancelFinishesWithoutTheEditor() {
		// A cancelled result carries no data intent.
		shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}
}
