package com.garlevel.util;

/**
 * Moves a point along the straight line from a start to an end, a given number of pixels per
 * update. It is over once it has covered the length of the line; it then keeps going the same way,
 * unless it is a limit walker, which stops at the end.
 */
public class LineWalker {

	private int startX, startY, finalX, finalY, x, y;
	private int length;
	private int distance;
	private boolean over;
	private boolean limitWalker;

	public void init(int x1, int y1, int x2, int y2) {
		startX = x = x1;
		startY = y = y1;
		finalX = x2;
		finalY = y2;
		length = Util.approx_distance(x2 - x1, y2 - y1);
		distance = 0;
		over = length == 0;
	}

	public void update(int speed) {
		if (length == 0 || (over && limitWalker)) {
			return;
		}
		// a speed below 1 would never arrive
		distance += Math.max(speed, 1);
		if (distance >= length) {
			over = true;
			if (limitWalker) {
				distance = length;
			}
		}
		x = startX + (int) ((long) (finalX - startX) * distance / length);
		y = startY + (int) ((long) (finalY - startY) * distance / length);
	}

	public void resetCurrentPointsToFinal() {
		x = finalX;
		y = finalY;
		distance = length;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getFinalX() {
		return finalX;
	}

	public int getFinalY() {
		return finalY;
	}

	public boolean isOver() {
		return over;
	}

	public void setOver(boolean over) {
		this.over = over;
	}

	public void setLimitWalker(boolean limitWalker) {
		this.limitWalker = limitWalker;
	}
}
