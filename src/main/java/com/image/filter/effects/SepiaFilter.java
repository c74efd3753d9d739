package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Sepia: each pixel's grey, with twice the depth added to red and the depth to green, and the
 * intensity taken from blue. */
public class SepiaFilter {

	private float depth, intensity;
	private int[] tones;

	public void setDepth(float depth) {
		this.depth = depth;
	}

	public void setIntensity(float intensity) {
		this.intensity = intensity;
	}

	/** Builds the colour of each grey level from the depth and intensity set so far. */
	public void configure() {
		tones = tones(v -> v + 2 * depth, v -> v + depth, v -> v - intensity);
	}

	public int[] apply(int[] pixels, int width, int height) {
		return tone(pixels, tones);
	}
}
