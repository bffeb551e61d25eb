/*
 * Runs the main menu screen. load fills twelve shared image slots, builds the container from the
 * menumain layout, syncs the sound toggle, and installs a handler that turns taps into game-state
 * changes, sound switching, sign-in or leaderboard display, ads and external links. reset must run
 * before paint, because it creates the bottom blur strip that paint draws first, with the
 * container painted over it. Paint and pointer calls go straight to the container with no null
 * check, so they need a successful load.
 */
package com.garlevel.menu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import com.garlevel.adssdk.Analytics;
import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.rateusandexit.RateUsAndExit;
import com.garlevel.util.GameActivity;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

public class MenuMain {

	ScrollableContainer mainMenuContainer;
	/**
	 * Blur image scaled to the screen width by reset; null until reset runs.
	 */
	Bitmap imgBlak;
	public void load(){
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUTTON_PLAY.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_BUTTON_PLAY_S.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_BUTTON_BLUE_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_BUTTON_BLUE_SELECTED.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_BUTTON_EXIT.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.IMG_GPLUS.getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_BUTTON_SOUND.getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_BUTTON_SOUND_OFF.getImage());
		ResourceManager.getInstance().setImageResource(8, Constant.IMG_BUTTON_FACEBOOK_ICON.getImage());
		ResourceManager.getInstance().setImageResource(9, Constant.IMG_BUTTON_GIFTBOX1.getImage());
		ResourceManager.getInstance().setImageResource(10, Constant.IMG_BUTTON_GIFTBOX2.getImage());	
		ResourceManager.getInstance().setImageResource(11, Constant.IMG_BUTTON_INAPP_COIN.getImage());	
		
		try {
			byte[] bytes = GTantra.getFileByteData("/menumain.menuex", ZombieBustersSquadMidlet.getInstance());	
			// Any failure while loading or wiring the layout is only printed, which leaves
			// mainMenuContainer null.
			mainMenuContainer = Util.loadContainer(bytes, 240, 320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			((ToggleIconControl)Util.findControl(mainMenuContainer, 7)).setToggleSelected(!SoundManager.getInstance().isSoundOff());
			
			
			// The event id decides how a control id is read. Ids 0 and 4 are routed by control id,
			// and id 1 handles the toggle on control 7. As a result, control id 6 means different
			// buttons under event ids 0 and 4.
			mainMenuContainer.setEventManager(new EventManager() {
				
				@Override
				public void event(Event event) {
					if(event.getEventId() == 0){
						int iconId = event.getSource().getId();
						switch (iconId) {
							case 2:{
								// Goes to the challenge screen once more than one challenge is
								// unlocked; with only one, play goes straight to in-game loading.
								if( AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES>1){
									ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGES_SCREEN);
								} else {
									ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_LOADING_INGAME);
								}
									
								SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
								break;
							}
							case 6:{
								ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGES_SCREEN);
								SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
								break;
							}
						}
					}else if(event.getEventId() == 1){
						if(event.getSource().getId() == 7){
							// The click plays before the switch. Menu music restarts only when the
							// switch turns sound on, and the toggle is then set from the new sound
							// state.
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							SoundManager.getInstance().soundSwitchToggle();
							if(!SoundManager.getInstance().isSoundOff()){
								SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BG_MUSIC);
							}
							((ToggleIconControl)Util.findControl(mainMenuContainer, 7)).setToggleSelected(!SoundManager.getInstance().isSoundOff());
						}
					}
					else if(event.getEventId() == 4){
						int iconId = event.getSource().getId();
						
						
						switch (iconId) {
						case 3: {
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							// The exit flow runs first, then ad 2 is loaded.
							RateUsAndExit.Exit();
							AppOnAdActivity.apponAds.loadAd(2);
							break;

						}case 4: {
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							// The flag is set before either branch, so it is already true when
							// sign-in is started instead of the board being shown.
							ZombieBustersSquadCanvas.showLeaderBoard=true;
							if (GameActivity.getInstance().isSignedIn()) {
								ZombieBustersSquadCanvas.showLeaderBoard();
							} else {
								GameActivity.getInstance().beginUserInitiatedSignIn();
							}
							Analytics.googlePlus();
							break;
						}
						case 5: {
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							Analytics.facebook();
							doFaceBookLike();
							break;
						}
						case 6:{
	                        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
	                        AppOnAdActivity.apponAds.openApponGiftBox();
	                        Analytics.giftBox();
	                        break;
	                    }
						case 9 :{
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_PERCHES_COIN);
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
	
	public void reset() {
		// Width is stretched to the screen while the height stays the image's own, so paint can
		// place the strip flush with the bottom edge.
		imgBlak = Bitmap.createScaledBitmap(Constant.IMG_MENU_BLACK_BLUR.getImage(), Constant.WIDTH, Constant.IMG_MENU_BLACK_BLUR.getHeight(), true);
		Util.reallignContainer(mainMenuContainer);
	}
	
	
	/**
	 * Opens the page in a viewer activity only when online and returns true; otherwise it shows a
	 * toast and returns false.
	 */
	public boolean doFaceBookLike() {
	
		if (ZombieBustersSquadMidlet.getInstance().apponAds.isOnline()) {
			
			Analytics.facebookLike(Constant.CURRENT_LEVEL_ID+1);
			Intent intent1= new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.facebook.com/examplestudio"));
			ZombieBustersSquadMidlet.getInstance().startActivity(intent1);
			return true;
		} else {
			GameActivity.getInstance().showToast("Please Chk network conection");
			return false;
		}

	}

	
	/**
	 * ResourceManager.clear empties the slots filled in load, so load must run again before this
	 * menu is used.
	 */
	public void unload(){
		
		mainMenuContainer.cleanup();
		ResourceManager.getInstance().clear();
	
		
	}
	
	public void paint(Canvas g, Paint paint) {
		
			// The strip's y is HEIGHT minus the image height; for example, HEIGHT 800 and a
			// 120-pixel image put it at 680.
			g.drawBitmap(imgBlak, 0, Constant.HEIGHT-Constant.IMG_MENU_BLACK_BLUR.getHeight(), paint);
		
	
		mainMenuContainer.paintUI(g, paint);
	}

	public void pointerPressed(int x, int y) {
		mainMenuContainer.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		mainMenuContainer.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		mainMenuContainer.pointerDragged(x, y);
	}
}
