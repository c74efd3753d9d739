package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

/** Histogram equalisation of each channel: a value goes to its share of the pixels at or below it. */
public class EqualizeFilter {

	public int[] apply(int[] pixels, int width, int height) {
		int[][] tables = new int[3][256];
		for (int p : pixels) {
			tables[0][red(p)]++;
			tables[1][green(p)]++;
			tables[2][blue(p)]++;
		}
		for (int[] table : tables) {
			long sum = 0;
			for (int v = 0; v < 256; v++) {
				sum += table[v];
				table[v] = (int) (sum * 255 / pixels.length);
			}
		}
		return lookup(pixels, tables[0], tables[1], tables[2]);
	}
}
