/*
 * Builds and runs the coin shop popup: load registers fonts and images in ResourceManager slots,
 * reads the container from "/menu_purches_coin.menuex" and attaches an event handler. The handler
 * turns control events into purchases by product number, a rewarded video, a like action or a
 * return to the previous game state. reset fills every label through setTextOnControl and realigns
 * the layout; load does not fill them itself. paint and the pointer methods only forward to the
 * container. unload clears the container and all ResourceManager slots, so load must run again
 * before the popup is shown next time.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.Analytics;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

public class MenuPurchesCoin {

	/**
	 * Game state restored when the back control closes the popup; it starts at 3 unless a caller
	 * sets another value through setGameStatePrivious before showing the shop.
	 */
	private byte gameStatePrivious = 3;

	ScrollableContainer menuPurchesCoin;
	/**
	 * These heights are read from controls once the container has loaded, and paint uses them to
	 * size the dark bands drawn behind the popup.
	 */
	int heightUpperBox;
	int heightMiddelBox;
	int heightLowerBox;

	public void load() {

		Constant.GFONT_SHOP.setColor(0x00000000);
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_SHOP);

		ResourceManager.getInstance().setImageResource(0, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B9.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_ICON_BG_CARD.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.IMG_ICON_BG_CARD_SELECT.getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_CASH_PACK_1.getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_CASH_PACK_2.getImage());
		ResourceManager.getInstance().setImageResource(8, Constant.IMG_CASH_PACK_3.getImage());
		ResourceManager.getInstance().setImageResource(9, Constant.IMG_TAPJOY.getImage());
		ResourceManager.getInstance().setImageResource(10, Constant.IMG_NO_ADS.getImage());
		ResourceManager.getInstance().setImageResource(11, Constant.IMG_MONEYBAR_WITHOUT_PLUSE.getImage());
		ResourceManager.getInstance().setImageResource(12, Constant.IMG_FACEBOOK_LIKE.getImage());
		ResourceManager.getInstance().setImageResource(13,
				Constant.IMG_BUTTON_BLUE_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(14, Constant.IMG_BUTTON_BLUE_SELECTED.getImage());
		ResourceManager.getInstance().setImageResource(15, Constant.IMG_BUTTON_BACK.getImage());
		ResourceManager.getInstance().setImageResource(16, Constant.IMG_CASH_PACK_4.getImage());
		ResourceManager.getInstance().setImageResource(17, Constant.IMG_CASH_PACK_5.getImage());
		ResourceManager.getInstance().setImageResource(18, Constant.IMG_VIDEO_FREE.getImage());
		
		// The box is built from slots 0 to 3, so the image registrations above must happen first;
		// -1 is passed for one of its parts, and it is stored as PNG box resource 0.
		CornersPNGBox singleBox = new CornersPNGBox(
				ResourceManager.getInstance().getImageResource(0), ResourceManager.getInstance()
						.getImageResource(1), ResourceManager.getInstance()
						.getImageResource(2), -1, ResourceManager.getInstance()
						.getImageResource(3));
		ResourceManager.getInstance().setPNGBoxResource(0, singleBox);
		
		try {
			
			// Passes the 240×320 design size along with the real screen size and the touch flag.
			menuPurchesCoin = Util
					.loadContainer(GTantra.getFileByteData("/menu_purches_coin.menuex",
							ZombieBustersSquadMidlet.getInstance()), 240, 320, Constant.WIDTH,
							Constant.HEIGHT, Constant.ISTOUCH);
		
			heightUpperBox = Util.findControl(menuPurchesCoin,34).getHeight();
			heightLowerBox = Util.findControl(menuPurchesCoin,35).getHeight();
			// The middle band is control 1's height plus 40 scaled by portSingleValueOnHeight, so
			// it reaches a little past that control.
			heightMiddelBox = Util.findControl(menuPurchesCoin,1).getHeight() + Constant.portSingleValueOnHeight(40);
			
			// If the like is already recorded, control 29 is disabled and grayed and label 30 is
			// emptied; setTextOnControl only writes label 30 when the like is not recorded, so the
			// empty text stays.
			if(GameActivity.getInstance().isFBLiked() ){
				Util.findControl(menuPurchesCoin,29).setSelectable(false);
				Util.findControl(menuPurchesCoin,29).setGrayScale(true);
				((TextControl)Util.findControl(menuPurchesCoin, 30)).setText("");
			}
			
			
			menuPurchesCoin.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {

					// Event id 0 is handled only for control 35 (back), which restores the saved
					// state and then unloads; event id 4 is routed by the id of the source
					// control.
					if (event.getEventId() == 0) {
						if (event.getSource().getId() == 35) {

							ZombieBustersSquadCanvas.getInstance().setGameState(gameStatePrivious);
							unload();

						}
					} else if (event.getEventId() == 4) {
						
						// Purchase buttons map to doPurchase product numbers: control 2 gives 1, 9
						// gives 2, 14 gives 3, 37 gives 4, 42 gives 5, and control 24 gives 0.
						int id = event.getSource().getId();
						switch ( id ) {
						case 2:
							
							System.out.println("=========== Buy Xp Get Button");
							ZombieBustersSquadMidlet.getInstance().doPurchase(1);
							
							break;
							
						case 14:
							
							System.out.println("=========== Buy Xp Get Button");
							ZombieBustersSquadMidlet.getInstance().doPurchase(3);
							
							break;
							
						case 9:
							
							System.out.println("=========== Buy Xp Get Button");
							ZombieBustersSquadMidlet.getInstance().doPurchase(2);
							
							break;
							
						case 37:
							
							System.out.println("=========== Buy Xp Get Button");
							ZombieBustersSquadMidlet.getInstance().doPurchase(4);
							
							break;
							
							
						case 42:
							
							System.out.println("=========== Buy Xp Get Button");
							ZombieBustersSquadMidlet.getInstance().doPurchase(5);
							
							break;
							
							
						// Shows a rewarded video, logs it with the level id plus one and the
						// "shop" tag, then refreshes the labels through reset.
						case 47:   // Video Banner
							
							System.out.println("=========== Tapjoy Buy Button");
							RewardedVideoAd.getInstance().showRewardedAd();
							//After Once showen the ads reset Banners
							Analytics.videoAds(Constant.CURRENT_LEVEL_ID+1, "shop");
							reset();
							break;
							
						case 24:  //No Ads
							
							System.out.println("=========== Remove Adds Get Button");
							ZombieBustersSquadMidlet.getInstance().doPurchase(0);
							
							break;
							
							
						// Only a successful doFaceBookLike disables the button and sets the XP
						// amount to 50; reset then runs in either case, so label 34 shows the new
						// amount from getXP_AMOUNT.
						case 29:  //Like Face Book
							
							System.out.println("=========== FaceBook Like Button");
							if(ZombieBustersSquadMidlet.getInstance().doFaceBookLike()){

								Util.findControl(menuPurchesCoin,29).setSelectable(false);
								Util.findControl(menuPurchesCoin,29).setGrayScale(true);
								((TextControl)Util.findControl(menuPurchesCoin, 30)).setText("");
								Constant.setXP_AMOUNT(50);
							}
							reset();
							
							//Analytics Facebook Click
							Analytics.facebookLike(Constant.CURRENT_LEVEL_ID + 1);
							
							break;
							
						default:
							break;
						}
						
						
					}
				}
			});
		} catch (Exception e) {
			// A failure anywhere in the try block skips the rest of the setup, which can leave the
			// container null or without its event handler; paint and the pointer methods do not
			// check for null.
			e.printStackTrace();
		}
	}

	/**
	 * A failure while setting text is printed, not thrown, so the container is still realigned
	 * with whatever labels were already written.
	 */
	public void reset(){
		try {
			setTextOnControl();
		} catch (Exception e) {  
			e.printStackTrace();
		}
		Util.reallignContainer(menuPurchesCoin);
	}
	
	
	
	/**
	 * Pack titles are infoMenuCoinPurches(0) followed by the digits 1 to 5, and the price labels
	 * get fixed strings. Each pack's multiline text joins infoMenuCoinPurches(1), and for packs 2
	 * to 5 also (2), with amounts after "|", one entry per line; for example pack 2 gets "…|5200"
	 * and "…|1200". Every multiline label is then given an extra width of -2 scaled by
	 * portSingleValueOnWidth. Control 34 shows the current XP amount.
	 */
	public void setTextOnControl(){
		
		
		((TextControl)Util.findControl(menuPurchesCoin, 6)).setText(AbilitiesOfCharecterManagement.infoMenuCoinPurches(0)+"1");
		((TextControl)Util.findControl(menuPurchesCoin, 12)).setText(AbilitiesOfCharecterManagement.infoMenuCoinPurches(0)+"2");
		((TextControl)Util.findControl(menuPurchesCoin, 17)).setText(AbilitiesOfCharecterManagement.infoMenuCoinPurches(0)+"3");
		((TextControl)Util.findControl(menuPurchesCoin, 40)).setText(AbilitiesOfCharecterManagement.infoMenuCoinPurches(0)+"4");
		((TextControl)Util.findControl(menuPurchesCoin, 45)).setText(AbilitiesOfCharecterManagement.infoMenuCoinPurches(0)+"5");
		
		
		//PART 1: Update the control value
		((TextControl)Util.findControl(menuPurchesCoin, 3)).setText("$ 0.99");
		((TextControl)Util.findControl(menuPurchesCoin, 10)).setText("$ 1.99");
		((TextControl)Util.findControl(menuPurchesCoin, 15)).setText("$ 2.99");
		((TextControl)Util.findControl(menuPurchesCoin, 38)).setText("$ 5.99");
		((TextControl)Util.findControl(menuPurchesCoin, 43)).setText("$ 9.99");
	
		((TextControl)Util.findControl(menuPurchesCoin, 25)).setText("$ 0.99");
		
		// Skipped once the like is recorded, so the empty text set by load or by the like handler
		// is kept.
		if (!GameActivity.getInstance().isFBLiked()) {
			((TextControl) Util.findControl(menuPurchesCoin, 30))
					.setText(AbilitiesOfCharecterManagement.infoMenuCoinPurches(7));
		}
			
		
		
		//PART 2: Update the control value
		((MultilineTextControl)Util.findControl(menuPurchesCoin, 5)).setText(AbilitiesOfCharecterManagement.infoMenuCoinPurches(1)+ "|2000");
		((MultilineTextControl)Util.findControl(menuPurchesCoin, 5)).setAdditionalWidth(Constant.portSingleValueOnWidth(-2));
		
		//PART 2:
		((MultilineTextControl)Util.findControl(menuPurchesCoin, 11)).setText(AbilitiesOfCharecterManagement.infoMenuCoinPurches(1)+ "|5200\n"
																+ AbilitiesOfCharecterManagement.infoMenuCoinPurches(2)+ "|1200");
		((MultilineTextControl)Util.findControl(menuPurchesCoin, 11)).setAdditionalWidth(Constant.portSingleValueOnWidth(-2));
		
		//PART 3:
		((MultilineTextControl)Util.findControl(menuPurchesCoin, 16)).setText(AbilitiesOfCharecterManagement.infoMenuCoinPurches(1)+ "|9200\n"
				+ AbilitiesOfCharecterManagement.infoMenuCoinPurches(2)+ "|3200");
		((MultilineTextControl)Util.findControl(menuPurchesCoin, 16)).setAdditionalWidth(Constant.portSingleValueOnWidth(-2));
		
		//PART 4:
		((MultilineTextControl)Util.findControl(menuPurchesCoin, 39)).setText(AbilitiesOfCharecterManagement.infoMenuCoinPurches(1)+ "|20000\n"
				+ AbilitiesOfCharecterManagement.infoMenuCoinPurches(2)+ "|8000");
		((MultilineTextControl)Util.findControl(menuPurchesCoin, 39)).setAdditionalWidth(Constant.portSingleValueOnWidth(-2));
		
		//PART 5:
		((MultilineTextControl)Util.findControl(menuPurchesCoin, 44)).setText(AbilitiesOfCharecterManagement.infoMenuCoinPurches(1)+ "|40000\n"
				+ AbilitiesOfCharecterManagement.infoMenuCoinPurches(2)+ "|20000");
		((MultilineTextControl)Util.findControl(menuPurchesCoin, 44)).setAdditionalWidth(Constant.portSingleValueOnWidth(-2));
		
		//PART 6:
		((MultilineTextControl)Util.findControl(menuPurchesCoin, 49)).setText(AbilitiesOfCharecterManagement.infoMenuCoinPurches(1) + " "
				+ AbilitiesOfCharecterManagement.infoMenuCoinPurches(3));
		((MultilineTextControl)Util.findControl(menuPurchesCoin, 49)).setAdditionalWidth(Constant.portSingleValueOnWidth(-2));
		
		((TextControl)Util.findControl(menuPurchesCoin, 48)).setText(""+AbilitiesOfCharecterManagement.infoMenuCoinPurches(1));
		
		//VIDEOS ADS 
		((MultilineTextControl)Util.findControl(menuPurchesCoin, 36)).setText(AbilitiesOfCharecterManagement.infoMenuCoinPurches(5));
		
		((MultilineTextControl)Util.findControl(menuPurchesCoin, 31)).setText(AbilitiesOfCharecterManagement.infoMenuCoinPurches(6));
		((TextControl)Util.findControl(menuPurchesCoin, 34)).setText(""+Constant.getXP_AMOUNT());
	}
	

	/**
	 * Clears every ResourceManager slot, including any registered by other menus, so it must run
	 * only when this popup is closed.
	 */
	public void unload() {

		menuPurchesCoin.cleanup();
		ResourceManager.getInstance().clear();
	}

	/**
	 * Draws three dark bands at alpha 0xAA before the popup: the top and bottom bands both use
	 * heightUpperBox, and the middle one is centred, so with HEIGHT 800 and heightMiddelBox 300 it
	 * starts at y = 400 - 150 = 250.
	 */
	public void paint(Canvas g, Paint paint) {

		paint.setAntiAlias(true);
		paint.setColor(0xAA000000);

		GraphicsUtil.fillRect(0, 0, Constant.WIDTH, heightUpperBox, g, paint);
		GraphicsUtil.fillRect(0, Constant.HEIGHT-heightUpperBox, Constant.WIDTH, heightUpperBox, g, paint);
		GraphicsUtil.fillRect(0, (Constant.HEIGHT>>1) - (heightMiddelBox>>1), Constant.WIDTH, heightMiddelBox, g, paint);
		

		menuPurchesCoin.paintUI(g, paint);
	}

	public void pointerPressed(int x, int y) {

		menuPurchesCoin.pointerPressed(x, y);

	}

	public void pointerReleased(int x, int y) {

		menuPurchesCoin.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {

		menuPurchesCoin.pointerDragged(x, y);
	}

	/**
	 * Call this before the shop is shown so that the back control returns to the right screen.
	 */
	public void setGameStatePrivious(byte gameStatePrivious) {
		this.gameStatePrivious = gameStatePrivious;
	}

	public byte getGameStatePrivious() {
		return this.gameStatePrivious;
	}

}
