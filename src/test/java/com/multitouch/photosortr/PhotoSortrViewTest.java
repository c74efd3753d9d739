/*
 * Feeds built MotionEvents to a 200 x 200 PhotoSortrView holding one 20 x 20 sticker and checks
 * the sticker's x, y, scale and angle. One finger drags the sticker under it, and a touch outside
 * every sticker moves nothing. Two fingers scale and rotate it by the change in their distance and
 * direction. Loading a list again places only the new stickers.
 */
package com.multitouch.photosortr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.multitouch.entity.ImageEntity;
import com.multitouch.entity.StickerEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PhotoSortrViewTest {

	private final PhotoSortrView view = new PhotoSortrView(RuntimeEnvironment.getApplication(), null);
	private final ArrayList<StickerEntity> stickers = new ArrayList<StickerEntity>();
	private final StickerEntity sticker = new ImageEntity(Bitmap.createBitmap(20, 20,
			Bitmap.Config.ARGB_8888));

	/** A 20 x 20 sticker loaded into a 200 x 200 view: it goes to the middle. */
	@Before
	public void load() {
		// The view gets its size before loadStickers, so the sticker is centred at (100, 100), the
		// value the checks at 583 and 610 expect.
		view.layout(0, 0, 200, 200);
		stickers.add(sticker);
		view.loadStickers(RuntimeEnvironment.getApplication(), stickers);
	}

	/** One event with a pointer at each (x, y) pair. */
	private boolean touch(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Ids run from 0 to n-1, so each pointer's id equals its index.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down and event times are 0; after the pointer arrays come meta and button state 0, x and
		// y precision 1, then device id, edge flags, source and flags, all 0.
		return view.onTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1,
				1, 0, 0, 0, 0));
	}

	@Test
	public void oneFingerDragsTheStickerUnderIt() {
		// The sticker spans 90 to 110 on both axes, so (105, 100) lands on it; a move of (30, 30)
		// takes its centre from (100, 100) to (130, 130).
		touch(MotionEvent.ACTION_DOWN, 105, 100);
		touch(MotionEvent.ACTION_MOVE, 135, 130);
		touch(MotionEvent.ACTION_UP, 135, 130);
		assertEquals(130, sticker.x, 0.01);
		assertEquals(130, sticker.y, 0.01);
	}

	@Test
	public void aTouchBesideEveryStickerMovesNone() {
		// 120 lies past the sticker's right edge at 110, so the event isn't consumed and the later
		// move leaves the sticker where it was.
		assertFalse(touch(MotionEvent.ACTION_DOWN, 120, 100));
		touch(MotionEvent.ACTION_MOVE, 160, 160);
		assertEquals(100, sticker.x, 0.01);
		assertEquals(100, sticker.y, 0.01);
	}

	@Test
	public void twoFingersScaleAndRotateIt() {
		touch(MotionEvent.ACTION_DOWN, 95, 100);
		// Puts pointer index 1 into the action's index bits, so this event reports the second
		// finger, landing at (105, 100).
		touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 95,
				100, 105, 100);
		// The fingers went from 10 px apart along x to 20 px apart along y: double the distance
		// gives scale 2, and a turn from 0 to π/2 gives the angle.
		touch(MotionEvent.ACTION_MOVE, 100, 90, 100, 110);
		assertEquals(2, sticker.scale, 0.01);
		assertEquals(Math.PI / 2, sticker.angle, 0.01);
		// Lifting one finger leaves the size as it is; the other goes on dragging.
		touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100,
				90, 100, 110);
		// The remaining finger moves from (100, 90) to (110, 90), so x goes from 100 to 110 while
		// the scale stays 2.
		touch(MotionEvent.ACTION_MOVE, 110, 90);
		assertEquals(2, sticker.scale, 0.01);
		assertEquals(110, sticker.x, 0.01);
	}

	@Test
	public void loadingAgainKeepsAMovedSticker() {
		// The sticker is moved by hand, then the list is reloaded with a new sticker. The moved
		// one keeps x = 30, and only the new one is centred at 100.
		sticker.x = 30;
		StickerEntity added = new ImageEntity(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		stickers.add(added);
		view.loadStickers(RuntimeEnvironment.getApplication(), stickers);
		assertEquals(30, sticker.x, 0.01);
		assertEquals(100, added.x, 0.01);
	}
}
