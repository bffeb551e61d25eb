/*
 * Runs the first-time introduction for a protection objective: a text panel plus arrow effects
 * placed over given objects, shown for a fixed number of updates. Construction loads the text and,
 * when slot 4 or 5 of objectivesLevel() is set, raises the static IS_ZOMBIE_WAVE_STOP flag. The
 * owner adds arrows with addArow, then calls paint and update each frame. update counts frames
 * outside the in-game menu, dismisses the panel at 90, and past WAIT_TIME clears the arrows,
 * lowers the flag and marks the help exited.
 */
package com.garlevel.zombiebusterssquad.help.objectivebase;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.menu.MenuHelpInroduction1StTime;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.help.Help;
import com.garlevel.zombiebusterssquad.heros.defend.DefendHero;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.wall.WallTower;

import java.util.Vector;

public class HelpObjectiveBase1stTime extends Help{

	public final int WAIT_TIME = 100;
	public int counterHelp = 0;
	private String strHelp= null;
	/**
	 * Static and shared: HelpObjectiveBase.reset clears it, load sets it, and update clears it
	 * again at the 90th counted frame or on exit.
	 */
	public static boolean IS_ZOMBIE_WAVE_STOP = false;
	
	
	private Vector<ArrowOnObject> arrowOnObject = new Vector<HelpObjectiveBase1stTime.ArrowOnObject>();
	private MenuHelpInroduction1StTime menuHelpIntroduction1StTime = null;
	

	public HelpObjectiveBase1stTime(String str) {
		menuHelpIntroduction1StTime = new MenuHelpInroduction1StTime();
		
		strHelp = str;
		
		if (strHelp != null) {
			menuHelpIntroduction1StTime.load(str);
			menuHelpIntroduction1StTime.reset();
		}
		
		load();
	}
	
	@Override
	public void load() {
		
		if (AbilitiesOfCharecterManagement.objectivesLevel()[4] > 0 ||
				AbilitiesOfCharecterManagement.objectivesLevel()[5] > 0) {
			IS_ZOMBIE_WAVE_STOP = true;
		}
		
	}
	
	public void addArow(int x, int y, int widht, int height, int theta, Object obj) {
		arrowOnObject.addElement(new ArrowOnObject(x, y, widht, height, theta, obj));
	}
	
	@Override
	public void paint(Canvas canvas, Paint paint) {
		
		if (ZombieBustersSquadEngine.getInstance().getMenuUFO().getState() != 3) {
			return;
		}
		
		for (int i = 0; i < arrowOnObject.size(); i++) {
			arrowOnObject.elementAt(i).paint(canvas, paint);
		}
		
		
		if (strHelp != null && menuHelpIntroduction1StTime != null) {
			menuHelpIntroduction1StTime.paint(canvas, paint);
		}
	}

	@Override
	public void update() {
		if (ZombieBustersSquadCanvas.getInstance().getGameState() != Constant.GAME_INGAME_MENU) {

			// With no arrows added, the help exits on the first update outside the in-game menu.
			if (arrowOnObject.size() > 0) {
				counterHelp++;
				if (counterHelp == 90) {
					if (IS_ZOMBIE_WAVE_STOP) {
						IS_ZOMBIE_WAVE_STOP = false;
					}
					// dismiss the introduction message
					menuHelpIntroduction1StTime.pointerPressed(10, 10);
					menuHelpIntroduction1StTime.pointerReleased(10, 10);
				}else if (counterHelp > WAIT_TIME) {
					while (arrowOnObject.size() > 0) {
						arrowOnObject.remove(0);
					}
					
					if (IS_ZOMBIE_WAVE_STOP) {
						IS_ZOMBIE_WAVE_STOP = false;
					}
					setExit(true);
				}
			}else {
				setExit(true);
			}
	
		}
		
	}

	@Override
	public void pointerPressed(int x, int y) {

	}

	@Override
	public void reset() {

	}
	
	private class ArrowOnObject {

		private Effect effectArrow;
		private int x, y;
		private int widht, height;
		private int theta;
		private IWall wall;
		private DefendHero defnedHero;
		
		public ArrowOnObject(int xOrg, int yOrg,
				int widhtOrg, int heightOrg, int thetaOrg, Object obj) {
			this.x = xOrg;
			y = yOrg;
			widht = widhtOrg;
			height = heightOrg;
			theta = thetaOrg;
			wall = null;
			defnedHero = null;
			// Only a DefendHero is followed; a WallTower is kept in wall, and any other object
			// leaves the arrow fixed.
			if (obj != null && obj instanceof DefendHero) {
				defnedHero = (DefendHero) obj;
			}else if (obj != null && obj instanceof WallTower) {
				wall = (WallTower)obj;
			}
			
			load();
		}

		public void load(){
			try {
				effectArrow = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(17);
				effectArrow.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public void paint(Canvas canvas, Paint paint) {
			// x is in world space, so the camera offset is subtracted; y stays as given.
			effectArrow.paint(canvas, x - Constant.X_CAM, y, true, theta, 0, 0, 0, paint);
			// follow the hero as it moves
			if (defnedHero != null) {
				// The new x takes effect on the next paint, so the arrow lags the hero by one
				// frame.
				if (x != defnedHero.getX()) {
					x =  defnedHero.getX();
				}
			}
		}
	}
	
	

}
