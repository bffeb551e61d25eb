/*
 * Man variant of the wandering civilian: it sets its size, animations, timings and health from the
 * shared sprite sheet and behaviour row 1. Everything else comes from DefendHeroDynamic.
 */
package com.garlevel.zombiebusterssquad.heros.defend;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.helper.SoundManager;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;

public class DefendHeroDynamicMan extends DefendHeroDynamic {

	private int speed = Constant.portSingleValueOnWidth(1);

	public DefendHeroDynamicMan(int x) {
		super(x);
		// Size comes from frame 11; animation 2 walks and 3 stands, and entries 1 to 3 give stand
		// ticks, walk ticks and starting health.
		width = getGtDynamicPeople().getFrameWidth(11);
		height = getGtDynamicPeople().getFrameHeight(11);
		animWalkRL = new GAnim(getGtDynamicPeople(), 2);
		animStandRL = new GAnim(getGtDynamicPeople(), 3);
		speed = AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(1)[0];
		waitTimeStand= AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(1)[1];
		waitTimeWalk = AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(1)[2];
		health = basicHealth = (AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(1)[3]);
	}

	@Override
	public void paint(Canvas g, Paint p) {
		super.paint(g, p);
	}

	@Override
	public void update() {
		super.update();
	}

	@Override
	public void playSoundDie() {
		SoundManager.getInstance().playSound(SoundManager.SOUND_ALISE_MAN_DIE);
	}

}
