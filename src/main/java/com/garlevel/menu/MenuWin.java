/*
 * Runs the level-won screen that appears over gameplay. load() loads the images, fills the
 * ResourceManager slots, builds the container from "/menuwin.menuex" and installs its button
 * handler; reset() must follow, because it reads that container to set up the time and kill texts
 * and the three stars. paint() plays an intro first: a white band collapses while the win image
 * scales. After WAIT_TIME it shows the container, then lands the earned stars one by one, spawns
 * random star blasts and may open the rate-us popup. Input goes to the popup while
 * MenuRateUs.IS_RATEUS_ACTIVE is set and to the container otherwise; unload() releases the images
 * and the container.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.Analytics;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

import java.util.Vector;

public class MenuWin {

	/**
	 * Counts stars that have finished landing; reset() clears it, and once it reaches the medal
	 * type the text container starts its zoom.
	 */
	public static byte counter;

	private ScrollableContainer menuWinContainer;
	/**
	 * Share count read by reset(): above 2 the share control (id 27) stays hidden; each share adds
	 * one and stores the count as a string record.
	 */
	public static byte FB_SHARE_COUNT = 10;
	public static int STAR_COUNT;

	Vector<Star> stars = new Vector<Star>();
	Vector<StarBlast> starBlast = new Vector<StarBlast>();
	private ScrollableContainer textContainer;
	/**
	 * Intro frame counter: it stays 0 until the white band has fully collapsed, and the container
	 * is painted only once it reaches WAIT_TIME.
	 */
	private int counterWaitWinScreen;
	private final byte WAIT_TIME = 40;
	/**
	 * Height of the white gradient band centred on screen; it starts at the screen height and
	 * shrinks to zero during the intro.
	 */
	private int heightBoxWhite;
	private int widthImgWin;
	private int heightImgWin;
	private boolean isRateUsUse = false;
	private MenuRateUs menuRateUs;
	private boolean isTextZoomComplete = false;
	
	/**
	 * Sampled in reset(), so a rewarded video that becomes ready while the screen is open shows no
	 * icon until the next reset.
	 */
	private boolean isVideoAdsAvailable = false;
	private int xVideoAds;
	private int yVideoAds;
	
	
	/**
	 * Re-arms the per-show state; it uses menuWinContainer, so load() must have run first.
	 */
	public void reset() {
		isVideoAdsAvailable = false;
		if (RewardedVideoAd.getInstance().isRewardedVideoAdAvailable()) {
			isVideoAdsAvailable = true;
			xVideoAds = Constant.portSingleValueOnWidth(5);
			// Places the free-video icon at the bottom-left, five scaled units in from the left
			// and bottom edges.
			yVideoAds = Constant.HEIGHT - (Constant.IMG_VIDEO_FREE.getHeight() + Constant.portSingleValueOnHeight(5));
			
		}

		isTextZoomComplete = false;
		isRateUsUse = false;
		Util.prepareDisplay(menuWinContainer);
		counter = 0;
		counterWaitWinScreen = 0;
		if (Constant.IMG_WIN.isNull()) {
			Constant.IMG_WIN.loadImage();
		}
		// The share button is also hidden on the first two level ids, whatever the share count.
		if (FB_SHARE_COUNT > 2 || Constant.CURRENT_LEVEL_ID < 2) {
			Util.findControl(menuWinContainer, 27).setVisible(false);
			Util.findControl(menuWinContainer, 27).setSelectable(false);
		}

		// Intro scaling starts the win image at 1/64 of its size; for a 256-pixel-high image
		// heightImgWin starts at 4.
		widthImgWin = Constant.IMG_WIN.getWidth() >> 6;
		heightImgWin = Constant.IMG_WIN.getHeight() >> 6;
		heightBoxWhite = Constant.HEIGHT;

		TextControl textControl = ((TextControl) Util.findControl(menuWinContainer, 9));
		// If objective 2 is set and no other objective has a positive value, the shown time is
		// that objective's value instead of the measured time.
		if (AbilitiesOfCharecterManagement.objectivesLevel()[2] != -1) {
			byte temp = 0;
			for (int i = 0; i < AbilitiesOfCharecterManagement.objectivesLevel().length; i++) {
				if (AbilitiesOfCharecterManagement.objectivesLevel()[i] > 0 && 2 != i) {
					temp++;
				}
			}
			if (temp == 0) {
				MenuGamePlayHud.TIME_TO_ALL = AbilitiesOfCharecterManagement.objectivesLevel()[2];
			}
		}

		// Formats TIME_TO_ALL seconds as zero-padded minutes and seconds with a leading space,
		// e.g. 125 gives " 02:05" and 600 gives " 10:00".
		textControl.setText(" " + (MenuGamePlayHud.TIME_TO_ALL / 60 > 9 ? MenuGamePlayHud.TIME_TO_ALL / 60 + "" : "0"
				+ MenuGamePlayHud.TIME_TO_ALL / 60)
				+ ":"
				+ (MenuGamePlayHud.TIME_TO_ALL % 60 > 9 ? MenuGamePlayHud.TIME_TO_ALL % 60 + "" : "0"
						+ MenuGamePlayHud.TIME_TO_ALL % 60));
		((TextControl) Util.findControl(menuWinContainer, 12))
				.setText(MenuGamePlayHud.COUNTER_ZOMBIE_KILL_TO_ALL + " " + AbilitiesOfCharecterManagement.strKilled);
		stars.removeAllElements();
		int startX = Util.getActualX(Util.findControl(menuWinContainer, 4));
		int startY = Util.getActualY(Util.findControl(menuWinContainer, 4));
		// Star i sits on control 4 + i; each pass reads the position of the next control before
		// the star is added. Only stars below the medal type are marked as earned, and only the
		// first starts active; paint() activates the rest in turn.
		for (int i = 0; i < 3; i++) {
			Star star = new Star(startX, startY);
			// the next star is placed on the following star control
			startX = Util.getActualX(Util.findControl(menuWinContainer, i + 5));
			startY = Util.getActualY(Util.findControl(menuWinContainer, i + 5));
			if (i < Integer.parseInt("" + ZombieBustersSquadCanvas.getInstance().getChallengesMenu().gallaryScreen.getMedalType())) {
				star.setIsBothStarActive(true);
			}
			if (i == 0) {
				star.setIsActive(true);
			}
			stars.addElement(star);
		}
		textContainer = ((ScrollableContainer) Util.findControl(menuWinContainer, 28));
		textContainer.resetZoomAnim();
		Util.reallignContainer(menuWinContainer);
		// The text container stays hidden until the last earned star lands and triggers its zoom.
		Util.findControl(menuWinContainer, 28).setVisible(false);

	}

	public void load() {
		Constant.IMG_HUD[2].loadImage();
		Constant.IMG_HUD[3].loadImage();
		Constant.IMG_COIN.loadImage();
		Constant.IMG_BUTTON_REPLAY.loadImage();
		Constant.IMG_BUTTON_HOME.loadImage();
		Constant.IMG_BUTTON_NEXT.loadImage();
		Constant.IMG_STAR_BIG_0.loadImage();
		Constant.IMG_FACEBOOK_SHARE.loadImage();
		Constant.IMG_WIN.loadImage();
		MenuRateUs.IS_RATEUS_ACTIVE = false;

		// Sets the XP amount to the coin reward before the reward text is filled in below.
		Constant.setXP_AMOUNT(AbilitiesOfCharecterManagement.getWinRewardCoin());

		Constant.IMG_WIN.loadImage();

		// The resource slots filled here are the indices the menuex layout refers to; slots 13 and
		// 14 are left unset.
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B9.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_WIN.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.IMG_HUD[2].getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_HUD[3].getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_COIN.getImage());
		ResourceManager.getInstance().setImageResource(8, Constant.IMG_BUTTON_BLUE_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(9, Constant.IMG_BUTTON_BLUE_SELECTED.getImage());
		ResourceManager.getInstance().setImageResource(10, Constant.IMG_BUTTON_REPLAY.getImage());
		ResourceManager.getInstance().setImageResource(11, Constant.IMG_BUTTON_HOME.getImage());
		ResourceManager.getInstance().setImageResource(12, Constant.IMG_BUTTON_NEXT.getImage());
		ResourceManager.getInstance().setImageResource(15, Constant.IMG_STAR_BIG_0.getImage());
		ResourceManager.getInstance().setImageResource(16, Constant.IMG_FACEBOOK_SHARE.getImage());

		// Builds the popup frame from slots 0 to 3, with -1 passed in the fourth position.
		CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance().getImageResource(0), ResourceManager
				.getInstance().getImageResource(1), ResourceManager.getInstance().getImageResource(2), -1,
				ResourceManager.getInstance().getImageResource(3));
		ResourceManager.getInstance().setPNGBoxResource(0, box);
		try {

			menuWinContainer = Util.loadContainer(
					GTantra.getFileByteData("/menuwin.menuex", ZombieBustersSquadMidlet.getInstance()),
					240, 320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			((TextControl) Util.findControl(menuWinContainer, 9)).setColorSpecial(2);
			((TextControl) Util.findControl(menuWinContainer, 12)).setColorSpecial(8);
			((TextControl) Util.findControl(menuWinContainer, 24))
					.setText(AbilitiesOfCharecterManagement.strReward);
			((TextControl) Util.findControl(menuWinContainer, 24)).setColorSpecial(2);
			((TextControl) Util.findControl(menuWinContainer, 15)).setText(""
					+ AbilitiesOfCharecterManagement.getWinRewardCoin());
			((TextControl) Util.findControl(menuWinContainer, 15)).setColorSpecial(2);
			// Control 20 (next level) is hidden from level id 49 upward.
			if (Constant.CURRENT_LEVEL_ID >= 49) {
				Util.findControl(menuWinContainer, 20).setVisible(false);
			}

			menuWinContainer.setEventManager(new EventManager() {
				@Override
				public void event(Event e) {
					// Event 0 comes from controls 19 (home), 18 (retry) and 20 (next); event 4
					// comes from control 27 (share). Each navigation branch sets the new game
					// state before calling unload().
					switch (e.getEventId()) {
					case 0:
						switch (e.getSource().getId()) {
						case 19:
							ZombieBustersSquadCanvas.getInstance().setFromGamePlay(true);
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
							unload();
							break;

						case 18:
							// Analytics gets the level id plus one here and in the share and video
							// calls.
							Analytics.retry("Win",Constant.CURRENT_LEVEL_ID+1);

							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);

							ZombieBustersSquadCanvas.getInstance().loadUnloadCounter = 0;
							ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_LOAD_RESET);
							unload();
							break;

						case 20:
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);

							// The level is advanced only when the win came from a challenge state.
							if (ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_CHALLENGE_WON) {
								ZombieBustersSquadEngine.getInstance().getLevelGenerator().nextLevel();
								
							}
							// Once the level reaches the level listed by powerUpOpen(2), the
							// engine is unloaded and the shop update screen is shown; otherwise
							// the next level loads directly. The loading menu is shown and there
							// is a 30 ms pause before the state change.
							if (AbilitiesOfCharecterManagement.powerUpOpen(2)[0] <= Constant.CURRENT_LEVEL_ID) {
								ZombieBustersSquadEngine.getInstance().unload();
								ZombieBustersSquadCanvas.getInstance().loadingMenu();
								try {
									Thread.sleep(30);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
								ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_UPDATE);
							} else {
								ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_LOADING_INGAME);
							}
							ZombieBustersSquadCanvas.getInstance().loadUnloadCounter = 0;
							unload();

							break;

						default:
							break;
						}

						break;

					case 4:
						switch (e.getSource().getId()) {
						case 27:
							Analytics.faceBookShearPerLevel(Constant.CURRENT_LEVEL_ID+1);

							Util.findControl(menuWinContainer, 27).setVisible(false);
							Util.findControl(menuWinContainer, 27).setSelectable(false);
							FB_SHARE_COUNT++;
							com.garlevel.util.Util.updateRecord(ZombieBustersSquadCanvas.RMS_FB_SHARE, (FB_SHARE_COUNT + "" ).getBytes());
							// Hiding the share button changes the layout, so the container is
							// re-aligned.
							Util.reallignContainer(menuWinContainer);
							break;
						}
						break;
					}

				}
			});
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Stars are unloaded before the vector is emptied, so each one clears its image and effect;
	 * the ResourceManager is cleared last, after the container that uses it.
	 */
	public void unload() {
		for (int i = 0; i < stars.size(); i++) {
			stars.elementAt(i).unload();
		}
		Constant.IMG_STAR_BIG_0.clear();
		Constant.IMG_FACEBOOK_SHARE.clear();
		Constant.IMG_STAR_BIG.clear();
		stars.removeAllElements();
		menuWinContainer.cleanup();
		ResourceManager.getInstance().clear();
	}

	public void paint(Canvas c, Paint paint) {
		// Dims whatever is behind the screen with a translucent black layer (alpha 0x99).
		paint.setColor(0x99000000);
		GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, c, paint);
		// Once the intro counter has started, every third frame adds a random star blast until the
		// counter reaches 50, which is ten frames after the container appears.
		if (counterWaitWinScreen > 0 && counterWaitWinScreen < 50) {
			counterWaitWinScreen++;
			if (counterWaitWinScreen % 3 == 0) {
				starBlast.add(new StarBlast());
			}
		}

		// While the counter is below WAIT_TIME it rises twice per frame, once here and once above,
		// so the plain win image shows for about 20 frames.
		if (counterWaitWinScreen < WAIT_TIME) {
			
			if (heightBoxWhite < 1) {
				paint.setAlpha(255);
				c.drawBitmap(
						Constant.IMG_WIN.getImage(),
						(Constant.WIDTH >> 1) - (Constant.IMG_WIN.getWidth() >> 1),
						(Constant.HEIGHT >> 1) - (Constant.IMG_WIN.getHeight() >> 1), paint);
				counterWaitWinScreen++;
			
			} else {
				
				paint.setColor(0xffffffff);
			
				GraphicsUtil.fillGradientRect(0, (Constant.HEIGHT >> 1) - (heightBoxWhite >> 1), Constant.WIDTH,
						heightBoxWhite, c, paint, Constant.COLORS_BG_FINISH);
				paint.setAlpha(255);
				if (heightImgWin <= 0) {
					heightImgWin = 1;
				}
				if (widthImgWin <= 0) {
					widthImgWin = 1;
				}
				com.garlevel.util.Util.paintScaleImgOnCanvas(c, paint, Constant.IMG_WIN.getImage(), widthImgWin, heightImgWin,
						Constant.WIDTH >> 1, Constant.HEIGHT >> 1);

				// The band loses a quarter of the screen height per frame, clamped to a quarter,
				// then 1/32 per frame. With a height of 320 it goes 320, 240, 160, 80, then 70
				// down to 0.
				if (heightBoxWhite <= Constant.HEIGHT >> 2) {
					heightBoxWhite -= Constant.HEIGHT >> 5;
				} else {

					heightBoxWhite -= Constant.HEIGHT >> 2;
					if (heightBoxWhite < Constant.HEIGHT >> 2) {
						heightBoxWhite = Constant.HEIGHT >> 2;
					}

				}
				// The image size doubles each frame until its height passes the real image height,
				// then loses 1/16 per frame. A 256-pixel image goes 4, 8 up to 512, then 480 and
				// so on.
				if (Constant.IMG_WIN.getHeight() >= heightImgWin) {
					widthImgWin += widthImgWin;
					heightImgWin += heightImgWin;
				} else {
					widthImgWin -= widthImgWin >> 4;
					heightImgWin -= heightImgWin >> 4;
				}

			}
		} else {
			menuWinContainer.paintUI(c, paint);

			for (int i = 0; i < stars.size(); i++) {
				Star star = stars.elementAt(i);
				star.paint(c, paint);
				// A star that has painted more frames than the medal type plus three activates the
				// next star, but only if that next star is also earned.
				if (star.getNextStarCounter() > Integer.parseInt("" + ZombieBustersSquadCanvas.getInstance().getChallengesMenu().gallaryScreen.getMedalType())
						+ 3) {
					if ((i + 1) < stars.size() && stars.elementAt(i + 1).isActive() == false
							&& Integer.parseInt("" + ZombieBustersSquadCanvas.getInstance().getChallengesMenu().gallaryScreen.getMedalType()) > i + 1) {
						stars.elementAt(i + 1).setIsActive(true);
					}
				}
			}
		}
		// Stepping i back after a removal keeps the blast that moved into slot i from being
		// skipped.
		for (int i = 0; i < starBlast.size(); i++) {
			if (starBlast.elementAt(i).paint(c, paint)) {
				starBlast.removeElementAt(i);
				i--;
			}
		}
		// Plays the blast sound once per reset, on the first frame the text zoom reports complete.
		if(!isTextZoomComplete && textContainer.isZoomAnimationComplete()){
			isTextZoomComplete = true;
			SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
		}
		
		// The rate-us popup is considered only when Constant.IS_GOOGLE_ON is set, and it is
		// painted after the container and blasts, so it draws on top.
		if (Constant.IS_GOOGLE_ON) {
			paintMenuRateUs(c, paint);
		}
		
		if (isVideoAdsAvailable) {
			c.drawBitmap(Constant.IMG_VIDEO_FREE.getImage(), xVideoAds, yVideoAds, paint);
		}

		
	}

	/**
	 * Calls rateUs() once per reset after the text zoom finishes, and drops the popup once its
	 * static active flag is cleared.
	 */
	private void paintMenuRateUs(Canvas c, Paint paint) {
			
		if (!isRateUsUse && textContainer.isZoomAnimationComplete()) {
			isRateUsUse = true;
			rateUs();
		}
		
		if (menuRateUs != null) {
			if(MenuRateUs.IS_RATEUS_ACTIVE==false){
				menuRateUs=null;
			}else{
				menuRateUs.paint(c, paint);				
			}
		}
	}

	/**
	 * While the popup is active it takes every event; otherwise the container sees the press first
	 * and the video-icon rectangle is hit-tested after it.
	 */
	public void pointerPressed(int x, int y) {
		if(MenuRateUs.IS_RATEUS_ACTIVE){
			menuRateUs.pointerPressed(x, y);
		}else{
				menuWinContainer.pointerPressed(x, y);
				
				if (isVideoAdsAvailable && com.garlevel.util.Util.isInRect(xVideoAds, yVideoAds, Constant.IMG_VIDEO_FREE.getWidth(),
						Constant.IMG_VIDEO_FREE.getHeight(), x, y)) {
					RewardedVideoAd.getInstance().showRewardedAd();
					Analytics.videoAds(Constant.CURRENT_LEVEL_ID+1, "win");
				}
			
		}
		
	}

	public void pointerReleased(int x, int y) {
		if(MenuRateUs.IS_RATEUS_ACTIVE){
			menuRateUs.pointerReleased(x, y);
		}else{
			menuWinContainer.pointerReleased(x, y);
		}
	}

	public void pointerDragged(int x, int y) {
		if(MenuRateUs.IS_RATEUS_ACTIVE){
			menuRateUs.pointerDragged(x, y);
		}else{
			menuWinContainer.pointerDragged(x, y);
		}
	}

	public void keyPressed(int keyCode, int gameAction) {
		if(MenuRateUs.IS_RATEUS_ACTIVE){
			menuRateUs.keyPressed(keyCode, gameAction);
		}else{
			menuWinContainer.keyPressed(keyCode, gameAction);
		}
	}

	public void keyReleased(int keyCode, int gameAction) {
		if(MenuRateUs.IS_RATEUS_ACTIVE){
			menuRateUs.keyReleased(keyCode, gameAction);
		}else{
			menuWinContainer.keyReleased(keyCode, gameAction);
		}
	}

	/**
	 * One landing star: it is drawn only while both active and earned, shrinking from four image
	 * widths to one, then plays its blast effect and counts its frames for the next star.
	 */
	private class Star {
		private int x;
		private int y;
		private boolean isActive;
		private boolean isBothStarActive = false;
		private boolean isStarBlast = false;
		private int widthImg;

		private ImageLoadInfo img = Constant.IMG_STAR_BIG;
		private Effect effectStarBlast;
		private int nextStarCounter;

		public Star(int x, int y) {
			this.x = x;
			this.y = y;
			img.loadImage();
			// A start of four widths means scaled frames at 4w, 3w and 2w, then the star lands and
			// is drawn unscaled from then on.
			widthImg = Constant.IMG_STAR_BIG.getWidth() << 2;
			try {
				effectStarBlast = ZombieBustersSquadEngine.getInstance().getEffetEffectGroupIndication()
						.createEffect(0);
				effectStarBlast.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void unload() {
			effectStarBlast = null;
			img.clear();
			isBothStarActive = false;
			isStarBlast = false;
		}

		public void paint(Canvas c, Paint paint) {
			if (isActive && isBothStarActive) {
				if (widthImg > img.getWidth()) {
					paint.setAlpha(200);
					com.garlevel.util.Util.paintScaleImgOnCanvas(c, paint, img.getImage(), widthImg, widthImg, x, y);
					paint.setAlpha(255);
					widthImg -= img.getWidth();
					// Landing happens only once per star, because after it widthImg no longer
					// exceeds the image width.
					if (widthImg <= img.getWidth()) {
						isStarBlast = true;
						MenuWin.counter++;
						if (MenuWin.counter >= Integer.parseInt("" +ZombieBustersSquadCanvas.getInstance().getChallengesMenu().gallaryScreen.getMedalType())) {
							textContainer.doZoomEffect();
						}
						SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
					}
				} else {
					paint.setAlpha(255);
					c.drawBitmap(img.getImage(), x, y, paint);

				}
				if (isStarBlast) {
					effectStarBlast.paintOnPause(c, x + (img.getWidth() >> 1), y + (img.getHeight() >> 1), false, paint);
					if (effectStarBlast.isEffectOver()) {
						isStarBlast = false;
					}
				}
				nextStarCounter++;
			}

		}

		public boolean isActive() {
			return isActive;
		}

		public void setIsActive(boolean isActive) {
			this.isActive = isActive;
		}

		public int getNextStarCounter() {
			return nextStarCounter;
		}

		public void setIsBothStarActive(boolean isBothStarActive) {
			this.isBothStarActive = isBothStarActive;
		}
	}

	/**
	 * One short blast effect at a random point; paint() returns true once the effect ends so the
	 * caller can drop it.
	 */
	private class StarBlast {
		private int x;
		private int y;
		private Effect effectStarBlast;

		public StarBlast() {
			x = com.garlevel.util.Util.getRandomNumber(10, Constant.WIDTH);
			y = com.garlevel.util.Util.getRandomNumber(10, Constant.HEIGHT);
			try {
				effectStarBlast = ZombieBustersSquadEngine.getInstance().getEffetEffectGroupIndication()
						.createEffect(6);
				effectStarBlast.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		public boolean paint(Canvas c, Paint paint) {

			effectStarBlast.paintOnPause(c, x, y, false, paint);
			if (effectStarBlast.isEffectOver()) {
				return true;
			}

			return false;
		}
	}

	public MenuRateUs getMenuRateUs() {
		return menuRateUs;
	}

	/**
	 * Opens the popup only after level ids 4, 6, 8, 10 and 12, when rating is enabled and no popup
	 * is already active; load() runs before reset().
	 */
	private void rateUs() {

		if (!MenuRateUs.IS_RATEUS_ACTIVE && MenuRateUs.IS_RATEUS) {
			switch (Constant.CURRENT_LEVEL_ID) {
			case 4:
			case 6:
			case 8:
			case 10:
			case 12:
				menuRateUs = new MenuRateUs();
				menuRateUs.load();
				menuRateUs.reset();
				break;
			}
		}
	}
}
