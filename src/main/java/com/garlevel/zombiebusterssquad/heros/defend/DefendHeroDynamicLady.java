/*
 * Lady variant of the wandering civilian: it sets its size, animations, timings and health from
 * the shared sprite sheet and behaviour row 2. Everything else comes from DefendHeroDynamic.
 */
package com.garlevel.zombiebusterssquad.heros.defend;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.helper.SoundManager;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;

public class DefendHeroDynamicLady extends DefendHeroDynamic {

	private int speed = Constant.portSingleValueOnWidth(1);

	public DefendHeroDynamicLady(int x) {
		super(x);
		// Size comes from frame 22; animation 4 walks and 5 stands, and entries 1 to 3 give stand
		// ticks, walk ticks and starting health.
		width = getGtDynamicPeople().getFrameWidth(22);
		height = getGtDynamicPeople().getFrameHeight(22);
		animWalkRL = new GAnim(getGtDynamicPeople(), 4);
		animStandRL = new GAnim(getGtDynamicPeople(), 5);
		speed = AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(2)[0];
		waitTimeStand = AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(2)[1];
		waitTimeWalk = AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(2)[2];
		basicHealth = health = (AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(2)[3]);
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
		SoundManager.getInstance().playSound(SoundManager.SOUND_ALISE_LADY_DIE);
	}

}
