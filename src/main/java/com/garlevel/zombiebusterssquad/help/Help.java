package com.garlevel.zombiebusterssquad.help;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Base of every help overlay that HelpIndicationManager holds. An overlay that sets exit is
 * dropped by the manager on its next update.
 */
public abstract class Help {

	private boolean exit;

	public void setExit(boolean exit) {
		this.exit = exit;
	}

	public boolean isExit() {
		return exit;
	}

	public abstract void load();

	public abstract void reset();

	public abstract void update();

	public abstract void paint(Canvas canvas, Paint paint);

	public abstract void pointerPressed(int x, int y);
}
