package com.garlevel.gtantra;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A running animation of a sheet. Each render draws the current step and then advances one step.
 * On reaching the end the animation is over and the listener is told, every time, looping or
 * not; a loop starts again at step 0, otherwise it stays on its last step until reset().
 */
public class GAnim {

	private GTantra gt;
	private int animId;
	private int index;
	private boolean over;
	private GAnimListener listener;
	/** Set by the canvas while it paints a frozen level: render then draws without advancing. */
	public static boolean isPause;

	public GAnim(GTantra gt, int animId) {
		this.gt = gt;
		this.animId = animId;
	}

	public void render(Canvas c, int x, int y, int flags, boolean loop, Paint p) {
		int[] anim = gt.anims[animId];
		gt.DrawFrame(c, anim[index + 1], x, y, flags ^ anim[0], p);
		if (over && !loop || isPause) {
			return;
		}
		if (index < anim.length - 2) {
			index++;
			if (listener != null) {
				listener.frameChanged(this);
			}
			return;
		}
		over = true;
		if (loop) {
			index = 0;
		}
		if (listener != null) {
			if (loop) {
				listener.frameChanged(this);
			}
			listener.animationOver(this);
		}
	}

	/** Draws and advances like render, even while paused. */
	public void renderOnPause(Canvas c, int x, int y, int flags, boolean loop, Paint p) {
		boolean pause = isPause;
		isPause = false;
		render(c, x, y, flags, loop, p);
		isPause = pause;
	}

	public boolean isAnimationOver() {
		return over;
	}

	public void reset() {
		index = 0;
		over = false;
	}

	public void setAnimListener(GAnimListener l) {
		listener = l;
	}

	public int getAnimId() {
		return animId;
	}

	/** The frame id shown at the current step. */
	public int getCurrentFrame() {
		return gt.anims[animId][index + 1];
	}

	public int getCurrentFrameIndex() {
		return index;
	}

	public void setCurrentFrameIndex(int i) {
		index = Math.min(i, gt.anims[animId].length - 2);
	}
}
