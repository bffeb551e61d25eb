/*
 * Builds and runs an upgrade screen for three heroes (indices 0 to 2), each shown as one hero card
 * plus five powerup cards. load fills ResourceManager slots and builds a ScrollableContainer from
 * a menu file. It then fills that container through loadLevelup, setPowerUpName, setLockLevelUp
 * and setFreePowerAndHero, which all read indices 0 to 17 of Constant.STR_POWERUP_UPDATE_LEVELS
 * and the arrays from AbilitiesOfCharecterManagement.powerUpOpen. Clicks come through the
 * container's EventManager into clickOn, which hands a card to the level-up or info menu on
 * ZombieBustersSquadCanvas, or switches game state and calls unload. paint, reset and the pointer
 * methods all work on the container that load built.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.Analytics;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TabControl;
import com.garlevel.miniframework.controls.TabPane;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.custom.CustomHeroNinja;
import com.garlevel.util.GameActivity;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

public class MenuShopUpdate {
	/**
	 * Root of the whole control tree; every lookup by control id goes through it. It stays null
	 * until load gets past loadContainer. unload cleans it up but does not set the reference back
	 * to null.
	 */
	ScrollableContainer containerUpdate;
	Control clipControl;
	/**
	 * Blast animation that paint draws while isEffectBlastActive is true; it stays null if
	 * creating it in load throws.
	 */
	private Effect effectBlast;
	/**
	 * Set by setEffectBlastActive and cleared by paint once the effect reports it is over.
	 */
	private boolean isEffectBlastActive = false;
	/**
	 * Horizontal centre of the blast; load sets it to the screen centre and setxEffectBlast moves
	 * it to the centre of the clicked control.
	 */
	private int xEffectBlast;
	/**
	 * Static, so the value outlives any single instance of this menu; setFreePowerAndHero only
	 * ever sets it to true, from the stored record named by RMS_FREE_POWERUP.
	 */
	public static boolean isFreePowerupUpgrade = false;
	public static String RMS_FREE_POWERUP = "freePowrUpUpgrade";
	/**
	 * Same scheme as isFreePowerupUpgrade, backed by the record named by RMS_FREE_HERO.
	 */
	public static boolean isFreeHeroUpgrade = false;
	public static String RMS_FREE_HERO = "freeHeroUpgrade";
	/**
	 * Master switch for every badge drawn after the container in paint; it is true only when load
	 * saw CustomHeroNinja.IS_ARROW_PRESENT.
	 */
	private boolean isTabButtonVisible = false;
	/**
	 * Per-tab badge flags, public and static; load clears all three and then sets all three
	 * together, so they change as a group.
	 */
	public static boolean IS_TABBTN_GUNNER  = false;
	public static boolean IS_TABBTN_DOC  = false;
	public static boolean IS_TABBTN_NINJA  = false;
	/**
	 * Tab button positions are captured from TabPanes 2, 69 and 142 only when the badges are
	 * enabled; otherwise they stay 0 and paint never reads them.
	 */
	private int xTabButton1;
	private int xTabButton2;
	private int xTabButton3;
	private int yTabButton;
	private int widthTabButton;

	/**
	 * Order matters here: the font and image slots are filled first, the container is loaded next,
	 * and every text, lock state and listener is applied after that. Everything from loadContainer
	 * onward sits in one try, so an exception at any step prints a trace and skips all the steps
	 * after it. That can leave the container without an event manager or without its final layout
	 * pass.
	 */
	public void load() {

		try {
			// The effect has its own try, so a failure here still lets the menu itself load;
			// effectBlast is then left null.
			effectBlast = ZombieBustersSquadEngine.getInstance().getEffetEffectGroupIndication().createEffect(5);
			effectBlast.reset();
			// Default blast position is the middle of the screen; for example, a WIDTH of 480
			// gives x = 240.
			xEffectBlast = (Constant.WIDTH >> 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// One font slot and image slots 0 to 29 are filled before the container is built; unload
		// clears them through ResourceManager.clear, so load has to run again before the screen is
		// used.
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_SHOP);

		ResourceManager.getInstance().setImageResource(0, Constant.IMG_TAB_SCI.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_TAB_S_SCI.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_TAB_NINJA.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_TAB_S_NINJA.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_TAB_ROBO.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.IMG_TAB_S_ROBO.getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_ICON_BG_CARD.getImage()); // card image
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_ICON_BG_CARD_SELECT.getImage()); // card image selected
		ResourceManager.getInstance().setImageResource(8, Constant.IMG_BUTTON_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(9, Constant.IMG_ICON_LAND_MINE.getImage());
		ResourceManager.getInstance().setImageResource(10, Constant.IMG_BUTTON_BLUE_DISELECTED.getImage()); // BLUE button image idle
		ResourceManager.getInstance().setImageResource(11, Constant.IMG_BUTTON_BLUE_SELECTED.getImage()); // BLUE button image select
		ResourceManager.getInstance().setImageResource(12, Constant.IMG_BUTTON_BACK.getImage());
		ResourceManager.getInstance().setImageResource(13, Constant.IMG_BUTTON_NEXT.getImage());

		ResourceManager.getInstance().setImageResource(14, Constant.IMG_MONEYBAR.getImage());

		ResourceManager.getInstance().setImageResource(15, Constant.IMG_ICON_CUTTER.getImage());
		ResourceManager.getInstance().setImageResource(16, Constant.IMG_ICON_AIR_STRIKE.getImage());
		ResourceManager.getInstance().setImageResource(17, Constant.IMG_ICON_JETPACK.getImage());
		ResourceManager.getInstance().setImageResource(18, Constant.IMG_ICON_BIG_BOOB.getImage());
		ResourceManager.getInstance().setImageResource(19, Constant.IMG_ICON_LESSER.getImage());
		ResourceManager.getInstance().setImageResource(20, Constant.IMG_ICON_BOWLING.getImage());
		ResourceManager.getInstance().setImageResource(21, Constant.IMG_ICON_BOTS.getImage());
		ResourceManager.getInstance().setImageResource(22, Constant.IMG_ICON_EARTHQUAKE.getImage());
		ResourceManager.getInstance().setImageResource(23, Constant.IMG_ICON_ACID_RAIN.getImage());
		ResourceManager.getInstance().setImageResource(24, Constant.IMG_ICON_CHOP_CHOP.getImage());
		ResourceManager.getInstance().setImageResource(25, Constant.IMG_ICON_SWORD_SMASH.getImage());
		ResourceManager.getInstance().setImageResource(26, Constant.IMG_ICON_BLADE_FURRY.getImage());
		ResourceManager.getInstance().setImageResource(27, Constant.IMG_ICON_SAMURAI_SLASH.getImage());
		ResourceManager.getInstance().setImageResource(28, Constant.IMG_ICON_NINJA_STRIKE.getImage());
		ResourceManager.getInstance().setImageResource(29, Constant.IMG_ICON_LOCK.getImage());
		

		try {
			// Loads the container from the menu file. The three scrollable lists 113, 145 and 179
			// then get the same extra scroll offset, and later in load the same extra height.
			containerUpdate = (ScrollableContainer) Util.loadContainer(GTantra.getFileByteData("/menushopupdation.menuex",
					ZombieBustersSquadMidlet.getInstance()), 240,
					320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			((ScrollableContainer)Util.findControl(containerUpdate, 113)).setAdditionalScrollY(6);
			((ScrollableContainer)Util.findControl(containerUpdate, 145)).setAdditionalScrollY(6);
			((ScrollableContainer)Util.findControl(containerUpdate, 179)).setAdditionalScrollY(6);
			
			// These flags are static and outlive any earlier load, so they are reset here before
			// the arrow check sets them again.
			isTabButtonVisible = false;
			IS_TABBTN_GUNNER = false;
			IS_TABBTN_NINJA = false;
			IS_TABBTN_DOC = false;
			if(CustomHeroNinja.IS_ARROW_PRESENT){
				isTabButtonVisible =true;
				IS_TABBTN_GUNNER = true;
				IS_TABBTN_NINJA= true;
				IS_TABBTN_DOC = true;
				// The width comes from TabPane 2 alone and is reused for all three badges, which
				// assumes the three tab buttons are equally wide.
				widthTabButton = ((TabPane)Util.findControl(containerUpdate, 2)).getTabButton().getWidth();
				yTabButton = ((TabPane)Util.findControl(containerUpdate, 2)).getTabButton().getY();
				xTabButton1 = ((TabPane)Util.findControl(containerUpdate, 2)).getTabButton().getX();
				xTabButton2 = ((TabPane)Util.findControl(containerUpdate, 69)).getTabButton().getX();
				xTabButton3 = ((TabPane)Util.findControl(containerUpdate, 142)).getTabButton().getX();
			}
			// initialize the upgrade menu text
			loadLevelup();
			// The names, cost labels, lock backgrounds and free flags are applied after
			// loadLevelup, because loadLevelup only sets the Upgrade, Max and Level labels and the
			// hero card selectability.
			setPowerUpName();
			setLockLevelUp();
			setFreePowerAndHero();

			clipControl = Util.findControl(containerUpdate, 5);

			((TextControl) Util.findControl(containerUpdate, 231))
					.setColorSpecial(2);

			((ScrollableContainer) Util.findControl(containerUpdate, 113))
					.setAdditionalHeight(Constant.portSingleValueOnHeight(10));
			((ScrollableContainer) Util.findControl(containerUpdate, 145))
					.setAdditionalHeight(Constant.portSingleValueOnHeight(10));
			((ScrollableContainer) Util.findControl(containerUpdate, 179))
					.setAdditionalHeight(Constant.portSingleValueOnHeight(10));
			
			// Until the recommended upgrade has been clicked once, the first card of each hero's
			// list and the middle hero card cannot be selected; setLockLevelUp also shows "Locked"
			// on free items for the same flag.
			if (!MenuLose.IS_1ST_CLICK_ON_RECOMMENDED) {
				Util.findControl(containerUpdate, 173).setSelectable(false);
				Util.findControl(containerUpdate, 146).setSelectable(false);
				Util.findControl(containerUpdate, 180).setSelectable(false);
				Util.findControl(containerUpdate, 115).setSelectable(false);
			}
			
			// Event id 0 is handled here only for controls 212 and 213; event id 4 is passed on to
			// clickOn for every other control.
			containerUpdate.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {
						case 212:
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							// The new game state is set before unload releases the container and
							// the ResourceManager slots.
							ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGES_SCREEN);
							unload();
							break;

						case 213:
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_POWERUP_SELECTION);
							unload();
							break;
						}
					} else if (event.getEventId() == 4) {
						// clickOn ignores ids it has no case for, so events from labels or
						// containers fall through harmlessly.
						clickOn(event.getSource().getId());
					}

				}
			});
			
			// Runs after every text, image, visibility and selectable change above, so the final
			// layout reflects those changes.
			Util.reallignContainer(containerUpdate);
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a clicked control id to a menu action. Hero cards 4, 173 and 207 always go to the
	 * level-up menu with their hero image. Each powerup card reads its hero's powerUpOpen array:
	 * an entry below MAX_UNLOCAKED_CHALLANGES opens the level-up menu, and otherwise the info menu
	 * shows the power's name and description. The numeric argument passed to the level-up menu is
	 * the card's index into STR_POWERUP_UPDATE_LEVELS. Every card case also moves the blast
	 * position through setxEffectBlast, which plays the pickup sound.
	 */
	private void clickOn(int controlId) {

		switch (controlId) {
		// first hero
		case 4:

			// First hero card: module image 7 from the MenuUFO GTantra, level-string slot 0, hero
			// index 2.
			ZombieBustersSquadCanvas
			.getInstance()
			.getMenuShopUpgradeLevelup()
			.setImgPowerUpHeros(
					MenuUFO.getGtUFO().getModuleImage(7),
							0,
							AbilitiesOfCharecterManagement
							.heroName(2), 2);
			setxEffectBlast(4);
			break;

		case 115: {

			// Powerup cards 115 to 133 belong to hero 2, in array order 0 to 4. Their level-string
			// slots are 1 to 5 and their icons come from image controls 123, 124, 128, 132 and
			// 136.
			int[] lockLevel = AbilitiesOfCharecterManagement
			.powerUpOpen(2);
			setxEffectBlast(115);

			// An entry below the threshold opens the level-up menu. For example, with entry 0 and
			// a threshold of 5, slot 1 and powerup index 0 go to setImgPowerUp.
			if (lockLevel[0] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuShopUpgradeLevelup()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								123))
								.getIcon(),
								1,
								AbilitiesOfCharecterManagement
								.heroPowerName(2, 0), 2,
								0);
			} else {
				// At or above the threshold the card counts as not yet upgradable, so only the
				// name and the info text for hero 2, power 0 are shown.
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuInfoPowerUp()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								123))
								.getIcon(),
								AbilitiesOfCharecterManagement
								.heroPowerName(2, 0),
								AbilitiesOfCharecterManagement
								.heroPowerUpsInfo(2,
										0));
			}
			break;
		}

		case 119: {
			int[] lockLevel = AbilitiesOfCharecterManagement
			.powerUpOpen(2);
			setxEffectBlast(119);

			// Same rule as card 115, using entry 1 and level-string slot 2.
			if (lockLevel[1] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuShopUpgradeLevelup()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								124))
								.getIcon(),
								2,
								AbilitiesOfCharecterManagement
								.heroPowerName(2, 1), 2,
								1);
			} else {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuInfoPowerUp()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								124))
								.getIcon(),
								AbilitiesOfCharecterManagement
								.heroPowerName(2, 1),
								AbilitiesOfCharecterManagement
								.heroPowerUpsInfo(2,
										1));
			}
			break;
		}

		case 125: {
			int[] lockLevel = AbilitiesOfCharecterManagement
			.powerUpOpen(2);
			setxEffectBlast(125);

			if (lockLevel[2] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuShopUpgradeLevelup()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								128))
								.getIcon(),
								3,
								AbilitiesOfCharecterManagement
								.heroPowerName(2, 2), 2,
								2);
			} else {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuInfoPowerUp()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								128))
								.getIcon(),
								AbilitiesOfCharecterManagement
								.heroPowerName(2, 2),
								AbilitiesOfCharecterManagement
								.heroPowerUpsInfo(2,
										2));
			}
			break;
		}

		case 129: {
			int[] lockLevel = AbilitiesOfCharecterManagement
			.powerUpOpen(2);
			setxEffectBlast(129);

			if (lockLevel[3] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuShopUpgradeLevelup()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								132))
								.getIcon(),
								4,
								AbilitiesOfCharecterManagement
								.heroPowerName(2, 3), 2,
								3);
			} else {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuInfoPowerUp()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								132))
								.getIcon(),
								AbilitiesOfCharecterManagement
								.heroPowerName(2, 3),
								AbilitiesOfCharecterManagement
								.heroPowerUpsInfo(2,
										3));
			}
			break;
		}

		case 133: {
			int[] lockLevel = AbilitiesOfCharecterManagement
			.powerUpOpen(2);
			setxEffectBlast(133);

			if (lockLevel[4] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuShopUpgradeLevelup()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								136))
								.getIcon(),
								5,
								AbilitiesOfCharecterManagement
								.heroPowerName(2, 4), 2,
								4);
			} else {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuInfoPowerUp()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								136))
								.getIcon(),
								AbilitiesOfCharecterManagement
								.heroPowerName(2, 4),
								AbilitiesOfCharecterManagement
								.heroPowerUpsInfo(2,
										4));
			}
			break;
		}

		// second hero
		case 173: {

			// Second hero card: module image 5, level-string slot 6, hero index 1. Its powerups
			// use slots 7 to 11.
			ZombieBustersSquadCanvas.getInstance()
			.getMenuShopUpgradeLevelup()
			.setImgPowerUpHeros(
					MenuUFO.getGtUFO().getModuleImage(5),
							6,
							AbilitiesOfCharecterManagement
							.heroName(1), 1);
			setxEffectBlast(173);

			break;
		}

		case 146: {
			// Hero 1 powerup cards are ordered 146, 161, 151, 156, 166 for array entries 0 to 4.
			// Control ids do not follow entry order, so 161 is entry 1 and 151 is entry 2.
			int[] lockLevel = AbilitiesOfCharecterManagement
			.powerUpOpen(1);
			setxEffectBlast(146);

			if (lockLevel[0] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuShopUpgradeLevelup()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								149))
								.getIcon(),
								7,
								AbilitiesOfCharecterManagement
								.heroPowerName(1, 0), 1,
								0);
			} else {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuInfoPowerUp()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								149))
								.getIcon(),
								AbilitiesOfCharecterManagement
								.heroPowerName(1, 0),
								AbilitiesOfCharecterManagement
								.heroPowerUpsInfo(1,
										0));
			}
			break;
		}

		case 161: {
			int[] lockLevel = AbilitiesOfCharecterManagement
			.powerUpOpen(1);
			setxEffectBlast(161);

			if (lockLevel[1] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuShopUpgradeLevelup()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								164))
								.getIcon(),
								8,
								AbilitiesOfCharecterManagement
								.heroPowerName(1, 1), 1,
								1);
			} else {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuInfoPowerUp()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								164))
								.getIcon(),
								AbilitiesOfCharecterManagement
								.heroPowerName(1, 1),
								AbilitiesOfCharecterManagement
								.heroPowerUpsInfo(1,
										1));
			}
			break;
		}

		case 151: {
			int[] lockLevel = AbilitiesOfCharecterManagement
			.powerUpOpen(1);
			setxEffectBlast(151);

			if (lockLevel[2] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuShopUpgradeLevelup()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								154))
								.getIcon(),
								9,
								AbilitiesOfCharecterManagement
								.heroPowerName(1, 2), 1,
								2);
			} else {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuInfoPowerUp()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								154))
								.getIcon(),
								AbilitiesOfCharecterManagement
								.heroPowerName(1, 2),
								AbilitiesOfCharecterManagement
								.heroPowerUpsInfo(1,
										2));
			}
			break;
		}

		case 156: {
			int[] lockLevel = AbilitiesOfCharecterManagement
			.powerUpOpen(1);
			setxEffectBlast(156);

			if (lockLevel[3] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuShopUpgradeLevelup()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								159))
								.getIcon(),
								10,
								AbilitiesOfCharecterManagement
								.heroPowerName(1, 3), 1,
								3);
			} else {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuInfoPowerUp()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								159))
								.getIcon(),
								AbilitiesOfCharecterManagement
								.heroPowerName(1, 3),
								AbilitiesOfCharecterManagement
								.heroPowerUpsInfo(1,
										3));
			}
			break;
		}

		case 166: {
			int[] lockLevel = AbilitiesOfCharecterManagement
			.powerUpOpen(1);
			setxEffectBlast(166);

			if (lockLevel[4] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuShopUpgradeLevelup()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								169))
								.getIcon(),
								11,
								AbilitiesOfCharecterManagement
								.heroPowerName(1, 4), 1,
								4);
			} else {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuInfoPowerUp()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								169))
								.getIcon(),
								AbilitiesOfCharecterManagement
								.heroPowerName(1, 4),
								AbilitiesOfCharecterManagement
								.heroPowerUpsInfo(1,
										4));
			}
			break;
		}

		// third hero
		case 207: {
			// Third hero card: module image 6, level-string slot 12, hero index 0. Its powerups
			// use slots 13 to 17.
			ZombieBustersSquadCanvas.getInstance()
			.getMenuShopUpgradeLevelup()
			.setImgPowerUpHeros(
					MenuUFO.getGtUFO().getModuleImage(6),
							12,
							AbilitiesOfCharecterManagement
							.heroName(0), 0);
			setxEffectBlast(207);
			break;
		}

		case 180: {
			int[] lockLevel = AbilitiesOfCharecterManagement
			.powerUpOpen(0);
			setxEffectBlast(180);

			if (lockLevel[0] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuShopUpgradeLevelup()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								183))
								.getIcon(),
								13,
								AbilitiesOfCharecterManagement
								.heroPowerName(0, 0), 0,
								0);
			} else {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuInfoPowerUp()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								183))
								.getIcon(),
								AbilitiesOfCharecterManagement
								.heroPowerName(0, 0),
								AbilitiesOfCharecterManagement
								.heroPowerUpsInfo(0,
										0));
			}
			break;
		}

		case 185: {

			int[] lockLevel = AbilitiesOfCharecterManagement
			.powerUpOpen(0);
			setxEffectBlast(185);

			if (lockLevel[1] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuShopUpgradeLevelup()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								188))
								.getIcon(),
								14,
								AbilitiesOfCharecterManagement
								.heroPowerName(0, 1), 0,
								1);
			} else {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuInfoPowerUp()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								188))
								.getIcon(),
								AbilitiesOfCharecterManagement
								.heroPowerName(0, 1),
								AbilitiesOfCharecterManagement
								.heroPowerUpsInfo(0,
										1));
			}
			break;
		}

		case 190: {

			int[] lockLevel = AbilitiesOfCharecterManagement
			.powerUpOpen(0);
			setxEffectBlast(190);

			// Card 190 uses entry 3 and slot 16, while card 195 below uses entry 2 and slot 15;
			// setLockLevelUp and setPowerUpName use the same swapped mapping.
			if (lockLevel[3] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuShopUpgradeLevelup()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								193))
								.getIcon(),
								16,
								AbilitiesOfCharecterManagement
								.heroPowerName(0, 3), 0,
								3);
			} else {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuInfoPowerUp()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								193))
								.getIcon(),
								AbilitiesOfCharecterManagement
								.heroPowerName(0, 3),
								AbilitiesOfCharecterManagement
								.heroPowerUpsInfo(0,
										3));
			}
			break;
		}

		case 195: {

			int[] lockLevel = AbilitiesOfCharecterManagement
			.powerUpOpen(0);
			setxEffectBlast(195);

			// Entry 2 belongs to card 195 even though this case comes after 190; the icon is taken
			// from image control 198.
			if (lockLevel[2] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuShopUpgradeLevelup()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								198))
								.getIcon(),
								15,
								AbilitiesOfCharecterManagement
								.heroPowerName(0, 2), 0,
								2);
			} else {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuInfoPowerUp()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								198))
								.getIcon(),
								AbilitiesOfCharecterManagement
								.heroPowerName(0, 2),
								AbilitiesOfCharecterManagement
								.heroPowerUpsInfo(0,
										2));
			}
			break;
		}

		case 200: {

			int[] lockLevel = AbilitiesOfCharecterManagement
			.powerUpOpen(0);
			setxEffectBlast(200);

			if (lockLevel[4] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuShopUpgradeLevelup()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								203))
								.getIcon(),
								17,
								AbilitiesOfCharecterManagement
								.heroPowerName(0, 4), 0,
								4);
			} else {
				ZombieBustersSquadCanvas
				.getInstance()
				.getMenuInfoPowerUp()
				.setImgPowerUp(
						((ImageControl) Util.findControl(containerUpdate,
								203))
								.getIcon(),
								AbilitiesOfCharecterManagement
								.heroPowerName(0, 4),
								AbilitiesOfCharecterManagement
								.heroPowerUpsInfo(0,
										4));
			}
			break;
		}

		// Control 214 also shows the XP amount (see loadLevelup); clicking it switches to the coin
		// purchase state and releases this menu.
		case 214: {
			SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_PERCHES_COIN);
			unload();
			break;
		}

		// Opens the offer wall, reports the current level id plus one to Analytics, and then calls
		// reset to re-run the layout while keeping the scroll position; the menu stays loaded.
		case 230: {
			SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
			System.out.println("=========== Tapjoy Buy Button");
			GameActivity.getInstance().showOfferWall();
			Analytics.tabJoy(Constant.CURRENT_LEVEL_ID + 1);
			reset();
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Plays the pickup sound and moves the blast to the horizontal centre of the given control;
	 * the blast itself only starts once setEffectBlastActive(true) is called.
	 */
	private void setxEffectBlast(int controlID) {
		SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
		// Centre = actual x + width / 2; for example, a control at actual x 100 with width 60 puts
		// the blast at 130.
		xEffectBlast = (Util.getActualX(Util.findControl(containerUpdate,
				controlID)) + (Util.findControl(containerUpdate, controlID)
				.getWidth() >> 1));
	}

	/**
	 * Fills the Upgrade, Max and Level labels. Each slot of STR_POWERUP_UPDATE_LEVELS holds one
	 * digit character, and '4' is treated as the top level. For a hero card, '4' shows strMax and
	 * disables the card; any other digit shows strUpgrade followed by that digit. A powerup label
	 * shows strMax on '4'. Otherwise it shows strLevel plus (entry + 1) when its powerUpOpen entry
	 * is at or above MAX_UNLOCAKED_CHALLANGES, or strUpgrade plus the digit when the entry is
	 * below it. Each label control sits two ids after its card.
	 */
	public void loadLevelup() {

		((TextControl) Util.findControl(containerUpdate,
				214)).setText(Constant
				.getXP_AMOUNT() + "");

		((TextControl) Util.findControl(containerUpdate,
				231))
				.setText(AbilitiesOfCharecterManagement.strUPGRADE);
		((TextControl) Util.findControl(containerUpdate,
				230))
				.setText(AbilitiesOfCharecterManagement.strFree);
		((TextControl) Util.findControl(containerUpdate,
				230)).setVisible(false);

		((TextControl) Util.findControl(containerUpdate,
				114))
				.setText(AbilitiesOfCharecterManagement.strPOWERUPS);
		((TextControl) Util.findControl(containerUpdate,
				171))
				.setText(AbilitiesOfCharecterManagement.strPOWERUPS);
		((TextControl) Util.findControl(containerUpdate,
				205))
				.setText(AbilitiesOfCharecterManagement.strPOWERUPS);

		// Slot 0 is the first hero card. A '2' in that slot gives strUpgrade + "2", and a '4'
		// gives strMax and makes card 4 unselectable.
		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(0) == '4') {
			((MultilineTextControl) Util.findControl(containerUpdate,
					7))
					.setText(AbilitiesOfCharecterManagement.strMax);
			Util.findControl(containerUpdate, 4)
					.setSelectable(false);
		} else {
			((MultilineTextControl) Util.findControl(containerUpdate,
					7))
					.setText(AbilitiesOfCharecterManagement.strUpgrade
							+ Constant.STR_POWERUP_UPDATE_LEVELS.charAt(0));

		}

		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(1) == '4') {
			((MultilineTextControl) Util
					.findControl(containerUpdate,
							117))
					.setText(AbilitiesOfCharecterManagement.strMax);
		} else {
			// Example for label 117: if the slot is '1' and powerUpOpen(2)[0] is 7 with a
			// threshold of 5, the label reads strLevel + "8"; if the entry is 3, it reads
			// strUpgrade + "1".
			if ((AbilitiesOfCharecterManagement.powerUpOpen(2)[0] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)) {
				((MultilineTextControl) Util
						.findControl(containerUpdate,
								117))
						.setText(AbilitiesOfCharecterManagement.strLevel
								+ (AbilitiesOfCharecterManagement
										.powerUpOpen(2)[0] + 1));
			} else {
				((MultilineTextControl) Util
						.findControl(containerUpdate,
								117))
						.setText(AbilitiesOfCharecterManagement.strUpgrade
								+ Constant.STR_POWERUP_UPDATE_LEVELS
										.charAt(1));
			}
		}

		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(2) == '4') {
			((MultilineTextControl) Util.findControl(containerUpdate,
					121))
					.setText(AbilitiesOfCharecterManagement.strMax);

		} else {
			if ((AbilitiesOfCharecterManagement.powerUpOpen(2)[1] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)) {
				((MultilineTextControl) Util.findControl(containerUpdate,
						121))
						.setText(AbilitiesOfCharecterManagement.strLevel
								+ (AbilitiesOfCharecterManagement
										.powerUpOpen(2)[1] + 1));
			} else {
				((MultilineTextControl) Util.findControl(containerUpdate,
						121))
						.setText(AbilitiesOfCharecterManagement.strUpgrade
								+ Constant.STR_POWERUP_UPDATE_LEVELS
										.charAt(2));
			}
		}

		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(3) == '4') {
			((MultilineTextControl) Util.findControl(containerUpdate,
					127))
					.setText(AbilitiesOfCharecterManagement.strMax);

		} else {
			if ((AbilitiesOfCharecterManagement.powerUpOpen(2)[2] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)) {
				((MultilineTextControl) Util.findControl(containerUpdate,
						127))
						.setText(AbilitiesOfCharecterManagement.strLevel
								+ (AbilitiesOfCharecterManagement
										.powerUpOpen(2)[2] + 1));
			} else {
				((MultilineTextControl) Util.findControl(containerUpdate,
						127))
						.setText(AbilitiesOfCharecterManagement.strUpgrade
								+ Constant.STR_POWERUP_UPDATE_LEVELS
										.charAt(3));

			}
		}

		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(4) == '4') {
			((MultilineTextControl) Util.findControl(containerUpdate,
					131))
					.setText(AbilitiesOfCharecterManagement.strMax);

		} else {
			if ((AbilitiesOfCharecterManagement.powerUpOpen(2)[3] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)) {
				((MultilineTextControl) Util.findControl(containerUpdate,
						131))
						.setText(AbilitiesOfCharecterManagement.strLevel
								+ (AbilitiesOfCharecterManagement
										.powerUpOpen(2)[3] + 1));
			} else {
				((MultilineTextControl) Util.findControl(containerUpdate,
						131))
						.setText(AbilitiesOfCharecterManagement.strUpgrade
								+ Constant.STR_POWERUP_UPDATE_LEVELS
										.charAt(4));

			}
		}

		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(5) == '4') {
			((MultilineTextControl) Util.findControl(containerUpdate,
					135))
					.setText(AbilitiesOfCharecterManagement.strMax);
		} else {
			if ((AbilitiesOfCharecterManagement.powerUpOpen(2)[4] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)) {
				((MultilineTextControl) Util.findControl(containerUpdate,
						135))
						.setText(AbilitiesOfCharecterManagement.strLevel
								+ (AbilitiesOfCharecterManagement
										.powerUpOpen(2)[4] + 1));
			} else {
				((MultilineTextControl) Util.findControl(containerUpdate,
						135))
						.setText(AbilitiesOfCharecterManagement.strUpgrade
								+ Constant.STR_POWERUP_UPDATE_LEVELS
										.charAt(5));

			}
		}

		// second hero is at index 6
		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(6) == '4') {
			((MultilineTextControl) Util.findControl(containerUpdate,
					175))
					.setText(AbilitiesOfCharecterManagement.strMax);
			// The maxed hero card is made unselectable so clickOn is never reached for it.
			Util.findControl(containerUpdate,
					173).setSelectable(false);
		} else {
			((MultilineTextControl) Util.findControl(containerUpdate,
					175))
					.setText(AbilitiesOfCharecterManagement.strUpgrade
							+ Constant.STR_POWERUP_UPDATE_LEVELS.charAt(6));
		}
		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(7) == '4') {
			((MultilineTextControl) Util
					.findControl(containerUpdate,
							148))
					.setText(AbilitiesOfCharecterManagement.strMax);
		} else {
			if ((AbilitiesOfCharecterManagement.powerUpOpen(1)[0] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)) {
				((MultilineTextControl) Util
						.findControl(containerUpdate,
								148))
						.setText(AbilitiesOfCharecterManagement.strLevel
								+ (AbilitiesOfCharecterManagement
										.powerUpOpen(1)[0] + 1));
			} else {
				((MultilineTextControl) Util
						.findControl(containerUpdate,
								148))
						.setText(AbilitiesOfCharecterManagement.strUpgrade
								+ Constant.STR_POWERUP_UPDATE_LEVELS
										.charAt(7));
			}
		}

		// Slot 9 pairs with entry 2 and label 153 (card 151). Slot 8, entry 1 and label 163 (card
		// 161) are handled further down, so the block order follows control ids, not slots.
		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(9) == '4') {
			((MultilineTextControl) Util
					.findControl(containerUpdate,
							153))
					.setText(AbilitiesOfCharecterManagement.strMax);
		} else {
			if ((AbilitiesOfCharecterManagement.powerUpOpen(1)[2] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)) {
				((MultilineTextControl) Util
						.findControl(containerUpdate,
								153))
						.setText(AbilitiesOfCharecterManagement.strLevel
								+ (AbilitiesOfCharecterManagement
										.powerUpOpen(1)[2] + 1));
			} else {
				((MultilineTextControl) Util
						.findControl(containerUpdate,
								153))
						.setText(AbilitiesOfCharecterManagement.strUpgrade
								+ Constant.STR_POWERUP_UPDATE_LEVELS
										.charAt(9));
			}
		}

		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(10) == '4') {
			((MultilineTextControl) Util
					.findControl(containerUpdate,
							158))
					.setText(AbilitiesOfCharecterManagement.strMax);
		} else {
			if ((AbilitiesOfCharecterManagement.powerUpOpen(1)[3] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)) {
				((MultilineTextControl) Util
						.findControl(containerUpdate,
								158))
						.setText(AbilitiesOfCharecterManagement.strLevel
								+ (AbilitiesOfCharecterManagement
										.powerUpOpen(1)[3] + 1));
			} else {
				((MultilineTextControl) Util
						.findControl(containerUpdate,
								158))
						.setText(AbilitiesOfCharecterManagement.strUpgrade
								+ Constant.STR_POWERUP_UPDATE_LEVELS
										.charAt(10));
			}
		}

		// Slot 8 and entry 1 belong to card 161, whose label id is 163.
		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(8) == '4') {
			((MultilineTextControl) Util
					.findControl(containerUpdate,
							163))
					.setText(AbilitiesOfCharecterManagement.strMax);
		} else {
			if ((AbilitiesOfCharecterManagement.powerUpOpen(1)[1] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)) {
				((MultilineTextControl) Util
						.findControl(containerUpdate,
								163))
						.setText(AbilitiesOfCharecterManagement.strLevel
								+ (AbilitiesOfCharecterManagement
										.powerUpOpen(1)[1] + 1));
			} else {
				((MultilineTextControl) Util
						.findControl(containerUpdate,
								163))
						.setText(AbilitiesOfCharecterManagement.strUpgrade
								+ Constant.STR_POWERUP_UPDATE_LEVELS
										.charAt(8));
			}
		}

		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(11) == '4') {
			((MultilineTextControl) Util
					.findControl(containerUpdate,
							168))
					.setText(AbilitiesOfCharecterManagement.strMax);
		} else {
			if ((AbilitiesOfCharecterManagement.powerUpOpen(1)[4] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)) {
				((MultilineTextControl) Util
						.findControl(containerUpdate,
								168))
						.setText(AbilitiesOfCharecterManagement.strLevel
								+ (AbilitiesOfCharecterManagement
										.powerUpOpen(1)[4] + 1));
			} else {
				((MultilineTextControl) Util
						.findControl(containerUpdate,
								168))
						.setText(AbilitiesOfCharecterManagement.strUpgrade
								+ Constant.STR_POWERUP_UPDATE_LEVELS
										.charAt(11));
			}
		}
		// third hero is at index 12
		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(12) == '4') {
			((MultilineTextControl) Util.findControl(containerUpdate,
					209))
					.setText(AbilitiesOfCharecterManagement.strMax);
			// Same rule as card 173: a maxed third hero card is disabled.
			Util.findControl(containerUpdate,
					207)
					.setSelectable(false);
		} else {
			((MultilineTextControl) Util.findControl(containerUpdate,
					209))
					.setText(AbilitiesOfCharecterManagement.strUpgrade
							+ Constant.STR_POWERUP_UPDATE_LEVELS.charAt(12));
		}

		// 3rd charecter first powerUp

		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(13) == '4') {
			((MultilineTextControl) Util.findControl(containerUpdate,
					182))
					.setText(AbilitiesOfCharecterManagement.strMax);
		} else {
			if ((AbilitiesOfCharecterManagement.powerUpOpen(0)[0] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)) {
				((MultilineTextControl) Util.findControl(containerUpdate,
						182))
						.setText(AbilitiesOfCharecterManagement.strLevel
								+ (AbilitiesOfCharecterManagement
										.powerUpOpen(0)[0] + 1));
			} else {
				((MultilineTextControl) Util.findControl(containerUpdate,
						182))
						.setText(AbilitiesOfCharecterManagement.strUpgrade
								+ Constant.STR_POWERUP_UPDATE_LEVELS
										.charAt(13));
			}
		}

		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(14) == '4') {
			((MultilineTextControl) Util.findControl(containerUpdate,
					187))
					.setText(AbilitiesOfCharecterManagement.strMax);
		} else {
			if ((AbilitiesOfCharecterManagement.powerUpOpen(0)[1] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)) {
				((MultilineTextControl) Util.findControl(containerUpdate,
						187))
						.setText(AbilitiesOfCharecterManagement.strLevel
								+ (AbilitiesOfCharecterManagement
										.powerUpOpen(0)[1] + 1));
			} else {
				((MultilineTextControl) Util.findControl(containerUpdate,
						187))
						.setText(AbilitiesOfCharecterManagement.strUpgrade
								+ Constant.STR_POWERUP_UPDATE_LEVELS
										.charAt(14));
			}
		}

		// Slot 16 and entry 3 go with label 192 of card 190, matching the swapped pair in clickOn.
		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(16) == '4') {
			((MultilineTextControl) Util.findControl(containerUpdate,
					192))
					.setText(AbilitiesOfCharecterManagement.strMax);
		} else {
			if ((AbilitiesOfCharecterManagement.powerUpOpen(0)[3] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)) {
				((MultilineTextControl) Util.findControl(containerUpdate,
						192))
						.setText(AbilitiesOfCharecterManagement.strLevel
								+ (AbilitiesOfCharecterManagement
										.powerUpOpen(0)[3] + 1));
			} else {
				((MultilineTextControl) Util.findControl(containerUpdate,
						192))
						.setText(AbilitiesOfCharecterManagement.strUpgrade
								+ Constant.STR_POWERUP_UPDATE_LEVELS
										.charAt(16));
			}
		}

		// Slot 15 and entry 2 go with label 197 of card 195.
		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(15) == '4') {
			((MultilineTextControl) Util.findControl(containerUpdate,
					197))
					.setText(AbilitiesOfCharecterManagement.strMax);
		} else {
			if ((AbilitiesOfCharecterManagement.powerUpOpen(0)[2] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)) {
				((MultilineTextControl) Util.findControl(containerUpdate,
						197))
						.setText(AbilitiesOfCharecterManagement.strLevel
								+ (AbilitiesOfCharecterManagement
										.powerUpOpen(0)[2] + 1));
			} else {
				((MultilineTextControl) Util.findControl(containerUpdate,
						197))
						.setText(AbilitiesOfCharecterManagement.strUpgrade
								+ Constant.STR_POWERUP_UPDATE_LEVELS
										.charAt(15));
			}
		}

		if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(17) == '4') {
			((MultilineTextControl) Util.findControl(containerUpdate,
					202))
					.setText(AbilitiesOfCharecterManagement.strMax);
		} else {
			if ((AbilitiesOfCharecterManagement.powerUpOpen(0)[4] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)) {
				((MultilineTextControl) Util.findControl(containerUpdate,
						202))
						.setText(AbilitiesOfCharecterManagement.strLevel
								+ (AbilitiesOfCharecterManagement
										.powerUpOpen(0)[4] + 1));
			} else {
				((MultilineTextControl) Util.findControl(containerUpdate,
						202))
						.setText(AbilitiesOfCharecterManagement.strUpgrade
								+ Constant.STR_POWERUP_UPDATE_LEVELS
										.charAt(17));
			}
		}
	}

	/**
	 * Writes each power's name into the text control attached to its card. For heroes 1 and 0 that
	 * control sits four ids after the card, for example 155 for card 151, which is power 2. Hero
	 * 2's names go to 137 to 141 in power order.
	 */
	public void setPowerUpName() {

		((MultilineTextControl) Util.findControl(containerUpdate,
				137))
				.setText(AbilitiesOfCharecterManagement.heroPowerName(2, 0));

		((MultilineTextControl) Util.findControl(containerUpdate,
				138))
				.setText(AbilitiesOfCharecterManagement.heroPowerName(2, 1));

		((MultilineTextControl) Util.findControl(containerUpdate,
				139))
				.setText(AbilitiesOfCharecterManagement.heroPowerName(2, 2));

		((MultilineTextControl) Util.findControl(containerUpdate,
				140))
				.setText(AbilitiesOfCharecterManagement.heroPowerName(2, 3));

		((MultilineTextControl) Util.findControl(containerUpdate,
				141))
				.setText(AbilitiesOfCharecterManagement.heroPowerName(2, 4));

		((MultilineTextControl) Util.findControl(containerUpdate,
				150))
				.setText(AbilitiesOfCharecterManagement.heroPowerName(1, 0));

		((MultilineTextControl) Util.findControl(containerUpdate,
				155))
				.setText(AbilitiesOfCharecterManagement.heroPowerName(1, 2));

		((MultilineTextControl) Util.findControl(containerUpdate,
				160))
				.setText(AbilitiesOfCharecterManagement.heroPowerName(1, 3));

		((MultilineTextControl) Util.findControl(containerUpdate,
				165))
				.setText(AbilitiesOfCharecterManagement.heroPowerName(1, 1));

		((MultilineTextControl) Util.findControl(containerUpdate,
				170))
				.setText(AbilitiesOfCharecterManagement.heroPowerName(1, 4));

		((MultilineTextControl) Util.findControl(containerUpdate,
				184))
				.setText(AbilitiesOfCharecterManagement.heroPowerName(0, 0));
		((MultilineTextControl) Util.findControl(containerUpdate,
				189))
				.setText(AbilitiesOfCharecterManagement.heroPowerName(0, 1));
		((MultilineTextControl) Util.findControl(containerUpdate,
				194))
				.setText(AbilitiesOfCharecterManagement.heroPowerName(0, 3));
		((MultilineTextControl) Util.findControl(containerUpdate,
				199))
				.setText(AbilitiesOfCharecterManagement.heroPowerName(0, 2));
		((MultilineTextControl) Util.findControl(containerUpdate,
				204))
				.setText(AbilitiesOfCharecterManagement.heroPowerName(0, 4));
	}

	/**
	 * Sets the cost label and background for every card. The cost label sits one id after its
	 * card, except on the hero cards, whose labels are 6, 174 and 208. A cost string of " " shows
	 * blank and "-1" shows strFree, or "Locked" while IS_1ST_CLICK_ON_RECOMMENDED is false. Any
	 * other string is shown after "| ". Each digit is turned into a number with Integer.parseInt,
	 * so a slot that is not a digit throws NumberFormatException, which load catches.
	 */
	public void setLockLevelUp() {

		// for the setting Hero Up gradation
		if (AbilitiesOfCharecterManagement.heroCostUpdate(2, Integer.parseInt(""
				+ Constant.STR_POWERUP_UPDATE_LEVELS.charAt(0))).equals(" ")) {
			((TextControl) Util.findControl(containerUpdate,
					6)).setText(" ");
		} else if (AbilitiesOfCharecterManagement.heroCostUpdate(2, Integer.parseInt(""
				+ Constant.STR_POWERUP_UPDATE_LEVELS.charAt(0))).equals("-1")) {
			((TextControl) Util.findControl(containerUpdate,
					6))
					.setText(AbilitiesOfCharecterManagement.strFree);
			// "Locked" overwrites the strFree text set just above until the recommended item has
			// been clicked once.
			if (!MenuLose.IS_1ST_CLICK_ON_RECOMMENDED) {
				((TextControl) Util.findControl(containerUpdate,
						6))
						.setText("Locked");
			}
		} else {
			((TextControl) Util.findControl(containerUpdate,
					6))
					.setText("| "
							+ AbilitiesOfCharecterManagement.heroCostUpdate(2,
									Integer.parseInt(""
											+ Constant.STR_POWERUP_UPDATE_LEVELS
													.charAt(0))));
		}

		// for the powerup for the Hero locking

		int isLock[] = AbilitiesOfCharecterManagement.powerUpOpen(2);

		// Loops over hero 2's powerUpOpen array; the switch supports five entries, and any extra
		// entry would reuse the defaults of case 0 (card 115, info control 215).
		for (int i = 0; i < isLock.length; i++) {

			// the cost text control follows right after its card (cardId + 1)
			int cardId = 115;
			// Each card has a separate info control (215 to 219 for hero 2) that is made visible
			// only when the card turns into an info card.
			int cardInfo = 215;
			switch (i) {
			case 1: {
				cardId = 119;
				cardInfo = 216;
				break;
			}
			case 2: {
				cardId = 125;
				cardInfo = 217;
				break;
			}
			case 3: {
				cardId = 129;
				cardInfo = 218;
				break;
			}
			case 4: {
				cardId = 133;
				cardInfo = 219;
				break;
			}

			}

			// Powerup i of hero 2 reads slot i + 1; for example, i = 3 reads slot 4 and writes to
			// control 130.
			if (AbilitiesOfCharecterManagement.heroPowerUpCostUpdate(2, i,
					Integer.parseInt(""
							+ Constant.STR_POWERUP_UPDATE_LEVELS.charAt(i + 1)))
					.equals(" ")) {
				((TextControl) Util.findControl(containerUpdate, cardId + 1))
						.setText(" ");
			} else if (AbilitiesOfCharecterManagement.heroPowerUpCostUpdate(2, i,
					Integer.parseInt(""
							+ Constant.STR_POWERUP_UPDATE_LEVELS.charAt(i + 1)))
					.equals("-1")) {
				((TextControl) Util.findControl(containerUpdate, cardId + 1))
						.setText(AbilitiesOfCharecterManagement.strFree);
				if (!MenuLose.IS_1ST_CLICK_ON_RECOMMENDED) {
					((TextControl) Util.findControl(containerUpdate, cardId + 1))
							.setText("Locked");
				}
			} else {
				((TextControl) Util.findControl(containerUpdate, cardId + 1))
						.setText("| "
								+ AbilitiesOfCharecterManagement
										.heroPowerUpCostUpdate(
												2,
												i,
												Integer.parseInt(""
														+ Constant.STR_POWERUP_UPDATE_LEVELS
																.charAt(i + 1))));
			}

			// A card keeps the normal background only when its entry is below the threshold and it
			// is not maxed; this matches the check clickOn uses to choose the level-up menu.
			if ((isLock[i] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)
					&& (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(i + 1) != '4')) {
				Util.findControl(containerUpdate, cardId).setBgImage(
						Constant.IMG_ICON_BG_CARD.getImage());
			} else {
				// A maxed card is disabled and its cost is blanked, replacing whatever the cost
				// branch wrote above.
				if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(i + 1) == '4') {
					Util.findControl(containerUpdate, cardId).setSelectable(
							false);
					((TextControl) Util.findControl(containerUpdate,
							cardId + 1)).setText(" ");
				} else {

					((TextControl) Util.findControl(containerUpdate,
							cardId + 1))
							.setText(AbilitiesOfCharecterManagement.strInfo);
					// A card that is not maxed but at or above the threshold gets the info
					// background, the strInfo text and its info control shown; clickOn sends such
					// cards to the info menu.
					Util.findControl(containerUpdate, cardId).setBgImage(
							Constant.IMG_ICON_BG_CARD_INFO.getImage());

					// set control info on lock powerup card

					Util.findControl(containerUpdate, cardInfo).setVisible(true);
				}
			}

		}

		

		// Second hero card uses slot 6 and cost label 174.
		if (AbilitiesOfCharecterManagement.heroCostUpdate(1, Integer.parseInt(""
				+ Constant.STR_POWERUP_UPDATE_LEVELS.charAt(6))).equals(" ")) {
			((TextControl) Util.findControl(containerUpdate,
					174)).setText(" ");
		} else if (AbilitiesOfCharecterManagement.heroCostUpdate(1, Integer.parseInt(""
				+ Constant.STR_POWERUP_UPDATE_LEVELS.charAt(6))).equals("-1")) {
			((TextControl) Util.findControl(containerUpdate,
					174))
					.setText(AbilitiesOfCharecterManagement.strFree);
			if (!MenuLose.IS_1ST_CLICK_ON_RECOMMENDED) {
				((TextControl) Util.findControl(containerUpdate,
						174))
						.setText("Locked");
			}
		} else {
			((TextControl) Util.findControl(containerUpdate,
					174))
					.setText("| "
							+ AbilitiesOfCharecterManagement.heroCostUpdate(1,
									Integer.parseInt(""
											+ Constant.STR_POWERUP_UPDATE_LEVELS
													.charAt(6))));
		}

		int isLock1[] = AbilitiesOfCharecterManagement.powerUpOpen(1);
		// Same steps for hero 1, with slots 7 + i.
		for (int i = 0; i < isLock1.length; i++) {

			int cardId = 146;
			int cardInfo = 220;
			// The mapping is not in id order: entry 1 is card 161 with info 223, and entry 2 is
			// card 151 with info 221.
			switch (i) {
			case 1: {
				cardId = 161;
				cardInfo = 223;
				break;
			}
			case 2: {
				cardId = 151;
				cardInfo = 221;
				break;
			}
			case 3: {
				cardId = 156;
				cardInfo = 222;
				break;
			}
			case 4: {

				cardId = 166;
				cardInfo = 224;
				break;
			}
			}
			
			// For example, i = 2 reads slot 9 and writes its cost to control 152.
			if (AbilitiesOfCharecterManagement.heroPowerUpCostUpdate(1, i,
					Integer.parseInt(""
							+ Constant.STR_POWERUP_UPDATE_LEVELS.charAt(i + 7)))
					.equals(" ")) {
				((TextControl) Util.findControl(containerUpdate, cardId + 1))
						.setText(" ");
			} else if (AbilitiesOfCharecterManagement.heroPowerUpCostUpdate(1, i,
					Integer.parseInt(""
							+ Constant.STR_POWERUP_UPDATE_LEVELS.charAt(i + 7)))
					.equals("-1")) {
				((TextControl) Util.findControl(containerUpdate, cardId + 1))
						.setText(AbilitiesOfCharecterManagement.strFree);
				if (!MenuLose.IS_1ST_CLICK_ON_RECOMMENDED) {
					((TextControl) Util.findControl(containerUpdate, cardId + 1))
							.setText("Locked");
				}

			} else {
				((TextControl) Util.findControl(containerUpdate, cardId + 1))
						.setText("| "
								+ AbilitiesOfCharecterManagement
										.heroPowerUpCostUpdate(
												1,
												i,
												Integer.parseInt(""
														+ Constant.STR_POWERUP_UPDATE_LEVELS
																.charAt(7 + i))));

			}

			// Same background rule as hero 2, with slot i + 7.
			if ((isLock1[i] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)
					&& (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(i + 7) != '4')) {
				Util.findControl(containerUpdate, cardId).setBgImage(
						Constant.IMG_ICON_BG_CARD.getImage());
			} else {
				if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(i + 7) == '4') {
					Util.findControl(containerUpdate, cardId).setSelectable(
							false);
					((TextControl) Util.findControl(containerUpdate,
							cardId + 1)).setText(" ");
				} else {
					((TextControl) Util.findControl(containerUpdate,
							cardId + 1))
							.setText(AbilitiesOfCharecterManagement.strInfo);
					Util.findControl(containerUpdate, cardId).setBgImage(
							Constant.IMG_ICON_BG_CARD_INFO.getImage());

					// set control info on lock powerup card
					Util.findControl(containerUpdate, cardInfo).setVisible(true);
				}
			}
		}

		
		// for 3rd Hero powerUp

		if (AbilitiesOfCharecterManagement.heroCostUpdate(0, Integer.parseInt(""
				+ Constant.STR_POWERUP_UPDATE_LEVELS.charAt(12))).equals(" ")) {
			((TextControl) Util.findControl(containerUpdate,
					208)).setText(" ");
		} else if (AbilitiesOfCharecterManagement.heroCostUpdate(0, Integer.parseInt(""
				+ Constant.STR_POWERUP_UPDATE_LEVELS.charAt(12))).equals("-1")) {
			((TextControl) Util.findControl(containerUpdate,
					208))
					.setText(AbilitiesOfCharecterManagement.strFree);
			if (!MenuLose.IS_1ST_CLICK_ON_RECOMMENDED) {
				((TextControl) Util.findControl(containerUpdate,
						208))
						.setText("Locked");
			}
		} else {
			((TextControl) Util.findControl(containerUpdate,
					208))
					.setText("| "
							+ AbilitiesOfCharecterManagement.heroCostUpdate(0,
									Integer.parseInt(""
											+ Constant.STR_POWERUP_UPDATE_LEVELS
													.charAt(12))));
		}

		int isLock2[] = AbilitiesOfCharecterManagement.powerUpOpen(0);

		// Same steps for hero 0, with slots 13 + i.
		for (int i = 0; i < isLock2.length; i++) {

			int cardId = 180;
			int cardInfo = 225;
			// Entries 2 and 3 map to cards 195 and 190, the same swap used in clickOn, loadLevelup
			// and setPowerUpName.
			switch (i) {
			case 1: {
				cardId = 185;
				cardInfo = 226;
				break;
			}
			case 2: {
				cardId = 195;
				cardInfo = 228;
				break;
			}
			case 3: {
				cardId = 190;
				cardInfo = 227;
				break;
			}
			case 4: {
				cardId = 200;
				cardInfo = 229;
				break;
			}
			}
		
			// For example, i = 3 reads slot 16 and writes to control 191.
			if (AbilitiesOfCharecterManagement.heroPowerUpCostUpdate(0, i,
					Integer.parseInt(""
							+ Constant.STR_POWERUP_UPDATE_LEVELS.charAt(13 + i)))
					.equals(" ")) {
				((TextControl) Util.findControl(containerUpdate, cardId + 1))
						.setText(" ");
			} else if (AbilitiesOfCharecterManagement.heroPowerUpCostUpdate(0, i,
					Integer.parseInt(""
							+ Constant.STR_POWERUP_UPDATE_LEVELS.charAt(13 + i)))
					.equals("-1")) {

				((TextControl) Util.findControl(containerUpdate, cardId + 1))
						.setText(AbilitiesOfCharecterManagement.strFree);

				if (!MenuLose.IS_1ST_CLICK_ON_RECOMMENDED) {
					((TextControl) Util.findControl(containerUpdate, cardId + 1))
							.setText("Locked");
				}
			} else {
				((TextControl) Util.findControl(containerUpdate, cardId + 1))
						.setText("| "
								+ AbilitiesOfCharecterManagement
										.heroPowerUpCostUpdate(
												0,
												i,
												Integer.parseInt(""
														+ Constant.STR_POWERUP_UPDATE_LEVELS
																.charAt(13 + i))));

			}

			if ((isLock2[i] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)
					&& (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(13 + i) != '4')) {
				Util.findControl(containerUpdate, cardId).setBgImage(
						Constant.IMG_ICON_BG_CARD.getImage());
			} else {
				if (Constant.STR_POWERUP_UPDATE_LEVELS.charAt(13 + i) == '4') {
					Util.findControl(containerUpdate, cardId).setSelectable(
							false);
					((TextControl) Util.findControl(containerUpdate,
							cardId + 1)).setText(" ");
				} else {
					((TextControl) Util.findControl(containerUpdate,
							cardId + 1))
							.setText(AbilitiesOfCharecterManagement.strInfo);
					Util.findControl(containerUpdate, cardId).setBgImage(
							Constant.IMG_ICON_BG_CARD_INFO.getImage());
					// set control info on lock powerup card
					Util.findControl(containerUpdate, cardInfo).setVisible(true);
				}
			}
		}

	}

	/**
	 * Loads the two static free-upgrade flags from stored records. A flag that is already true is
	 * not read again. A missing record is created holding "0", so the next call finds it. A stored
	 * "1" sets the flag to true, and any other number leaves it false. Content that is not a
	 * number throws NumberFormatException out of this method.
	 */
	public void setFreePowerAndHero() {

		if (!isFreePowerupUpgrade) {
			// Records are read as raw bytes and turned into a String with the platform default
			// charset before parsing.
			byte[] boxDataBuffer = com.garlevel.util.Util.getRmsData(RMS_FREE_POWERUP);
			if (boxDataBuffer != null) {
				if (Integer.parseInt(new String(boxDataBuffer)) == 1) {
					isFreePowerupUpgrade = true;
				}
			} else {
				com.garlevel.util.Util.updateRecord(RMS_FREE_POWERUP, ("" + 0).getBytes());
			}
		}

		if (!isFreeHeroUpgrade) {
			byte[] boxDataBuffer = com.garlevel.util.Util.getRmsData(RMS_FREE_HERO);
			if (boxDataBuffer != null) {
				if (Integer.parseInt(new String(boxDataBuffer)) == 1) {
					isFreeHeroUpgrade = true;
				}
			} else {
				com.garlevel.util.Util.updateRecord(RMS_FREE_HERO, ("" + 0).getBytes());
			}
		}

	}

	/**
	 * Re-runs the layout while keeping the current scroll position. A backup is taken before the
	 * realign and restored after it, because realigning would otherwise move the scroll. load is
	 * called only when containerUpdate is null, so calling reset after unload works on the
	 * cleaned-up container.
	 */
	public void reset() {
		try {
			if (containerUpdate == null) {
				load();
			}
			containerUpdate.takeScrollBackup();
			Util.reallignContainer(containerUpdate);
			containerUpdate.restoreScrollBackup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the container and every ResourceManager slot; load must run again before paint or
	 * the pointer methods are used.
	 */
	public void unload() {
		containerUpdate.cleanup();
		ResourceManager.getInstance().clear();
	}

	/**
	 * Draws the container first, then the blast on top, then the free badges. The badges are
	 * skipped unless load enabled them.
	 */
	public void paint(Canvas g, Paint p) {
		p.setAntiAlias(true);
		containerUpdate.paintUI(g, p);
		if (isEffectBlastActive) {
			// The blast is drawn at xEffectBlast horizontally and always at half the screen
			// height.
			effectBlast.paintOnPause(g, xEffectBlast, (Constant.HEIGHT >> 1),
					false, p);
			// Once the effect finishes it is reset and switched off, so it plays only once per
			// setEffectBlastActive(true).
			if (effectBlast.isEffectOver()) {
				effectBlast.reset();
				isEffectBlastActive = false;
			}

		}
		
		if(isTabButtonVisible){
			if(IS_TABBTN_GUNNER){
				// A badge sits just right of its tab button and one badge height lower; for
				// example, a button at x 10 with width 80 puts the badge at x 90.
				g.drawBitmap(Constant.IMG_FREE.getImage(), xTabButton1+widthTabButton, yTabButton+Constant.IMG_FREE.getHeight(), p);
			}
			// The ninja badge is also drawn whenever IS_ARROW_PRESENT is true, even if
			// IS_TABBTN_NINJA is false.
			if(IS_TABBTN_NINJA || CustomHeroNinja.IS_ARROW_PRESENT){
				g.drawBitmap(Constant.IMG_FREE.getImage(), xTabButton2+widthTabButton, yTabButton+Constant.IMG_FREE.getHeight(), p);
			}
			if(IS_TABBTN_DOC){
				g.drawBitmap(Constant.IMG_FREE.getImage(), xTabButton3+widthTabButton, yTabButton+Constant.IMG_FREE.getHeight(), p);
			}
			// Clipping to container 144 keeps the card badge from being drawn outside the scrolled
			// area; save and restore undo the clip for later drawing.
			g.save();
			ScrollableContainer scrollCont = (ScrollableContainer)Util.findControl(containerUpdate, 144);
			g.clipRect(Util.getActualX(scrollCont), Util.getActualY(scrollCont), Util.getActualX(scrollCont)+scrollCont.getWidth(), Util.getActualY(scrollCont)+scrollCont.getHeight());
			
			// Only the first matching selected tab gets a card badge, checked in the order gunner,
			// ninja, doc.
			if(IS_TABBTN_GUNNER  && ((TabPane)Util.findControl(containerUpdate, 2)).getTabButton().isIsSelected()){
				ScrollableContainer scrolContainer = (ScrollableContainer)Util.findControl(containerUpdate, 115);
				// The badge is placed at the top-right corner of the first card of the selected
				// tab: right edge minus badge width, at the card's top.
				g.drawBitmap(Constant.IMG_FREE.getImage(), Util.getActualX(scrolContainer)+scrolContainer.getWidth() - Constant.IMG_FREE.getWidth(), Util.getActualY(scrolContainer), p);
			}else if(IS_TABBTN_NINJA && ((TabPane)Util.findControl(containerUpdate, 69)).getTabButton().isIsSelected()){
				ScrollableContainer scrolContainer = (ScrollableContainer)Util.findControl(containerUpdate, 146);
				g.drawBitmap(Constant.IMG_FREE.getImage(), Util.getActualX(scrolContainer)+scrolContainer.getWidth() - Constant.IMG_FREE.getWidth(), Util.getActualY(scrolContainer), p);
			}else if(IS_TABBTN_DOC && ((TabPane)Util.findControl(containerUpdate, 142)).getTabButton().isIsSelected()){
				ScrollableContainer scrolContainer = (ScrollableContainer)Util.findControl(containerUpdate, 180);
				g.drawBitmap(Constant.IMG_FREE.getImage(), Util.getActualX(scrolContainer)+scrolContainer.getWidth() - Constant.IMG_FREE.getWidth(), Util.getActualY(scrolContainer), p);
			}
			g.restore();
		}
	}

	/**
	 * Touch input goes straight to the container, which raises the events handled by the listener
	 * set in load.
	 */
	public void pointerPressed(int x, int y) {
		containerUpdate.pointerPressed(x, y);

	}

	public void pointerReleased(int x, int y) {
		containerUpdate.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		containerUpdate.pointerDragged(x, y);
	}

	/**
	 * Plays the success sound on every call, including calls with false; the effect is reset only
	 * on activation, so the animation restarts from the beginning.
	 */
	public void setEffectBlastActive(boolean isActive) {
		SoundManager.getInstance().playSound(SoundManager.SOUND_SUCSSESFULL_UPGRADE_AND_UNLOCK_POWERUP_FIRST_TIME);
		this.isEffectBlastActive = isActive;
		if (isActive) {
			effectBlast.reset();
		}
	}

	/**
	 * Opens the tab and card for MenuLose.RECOMMENDED_UPGRADE_STR_ID, which uses the same 0 to 17
	 * slot numbering as STR_POWERUP_UPDATE_LEVELS. Slots up to 5 select tab 2, slots 6 to 11
	 * select tab 0, and higher slots select tab 1. The card is then handled by clickOn as if it
	 * had been tapped.
	 */
	public void setpowerUpSelectionDirect() {
		// For example, id 9 selects tab 0 and clicks card 151. An id of -1 also passes this check,
		// so it selects tab 2, and the switch below then clicks nothing.
		if (MenuLose.RECOMMENDED_UPGRADE_STR_ID <= 5) {
			((TabControl) Util.findControl(containerUpdate, 1))
					.setSelectedIndex(2);
		} else if (MenuLose.RECOMMENDED_UPGRADE_STR_ID <= 11) {
			((TabControl) Util.findControl(containerUpdate, 1))
					.setSelectedIndex(0);
		} else {
			((TabControl) Util.findControl(containerUpdate, 1))
					.setSelectedIndex(1);
		}

		switch (MenuLose.RECOMMENDED_UPGRADE_STR_ID) {
		case 0:
			clickOn(4);
			break;

		case 1:
			clickOn(115);
			break;
		case 2:
			clickOn(119);
			break;
		case 3:
			clickOn(125);
			break;
			
		case 4:
			clickOn(129);
			break;
		case 5:
			clickOn(133);
			break;
			
		case 6:
			clickOn(173);
			break;
		case 7:
			clickOn(146);
			break;
		case 8:
			clickOn(161);
			break;
		case 9:
			clickOn(151);
			break;
		case 10:
			clickOn(156);
			break;
		case 11:
			clickOn(166);
			break;
			
		case 12:
			clickOn(207);
			break;
			
		case 13:
			clickOn(180);
			break;
		case 14:
			clickOn(185);
			break;
		case 15:
			clickOn(195);
			break;
		case 16:
			clickOn(190);
			break;
		case 17:
			clickOn(200);
			break;
		default:
			break;
		}

		// The id is cleared after use, so a later call only selects tab 2 and clicks nothing.
		MenuLose.RECOMMENDED_UPGRADE_STR_ID = -1;

	}
}
