package com.garlevel.util;

/**
 * An arc from a start to an end point that rises a given height above the straight line between
 * them. Each update advances a given number of pixels along that line; the arc has fallen once it
 * reaches the end, where it stays.
 */
public class ParabolicPath {

	private int startX, startY, endX, endY, height, x, y;
	private int length;
	private int distance;

	/** The last argument is not used. */
	public void ballInit(int x1, int y1, int x2, int y2, int height, int unused) {
		startX = x = x1;
		startY = y = y1;
		endX = x2;
		endY = y2;
		this.height = height;
		length = Util.approx_distance(x2 - x1, y2 - y1);
		distance = 0;
	}

	public void update(int step) {
		distance = Math.min(distance + step, length);
		if (length == 0) {
			return;
		}
		float t = (float) distance / length;
		x = startX + (int) ((endX - startX) * t);
		y = startY + (int) ((endY - startY) * t - 4 * height * t * (1 - t));
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public boolean hasFall() {
		return distance >= length;
	}
}
