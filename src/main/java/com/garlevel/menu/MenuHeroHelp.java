/*
 * Shows a hero help popup whose text depends on the static HERO_TYPE, using the layout in
 * "/menu_hero_help.menuex". load() fills numbered slots of the shared ResourceManager, builds the
 * container, then writes the training text and the chosen hero's strength and info into controls
 * 5, 7 and 27; init() later rewrites the same three controls. Pressing control 2 or 20 switches
 * the canvas to gameplay, may advance the level-0 tutorial, and then moves HERO_TYPE on so the
 * next showing covers another hero. The paint and input methods forward directly to the container
 * that load() builds.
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
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.help.HelpOnButton;

public class MenuHeroHelp {
	
	private ScrollableContainer menuHeroHelp;
	/**
	 * Static, so every instance and every later showing shares it; only 0, 1 and 2 pick hero text,
	 * and any other value leaves both hero strings null.
	 */
	public static byte HERO_TYPE=2;
	public void reset() {
		// Needs the container built by load(); calling it before load() passes null to
		// reallignContainer.
		Util.reallignContainer(menuHeroHelp);
	}
	public void init() {
		// Control 28 is re-initialised on each init() before the text is refreshed.
		CustomControl  control = (CustomControl) Util.findControl(menuHeroHelp, 28);
		control.init();
		String strHeroStrength=null;
		String strHeroInfo=null;
		
		// Element 0 of the returned array is shown as the strength and element 1 as the info; for
		// HERO_TYPE 1, for example, both come from getInfoHeroStrainth(1).
		if(HERO_TYPE==2){
			strHeroStrength=AbilitiesOfCharecterManagement.getInfoHeroStrainth(2)[0];
			strHeroInfo=AbilitiesOfCharecterManagement.getInfoHeroStrainth(2)[1];
		}else if(HERO_TYPE==1){
			strHeroStrength=AbilitiesOfCharecterManagement.getInfoHeroStrainth(1)[0];
			strHeroInfo=AbilitiesOfCharecterManagement.getInfoHeroStrainth(1)[1];
		}else if(HERO_TYPE==0){
			strHeroStrength=AbilitiesOfCharecterManagement.getInfoHeroStrainth(0)[0];
			strHeroInfo=AbilitiesOfCharecterManagement.getInfoHeroStrainth(0)[1];
		}
		
		TextControl textControl = (TextControl) Util.findControl(menuHeroHelp, 5);
		textControl.setText(AbilitiesOfCharecterManagement.srtTraining);
		// Controls 5 and 27 get special color 2, while control 7 keeps its default color.
		textControl.setColorSpecial(2);
		
		textControl=(TextControl) Util.findControl(menuHeroHelp, 7);
		textControl.setText(strHeroStrength);
		
		textControl=(TextControl) Util.findControl(menuHeroHelp, 27);
		textControl.setText(strHeroInfo);
		textControl.setColorSpecial(2);
	}
	public void load(){
		// Slots 5, 6, 8 and 11 are set to null, so they hold nothing from an earlier screen;
		// unload() clears every slot again.
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BOSS.getImage());
		
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_POPUP_B9.getImage());
		ResourceManager.getInstance().setImageResource(5, null);
		ResourceManager.getInstance().setImageResource(6, null);
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_CROSS.getImage());
		ResourceManager.getInstance().setImageResource(8, null);
		ResourceManager.getInstance().setImageResource(9,Constant.IMG_BUY_BUTTON.getImage());
		ResourceManager.getInstance().setImageResource(10,Constant.IMG_BUY_BUTTON_P.getImage());
		ResourceManager.getInstance().setImageResource(11,null);
		// The corner box takes images from slots 1 to 4 (popup parts B1, B2, B8, B9) and is stored
		// as PNG box 0 for the layout to use.
		CornersPNGBox cornersPNGBox = new CornersPNGBox(ResourceManager.getInstance().getImageResource(1),
					ResourceManager.getInstance().getImageResource(2), ResourceManager.getInstance().getImageResource(3), 0,
					ResourceManager.getInstance().getImageResource(4));
			
		ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
		try {
			String strHeroStrength=null;
			String strHeroInfo=null;
			
			// The same hero choice as init(), made before the layout is read, so the strings are
			// ready when the controls are found.
			if(HERO_TYPE==2){
				strHeroStrength=AbilitiesOfCharecterManagement.getInfoHeroStrainth(2)[0];
				strHeroInfo=AbilitiesOfCharecterManagement.getInfoHeroStrainth(2)[1];
			}else if(HERO_TYPE==1){
				strHeroStrength=AbilitiesOfCharecterManagement.getInfoHeroStrainth(1)[0];
				strHeroInfo=AbilitiesOfCharecterManagement.getInfoHeroStrainth(1)[1];
			}else if(HERO_TYPE==0){
				strHeroStrength=AbilitiesOfCharecterManagement.getInfoHeroStrainth(0)[0];
				strHeroInfo=AbilitiesOfCharecterManagement.getInfoHeroStrainth(0)[1];
			}
			
			byte[] bytes = GTantra.getFileByteData("/menu_hero_help.menuex",	ZombieBustersSquadMidlet.getInstance());
			menuHeroHelp = Util.loadContainer(bytes, 240, 320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			TextControl textControl = (TextControl) Util.findControl(menuHeroHelp, 5);
			textControl.setText(AbilitiesOfCharecterManagement.srtTraining);
			textControl.setColorSpecial(2);
			
			textControl=(TextControl) Util.findControl(menuHeroHelp, 7);
			textControl.setText(strHeroStrength);
			
			textControl=(TextControl) Util.findControl(menuHeroHelp, 27);
			textControl.setText(strHeroInfo);
			textControl.setColorSpecial(2);
			menuHeroHelp.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					// Only event id 0 is handled; any other event id is ignored.
					if (event.getEventId() == 0) {
						int id = event.getSource().getId();
						if (id == 2 || id == 20) {
							
							// The game state changes before the tutorial checks, so gameplay
							// resumes whichever branch below runs.
							ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PLAY);
							// Level-0 tutorial steps: counter 0 becomes 1 and points at arrowRight
							// at 90 with help text 0; counter 4 becomes 5 and 7 becomes 8, both
							// pointing at swap at 270 with texts 1 and 2; any other counter or
							// level adds no help.
							if (Constant.CURRENT_LEVEL_ID == 0
									&& HelpOnButton.COUNTER_HELP == 0) {
								HelpOnButton.COUNTER_HELP = 1;
								ZombieBustersSquadEngine
										.getInstance()
										.getHelpIndicationManager()
										.addHelpOnButton(
												ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().arrowRight.x,
												ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().arrowRight.y,
												Constant.IMG_BUTTON_DISELECTED.getWidth(),Constant.IMG_BUTTON_DISELECTED.getHeight(),
												90,
												false,
												AbilitiesOfCharecterManagement.infoHelpOnButtonStr(0),
												null);
								// Leaves only the highlighted HUD button enabled, so the player
								// must press that one next.
								ZombieBustersSquadEngine.getInstance()
										.getMenuGamePlayHud()
										.enableOnlyOneButton(ZombieBustersSquadEngine.getInstance()
														.getMenuGamePlayHud().arrowRight, true);

							} else if (Constant.CURRENT_LEVEL_ID == 0
									&& HelpOnButton.COUNTER_HELP == 4) {
								HelpOnButton.COUNTER_HELP = 5;
								ZombieBustersSquadEngine
										.getInstance()
										.getHelpIndicationManager()
										.addHelpOnButton(
												ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap.x,
												ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap.y,
												Constant.IMG_BUTTON_DISELECTED.getWidth(),Constant.IMG_BUTTON_DISELECTED.getHeight(),
												270,
												false,
												AbilitiesOfCharecterManagement.infoHelpOnButtonStr(1),
												null);
								ZombieBustersSquadEngine.getInstance()
										.getMenuGamePlayHud()
										.enableOnlyOneButton(ZombieBustersSquadEngine.getInstance()
														.getMenuGamePlayHud().swap, true);
							}else if (Constant.CURRENT_LEVEL_ID == 0
									&& HelpOnButton.COUNTER_HELP == 7) {
								HelpOnButton.COUNTER_HELP = 8;
								ZombieBustersSquadEngine
										.getInstance()
										.getHelpIndicationManager()
										.addHelpOnButton(
												ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap.x,
												ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap.y,
												Constant.IMG_BUTTON_DISELECTED.getWidth(),Constant.IMG_BUTTON_DISELECTED.getHeight(),
												270,
												false,
												AbilitiesOfCharecterManagement.infoHelpOnButtonStr(2),
												null);
								ZombieBustersSquadEngine.getInstance()
										.getMenuGamePlayHud()
										.enableOnlyOneButton(ZombieBustersSquadEngine.getInstance()
														.getMenuGamePlayHud().swap, true);
							}
							// Runs on every close through control 2 or 20, whether or not a
							// tutorial step fired; HERO_TYPE 2 becomes 0, for example.
							afterClickCall();
						}
					}
				}
			});
		} catch (Exception e) {
			// A failure while reading or building the layout is only printed, so load() still
			// returns normally.
			e.printStackTrace();
		}
	}
	
	// Cycles to the next hero type: 2 -> 0 -> 1 -> 2
	public void afterClickCall() {
		if(HERO_TYPE == 2){
			HERO_TYPE=0;
		}else if(HERO_TYPE ==0 ){
			HERO_TYPE=1;
		}else if(HERO_TYPE==1){
			HERO_TYPE=2;
		}
	}
	public void unload(){
		// The null check makes unload() do nothing when load() never built the container, and the
		// shared resources are then left in place.
		if(menuHeroHelp !=null){
			menuHeroHelp.cleanup();
			ResourceManager.getInstance().clear();
		}
	}
	public void paint(Canvas canvas, Paint p) {
		// Drawing and each input method below need the container that load() builds.
		menuHeroHelp.paintUI(canvas, p);
	}
	
	public void pointerPressed(int x, int y) {
		menuHeroHelp.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		menuHeroHelp.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		menuHeroHelp.pointerDragged(x, y);
	}

	public void keyPressed(int keyCode, int gameAction) {
		menuHeroHelp.keyPressed(keyCode, gameAction);
	}

	public void keyReleased(int keyCode, int gameAction) {
		menuHeroHelp.keyReleased(keyCode, gameAction);
	}
}
