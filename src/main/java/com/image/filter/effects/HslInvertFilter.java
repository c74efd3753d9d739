package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/**
 * Inverts the HSL components that the channel picks, as a sum: 1 hue (mirrored around red),
 * 2 saturation, 4 lightness.
 */
public class HslInvertFilter {

	private int channel;

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int[] apply(int[] pixels, int width, int height) {
		return map(pixels, p -> {
			double r = red(p) / 255.0, g = green(p) / 255.0, b = blue(p) / 255.0;
			double max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
			double d = max - min, l = (max + min) / 2;
			double s = d == 0 ? 0 : d / (1 - Math.abs(2 * l - 1));
			// The hue in sixths of a turn, 0..6.
			double h = d == 0 ? 0 : max == r ? ((g - b) / d + 6) % 6 : max == g ? (b - r) / d + 2
					: (r - g) / d + 4;
			if ((channel & 1) != 0) {
				h = (6 - h) % 6;
			}
			if ((channel & 2) != 0) {
				s = 1 - s;
			}
			if ((channel & 4) != 0) {
				l = 1 - l;
			}
			return rgb(p, hsl(0, h, s, l), hsl(8, h, s, l), hsl(4, h, s, l));
		});
	}

	/** One channel (n: 0 red, 8 green, 4 blue) of the HSL colour, 0..255. */
	private static double hsl(int n, double h, double s, double l) {
		double k = (n + 2 * h) % 12;
		return 255 * (l - s * Math.min(l, 1 - l) * Math.max(-1, Math.min(Math.min(k - 3, 9 - k), 1)));
	}
}
