/*
 * Highlights one rectangle on screen and points at it, closing when it is tapped or when the wall
 * it tracks is gone. init stores the rectangle, optionally places a text box on the opposite half
 * of the screen, then calls load. load picks a blast-group arrow effect for camera-relative use
 * (isCamXUse) or a hand animation for screen-fixed use. Screen-fixed helps mark the rectangle with
 * a reverse-rectangle fill and close in pointerPressed. Camera-relative helps shift by the camera
 * and close in update once their wall is missing or has no health. The static COUNTER_HELP is
 * shared by all instances.
 */
package com.garlevel.zombiebusterssquad.help;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.MenuHelpIntroduction;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.wall.IWall;

public class HelpOnButton extends Help {
	private int x;
	private int y;
	private int widht;
	private int height;
	private Effect effectArrow;
	private GAnim animHand;
	/**
	 * Tutorial step count, raised on each handled tap on level 0 and zeroed by the manager's
	 * reset.
	 */
	public static byte COUNTER_HELP = 0;
	private boolean isCamXUse = false;
	private IWall wall;

	private String strHelp = null;
	private MenuHelpIntroduction menuHelpIntroduction;
	private int theta;
	private byte flags = 0;

	public HelpOnButton() {
		wall = null;
		menuHelpIntroduction = new MenuHelpIntroduction();
	}

	public void init(int x, int y, int widht, int height, int theta, boolean isCamXUse, String strHelp, Object object) {

		setExit(false);
		this.x = x;
		this.y = y;
		this.widht = widht;
		this.height = height;
		this.isCamXUse = isCamXUse;
		this.theta = theta;
		this.strHelp = strHelp;
		if (strHelp != null) {

			if (isCamXUse) {
				menuHelpIntroduction.setImgReduce(true);
			} else {
				menuHelpIntroduction.setImgReduce(false);
			}
			menuHelpIntroduction.init(strHelp);
			menuHelpIntroduction.reset();
			int menuIntroHeight = menuHelpIntroduction.getHeight();
			int menuIntroWidth = menuHelpIntroduction.getWidth();
			// The box goes above a target in the lower half and below one in the upper half, with
			// a scaled 40-unit gap: at y 400 on a 480 screen, it sits at 400 - (box height + gap).
			if (this.y > (Constant.HEIGHT >> 1)) {
				menuHelpIntroduction.setY(this.y - (menuIntroHeight + Constant.portSingleValueOnHeight(40)));
			} else {
				menuHelpIntroduction.setY((this.y + this.height) + Constant.portSingleValueOnHeight(40));
			}
			// Horizontally, the box is pinned 5 px from the side edge nearer the target.
			if (this.x < (Constant.WIDTH >> 1)) {
				menuHelpIntroduction.setX(5);
			} else {
				menuHelpIntroduction.setX(Constant.WIDTH - (menuIntroWidth + 5));
			}
		}

		wall = null;
		// A wall overrides that placement and centres the box on the wall's x.
		if (object != null && object instanceof IWall) {
			wall = (IWall) object;
			menuHelpIntroduction.setX(wall.getX() + (wall.getWidth() >> 1) - (menuHelpIntroduction.getWidth() >> 1));

		}
		load();
	}

	@Override
	public void reset() {
	}

	public void unload() {
		if (menuHelpIntroduction != null) {
			menuHelpIntroduction.unload();
		}
	}

	@Override
	public void load() {
		try {
			if (isCamXUse) {
				effectArrow = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(17);
				effectArrow.reset();
			} else {
				effectArrow = null;
				animHand = new GAnim(ZombieBustersSquadEngine.getInstance().getGtIndication(), 0);
				// flip the hand depending on the arrow angle
				if ((theta <= 315 && theta >= 135)) {
					flags = 0;
				} else {
					flags = 2;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void update() {
		// Only camera-relative helps close themselves here; screen-fixed ones close when tapped.
		if (isCamXUse && wall != null && wall.getHealth() <= 0) {
			setExit(true);
		}
		if (isCamXUse && wall == null) {
			setExit(true);
		}

	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_INGAME_MENU) {
			return;
		}
		if (isCamXUse) {
			if (ZombieBustersSquadEngine.getInstance().getMenuUFO().getState() != 3) {
				return;
			}
			// On level 1, the arrow stays hidden until HelpOnObjectiveHud's counter reaches 50.
			if (Constant.CURRENT_LEVEL_ID == 1 && HelpOnObjectiveHud.COUNTER_HELP < 50) {
				return;
			}

			if (effectArrow != null) {
				effectArrow.paint(canvas, x - Constant.X_CAM + (widht >> 1), y, true, theta, 0, 0, 0, paint);

			}

		} else {

			// At level 0 step 1, the rectangle starts at x 0 with width x + widht, so the marked
			// area runs from the left edge to the target's right side.
			if (Constant.CURRENT_LEVEL_ID == 0 && HelpOnButton.COUNTER_HELP == 1) {
				GraphicsUtil.drawReverseRectangles(canvas, 0, y, x + widht, height, 0xAA000000, 0x00000000, 0x00000000, Constant.WIDTH,
						Constant.HEIGHT, paint);
			} else {
				GraphicsUtil.drawReverseRectangles(canvas, x, y, widht, height, 0xAA000000, 0x00000000, 0x00000000, Constant.WIDTH,
						Constant.HEIGHT, paint);
			}

			// The pointer sits at the top edge for a target in the lower half and at the bottom
			// edge otherwise.
			if (y > (Constant.HEIGHT >> 1)) {
				if (effectArrow != null) {
					effectArrow.paint(canvas, x + (widht >> 1), y, true, theta, 0, 0, 0, paint);
				} else {
					animHand.renderOnPause(canvas, x + (widht >> 1), y, flags, true, paint);
				}
			} else {
				if (effectArrow != null) {
					effectArrow.paint(canvas, x + (widht >> 1), y + height, true, theta, 0, 0, 0, paint);
				} else {
					animHand.renderOnPause(canvas, x + (widht >> 1), y + height, flags, true, paint);
				}
			}
		}
		if (strHelp != null) {
			// Outside UFO state 3 the text is skipped, even though the pointer above was already
			// drawn.
			if (ZombieBustersSquadEngine.getInstance().getMenuUFO().getState() != 3) {
				return;
			}
			if (wall != null) {
				// The box is re-centred every frame, minus the camera x, so it follows the wall as
				// the view scrolls.
				menuHelpIntroduction.setX(wall.getX() + (wall.getWidth() >> 1) - (menuHelpIntroduction.getWidth() >> 1) - Constant.X_CAM);
			}
			menuHelpIntroduction.paint(canvas, paint);
		}
	}

	@Override
	public void pointerPressed(int x, int y) {
		// Only screen-fixed helps react, and only to touches inside their rectangle.
		if (!isCamXUse && Util.isInRect(this.x, this.y, widht, height, x, y)) {
			// At level 0 step 1, an arrow-only help is added on the attack button.
			if (Constant.CURRENT_LEVEL_ID == 0 && COUNTER_HELP == 1) {
				ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud()
						.enableOnlyOneButton(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().attack, false);
				ZombieBustersSquadEngine
						.getInstance()
						.getHelpIndicationManager()
						.addHelpArrowOnly(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().attack.x,
								ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().attack.y, 0, false, null, null, false);
			}
			setExit(true);
			ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().enableAllButton();
			// Steps 6 and 9 add the same arrow; the counter is read before the increment below, so
			// these are the steps just tapped.
			if (COUNTER_HELP == 6 || COUNTER_HELP == 9) {
				ZombieBustersSquadEngine
						.getInstance()
						.getHelpIndicationManager()
						.addHelpArrowOnly(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().attack.x,
								ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().attack.y, 0, false, null, null, false);
			}
			if (Constant.CURRENT_LEVEL_ID == 0) {
				COUNTER_HELP++;
			}
			// Returns to play if the game was paused, unless the UFO menu is in state 2.
			if(ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_PAUSE &&
					ZombieBustersSquadEngine.getInstance().getMenuUFO().getState() != 2){
				ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PLAY);
			}
			// HELP_ROLL_BUTTON moves from 10 to 11 once and is saved as a single byte to the
			// RMS_HELP_ROLL record.
			if(Constant.HELP_ROLL_BUTTON == 10) {
			Constant.HELP_ROLL_BUTTON ++;
			Util.updateRecord(ZombieBustersSquadCanvas.RMS_HELP_ROLL, new byte[] { Constant.HELP_ROLL_BUTTON }); 
			}
		}
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

}
