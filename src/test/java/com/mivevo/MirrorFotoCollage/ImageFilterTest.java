package com.mivevo.MirrorFotoCollage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.image.filter.effects.BlurFilter;
import com.image.filter.effects.InvertFilter;
import com.image.filter.effects.SketchFilter;
import com.image.filter.effects.util.PixelUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageFilterTest {

	private static final int W = 40, H = 30;

	/** A W x H picture: red grows to the right, green downward, blue has a square. */
	private static Bitmap picture() {
		int[] pixels = new int[W * H];
		for (int y = 0; y < H; y++) {
			for (int x = 0; x < W; x++) {
				boolean square = x > 10 && x < 20 && y > 10 && y < 20;
				pixels[y * W + x] = Color.rgb(x * 6, y * 8, square ? 200 : 60);
			}
		}
		return Bitmap.createBitmap(pixels, W, H, Bitmap.Config.ARGB_8888);
	}

	private static int[] effect(Bitmap bitmap, int index) {
		return PixelUtils.getPixels(new ImageFilter(null).applyEffect(bitmap, index));
	}

	@Test
	public void everyEffectKeepsTheSizeAndAllButTheFirstChangeThePicture() {
		Bitmap source = picture();
		int[] original = PixelUtils.getPixels(source);
		assertSame(source, new ImageFilter(null).applyEffect(source, 0));
		for (int i = 1; i < EffectAdapter.EFFECT_COUNT; i++) {
			int[] result = effect(source, i);
			assertEquals("effect " + i, W * H, result.length);
			assertFalse("effect " + i, Arrays.equals(original, result));
		}
	}

	/** 41 and 42 colour-dodge the blurred, inverted sketch over the sketch and the source. */
	@Test
	public void sketchEffectsColourDodgeTheirBase() {
		Bitmap source = picture();
		SketchFilter sketchFilter = new SketchFilter();
		sketchFilter.setSize(W, H);
		int[] sketch = sketchFilter.apply(PixelUtils.getPixels(source), W, H);
		BlurFilter blur = new BlurFilter();
		blur.setRadius(3);
		int[] layer = blur.apply(new InvertFilter().apply(sketch, W, H), W, H);
		assertArrayEquals(dodge(sketch, layer), effect(source, 41));
		assertArrayEquals(dodge(PixelUtils.getPixels(source), layer), effect(source, 42));
	}

	private static int[] dodge(int[] base, int[] layer) {
		int[] out = new int[base.length];
		for (int i = 0; i < out.length; i++) {
			int[] c = new int[3];
			for (int k = 0; k < 3; k++) {
				int b = base[i] >> (16 - 8 * k) & 255, l = layer[i] >> (16 - 8 * k) & 255;
				c[k] = l == 255 ? 255 : Math.min(255, (b << 8) / (255 - l));
			}
			out[i] = Color.rgb(c[0], c[1], c[2]);
		}
		return out;
	}

	@Test
	public void filtersFollowTheirRules() {
		// Invert: 255 less each channel, alpha kept.
		assertArrayEquals(new int[] { Color.rgb(245, 235, 225), Color.argb(100, 55, 155, 255) },
				new InvertFilter().apply(new int[] { Color.rgb(10, 20, 30),
						Color.argb(100, 200, 100, 0) }, 2, 1));
		Bitmap strip = Bitmap.createBitmap(new int[] { Color.rgb(10, 20, 30),
				Color.rgb(127, 127, 127), Color.rgb(128, 128, 128), Color.rgb(200, 100, 0) }, 4, 1,
				Bitmap.Config.ARGB_8888);
		// Threshold: black below mid grey, white from it on.
		assertArrayEquals(new int[] { Color.BLACK, Color.BLACK, Color.WHITE, Color.BLACK },
				effect(strip, 15));
		// Equalise: a value goes to 255 times the share of the pixels at or below it.
		assertArrayEquals(new int[] { Color.rgb(63, 63, 127), Color.rgb(127, 191, 191),
				Color.rgb(191, 255, 255), Color.rgb(255, 127, 63) }, effect(strip, 9));
		// Blur: a lone white pixel spreads evenly over the box around it, and no further.
		int[] dot = new int[9 * 9];
		Arrays.fill(dot, Color.BLACK);
		dot[4 * 9 + 4] = Color.WHITE;
		BlurFilter blur = new BlurFilter();
		blur.setRadius(1);
		int[] blurred = blur.apply(dot, 9, 9);
		assertEquals(255 / 3 / 3, Color.red(blurred[3 * 9 + 5]));
		assertEquals(0, Color.red(blurred[2 * 9 + 4]));
	}
}
