/*
 * Builds and runs the level-failed popup: load fills shared ResourceManager slots, reads a saved
 * first-time flag, builds the container from the menulose layout, fills in the reward text and
 * recommended-upgrade icons, and installs a handler that sends taps to the main menu, a replay or
 * the upgrade shop. After that, the canvas forwards paint and input calls to the container
 * whenever it exists, and from level index 4 on paint also blinks an arrow effect over control 30.
 * COUNTER_ICON_RECOMMENDED is a static cursor shared by isIconVisible and its callers, so every
 * search sets it back to 0 first. Each button case switches game state and then calls unload,
 * which releases the container and clears all resource slots.
 */
package com.garlevel.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.Analytics;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

public class MenuLose {

	private ScrollableContainer menuLoseContainer;
	/**
	 * Record name of the saved first-time flag; a stored number above 0 means the arrow hint was
	 * already used.
	 */
	public static String RMS_LOSE_1ST_TIME = "lose1sttime";
	/**
	 * Cursor into the recommended-upgrades table. isIconVisible reads the row at this index and
	 * then advances it, so after a true result the matching row is at COUNTER_ICON_RECOMMENDED -
	 * 1.
	 */
	private static byte COUNTER_ICON_RECOMMENDED;
	/**
	 * Upgrade id taken from column 0 of a recommended row just before setpowerUpSelectionDirect is
	 * called; stays -1 until a recommendation is tapped.
	 */
	public static byte RECOMMENDED_UPGRADE_STR_ID = -1;
	
	/**
	 * True when no saved flag shows the hint was used; while true, paint draws the arrow on every
	 * frame.
	 */
	private boolean isArrowFirstTime = false;
	/**
	 * Blink phase used once the first time is over; paint flips it using WAIT_TIME and STOP_TIME.
	 */
	private boolean isVisibleArrow = false;
	
	/**
	 * Screen position of control 30, where the arrow effect is drawn.
	 */
	private int xEffectArrow;
	private int yEffectArrow;
	
	private Effect effectArrow;
	
	/**
	 * Frames counted by paint since the last blink phase change.
	 */
	private int counterArrow;
	/**
	 * Frames the arrow stays hidden before it shows again; WAIT_TIME is how long it stays shown.
	 */
	private static int STOP_TIME = 30;
	private static int WAIT_TIME = 20;

	

	/**
	 * Set to true by the control 30 handler; nothing in this class clears it.
	 */
	public static boolean IS_1ST_CLICK_ON_RECOMMENDED;

	/**
	 * Realigns the controls of the loaded container, so load must have built menuLoseContainer
	 * first.
	 */
	public void reset() {
		Util.reallignContainer(menuLoseContainer);
	}

	public void load() {
		
		// The arrow effect and the first-time flag are only set up from level index 4, and below
		// that effectArrow stays null; paint checks the same bound before drawing.
		if(Constant.CURRENT_LEVEL_ID >=4){
			try {
				effectArrow = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(17);
				effectArrow.reset();
				
				byte[] tempData = com.garlevel.util.Util.getRmsData(RMS_LOSE_1ST_TIME);
				
		    	// A missing record counts as first time. A stored value of 0 or below also counts
		    	// as first time.
		    	if(tempData != null) {
		    		if(Byte.parseByte(new String(tempData)) > 0)
		    			isArrowFirstTime = false;
		    		else
		    			isArrowFirstTime = true;
		    	} else {
		    		isArrowFirstTime = true;
		    	}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		

		// The XP amount is set to the lose reward coins, the same value control 28 shows below.
		Constant.setXP_AMOUNT(AbilitiesOfCharecterManagement.getLoseRewardCoin());

		// Slots are filled before the layout loads. unload clears every slot, so each load must
		// fill them again. Slot 14 is left unset.
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B9.getImage());
		 
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_FAILED_F.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.IMG_FAILED_M.getImage());
		
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_COIN.getImage());
		
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_BUTTON_BLUE_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(8, Constant.IMG_BUTTON_BLUE_SELECTED.getImage());
		
		ResourceManager.getInstance().setImageResource(9, Constant.IMG_BUTTON_HOME.getImage());
		ResourceManager.getInstance().setImageResource(10, Constant.IMG_BUTTON_REPLAY.getImage());
		ResourceManager.getInstance().setImageResource(11, Constant.IMG_BUTTON_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(12, Constant.IMG_ICON_AIR_STRIKE.getImage());
		ResourceManager.getInstance().setImageResource(13, Constant.IMG_UPGREAD.getImage());
		ResourceManager.getInstance().setImageResource(15, Constant.IMG_BUTTON_SELECTED.getImage());
		
		ResourceManager.getInstance().setImageResource(16, Constant.IMG_UPGREAD_NOW.getImage());



		// Slots 0 to 3 form the corner-image popup frame, registered as PNG box 0.
		CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance().getImageResource(0),
				ResourceManager.getInstance().getImageResource(1), ResourceManager.getInstance().getImageResource(2),
				-1, ResourceManager.getInstance().getImageResource(3));
		ResourceManager.getInstance().setPNGBoxResource(0, box);
		// Any failure from here on is only printed, and the remaining steps are skipped. If
		// loading itself fails, menuLoseContainer stays null, which is why paint and the input
		// methods check for null.
		try {
			byte[] bytes = GTantra.getFileByteData("/menulose.menuex", ZombieBustersSquadMidlet.getInstance());
			menuLoseContainer = Util.loadContainer(bytes, 240, 320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			
			// The "Try Free" label on control 32 is visible only on the first time.
			if(isArrowFirstTime){
				((TextControl)Util.findControl(menuLoseContainer, 32)).setVisible(true);
			} else {
				((TextControl)Util.findControl(menuLoseContainer, 32)).setVisible(false);
			}
			
			((TextControl)Util.findControl(menuLoseContainer, 8)).setText(AbilitiesOfCharecterManagement.strReward);
			((TextControl)Util.findControl(menuLoseContainer, 8)).setColorSpecial(2);
			((TextControl)Util.findControl(menuLoseContainer, 28)).setText(""+AbilitiesOfCharecterManagement.getLoseRewardCoin());
			((TextControl)Util.findControl(menuLoseContainer, 28)).setColorSpecial(2);
			
			// The arrow position is read once, from control 30's actual position at load.
			xEffectArrow =  Util.getActualX(Util.findControl(menuLoseContainer, 30));
			yEffectArrow =  Util.getActualY(Util.findControl(menuLoseContainer, 30));
			
			((TextControl)Util.findControl(menuLoseContainer, 32)).setText("Try Free: ");
			
			// On the first time, the hint takes the place of control 10, which is hidden and made
			// unselectable, and the arrow starts in its shown phase.
			if(isArrowFirstTime){
				isVisibleArrow = true;
				Util.findControl(menuLoseContainer, 10).setSelectable(false);
				Util.findControl(menuLoseContainer, 10).setVisible(false);
			}
			
			// Below level index 4 there is no arrow effect, so control 30 is hidden as well.
			if(Constant.CURRENT_LEVEL_ID <4){
				Util.findControl(menuLoseContainer, 30).setVisible(false);
			}
			
			// the icons of the upgrades that controls 17, 19 and 22 open, as their taps pick them
			byte[][] recommended = AbilitiesOfCharecterManagement.getRecommendedUpgradesLevelLose();
			// The shared cursor is reset so the search starts from the first recommended row.
			COUNTER_ICON_RECOMMENDED = 0;
			// Runs for controls 17 and 19 only. Each pass resumes the search where the last one
			// stopped. Example: if row 0 fails and row 1 passes, 17 gets row 1's icon and the
			// cursor is 2, so 19 starts its search at row 2.
			for (int controlID = 17; controlID <= 19; controlID += 2) {
				// The length check comes first, so isIconVisible is never asked to read past the
				// table's end. Once the cursor reaches the end, the remaining control is hidden.
				if (COUNTER_ICON_RECOMMENDED < recommended.length && isIconVisible(recommended)) {
					((ImageControl) Util.findControl(menuLoseContainer, controlID)).setIcon(getIcon(recommended[COUNTER_ICON_RECOMMENDED - 1][0], controlID));
				} else {
					Util.findControl(menuLoseContainer, controlID).setVisible(false);
				}
			}
			((ImageControl) Util.findControl(menuLoseContainer, 22)).setIcon(getIcon(recommended[2][0], 22));
			
			// Only event id 0 is handled here. Each case sets the next game state before unloading
			// this menu.
			menuLoseContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {

					if (event.getEventId() == 0) {
						int iconId = event.getSource().getId();
						switch (iconId) {

							// Home: marks that the menu is entered from gameplay, then moves to
							// the menu loading state.
							case 12: {
								ZombieBustersSquadCanvas.getInstance().setFromGamePlay(true);
								SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
								ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
								unload();
							}
								break;
							case 11: {
								// The retry is reported with the level index plus one.
								Analytics.retry("Lose", Constant.CURRENT_LEVEL_ID+1);
								SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
								ZombieBustersSquadCanvas.getInstance().loadUnloadCounter = 0;
								// Once the level index reaches the first entry of powerUpOpen(2),
								// a retry goes through the shop. The engine is unloaded, the
								// loading menu is shown, and after a 30 ms pause the state becomes
								// the shop update screen.
								if (Constant.CURRENT_LEVEL_ID >= AbilitiesOfCharecterManagement.powerUpOpen(2)[0]) {
									ZombieBustersSquadEngine.getInstance().unload();
									ZombieBustersSquadCanvas.getInstance().loadingMenu();
									
									try {
										Thread.sleep(30);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									
									ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_UPDATE);
								} else {
									// Below that level, the state becomes GAME_LOAD_RESET and the
									// engine is not unloaded here.
									ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_LOAD_RESET);
								}
								unload();
								break;
							}
							case 17:{
								
								SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
								ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_UPDATE);
								
								// The load-time search is repeated from row 0 so that the id
								// matches the icon shown on control 17. If no row is visible, the
								// shop opens with no preselection.
								COUNTER_ICON_RECOMMENDED = 0;
								
								byte[][] recommendedLevelIdData = AbilitiesOfCharecterManagement.getRecommendedUpgradesLevelLose();
								if(isIconVisible(recommendedLevelIdData)) {
									RECOMMENDED_UPGRADE_STR_ID = recommendedLevelIdData[COUNTER_ICON_RECOMMENDED-1][0];
									ZombieBustersSquadCanvas.getInstance().getMenuShopUpdate().setpowerUpSelectionDirect();
								}
								
								unload();
								break;
							}
							case 19:{
								SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
								ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_UPDATE);
								
								COUNTER_ICON_RECOMMENDED = 0;
								
								byte[][] recommendedLevelIdData = AbilitiesOfCharecterManagement.getRecommendedUpgradesLevelLose();
								// the second search continues after the first visible recommendation
								if(isIconVisible(recommendedLevelIdData) && isIconVisible(recommendedLevelIdData)) { 
									RECOMMENDED_UPGRADE_STR_ID = recommendedLevelIdData[COUNTER_ICON_RECOMMENDED-1][0];
									ZombieBustersSquadCanvas.getInstance().getMenuShopUpdate().setpowerUpSelectionDirect();
								}
								
								unload();
								break;
							}
							// Uses row 2 directly, without the visibility search that controls 17
							// and 19 go through.
							case 22:{
								SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
								ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_UPDATE);
								
								RECOMMENDED_UPGRADE_STR_ID = AbilitiesOfCharecterManagement.getRecommendedUpgradesLevelLose()[2][0];
								ZombieBustersSquadCanvas.getInstance().getMenuShopUpdate().setpowerUpSelectionDirect();
								
								unload();
								break;
							}
							// Free-try button: like the retry path, it unloads the engine and
							// shows the loading menu before switching to the shop, and it flags
							// the first click.
							case 30 :{
								ZombieBustersSquadEngine.getInstance().unload();
								ZombieBustersSquadCanvas.getInstance().loadingMenu();
								
								try {
									Thread.sleep(30);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								
								IS_1ST_CLICK_ON_RECOMMENDED = true;
								
								SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
								ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_UPDATE);
								
								// Writing "2" makes later loads parse a value above 0, so the
								// arrow no longer starts as first time. Like the other buttons,
								// this case then calls unload.
								com.garlevel.util.Util.updateRecord(RMS_LOSE_1ST_TIME, "2".getBytes());
								isArrowFirstTime = false;
								unload();
								

								break;
							}
						}
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the container and empties every shared resource slot. The reference itself is kept,
	 * so load must run again before this menu is used.
	 */
	public void unload() {
		menuLoseContainer.cleanup();
		ResourceManager.getInstance().clear();
	}

	/**
	 * Maps an upgrade id to its icon. Ids 0, 6 and 12, which isIconVisible treats as always open,
	 * also get the selected and deselected button backgrounds and become selectable; their images
	 * come from MenuUFO's GTantra modules 7, 5 and 6. Ids outside 0 to 17 return null.
	 */
	private Bitmap getIcon(byte recommendedUpgradesLevel, int controlID) {

		
		switch (recommendedUpgradesLevel) {
			case 0: {
				((ImageControl) Util.findControl(menuLoseContainer, controlID)).setBgImage(Constant.IMG_BUTTON_SELECTED.getImage());
				((ImageControl) Util.findControl(menuLoseContainer, controlID)).setSelectionBgImage(Constant.IMG_BUTTON_DISELECTED
						.getImage());
				((ImageControl) Util.findControl(menuLoseContainer, controlID)).setSelectable(true);
				return MenuUFO.getGtUFO().getModuleImage(7);
			}
			case 1: {
				return Constant.IMG_ICON_AIR_STRIKE.getImage();
			}
			case 2: {
				return Constant.IMG_ICON_CUTTER.getImage();
			}
			case 3: {
				return Constant.IMG_ICON_JETPACK.getImage();
			}
			case 4: {
				return Constant.IMG_ICON_LESSER.getImage();
			}
			case 5: {
				return Constant.IMG_ICON_BIG_BOOB.getImage();
			}
			case 6: {

				((ImageControl) Util.findControl(menuLoseContainer, controlID)).setBgImage(Constant.IMG_BUTTON_SELECTED.getImage());
				((ImageControl) Util.findControl(menuLoseContainer, controlID)).setSelectionBgImage(Constant.IMG_BUTTON_DISELECTED
						.getImage());
				((ImageControl) Util.findControl(menuLoseContainer, controlID)).setSelectable(true);

				return MenuUFO.getGtUFO().getModuleImage(5);
			}
			case 7: {
				return Constant.IMG_ICON_CHOP_CHOP.getImage();
			}
			case 8: {
				return Constant.IMG_ICON_SWORD_SMASH.getImage();
			}
			case 9: {
				return Constant.IMG_ICON_BLADE_FURRY.getImage();
			}
			case 10: {
				return Constant.IMG_ICON_NINJA_STRIKE.getImage();
			}
			case 11: {
				return Constant.IMG_ICON_SAMURAI_SLASH.getImage();
			}
			case 12: {

				((ImageControl) Util.findControl(menuLoseContainer, controlID)).setBgImage(Constant.IMG_BUTTON_SELECTED.getImage());
				((ImageControl) Util.findControl(menuLoseContainer, controlID)).setSelectionBgImage(Constant.IMG_BUTTON_DISELECTED
						.getImage());
				((ImageControl) Util.findControl(menuLoseContainer, controlID)).setSelectable(true);

				return MenuUFO.getGtUFO().getModuleImage(6);
			}
			case 13: {
				return Constant.IMG_ICON_BOWLING.getImage();
			}
			case 14: {
				return Constant.IMG_ICON_BOTS.getImage();
			}
			case 15: {
				return Constant.IMG_ICON_LAND_MINE.getImage();
			}
			case 16: {
				return Constant.IMG_ICON_EARTHQUAKE.getImage();
			}
			case 17: {
				return Constant.IMG_ICON_ACID_RAIN.getImage();
			}
		}

		return null;

	}
	
	/**
	 * Reads the row at the cursor (column 0 is the upgrade id, column 1 the recommended level) and
	 * advances the cursor. Returns true if the current level is at or below the recommended one
	 * and the upgrade is open. Otherwise it recurses on the next row until the table ends, then
	 * returns false.
	 */
	private boolean isIconVisible(byte[][] recommendedUpgradesLevelData) {
		
		int levelID = recommendedUpgradesLevelData[COUNTER_ICON_RECOMMENDED][0];
		int recommendedLevel = recommendedUpgradesLevelData[COUNTER_ICON_RECOMMENDED][1];
		
		
		COUNTER_ICON_RECOMMENDED++;
		
		
		// The current level is the single digit at position levelID of STR_POWERUP_UPDATE_LEVELS,
		// so ids must stay inside that string.
		int currentLevel = Integer.parseInt(Constant.STR_POWERUP_UPDATE_LEVELS.charAt(levelID)+"");
		
		if ( currentLevel <= recommendedLevel)
		{
		    
		    // Ids form three groups of six: 0-5 check powerUpOpen(2), 6-11 check powerUpOpen(1),
		    // and 12-17 check powerUpOpen(0). The first id of each group is always open. The
		    // others compare CURRENT_LEVEL_ID with the entry at their offset minus one; for
		    // example, id 8 checks powerUpOpen(1)[1]. Ids above 17 never pass.
		    if (levelID < 6) {
				if (levelID == 0) {
					return true;
				} else {
					int array2[] = AbilitiesOfCharecterManagement.powerUpOpen(2);
					if (Constant.CURRENT_LEVEL_ID >= array2[levelID - 1]) {
						return true;
					}
				}
			} else if (levelID >= 6 && levelID < 12) {
				if (levelID == 6) {
					return true;
				} else {
					int array2[] = AbilitiesOfCharecterManagement.powerUpOpen(1);
					if (Constant.CURRENT_LEVEL_ID >= array2[levelID - 6 - 1]) {
						return true;
					}
				}
			} else if (levelID >= 12 && levelID <= 17) {
				if (levelID == 12) {
					return true;
				} else {
					int array2[] = AbilitiesOfCharecterManagement.powerUpOpen(0);
					if (Constant.CURRENT_LEVEL_ID >= array2[levelID - 12 - 1]) {
						return true;
					}
				}
			}	
		}
		if(COUNTER_ICON_RECOMMENDED < recommendedUpgradesLevelData.length)
			return isIconVisible(recommendedUpgradesLevelData);
	
		return false;
	}

	/**
	 * Draws the container, then advances the arrow blink by one frame per call.
	 */
	public void paint(Canvas canvas, Paint paint) {
		if (menuLoseContainer != null) {
			menuLoseContainer.paintUI(canvas, paint);
			
			counterArrow ++;
			
			// On the first time, the arrow is drawn every frame and the counter simply resets
			// every 21 frames. Otherwise a phase ends once counterArrow passes WAIT_TIME or
			// STOP_TIME, so the arrow shows for about 21 frames and hides for about 31. Below
			// level index 4 the phase still flips, but nothing is drawn.
			if(Constant.CURRENT_LEVEL_ID >= 4 && (isArrowFirstTime || isVisibleArrow)){
				
				
				if(counterArrow > WAIT_TIME ){
					isVisibleArrow = false;
					counterArrow =0;
				}
				effectArrow.paintOnPause(canvas, xEffectArrow, yEffectArrow, true, paint);
			} else {
				if(counterArrow > STOP_TIME){
					isVisibleArrow = true;
					counterArrow =0;
				}				
			}
		}
	}

	/**
	 * Drags are not forwarded to the container.
	 */
	public void pointerDragged(int x, int y) {

	}

	public void pointerPressed(int x, int y) {
		if (menuLoseContainer != null) {
			menuLoseContainer.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if (menuLoseContainer != null) {
			menuLoseContainer.pointerReleased(x, y);
		}
	}

	public void keyReleased(int keyCode, int value) {
		if (menuLoseContainer != null) {
			menuLoseContainer.keyReleased(keyCode, value);
		}
	}

	public void keyPressed(int keyCode, int value) {
		if (menuLoseContainer != null) {
			menuLoseContainer.keyPressed(keyCode, value);
		}
	}

}
