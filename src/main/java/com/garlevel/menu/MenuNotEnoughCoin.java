/*
 * Shows a popup telling the player they lack coins, built from the "/menu_not_enough_coin.menuex"
 * layout using images and a font registered in the shared ResourceManager. load must run before
 * paint, reset or any pointer method, because those use the container without a null check.
 * Buttons 2 and 4 both close the popup and reset whichever menu raised the shortfall,
 * MenuShopUpgradeLevelup or MenuRevive, found through their static IS_NOT_ENOUGH_COIN flags.
 * Button 4 then also switches to the coin purchase game state. unload frees the container and
 * clears every ResourceManager slot.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

public class MenuNotEnoughCoin {
	ScrollableContainer containerMenuNotEnoughCoin;

	public void load() {
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B9.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_CROSS.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.IMG_BUY_BUTTON.getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_BUY_BUTTON_P.getImage());
		
		
		// The frame takes its corner images from image slots 0 to 3, so the registrations above
		// must happen first; it is then stored as PNG box 0.
		CornersPNGBox cornersPNGBox = new CornersPNGBox(ResourceManager.getInstance().getImageResource(0), ResourceManager
				.getInstance().getImageResource(1), ResourceManager.getInstance().getImageResource(2), -1,
				ResourceManager.getInstance().getImageResource(3));
		ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
		try {
			// The layout is authored for 240x320 and fitted to Constant.WIDTH by Constant.HEIGHT.
			// If anything here throws, the exception is only printed and the field keeps its
			// previous value.
			containerMenuNotEnoughCoin = (Util.loadContainer(
					GTantra.getFileByteData("/menu_not_enough_coin.menuex", ZombieBustersSquadMidlet.getInstance()), 240,
					320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH));
			((MultilineTextControl) Util.findControl(containerMenuNotEnoughCoin, 3)).setText(AbilitiesOfCharecterManagement.strNotEnoughCoin);
			containerMenuNotEnoughCoin.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {

					// Only event id 0 is handled; every other event id is ignored.
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {

						case 2:
							SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);

							// The shop flag is checked first, so if both flags are set only the
							// shop menu is reset, yet both flags are still cleared below.
							if(MenuShopUpgradeLevelup.IS_NOT_ENOUGH_COIN)
							{
								ZombieBustersSquadCanvas.getInstance().getMenuShopUpgradeLevelup().reset();
								
							}
							else if(  MenuRevive.IS_NOT_ENOUGH_COIN)
							{
					
								ZombieBustersSquadCanvas.getInstance().getMenuRevive().reset();
							}
							// Both flags are cleared unconditionally, so a stale flag cannot
							// redirect the next shortfall popup to the wrong menu.
							MenuShopUpgradeLevelup.IS_NOT_ENOUGH_COIN = false;
							MenuRevive.IS_NOT_ENOUGH_COIN = false;
							break;
						case 4:
							SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
							if(MenuShopUpgradeLevelup.IS_NOT_ENOUGH_COIN)
							{
								ZombieBustersSquadCanvas.getInstance().getMenuShopUpgradeLevelup().reset();
								
							}
							else if(  MenuRevive.IS_NOT_ENOUGH_COIN)
							{
					
								ZombieBustersSquadCanvas.getInstance().getMenuRevive().reset();
							}


							MenuShopUpgradeLevelup.IS_NOT_ENOUGH_COIN = false;
							MenuRevive.IS_NOT_ENOUGH_COIN = false;
							
							// The state change comes after the flags are cleared, so the coin
							// purchase state starts with neither flag set.
							ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_PERCHES_COIN);

							break;

						}
					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void reset() {

		// This re-lays out the loaded container and needs load to have succeeded first.
		Util.reallignContainer(containerMenuNotEnoughCoin);
	}

	public void unload() {
		// Calling this before load leaves the ResourceManager slots untouched.
		if (containerMenuNotEnoughCoin != null) {
			containerMenuNotEnoughCoin.cleanup();
			ResourceManager.getInstance().clear();
		}
	}

	public void paint(Canvas canvas, Paint paint) {

		// semi-transparent dark overlay behind the popup
		paint.setColor(0xAA000000);
		// The full-screen overlay is drawn first, so the popup is painted on top of it.
		GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, canvas, paint);
		containerMenuNotEnoughCoin.paintUI(canvas, paint);
	}

	public void pointerPressed(int x, int y) {

		containerMenuNotEnoughCoin.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {

		containerMenuNotEnoughCoin.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {

		containerMenuNotEnoughCoin.pointerDragged(x, y);
	}
}
