package com.image.filter.effects.util;

import android.graphics.Bitmap;

import java.util.function.DoubleUnaryOperator;
import java.util.function.IntUnaryOperator;

/** Pixel helpers of the filters. Pixels are ARGB ints; every filter keeps each pixel's alpha. */
public final class PixelUtils {

	private PixelUtils() {
	}

	/** All width * height pixels of the bitmap, row by row. */
	public static int[] getPixels(Bitmap bitmap) {
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}

	public static int clamp(double value) {
		return value < 0 ? 0 : value > 255 ? 255 : (int) (value + 0.5);
	}

	public static int red(int pixel) {
		return (pixel >> 16) & 255;
	}

	public static int green(int pixel) {
		return (pixel >> 8) & 255;
	}

	public static int blue(int pixel) {
		return pixel & 255;
	}

	/** The pixel's alpha with the given channels, each clamped to 0..255. */
	public static int rgb(int pixel, double r, double g, double b) {
		return (pixel & 0xff000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
	}

	public static int luminance(int pixel) {
		return clamp(0.299 * red(pixel) + 0.587 * green(pixel) + 0.114 * blue(pixel));
	}

	/** Each channel of pixel moved toward other's by amount (0: pixel, 1: other). */
	public static int mix(int pixel, int other, double amount) {
		return rgb(pixel, red(pixel) + (red(other) - red(pixel)) * amount,
				green(pixel) + (green(other) - green(pixel)) * amount,
				blue(pixel) + (blue(other) - blue(pixel)) * amount);
	}

	/** A new array of each pixel mapped by the function. */
	public static int[] map(int[] pixels, IntUnaryOperator function) {
		int[] out = new int[pixels.length];
		for (int i = 0; i < pixels.length; i++) {
			out[i] = function.applyAsInt(pixels[i]);
		}
		return out;
	}

	/** A lookup table of the curve over 0..255, clamped. */
	public static int[] table(DoubleUnaryOperator curve) {
		int[] table = new int[256];
		for (int v = 0; v < 256; v++) {
			table[v] = clamp(curve.applyAsDouble(v));
		}
		return table;
	}

	/** Each channel through its own lookup table. */
	public static int[] lookup(int[] pixels, int[] red, int[] green, int[] blue) {
		return map(pixels, p -> rgb(p, red[red(p)], green[green(p)], blue[blue(p)]));
	}

	/** The colour (alpha 0) of each grey level 0..255, one curve a channel. */
	public static int[] tones(DoubleUnaryOperator red, DoubleUnaryOperator green,
			DoubleUnaryOperator blue) {
		int[] tones = new int[256];
		for (int v = 0; v < 256; v++) {
			tones[v] = rgb(0, red.applyAsDouble(v), green.applyAsDouble(v), blue.applyAsDouble(v));
		}
		return tones;
	}

	/** Each pixel in the tone of its luminance. */
	public static int[] tone(int[] pixels, int[] tones) {
		return map(pixels, p -> p & 0xff000000 | tones[luminance(p)]);
	}

	/** A box blur of the given radius, in two passes: along the rows, then along the columns. */
	public static int[] blur(int[] pixels, int width, int height, int radius) {
		return blurPass(blurPass(pixels, height, width, width, 1, radius), width, height, 1, width,
				radius);
	}

	private static int[] blurPass(int[] pixels, int lines, int length, int lineStep, int step,
			int radius) {
		int[] out = new int[pixels.length];
		int n = 2 * radius + 1;
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0;
				for (int k = i - radius; k <= i + radius; k++) {
					int p = pixels[line * lineStep + Math.max(0, Math.min(length - 1, k)) * step];
					a += p >>> 24;
					r += red(p);
					g += green(p);
					b += blue(p);
				}
				out[line * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
			}
		}
		return out;
	}
}
