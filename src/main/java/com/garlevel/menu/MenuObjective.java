/*
 * Shows the objective popup for the current level. load registers images, loads
 * "/menu_objective.menuex" and installs the close handler. init, called after load, fills the
 * title and body texts based on Constant.CURRENT_LEVEL_ID and HelpOnButton.COUNTER_HELP, fills up
 * to three objective rows, then re-lays out the popup. Closing with button 2 or 20 picks the next
 * game state. On level 0, a help counter under 2 leads to hero help; otherwise an ad load is
 * requested and the state becomes challenge won. Every other level goes to play and tells the UFO
 * menu it is the first launch.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.layout.RelativeLayout;
import com.garlevel.util.Resources;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.help.HelpOnButton;

public class MenuObjective {

	private ScrollableContainer menuObjective;

	public void reset() {
		Util.reallignContainer(menuObjective);
	}

	public void init() {
		// Display preparation happens before any text is set; the reset at the end re-lays out the
		// popup once the texts and row visibility have changed.
		Util.prepareDisplay(menuObjective);
		// Level 0 has two variants. With COUNTER_HELP below 2, the title is infoFirstLevel(0). At
		// 2 or more, the title is infoFirstLevel(1), control 7 gets infoFirstLevel(2) and a
		// congratulation sound plays. Any other level shows infoFirstLevel(3) followed by the
		// 1-based level number, so CURRENT_LEVEL_ID 4 appends "5".
		if (Constant.CURRENT_LEVEL_ID == 0) {

			if (HelpOnButton.COUNTER_HELP < 2) {
			((TextControl) Util.findControl(menuObjective, 5))
					.setText(AbilitiesOfCharecterManagement.infoFirstLevel(0));
			} else {
				
				// All sound and music stop, then the thread sleeps 20 ms; an interruption is only
				// printed and init continues.
				SoundManager.getInstance().stopSoundAndMusic();
					
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				((TextControl) Util.findControl(menuObjective, 5))
						.setText(AbilitiesOfCharecterManagement.infoFirstLevel(1));
				RelativeLayout relativeLayout=((TextControl) Util.findControl(menuObjective, 5)).getRelativeLocation();
				
				// For the "lres" resource directory combined with language 5, the title control's
				// relative X anchoring is changed to control 4 with relation 1.
				if(Resources.getResDirectory() == "lres" && ZombieBustersSquadCanvas.getInstance().localizedText.getLanguageSelected()== 5){
					
					relativeLayout.setRelativeControlX(4);
					relativeLayout.setRelativeRelationX(1);
				}
				((TextControl) Util.findControl(menuObjective, 7))
						.setText(AbilitiesOfCharecterManagement.infoFirstLevel(2));
				SoundManager.getInstance().playSound(SoundManager.SOUND_CONGRATUATION);
			}
		} else {
			((TextControl) Util.findControl(menuObjective, 5))
					.setText(AbilitiesOfCharecterManagement.infoFirstLevel(3) + (Constant.CURRENT_LEVEL_ID + 1));
		}
		// The body control 9 shows objectiveInfo() except on level 0 once COUNTER_HELP has reached
		// 2, where it shows infoFirstLevel(4).
		if(Constant.CURRENT_LEVEL_ID==0) {
			if (HelpOnButton.COUNTER_HELP < 2) {
		((MultilineTextControl) Util.findControl(menuObjective, 9))
				.setText(AbilitiesOfCharecterManagement.objectiveInfo());
			}else {
				
				((MultilineTextControl) Util.findControl(menuObjective, 9))
				.setText(AbilitiesOfCharecterManagement.infoFirstLevel(4));
			}
		}else {
			
			((MultilineTextControl) Util.findControl(menuObjective, 9))
			.setText(AbilitiesOfCharecterManagement.objectiveInfo());
		}

		// Rows are filled after the texts, and the title's special colour is applied after the
		// rows.
		loadobjectives();
		TextControl taggetText = (TextControl) Util.findControl(menuObjective, 5);
		taggetText.setColorSpecial(2);
		
		reset();

	}

	public void load() {
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);

		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BOSS.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_POPUP_B9.getImage());
		// Slots 5, 6 and 8 are set to null explicitly, which overwrites anything another menu left
		// in those shared slots.
		ResourceManager.getInstance().setImageResource(5, null);
		ResourceManager.getInstance().setImageResource(6, null);
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_CROSS.getImage());
		ResourceManager.getInstance().setImageResource(8, null);
		ResourceManager.getInstance().setImageResource(9, Constant.IMG_BUY_BUTTON.getImage());
        ResourceManager.getInstance().setImageResource(10, Constant.IMG_BUY_BUTTON_P.getImage());
		
		
		// Corner images come from slots 1 to 4, because slot 0 holds the boss image here.
		CornersPNGBox cornersPNGBox = new CornersPNGBox(ResourceManager.getInstance().getImageResource(1),
				ResourceManager.getInstance().getImageResource(2), ResourceManager.getInstance().getImageResource(3),
				0, ResourceManager.getInstance().getImageResource(4));
		ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
		try {

			menuObjective = (Util.loadContainer(
					GTantra.getFileByteData("/menu_objective.menuex", ZombieBustersSquadMidlet.getInstance()), 240, 320,
					Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH));
			menuObjective.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {

					if (event.getEventId() == 0) {

						switch (event.getSource().getId()) {
						// Buttons 2 and 20 share one close path.
						case 2:
						case 20:
							SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
							if(Constant.CURRENT_LEVEL_ID==0) {
								
								if (HelpOnButton.COUNTER_HELP < 2) {
									ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_HERO_HELP);
								} else {
									
									// The middle ad load is requested before the state switches to
									// challenge won.
									ZombieBustersSquadEngine.getInstance().loadMiddleAd();
									
									ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGE_WON);
									
								}
							}else {
							ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PLAY);
								// atFirstLaunch runs after the state is set to play.
								ZombieBustersSquadEngine.getInstance().getMenuUFO().atFirstLaunch();
							}
							
							break;
						}

					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Row containers 11, 14 and 17 start hidden and excluded from the parent's wrap size, so
	 * unused rows take no space. Objective entries from index 2 onward that are not -1 fill rows
	 * in order, and id advances by 3 per filled row. For example, if entries 2 and 5 are set, row
	 * 11 shows objective 2, row 14 shows objective 5, and row 17 stays hidden.
	 */
	private void loadobjectives() {
		// each objective row is a container id followed by its icon (id+1) and text (id+2)
		int id = 11;
		((ScrollableContainer) Util.findControl(menuObjective, 11)).setVisible(false);
		((ScrollableContainer) Util.findControl(menuObjective,11)).setSkipParentWrapSizeCalc(true);
		
		((ScrollableContainer) Util.findControl(menuObjective, 14)).setVisible(false);
		((ScrollableContainer) Util.findControl(menuObjective, 14)).setSkipParentWrapSizeCalc(true);
		
		((ScrollableContainer) Util.findControl(menuObjective, 17)).setVisible(false);
		((ScrollableContainer) Util.findControl(menuObjective, 17)).setSkipParentWrapSizeCalc(true);
		
		for (int i = 2; i < AbilitiesOfCharecterManagement.objectivesLevel().length; i++) {
			if (AbilitiesOfCharecterManagement.objectivesLevel()[i] != -1) {
				
				// Once three rows are used, id is 20 and the loop stops, so any later objectives
				// are not shown.
				if(id>17) {
					break;
				}
				switch (i) {
				// Index 2 shows the count followed by infoFirstLevel(5), without the " X " prefix
				// used by the other rows.
				case 2:

					((ScrollableContainer) Util.findControl(menuObjective, id)).setVisible(true);
					((ScrollableContainer) Util.findControl(menuObjective,id)).setSkipParentWrapSizeCalc(false);
					
					// The HUD image for index i is loaded before its image is read for the icon.
					if (Constant.IMG_HUD[i] != null) {

						Constant.IMG_HUD[i].loadImage();

					}

					((ImageControl) Util.findControl(menuObjective, id+1)).setIcon(Constant.IMG_HUD[i].getImage());
					((TextControl) Util.findControl(menuObjective, id+2)).setText(
							AbilitiesOfCharecterManagement.objectivesLevel()[i] + AbilitiesOfCharecterManagement.infoFirstLevel(5));
					
				
					id = id + 3;
					break;
					 
				case 3:

					((ScrollableContainer) Util.findControl(menuObjective, id)).setVisible(true);
					((ScrollableContainer) Util.findControl(menuObjective, id)).setSkipParentWrapSizeCalc(false);
					if (Constant.IMG_HUD[i] != null) {

						Constant.IMG_HUD[i].loadImage();

					}

					((ImageControl) Util.findControl(menuObjective, id+1)).setIcon(Constant.IMG_HUD[i].getImage());
					((TextControl) Util.findControl(menuObjective, id+2))
							.setText(" X " + AbilitiesOfCharecterManagement.objectivesLevel()[i]);

					
					
					id = id + 3;
					break;
				case 4:
					// Index 4 calls setStaticBuildObject first and uses the dedicated static-build
					// HUD image rather than IMG_HUD.
					AbilitiesOfCharecterManagement.setStaticBuildObject();

					((ScrollableContainer) Util.findControl(menuObjective, id)).setVisible(true);
					((ScrollableContainer) Util.findControl(menuObjective, id)).setSkipParentWrapSizeCalc(false);
					Constant.IMG_HUD_STATIC_BUILD.loadImage();
					((ImageControl) Util.findControl(menuObjective, id+1)).setIcon(Constant.IMG_HUD_STATIC_BUILD.getImage());
					((TextControl) Util.findControl(menuObjective, id+2))
							.setText(" X " + AbilitiesOfCharecterManagement.objectivesLevel()[i]);

					id = id + 3;

					break;
				case 5:

					((ScrollableContainer) Util.findControl(menuObjective, id)).setVisible(true);
					((ScrollableContainer) Util.findControl(menuObjective, id)).setSkipParentWrapSizeCalc(false);
					if (Constant.IMG_HUD[i] != null) {

						Constant.IMG_HUD[i].loadImage();

					}

					((ImageControl) Util.findControl(menuObjective, id+1)).setIcon(Constant.IMG_HUD[i].getImage());
					((TextControl) Util.findControl(menuObjective, id+2))
							.setText(" X " + AbilitiesOfCharecterManagement.objectivesLevel()[i]);

					
				
					id = id + 3;
					break;
				case 6:
					// Index 6 calls setCollectibleObject first and uses the dedicated collectible
					// HUD image.
					AbilitiesOfCharecterManagement.setCollectibleObject();
					((ScrollableContainer) Util.findControl(menuObjective, id)).setVisible(true);
					((ScrollableContainer) Util.findControl(menuObjective, id)).setSkipParentWrapSizeCalc(false);
					Constant.IMG_HUD_COLLECTIBLE.loadImage();
					((ImageControl) Util.findControl(menuObjective, id+1)).setIcon(Constant.IMG_HUD_COLLECTIBLE.getImage());
					((TextControl) Util.findControl(menuObjective, id+2))
							.setText(" X " + AbilitiesOfCharecterManagement.objectivesLevel()[i]);

				
					id = id + 3;
					break;
				case 7:
					((ScrollableContainer) Util.findControl(menuObjective, id)).setVisible(true);
					((ScrollableContainer) Util.findControl(menuObjective, id)).setSkipParentWrapSizeCalc(false);
					if (Constant.IMG_HUD[i] != null) {

						Constant.IMG_HUD[i].loadImage();

					}

					((ImageControl) Util.findControl(menuObjective, id+1)).setIcon(Constant.IMG_HUD[i].getImage());
					((TextControl) Util.findControl(menuObjective, id+2))
							.setText(" X " + AbilitiesOfCharecterManagement.objectivesLevel()[i]);

										
					id = id + 3;
					break;
				case 8:
					((ScrollableContainer) Util.findControl(menuObjective, id)).setVisible(true);
					((ScrollableContainer) Util.findControl(menuObjective, id)).setSkipParentWrapSizeCalc(false);
					if (Constant.IMG_HUD[i] != null) {

						Constant.IMG_HUD[i].loadImage();

					}

					((ImageControl) Util.findControl(menuObjective, id+1)).setIcon(Constant.IMG_HUD[i].getImage());
					
					((TextControl) Util.findControl(menuObjective, id+2)).setText(" X " + AbilitiesOfCharecterManagement
							.getWallsDistroyable_N_ObjectInLevel().length);
					
					id = id + 3;
					break;
				// Indices other than 2 to 8 consume no row and leave id unchanged.
				default:
					break;
				}

			}

		}
	}

	public void unload() {
		// Calling this before load leaves the shared ResourceManager slots untouched.
		if (menuObjective != null) {
			menuObjective.cleanup();
			ResourceManager.getInstance().clear();
		}
	}

	public void paint(Canvas canvas, Paint paint) {

		menuObjective.paintUI(canvas, paint);

	}

	public void pointerPressed(int pointerX, int pointerY) {
		menuObjective.pointerPressed(pointerX, pointerY);

	}

	public void pointerReleased(int pointerX, int pointerY) {

		menuObjective.pointerReleased(pointerX, pointerY);

	}

	public void pointerDragged(int pointerX, int pointerY) {

		menuObjective.pointerDragged(pointerX, pointerY);

	}

	/**
	 * Key events are forwarded to the container just as pointer events are.
	 */
	public void keyPressed(int keyCode, int gameAction) {

		menuObjective.keyPressed(keyCode, gameAction);
	}

	public void keyReleased(int keyCode, int gameAction) {

		menuObjective.keyReleased(keyCode, gameAction);
	}

}
