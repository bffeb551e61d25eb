/*
 * Shows a help box whose layout comes from a menu resource, with the message from load placed in
 * text control 3. Font slot 0 and image slot 0 are registered in the shared ResourceManager just
 * before the layout is loaded. The container field is set only by load, so load must run before
 * every other method. Any touch is sent to a fixed point in box control 1, whatever the user
 * touched. Drag, keys and the position setters do nothing.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

public class MenuHelpInroduction1StTime {

	private ScrollableContainer menuHelpIntroduction1stTime;

	public void reset() {
		// Needs a loaded container; realigns the layout inside the whole container.
		Util.reallignContainer(menuHelpIntroduction1stTime);
	}

	public void load(String maessge) {

		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BOSS.getImage());

		try {
			// If loadContainer itself throws, the field keeps its old value, so later calls fail
			// with a NullPointerException when load was never successful.
			menuHelpIntroduction1stTime = Util.loadContainer(
					GTantra.getFileByteData("/menu_help_introduction_1st_time.menuex",
							ZombieBustersSquadMidlet.getInstance()),
					240, 320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

			// Control 3 must be a TextControl, or the cast throws and the catch below prints it.
			TextControl textControl = (TextControl) Util.findControl(menuHelpIntroduction1stTime, 3);
			textControl.setText(maessge);
			menuHelpIntroduction1stTime.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					if (event.getEventId() == 0) {
						event.getSource().getId();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void unload() {
		menuHelpIntroduction1stTime.cleanup();
		// Clears the singleton's resource slots, not just the two this screen registered.
		ResourceManager.getInstance().clear();
	}

	public void paint(Canvas canvas, Paint paint) {
		menuHelpIntroduction1stTime.paintUI(canvas, paint);
	}

	public void setPossion(int x, int y) {
	}

	// Any touch is forwarded as a tap at a fixed point inside the box
	public void pointerPressed(int x, int y) {

		// The point is 20 px right and 5 px down from box control 1's top-left. With the box at
		// (30, 100) the tap lands at (50, 105), and the incoming x and y are ignored.
		menuHelpIntroduction1stTime.pointerPressed(
				20 + ((ScrollableContainer) Util.findControl(menuHelpIntroduction1stTime, 1)).getX(),
				5 + ((ScrollableContainer) Util.findControl(menuHelpIntroduction1stTime, 1)).getY());
	}

	public void pointerReleased(int x, int y) {

		// Uses the same point as pointerPressed, so the container gets a press and a release at
		// one spot.
		menuHelpIntroduction1stTime.pointerReleased(
				20 + ((ScrollableContainer) Util.findControl(menuHelpIntroduction1stTime, 1)).getX(),
				5 + ((ScrollableContainer) Util.findControl(menuHelpIntroduction1stTime, 1)).getY());
	}

	public void pointerDragged(int x, int y) {
	}

	public void keyPressed(int keyCode, int keyAsci) {
	}

	public void keyReleased(int keyCode, int keyAsci) {
	}

	public int getWidth() {
		// Reports the size of box control 1, not of the whole container.
		return ((ScrollableContainer) Util.findControl(menuHelpIntroduction1stTime, 1)).getWidth();
	}

	public int getHeight() {
		return ((ScrollableContainer) Util.findControl(menuHelpIntroduction1stTime, 1)).getHeight();
	}

	public void setX(int x) {
	}

	public void setY(int y) {
	}

}
