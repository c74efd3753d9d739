package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/**
 * Tints toward the set colour: each pixel's luminance in that colour (channels 0..255), mixed in
 * by the intensity and blended by the alpha (both 0..255).
 */
public class ColorFilter {

	private int red, green, blue, intensity, alpha = 255;
	private double strength;

	public void setRed(int red) {
		this.red = red;
	}

	public void setGreen(int green) {
		this.green = green;
	}

	public void setBlue(int blue) {
		this.blue = blue;
	}

	public void setIntensity(int intensity) {
		this.intensity = intensity;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	/** Takes in the intensity set so far. */
	public void configure() {
		strength = intensity / 255.0;
	}

	public int[] apply(int[] pixels, int width, int height) {
		double amount = strength * alpha / 255;
		return map(pixels, p -> {
			double l = luminance(p) / 255.0;
			return mix(p, rgb(p, l * red, l * green, l * blue), amount);
		});
	}
}
