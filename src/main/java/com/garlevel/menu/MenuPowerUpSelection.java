/*
 * Builds and runs the screen where the player picks one power-up for each of three heroes and,
 * when a new one has just been unlocked, shows a popup over it. load() registers shared images in
 * ResourceManager slots, builds the selection container, marks the saved choices, locks and flags
 * buttons from AbilitiesOfCharecterManagement.powerUpOpen, then builds the popup if needed. Each
 * hero has a block of five button ids (6–10, 14–18, 22–26), and index i of that hero's powerUpOpen
 * array maps to button id base+i. Pointer input goes only to the popup while isNewPowerUpsUnlock
 * is true, otherwise to the selection container and the New badges. The choices live in static
 * POWER_UP_TYPE and iconPowerUp fields on the hero classes, which the Next and Back handlers save.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.localize.LocalizedText;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.heros.HeroGunner;
import com.garlevel.zombiebusterssquad.heros.HeroNinja;
import com.garlevel.zombiebusterssquad.heros.HeroScientist;

import java.util.Vector;

/**
 * Holds both containers, the overlay images and the blast chain; load() must run before paint or
 * any pointer method, because those use containerPowerUpSelection without a null check.
 */
public class MenuPowerUpSelection {

	/**
	 * One "use" marker per hero, indexed 0 gunner, 1 ninja, 2 scientist; unload() sets the entries
	 * to null, which paint() skips.
	 */
	ImgUse[] imgUse = new ImgUse[3];
	/**
	 * Badges for power-ups whose unlock value is one below MAX_UNLOCAKED_CHALLANGES; a badge is
	 * removed when its button is tapped and released.
	 */
	Vector<ImgNew> imgNew = new Vector<ImgNew>();
	/**
	 * Padlock overlays for buttons made unselectable by setLockPowerUp; rebuilt from empty on
	 * every call.
	 */
	Vector<ImgLock> lock = new Vector<ImgLock>();
	
	/**
	 * The popup container is built only when a new unlock is detected, so it can stay null for the
	 * screen's whole life.
	 */
	ScrollableContainer containerPowerUpSelection, containerNewPowerupsUnlock;
	/**
	 * Control 13, whose bounds clip the padlocks so they are hidden once scrolled outside it.
	 */
	Control clipControl;
	/**
	 * Static, so it outlives this object; it is also written to storage as a decimal string in
	 * loadNewPowerupsUnlock.
	 */
	public static byte LEVEL_ID_NEW_POWERUP_UNLOCK ;// level id for which the new powerups popup was already shown and saved
	
	/**
	 * Order matters: the markers must be loaded and the slots filled before the container is
	 * parsed, and the selection, lock and badge passes need the parsed container.
	 */
	public void load() {
		for (int i = 0; i < imgUse.length; i++) {
			imgUse[i] = new ImgUse();
			imgUse[i].load();
		}

		// load resources
		{
			// Slot numbers are the indexes the .menuex layout refers to, so moving an image to
			// another slot changes what the layout shows.
			ResourceManager.getInstance().setFontResource(0,
					Constant.GFONT_MAIN);
			ResourceManager.getInstance().setImageResource(0,
					Constant.IMG_TAB_S_ROBO.getImage());
			ResourceManager.getInstance().setImageResource(1,
					Constant.IMG_TAB_S_NINJA.getImage());
			ResourceManager.getInstance().setImageResource(2,
					Constant.IMG_TAB_S_SCI.getImage());
			ResourceManager.getInstance().setImageResource(3,
					Constant.IMG_BUTTON_DISELECTED.getImage());
			ResourceManager.getInstance().setImageResource(4,
					Constant.IMG_BUTTON_SELECTED.getImage());
			ResourceManager.getInstance().setImageResource(5,
					Constant.IMG_ICON_AIR_STRIKE.getImage());

			ResourceManager.getInstance().setImageResource(6,
					Constant.IMG_BUTTON_BLUE_DISELECTED.getImage());
			ResourceManager.getInstance().setImageResource(7,
					Constant.IMG_BUTTON_BLUE_SELECTED.getImage());

			ResourceManager.getInstance().setImageResource(8,
					Constant.IMG_BUTTON_NEXT.getImage());
			ResourceManager.getInstance().setImageResource(9,
					Constant.IMG_BUTTON_BACK.getImage());

			// power up icons
			ResourceManager.getInstance().setImageResource(10,
					Constant.IMG_ICON_CUTTER.getImage());
			ResourceManager.getInstance().setImageResource(11,
					Constant.IMG_ICON_JETPACK.getImage());
			ResourceManager.getInstance().setImageResource(12,
					Constant.IMG_ICON_LESSER.getImage());
			ResourceManager.getInstance().setImageResource(13,
					Constant.IMG_ICON_BIG_BOOB.getImage());
			ResourceManager.getInstance().setImageResource(14,
					Constant.IMG_ICON_CHOP_CHOP.getImage());
			ResourceManager.getInstance().setImageResource(15,
					Constant.IMG_ICON_BLADE_FURRY.getImage());
			ResourceManager.getInstance().setImageResource(16,
					Constant.IMG_ICON_NINJA_STRIKE.getImage());
			ResourceManager.getInstance().setImageResource(17,
					Constant.IMG_ICON_SWORD_SMASH.getImage());
			ResourceManager.getInstance().setImageResource(18,
					Constant.IMG_ICON_SAMURAI_SLASH.getImage());

			ResourceManager.getInstance().setImageResource(19,
					Constant.IMG_ICON_BOWLING.getImage());
			ResourceManager.getInstance().setImageResource(20,
					Constant.IMG_ICON_BOTS.getImage());
			ResourceManager.getInstance().setImageResource(21,
					Constant.IMG_ICON_EARTHQUAKE.getImage());
			ResourceManager.getInstance().setImageResource(22,
					Constant.IMG_ICON_LAND_MINE.getImage());
			ResourceManager.getInstance().setImageResource(23,
					Constant.IMG_ICON_ACID_RAIN.getImage());

		}

		// Any failure in parsing or in a control lookup is printed and swallowed, leaving the rest
		// of the setup in this block undone.
		try {
			containerPowerUpSelection = Util
					.loadContainer(GTantra.getFileByteData(
							"/menupowerupselection.menuex",
							ZombieBustersSquadMidlet.getInstance()), 240, 320,
							Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

			// Controls 34–36 are set to half a deselected button's height.
			Util.findControl(containerPowerUpSelection, 34).setHeight(
					Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1);
			Util.findControl(containerPowerUpSelection, 35).setHeight(
					Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1);
			Util.findControl(containerPowerUpSelection, 36).setHeight(
					Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1);

			((TextControl) Util.findControl(containerPowerUpSelection, 2))
					.setText((String) LocalizedText.gameTextLocalize
							.elementAt(149));

			// Selection runs before locking and badges, because setImgNew skips the button of the
			// power-up currently chosen.
			setByDefoultSelection();
			setLockPowerUp();
			setImgNew();

			// Looked up after the other passes, but those only draw later, so ImgLock.paint sees
			// it set.
			clipControl = Util.findControl(containerPowerUpSelection, 13);
			((TextControl) Util.findControl(containerPowerUpSelection, 2))
					.setColorSpecial(2);

			// Handles two event ids: 0 for the Next/Back buttons and 4 for the power-up buttons.
			containerPowerUpSelection.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {
						case 33:// next
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);

							// Next keeps this screen's resources loaded and only switches state
							// and saves the choices; Back below also calls unload().
							ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_LOADING_INGAME);
							
							ZombieBustersSquadCanvas.rms_Power_Selectd_Save();
							
							break;
						case 31:// back
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_UPDATE);
							ZombieBustersSquadCanvas.rms_Power_Selectd_Save();
							// unload() clears ResourceManager and releases the markers, so this
							// object needs load() again before it is painted.
							unload();
							break;

						}
					}

					else if (event.getEventId() == 4) {

						// Each case deselects the whole five-button block of that hero, highlights
						// the tapped button and stores its offset in the block, e.g. id 16 gives
						// 16 − 14 = 2 as HeroNinja.POWER_UP_TYPE.
						switch (event.getSource().getId()) {
						case 6:
							setUnSelectAllPowersOfHeroGunner();

							setSelectPowerUp(6, imgUse[0],true);

							HeroGunner.POWER_UP_TYPE = 0;
							break;
						case 7:
							setUnSelectAllPowersOfHeroGunner();

							setSelectPowerUp(7, imgUse[0],true);
							HeroGunner.POWER_UP_TYPE = 1;
							break;
						case 8:
							setUnSelectAllPowersOfHeroGunner();

							setSelectPowerUp(8, imgUse[0],true);
							HeroGunner.POWER_UP_TYPE = 2;
							break;
						case 9:
							setUnSelectAllPowersOfHeroGunner();

							setSelectPowerUp(9, imgUse[0],true);
							HeroGunner.POWER_UP_TYPE = 3;
							break;
						case 10:
							setUnSelectAllPowersOfHeroGunner();

							setSelectPowerUp(10, imgUse[0],true);
							HeroGunner.POWER_UP_TYPE = 4;
							break;
						case 14:
							setUnSelectAllPowersOfHeroNinja();

							setSelectPowerUp(14, imgUse[1],true);
							HeroNinja.POWER_UP_TYPE = 0;
							break;
						case 15:
							setUnSelectAllPowersOfHeroNinja();

							setSelectPowerUp(15, imgUse[1],true);
							HeroNinja.POWER_UP_TYPE = 1;
							break;
						case 16:
							setUnSelectAllPowersOfHeroNinja();

							setSelectPowerUp(16, imgUse[1],true);
							HeroNinja.POWER_UP_TYPE = 2;
							break;
						case 17:
							setUnSelectAllPowersOfHeroNinja();

							setSelectPowerUp(17, imgUse[1],true);
							HeroNinja.POWER_UP_TYPE = 3;
							break;
						case 18:
							setUnSelectAllPowersOfHeroNinja();

							setSelectPowerUp(18, imgUse[1],true);
							HeroNinja.POWER_UP_TYPE = 4;
							break;
						case 22:
							setUnSelectAllPowersOfHeroDoctor();

							setSelectPowerUp(22, imgUse[2],true);
							HeroScientist.POWER_UP_TYPE = 0;
							break;
						case 23:
							setUnSelectAllPowersOfHeroDoctor();

							setSelectPowerUp(23, imgUse[2],true);
							HeroScientist.POWER_UP_TYPE = 1;
							break;
						case 24:
							setUnSelectAllPowersOfHeroDoctor();

							setSelectPowerUp(24, imgUse[2],true);
							HeroScientist.POWER_UP_TYPE = 2;
							break;
						case 25:
							setUnSelectAllPowersOfHeroDoctor();
							setSelectPowerUp(25, imgUse[2],true);
							HeroScientist.POWER_UP_TYPE = 3;
							break;
						case 26:
							setUnSelectAllPowersOfHeroDoctor();

							setSelectPowerUp(26, imgUse[2],true);
							HeroScientist.POWER_UP_TYPE = 4;
							break;
						}
					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		loadNewPowerupsUnlock();
		reset();

	}
	/**
	 * 
	 * @param id selected button id
	 * @param img perticular use image of herocharecter
	 * @param isPlayrSound whether the button sound is played
	 */
	private void setSelectPowerUp(int id, ImgUse img,boolean isPlayrSound) {
		// Sound is off when called from setup paths, so restoring saved choices makes no click.
		if(isPlayrSound)
		SoundManager.getInstance()
		.playSound(SoundManager.SOUND_BUTTON_CLICK);
		Control control = Util.findControl(containerPowerUpSelection, id);
		// Callers deselect the hero's other buttons first; this only highlights one.
		control.setBgImage(Constant.IMG_BUTTON_SELECTED.getImage());
		// Moves the hero's marker below the newly chosen button.
		img.init(control);
		// Also updates the hero's static icon for the chosen power-up, keeping icon and
		// POWER_UP_TYPE set together.
		setByDefoultSelectIcon(id);
	}

	/**
	 * Resets the gunner block, ids 6 through 10, to the deselected image; the two methods below do
	 * the same for ids 14–18 and 22–26.
	 */
	private void setUnSelectAllPowersOfHeroGunner() {
		for (int i = 6; i <= 10; i++) {
			Control control = Util.findControl(containerPowerUpSelection, i);
			control.setBgImage(Constant.IMG_BUTTON_DISELECTED.getImage());
		}
	}

	private void setUnSelectAllPowersOfHeroNinja() {
		for (int i = 14; i <= 18; i++) {
			Control control = Util.findControl(containerPowerUpSelection, i);
			control.setBgImage(Constant.IMG_BUTTON_DISELECTED.getImage());
		}
	}

	private void setUnSelectAllPowersOfHeroDoctor() {
		for (int i = 22; i <= 26; i++) {
			Control control = Util.findControl(containerPowerUpSelection, i);
			control.setBgImage(Constant.IMG_BUTTON_DISELECTED.getImage());
		}
	}
	/**
	 * A value at or above MAX_UNLOCAKED_CHALLANGES means still locked; e.g. if it were 5, entries
	 * of 5 or more lock, and 4 or less stay selectable.
	 */
	private void setLockPowerUp() {
		lock.removeAllElements();
		// gunner buttons start at id 6
		int[] gunnerPowerupOpen = AbilitiesOfCharecterManagement.powerUpOpen(2)  ;
		for (int i = 0; i <  gunnerPowerupOpen .length; i++) {
			// Gunner entries are checked in a loop, so the gunner array length decides how many of
			// ids 6 onward are tested.
			if(  gunnerPowerupOpen[i] >= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES){
				Control control = Util.findControl(containerPowerUpSelection, i+6);
				control.setSelectable(false);
				addImgLockPowerUp(control);
			}
		}
		// ninja buttons start at id 14
		int[] ninjaPowerupOpen = AbilitiesOfCharecterManagement.powerUpOpen(1);
		// Ninja and scientist entries are checked one by one; each entry k still maps to base id
		// plus k.
		if(ninjaPowerupOpen[0]>= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES){
			Control control = Util.findControl(containerPowerUpSelection, 14);
			control.setSelectable(false);
			addImgLockPowerUp(control);
		}
		if(ninjaPowerupOpen[2]>= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES){
			Control control = Util.findControl(containerPowerUpSelection, 16);
			control.setSelectable(false);
			addImgLockPowerUp(control);
		}
		if(ninjaPowerupOpen[4]>= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES){
			Control control = Util.findControl(containerPowerUpSelection, 18);
			control.setSelectable(false);
			addImgLockPowerUp(control);
		}
		if(ninjaPowerupOpen[3]>= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES){
			Control control = Util.findControl(containerPowerUpSelection, 17);
			control.setSelectable(false);
			addImgLockPowerUp(control);
		}
		if(ninjaPowerupOpen[1]>= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES){
			Control control = Util.findControl(containerPowerUpSelection, 15);
			control.setSelectable(false);
			addImgLockPowerUp(control);
		}
		
		// scientist buttons start at id 22
		int[] doctorpowerupOpen = AbilitiesOfCharecterManagement.powerUpOpen(0)  ;
		if(doctorpowerupOpen[4]>= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES){
			Control control = Util.findControl(containerPowerUpSelection, 26);
			control.setSelectable(false);
			addImgLockPowerUp(control);
		}
		
		if(doctorpowerupOpen[1]>= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES){
			Control control = Util.findControl(containerPowerUpSelection, 23);
			control.setSelectable(false);
			addImgLockPowerUp(control);
		}
		
		if(doctorpowerupOpen[0]>= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES){
			Control control = Util.findControl(containerPowerUpSelection, 22);
			control.setSelectable(false);
			addImgLockPowerUp(control);
		}
		
		if(doctorpowerupOpen[3]>= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES){
			Control control = Util.findControl(containerPowerUpSelection, 25);
			control.setSelectable(false);
			addImgLockPowerUp(control);
		}
		if(doctorpowerupOpen[2]>= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES){
			Control control = Util.findControl(containerPowerUpSelection, 24);
			control.setSelectable(false);
			addImgLockPowerUp(control);
		}
		
	}

	/**
	 * The padlock keeps the control, so it follows the control if the container scrolls.
	 */
	private void addImgLockPowerUp(Control control) {
		ImgLock imgLock = new ImgLock();
		// The starting position passed here is replaced on every paint by the control's current
		// position.
		imgLock.init(Util.getActualX(control), Util.getActualY(control),
				Constant.IMG_ICON_LOCK, control);
		this.lock.add(imgLock);
	}

	/**
	 * Restores the highlight and marker from the static POWER_UP_TYPE values, so a value outside
	 * 0–4 would point at an id outside the hero's block.
	 */
	private void setByDefoultSelection() {
		setSelectPowerUp(6 + HeroGunner.POWER_UP_TYPE, imgUse[0],false);
		setSelectPowerUp(14 + HeroNinja.POWER_UP_TYPE, imgUse[1],false);
		setSelectPowerUp(22 + HeroScientist.POWER_UP_TYPE, imgUse[2],false);
	}

	/**
	 * An entry equal to MAX_UNLOCAKED_CHALLANGES − 1 gets a New badge unless it is that hero's
	 * selected power-up; e.g. with MAX 5, an entry of 4 on an unselected button gets one.
	 */
	private void setImgNew() {
		imgNew.removeAllElements();

		int[] gunnerPowerupOpen = AbilitiesOfCharecterManagement.powerUpOpen(2)  ;
		for (int i = 0; i <  gunnerPowerupOpen .length; i++) {
			// Comparing with the selected index keeps the badge off the button already showing the
			// marker.
			if( gunnerPowerupOpen[i] == AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES-1
					&& HeroGunner.POWER_UP_TYPE != i){
				Control control = Util.findControl(containerPowerUpSelection, i+6);
				ImgNew imgNewItem = new ImgNew();
				imgNewItem.init(control);
				imgNew.addElement(imgNewItem);
			}
		}

		
		int[] ninjaPowerupOpen = AbilitiesOfCharecterManagement.powerUpOpen(1);
		// Same test as the gunner loop, written out per entry with its own button id.
		if(ninjaPowerupOpen[0]== AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES-1
				&& HeroNinja.POWER_UP_TYPE != 0){
			Control control = Util.findControl(containerPowerUpSelection, 14);
			ImgNew imgNewItem = new ImgNew();
			imgNewItem.init(control);
			imgNew.addElement(imgNewItem);
		}
		if(ninjaPowerupOpen[2]== AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES-1
				&& HeroNinja.POWER_UP_TYPE != 2){
			Control control = Util.findControl(containerPowerUpSelection, 16);
			ImgNew imgNewItem = new ImgNew();
			imgNewItem.init(control);
			imgNew.addElement(imgNewItem);
		}
		if(ninjaPowerupOpen[4]== AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES-1
				&& HeroNinja.POWER_UP_TYPE != 4){
			Control control = Util.findControl(containerPowerUpSelection, 18);
			ImgNew imgNewItem = new ImgNew();
			imgNewItem.init(control);
			imgNew.addElement(imgNewItem);
		}
		if(ninjaPowerupOpen[3]== AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES-1
				&& HeroNinja.POWER_UP_TYPE != 3){
			Control control = Util.findControl(containerPowerUpSelection, 17);
			ImgNew imgNewItem = new ImgNew();
			imgNewItem.init(control);
			imgNew.addElement(imgNewItem);
		}
		if(ninjaPowerupOpen[1]== AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES-1
				&& HeroNinja.POWER_UP_TYPE != 1){
			Control control = Util.findControl(containerPowerUpSelection, 15);
			ImgNew imgNewItem = new ImgNew();
			imgNewItem.init(control);
			imgNew.addElement(imgNewItem);
		}
		// Runs setSelectPowerUp again for the scientist without sound, re-highlighting the saved
		// choice and updating its icon.
		setSelectPowerUp(22 + HeroScientist.POWER_UP_TYPE, imgUse[2],false);
		int[] doctorpowerupOpen = AbilitiesOfCharecterManagement.powerUpOpen(0)  ;
		if( doctorpowerupOpen[0]== AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES-1
				&& HeroScientist.POWER_UP_TYPE != 0){
			Control control = Util.findControl(containerPowerUpSelection, 22);
			ImgNew imgNewItem = new ImgNew();
			imgNewItem.init(control);
			imgNew.addElement(imgNewItem);
		}
		if( doctorpowerupOpen[4]== AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES-1
				&& HeroScientist.POWER_UP_TYPE != 4){
			Control control = Util.findControl(containerPowerUpSelection, 26);
			ImgNew imgNewItem = new ImgNew();
			imgNewItem.init(control);
			imgNew.addElement(imgNewItem);
		}
		
		if(doctorpowerupOpen[1]== AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES-1
				&& HeroScientist.POWER_UP_TYPE != 1){
			Control control = Util.findControl(containerPowerUpSelection, 23);
			ImgNew imgNewItem = new ImgNew();
			imgNewItem.init(control);
			imgNew.addElement(imgNewItem);
		}
		
		if(doctorpowerupOpen[3]== AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES-1
				&& HeroScientist.POWER_UP_TYPE != 3){
			Control control = Util.findControl(containerPowerUpSelection, 25);
			ImgNew imgNewItem = new ImgNew();
			imgNewItem.init(control);
			imgNew.addElement(imgNewItem);
		}
		if(doctorpowerupOpen[2]== AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES-1
				&& HeroScientist.POWER_UP_TYPE != 2){
			Control control = Util.findControl(containerPowerUpSelection, 24);
			ImgNew imgNewItem = new ImgNew();
			imgNewItem.init(control);
			imgNew.addElement(imgNewItem);
		}
		
	}
	/**
	 * call when new selection pressed
	 */
	public void setByDefoultSelectIcon(int id) {
		
		// Maps a button id to the matching icon on that hero class and loads its image; ids
		// outside the three blocks change nothing.
		switch (id) {
		case 6:
			HeroGunner.iconPowerUp = Constant.IMG_ICON_AIR_STRIKE;
			HeroGunner.iconPowerUp.loadImage();
			
			break;
		case 7:
			HeroGunner.iconPowerUp = Constant.IMG_ICON_CUTTER;
			HeroGunner.iconPowerUp.loadImage();
			
			break;
		case 8:
			HeroGunner.iconPowerUp = Constant.IMG_ICON_JETPACK;
			HeroGunner.iconPowerUp.loadImage();
			
			break;
		case 9:
			HeroGunner.iconPowerUp = Constant.IMG_ICON_LESSER;
			HeroGunner.iconPowerUp.loadImage();
			
			break;
		case 10:
			HeroGunner.iconPowerUp = Constant.IMG_ICON_BIG_BOOB;
			HeroGunner.iconPowerUp.loadImage();
			
			break;
		case 14:
			HeroNinja.iconPowerUp = Constant.IMG_ICON_CHOP_CHOP;
			HeroNinja.iconPowerUp.loadImage();

			break;
		case 15:
			HeroNinja.iconPowerUp = Constant.IMG_ICON_SWORD_SMASH;
			HeroNinja.iconPowerUp.loadImage();

			break;
		case 16:
			HeroNinja.iconPowerUp = Constant.IMG_ICON_BLADE_FURRY;
			HeroNinja.iconPowerUp.loadImage();

			break;
		case 17:
			HeroNinja.iconPowerUp = Constant.IMG_ICON_NINJA_STRIKE;
			HeroNinja.iconPowerUp.loadImage();

			break;
		case 18:
			HeroNinja.iconPowerUp = Constant.IMG_ICON_SAMURAI_SLASH;
			HeroNinja.iconPowerUp.loadImage();

			break;
		case 22:
			HeroScientist.iconPowerUp = Constant.IMG_ICON_BOWLING;
			HeroScientist.iconPowerUp.loadImage();

			break;
		case 23:
			HeroScientist.iconPowerUp = Constant.IMG_ICON_BOTS;
			HeroScientist.iconPowerUp.loadImage();

			break;
		case 24:
			HeroScientist.iconPowerUp = Constant.IMG_ICON_LAND_MINE;
			HeroScientist.iconPowerUp.loadImage();

			break;
		case 25:
			HeroScientist.iconPowerUp = Constant.IMG_ICON_EARTHQUAKE;
			HeroScientist.iconPowerUp.loadImage();

			break;
		case 26:
			HeroScientist.iconPowerUp = Constant.IMG_ICON_ACID_RAIN;
			HeroScientist.iconPowerUp.loadImage();

			break;

		}

	}


	/**
	 * Recomputes the container layout; called at the end of load().
	 */
	public void reset() {
		Util.reallignContainer(containerPowerUpSelection);

	}

	/**
	 * Popup cleanup runs first because it may clear ResourceManager, which the last step clears
	 * anyway.
	 */
	public void unload() {
		unloaNewPowerupsUnlock();
		for (int i = 0; i < imgUse.length; i++) {
			if (imgUse[i] != null) {
				imgUse[i].unload();
			}
			// Set to null even when already null, so paint() skips the markers after unload.
			imgUse[i] = null;
		}

		if (containerPowerUpSelection != null) {
			containerPowerUpSelection.cleanup();
		}

		// Drops every slot registered in load(), including those the popup replaced.
		ResourceManager.getInstance().clear();
	}

	/**
	 * Draw order sets layering: container, markers, padlocks, badges, then the dimmed popup on
	 * top.
	 */
	public void paint(Canvas canvas, Paint paint) {
		containerPowerUpSelection.paintUI(canvas, paint);
		for (int i = 0; i < imgUse.length; i++) {
			if (imgUse[i] != null) {
				imgUse[i].paint(canvas, paint);
			}

		}
		// Each padlock clips itself to clipControl and restores the canvas after drawing.
		for (int i = lock.size() - 1; i >= 0; i--) {
			lock.elementAt(i).paint(canvas, paint);
		}

		for (int i = 0; i < imgNew.size(); i++) {
			imgNew.elementAt(i).paint(canvas, paint);
		}
		// The popup is drawn over a translucent black fill across the whole screen, so the
		// selection screen shows dimmed behind it.
		if(isNewPowerUpsUnlock){
			paint.setColor(0xaa000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, canvas, paint);
			containerNewPowerupsUnlock.paint(canvas, paint);
			// each finished blast starts the next one
			for (int i = 0; i < blastOnNewUnlockPowerUp.size(); i++) {
				boolean isCompleted = blastOnNewUnlockPowerUp.elementAt(i).paint(canvas, paint);
				// The index check stops at the last blast; a finished blast returns true only
				// once, since it turns itself inactive.
				if(isCompleted && i < blastOnNewUnlockPowerUp.size()-1)
				{
					blastOnNewUnlockPowerUp.elementAt(i+1).setActive(true);
				}
			}
			
		}

		

	}

	/**
	 * While the popup is up it alone takes input, so the selection buttons and badges can't be
	 * pressed behind it.
	 */
	public void pointerPressed(int x, int y) {
		if(isNewPowerUpsUnlock){
			containerNewPowerupsUnlock.pointerPressed(x, y);
			return;
		}
		containerPowerUpSelection.pointerPressed(x, y);

		for (int i = 0; i < imgNew.size(); i++) {
			imgNew.elementAt(i).pointerPressed(x, y);
		}
	}

	/**
	 * A badge is removed here only if both the press and this release fell inside its button.
	 */
	public void pointerReleased(int x, int y) {
		if(isNewPowerUpsUnlock){
			containerNewPowerupsUnlock.pointerReleased(x, y);
			return;
		}
		containerPowerUpSelection.pointerReleased(x, y);

		for (int i = 0; i < imgNew.size(); i++) {
			if (imgNew.elementAt(i).pointerReleased(x, y)) {
				// Stepping back one keeps the loop from skipping the element that slides into the
				// removed slot.
				imgNew.remove(i);
				i--;
			}
		}
	}

	public void pointerDragged(int x, int y) {
		if(isNewPowerUpsUnlock){
			containerNewPowerupsUnlock.pointerDragged(x, y);
			return;
		}
		containerPowerUpSelection.pointerDragged(x, y);

	}

	/**
	 * The "use" marker drawn centred on the bottom edge of a hero's selected button.
	 */
	class ImgUse {
		ImageLoadInfo imgUse = new ImageLoadInfo("use.png",
				(byte) 0);
		int x, y;
		Control control;

		public void init(Control control) {
			this.control = control;
			// Centre-bottom of the control; e.g. x 100, width 60, y 200, height 40 gives the point
			// (130, 240).
			x = Util.getActualX(control) + (control.getWidth() >> 1);
			y = Util.getActualY(this.control) + control.getHeight();

			// Shifts by half the image size so the image is centred on that point; a 20×20 image
			// at (130, 240) is drawn from (120, 230).
			x = x - (imgUse.getWidth() >> 1);
			y = y - (imgUse.getHeight() >> 1);
		}

		public void load() {
			imgUse.loadImage();
		}

		public void unload() {
			imgUse.clear();
		}

		public void paint(Canvas canvas, Paint paint) {
			GraphicsUtil.drawBitmap(canvas, imgUse.getImage(), x, y, 0, paint);
		}

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}
	}

	/**
	 * Padlock drawn at the top-left corner of a locked button.
	 */
	private class ImgLock {
		int x, y;
		ImageLoadInfo imgUse;
		Control control;

		public void init(int x, int y, ImageLoadInfo imgUse, Control control) {
			this.x = x;
			this.y = y;
			this.imgUse = imgUse;
			this.control = control;
		}

		public void load() {
			imgUse.loadImage();
		}

		public void unload() {
			imgUse.clear();
		}

		/**
		 * Position is read again each frame so the padlock follows scrolling; the clip spans
		 * clipControl's width and Constant.HEIGHT downward from its top.
		 */
		public void paint(Canvas canvas, Paint paint) {
			x = Util.getActualX(control);
			y = Util.getActualY(control);
			canvas.save();
			canvas.clipRect(Util.getActualX(clipControl), Util
					.getActualY(clipControl), Util.getActualX(clipControl)
					+ clipControl.getWidth(), Util.getActualY(clipControl)
					+ Constant.HEIGHT);

			GraphicsUtil.drawBitmap(canvas, imgUse.getImage(), x, y, 0, paint);
			canvas.restore();
		}

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}
	}

	/**
	 * New badge near the upper right of a button, with an optional pointing-hand effect.
	 */
	class ImgNew {
		ImageLoadInfo imgUse = Constant.IMG_NEW;
		int x, y;
		Control control;
		Effect effectHand45;
		boolean isSelected = false;
		/**
		 * Starts at −1 and is set in init from the gunner array.
		 */
		byte handVisibleLevelOnly       = -1;;
		public void init(Control control) {
			// Always reads entry 1 of the gunner array, whichever hero's button this badge marks.
			handVisibleLevelOnly = (byte)AbilitiesOfCharecterManagement.powerUpOpen(2)[1];
			this.control = control;
			// x is placed half plus an eighth of the width right of the control's left edge; width
			// 64 gives 32 + 8 = 40. y sits a quarter of the height above the top.
			x = Util.getActualX(control) + (this.control.getWidth() >> 1)+(this.control.getWidth() >> 3);
			y = Util.getActualY(this.control) - (this.control.getHeight() >> 2);
			try {
				effectHand45 = ZombieBustersSquadEngine.getInstance()
						.getEffectGroupBlast().createEffect(23);
				effectHand45.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void load() {
			imgUse.loadImage();
		}

		public void unload() {
			if (!imgUse.isNull()) {
				imgUse.clear();
			}
		}

		public void paint(Canvas canvas, Paint paint) {
			GraphicsUtil.drawBitmap(canvas, imgUse.getImage(), x, y, 0, paint);
			// The hand shows only when the current level equals that stored entry and is also the
			// newest unlocked level, i.e. MAX_UNLOCAKED_CHALLANGES equals the current level plus
			// one.
			if (Constant.CURRENT_LEVEL_ID == handVisibleLevelOnly && AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES == Constant.CURRENT_LEVEL_ID+1) {
				effectHand45.paintOnPause(canvas, x, y + (control.getHeight()>>1),
						true, paint);
			}
		}

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}

		/**
		 * Records that a press began inside the button, so a release alone can't remove the badge.
		 */
		public void pointerPressed(int x, int y) {
			if (com.garlevel.util.Util.isInRect(Util.getActualX(control),
					Util.getActualY(control), control.getWidth(),
					control.getHeight(), x, y)) {
				isSelected = true;
			}
		}

		/**
		 * Returns true at most once per press, since isSelected is cleared; a release outside
		 * leaves the flag set.
		 */
		public boolean pointerReleased(int x, int y) {
			if (isSelected
					&& com.garlevel.util.Util.isInRect(
							Util.getActualX(control), Util
									.getActualY(control), control.getWidth(),
							control.getHeight(), x, y)) {

				isSelected = false;
				return true;
			}
			return false;
		}
	}
	
	
	
//////////////////////////* New Powerups Unlock *///////////////////////////////////////////
	public boolean isNewPowerUpsUnlock = false;
	
	/**
	 * Only on the newest unlocked level, any gunner entry equal to the current level id opens the
	 * popup, unless the popup was already shown for this level; e.g. level 3 with MAX 4 and entry
	 * 1 equal to 3 gives powerIndex 1.
	 */
	private void loadNewPowerupsUnlock(){
		blastOnNewUnlockPowerUp.removeAllElements();
		int powerIndex = -1;
		// If no entry matches, powerIndex stays −1 and isNewPowerUpsUnlock stays false, so the
		// early return below skips the slot lookups that use it.
		if(AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES == Constant.CURRENT_LEVEL_ID + 1){
				for (int i = 0; i < AbilitiesOfCharecterManagement.powerUpOpen(2).length; i++) {
					// When several entries match, the last matching index wins as powerIndex.
					if(LEVEL_ID_NEW_POWERUP_UNLOCK != Constant.CURRENT_LEVEL_ID && Constant.CURRENT_LEVEL_ID == AbilitiesOfCharecterManagement.powerUpOpen(2)[i] ){
						LEVEL_ID_NEW_POWERUP_UNLOCK = (byte)Constant.CURRENT_LEVEL_ID;
				    	// Stored right away, so the popup won't reappear for this level even if it
				    	// is never closed.
				    	com.garlevel.util.Util.updateRecord( ZombieBustersSquadCanvas.RMS_NEW_POWERUPS_UNLOCK, (LEVEL_ID_NEW_POWERUP_UNLOCK +"").getBytes());
						isNewPowerUpsUnlock = true;
						powerIndex = i;
					}
				}
		}
			// Past this point the popup reuses slots 0–9, after the selection container has
			// already been built from them.
			if (!isNewPowerUpsUnlock)
				return;
			
			ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
			ResourceManager.getInstance().setImageResource(0, Constant.IMG_POPUP_B1.getImage());
			ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B2.getImage());
			ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B8.getImage());
			ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B9.getImage());
			ResourceManager.getInstance().setImageResource(4, Constant.IMG_BUY_BUTTON.getImage());
			ResourceManager.getInstance().setImageResource(5, Constant.IMG_BUY_BUTTON_P.getImage());
			ResourceManager.getInstance().setImageResource(6, Constant.IMG_BUTTON_SELECTED.getImage());

			// setting new powerup icon 
			ResourceManager.getInstance().setImageResource(7, ((ImageControl)Util.findControl(containerPowerUpSelection, powerIndex+14)).getIcon());
			// The same powerIndex picks the icons from all three heroes' blocks (14+i, 22+i, 6+i),
			// shown by the popup's image controls.
			ResourceManager.getInstance().setImageResource(8, ((ImageControl)Util.findControl(containerPowerUpSelection, powerIndex+22)).getIcon());
			ResourceManager.getInstance().setImageResource(9, ((ImageControl)Util.findControl(containerPowerUpSelection, powerIndex+6)).getIcon());
			
			// The popup frame is built from slots 0 to 3, so those must be set before this runs.
			CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance().getImageResource(0),
								ResourceManager.getInstance().getImageResource(1),
								ResourceManager.getInstance().getImageResource(2), -1,
								ResourceManager.getInstance().getImageResource(3));
						
			ResourceManager.getInstance().setPNGBoxResource(0, box);
			
			try {
				containerNewPowerupsUnlock = Util.loadContainer(GTantra.getFileByteData("/menu_newpowerups_unlock.menuex",
						ZombieBustersSquadMidlet.getInstance()), 240, 320,
						Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
				((TextControl)Util.findControl(containerNewPowerupsUnlock, 2)).setText(((String) LocalizedText.gameTextLocalize.elementAt(154)));
				((TextControl)Util.findControl(containerNewPowerupsUnlock, 4)).setText(((String) LocalizedText.gameTextLocalize.elementAt(72)));
				((TextControl)Util.findControl(containerNewPowerupsUnlock, 4)).setColorSpecial(2);
				
				((TextControl)Util.findControl(containerNewPowerupsUnlock, 3)).setText(((String) LocalizedText.gameTextLocalize.elementAt(106)));

				// Three blasts are tied to popup controls 7, 8 and 9; only the first starts
				// active, and paint() starts each next one as the one before it ends.
				BlastOnNewUnlockPowerUp blastOnNewUnlockPowerUp1 = new BlastOnNewUnlockPowerUp();
				blastOnNewUnlockPowerUp1.init(Util.findControl(containerNewPowerupsUnlock, 7));
				blastOnNewUnlockPowerUp1.setActive(true);
				blastOnNewUnlockPowerUp.add(blastOnNewUnlockPowerUp1);

				BlastOnNewUnlockPowerUp blastOnNewUnlockPowerUp2 = new BlastOnNewUnlockPowerUp();
				blastOnNewUnlockPowerUp2.init(Util.findControl(containerNewPowerupsUnlock, 8));
				blastOnNewUnlockPowerUp.add(blastOnNewUnlockPowerUp2);

				BlastOnNewUnlockPowerUp blastOnNewUnlockPowerUp3 = new BlastOnNewUnlockPowerUp();
				blastOnNewUnlockPowerUp3.init(Util.findControl(containerNewPowerupsUnlock, 9));
				blastOnNewUnlockPowerUp.add(blastOnNewUnlockPowerUp3);

				// Only event id 4 from control 3 is handled; it hides the popup, which hands input
				// back to the selection screen.
				containerNewPowerupsUnlock.setEventManager(new EventManager(){
					@Override
					public void event(Event event) {
						if (event.getEventId() == 4) {
							if (event.getSource().getId() == 3) { //ok
								SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
								isNewPowerUpsUnlock = false;
							}
						}
					}
				});
				
				Util.reallignContainer(containerNewPowerupsUnlock);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Empties the blast list even when the popup was never built; the resource slots are cleared
	 * only if it was.
	 */
	private void unloaNewPowerupsUnlock(){
		blastOnNewUnlockPowerUp.removeAllElements();
		if(containerNewPowerupsUnlock != null){
			containerNewPowerupsUnlock.cleanup();
			ResourceManager.getInstance().clear();
		}
	}
	
	
	/**
	 * Ordered list the paint chain walks by index, so the order of adds sets the order the blasts
	 * play.
	 */
	Vector<BlastOnNewUnlockPowerUp> blastOnNewUnlockPowerUp = new Vector<MenuPowerUpSelection.BlastOnNewUnlockPowerUp>();
	/**
	 * One run of a blast effect at a control's centre, drawn only while active.
	 */
	class BlastOnNewUnlockPowerUp{
		Effect effectBlast;
		int x,y;
		boolean isActive = false;
		/**
		 * Centre point; e.g. a control at (40, 80) sized 60×30 gives (70, 95).
		 */
		public void init(Control control){
			x = Util.getActualX(control) + (control.getWidth() >> 1);
			y = Util.getActualY(control) + (control.getHeight() >> 1);
			try {
				effectBlast = ZombieBustersSquadEngine.getInstance()
				.getEffetEffectGroupIndication().createEffect(
						5);
				effectBlast.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		public void load(){
			
		}
		public void unload(){
			
		}
		/**
		 * Returns true only on the frame the effect finishes, which paint() uses to start the next
		 * blast.
		 */
		public boolean paint(Canvas canvas, Paint paint){
			if(isActive){
				effectBlast.paintOnPause(canvas, x, y, false, paint);
				// Going inactive after the effect ends stops it replaying and keeps the return of
				// true from repeating.
				if(effectBlast.isEffectOver()){
					isActive = false;
					return true;
				}
			}
			return false;
		}
		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}
		public void setActive(boolean isActive){
			this.isActive = isActive;
		}
	}
	
}
