/*
 * Shows a popup announcing that a hero's power-up has unlocked, and runs a per-hero tutorial stage
 * counter around it. load builds the popup from a layout file and registers its images, font and
 * frame. init fills in the current hero's icon and power name. The close button calls
 * isZombieOnScreenForUsePowerupHand and then returns to gameplay. The static counters move from 0
 * (popup not shown) to 1 (popup shown) to 2 (help arrow shown) to 3 (done), and
 * removePowerUpArrowEffect saves the finished stage.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.heros.HeroGunner;
import com.garlevel.zombiebusterssquad.heros.HeroNinja;
import com.garlevel.zombiebusterssquad.heros.HeroScientist;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

public class MenuPowerUpUnlock {

	private ScrollableContainer menuPowerUpUnlockContainer;

	/**
	 * Record key under which removePowerUpArrowEffect stores the bytes of strHeroPowerupUnlock.
	 */
	public static String RMS_HERO_POWERUP_UNLOCK_COUNTER = "hero_powerup_nulock";
	/**
	 * Tutorial stage per hero, shared across instances; only the values 0 to 3 are acted on by
	 * this class.
	 */
	public static byte COUNTER_HERO_DOC = 0;
	public static byte COUNTER_HERO_GUNNER = 0;
	public static byte COUNTER_HERO_NINJA = 0;

	/**
	 * Holds one digit per hero: index 0 for the scientist, 1 for the ninja and 2 for the gunner,
	 * matching the positions used in removePowerUpArrowEffect.
	 */
	public static StringBuffer strHeroPowerupUnlock = new StringBuffer("000");


	public void reset() {
		// Uses the container without a null check, so load must have succeeded first.
		Util.reallignContainer(menuPowerUpUnlockContainer);

	}

	public void init() {
		String powerName = "";
		// Hero ID 1 is the ninja and 2 is the gunner; ID 0 and any other value fall to the
		// scientist branch. Each branch moves that hero's counter from 0 to 1 as the popup opens.
		switch (ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroID()) {
		default:
			COUNTER_HERO_DOC++;
			
			// Control 1 of the layout is the hero icon slot, swapped for the module image of the
			// current hero.
			com.garlevel.util.Util.setImageResourceOnControl(menuPowerUpUnlockContainer, 1, MenuUFO.getGtUFO().getModuleImage(6));
			powerName = AbilitiesOfCharecterManagement.heroPowerName(0, HeroScientist.POWER_UP_TYPE);
			break;
		case 1:
			COUNTER_HERO_NINJA++;
			com.garlevel.util.Util.setImageResourceOnControl(menuPowerUpUnlockContainer, 1, MenuUFO.getGtUFO().getModuleImage(5));
			powerName = AbilitiesOfCharecterManagement.heroPowerName(1, HeroNinja.POWER_UP_TYPE);
			break;
		case 2:
			COUNTER_HERO_GUNNER++;
			
			com.garlevel.util.Util.setImageResourceOnControl(menuPowerUpUnlockContainer, 1, MenuUFO.getGtUFO().getModuleImage(7));
			powerName = AbilitiesOfCharecterManagement.heroPowerName(2, HeroGunner.POWER_UP_TYPE);
			
			break;
		}
		((TextControl)Util.findControl(menuPowerUpUnlockContainer, 15)).setColorSpecial(2);
		((TextControl)Util.findControl(menuPowerUpUnlockContainer, 15)).setText(powerName);
		// Reapplies the vertical offset of control 12, scaled by Constant.portSingleValueOnHeight,
		// as load does.
		Util.findControl(menuPowerUpUnlockContainer, 12).setTopInBound(Constant.portSingleValueOnHeight(-7));


	}

	public boolean load() {
		// Presets image slot 1 so the layout has an icon when it loads; init replaces it per hero.
		ResourceManager.getInstance().setImageResource(1, MenuUFO.getGtUFO().getModuleImage(7));
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_CROSS.getImage());

		ResourceManager.getInstance().setImageResource(2, MenuUFO.getGtUFO().getModuleImage(9));
		ResourceManager.getInstance().setImageResource(3, null);
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_BUTTON_SELECTED.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(8, Constant.IMG_POPUP_B9.getImage());

		// Image slots 5 to 8 build the popup frame, with -1 passed in the fourth position; the
		// frame is registered as PNG box 0.
		CornersPNGBox cornersPNGBox = new CornersPNGBox(ResourceManager.getInstance().getImageResource(5),
				ResourceManager.getInstance().getImageResource(6),
				ResourceManager.getInstance().getImageResource(7), 
				-1, ResourceManager.getInstance().getImageResource(8));

		ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
		try { 
			String path = "/menu_powerup_unlock.menuex";

			// The layout is authored at 240x320 and scaled to Constant.WIDTH by Constant.HEIGHT.
			menuPowerUpUnlockContainer = Util.loadContainer(GTantra.getFileByteData(path,ZombieBustersSquadMidlet.getInstance()), 240, 320, Constant.WIDTH, Constant.HEIGHT,
					Constant.ISTOUCH);
			((TextControl)Util.findControl(menuPowerUpUnlockContainer, 15)).setColorSpecial(2);
			((TextControl)Util.findControl(menuPowerUpUnlockContainer, 15)).setText("");

			Util.findControl(menuPowerUpUnlockContainer, 12).setTopInBound(Constant.portSingleValueOnHeight(-7));
			menuPowerUpUnlockContainer.setEventManager(new EventManager() {

				// Only event 0 from control 2 is handled. The arrow check runs first, and gameplay
				// is then set as the final state.
				public void event(Event e) { 
					if (e.getEventId() == 0) { 
						if (e.getSource().getId() == 2) { 
							isZombieOnScreenForUsePowerupHand();
							ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PLAY);
						} 
					}
				}

			});
		} catch (Exception e) {
			// If loading fails, the container stays null; paint and input skip it, and load still
			// returns true.
			e.printStackTrace();
		}
		return true;

	}

	/**
	 * Uses powerUpActivateOfCurrentHero to decide whether to open the popup. Then, while any hero
	 * sits at stage 1, it scans enemies from last to first for a living zombie whose x minus the
	 * camera x lies strictly between 0 and WIDTH. For example, zombie x 350 with camera 100 gives
	 * 250, which is on screen when WIDTH is 480.
	 */
	public static void isZombieOnScreenForUsePowerupHand() {
		if(powerUpActivateOfCurrentHero()){
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_POWERUP_UNLOCK);
		}
		
		
		
		// Checks every hero's counter, not only the current hero's.
		if(COUNTER_HERO_DOC==1||COUNTER_HERO_GUNNER==1||COUNTER_HERO_NINJA==1){
			for(int i=ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size()-1 ; i>=0 ; i--){
				if(((Zombie)ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i)).getHealth()>0 ){
					int index = ((Zombie)ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i)).getX()-Constant.X_CAM;
					if(index<Constant.WIDTH && index>0){
						// Only one counter advances to 2, tested in the order scientist, gunner,
						// ninja.
						if(COUNTER_HERO_DOC==1){
							COUNTER_HERO_DOC++;
						}else if(COUNTER_HERO_GUNNER==1){
							COUNTER_HERO_GUNNER++;
						}else if(COUNTER_HERO_NINJA==1){
							COUNTER_HERO_NINJA++;
						}
						// Points a help arrow at the HUD power-up button.
						ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addHelpArrowOnly(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().powerUp.x, ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().powerUp.y, 45,false, null, null, true);
						// Returning here adds at most one arrow per call.
						return ;
					}
				}
			}
		}
		
	}
	
	public void unload() {

		// The resource manager is cleared only when a container was built.
		if (menuPowerUpUnlockContainer != null) {
			menuPowerUpUnlockContainer.cleanup();
			ResourceManager.getInstance().clear();
		}
	}

	/**
	 * Painting and input are forwarded to the container only once it exists.
	 */
	public void paint(Canvas g, Paint p) {

		if (menuPowerUpUnlockContainer != null) {
			menuPowerUpUnlockContainer.paintUI(g, p);
		} 
	}

	public void pointerPressed(int x, int y) {

		if (menuPowerUpUnlockContainer != null) { 
			menuPowerUpUnlockContainer.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y) {

		if (menuPowerUpUnlockContainer != null) { 
			menuPowerUpUnlockContainer.pointerReleased(x, y);
		}
	}

	public void pointerDragged(int x, int y) {

		if (menuPowerUpUnlockContainer != null) { 
			menuPowerUpUnlockContainer.pointerDragged(x, y);
		}
	}

	public void keyPressed(int keyCode, int a) {

		if (menuPowerUpUnlockContainer != null) { 
			menuPowerUpUnlockContainer.keyPressed(keyCode, a);
		}
	}

	public void keyReleased(int keyCode, int a) {


		if (menuPowerUpUnlockContainer != null) { 
			menuPowerUpUnlockContainer.keyReleased(keyCode, a);
		}


	}



	/**
	 * Finishes the arrow stage for the first hero found at stage 2, moving that hero to 3 and
	 * saving its digit. For example, with the gunner at 2, "000" becomes "0030" after
	 * insert(2,"3") and "003" after deleteCharAt(3), and that string is written to the record.
	 */
	public static void removePowerUpArrowEffect() {
		if(COUNTER_HERO_DOC==2 ){
			COUNTER_HERO_DOC++;
			ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().removeHelpArrow();
			strHeroPowerupUnlock.insert(0, ""+COUNTER_HERO_DOC);
			strHeroPowerupUnlock.deleteCharAt(1);
			com.garlevel.util.Util.updateRecord(RMS_HERO_POWERUP_UNLOCK_COUNTER, (strHeroPowerupUnlock+"").getBytes()); 
		}else if(COUNTER_HERO_GUNNER==2 ){
			ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().removeHelpArrow();
			COUNTER_HERO_GUNNER++;
			strHeroPowerupUnlock.insert(2, ""+COUNTER_HERO_GUNNER);
			strHeroPowerupUnlock.deleteCharAt(3);
			com.garlevel.util.Util.updateRecord(RMS_HERO_POWERUP_UNLOCK_COUNTER, (strHeroPowerupUnlock+"").getBytes()); 
		}else if(COUNTER_HERO_NINJA==2){
			ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().removeHelpArrow();
			COUNTER_HERO_NINJA++;
			strHeroPowerupUnlock.insert(1, ""+COUNTER_HERO_NINJA);
			strHeroPowerupUnlock.deleteCharAt(2);
			com.garlevel.util.Util.updateRecord(RMS_HERO_POWERUP_UNLOCK_COUNTER, (strHeroPowerupUnlock+"").getBytes());
		}
		
		
	}



	/**
	 * Returns false below level 2. Otherwise it returns true only when the current hero is still
	 * at stage 0 and its refill counter has reached exactly WAIT_TIME_REFILL_POWERUP.
	 */
	public static boolean  powerUpActivateOfCurrentHero() {
		if(Constant.CURRENT_LEVEL_ID<2){
			return false;
		}
		switch (ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroID()) {
		default:
			if(COUNTER_HERO_DOC==0 && ZombieBustersSquadEngine.getInstance().getHerosManager().getHero(0).counterPowerUpRefill== ZombieBustersSquadEngine.getInstance().getHerosManager().getHero(0).WAIT_TIME_REFILL_POWERUP){
				return true;
			}
			break;
		case 1:
			if(COUNTER_HERO_NINJA==0 && ZombieBustersSquadEngine.getInstance().getHerosManager().getHero(1).counterPowerUpRefill== ZombieBustersSquadEngine.getInstance().getHerosManager().getHero(1).WAIT_TIME_REFILL_POWERUP){
				return true;
			}
			break;
		case 2:
			if(COUNTER_HERO_GUNNER==0 && ZombieBustersSquadEngine.getInstance().getHerosManager().getHero(2).counterPowerUpRefill== ZombieBustersSquadEngine.getInstance().getHerosManager().getHero(2).WAIT_TIME_REFILL_POWERUP){
				return true;
			}
			break;
		}
		return false;
		
	}


}
