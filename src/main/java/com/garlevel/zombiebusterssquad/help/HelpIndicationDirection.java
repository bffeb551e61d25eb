/*
 * Shows one arrow at the horizontal centre of the screen, pointing left or right toward a target
 * x. The manager passes the target to setxFinalLocation, which compares it with the hero's map x
 * and chooses which arrow effect to use. paint then draws that effect at a fixed y, but only while
 * the UFO menu reports state 3. IS_VISIBLE is static, so every instance shares it, and both the
 * constructor and reset turn it back on.
 */
package com.garlevel.zombiebusterssquad.help;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.background.BackGround;
import com.garlevel.zombiebusterssquad.heros.Heros;

public class HelpIndicationDirection extends Help {

	private int y;

	private Effect effectArrowLeft;

	private Effect effectArrowRight;

	public static int WAIT_TIME_INVISIBLE = 0;

	public static int WAIT_TIME_VISIBLE = 0;

	public static boolean IS_VISIBLE = true;

	private boolean isDirectionLeft = true;

	public HelpIndicationDirection() {
		IS_VISIBLE = true;
		load();
	}

	@Override
	public void load() {
		AbilitiesOfCharecterManagement.helpIndicationDierctionArrow();
		// Effects 3 and 2 of the indication group serve as the left and right arrows, and both are
		// reset before first use.
		effectArrowLeft = ZombieBustersSquadEngine.getInstance().getEffetEffectGroupIndication().getEffect(3);
		effectArrowRight = ZombieBustersSquadEngine.getInstance().getEffetEffectGroupIndication().getEffect(2);
		effectArrowLeft.reset();
		effectArrowRight.reset();
		reset();

	}

	@Override
	public void reset() {
		IS_VISIBLE = true;
		// y is half the height minus an eighth: a height of 480 gives 240 - 60 = 180, three
		// eighths of the way down.
		y = (Constant.HEIGHT >> 1) - (Constant.HEIGHT >> 3);
	}

	public void unload() {
		effectArrowRight = null;
		effectArrowLeft = null;

	}

	@Override
	public void update() {

	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (!IS_VISIBLE) {
			return;
		}
		if (ZombieBustersSquadEngine.getInstance().getMenuUFO().getState() != 3) {
			return;
		}

		if (isDirectionLeft) {
			effectArrowLeft.paint(canvas, Constant.WIDTH >> 1, y, true, paint);
		} else {
			effectArrowRight.paint(canvas, Constant.WIDTH >> 1, y, true, paint);
		}

	}

	@Override
	public void pointerPressed(int x, int y) {
	}

	public void setxFinalLocation(int xLocation) {
		// While objective slot 1 is active, a target left of half a screen past the distance
		// travelled is clamped to that point and the method recurses once; the clamped value fails
		// the < test, so the recursion stops there.
		if ((AbilitiesOfCharecterManagement.objectivesLevel()[1] != -1) && xLocation < BackGround.DISTANCE_TRAVALED + (Constant.WIDTH >> 1)) {
			setxFinalLocation(BackGround.DISTANCE_TRAVALED + (Constant.WIDTH >> 1));
			return;
		}
		// A target exactly at the hero's x selects the right arrow.
		if (Heros.getX_HeroPositionOnMap() > xLocation) {
			isDirectionLeft = true;
		} else {
			isDirectionLeft = false;
		}
	}

}
