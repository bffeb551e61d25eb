/*
 * Boy variant of the wandering civilian: it takes its size and animations from the people sprite
 * sheet and its timings and health from the DEFEND_BOY behaviour row. Movement, painting and
 * damage come from DefendHeroDynamic.
 */
package com.garlevel.zombiebusterssquad.heros.defend;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.helper.SoundManager;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;

public class DefendHeroDynamicBoy extends DefendHeroDynamic {

	private int speed = Constant.portSingleValueOnWidth(1);
	
	public DefendHeroDynamicBoy(int x){
		super(x);
		// Size comes from frame 0; animation 0 walks and 1 stands, and behaviour entries 1 to 3
		// give stand ticks, walk ticks and starting health.
		width = getGtDynamicPeople().getFrameWidth(0);
		height = getGtDynamicPeople().getFrameHeight(0);
		animWalkRL = new GAnim(getGtDynamicPeople(), 0);
		animStandRL = new GAnim(getGtDynamicPeople(), 1);
		speed = AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(DEFEND_BOY)[0];
		waitTimeStand= AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(DEFEND_BOY)[1];
		waitTimeWalk = AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(DEFEND_BOY)[2];
		health = basicHealth =(AbilitiesOfCharecterManagement.dynamicObjectBhehaviour(DEFEND_BOY)[3]);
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
