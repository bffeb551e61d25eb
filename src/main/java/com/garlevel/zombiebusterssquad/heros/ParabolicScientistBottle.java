/*
 * A thrown bottle that follows a ParabolicPath from its start toward an end point, advancing one
 * path step per update. It bursts when it lands or overlaps a hittable zombie. Bursting damages up
 * to four zombies nearest in x within a circle around the bottle, switches to the blast effect and
 * damages walls it touches. Once the blast effect finishes, isExit turns true and the owner list
 * drops it.
 */
package com.garlevel.zombiebusterssquad.heros;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.ParabolicPath;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.zombie.Zombie;
import com.garlevel.zombiebusterssquad.zombie.ZombieMiner;

import java.util.Vector;

public class ParabolicScientistBottle {
	
	private static int ANIM_ID_THROWBALL = 17;
	/**
	 * The first constructor replaces speed with its velocity argument; the second keeps this
	 * initial value. Both replace damage, and widht and height form the collision box at the
	 * bottle's current point.
	 */
	private int x, y, xOld, yOld, xNew, yNew,  widht, height, speed = Constant.portSingleValueOnWidth(15),
			damage = AbilitiesOfCharecterManagement.heroDamageRange(0);
	/**
	 * areaDamageWidth is the splash radius used for both zombies and walls.
	 */
	private int xEnd, yEnd, finalWidth, finalHeight, areaDamageWidth = Constant.portSingleValueOnWidth(35), areaDamageHeight = Constant.HEIGHT>>2,  distance = 8;
	/**
	 * Spin angle for the flying ball, raised by 40 each flight frame and passed to paint as theta
	 * + 360.
	 */
	int theta = 10;

	private boolean isBlast = false, isExit;

	private ParabolicPath parabolicPath;
	 private Effect effectBall, effectBlast;

	public ParabolicScientistBottle(int xOld, int yOld, int xEnd, int yEnd,
			int finalWidth, int finalHeight, int velocity, int damage) {

		this.xNew = xOld;
		this.yNew = yOld;
		this.xEnd = xEnd;
		this.yEnd = yEnd;
		this.finalWidth = finalWidth;
		this.finalHeight = finalHeight;

		widht = 5;
		height = 20;

		speed = velocity;
		isExit = false;
		this.damage = damage;
		parabolicPath = new ParabolicPath();
		// Advancing the path once right away leaves the start in xOld/yOld and the first arc point
		// in xNew/yNew, so the first update already has two points to take an angle from.
		parabolicPath.ballInit(xNew, yNew, xEnd, yEnd, height, 0);
		parabolicPath.update(speed);

		x = this.xOld = this.xNew;
		y = this.yOld = this.yNew;

		this.xNew = parabolicPath.getX();
		this.yNew = parabolicPath.getY();

	}

	public ParabolicScientistBottle(int xOld, int yOld, int xEnd, int yEnd,
			int finalWidth, int finalHeight, Effect ball, Effect blast, int damage) {

		this.xNew = xOld;
		this.yNew = yOld;
		this.xEnd = xEnd;
		this.yEnd = yEnd;
		this.finalWidth = finalWidth;
		this.finalHeight = finalHeight;
		widht = Constant.portSingleValueOnWidth(10);
		height = Constant.portSingleValueOnWidth(10);
		isExit = false;
		this.damage = damage;

		

		isBlast = false;
		this.effectBall = ball;
		// Both effects are reset so the flight and blast animations start from their first frame
		// for this throw.
		effectBall.reset();

		this.effectBlast = blast;
		effectBlast.reset();

		parabolicPath = new ParabolicPath();
		parabolicPath.ballInit(xNew, yNew, xEnd, yEnd, height, 0);
		parabolicPath.update(speed);

		x = this.xOld = this.xNew;
		y = this.yOld = this.yNew;

		this.xNew = parabolicPath.getX();
		this.yNew = parabolicPath.getY();

	}

	public void paint(Canvas c, Paint p) {

		 p.setAntiAlias(true);
		 if (isBlast) {
			 // The blast is drawn on the target row yEnd rather than at the bottle's last y, and
			 // both effects shift world x by the camera offset.
			 effectBlast.paint(c, xNew- Constant.X_CAM, yEnd, false, p);
		 } else {
			 effectBall.paint(c, xNew  - Constant.X_CAM, yNew, true, theta + 360, 0, 0, 0, p);
		 }
		
	}

	public void update() {
		 if (isBlast) {
			 if(effectBlast.isEffectOver()){
				isExit=true;
			}
		 }else{
			 theta += 40;
			bottleThrow();
		 }

		

	}

	private void bottleThrow() {
		int angle = Util.getAngle(xOld, yOld, xNew , yNew) ;
		// The trig results are treated as fixed point with 14 fraction bits, so >>14 scales
		// distance times cos or sin back to whole pixels.
		x = (xOld+(distance * ProjectileMotion.cos(angle)>>14));
		y = (yOld+(distance * ProjectileMotion.sin(angle)>>14));
		parabolicPath.update(speed);
		xOld = xNew;
		yOld = yNew;

		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();
		
		// Landing and a zombie hit run the same sequence: splash damage, blast, wall damage. With
		// no hit, walls are still checked, and a direct wall overlap starts the blast as well.
		if(parabolicPath.hasFall()){
			minDistZombies();
			setBlast(true);
			isObstacleThereCollide();
		} else {
				for (int i = 0; i < ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); i++) {
				
					Zombie zombie = (Zombie)ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
					boolean isMinerZombie = zombie instanceof ZombieMiner;
						
					// miners in state 3 cannot be hit
					if((isMinerZombie && zombie.getState() != 3) || !isMinerZombie){
						if (Util
								.isRectCollision(
										zombie.getX(),
										zombie.getY(),
										zombie.getWidth(),
										zombie.getHeight(),
										xNew,
										yNew,widht,height)) {
							minDistZombies();
							setBlast(true);
							isObstacleThereCollide();
							return;
						}
					}
					
				}
				isObstacleThereCollide();
		}
	}

	/**
	 * The sound plays only on the change from not blasting to blasting, so the repeated
	 * setBlast(true) calls during one burst play it once.
	 */
	public void setBlast(boolean isBlast) {
		if(isBlast && !this.isBlast){
    	  SoundManager.getInstance().playSound(SoundManager.SOUND_DOC_RANGE_HIT_BLAST);
      }
		this.isBlast = isBlast;
	}

	/**
	 * Works on a copy of the enemy list, so removing already-damaged zombies leaves the real
	 * holder untouched. Each of up to four passes scans the copy from the end, keeps the in-range
	 * zombie with the smallest |dx|, damages it once at j == 0 and removes it from the copy.
	 * Example: zombies in range at dx 30, 10 and 50 are hit in the order 10, 30, 50, and the
	 * fourth pass finds none. Because minDist starts at 1000, zombies farther than 1000
	 * horizontally are never chosen.
	 */
	public void minDistZombies() {
		byte chunk = 0;
		int minDist = 1000;
		Vector zombies = new Vector();
		zombies.addAll(ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder());
		int  inx = -1;
		Zombie zombie = null;
		for (int i = 0; i < 4; i++) {
			for (int j = zombies.size() - 1; j >= 0; j--) {
				Zombie zombI = (Zombie) zombies.elementAt(j);
				boolean isMinerZombie = zombI instanceof ZombieMiner;
				if((isMinerZombie && zombI.getState() != 3) || !isMinerZombie){
					if (Util.isCollisionCircleWithRectangle(xNew, yNew, areaDamageWidth, zombI.getX(), zombI.getY())) {
						setBlast(true);
				          if (minDist >= Math.abs(xNew - zombI.getX())) {
				        	  zombie = zombI;
				        	  minDist = Math.abs(xNew - zombI.getX());
				        	  inx = j;
				          }
				      }

				}
				 // after a full pass, damage the nearest zombie found
				 if(j == 0 && zombie != null){
					  zombie.setHealth(damage, 1, 0, true);
					  zombies.removeElementAt(inx);
					  inx = -1;
					  chunk++;
					  minDist = 1000;
					  zombie = null;
					  if (chunk >= 4)
              break;
				  }
				
			}

		}
		

	}

	public void isObstacleThereCollide() {
		Vector vWalls = ZombieBustersSquadEngine.getInstance().getWallsHolder()
				.walls();
		for (int i = vWalls.size() - 1; i >= 0; i--) {
			IWall wall = (IWall) vWalls.elementAt(i);
			// The wall's hit box is its middle half: for x = 100 and width 40 it spans 110 to 130.
			if (Util.isRectCollision(wall.getX() + (wall.getWidth() >> 2),
					wall.getY(), (wall.getWidth() >> 1), wall.getHeight(), xNew,
					yNew, widht, height)) {
				wall.setHealth(damage);
				setBlast(true);
			
			} else {
				// Splash only reaches walls once blasting, so during flight only direct overlaps
				// damage walls; the test uses the wall's top-left point against the circle.
				if (isBlast && Util.isCollisionCircleWithRectangle(xNew, yNew,
						areaDamageWidth, wall.getX(), wall.getY())) {
					wall.setHealth(damage);

				}
			}
		}
	}

	/**
	 * Becomes true only after the blast effect reports it is over; HerosManager.update removes the
	 * bottle on that frame.
	 */
	public boolean isExit() {
		return isExit;
	}

}
