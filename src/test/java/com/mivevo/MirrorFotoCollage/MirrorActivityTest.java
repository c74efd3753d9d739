/*
 * Opens MirrorActivity on a generated four-colour PNG and checks its behaviour through the pixels
 * of the bitmap that mirrorView shows. The tests cover the mirror modes and seek bars, the effect
 * and sticker galleries, save, share and the back confirmation. Before each test, openEditor
 * writes the photo to a temp file and passes the file path as the "path" extra. Each click is
 * followed by idling the main looper, so work the click posted runs before any pixel or view state
 * is read.
 */
package com.mivevo.MirrorFotoCollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MirrorActivityTest {

	private MirrorActivity activity;

	/** Opens the editor on a 320 x 320 photo whose quarters are red, blue (top), green, yellow. */
	@Before
	public void openEditor() throws Exception {
		// Fills pixels row by row: i / 320 is the row and i % 320 the column. For example, i = 200
		// is row 0, column 200, which is blue; i = 160 * 320 is row 160, column 0, which is green.
		int[] pixels = new int[320 * 320];
		for (int i = 0; i < pixels.length; i++) {
			boolean right = i % 320 >= 160;
			pixels[i] = i / 320 < 160 ? (right ? Color.BLUE : Color.RED)
					: (right ? Color.YELLOW : Color.GREEN);
		}
		Bitmap photo = Bitmap.createBitmap(pixels, 320, 320, Bitmap.Config.ARGB_8888);
		File file = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the exact colours survive the file round trip and the pixel
			// checks can use equality.
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		activity = Robolectric.buildActivity(MirrorActivity.class,
				new Intent().putExtra("path", file.getPath())).setup().get();
	}

	private int shown(int x, int y) {
		// Reads the displayed bitmap, not resultBitmap; after an effect the two differ (see the
		// check at 302).
		return ((BitmapDrawable) activity.mirrorView.getDrawable()).getBitmap().getPixel(x, y);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensOnThePhotoMirroredLeftToRight() {
		assertEquals(320, activity.resultBitmap.getWidth());
		assertEquals(activity.resultBitmap, ((BitmapDrawable) activity.mirrorView.getDrawable())
				.getBitmap());
		// Top-right and bottom-right show red and green instead of blue and yellow, so the left
		// half is reflected onto the right.
		assertEquals(Color.RED, shown(300, 10));
		assertEquals(Color.GREEN, shown(300, 300));
		// The interstitial's show() logs "would show" under this tag, so the entry means setup
		// reached show().
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains("would show"));
	}

	@Test
	public void modesAndSeekBarsRedrawTheMirror() {
		SeekBar seekBar = activity.findViewById(R.id.seekBar);
		// A progress change redraws at once, with no click: the point (150, 10), just left of
		// centre, turns from red to blue.
		seekBar.setProgress(50);
		assertEquals(Color.BLUE, shown(150, 10));
		click(R.id.button2);
		// After button2, the bottom row shows the top row's colours: red at the left, blue at the
		// right.
		assertEquals(Color.RED, shown(10, 300));
		assertEquals(Color.BLUE, shown(300, 300));
		click(R.id.button3);
		SeekBar seekBar34 = activity.findViewById(R.id.seekBar34);
		// button3 reveals seekBar34 and button1 hides it again (see 273), so the second bar
		// belongs to that mode alone.
		assertEquals(View.VISIBLE, seekBar34.getVisibility());
		assertEquals(Color.RED, shown(300, 300));
		seekBar34.setProgress(50);
		assertEquals(Color.BLUE, shown(150, 10));
		click(R.id.button1);
		assertEquals(View.GONE, seekBar34.getVisibility());
		assertEquals(Color.RED, shown(300, 10));
	}

	@Test
	public void panelsShowOneAtATime() {
		View mirror = activity.findViewById(R.id.layout_mirror_btns);
		View effects = activity.findViewById(R.id.layout_effects);
		View stickers = activity.findViewById(R.id.layout_stickers);
		assertTrue(mirror.isShown() && !effects.isShown() && !stickers.isShown());
		click(R.id.btnEffect);
		assertTrue(!mirror.isShown() && effects.isShown() && !stickers.isShown());
		click(R.id.btnStickers);
		assertTrue(!mirror.isShown() && !effects.isShown() && stickers.isShown());
		click(R.id.btnStickers);
		click(R.id.btn_mirror);
		assertTrue(mirror.isShown() && !effects.isShown() && !stickers.isShown());
	}

	@Test
	public void anEffectShowsTheFilteredPicture() {
		// The paused executor holds the AsyncTask's background work until runAll(); the idle()
		// that follows delivers the result on the main thread, and only then is the displayed
		// bitmap read.
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		click(R.id.btnEffect);
		Gallery gallery = activity.findViewById(R.id.galleryEfffects);
		gallery.performItemClick(null, 10, 10);
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.CYAN, shown(10, 10));
		// resultBitmap keeps its red, so the effect changes only what is displayed.
		assertEquals(Color.RED, activity.resultBitmap.getPixel(10, 10));
	}

	@Test
	public void aStickerIsDrawnOverThePhoto() {
		click(R.id.btnStickers);
		Gallery gallery = activity.findViewById(R.id.galleryStickers);
		// The id argument carries the sticker's drawable resource.
		gallery.performItemClick(null, 1, R.drawable.sticker_2);
		Bitmap drawn = drawSorter();
		int middle = drawn.getWidth() / 2;
		assertEquals(Color.rgb(34, 160, 60), drawn.getPixel(middle, middle));
		// 24 px left of centre is fully transparent (0), outside the sticker's painted area; the
		// centre key paints a white frame there.
		assertEquals(0, drawn.getPixel(middle - 24, middle));
		// The centre key frames each sticker: the sticker's edge turns white.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, null));
		assertEquals(Color.WHITE, drawSorter().getPixel(middle - 24, middle));
	}

	@Test
	public void aNewPhotoOpensWithoutTheLastStickers() throws Exception {
		((Gallery) activity.findViewById(R.id.galleryStickers))
				.performItemClick(null, 0, R.drawable.sticker_1);
		// Leaves the editor through the positive button of the back dialog, then builds a new
		// editor; its empty centre shows the sticker from the first editor isn't carried over.
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		openEditor();
		Bitmap drawn = drawSorter();
		assertEquals(0, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
	}

	private Bitmap drawSorter() {
		View sorter = activity.findViewById(R.id.photoSorter);
		Bitmap drawn = Bitmap.createBitmap(sorter.getWidth(), sorter.getHeight(),
				Bitmap.Config.ARGB_8888);
		// Draws only the sorter view into a bitmap of its laid-out size, so the reads see the
		// stickers without the photo beneath.
		sorter.draw(new Canvas(drawn));
		return drawn;
	}

	@Test
	public void saveWritesTheLayoutAsAJpeg() {
		// Without a mounted state (as in saveWithoutStorageSaysSo), save only shows the no-SD-card
		// toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(R.id.btn_save);
		File folder = new File(Environment.getExternalStorageDirectory(), "MirrorFotoCollage");
		assertEquals(folder.getPath(), ShadowToast.getTextOfLatestToast());
		// listFiles()[0] relies on the folder holding just the file this save wrote.
		Bitmap saved = BitmapFactory.decodeFile(folder.listFiles()[0].getPath());
		View layout = activity.findViewById(R.id.userLayout);
		assertEquals(layout.getWidth(), saved.getWidth());
		assertEquals(layout.getHeight(), saved.getHeight());
		// JPEG is lossy, so the red top-left corner is checked with ranges instead of equality.
		assertTrue(Color.red(saved.getPixel(10, 10)) > 200 && Color.blue(saved.getPixel(10, 10)) < 50);
	}

	@Test
	public void saveWithoutStorageSaysSo() {
		click(R.id.btn_save);
		assertEquals("You Dont have SD card!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheSavedImage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(R.id.btn_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The streamed URI names an existing file, so sharing writes the image before sending it.
		assertTrue(new File(image.getPath()).isFile());
	}

	@Test
	public void backAsksBeforeLeaving() {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button only dismisses the dialog; the positive button finishes the
		// activity.
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
