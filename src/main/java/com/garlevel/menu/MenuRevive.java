/*
 * Runs the revive popup shown when the squad falls. load fills ResourceManager image, font and box
 * slots, builds the container from a menu file, writes cost and coin labels and installs the event
 * handler. A buy tap with enough coins calls setHeroHealth, which charges the cost, restores that
 * hero, resumes play, taps the swap button in code and kills nearby zombies. Without enough coins,
 * the static IS_NOT_ENOUGH_COIN flag sends painting and pointer input to a not-enough-coin popup.
 * load must run before init, reset or paint, which use containerRevive directly.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.Analytics;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.mousemultitouch.MouseActionOnMultiTouch;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

public class MenuRevive {

	/**
	 * Built by load; null before then and left as it was if loading throws.
	 */
	ScrollableContainer containerRevive;

	MenuNotEnoughCoin menuNotEnoughCoin = new MenuNotEnoughCoin();
	/**
	 * While true, paint and all pointer methods go to menuNotEnoughCoin instead of the container;
	 * init and load clear it.
	 */
	public static boolean IS_NOT_ENOUGH_COIN = false;
	/**
	 * Counts frames painted while the revive popup itself is active; a tick sound plays on every
	 * tenth frame, for example frames 10, 20 and 30.
	 */
	private int counterTime = 0;
	/**
	 * Refreshes the labels load also sets: cost index 2 goes to control 10, index 1 to control 14
	 * and index 0 to control 18, the same hero indexes the event handler uses for those buttons.
	 */
	public void init() {
		IS_NOT_ENOUGH_COIN = false;
		counterTime = 0;
		((TextControl) Util.findControl(containerRevive, 10)).setText("|" + AbilitiesOfCharecterManagement.costReviveHeros()[2]);
		((TextControl) Util.findControl(containerRevive, 14)).setText("|" + AbilitiesOfCharecterManagement.costReviveHeros()[1]);
		((TextControl) Util.findControl(containerRevive, 18)).setText("|" + AbilitiesOfCharecterManagement.costReviveHeros()[0]);
		((TextControl) Util.findControl(containerRevive, 21)).setText(AbilitiesOfCharecterManagement.STR_DEFEAT);
		((TextControl) Util.findControl(containerRevive, 5)).setText(AbilitiesOfCharecterManagement.STR_REVIVE_NOW);
		((TextControl) Util.findControl(containerRevive, 24)).setText("" + Constant.getXP_AMOUNT());
		((CustomControl) Util.findControl(containerRevive, 4)).init();
	}

	public void load() {
		IS_NOT_ENOUGH_COIN = false;
		// Registers the font and images under numbered slots; slots 2 to 5 are read back below to
		// build the box.
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);

		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUY_BUTTON.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_BUY_BUTTON_P.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.IMG_POPUP_B9.getImage());
		// Slots 6 to 8 take module images from the UFO sprite data.
		ResourceManager.getInstance().setImageResource(6, MenuUFO.getGtUFO().getModuleImage(4));
		ResourceManager.getInstance().setImageResource(7, MenuUFO.getGtUFO().getModuleImage(3));
		ResourceManager.getInstance().setImageResource(8, MenuUFO.getGtUFO().getModuleImage(2));
		// The money bar image is loaded here and cleared again in unload.
		Constant.IMG_MONEYBAR_WITHOUT_PLUSE.loadImage();
		ResourceManager.getInstance().setImageResource(9, Constant.IMG_MONEYBAR_WITHOUT_PLUSE.getImage());

		CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance().getImageResource(2), ResourceManager.getInstance().getImageResource(3),
				ResourceManager.getInstance().getImageResource(4), -1, ResourceManager.getInstance().getImageResource(5));
		// The box is stored as PNG box resource 0.
		ResourceManager.getInstance().setPNGBoxResource(0, box);
		try {
			// The canvas constants are passed height first, 240 then 320, followed by the real
			// screen size and the touch flag.
			containerRevive = Util.loadContainer(
					GTantra.getFileByteData("/menu_revive.menuex",ZombieBustersSquadMidlet.getInstance() ),
					CANVAS_HEIGHT, CANVAS_WIDTH, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			((TextControl) Util.findControl(containerRevive, 10)).setText("|" + AbilitiesOfCharecterManagement.costReviveHeros()[2]);
			((TextControl) Util.findControl(containerRevive, 14)).setText("|" + AbilitiesOfCharecterManagement.costReviveHeros()[1]);
			((TextControl) Util.findControl(containerRevive, 18)).setText("|" + AbilitiesOfCharecterManagement.costReviveHeros()[0]);
			((TextControl) Util.findControl(containerRevive, 21)).setText(AbilitiesOfCharecterManagement.STR_DEFEAT);
			((TextControl) Util.findControl(containerRevive, 5)).setText(AbilitiesOfCharecterManagement.STR_REVIVE_NOW);
			((TextControl) Util.findControl(containerRevive, 24)).setText("" + Constant.getXP_AMOUNT());
			// Event 0 from control 19 means defeat; event 4 from control 10, 14 or 18 is a revive
			// attempt for hero 2, 1 or 0.
			containerRevive.setEventManager(new EventManager() {
				public void event(Event event) {
					switch (event.getEventId()) {
					case 0:
						switch (event.getSource().getId()) {

						case 19:
							defeated();
							break;

						}
						break;

					case 4:
						switch (event.getSource().getId()) {
						case 10:
							// The test is strictly greater, so coins equal to the cost are not
							// enough: 100 coins against a cost of 100 opens the not-enough-coin
							// popup.
							if (Constant.getXP_AMOUNT() > AbilitiesOfCharecterManagement.costReviveHeros()[2]) {
								MenuRevive.setHeroHealth((byte)2);
								Analytics.reviveUse("Gunner", Constant.CURRENT_LEVEL_ID+1);
							} else {
								// Setting the flag first makes every later paint and pointer call
								// go to the freshly loaded and reset popup.
								IS_NOT_ENOUGH_COIN = true;
								menuNotEnoughCoin.load();
								menuNotEnoughCoin.reset();
							}
							break;
						case 14:
							if (Constant.getXP_AMOUNT() > AbilitiesOfCharecterManagement.costReviveHeros()[1]) {
								MenuRevive.setHeroHealth((byte)1);
								Analytics.reviveUse("Ninja", Constant.CURRENT_LEVEL_ID+1);
							} else {
								IS_NOT_ENOUGH_COIN = true;
								menuNotEnoughCoin.load();
								menuNotEnoughCoin.reset();
							}
							break;
						case 18:
							if (Constant.getXP_AMOUNT() > AbilitiesOfCharecterManagement.costReviveHeros()[0]) {
								MenuRevive.setHeroHealth((byte)0);
								Analytics.reviveUse("Scintist", Constant.CURRENT_LEVEL_ID+1);
							} else {
								IS_NOT_ENOUGH_COIN = true;
								menuNotEnoughCoin.load();
								menuNotEnoughCoin.reset();
							}
							break;
						}
					}
				}
			});
		} catch (Exception e) {
			// A failure only prints the trace, and containerRevive may stay null.
			e.printStackTrace();

		}
	}
	
	
    /**
     * Starts loading the middle ad, plays the close sound and moves the canvas to GAME_OVER.
     */
    public final static void defeated() {
    	ZombieBustersSquadEngine.getInstance().loadMiddleAd();
		SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
		ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_OVER);
	}

	/**
	 * Gives the negated cost for this hero to setXP_AMOUNT. It then restores the hero's health and
	 * state 0 before play resumes.
	 */
	public static void setHeroHealth(byte index){
		Analytics.IS_SWAP_HERO_IS_ON_DIE = true;
		Constant.setXP_AMOUNT(-AbilitiesOfCharecterManagement.costReviveHeros()[index]);
		SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
		ZombieBustersSquadEngine.getInstance().getHerosManager().getHero(index).resetHealth();
		ZombieBustersSquadEngine.getInstance().getHerosManager().getHero(index).setStateId(0);
		ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PLAY);
		// A press and then a release at five pixels inside the swap button's corner act as a tap
		// on that button. The touch state is reset afterwards.
		ZombieBustersSquadEngine.getInstance().getMenuUFO().pointerPressed(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().getSwap().x+5, ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().getSwap().y+5, 1);
		ZombieBustersSquadEngine.getInstance().getMenuUFO().pointerReleased(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().getSwap().x+5, ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().getSwap().y+5, 1);
		MouseActionOnMultiTouch.reset();
		// Zombies near the screen center are killed so the revived hero does not start under
		// attack.
		dieZombies();
		SoundManager.getInstance().playSound(SoundManager.SOUND_GAME_BG_MUSIC);
	}
	
	// Kills every living zombie inside the central lower area of the visible screen.
	public static void dieZombies() {

		// Walks the enemy list from its last element to its first.
		for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
			Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
			if (zombie.getHealth() > 0) {
				int XX = zombie.getX();
				int YY = zombie.getY();
				int width = zombie.getWidth();
				int height = zombie.getHeight();

				// X is offset by the camera but Y is not; with a 320 by 240 screen the area spans
				// X_CAM+80 to X_CAM+240 across and 120 to 240 down.
				int XX1 = Constant.X_CAM + ((Constant.WIDTH >> 2));
				int YY1 = Constant.HEIGHT >> 1;
				int width1 = (Constant.WIDTH >> 1);
				int height1 = (Constant.HEIGHT >> 1);
				if (Util.isRectCollision(XX, YY, width, height, XX1, YY1, width1, height1)) {
					// Passes the zombie's whole current health to setHealth.
					zombie.setHealth(zombie.getHealth(), 8, 0, false);
				}
			}
		}
	}

	/**
	 * Updates the coin label. It then resets the popup if it is showing, or otherwise realigns the
	 * revive container.
	 */
	public void reset() {
		counterTime = 0;
		((TextControl) Util.findControl(containerRevive, 24)).setText("" + Constant.getXP_AMOUNT());
	
		if (IS_NOT_ENOUGH_COIN) {
			menuNotEnoughCoin.reset();
		} else {
				Util.reallignContainer(containerRevive);
		}
	}

	/**
	 * Clears every ResourceManager slot, not only the ones this menu filled.
	 */
	public void unload() {
		Constant.IMG_MONEYBAR_WITHOUT_PLUSE.clear();
		if (containerRevive != null) {
			containerRevive.cleanup();
		}

		ResourceManager.getInstance().clear();
		
		if(menuNotEnoughCoin!=null){
			menuNotEnoughCoin.unload();
		}
	
	}

	/**
	 * Layout size given to loadContainer together with the real screen size.
	 */
	private static final int CANVAS_HEIGHT = 240;

	private static final int CANVAS_WIDTH = 320;

	/**
	 * The container is always drawn first, so the not-enough-coin popup appears on top of it.
	 */
	public void paint(Canvas can,Paint paint) {
		containerRevive.paintUI(can,paint);
	
		if (IS_NOT_ENOUGH_COIN) {
			menuNotEnoughCoin.paint(can,paint);
		} else {
			counterTime += 1;
			if (counterTime % 10 == 0)
				SoundManager.getInstance().playSound(SoundManager.SOUND_TICK_TICK_LOOP);
		}

	}

	/**
	 * Each pointer method sends input to the popup or the container, never to both.
	 */
	public void pointerPressed(int x, int y) {
		if (IS_NOT_ENOUGH_COIN) {
			menuNotEnoughCoin.pointerPressed(x, y);
		} else {
			containerRevive.pointerPressed(x, y);
		}

	}

	public void pointerReleased(int x, int y) {
		if (IS_NOT_ENOUGH_COIN) {
			menuNotEnoughCoin.pointerReleased(x, y);
		} else {
			containerRevive.pointerReleased(x, y);
		}
	}

	public void pointerDragged(int x, int y) {
		if (IS_NOT_ENOUGH_COIN) {
			menuNotEnoughCoin.pointerDragged(x, y);
		} else {
			containerRevive.pointerDragged(x, y);
		}
	}

}
