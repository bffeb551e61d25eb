/*
 * Old man variant of the wandering civilian: it sets its size, animations, timings and health from
 * the shared sprite sheet and the DEFEND_OLD_MAN behaviour row. Movement, painting and damage come
 * from DefendHeroDynamic.
 */
package com.garlevel.zombiebusterssquad.heros.defend;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.helper.SoundManager;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;

public class DefendHeroDynamicOldMan extends DefendHeroDynamic {

	private int speed = Constant.portSingleValueOnWidth(1);

	public DefendHeroDynamicOldMan(int x) {
		super(x);
		// Size comes from frame 33; animation 6 walks and 7 stands, and entries 1 to 3 give stand
		// ticks, walk ticks and starting health.
		width = getGtDynamicPeople().getFrameWidth(33);
		height = getGtDynamicPeople().getFrameHeight(33);
		animWalkRL = new GAnim(getGtDynamicPeople(), 6);
		animStandRL = new GAnim(getGtDynamicPeople(), 7);
		speed = AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(DEFEND_OLD_MAN)[0];
		waitTimeStand= AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(DEFEND_OLD_MAN)[1];
		waitTimeWalk = AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(DEFEND_OLD_MAN)[2];
		health = basicHealth =(AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(DEFEND_OLD_MAN)[3]);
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
		SoundManager.getInstance().playSound(SoundManager.SOUND_ALISE_OLD_MAN_DIE);
	}

}
