/*
 * A jet-pack shot that moves along a LineWalker and is drawn at the angle given at creation. Each
 * update advances it and ends it once it leaves the screen on any side or the walk finishes.
 * Otherwise it damages the living zombies it overlaps, then checks walls. The sprite and hit box
 * come from the gunner effect group.
 */
package com.garlevel.zombiebusterssquad.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.util.LineWalker;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.heros.HeroGunner;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

import java.util.Vector;

public class BulletJetPack implements IBulletListerner {
	private Effect effectBullet;
	private boolean isDie = false;
	private int damage = 40;
	private LineWalker lineWalker;
	private int widthBullet;
	private int heightBullet;
	private int x, y;
	private final int speed_bullet;
	private int theta;

	public BulletJetPack(int x, int y, int speed_bullet,
			LineWalker lineWalker, int damage,int theta) {
		this.x=x;
		this.y=y;
		this.speed_bullet=speed_bullet;
		this.lineWalker = lineWalker;
		this.theta = theta;
		try {
			effectBullet = HeroGunner.getEffectGroupGunner().createEffect(13);
			effectBullet.reset();
			ERect bullet = (ERect) Util.findShape(HeroGunner.getEffectGroupGunner(), 216);
			widthBullet = bullet.getWidth();
			heightBullet = bullet.getHeight();
			this.damage = damage;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void reset() {
		isDie = false;
	
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {

		effectBullet.paint(canvas, x, y, true, theta + 360, 0, 0, 0, paint);

	}

	@Override
	public void update() {
		lineWalker.update(speed_bullet);
		x = lineWalker.getX();
		y = lineWalker.getY();
		
		// Unlike Bullet, reaching the end of the walk also ends the shot, so a downward path
		// expires at its target.
		if((y<0) || x < 0 || (x > Constant.WIDTH) || (y >Constant.HEIGHT) || lineWalker.isOver()){
			setDie(true);
			return;
		}
		

		// Every overlapping living zombie takes damage in the same update until one setHealth call
		// returns true. That call stops the loop and marks the shot dead, but walls are still
		// checked afterwards.
		for(int i=ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size()-1;i>=0;i--){

			Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);

			if (zombie.getHealth() >0) {
				if(com.garlevel.util.Util.isRectCollision(zombie.getX(), zombie.getY(), zombie.getWidth(),
						zombie.getHeight(), x + Constant.X_CAM, y, getWidth(), getHeight())){
					boolean isZombieDead = zombie.setHealth(damage, 8, getY() , false);
					if(isZombieDead){
						setDie(true);
						break;
					}
				}
			}

		}
		isObstacleThereCollide();

	}

	/**
	 * Unlike Bullet, the full wall box counts here. The first overlapping wall, counting from the
	 * end of the list, takes damage and ends the shot.
	 */
	public void isObstacleThereCollide() {
		Vector<IWall> walls = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
		for (int i = walls.size() - 1; i >= 0; i--) {
			IWall wall = walls.elementAt(i);
			if (com.garlevel.util.Util.isRectCollision(wall.getX(), wall.getY(), wall.getWidth(), wall.getHeight(), x + Constant.X_CAM, y, getWidth(), getHeight())) {
				wall.setHealth(damage);
				setDie(true);
				break;
			}
		}

	}

	public void setDie(boolean isDie) {
		this.isDie = isDie;
	}

	public boolean isDie() {
		return isDie;
	}

	public int getX() {
		
		return x ;
	}

	public int getY() {
		
		return y ;
	}

	public int getWidth() {
		return widthBullet;
	}

	public int getHeight() {
		return heightBullet;
	}

}
