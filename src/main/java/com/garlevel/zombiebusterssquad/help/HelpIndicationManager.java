/*
 * Keeps the game's active help overlays in the helpIndication vector and drives them each frame.
 * update walks the list front to back and drops any overlay whose isExit is true, while paint
 * draws it from back to front. load builds one reusable instance of each overlay type, and each
 * add method re-inits that instance and appends it, so adding the same kind twice puts one object
 * in the list twice. load must run before reset, unload or any add call, because these use the
 * instances it builds. The hero recommendation and objective base helpers sit outside the list and
 * are painted and updated after it.
 */
package com.garlevel.zombiebusterssquad.help;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.menu.MenuHelpHeroNeeded;
import com.garlevel.menu.MenuHelpObjectiveBustUpMSG;
import com.garlevel.menu.MenuHelpPowerupActiveted;
import com.garlevel.menu.MenuPowerUpUnlock;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.background.BackGround;
import com.garlevel.zombiebusterssquad.help.objectivebase.HelpObjectiveBase;

import java.util.Vector;

public class HelpIndicationManager {

	/**
	 * Active overlays in insertion order; because paint walks backwards, element 0 is drawn last
	 * and ends up on top.
	 */
	Vector<Help> helpIndication = new Vector<Help>();
	HelpIndicationDirection helpIndicationDirection;
	HelpOnButton helpOnButton;
	HelpOnButton helpOnButtonWithWall;
	HelpOnObjectiveHud helpOnObjectiveHud;
	HelpArrowOnly helpArrowOnly;

	MenuHelpPowerupActiveted helpPowerupActivetedHeroRobo;
	MenuHelpPowerupActiveted helpPowerupActivetedHeroNinja;
	MenuHelpPowerupActiveted helpPowerupActivetedHeroDoc;

	MenuHelpHeroNeeded helpHeroNeeded;
	MenuHelpObjectiveBustUpMSG helpObjectiveBustUpMSG;

	HelpHeroRecommendation helpHeroRecommendation = new HelpHeroRecommendation();
	HelpObjectiveBase helpObjectiveBase = new HelpObjectiveBase();

	public void load() {
		helpHeroRecommendation.load();
		helpIndicationDirection = new HelpIndicationDirection();
		helpOnButton = new HelpOnButton();
		helpOnButtonWithWall = new HelpOnButton();
		helpOnObjectiveHud = new HelpOnObjectiveHud();
		helpArrowOnly = new HelpArrowOnly();
		// The ints are player ids, 2 for Robo, 1 for Ninja and 0 for Doc, matching the switch in
		// addMenuHelpPowerupActiveted.
		helpPowerupActivetedHeroRobo = new MenuHelpPowerupActiveted(2);
		helpPowerupActivetedHeroNinja = new MenuHelpPowerupActiveted(1);
		helpPowerupActivetedHeroDoc = new MenuHelpPowerupActiveted(0);
		helpHeroNeeded = new MenuHelpHeroNeeded();
		helpObjectiveBustUpMSG = new MenuHelpObjectiveBustUpMSG();

	}

	public void unload() {
		helpHeroRecommendation.unload();
		helpIndicationDirection.unload();
		helpOnButton.unload();
		helpOnButtonWithWall.unload();
		helpOnObjectiveHud.unload();
		helpArrowOnly.unload();
		helpPowerupActivetedHeroRobo.unload();
		helpPowerupActivetedHeroNinja.unload();
		helpPowerupActivetedHeroDoc.unload();
		helpHeroNeeded.unload();
		helpObjectiveBustUpMSG.unload();

	}

	public void reset() {
		HelpOnButton.COUNTER_HELP = 0;
		// The list survives only on level 1 when it holds exactly one overlay; in every other case
		// it is cleared.
		if (!(Constant.CURRENT_LEVEL_ID == 1 && helpIndication.size() == 1)) {
			helpIndication.removeAllElements();
		}
		helpObjectiveBase.reset();

		// When objective slot 1 is active, the shared direction help is aimed half a screen past
		// the distance travelled. Otherwise, when slot 9 is active and the list is empty, a
		// separate new instance is added with no target set, so it keeps its default left arrow.
		if (AbilitiesOfCharecterManagement.objectivesLevel()[1] != -1) {
			addHelpIndicationDirection(BackGround.DISTANCE_TRAVALED + (Constant.WIDTH >> 1));
		} else if ((AbilitiesOfCharecterManagement.objectivesLevel()[9] != -1) && helpIndication.size() < 1) {
			HelpIndicationDirection helpIndicationDirection = new HelpIndicationDirection();
			helpIndication.addElement(helpIndicationDirection);
		}
		
		
		helpHeroRecommendation.reset();
	}

	public void paint(Canvas canvas, Paint paint) {
		// While the UFO menu pauses help, nothing is drawn, including the recommendation and
		// objective base.
		if (ZombieBustersSquadEngine.getInstance().getMenuUFO().isPauseHelpIndicator()){
			return;
		}
		for (int i = helpIndication.size() - 1; i >= 0; i--) {
			helpIndication.elementAt(i).paint(canvas, paint);
		}

		helpHeroRecommendation.paint(canvas, paint);
		helpObjectiveBase.paint(canvas, paint);

	}

	public void update() {
		for (int i = 0; i < helpIndication.size(); i++) {
			helpIndication.elementAt(i).update();
			// After a removal, i steps back so the element that slid into slot i is not skipped.
			if (helpIndication.elementAt(i).isExit()) {
				helpIndication.removeElementAt(i);
				i--;
			}
		}

		helpHeroRecommendation.update();
		helpObjectiveBase.update();

	}

	public void pointerPressed(int x, int y) {
		// Each overlay gets the press, not just the top one. Because size is reread every pass, an
		// overlay appended during the loop, as HelpOnButton can do, also receives this same press.
		for (int i = 0; i < helpIndication.size(); i++) {
			helpIndication.elementAt(i).pointerPressed(x, y);
		}

	}

	public void addHelpIndicationDirection(int xFinalLocation) {
		
		// This reuses the single instance built in load; calling it while that instance is already
		// listed adds it a second time.
		helpIndicationDirection.setxFinalLocation(xFinalLocation);
		helpIndication.addElement(helpIndicationDirection);
	}

	public void addHelpDamageIndicationArrow(int xFinalLocation) {
		// The damage arrow belongs to the objective base, not the list, so only its target changes
		// here.
		helpObjectiveBase.getHelpDamageIndicationArrow().setxFinalLocation(xFinalLocation);
	}

	public void addHelpIndicationDirectionLocatableObj(int xFinalLocation) {
		
		// The direction help is added only when the list is empty. The target goes to the direction
		// help wherever it stands in the list, as other helps may come before it.
		if ((AbilitiesOfCharecterManagement.objectivesLevel()[9] != -1) && helpIndication.size() < 1) {
			// The exit flag is cleared so that update does not drop the re-added help on the next
			// frame.
			helpIndicationDirection.setExit(false);
			helpIndication.addElement(helpIndicationDirection);
		}
		
		for (int i = 0; i < helpIndication.size(); i++) {
			if (helpIndication.elementAt(i) instanceof HelpIndicationDirection) {
				((HelpIndicationDirection) helpIndication.elementAt(i)).setxFinalLocation(xFinalLocation);
			}
		}
	}

	

	public void addHelpOnButton(int x, int y, int widht, int height, int theta, boolean isCamXUse, String strHelp, Object object) {
		helpOnButton.init(x, y, widht, height, theta, isCamXUse, strHelp, object);
		helpIndication.addElement(helpOnButton);
	}

	public void addHelpOnButtonWithWall(int x, int y, int widht, int height, int theta, boolean isCamXUse, String strHelp, Object object) {
		helpOnButtonWithWall.init(x, y, widht, height, theta, isCamXUse, strHelp, object);
		helpIndication.addElement(helpOnButtonWithWall);
	}

	public void addHelpOnObjectiveHud(int x, int y, int widht, int height, int theta, String strHelp) {
		helpOnObjectiveHud.init(x, y, widht, height, theta, strHelp);
		helpIndication.addElement(helpOnObjectiveHud);
	}

	public void addHelpArrowOnly(int x, int y, int theta, boolean isCamXUse, String strHelp, Object gtantra, boolean isConstant) {
		// On level 2, earlier arrow-only entries are removed first so the shared instance is
		// listed once.
		if (Constant.CURRENT_LEVEL_ID == 2) {
			removeHelpArrow();
		}
		helpArrowOnly.init(x, y, theta, isCamXUse, strHelp, gtantra, isConstant);
		helpIndication.addElement(helpArrowOnly);
	}

	public void addMenuHelpPowerupActiveted(int playerId, ImageLoadInfo info) {

		// The popup is queued only while the swap button is visible; a playerId outside 0 to 2
		// adds nothing.
		if (ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap.isVisible()) {
			switch (playerId) {
				case 0:
					helpPowerupActivetedHeroDoc.init(playerId,info);
					helpIndication.addElement(helpPowerupActivetedHeroDoc);
					break;
				case 1:
					helpPowerupActivetedHeroNinja.init(playerId,info);
					helpIndication.addElement(helpPowerupActivetedHeroNinja);
					break;
				case 2:
					helpPowerupActivetedHeroRobo.init(playerId,info);
					helpIndication.addElement(helpPowerupActivetedHeroRobo);
					break;
			}
		}
		// Switches to state 28 when any of the three power-ups opens in this level, while the
		// current hero's popup has not been shown.
		int heroId = ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroID();
		if(ZombieBustersSquadCanvas.getInstance().getGameState() != Constant.GAME_MENU_POWERUP_UNLOCK && (heroId == 1 ? MenuPowerUpUnlock.COUNTER_HERO_NINJA
				: heroId == 2 ? MenuPowerUpUnlock.COUNTER_HERO_GUNNER : MenuPowerUpUnlock.COUNTER_HERO_DOC) == 0 &&
				(AbilitiesOfCharecterManagement.powerUpOpen(2)[0] == Constant.CURRENT_LEVEL_ID || AbilitiesOfCharecterManagement
						.powerUpOpen(1)[0] == Constant.CURRENT_LEVEL_ID || AbilitiesOfCharecterManagement
						.powerUpOpen(0)[0] == Constant.CURRENT_LEVEL_ID)) {
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_POWERUP_UNLOCK);
		}
	}

	public void addMenuHelpHeroNeeded(int heroEvent, String strHelp) {

		helpHeroNeeded.init(heroEvent, strHelp);
		helpIndication.addElement(helpHeroNeeded);
	}

	public void addMenuHelpObjectiveBustUpMSG() {

		helpObjectiveBustUpMSG.init(null);
		helpIndication.addElement(helpObjectiveBustUpMSG);

	}

	public void removeHelpOnButton() {
		for (int i = 0; i < helpIndication.size(); i++) {
			if (helpIndication.elementAt(i) instanceof HelpOnButton) {
				HelpOnButton button = (HelpOnButton) helpIndication.elementAt(i);
				// Each button first gets a synthetic press 5 px inside its top-left corner, so a
				// non-camera button runs its own tap handling before it is removed.
				button.pointerPressed(button.getX() + 5, button.getY() + 5);
				helpIndication.removeElementAt(i);
				i--;
			}
		}

	}

	public void removeHelpArrow() {
		for (int i = 0; i < helpIndication.size(); i++) {
			if (helpIndication.elementAt(i) instanceof HelpArrowOnly) {
				helpIndication.removeElementAt(i);
				i--;
			}
		}

	}

	public void removeMenuHelpPowerupActive() {
		for (int i = 0; i < helpIndication.size(); i++) {
			if (helpIndication.elementAt(i) instanceof MenuHelpPowerupActiveted) {
				helpIndication.removeElementAt(i);
				i--;
			}
		}
	}

	/**
	 * Removes MenuHelpHeroNeeded overlays; helpHeroRecommendation, held outside the list, is left
	 * as it is.
	 */
	public void removeHelpHeroRecommendation() {
		for (int i = 0; i < helpIndication.size(); i++) {
			if (helpIndication.elementAt(i) instanceof MenuHelpHeroNeeded) {
				helpIndication.removeElementAt(i);
				i--;
			}
		}
	}

	public HelpHeroRecommendation getHelpHeroRecommendation() {
		return helpHeroRecommendation;
	}

	public HelpObjectiveBase getHelpObjectiveBase() {
		return helpObjectiveBase;
	}

	/**
	 * Returns the live vector, so changes made by callers affect what is painted and updated.
	 */
	public Vector<Help> getHelpIndication() {
		return helpIndication;
	}

}
