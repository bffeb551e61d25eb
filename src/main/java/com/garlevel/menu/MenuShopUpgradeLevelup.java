/*
 * Runs the upgrade popup of one shop card: setImgPowerUp stores the card and switches game state,
 * load binds resources and builds the container from menu_upgrade_levelup.menuex, reset writes its
 * texts, and paint and the pointer calls draw it and route input. The card's level is a digit in
 * the shared Constant.STR_POWERUP_UPDATE_LEVELS string, which buy raises and saves. Control 2
 * returns to the shop and control 14 buys. While IS_NOT_ENOUGH_COIN is set, the coin popup is
 * drawn over the container and takes the pointer input. Leaving calls unload, which clears the
 * ResourceManager.
 */
package com.garlevel.menu;

import android.graphics.Bitmap;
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
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

/**
 * Popup over the shop (game state 23) that upgrades the hero or power-up card handed over by
 * MenuShopUpdate: the card's level, the price of the next level and its stats now and after.
 */
public class MenuShopUpgradeLevelup {

	/**
	 * Built by load; reset, paint and the pointer calls use it without a null check, so load must
	 * run first.
	 */
	ScrollableContainer containerUpgrade;

	/**
	 * One popup reused for each shortage: buy loads it, unload unloads it.
	 */
	MenuNotEnoughCoin menuNotEnoughCoin = new MenuNotEnoughCoin();
	/**
	 * While set, painting and input go to the not-enough-coin popup.
	 */
	public static boolean IS_NOT_ENOUGH_COIN = false;

	private Bitmap imgCard;
	private String cardName;
	private int strLevelIndex;
	private int heroType;
	// -1 for a hero card
	private int powerIndex;

	/**
	 * A powerIndex of -1 makes price, stats and icons use the hero's own values.
	 */
	public void setImgPowerUpHeros(Bitmap imgHero, int strLevelIndex, String heroName, int heroType) {
		setImgPowerUp(imgHero, strLevelIndex, heroName, heroType, -1);
	}

	/**
	 * Stores the card that the next load() shows and switches to game state 23. strLevelIndex is
	 * the card's character in Constant.STR_POWERUP_UPDATE_LEVELS.
	 */
	public void setImgPowerUp(Bitmap imgPowerUp, int strLevelIndex, String powerName, int heroType, int powerIndex) {
		this.imgCard = imgPowerUp;
		this.strLevelIndex = strLevelIndex;
		this.cardName = powerName;
		this.heroType = heroType;
		this.powerIndex = powerIndex;
		ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_UPGRADE_LEVELUP);
	}

	private int getLevel() {
		// The level is the digit at strLevelIndex, e.g. '2' gives 2.
		return Constant.STR_POWERUP_UPDATE_LEVELS.charAt(strLevelIndex) - '0';
	}

	/**
	 * " " at the last level, "-1" for a free upgrade, else the price in coins.
	 */
	private String getPrice() {
		if (powerIndex < 0) {
			// The string goes through as it is; buy and reset test it against " " and "-1".
			return AbilitiesOfCharecterManagement.heroCostUpdate(heroType, getLevel());
		}
		return AbilitiesOfCharecterManagement.heroPowerUpCostUpdate(heroType, powerIndex, getLevel());
	}

	/**
	 * A hero's health, near and range damage, or a power-up's damage and duration, at a level.
	 */
	private int[] getStats(int level) {
		if (powerIndex < 0) {
			// Base value plus the bonus for the level, in row order: health, near damage, range
			// damage.
			return new int[] {
					AbilitiesOfCharecterManagement.heroHealth(heroType) + AbilitiesOfCharecterManagement.heroHelthUpdate(heroType, level),
					AbilitiesOfCharecterManagement.heroDamageNear(heroType) + AbilitiesOfCharecterManagement.heroDamageNearUpdate(heroType, level),
					AbilitiesOfCharecterManagement.heroDamageRange(heroType) + AbilitiesOfCharecterManagement.heroDamageRangeUpdate(heroType, level) };
		}
		// Two rows only; a sum below 0 hides its row in reset.
		return new int[] {
				AbilitiesOfCharecterManagement.heroPowerUpDamage(heroType, powerIndex)
						+ AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(heroType, powerIndex, level),
				AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(heroType, powerIndex)
						+ AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate(heroType, powerIndex, level) };
	}

	public void load() {
		// The flag is static, so a popup left open on an earlier visit is closed here.
		IS_NOT_ENOUGH_COIN = false;
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		// Slots 0 to 3 feed the CornersPNGBox built below.
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B9.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_CROSS.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.IMG_BUY_BUTTON.getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_BUY_BUTTON_P.getImage());
		ResourceManager.getInstance().setImageResource(7, imgCard);
		// stat icons: health, near and range damage of the hero, or damage and time of the power-up
		if (powerIndex < 0) {
			ResourceManager.getInstance().setImageResource(9, Constant.IMG_ICON_HEALTH.getImage());
			ResourceManager.getInstance().setImageResource(10, Constant.IMG_ICON_DAMAGE_HAND.getImage());
			ResourceManager.getInstance().setImageResource(11, heroType == 2 ? Constant.IMG_ICON_GUN.getImage()
					: heroType == 1 ? Constant.IMG_ICON_SWORD.getImage() : Constant.IMG_ICON_DR_BOTTEL.getImage());
		} else {
			ResourceManager.getInstance().setImageResource(9, Constant.IMG_ICON_DAMAGE.getImage());
			ResourceManager.getInstance().setImageResource(10, Constant.IMG_ICON_TIMER.getImage());
			// A power-up has two stats, so slot 11 gets no icon; reset hides its third row.
			ResourceManager.getInstance().setImageResource(11, null);
		}

		CornersPNGBox cornersPNGBox = new CornersPNGBox(ResourceManager.getInstance().getImageResource(0),
				ResourceManager.getInstance().getImageResource(1), ResourceManager.getInstance().getImageResource(2), 0,
				ResourceManager.getInstance().getImageResource(3));
		ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
		try {
			containerUpgrade = Util.loadContainer(GTantra.getFileByteData("/menu_upgrade_levelup.menuex",
					ZombieBustersSquadMidlet.getInstance()), 240, 320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			((TextControl) Util.findControl(containerUpgrade, 3)).setText(cardName);
			((TextControl) Util.findControl(containerUpgrade, 3)).setColorSpecial(2);
			containerUpgrade.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					// Only event id 0 is acted on.
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {
						case 2:
							SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
							ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_UPDATE);
							// unload clears the ResourceManager after the state change.
							unload();
							break;
						case 14:
							buy();
							break;
						}
					}
				}
			});
		} catch (Exception e) {
			// The failure is only printed; containerUpgrade may then be left unbuilt or without
			// its event manager.
			e.printStackTrace();
		}
	}

	/**
	 * Pays the price (nothing for a free upgrade), raises and saves the level and refreshes the
	 * shop. Short of coins it opens the not-enough-coin popup.
	 */
	private void buy() {
		String price = getPrice();
		// "-1" marks a free upgrade, which skips the balance check and payment.
		boolean isFree = price.equals("-1");
		// At the last level the price is " ", but reset hides and disables control 14, so buy is
		// not reached then. E.g. balance 300 and price 500 opens the coin popup and changes
		// nothing.
		if (!isFree && Constant.getXP_AMOUNT() < Integer.parseInt(price)) {
			IS_NOT_ENOUGH_COIN = true;
			menuNotEnoughCoin.load();
			menuNotEnoughCoin.reset();
			return;
		}
		if (!isFree) {
			// The price is passed negated, e.g. -500 for a price of 500.
			Constant.setXP_AMOUNT(-Integer.parseInt(price));
		}
		// Writes the next digit, e.g. level 2 becomes '3'; getLevel reads the raised level from
		// here on.
		Constant.STR_POWERUP_UPDATE_LEVELS.setCharAt(strLevelIndex, (char) ('1' + getLevel()));
		// The whole levels string is saved, holding every card's level.
		com.garlevel.util.Util.updateRecord(ZombieBustersSquadCanvas.RMS_POWERUP_UPDATE_LEVELS,
				Constant.STR_POWERUP_UPDATE_LEVELS.toString().getBytes());
		// getLevel now returns the level just bought.
		Analytics.upgradeAll(cardName, getLevel(), Constant.CURRENT_LEVEL_ID + 1);

		// Refreshes the shop's card and plays its blast before returning to it.
		MenuShopUpdate menuShopUpdate = ZombieBustersSquadCanvas.getInstance().getMenuShopUpdate();
		menuShopUpdate.loadLevelup();
		menuShopUpdate.setPowerUpName();
		menuShopUpdate.setLockLevelUp();
		menuShopUpdate.reset();
		menuShopUpdate.setEffectBlastActive(true);
		ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_UPDATE);
		unload();
	}

	/**
	 * Writes the level, the stats now and after the upgrade, the price and the balance.
	 */
	public void reset() {
		int level = getLevel();
		String price = getPrice();
		int[] stats = getStats(level);
		// At level 4 the after-values equal the current ones and each row shows only the current
		// value; below it a row reads like "100 > 120".
		int[] statsNext = level < 4 ? getStats(level + 1) : stats;
		((TextControl) Util.findControl(containerUpgrade, 6)).setText(level < 4
				? AbilitiesOfCharecterManagement.strUpgrade + level : AbilitiesOfCharecterManagement.strMax);
		for (int i = 0; i < 3; i++) {
			// the rows are image 7 + 2i with its text 8 + 2i; a power-up has two, and no time row
			// when it lasts until its effect ends (-1)
			boolean isRow = i < stats.length && stats[i] >= 0;
			// Controls 7, 9, 11 are the row icons and 8, 10, 12 their texts.
			Util.findControl(containerUpgrade, 7 + 2 * i).setVisible(isRow);
			Util.findControl(containerUpgrade, 8 + 2 * i).setVisible(isRow);
			if (isRow) {
				((TextControl) Util.findControl(containerUpgrade, 8 + 2 * i)).setText(level < 4 ? stats[i] + " > "
						+ statsNext[i] : "" + stats[i]);
			}
		}
		// At the last level the buy button is hidden and cannot be selected.
		Util.findControl(containerUpgrade, 14).setVisible(!price.equals(" "));
		Util.findControl(containerUpgrade, 14).setSelectable(!price.equals(" "));
		((TextControl) Util.findControl(containerUpgrade, 15)).setText(price.equals("-1")
				? AbilitiesOfCharecterManagement.strFree : "| " + price);
		((TextControl) Util.findControl(containerUpgrade, 16)).setText("| " + Constant.getXP_AMOUNT());
		Util.reallignContainer(containerUpgrade);
		// While the coin popup is open its texts are refreshed too.
		if (IS_NOT_ENOUGH_COIN) {
			menuNotEnoughCoin.reset();
		}
	}

	public void unload() {
		if (containerUpgrade != null) {
			containerUpgrade.cleanup();
		}
		// Clears the ResourceManager, so the screen shown next must bind its own resources.
		ResourceManager.getInstance().clear();
		menuNotEnoughCoin.unload();
	}

	public void paint(Canvas canvas, Paint paint) {
		containerUpgrade.paintUI(canvas, paint);
		// The coin popup is painted over the container.
		if (IS_NOT_ENOUGH_COIN) {
			menuNotEnoughCoin.paint(canvas, paint);
		}
	}

	public void pointerPressed(int x, int y) {
		// While the coin popup is open the container receives no input; the same holds for release
		// and drag.
		if (IS_NOT_ENOUGH_COIN) {
			menuNotEnoughCoin.pointerPressed(x, y);
		} else {
			containerUpgrade.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if (IS_NOT_ENOUGH_COIN) {
			menuNotEnoughCoin.pointerReleased(x, y);
		} else {
			containerUpgrade.pointerReleased(x, y);
		}
	}

	public void pointerDragged(int x, int y) {
		if (IS_NOT_ENOUGH_COIN) {
			menuNotEnoughCoin.pointerDragged(x, y);
		} else {
			containerUpgrade.pointerDragged(x, y);
		}
	}
}
