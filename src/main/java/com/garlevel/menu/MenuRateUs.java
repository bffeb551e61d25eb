/*
 * Shows the rate-us popup from "/menu_rateus.menuex" over a full-screen dark layer and records the
 * player's choice. load fills the font and image slots, builds the container, sets the localized
 * labels and attaches a handler. Rating opens the store page through an ACTION_VIEW intent, saves
 * the RMS_RATE_US record and clears IS_RATEUS. Rating and dismissing both call unload, which
 * clears every ResourceManager slot and resets IS_RATEUS_ACTIVE. Input and paint are forwarded
 * only when the container exists.
 */
package com.garlevel.menu;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localize.LocalizedText;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

public class MenuRateUs {

	private ScrollableContainer menuRateus;
	/**
	 * Cleared only when the player chooses to rate; the same choice also writes the record
	 * RMS_RATE_US.
	 */
	public static boolean IS_RATEUS = true;
	/**
	 * True from the start of load until unload, so other code can tell the popup is open.
	 */
	public static boolean IS_RATEUS_ACTIVE = false;
	
	public void reset(){
		Util.reallignContainer(menuRateus);
	}

	public void load() {
		IS_RATEUS_ACTIVE = true;
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BOSS.getImage());

		ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_POPUP_B9.getImage());

		ResourceManager.getInstance().setImageResource(9, Constant.IMG_BUY_BUTTON.getImage());
		ResourceManager.getInstance().setImageResource(10, Constant.IMG_BUY_BUTTON_P.getImage());
		
		
		// The star is loaded and then scaled to three quarters of its size: half plus a quarter,
		// so a height of 100 becomes 50 + 25 = 75.
		Constant.IMG_STAR_BIG.loadImage();
		ResourceManager.getInstance().setImageResource(
				11,
				com.garlevel.util.Util.getResizedBitmap(
						Constant.IMG_STAR_BIG.getImage(),
						((Constant.IMG_STAR_BIG.getHeight() >> 1)
								+ (Constant.IMG_STAR_BIG.getHeight() >> 2)),
						((Constant.IMG_STAR_BIG.getWidth() >> 1) + (Constant.IMG_STAR_BIG
								.getWidth() >> 2))));

		// Built from slots 1 to 4 just registered above, with -1 for one of its parts, and stored
		// as PNG box resource 0.
		CornersPNGBox singleBox = new CornersPNGBox(
				ResourceManager.getInstance().getImageResource(1), ResourceManager.getInstance()
						.getImageResource(2), ResourceManager.getInstance()
						.getImageResource(3), -1, ResourceManager.getInstance()
						.getImageResource(4));
		ResourceManager.getInstance().setPNGBoxResource(0, singleBox);

		try {
			menuRateus = Util
					.loadContainer(GTantra.getFileByteData("/menu_rateus.menuex",
							ZombieBustersSquadMidlet.getInstance()), 240, 320, Constant.WIDTH,
							Constant.HEIGHT, Constant.ISTOUCH);
			
			
			((MultilineTextControl) Util.findControl(menuRateus, 9)).setText(AbilitiesOfCharecterManagement.STR_REVIEW_HELP_US);
			
			((TextControl) Util.findControl(menuRateus, 5)).setText((String) LocalizedText.gameTextLocalize
					.elementAt(152));
			((TextControl) Util.findControl(menuRateus, 20)).setText((String) LocalizedText.gameTextLocalize
					.elementAt(151));
			((TextControl) Util.findControl(menuRateus, 23)).setText((String) LocalizedText.gameTextLocalize
					.elementAt(150));
			
			menuRateus.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {

					// Only event id 4 is handled; it is routed by source control id, and other ids
					// do nothing.
					if (event.getEventId() == 4) {
						int id = event.getSource().getId();
						switch ( id ) {
						// Control 20 has no break: after it opens the store page it runs on into
						// case 23, so the popup closes in both cases.
						case 20:
							IS_RATEUS = false;
							com.garlevel.util.Util.updateRecord(ZombieBustersSquadCanvas.RMS_RATE_US,
									"1".getBytes());
							ZombieBustersSquadMidlet.getInstance()
									.startActivity(
											new Intent(
													Intent.ACTION_VIEW,
													Uri.parse("market://details?id=com.example.app")));
							// falls through to close the popup
						case 23:
							unload();
							break;
						default:
							break;
						}
						
						
					}
				}
			});
		} catch (Exception e) {
			// If loading fails, menuRateus may stay null; the null guards in paint and the input
			// methods then skip the container, while the dark layer is still drawn.
			e.printStackTrace();
		}
	}

	/**
	 * Clears all ResourceManager slots, so any menu drawn after this popup must register its own
	 * resources again.
	 */
	public void unload() {
		menuRateus.cleanup();
		ResourceManager.getInstance().clear();
		IS_RATEUS_ACTIVE = false;
	}

	/**
	 * The dark layer covers the whole screen even when the container is missing.
	 */
	public void paint(Canvas g, Paint paint) {
		
		paint.setColor(0xAA000000);
		GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paint);
		if (menuRateus != null) {
			menuRateus.paintUI(g, paint);
		}
	}

	public void pointerPressed(int x, int y) {
		if (menuRateus != null) {
			menuRateus.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if (menuRateus != null) {
			menuRateus.pointerReleased(x, y);
		}
	}

	public void pointerDragged(int x, int y) {
		if (menuRateus != null) {
			menuRateus.pointerDragged(x, y);
		}
	}

	public void keyPressed(int keyCode, int mRaw) {
		if (menuRateus != null) {
			menuRateus.keyPressed(keyCode, mRaw);
		}
	}

	public void keyReleased(int keyCode, int mRaw) {
		if (menuRateus != null) {
			menuRateus.keyReleased(keyCode, mRaw);
		}
	}


}
