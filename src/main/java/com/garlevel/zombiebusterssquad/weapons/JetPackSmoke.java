/*
 * Draws a jet-pack smoke puff that drifts along a caller-supplied LineWalker while its zoom rises
 * on each update. It has no damage or collision; width and height are 0. It dies once it leaves
 * any screen edge or the walker reports it is over.
 */
package com.garlevel.zombiebusterssquad.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.util.LineWalker;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.heros.HeroGunner;

public class JetPackSmoke implements IBulletListerner {
	private final int speed_bullet;
	private boolean isDie = false;
	private Effect effectSmoke;
	private LineWalker lineWalker;
	/**
	 * The zoom passed to paint starts at -90 and rises by zoomIncriment each update; after 9
	 * updates it reaches 0.
	 */
	int zoom = -90;
	int zoomIncriment = 10;

	private int x;
	private int y;

	public JetPackSmoke(int x, int y, int speed_bullet, LineWalker walker) {
		this.speed_bullet = speed_bullet;
		lineWalker = walker;
		try {
			effectSmoke = HeroGunner.getEffectGroupGunner().createEffect(14);
			effectSmoke.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.x = x;
		this.y = y;
	}

	@Override
	public void reset() {
		isDie = false;
	}

	@Override
	public void paint(Canvas c, Paint p) {
		// Rotation is fixed at 0; only zoom changes over the puff's life.
		effectSmoke.paint(c, x, y, true, 0, zoom, 0, 0, p);
	}

	@Override
	public void update() {
		zoom += zoomIncriment;
		lineWalker.update(speed_bullet);
		x = lineWalker.getX();
		y = lineWalker.getY();

		// The empty branch means a puff inside the screen whose walker is still running simply
		// keeps moving.
		if (x >= 0 && y >= 0 && x <= Constant.WIDTH && y <= Constant.HEIGHT && !lineWalker.isOver()) {

		} else {
			setDie(true);
		}
	}

	@Override
	public boolean isDie() {
		return isDie;
	}

	public void setDie(boolean isDie) {
		this.isDie = isDie;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public int getHeight() {
		return 0;
	}


}
