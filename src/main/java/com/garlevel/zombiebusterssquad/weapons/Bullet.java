/*
 * A straight-flying gun bullet. Each update moves it along its LineWalker and ends it once it
 * leaves the screen. It then deals damage to the nearest zombie it overlaps and, if that does not
 * end the bullet, checks walls. The sprite and hit box come from the gunner effect group, and the
 * owning list drops the bullet once isDie is true.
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
import com.garlevel.zombiebusterssquad.background.BackGround;
import com.garlevel.zombiebusterssquad.heros.HeroGunner;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.wall.WallStop;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

import java.util.Vector;

public class Bullet implements IBulletListerner {

	private Effect effectBullet;
	private boolean isDie = false;
	private int damage = 40;
	private int theta = 0;
	private LineWalker lineWalker;
	private int widthBullet;
	private int heightBullet;
	private int x, y;
	private final int speed_bullet;

	public Bullet(int x, int y,int speed_bullet, LineWalker lineWalker,int damage) {
		this.x=x;
		this.y=y;
		this.speed_bullet=speed_bullet;
		this.lineWalker = lineWalker;
	
		// A walker aimed at the left half of the screen flips the sprite by drawing it at 180
		// degrees.
		if(lineWalker.getFinalX() < Constant.WIDTH >> 1){
			theta = 180;
		}
		try {
			effectBullet = HeroGunner.getEffectGroupGunner().createEffect(6);
			effectBullet.reset();
			ERect bullet = (ERect) Util.findShape(HeroGunner.getEffectGroupGunner(), 212);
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

		effectBullet.paint(canvas, x, y, true, theta, 0, 0, 0, paint);

	}

	@Override
	public void update() {
		lineWalker.update(speed_bullet);
		x = lineWalker.getX();
		y = lineWalker.getY();
		// Leaving past the top, left or right edge ends the bullet before any collision test.
		if((y<0) || x < 0 || (x > Constant.WIDTH)){
			setDie(true);
			return;
		}
		
		if(minDistZombies()){
			return;
		}
		
		isObstacleThereCollide();
	
	}
	
	/**
	 * Among living zombies whose box overlaps the bullet, keeps the one whose x is nearest the
	 * bullet's world x. The >= lets a later zombie win a tie, and the start value of 1000 ignores
	 * any zombie farther away. For example, a bullet at 300 overlapping zombies at 280 and 330
	 * picks 280, at distance 20. Returns true, after marking the bullet dead, only when setHealth
	 * on that zombie returns true; otherwise the bullet flies on and may hit again on the next
	 * update.
	 */
	private boolean minDistZombies(){
		int dis = 1000;
		Zombie zombieToAttack = null;
		for(int i=0;i<ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size();i++){

			Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);

			if (zombie.getHealth() >0) {
				if(com.garlevel.util.Util.isRectCollision(zombie.getX(), zombie.getY(), zombie.getWidth(),
						zombie.getHeight(), x + Constant.X_CAM, y, getWidth(), getHeight())){
					if(dis >= Math.abs((x+ Constant.X_CAM) - zombie.getX())){
						dis = Math.abs((x+ Constant.X_CAM) - zombie.getX());
						zombieToAttack = zombie;
					}
				}
			}

		}
		if(zombieToAttack != null){
			boolean isZombieDead = zombieToAttack.setHealth(damage, 8, getY() , false);
			if(isZombieDead){
				setDie(true);
				return true;
			}
		}
		return false;
		
	}

	/**
	 * WallStop walls take no damage but stop the bullet inside either of two strips, each half a
	 * screen wide. One strip starts at world x 0. The other starts at BackGround.DISTANCE_TRAVALED
	 * plus half a screen plus twice Zombie.WIDTH_PALTFORM_ADDITIONAL. Other walls are hit only in
	 * their middle half (x 100 with width 80 spans 120 to 160) and take the bullet's damage. The
	 * first match ends both the bullet and the loop.
	 */
	public void isObstacleThereCollide() {
		Vector<IWall> walls = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
		for (int i = walls.size() - 1; i >= 0; i--) {
			IWall wall = walls.elementAt(i);
			if(wall instanceof WallStop){
				if (com.garlevel.util.Util.isRectCollision(0, wall.getY(), (Constant.WIDTH>>1), wall.getHeight(), x + Constant.X_CAM, y, getWidth(), getHeight())
					|| com.garlevel.util.Util.isRectCollision((BackGround.DISTANCE_TRAVALED + (Constant.WIDTH>>1)+ (Zombie.WIDTH_PALTFORM_ADDITIONAL<<1) ), wall.getY(), (Constant.WIDTH>>1), wall.getHeight(), x + Constant.X_CAM, y, getWidth(), getHeight())) {
					
					setDie(true);
					return;
				}
			}else{
				if (com.garlevel.util.Util.isRectCollision(wall.getX() + (wall.getWidth() >> 2), wall.getY(), wall.getWidth()>>1, wall.getHeight(), x + Constant.X_CAM, y, getWidth(), getHeight())) {
					wall.setHealth(damage);
					setDie(true);
					return;
				}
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

		return x;
	}

	public int getY() {

		return y;
	}

	public int getWidth() {
		return widthBullet;
	}

	public int getHeight() {
		return heightBullet;
	}

}
