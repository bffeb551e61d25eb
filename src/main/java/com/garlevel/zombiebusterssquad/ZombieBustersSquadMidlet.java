/*
 * Main game activity: it answers billing callbacks by granting coins or turning on ad-free mode,
 * maps the back key onto game-state changes of the canvas singleton, and grants coins when a
 * rewarded video completes. The constructor stores itself in a static field so other code reaches
 * it through getInstance, which returns null until an instance exists. Most handlers read and
 * write shared static state on Constant, ZombieBustersSquadCanvas, ZombieBustersSquadEngine and
 * the menu classes, so they assume the canvas and engine singletons already exist. startApp puts a
 * new canvas in as the content view.
 */
package com.garlevel.zombiebusterssquad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garlevel.adssdk.Analytics;
import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.billing.AppOnBillingActivity;
import com.garlevel.helper.SoundManager;
import com.garlevel.menu.MenuPowerUpUnlock;
import com.garlevel.menu.MenuRateUs;
import com.garlevel.menu.MenuRevive;
import com.garlevel.rateusandexit.RateUsAndExit;
import com.garlevel.rewards.RewardCallBack;
import com.garlevel.rewards.RewardEngine;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.help.HelpOnButton;
import com.garlevel.zombiebusterssquad.zombie.Zombie;
import com.google.android.gms.common.api.GoogleApiClient;

public class ZombieBustersSquadMidlet extends GameActivity implements RewardedVideoAdListener, RewardCallBack  {

	public static final int STATUS_NO_EXIT_DIALOG = 4;
	public static final int STATUS_NO_RATEUS_DIALOG = 5;
	/**
	 * Holds the most recently constructed activity; a second construction replaces it.
	 */
	private static ZombieBustersSquadMidlet zombieBustersSquadMidlet;
	
	/**
	 * The activity is constructed before any lifecycle callback runs, so the static instance is
	 * set by the time onCreate or other handlers run.
	 */
	public ZombieBustersSquadMidlet() {
		zombieBustersSquadMidlet = this;
	}
	
	public  static ZombieBustersSquadMidlet getInstance() {
		return zombieBustersSquadMidlet;
	}

	/*
	 * Item Purchase Code
	 */
	@Override
	public void itemPurchaseSuccess(String sku) {
		// Each branch calls getSKUIndex again. Index 0 sets premium mode and persists it, indexes
		// 1 to 5 add coins from packOnCoins with the same index, and any other index does nothing
		// at all.
		if(getSKUIndex(sku) == 0){
			// Reports the purchase with a one-based level number, so CURRENT_LEVEL_ID 0 is sent as
			// 1.
			Analytics.coinPurchased(0, Constant.CURRENT_LEVEL_ID+1);
			premiumVesion = true;
			// The flag is persisted only when the storage singleton exists; premiumVesion is set
			// in memory either way.
			if(GlobalStorage.getInstance() != null){
				GlobalStorage.getInstance().addValue("premium", "true");
			}
			
			showToast("Thanks for removing ads.");
		}else if(getSKUIndex(sku) == 1){
			// The coins go through currencyReceived, which passes the pack amount on to
			// Constant.setXP_AMOUNT.
			currencyReceived(AbilitiesOfCharecterManagement.packOnCoins(1));
			Analytics.coinPurchased(1, Constant.CURRENT_LEVEL_ID+1);
			ZombieBustersSquadCanvas.getInstance().getMenuPurchesCoin().reset();
			showToast("Thanks for the purchase.");
		}else if(getSKUIndex(sku) == 2){
			currencyReceived(AbilitiesOfCharecterManagement.packOnCoins(2));
			Analytics.coinPurchased(2, Constant.CURRENT_LEVEL_ID+1);
			ZombieBustersSquadCanvas.getInstance().getMenuPurchesCoin().reset();
			showToast("Thanks for the purchase.");
		}else if(getSKUIndex(sku) == 3){
			currencyReceived(AbilitiesOfCharecterManagement.packOnCoins(3));
			Analytics.coinPurchased(3, Constant.CURRENT_LEVEL_ID+1);
			ZombieBustersSquadCanvas.getInstance().getMenuPurchesCoin().reset();
			showToast("Thanks for the purchase.");
		}else if(getSKUIndex(sku) == 4){
			currencyReceived(AbilitiesOfCharecterManagement.packOnCoins(4));
			Analytics.coinPurchased(4, Constant.CURRENT_LEVEL_ID+1);
			ZombieBustersSquadCanvas.getInstance().getMenuPurchesCoin().reset();
			showToast("Thanks for the purchase.");
		}else if(getSKUIndex(sku) == 5){
			currencyReceived(AbilitiesOfCharecterManagement.packOnCoins(5));
			Analytics.coinPurchased(5, Constant.CURRENT_LEVEL_ID+1);
			ZombieBustersSquadCanvas.getInstance().getMenuPurchesCoin().reset();
			showToast("Thanks for the purchase.");
		}
	
	}

	@Override
	public void itemPurchaseFailed() {
		showToast("Purchase Failed");
		
	}

	@Override
	public void currencyReceived(int amount){
		// Every coin grant in this class, from purchases and from rewarded videos, goes through
		// here.
		Constant.setXP_AMOUNT(amount);
		
	}
	
	@Override
	public AppOnBillingActivity.CatalogEntry[] initCatalog() {
		 // The ad-removal entry is managed and the five coin packs are unmanaged. The descriptions
		 // are display text only; the coins actually granted come from packOnCoins, not from these
		 // strings.
		 AppOnBillingActivity.CatalogEntry[] catalog=new AppOnBillingActivity.CatalogEntry[] {	      	
				 new AppOnBillingActivity.CatalogEntry("com.garlevel.zombiebusterssquad.adfree","Remove Ads", AppOnBillingActivity.Managed.MANAGED),		      	
			      new AppOnBillingActivity.CatalogEntry("com.garlevel.zombiebusterssquad.pack1","Earn 2000 Money for .99$ only.", AppOnBillingActivity.Managed.UNMANAGED),	
				 new AppOnBillingActivity.CatalogEntry("com.garlevel.zombiebusterssquad.pack2","Earn 5200 Money for 1.99$ only.", AppOnBillingActivity.Managed.UNMANAGED),		      	
			      new AppOnBillingActivity.CatalogEntry("com.garlevel.zombiebusterssquad.pack3","Earn 9200 Money for 2.99$ only.", AppOnBillingActivity.Managed.UNMANAGED),		      	
			      new AppOnBillingActivity.CatalogEntry("com.garlevel.zombiebusterssquad.pack4","Earn 20000 Money for 5.99$ only.", AppOnBillingActivity.Managed.UNMANAGED),		      	
			      new AppOnBillingActivity.CatalogEntry("com.garlevel.zombiebusterssquad.pack5","Earn 40000 Money for 9.99$ only.", AppOnBillingActivity.Managed.UNMANAGED),		      	
		 };
		return catalog;
	}

	/*
	 * End Item Purchase Code
	 */
	
	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		
	}
	
	@Override
	public void onBackPressed() {
		
		// Each case keys on the canvas's current game state and usually plays a sound, switches
		// state and unloads the menu being left; states without a case ignore the back key.
		byte state = ZombieBustersSquadCanvas.getInstance().getGameState();
		switch (state) {

		case 3:
			SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
			RateUsAndExit.Exit();
			break;
		case 4:
			// Marks that the menu was opened from gameplay, then chooses the level-mode or plain
			// in-game menu from the level generator's mode.
			ZombieBustersSquadCanvas.getInstance().setFromGamePlay(true);
			if (ZombieBustersSquadEngine.getInstance().levelGenerator.isInLevelMode())
				ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_INGAME_MENU_LEVEL);
			else
				ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_INGAME_MENU);
			SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
			break;
		// These states share one path back to the loading menu and unload no menu.
		case 5:
		case 7:
		case 10:
		case 15:
			SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
			break;
		// Same path as above, but the lose menu is also unloaded.
		case 6:
		case 8:
			SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
			ZombieBustersSquadCanvas.getInstance().getMenuLose().unload();
			break;
		case 9:
			// While the rate-us popup is up, back only unloads that popup and the game state stays
			// as it is; otherwise the win menu is left.
			if(MenuRateUs.IS_RATEUS_ACTIVE != true) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
				ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
				ZombieBustersSquadCanvas.getInstance().getMenuWin().unload();
			} else{
				ZombieBustersSquadCanvas.getInstance().getMenuWin().getMenuRateUs().unload();
			}
			break;
		case 11:
		case 12:
			// Resumes play and plays the background music sound instead of a click.
			SoundManager.getInstance().playSound(SoundManager.SOUND_GAME_BG_MUSIC);
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PLAY);
			break;
			
		case 21:
			SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGES_SCREEN);
			ZombieBustersSquadCanvas.getInstance().getMenuShopUpdate().unload();
			break;	
		case 22:
			SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
			// A press while the new power-ups flag is set only clears that flag. A later press
			// switches to the shop, saves the power-up selection, then unloads the selection menu.
			if(ZombieBustersSquadCanvas.getInstance().getMenuPowerUpSelection().isNewPowerUpsUnlock == true){
				ZombieBustersSquadCanvas.getInstance().getMenuPowerUpSelection().isNewPowerUpsUnlock = false;
			}else {
				ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_UPDATE);
				ZombieBustersSquadCanvas.rms_Power_Selectd_Save();
				ZombieBustersSquadCanvas.getInstance().getMenuPowerUpSelection().unload();
			}
			break;	
		// Both popups return to the shop update state and unload themselves; only the order of
		// sound and state change differs.
		case 23:
			SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_UPDATE);
			ZombieBustersSquadCanvas.getInstance().getMenuShopUpgradeLevelup().unload();	
			break;	
		case 24:
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_UPDATE);
			ZombieBustersSquadCanvas.getInstance().getMenuInfoPowerUp().unload();
			SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
			break;	
		case 25:
			SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
			// On the first level the help counter picks the next state. For example, counter 1
			// goes back to hero help, while counter 2 or more loads a middle ad and sets the
			// challenge-won state.
			if(Constant.CURRENT_LEVEL_ID == 0){
				if(HelpOnButton.COUNTER_HELP < 2){
					ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_HERO_HELP);
				}
				else{
					ZombieBustersSquadEngine.getInstance().loadMiddleAd();
					ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGE_WON);
				}
			}else{
				// Outside level 0 gameplay resumes, and the UFO menu runs its first-launch step.
				ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PLAY);
			ZombieBustersSquadEngine.getInstance().getMenuUFO().atFirstLaunch();
			}
			
			break;	
		case 26:
			SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PLAY);
			break;	
		case 31:
			{
			// Clears the not-enough-coin flag before defeated is called; this case sets no game
			// state itself.
			MenuRevive.IS_NOT_ENOUGH_COIN = false;
			MenuRevive.defeated();
		}
			break;	
		case 27:
			// Resumes play, then on the first level advances the tutorial: counter 0 becomes 1 and
			// points help at the right arrow, while 4 becomes 5 and 7 becomes 8 and both point at
			// the swap button, each with its own help text index.
			SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PLAY);
			if(Constant.CURRENT_LEVEL_ID == 0 && HelpOnButton.COUNTER_HELP == 0){
				HelpOnButton.COUNTER_HELP = 1;
				// Places help over the button's HUD position, sized like the deselected button
				// image and at angle 90, then leaves only that button enabled.
				ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addHelpOnButton(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().arrowRight.x,
						ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().arrowRight.y, 
						Constant.IMG_BUTTON_DISELECTED.getWidth(), 
						Constant.IMG_BUTTON_DISELECTED.getHeight(), 
						90, false, 
						AbilitiesOfCharecterManagement.infoHelpOnButtonStr(0),
						null);

			ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().enableOnlyOneButton(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().arrowRight, true);
			}else if(Constant.CURRENT_LEVEL_ID == 0 && HelpOnButton.COUNTER_HELP == 4){
				HelpOnButton.COUNTER_HELP = 5;
				// Same pattern on the swap button at angle 270, with help text 1.
				ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addHelpOnButton(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap.x,
						ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap.y, 
						Constant.IMG_BUTTON_DISELECTED.getWidth(), 
						Constant.IMG_BUTTON_DISELECTED.getHeight(), 
						270, false, 
						AbilitiesOfCharecterManagement.infoHelpOnButtonStr(1),
						null);

			ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().enableOnlyOneButton(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap, true);
			}else if(Constant.CURRENT_LEVEL_ID == 0 && HelpOnButton.COUNTER_HELP == 7){
				HelpOnButton.COUNTER_HELP = 8;
				ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addHelpOnButton(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap.x,
						ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap.y, 
						Constant.IMG_BUTTON_DISELECTED.getWidth(), 
						Constant.IMG_BUTTON_DISELECTED.getHeight(), 
						270, false, 
						AbilitiesOfCharecterManagement.infoHelpOnButtonStr(2),
						null);

			ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().enableOnlyOneButton(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap, true);
			}
			// afterClickCall runs on every back press in this state, whether or not a tutorial
			// step fired.
			ZombieBustersSquadCanvas.getInstance().getMenuHeroHelp().afterClickCall();
			break;	
		case 28:
			// Count living zombies currently on screen
			int enemiesCountEnable = 0;
			// Counts zombies that are alive and whose camera-relative x lies strictly between 0
			// and Constant.WIDTH. For example, with X_CAM 100 and WIDTH 800, x 150 counts, but x
			// 100 gives 0 and x 900 gives 800, so neither counts.
			for(int i =   ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1 ; i>= 0 ; i--){
				if(	((Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i)).getHealth() > 0 && (((Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i)).getX()-Constant.X_CAM) < Constant.WIDTH && (((Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i)).getX()-Constant.X_CAM) > 0){
					enemiesCountEnable++;	
				}
			}
			// With at least one such zombie, the first hero counter found equal to 1 (doc, then
			// gunner, then ninja) becomes 2 and an arrow points at the power-up button; with none,
			// play simply resumes.
			if(enemiesCountEnable > 0){
				if(MenuPowerUpUnlock.COUNTER_HERO_DOC == 1){
					MenuPowerUpUnlock.COUNTER_HERO_DOC++;
				}else if(MenuPowerUpUnlock.COUNTER_HERO_GUNNER == 1){
					MenuPowerUpUnlock.COUNTER_HERO_GUNNER++;
				}else if(MenuPowerUpUnlock.COUNTER_HERO_NINJA == 1){
					MenuPowerUpUnlock.COUNTER_HERO_NINJA++;
				}
				ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addHelpArrowOnly(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().powerUp.x, 
							ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().powerUp.y, 45, false, null, null,true);
			}
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PLAY);
			SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
			break;
		case 30:
			SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
			// Returns to the state the coin purchase menu holds as its previous one, then unloads
			// that menu.
			ZombieBustersSquadCanvas.getInstance().setGameState(ZombieBustersSquadCanvas.getInstance().getMenuPurchesCoin().getGameStatePrivious());
			ZombieBustersSquadCanvas.getInstance().getMenuPurchesCoin().unload();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Stops sounds and saves the current level id as decimal text bytes under RMS_LEVEL_CONTINUE
	 * before notifyDestroyed; for example, level 7 is stored as the bytes of "7".
	 */
	public void destroyApp(boolean arg0) {
		SoundManager.getInstance().destroySound();
		Util.updateRecord(ZombieBustersSquadCanvas.RMS_LEVEL_CONTINUE,
				("" + Constant.CURRENT_LEVEL_ID).getBytes());
		notifyDestroyed();
	}

	@Override
	public Dialog onCreateDialog(final int id) {
		// Ids other than the two status constants fall through to the parent's dialogs.
		if (id == STATUS_NO_EXIT_DIALOG) {
			return RateUsAndExit.makeAndShowExitDialogBox();
		} else if (id == STATUS_NO_RATEUS_DIALOG) {
			return RateUsAndExit.makeRateusDialogBox();
		}
		return super.onCreateDialog(id);
	}

	/**
	 * Gets the system service through the activity singleton, so getInstance must be non-null.
	 * Mobile or wifi that is connected or connecting counts as online; a missing manager counts as
	 * offline.
	 */
	public static final boolean checkInternetConnection() {
		final ConnectivityManager conMgr = (ConnectivityManager) ZombieBustersSquadMidlet.getInstance()
		.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr == null) {
			return false;
		}
		final NetworkInfo mobileInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		final NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Missing network info gives a null state, which matches neither check below.
		final NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
		final NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;

		if (mobile == NetworkInfo.State.CONNECTED
				|| mobile == NetworkInfo.State.CONNECTING) {
			return true;
		}

		if (wifi == NetworkInfo.State.CONNECTED
				|| wifi == NetworkInfo.State.CONNECTING) {
			return true;
		}
		return false;
	}

	public void startApp() {
		// A new canvas is built on each call and replaces the current content view.
		setContentView(new ZombieBustersSquadCanvas(this));
	}

	public void pauseApp() {
		
	}

	@Override
	public boolean isSignedIn() {
		return super.isSignedIn();
	}

	@Override
	public GoogleApiClient getApiClient() {
		return super.getApiClient();
	}

	
	public RewardEngine rewardEngine =	new RewardEngine();
	
	/**
	 * Coins granted by the latest reward; the dialog runnable reads this field when it runs.
	 */
	int currency = 0;
	/**
	 * Rewarded videos counted in the current window; reloaded from GlobalStorage when a new window
	 * starts.
	 */
	int rewardVideoCOunter = 1;
	/**
	 * timeInit makes the window check run only once per instance, and dayStartedAgain keeps its
	 * result for every later reward.
	 */
	boolean timeInit = false;
	boolean dayStartedAgain = true;
	private void giveReward() {
		if (!timeInit) {
			Object object = GlobalStorage.getInstance().getValue("lastrewardtime");			
			if (object != null) {
				// The stored value must be a Long, or this cast throws ClassCastException.
				long dayStartedAt = (long)object;
				// 4 * 60 * 60 * 1000 = 14,400,000 ms, four hours. If more time than that has
				// passed since the stored time, a new window starts and the stored time is reset
				// to now; otherwise the old window goes on.
				if((System.currentTimeMillis() - dayStartedAt) > 4 * 60 * 60 * 1000){
					dayStartedAgain = true;
					GlobalStorage.getInstance().addValue("lastrewardtime", System.currentTimeMillis());
				}else{
					dayStartedAgain = false;
				}
				
				timeInit = true;
			}else{
				// With no stored time, the first reward starts a window and records now.
				dayStartedAgain = true;
				timeInit = true;
				GlobalStorage.getInstance().addValue("lastrewardtime", System.currentTimeMillis());
			}
		}
		
		// The counter is reloaded only in a new window; if none is stored, 1 is saved and used.
		if(dayStartedAgain){
			Object object = GlobalStorage.getInstance().getValue("rewardVideoCounter");
			System.out.println("rewardVideoCounter========= "+object);
			if(object != null) {
				rewardVideoCOunter = (int)object;
			} else {
				GlobalStorage.getInstance().addValue("rewardVideoCounter", 1);
				rewardVideoCOunter = 1;
			}
		}
		// Every branch grants 50 coins. The first two branches bump the counter and persist it,
		// while the else path bumps it only in memory; for example, a stored 1 becomes a saved 2,
		// but once it reaches 3, later increments are not saved.
		if(rewardVideoCOunter == 1 && dayStartedAgain){
			currency = 50;
			rewardVideoCOunter++;
			GlobalStorage.getInstance().addValue("rewardVideoCounter", rewardVideoCOunter);
		} else if(rewardVideoCOunter == 2 && dayStartedAgain){
			currency = 50;
			rewardVideoCOunter++;
			GlobalStorage.getInstance().addValue("rewardVideoCounter", rewardVideoCOunter);
		} else {
			currency = 50;
			rewardVideoCOunter++;
		}
		currencyReceived(currency);
		System.out.println("Currency recived==================="+currency);
		// Builds and shows the dialog inside a runnable posted to the inherited handler, with
		// GameActivity.getInstance as its context; the Ok button just dismisses it.
		handler.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder notify = new AlertDialog.Builder(GameActivity.getInstance());
				String title = "Congratulations!";
				notify.setTitle(title).setMessage("You got "+currency+" Coins.")
						.setNegativeButton("Ok",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});
				AlertDialog alert = notify.create();
				alert.show();
			}
		});
	}

	@Override
	public void showReward(int item) {
		// Only records the item in the canvas's static rewardDay; nothing is displayed here.
		ZombieBustersSquadCanvas.rewardDay = item;
	}

	@Override
	public void rewardCoins() {
		// Every completed rewarded video grants coins through giveReward.
		giveReward();
	}

	@Override
	public void adAvailable() {
		
	}

	@Override
	public void nothingRetured() {
		
	}

	@Override
	public void onSignInSucceeded() {
		
	}

	@Override
	public void onSignInFailed() {
		
	}

}
