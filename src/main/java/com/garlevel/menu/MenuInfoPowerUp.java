/*
 * Shows a popup that describes one power-up with its icon, name and multi-line info, using the
 * layout in "/menu_info_powerup.menuex". setImgPowerUp() stores the three values and switches the
 * canvas to GAME_MENU_INFO_POWERUP; load() reads those fields, registers resources in
 * ResourceManager slots and writes the name and info into controls 4 and 5. Pressing control 2 or
 * 6 returns to GAME_MENU_SHOP_UPDATE and unloads the popup. Drawing and pointer input forward to
 * the container.
 */
package com.garlevel.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.localize.LocalizedText;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

public class MenuInfoPowerUp {

	ScrollableContainer containerPowerUpInfo;
	private Bitmap imgPowerUp = null;
	/**
	 * Null until setImgPowerUp() sets it, and in that case load() sets null text on control 4.
	 */
	private String powerUpName = null;
	private String powerUpInfo = null;

	public void load() {

		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);

		// With no icon supplied, the air-strike icon is loaded and used; once set, the field keeps
		// that image for later loads until setImgPowerUp() replaces it.
		if (imgPowerUp == null) {
			Constant.IMG_ICON_AIR_STRIKE.loadImage();
			imgPowerUp = Constant.IMG_ICON_AIR_STRIKE.getImage();
		}
		ResourceManager.getInstance().setImageResource(0,
				Constant.IMG_BUTTON_SELECTED.getImage());
		// Slot 1 holds the power-up icon, whether supplied by the caller or the fallback.
		ResourceManager.getInstance().setImageResource(1, imgPowerUp);
		ResourceManager.getInstance().setImageResource(2,
				Constant.IMG_CROSS.getImage());
		ResourceManager.getInstance().setImageResource(3,
				Constant.IMG_BUY_BUTTON.getImage());
		ResourceManager.getInstance().setImageResource(4,
				Constant.IMG_BUY_BUTTON_P.getImage());

		ResourceManager.getInstance().setImageResource(5,
				Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(6,
				Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(7,
				Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(8,
				Constant.IMG_POPUP_B9.getImage());

		// The corner box is built from slots 5 to 8 (popup parts B1, B2, B8, B9) and registered as
		// PNG box 0.
		CornersPNGBox cornersPNGBox = new CornersPNGBox(ResourceManager
				.getInstance().getImageResource(5), ResourceManager
				.getInstance().getImageResource(6), ResourceManager
				.getInstance().getImageResource(7), 0, ResourceManager
				.getInstance().getImageResource(8));
		ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);

		try {
		
			byte[] bytes = GTantra.getFileByteData("/menu_info_powerup.menuex",ZombieBustersSquadMidlet.getInstance());
			containerPowerUpInfo = Util.loadContainer(bytes, 240, 320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			TextControl textControl = (TextControl) Util.findControl(containerPowerUpInfo, 4);
			textControl.setText(powerUpName);
			MultilineTextControl multilineTextControl = (MultilineTextControl) Util.findControl(containerPowerUpInfo, 5);
			multilineTextControl.setText(powerUpInfo);
			
			textControl = (TextControl) Util.findControl(containerPowerUpInfo, 6);
			// Control 6 gets its label from the localized text table at index 153, and the same id
			// 6 closes the popup in the handler below.
			textControl.setText((String)LocalizedText.gameTextLocalize.elementAt(153));
			
			containerPowerUpInfo.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					if (event.getEventId() == 0) {
						int id = event.getSource().getId();

						if (id == 2 || id == 6) {
							ZombieBustersSquadCanvas
									.getInstance()
									.setGameState(Constant.GAME_MENU_SHOP_UPDATE);
							// Unloads from inside the click handler right after the state switch,
							// which cleans up this container and clears every ResourceManager
							// slot.
							unload();
						}
					} else if (event.getEventId() == 4) {
						event.getSource().getId();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void reset() {
		 Util.reallignContainer(containerPowerUpInfo);
	}

	public void unload() {
		// Has no null check, so it needs a container built by a successful load().
		containerPowerUpInfo.cleanup();
		ResourceManager.getInstance().clear();
	}

	public void paint(Canvas canvas, Paint paint) {
		containerPowerUpInfo.paintUI(canvas, paint);
	}

	public void pointerPressed(int x, int y) {
		containerPowerUpInfo.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		containerPowerUpInfo.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		containerPowerUpInfo.pointerDragged(x, y);
	}

	public void setImgPowerUp(Bitmap imgPowerUp, String powerUpName,
			String powerUpInfo) {
		// These values are read only by load(), so they take effect the next time the popup is
		// built.
		this.imgPowerUp = imgPowerUp;
		this.powerUpName = powerUpName;
		this.powerUpInfo = powerUpInfo;
		ZombieBustersSquadCanvas
				.getInstance()
				.setGameState(Constant.GAME_MENU_INFO_POWERUP);
	}
}
