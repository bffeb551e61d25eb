/*
 * Shows a timed popup with the STR_INFO text and an optional icon. It zooms in from nothing,
 * holds, zooms back out and then sets the exit flag. update changes xScale and yScale each frame
 * and paint applies them, so update must run each frame for the box to appear and close. The
 * constructor loads the layout, and init prepares each showing before update and paint run. An
 * event 4 from control 1 sets exit early.
 */
package com.garlevel.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.help.Help;

public class MenuHelpObjectiveBustUpMSG extends Help {

	private ScrollableContainer containerMenuHelpObjective, containerBox;
	private Bitmap img;
	private float xScale, yScale;
	private boolean isZoomout = true;
	private final static byte WAIT_TIME = 50;
	private int counterWait;
	/**
	 * Static, and read by both load and init, so it must be set before each init to show current
	 * text.
	 */
	public static String STR_INFO;

	public MenuHelpObjectiveBustUpMSG() {
		load();
	}

	/**
	 * Clears the exit flag and the wait counter, and hides icon control 6 when img is null.
	 */
	public void init(Bitmap img) {
		try {
			setExit(false);
			counterWait = 0;
			this.img = img;

			TextControl textControl = (TextControl) Util.findControl(containerMenuHelpObjective, 3);
			textControl.setText(STR_INFO);
			ImageControl heroIcon = (ImageControl) Util.findControl(containerMenuHelpObjective, 6);
			if (this.img == null) {
				heroIcon.setVisible(false);
			} else {
				heroIcon.setIcon(this.img);
				heroIcon.setVisible(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so the zoom state restarts even if a control lookup fails.
		reset();
	}

	@Override
	public void load() {

		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BOSS.getImage());
		// img is still null during construction, so slot 1 gets null and the icon arrives later
		// through init.
		ResourceManager.getInstance().setImageResource(1, img);

		try {
			containerMenuHelpObjective = Util.loadContainer(GTantra
					.getFileByteData("/menu_help_objective_bustup_msg.menuex", ZombieBustersSquadMidlet.getInstance()),
					240, 320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

			TextControl textControl = (TextControl) Util.findControl(containerMenuHelpObjective, 3);
			textControl.setText(STR_INFO);
			if (this.img == null) {
				ImageControl heroIcon = (ImageControl) Util.findControl(containerMenuHelpObjective, 6);
				heroIcon.setVisible(false);
			}
			ImageControl imageControl = (ImageControl) Util.findControl(containerMenuHelpObjective, 2);

			
			Bitmap bitmap = imageControl.getIcon();
			// Control 2's icon is replaced with a half-size copy: 80 by 40 becomes 40 by 20. Each
			// load starts from a fresh layout, so the halving is not applied twice.
			Bitmap scaleBitMap = com.garlevel.util.Util.getResizedBitmap(bitmap, bitmap.getWidth() >> 1,
					bitmap.getHeight() >> 1);
			
			imageControl.setIcon(scaleBitMap);

			// This box's y is the vertical pivot of the zoom in paint.
			containerBox = (ScrollableContainer) Util.findControl(containerMenuHelpObjective, 1);

			containerMenuHelpObjective.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					if (event.getEventId() == 4) {
						int buttonId = event.getSource().getId();

						switch (buttonId) {
						case 1:
							setExit(true);
							break;

						}
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void unload() {
		containerMenuHelpObjective.cleanup();
		ResourceManager.getInstance().clear();
	}

	@Override
	public void reset() {
		// Zero scale makes the next paint invisible until update grows it.
		xScale = yScale = 0f;
		isZoomout = true;
		Util.reallignContainer(containerMenuHelpObjective);
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (!isExit()) {
			canvas.save();
			// Scales around the screen's horizontal center and the box's top edge.
			canvas.scale(xScale, yScale, Constant.WIDTH >> 1, containerBox.getY());

			containerMenuHelpObjective.paintUI(canvas, paint);

			canvas.restore();
		}
	}

	// Zooms in, holds for WAIT_TIME frames, then zooms out and exits
	@Override
	public void update() {
		// Zoom in: 0.2 per frame for five steps, clamped to exactly 1. The else branch then counts
		// frames. On the 51st it clears isZoomout and drops to 0.9. The next frames go 0.7, 0.5,
		// 0.3, 0.1, and then below zero, which clamps to 0 and sets exit.
		if (xScale < 1 && isZoomout) {
			xScale += 0.2f;
			yScale += 0.2f;
			if (xScale >= 1) {
				xScale = 1;
				yScale = 1;
			}
		} else if (xScale > 0 && !isZoomout) {
			xScale -= 0.2f;
			yScale -= 0.2f;
			if (xScale <= 0) {
				xScale = 0;
				yScale = 0;
				setExit(true);
			}
		} else {
			counterWait++;
			if (counterWait > WAIT_TIME) {
				isZoomout = false;
				xScale -= .1f;
				yScale -= .1f;
			}
		}
	}

	public int getX() {

		// getX and getY give a point 20 px inside the box's top-left corner.
		return containerBox.getX() + 20;
	}

	public int getY() {

		return containerBox.getY() + 20;
	}

	@Override
	public void pointerPressed(int x, int y) {
	}
}
