/*
 * Shows a one-shot pointer over a screen rectangle: everything outside it is dimmed, an arrow
 * effect points at its top or bottom edge, and an optional text panel sits on the side facing the
 * screen centre. init stores the rectangle, places the panel, loads the arrow and zeroes the
 * shared counter. Each paint then draws and calls update, which holds the game in GAME_PAUSE until
 * the counter passes WAIT_TIME_TO_EXIT or a tap ends it; then the game returns to GAME_PLAY and
 * the help flags exit.
 */
package com.garlevel.zombiebusterssquad.help;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.MenuGamePlayHud;
import com.garlevel.menu.MenuHelpIntroduction;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;

public class HelpOnObjectiveHud extends Help{

	private int x;
	private int y;
	private int widht;
	private int height;
	private int theta;
	
	private String strHelp= null;
	private MenuHelpIntroduction menuHelpIntroduction;
	
	private Effect effectArrow;
	

	/**
	 * Static, so shared by every instance; init zeroes it and update adds one per painted frame.
	 */
	public static byte COUNTER_HELP ;
	public static final  byte WAIT_TIME_TO_EXIT = 50;
	
	
	public HelpOnObjectiveHud() {
		menuHelpIntroduction = new MenuHelpIntroduction();
	}
	
	public void init(int x, int y, int widht, int height, int theta, String str) {
		setExit(false);
		COUNTER_HELP = 0;
		this.x = x;
		this.y = y;
		this.widht = widht;
		this.height = height;
		this.theta = theta;
		this.strHelp = str;
		
		if (strHelp != null) {
			menuHelpIntroduction.setImgReduce(false);
			menuHelpIntroduction.init(str);
			menuHelpIntroduction.reset();
			int heightImg = menuHelpIntroduction.getHeight();
			int widhtImg = menuHelpIntroduction.getWidth();
			
			// place the message on the side of the highlighted area facing the screen centre
			if (this.y > (Constant.HEIGHT >>1)) {
				menuHelpIntroduction.setY(this.y - (heightImg + Constant.portSingleValueOnHeight(40)));
			}else {				
				menuHelpIntroduction.setY(this.y + this.height + Constant.portSingleValueOnHeight(40));
			}
			
			// E.g. with WIDTH 800 and a 300-wide panel, a rectangle at x 500 puts the panel at 800
			// - 305 = 495, keeping a 5-pixel right margin.
			if (this.x < (Constant.WIDTH >>1)) {
				menuHelpIntroduction.setX(5);
			}else {				
				menuHelpIntroduction.setX(Constant.WIDTH - (widhtImg+5));
			}
		}
		
		load();
	}
	
	@Override
	public void load() {
		try {
			effectArrow = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(17);
			effectArrow.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void unload() {
		effectArrow = null;
		if (menuHelpIntroduction != null) {
			menuHelpIntroduction.unload();
		}
	}

	@Override
	public void pointerPressed(int x, int y) {
		if (ZombieBustersSquadEngine.getInstance().getMenuUFO().getState() != 3) {
			return;
		}
		// Jumping past the limit makes any later update also take the exit branch instead of
		// pausing the game again.
		COUNTER_HELP = WAIT_TIME_TO_EXIT + 1;
		ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PLAY);
		setExit(true);
	}
	
	@Override
	public void reset() {
		
	}
	
	
	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (ZombieBustersSquadEngine.getInstance().getMenuUFO().getState() != 3) {
			return;
		}
		GraphicsUtil.drawReverseRectangles(canvas, x, y, widht, height, 0xAA000000, 0, 0,  Constant.WIDTH, Constant.HEIGHT, paint);
		if (y > (Constant.HEIGHT >>1)) {			
			effectArrow.paint(canvas, x+(widht >>1), y, true, theta, 0, 0, 0, paint);
		}else {
			effectArrow.paint(canvas, x+(widht >>1), y+ height, true, theta, 0, 0, 0, paint);
		}
		if (strHelp != null) {
			menuHelpIntroduction.paint(canvas, paint);
		}
	
		// Timing is tied to painting, so frames skipped while the UFO menu state is not 3 do not
		// advance the counter.
		update();
	}

	@Override
	public void update() {
		// While the help is up, a TIME that is not a multiple of 60 is set back to slot 2 of
		// objectivesLevel().
		if ((MenuGamePlayHud.TIME % 60 != 0)) {
			MenuGamePlayHud.TIME = AbilitiesOfCharecterManagement.objectivesLevel()[2];
		}
		
		COUNTER_HELP++;
		// The counter starts at 0, so the 51st update is the first to exit; until then any other
		// game state is forced back to GAME_PAUSE.
		if (COUNTER_HELP > WAIT_TIME_TO_EXIT) {
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PLAY);
			setExit(true);
			
		}else {
			if (ZombieBustersSquadCanvas.getInstance().getGameState() != Constant.GAME_PAUSE) {
				ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PAUSE);
			}
		}
	}
}
