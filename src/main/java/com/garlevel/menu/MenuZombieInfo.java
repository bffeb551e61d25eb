/*
 * Builds and drives a popup screen whose layout comes from the packed file
 * /menu_zombie_info.menuex, fills its text from the zombie unlock info, and returns to gameplay
 * when control 2 fires. load() puts a font, images and a corner box into the shared
 * ResourceManager slots and parses the layout. init() then looks up controls in that container by
 * id and sets their content, and unload() cleans the container up and clears the shared
 * ResourceManager. The paint and input forwarders do nothing until load() has built the container.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

public class MenuZombieInfo {

	/**
	 * Built by load() from the layout file and null until then; paint and input calls are skipped
	 * while it is null.
	 */
	private ScrollableContainer menuZombieInfoContainer;
	Paint paintTintRed;
	int heightVectory;
	
	public String[] strUnlockLevelZombieInfo;
	
	
	
	public void reset() {
		Util.reallignContainer(menuZombieInfoContainer);
	}


	
	public void init() {
		// The paint and its LightingColorFilter use the same color value for both the multiply and
		// add terms; init() applies this paint to the background corner box of control 1.
		paintTintRed=new Paint(0xff390000);
		paintTintRed.setColorFilter(new LightingColorFilter(0xff390000, 0xff390000));
		// Expected to hold at least two entries: index 0 feeds control 3 and index 1 feeds control
		// 9.
		strUnlockLevelZombieInfo = AbilitiesOfCharecterManagement.zombieUnlockLevelInfo(Constant.ZOMBIE_MENU_INFO_ID);
		// Each step sits in its own try, so a failure initialising control 8 does not stop the
		// text and tint setup below.
		try {
			((CustomControl) Util.findControl(menuZombieInfoContainer, 8)).init();

		} catch (Exception e) {			
			e.printStackTrace();
		}
		try {		
			// With a null array the texts stay as loaded, but control 3 still gets color 2 and
			// control 1 still gets the tint. With a one-entry array the index-1 read throws, the
			// catch below swallows it, and the tint on control 1 is skipped.
			if(strUnlockLevelZombieInfo!=null){
			((TextControl) Util.findControl(menuZombieInfoContainer, 3)).setText(strUnlockLevelZombieInfo[0]);
			((TextControl) Util.findControl(menuZombieInfoContainer, 3)).setColorSpecial(2);
			((MultilineTextControl) Util.findControl(menuZombieInfoContainer, 9)).setText(strUnlockLevelZombieInfo[1]);
			}
			((TextControl) Util.findControl(menuZombieInfoContainer, 3)).setColorSpecial(2);
			Util.findControl(menuZombieInfoContainer, 1).setPaintTintCornerPNG_BG(paintTintRed);
			
		} catch (Exception e) {			
			e.printStackTrace();
		}
		
	
	}
		
	public void load() {
		// Font slot 0 and image slots 0 to 4 are filled before the layout file is parsed below.
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);

		ResourceManager.getInstance().setImageResource(0, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B9.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_CROSS.getImage());
		
		// The box is built from image slots 0, 1, 2 and 3, with a literal 0 as the fourth
		// argument; slot 4, the cross image, is registered but is not part of the box.
		CornersPNGBox cPNGBox = new CornersPNGBox(ResourceManager.getInstance().getImageResource(0),
				ResourceManager.getInstance().getImageResource(1), 
				ResourceManager.getInstance().getImageResource(2), 
				0, 
				ResourceManager.getInstance().getImageResource(3));

		ResourceManager.getInstance().setPNGBoxResource(0, cPNGBox);

		try {
			byte[] tmpMenuByteBuffer = GTantra.getFileByteData("/menu_zombie_info.menuex", ZombieBustersSquadMidlet.getInstance());
			// The layout is authored for a 240 by 320 screen and loaded against the real screen
			// size and touch flag from Constant.
			menuZombieInfoContainer = Util.loadContainer(tmpMenuByteBuffer, 240,320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			menuZombieInfoContainer.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					// Only event id 0 from source control 2 is handled; any other event id or
					// source is ignored.
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {
						// back button
						case 2: {
							SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
							// Closes the popup by switching the canvas back to GAME_PLAY after
							// starting the close sound.
							ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PLAY);
							break;
						}
						}
					}
				};
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void unload() {
		// The ResourceManager is cleared only when a container was loaded, so calling unload()
		// before load() just drops the text array.
		strUnlockLevelZombieInfo=null;
		if (menuZombieInfoContainer != null) {
			menuZombieInfoContainer.cleanup();
			ResourceManager.getInstance().clear();
		}
	}

	public void paint(Canvas canvas,Paint paint) {
		if (menuZombieInfoContainer != null) {
			menuZombieInfoContainer.paintUI(canvas, paint);
		}
	}

	/**
	 * Touch and key calls are passed to the container unchanged, behind the same null guard as
	 * paint().
	 */
	public void pointerPressed(int px, int py) {
		if (menuZombieInfoContainer != null) {
			menuZombieInfoContainer.pointerPressed(px, py);
		}
	}


	public void pointerReleased(int px, int py) {
		if (menuZombieInfoContainer != null) {
			menuZombieInfoContainer.pointerReleased(px, py);
		}
	}

	public void pointerDragged(int px, int py) {
		if (menuZombieInfoContainer != null) {
			menuZombieInfoContainer.pointerDragged(px, py);
		}
	}

	public void keyPressed(int keyCode, int gameAction) {
		if (menuZombieInfoContainer != null) {
			menuZombieInfoContainer.keyPressed(keyCode, gameAction);
		}
	}

	public void keyReleased(int keyCode, int gameAction) {
		if (menuZombieInfoContainer != null) {
			menuZombieInfoContainer.keyReleased(keyCode, gameAction);
		}
	}

	

}
