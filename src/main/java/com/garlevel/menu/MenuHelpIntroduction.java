/*
 * Runs a reusable help box: the constructor loads the layout once with blank text, and each init
 * call puts in a message and realigns. Box control 1 can be moved through the position setters,
 * and pointer and key input go to the container unchanged. Image slot 0 holds either the full boss
 * image or a half-size copy. setImgReduce changes the slot on the live container and also records
 * the choice for any later load.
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
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

public class MenuHelpIntroduction {

	private ScrollableContainer menuHelpIntroduction;
	private boolean isImgReduce = false;
	/**
	 * Field initializers run before the constructor body, so this half-size copy exists when the
	 * constructor calls load. Shifting right by one halves each side, so a 100 by 61 image becomes
	 * 50 by 30.
	 */
	Bitmap imgBossReduce = Util.resizeImageWithTransperency(Constant.IMG_BOSS.getImage(),
			Constant.IMG_BOSS.getWidth() >> 1, Constant.IMG_BOSS.getHeight() >> 1);

	public MenuHelpIntroduction() {
		// isImgReduce is still false here, so the first load always uses the full-size boss image.
		load();
	}

	public void reset() {
		com.garlevel.miniframework.Util.reallignContainer(menuHelpIntroduction);
	}

	public void init(String maessge) {
		// Needs a successful load; the reset afterwards realigns the layout for the new text.
		TextControl textControl = (TextControl) com.garlevel.miniframework.Util.findControl(menuHelpIntroduction, 3);
		textControl.setText(maessge);
		reset();
	}

	Bitmap imgBoss;

	public void load() {

		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		// The flag only has an effect when load runs again after setImgReduce.
		if (isImgReduce) {
				ResourceManager.getInstance().setImageResource(0, imgBossReduce);
		} else {
			ResourceManager.getInstance().setImageResource(0, Constant.IMG_BOSS.getImage());

		}

		try {
			menuHelpIntroduction = com.garlevel.miniframework.Util.loadContainer(
					GTantra.getFileByteData("/menu_help_introduction.menuex", ZombieBustersSquadMidlet.getInstance()),
					240, 320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

			TextControl textControl = (TextControl) com.garlevel.miniframework.Util.findControl(menuHelpIntroduction, 3);
			// The text stays empty until init supplies a message.
			textControl.setText("");
			menuHelpIntroduction.setEventManager(new EventManager() {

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
		menuHelpIntroduction.cleanup();
		ResourceManager.getInstance().clear();
	}

	public void paint(Canvas canvas, Paint paint) {
		menuHelpIntroduction.paintUI(canvas, paint);
	}

	public void pointerPressed(int x, int y) {
		menuHelpIntroduction.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		menuHelpIntroduction.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		menuHelpIntroduction.pointerDragged(x, y);
	}

	public void keyPressed(int keyCode, int keyAsci) {
		menuHelpIntroduction.keyPressed(keyCode, keyAsci);
	}

	public void keyReleased(int keyCode, int keyAsci) {
		menuHelpIntroduction.keyReleased(keyCode, keyAsci);
	}

	public int getWidth() {
		return ((ScrollableContainer) com.garlevel.miniframework.Util.findControl(menuHelpIntroduction, 1)).getWidth();
	}

	public int getHeight() {
		return ((ScrollableContainer) com.garlevel.miniframework.Util.findControl(menuHelpIntroduction, 1)).getHeight();
	}

	/**
	 * setX and setY move the box without realigning the container, unlike setPossion.
	 */
	public void setY(int y) {
		((ScrollableContainer) com.garlevel.miniframework.Util.findControl(menuHelpIntroduction, 1)).setY(y);
	}

	public void setX(int x) {
		((ScrollableContainer) com.garlevel.miniframework.Util.findControl(menuHelpIntroduction, 1)).setX(x);
	}

	/**
	 * Moves box control 1 and then realigns, so the container layout follows the new position.
	 */
	public void setPossion(int x, int y) {
		((ScrollableContainer) com.garlevel.miniframework.Util.findControl(menuHelpIntroduction, 1)).setPoistion(x, y);
		reset();
	}

	public int getX() {
		return ((ScrollableContainer) com.garlevel.miniframework.Util.findControl(menuHelpIntroduction, 1)).getX();
	}

	public int getY() {
		return ((ScrollableContainer) com.garlevel.miniframework.Util.findControl(menuHelpIntroduction, 1)).getY();
	}

	/**
	 * Updates both the stored flag, used by later loads, and image slot 0 on the current
	 * container.
	 */
	public void setImgReduce( boolean  isImgReduce) {
		this.isImgReduce=isImgReduce;
		if (isImgReduce) {
			Util.setImageResourceOnControl(menuHelpIntroduction, 0, imgBossReduce);
		} else {
			Util.setImageResourceOnControl(menuHelpIntroduction, 0, Constant.IMG_BOSS.getImage());
		}

	}


}
