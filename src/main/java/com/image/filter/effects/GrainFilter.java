package com.image.filter.effects;

import static com.image.filter.effects.util.PixelUtils.*;

import java.util.Random;

/** Film grain: grey noise of the set amount, from a fixed seed so that a picture always gets the
 * same grain. */
public class GrainFilter {

	private static final long SEED = 1;
	private float amount;

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public int[] apply(int[] pixels, int width, int height) {
		Random random = new Random(SEED);
		return map(pixels, p -> {
			double n = random.nextGaussian() * amount * 2;
			return rgb(p, red(p) + n, green(p) + n, blue(p) + n);
		});
	}
}
