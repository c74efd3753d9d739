package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Softens the skin: half a blur blended in, then brightened. */
public class BeautyFilter {

	private int[] bright;

	/** Builds the brightening curve. */
	public void configure() {
		bright = table(v -> v * 1.08 + 12);
	}

	public int[] apply(int[] pixels, int width, int height) {
		int[] blurred = blur(pixels, width, height, Math.max(1, Math.min(width, height) / 100));
		int[] out = new int[width * height];
		for (int i = 0; i < out.length; i++) {
			int soft = mix(pixels[i], blurred[i], 0.5);
			out[i] = rgb(soft, bright[red(soft)], bright[green(soft)], bright[blue(soft)]);
		}
		return out;
	}
}
