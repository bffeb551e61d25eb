/*
 * Drives a civilian that wanders near a shared group position. The static group centre
 * X_DYNAMIC_GROUP moves in timed stand and walk phases through updateDynamicGroup. Each instance's
 * update runs its own stand and walk timers and turns back when it drifts more than RANGE_GROUP
 * from that centre or meets a wall. setHealth shows a "Help Me!!" bubble and freezes the group; on
 * death paint runs a blast effect until it ends, then sets isExit.
 */
package com.garlevel.zombiebusterssquad.heros.defend;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.background.BackGround;
import com.garlevel.zombiebusterssquad.help.objectivebase.HelpObjectiveBase;
import com.garlevel.zombiebusterssquad.wall.IWall;

import java.util.Vector;

public abstract class DefendHeroDynamic extends DefendHero {

	private int speed = Constant.portSingleValueOnWidth(1);
	
	/**
	 * 0 moves toward larger x and 1 toward smaller x; the same byte is passed to render as the
	 * facing flag.
	 */
	protected byte isDirectionRight = 0;

	private GTantra gtDynamicPeople;
	protected GAnim animWalkRL;
	protected GAnim animStandRL;
	protected Effect effectDie;
	/**
	 * Half-width of the band around X_DYNAMIC_GROUP; it starts at a quarter of the screen, but
	 * every constructor overwrites it with an eighth.
	 */
	public static int RANGE_GROUP = Constant.WIDTH >> 2;

	/**
	 * Group state shared by all instances: centre, step per tick, live count (decremented once per
	 * death; updateDynamicGroup idles below 1), and remaining stand and walk ticks.
	 */
	public static int X_DYNAMIC_GROUP;
	public static int SPEED_DYNAMIC_GROUP;
	public static int COUNTER_DYNAMIC_OBJECT;
	public static int WAIT_TIME_STAND;
	public static int WAIT_TIME_WALK;

	public final static byte DEFEND_BOY = 0x00;
	public final static byte DEFEND_LADY = 0x01;
	public final static byte DEFEND_MAN = 0x02;
	public final static byte DEFEND_OLD_MAN = 0x03;

	public final static byte STATE_STAND = 0x00;
	public final static byte STATE_WALK = 0x01;
	public final static byte STATE_DIE = 0x02;
	protected byte state;
	protected int waitTimeStand;
	protected int waitTimeWalk;

	protected int counterStand;
	protected int counterWalk;
	/**
	 * Ticks since the last hit; the bubble shows while this is below WAIT_TIME_HELP_ME, and the
	 * starting value of 1000 hides it until the first hit.
	 */
	protected int counterHelpMe = 1000;

	Paint paintTint = new Paint(0x77fa0000);
	protected boolean isInDamage;
	protected byte couterWaitTint;
	protected final static byte WAIT_TINT = 3;
	protected final static byte WAIT_TIME_HELP_ME = 100;

	public DefendHeroDynamic(int x) {
		super(x);
		y = Util.getRandomNumber(Constant.Y_HERO - 3, Constant.Y_HERO + 5);
		RANGE_GROUP = Constant.WIDTH >>3;
		// If creating the death effect throws, the trace is printed and effectDie stays null.
		try {
			effectDie = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(7);
			effectDie.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void unload() {
		if (gtDynamicPeople != null) {
			gtDynamicPeople.unload();
			gtDynamicPeople = null;
		}
	}

	@Override
	public void paint(Canvas g, Paint p) {

		switch (state) {
		// A dying hero paints only its death effect; when the effect ends it is dropped and isExit
		// is set.
		case STATE_DIE:
			if (effectDie != null) {
				effectDie.paint(g, x - Constant.X_CAM, y, false, p);

				if (effectDie.isEffectOver()) {
					effectDie = null;
					isExit = true;
				}
			}
			break;
		case STATE_STAND:

			if (HelpObjectiveBase.isGlowObject()) {
				animStandRL.render(g, x - Constant.X_CAM, y, isDirectionRight, true, HelpObjectiveBase.paintTintGlow);
			} else {
				animStandRL.render(g, x - Constant.X_CAM, y, isDirectionRight,
						true, p);
			}
			break;
		case STATE_WALK:
			if (HelpObjectiveBase.isGlowObject()) {
				animWalkRL.render(g, x - Constant.X_CAM, y, isDirectionRight,
						true, HelpObjectiveBase.paintTintGlow);
			} else {
				animWalkRL.render(g, x - Constant.X_CAM, y, isDirectionRight,
						true, p);
			}
			break;
		}

		paintHelpMe(g, p);
		Util.drawHelthBar(g, x - Constant.X_CAM, y, width, height, health,
					basicHealth, p);
	}
	

	protected void paintHelpMe(Canvas g, Paint p) {

		// With height 40 the text line sits at y - 20 - 40 = y - 60, and the triangle tail runs
		// from the hero's centre at y - 40 up to that line.
		if (counterHelpMe < WAIT_TIME_HELP_ME) {
			String str = "Help Me!!";
			Constant.GFONT_MAIN.setColor(5);
			int strWidth = Constant.GFONT_MAIN.getStringWidth(str);
			int yHelpMe = y
					- (getHeight() >> 1)
					- getHeight();
			int xHelpMe = x - Constant.X_CAM - (strWidth >> 1);
			p.setColor(Color.WHITE);
			GraphicsUtil.fillTriangle(g, p, xHelpMe + ((strWidth) >> 1), y
					- getHeight(), xHelpMe - (strWidth >> 3), yHelpMe, xHelpMe
					+ (strWidth >> 3), yHelpMe);
			GraphicsUtil.fillArc(g, xHelpMe - (strWidth >> 2), yHelpMe
					- (Constant.GFONT_MAIN.getFontHeight() >> 1), strWidth
					+ (strWidth >> 1), Constant.GFONT_MAIN.getFontHeight() << 1,
					0, 360, p);
			Constant.GFONT_MAIN.drawString(g, str, xHelpMe, yHelpMe, 0,
					ZombieBustersSquadCanvas.getInstance().paintTintRed);
			Constant.GFONT_MAIN.setColor(0);

		}

	}

	public void update() {
		// STATE_DIE has no case, so a dying hero does not move.
		counterHelpMe++;
		switch (state) {
		case STATE_WALK:
			if (isDirectionRight == 0) {
				x += speed;
			} else {
				x -= speed;
			}
			// The rest of this tick's checks still run after the switch to standing.
			counterWalk--;
			if (counterWalk < 0) {
				counterStand = waitTimeStand;
				state = STATE_STAND;
			}

			// Outside the band the hero turns only if it is heading away from the centre.
			if (Math.abs(x - X_DYNAMIC_GROUP) > RANGE_GROUP) {
				if (isDirectionRight == 0 && x > X_DYNAMIC_GROUP) {
					isDirectionRight = 1;
				} else if (isDirectionRight == 1 && x < X_DYNAMIC_GROUP) {
					isDirectionRight = 0;
				}

			}

			// Wall checks run after the group pull, so a wall wins over the turn toward the
			// centre.
			if (isObstacleThereLeft() && isDirectionRight == 1) {
				isDirectionRight = 0;
			}

			if (isObstacleThereRight() && isDirectionRight == 0) {
				isDirectionRight = 1;
			}
			break;
		case STATE_STAND:
			counterStand--;
			// The walk timer is refilled only when spent, so after a hit has set it to 0 the hero
			// walks one tick and then stands again.
			if (Math.abs(x - X_DYNAMIC_GROUP) > RANGE_GROUP) {
				state = STATE_WALK;
				if (counterWalk < 0) {
					counterWalk = waitTimeWalk;
				}
			}

			if (counterStand < 0) {

				if (Util.getRandomNumber(1, 100) % 2 == 0) {
					isDirectionRight = 0;
				} else {
					isDirectionRight = 1;
				}

				// walk longer in the direction the group is moving
				if (SPEED_DYNAMIC_GROUP < 0) {
					// With waitTimeWalk 40 and a negative group speed, direction 1 gets 40 ticks
					// and direction 0 gets 20; a speed of 0 takes the else branch.
					if (isDirectionRight == 0) {
						counterWalk = waitTimeWalk >> 1;
					} else {
						counterWalk = waitTimeWalk;
					}
				} else {
					if (isDirectionRight == 0) {
						counterWalk = waitTimeWalk;
					} else {
						counterWalk = waitTimeWalk >> 1;
					}
				}

				state = STATE_WALK;
			}
			break;
		}

		// Outside the span from half a screen width to DISTANCE_TRAVALED, the middle ad is loaded
		// and the game state is set to GAME_CHALLENGE_WON.
		if (x > BackGround.DISTANCE_TRAVALED || x < (Constant.WIDTH >> 1)) {
			ZombieBustersSquadEngine.getInstance().loadMiddleAd();
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGE_WON);
		}

	}

	/**
	 * Checked only for direction 1; true for the first wall, scanning from the end, whose centre
	 * is within one wall width of the left edge x - width/2.
	 */
	public boolean isObstacleThereLeft() {

		if (isDirectionRight == 0) {
			return false;
		}

		Vector<IWall> walls = ZombieBustersSquadEngine.getInstance()
				.getWallsHolder().walls();

		for (int i = walls.size() - 1; i >= 0; i--) {

			IWall wall = walls.elementAt(i);

			if (Math.abs((x - (getWidth() >> 1))
					- (wall.getX() + (wall.getWidth() >> 1))) < wall.getWidth()) {
				if ((x - (getWidth() >> 1))
						- (wall.getX() + (wall.getWidth() >> 1)) < wall
							.getWidth()) {
					return true;
				}
			}
		}

		return false;

	}

	/**
	 * Mirror for direction 0, measured from the right edge x + width/2.
	 */
	public boolean isObstacleThereRight() {

		if (isDirectionRight == 1) {
			return false;
		}

		Vector<IWall> walls = ZombieBustersSquadEngine.getInstance()
				.getWallsHolder().walls();

		for (int i = walls.size() - 1; i >= 0; i--) {

			IWall wall = walls.elementAt(i);

			if (Math.abs((x + (getWidth() >> 1))
					- (wall.getX() + (wall.getWidth() >> 1))) < wall.getWidth()) {
				if ((x + (getWidth() >> 1))
						- (wall.getX() + (wall.getWidth() >> 1)) > -wall
							.getWidth()) {
					return true;
				}
			}
		}

		return false;

	}

	/**
	 * Measures from 20 pixels beside the group centre; a speed of 0 still checks both sides.
	 */
	public static boolean isObstacleThereLeftInGroup(int speed) {

		if (speed > 0) {
			return false;
		}

		Vector<IWall> walls = ZombieBustersSquadEngine.getInstance()
				.getWallsHolder().walls();

		for (int i = walls.size() - 1; i >= 0; i--) {

			IWall wall = walls.elementAt(i);

			if (Math.abs((X_DYNAMIC_GROUP - 20)
					- (wall.getX() + (wall.getWidth() >> 1))) < wall.getWidth()) {
				if ((X_DYNAMIC_GROUP - 20)
						- (wall.getX() + (wall.getWidth() >> 1)) < wall
							.getWidth()) {
					return true;
				}
			}
		}

		return false;

	}

	public static boolean isObstacleThereRightInGroup(int speed) {

		if (speed < 0) {
			return false;
		}

		Vector<IWall> walls = ZombieBustersSquadEngine.getInstance()
				.getWallsHolder().walls();

		for (int i = walls.size() - 1; i >= 0; i--) {

			IWall wall = walls.elementAt(i);

			if (Math.abs((X_DYNAMIC_GROUP + 20)
					- (wall.getX() + (wall.getWidth() >> 1))) < wall.getWidth()) {
				if ((X_DYNAMIC_GROUP + 20)
						- (wall.getX() + (wall.getWidth() >> 1)) > -wall
							.getWidth()) {
					return true;
				}
			}
		}

		return false;

	}

	public abstract void playSoundDie();
	
	public void setHealth(int subHealth,int zombieType){
		health -= subHealth;
		counterHelpMe = 0;
		if (couterWaitTint >= WAIT_TINT) {
			couterWaitTint = 0;
		}
		// Sound and count change only on the first lethal hit; health is pinned at -1 however many
		// further hits arrive.
		if (health <= 0) {
			if (state != STATE_DIE) {
				playSoundDie();
				COUNTER_DYNAMIC_OBJECT--;
			}
			health = -1;
			state = STATE_DIE;
		} else {
			// A survivor gets a damage arrow, stands for a full waitTimeStand and forces the whole
			// group to stand too.
			ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addHelpDamageIndicationArrow(getX());
			state = STATE_STAND;
			counterStand = waitTimeStand;
			counterWalk = 0;
			resetStandCommonDynamicObject();
		}
	}

	/**
	 * Loaded once per instance and reloaded on the next call after unload.
	 */
	public GTantra getGtDynamicPeople() {
		if (gtDynamicPeople == null){
			gtDynamicPeople = new GTantra();
			gtDynamicPeople.Load("hero_people.GT", GTantra.getFileByteData(
					"/hero_people.GT", ZombieBustersSquadMidlet.getInstance()),
					true);
		}
		return gtDynamicPeople;
	}

	/**
	 * Stand ticks count down, and at 0 walk ticks load from entry 2; walking moves the centre by
	 * SPEED_DYNAMIC_GROUP each tick, and stand ticks reload from entry 1 when it ends. With both
	 * counters at 0 the group stays still.
	 */
	public static void updateDynamicGroup() {
		if (COUNTER_DYNAMIC_OBJECT < 1) {
			return;
		}

		if (WAIT_TIME_STAND > 0) {
			WAIT_TIME_STAND--;
			if (WAIT_TIME_STAND == 0) {
				WAIT_TIME_WALK = AbilitiesOfCharecterManagement.dynamicObjectCommonBehaviour()[2];
			}
		} else if (WAIT_TIME_WALK > 0) {
			X_DYNAMIC_GROUP += SPEED_DYNAMIC_GROUP;
			WAIT_TIME_WALK--;
			if (WAIT_TIME_WALK == 0) {
				WAIT_TIME_STAND = AbilitiesOfCharecterManagement.dynamicObjectCommonBehaviour()[1];
			}
		}

		// stop the group when it reaches a wall
		if (isObstacleThereLeftInGroup(SPEED_DYNAMIC_GROUP)) {
			WAIT_TIME_WALK = 0;
			WAIT_TIME_STAND = AbilitiesOfCharecterManagement.dynamicObjectCommonBehaviour()[1];
		}

		if (isObstacleThereRightInGroup(SPEED_DYNAMIC_GROUP)) {
			WAIT_TIME_WALK = 0;
			WAIT_TIME_STAND = AbilitiesOfCharecterManagement.dynamicObjectCommonBehaviour()[1];
		}
	}

	/**
	 * Starts a full stand phase from entry 1 and cancels any walk in progress.
	 */
	private static void resetStandCommonDynamicObject() {
		WAIT_TIME_STAND = AbilitiesOfCharecterManagement
				.dynamicObjectCommonBehaviour()[1];
		WAIT_TIME_WALK = 0;
	}

	public static void paintDynamicGroup(Canvas g, Paint p) {

	}

}
