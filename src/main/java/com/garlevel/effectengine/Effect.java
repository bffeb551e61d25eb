package com.garlevel.effectengine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;

import java.util.Hashtable;

/**
 * A timeline of time frames, each drawing the shapes that belong to it. Each paint draws the
 * current time frame at the origin (x, y) and then advances one time frame. On reaching the end
 * the effect is over (until reset) and the listener is told, every time, looping or not; a loop
 * starts again at time frame 0, otherwise nothing more is drawn.
 */
public class Effect {

	private static Paint shapePaint = new Paint();

	private int index;
	private int maxFrame;
	ERect[] shapes;
	private int timeFrame;
	private boolean over;
	private EffectListener listener;
	/** Authored RGB to the colour that replaces it, for this instance only. */
	private Hashtable<Integer, Integer> colors;

	Effect(int index, int maxFrame, ERect[] shapes) {
		this.index = index;
		this.maxFrame = maxFrame;
		this.shapes = shapes;
	}

	Effect(Effect template) {
		this(template.index, template.maxFrame, template.shapes);
	}

	public void paint(Canvas c, int x, int y, boolean loop, Paint p) {
		paint(c, x, y, loop, 0, 0, 0, 0, p);
	}

	/**
	 * angleDeg turns the effect counter-clockwise about the origin; zoom is the percent added to
	 * the full size (-50 draws it at half size). a and b are not used.
	 */
	public void paint(Canvas c, int x, int y, boolean loop, int angleDeg, int zoom, int a, int b, Paint p) {
		if (over && !loop) {
			return;
		}
		c.save();
		c.translate(x, y);
		c.rotate(-(angleDeg % 360));
		c.scale((100 + zoom) / 100f, (100 + zoom) / 100f);
		for (int i = 0; i < shapes.length; i++) {
			ERect s = shapes[i];
			if (!s.isVisible() || timeFrame < s.from || timeFrame > s.to) {
				continue;
			}
			if (s.gt != null) {
				s.gt.DrawFrame(c, s.frameId, s.x, s.y, s.flags, p);
			} else if (s.image != null) {
				c.drawBitmap(s.image, s.x, s.y, p);
			} else {
				int color = s.color;
				if (colors != null && colors.get(color & 0xFFFFFF) != null) {
					color = (color & 0xFF000000) | (colors.get(color & 0xFFFFFF) & 0xFFFFFF);
				}
				shapePaint.setColor(color);
				shapePaint.setAlpha(Color.alpha(color) * p.getAlpha() / 255);
				shapePaint.setColorFilter(p.getColorFilter());
				c.drawRect(s.x, s.y, s.x + s.w, s.y + s.h, shapePaint);
			}
		}
		c.restore();
		if (GAnim.isPause) {
			return;
		}
		if (timeFrame < maxFrame - 1) {
			timeFrame++;
			if (listener != null) {
				listener.effectTimeFrameChanged(timeFrame, this);
			}
			return;
		}
		over = true;
		if (loop) {
			timeFrame = 0;
		}
		if (listener != null) {
			listener.effectOver(this);
		}
	}

	/** Draws and advances like paint, even while paused. */
	public void paintOnPause(Canvas c, int x, int y, boolean loop, Paint p) {
		boolean pause = GAnim.isPause;
		GAnim.isPause = false;
		paint(c, x, y, loop, p);
		GAnim.isPause = pause;
	}

	public void reset() {
		timeFrame = 0;
		over = false;
	}

	public boolean isEffectOver() {
		return over;
	}

	public void setEffectOver(boolean over) {
		this.over = over;
	}

	public void setListener(EffectListener l) {
		listener = l;
	}

	public int getIndex() {
		return index;
	}

	public int getMaxFrame() {
		return maxFrame;
	}

	public int getTimeFrameId() {
		return timeFrame;
	}

	/** Rects authored in the colour fromRgb are drawn in the colour of toColor, keeping their alpha. */
	public void setBgColorCustom(int fromRgb, int toColor) {
		if (colors == null) {
			colors = new Hashtable<Integer, Integer>();
		}
		colors.put(fromRgb & 0xFFFFFF, toColor);
	}
}
