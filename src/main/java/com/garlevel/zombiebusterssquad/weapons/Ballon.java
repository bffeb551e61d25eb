/*
 * A balloon bomb run as a four-state machine: it flies along a LineWalker, drifts sideways toward
 * the playing hero, drops once the hero is behind it, and ends in a ground blast that can hurt the
 * hero. update() moves it and switches states, and paint() picks the effect for the current state.
 * setState() plays the blast sound whenever the ground-blast state is entered. Its x is shifted by
 * Constant.X_CAM both for drawing and before it is compared with the hero's x.
 */
package com.garlevel.zombiebusterssquad.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.heros.Heros;
import com.garlevel.zombiebusterssquad.zombie.ZombieBallonMan;

public class Ballon implements IBulletListerner {

	private boolean isDie = false;
	private int state;
	public static final int STATE_BALLON_FLY = 0;
	public static final int STATE_BALLON_DOWN = 1;
	public static final int STATE_BLAST_ON_GROUND = 2;
	public static final int STATE_BALLON_FOLLOW_HERO = 3;
	private int damage = 10;
	private LineWalker lineWalker;
	/**
	 * This square is used only for the hero hit test in the ground blast. It is separate from the
	 * 20 by 25 box that getWidth and getHeight report.
	 */
	private int widthStone = 15;
	private int heightStone = 15;
	private int speed_bullet;
	Effect effectBallon, effectBallonBlastInAir, effectBomb, effectBlast;
	private int widthBullet;
	private int heightBullet;
	private int x;
	private int y;
	/**
	 * Holds the signed speed chosen when the flight path ended. STATE_BALLON_FOLLOW_HERO compares
	 * the current direction against it to notice that the hero has been passed.
	 */
	int priviousSpeed;

	public Ballon(int ballnColorLavel, int x, int y, int speed_bullet, LineWalker lineWalker, EffectGroup effectGroupBallon) {
		this.damage = AbilitiesOfCharecterManagement.zombieDamage(512);
		this.speed_bullet = speed_bullet;
		setState(STATE_BALLON_FLY);
		this.lineWalker = lineWalker;
		try {
			effectBallon = effectGroupBallon.createEffect(2);
			effectBallon.reset();
			effectBallonBlastInAir = effectGroupBallon.createEffect(1);
			effectBallonBlastInAir.reset();
			effectBomb = effectGroupBallon.createEffect(3);
			effectBomb.reset();

			// Only the balloon and the in-air burst are recolored. The falling bomb and the ground
			// blast keep their own colors.
			effectBallon = effectSetColor(effectBallon, ballnColorLavel);
			effectBallonBlastInAir = effectSetColor(effectBallonBlastInAir, ballnColorLavel);
			
			// The ground blast comes from the engine's shared blast group, not from the balloon
			// group.
			effectBlast = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(2);
			effectBlast.reset();


			widthBullet = 20;
			heightBullet = 25;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.x = x;
		this.y = y;
	}



	public void reset() {
		isDie = false;
	}

	public void paint(Canvas c, Paint paint) {

		switch (this.state) {
		case STATE_BALLON_FLY: {
			effectBallon.paint(c, x - Constant.X_CAM, y, true, paint);
		}
			break;
		case STATE_BALLON_DOWN: {
			// In STATE_BALLON_DOWN the in-air burst plays first, and the falling bomb is drawn in
			// its place once it ends.
			if(effectBallonBlastInAir.isEffectOver()) {
				effectBomb.paint(c, x - Constant.X_CAM, y, true, paint);
			} else {
				effectBallonBlastInAir.paint(c, x - Constant.X_CAM, y, false, paint);
			}
			
		}
			break;
		case STATE_BLAST_ON_GROUND: {
			effectBlast.paint(c, x - Constant.X_CAM, y, false, paint);
		}
			break;
		case STATE_BALLON_FOLLOW_HERO: {
			effectBallon.paint(c, x - Constant.X_CAM, y, true, paint);
		}
			break;
		}

	}

	public void update() {

		switch (this.state) {
		case STATE_BALLON_FLY: {
			// At the end of the path the speed sign is set toward the hero, positive when the
			// balloon is left of the hero. Example: speed -3, balloon screen x 100 and hero x 250
			// give +3.
			if (lineWalker.isOver()) {
					if ((x - Constant.X_CAM) < ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getX() ) {
						speed_bullet = Math.abs(speed_bullet);
					} else {
						speed_bullet = -Math.abs(speed_bullet);
					}
					priviousSpeed = speed_bullet;
					setState (STATE_BALLON_FOLLOW_HERO);
			} else {
				lineWalker.update(speed_bullet);
				x = lineWalker.getX();
				y = lineWalker.getY();
			}
		}
			break;
		case STATE_BALLON_DOWN: {
			if(effectBallonBlastInAir.isEffectOver()) {
				// The bomb falls 15 times the speed magnitude per update, so speed 2 moves it 30
				// pixels. An overshoot past Y_HERO is clamped back to it before the blast starts.
				if((y += Math.abs(speed_bullet) * 15) > Constant.Y_HERO) {
					y = Constant.Y_HERO  ;
					setState (STATE_BLAST_ON_GROUND);
					
				}
			}
		}
			break;
		case STATE_BLAST_ON_GROUND: {
			// The hero test runs on the update the blast effect finishes, the same update that
			// marks the bomb dead. It uses the hero's map x and a box reaching up from the hero's
			// y.
			if(effectBlast.isEffectOver()) {
				setDie(true);
				Heros hero =  ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay();
			if (com.garlevel.util.Util.isRectCollision(Heros.getX_HeroPositionOnMap(),  Heros.getY() - hero.getHeight(), hero.getWidth(), hero.getHeight(), x, y, widthStone, heightStone)) {
					hero.setHealth(damage, x);
					// Going through setState again replays the blast sound.
					setState (STATE_BLAST_ON_GROUND);
				}
			}
		}
			break;
		case STATE_BALLON_FOLLOW_HERO: {
			// The direction is recomputed on every update, and x still moves by the new speed on
			// the update that switches to STATE_BALLON_DOWN.
			if ((x - Constant.X_CAM) < ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getX()) {
				speed_bullet = Math.abs(speed_bullet);
			} else {
				speed_bullet = -Math.abs(speed_bullet);
			}
			// the balloon drops once it has to turn around
			if(priviousSpeed!=speed_bullet){
				setState (STATE_BALLON_DOWN);
			}
			x += speed_bullet;
		}
			break;
		}

	}

	public void setState(int state) {
		if(state == STATE_BLAST_ON_GROUND){
			SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
		}
		this.state = state;
	}

	public void setDie(boolean isDie) {
		this.isDie = isDie;
	}

	@Override
	public boolean isDie() {
		return isDie;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getWidth() {
		return widthBullet;
	}

	@Override
	public int getHeight() {
		return heightBullet;
	}
	

	public static Effect effectSetColor(Effect effect, int ballnColorLavel) {
		// The palette is chosen by ZombieBallonMan.colorIdRand modulo 4. Each of the first three
		// branches replaces two background colors of the effect, and remainder 3 leaves the
		// effect's own colors. The same effect object is returned.
		int balloonColorNo = ZombieBallonMan.colorIdRand % 4; 
		if (balloonColorNo == 0) {
			effect.setBgColorCustom(3368703, 101889);
			effect.setBgColorCustom(52479, 717578);
		} else if (balloonColorNo == 1) {
			effect.setBgColorCustom(3368703, 13520495);
			effect.setBgColorCustom(52479, 16751284);
		} else if (balloonColorNo == 2) {
			effect.setBgColorCustom(3368703, 16308485);
			effect.setBgColorCustom(52479, 16776357);
		}

		return effect;
	}

}
