package com.garlevel.util;

/** Sine and cosine of whole degrees (any int), in fixed point: 1 is 1 << 14. */
public class ProjectileMotion {

	private static final int[] SIN = new int[360];

	static {
		for (int i = 0; i < 360; i++) {
			SIN[i] = (int) Math.round(Math.sin(Math.toRadians(i)) * (1 << 14));
		}
	}

	public static int sin(int degrees) {
		return SIN[((degrees % 360) + 360) % 360];
	}

	public static int cos(int degrees) {
		return sin(degrees + 90);
	}
}
