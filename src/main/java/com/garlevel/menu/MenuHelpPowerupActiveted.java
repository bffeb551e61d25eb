/*
 * Shows a popup with a power-up icon. Image slot 1 depends on the hero type, and slot 3 holds the
 * icon given to each init. Once the box's top is at or below the screen top, update counts frames.
 * After WAIT_TIME it sends a press and release at a fixed point, so the container's own event
 * handling can close the box, and control 1's event 4 sets exit. The constructor loads the layout,
 * init prepares each showing, and update and paint run every frame.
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
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.help.Help;

public class MenuHelpPowerupActiveted extends Help {

	private ScrollableContainer containerMenuHelpPowerupActiveted, containerBox;
	private Bitmap imgPowerUpIcon;
	/**
	 * A frame count of 20; counting starts at zero in init.
	 */
	private byte WAIT_TIME = 20;
	private int counterWait;
	private int heroType;

	public MenuHelpPowerupActiveted(int heroType) {
		this.heroType = heroType;
		load();
	}

	public void init(int powerupType, ImageLoadInfo imageInfo) {
		setExit(false);
		counterWait = 0;
		// imageInfo must be non-null; its image is put into slot 3 of the container already
		// loaded.
		imageInfo.loadImage();
		imgPowerUpIcon = imageInfo.getImage();

		Util.setImageResourceOnControl(containerMenuHelpPowerupActiveted, 3, imgPowerUpIcon);
		reset();
	}

	@Override
	public void load() {

		// Hero type 0 uses module image 6, type 1 uses 5 and type 2 uses 7. Any other value
		// registers nothing for slot 1.
		switch (heroType) {
		case 0: {
			ResourceManager.getInstance().setImageResource(1, MenuUFO.getGtUFO().getModuleImage(6));

		}
			break;

		case 1: {
			ResourceManager.getInstance().setImageResource(1, MenuUFO.getGtUFO().getModuleImage(5));

		}
			break;

		case 2: {
			ResourceManager.getInstance().setImageResource(1, MenuUFO.getGtUFO().getModuleImage(7));

		}
			break;

		}
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0, MenuUFO.getGtUFO().getModuleImage(9));
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_BUTTON_SELECTED.getImage());
		// The icon is still null during construction; init supplies it afterwards.
		ResourceManager.getInstance().setImageResource(3, imgPowerUpIcon);

		try {
			containerMenuHelpPowerupActiveted = com.garlevel.miniframework.Util.loadContainer(
					GTantra.getFileByteData("/menu_help_powerup_activeted.menuex",
							ZombieBustersSquadMidlet.getInstance()),
					240, 320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

			containerBox = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(containerMenuHelpPowerupActiveted, 1);

			containerMenuHelpPowerupActiveted.setEventManager(new EventManager() {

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
		containerMenuHelpPowerupActiveted.cleanup();
		ResourceManager.getInstance().clear();
		// Drops the icon reference so the next init supplies a fresh one.
		imgPowerUpIcon = null;
	}

	@Override
	public void reset() {

		com.garlevel.miniframework.Util.reallignContainer(containerMenuHelpPowerupActiveted);
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (!isExit()) {

			containerMenuHelpPowerupActiveted.paintUI(canvas, paint);
		}
	}

	// After the wait, simulates a tap on the box to close it
	@Override
	public void update() {
		// No frames are counted while the box's y is negative.
		if (containerBox.getY() >= 0) {
			counterWait++;
			// From the 21st counted frame on, every update sends a press and a release. With WIDTH
			// 480 the point is (230, 10). If it falls on control 1, the handler sets exit.
			if (counterWait > WAIT_TIME) {
				containerMenuHelpPowerupActiveted.pointerPressed(getX(), getY());
				containerMenuHelpPowerupActiveted.pointerReleased(getX(), getY());
			}
		}
	}

	@Override
	public void pointerPressed(int x, int y) {
	}

	public int getX() {
		// Fixed point, independent of where the box currently is.
		return (Constant.WIDTH >> 1) - 10;
	}

	public int getY() {
		return 10;
	}

}
