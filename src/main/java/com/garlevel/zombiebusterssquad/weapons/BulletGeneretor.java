/*
 * Keeps one static list of live projectiles for every weapon kind, and offers static factories
 * that build each projectile with its path and speed. The game loop calls update, which advances
 * every projectile and removes those that report isDie, and paint, which draws them. load scales
 * the base speed to the screen, and reset or unload empty the list. The list and SPEED_BULLET are
 * static, so all instances and factory calls share them, and factories called before load use the
 * unscaled 20.
 */
package com.garlevel.zombiebusterssquad.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.util.LineWalker;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.heros.Heros;
import com.garlevel.zombiebusterssquad.weapons.botbomb.BotBomb;
import com.garlevel.zombiebusterssquad.weapons.botbomb.ParabolicBotBomb;
import com.garlevel.zombiebusterssquad.zombie.IZombieLockble;

import java.util.Vector;

public class BulletGeneretor {
	
	/**
	 * Base projectile speed; the factories pass fractions of it. At 20, a Bullet gets 10, a
	 * BombBowling 5 and a BulletJetPack 10+2=12.
	 */
	public static int SPEED_BULLET = 20;
	/**
	 * A raw Vector holding IBulletListerner objects, so callers cast each element.
	 */
	private static Vector bulletsVolder = new Vector();
	
	
	public void load(){
		SPEED_BULLET = com.garlevel.zombiebusterssquad.Constant.portSingleValueOnWidth(20);
	}
	
	public void unload(){
		bulletsVolder.removeAllElements();
	}

	public static Vector getBulletsVolder() {
		return bulletsVolder;
	}

	public void reset() {
		bulletsVolder.removeAllElements();
	}

	public void paint(Canvas canvas, Paint paint) {
		
		// Drawing runs from the end of the list, so earlier-added projectiles are painted last and
		// appear on top.
		for (int i = bulletsVolder.size() - 1; i >= 0; i--) {
		
			((IBulletListerner) bulletsVolder.elementAt(i)).paint(canvas, paint);
		}
	}

	public void update() {
		for (int i = 0; i < bulletsVolder.size(); i++) {
		
			IBulletListerner bulletListerner = (IBulletListerner) bulletsVolder.elementAt(i);
			bulletListerner.update();
			if (bulletListerner.isDie()) {
				bulletsVolder.removeElementAt(i);
				// Stepping i back after a removal keeps the element that shifted into slot i from
				// being skipped.
				i--;
			}
			

		}

	}
	
	/**
	 * Shoots horizontally at the given y toward the screen edge the hero faces, at half speed: to
	 * x 0 when facing left, otherwise to Constant.WIDTH.
	 */
	public static void addBullet(int x,int y, int damage){// here x and y is the bullet position
		LineWalker lineWalker = new LineWalker();
		ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay();
		if(Heros.isDirectionLeft()){
			lineWalker.init(x,y,0,y);
		}else{
			lineWalker.init(x,y,com.garlevel.zombiebusterssquad.Constant.WIDTH,y);
		}
		bulletsVolder.addElement(new Bullet(x, y, SPEED_BULLET >> 1, lineWalker, damage));
	}
	
	/**
	 * Same facing rule as addBullet, but at full SPEED_BULLET.
	 */
	public static void addBigBomb(int x,int y, int damage){// here x and y is the bullet position
		LineWalker lineWalker = new LineWalker();
		ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay();
		if(Heros.isDirectionLeft()){
			lineWalker.init(x,y,0,y);
		}else{
			lineWalker.init(x,y,com.garlevel.zombiebusterssquad.Constant.WIDTH,y);
		}
		bulletsVolder.addElement(new BigBomb(x, y, SPEED_BULLET , lineWalker, damage));
	}
	
	/**
	 * Same facing rule and half speed as addBullet; enemyDrawTarget is passed through to
	 * BulletNinja.
	 */
	public static void addBulletNinja(int x,int y,ERect enemyDrawTarget, int damage){// here x and y is the bullet position
		LineWalker lineWalker = new LineWalker();
		ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay();
		if(Heros.isDirectionLeft()){
			lineWalker.init(x,y,0,y);
		}else{
			lineWalker.init(x,y,com.garlevel.zombiebusterssquad.Constant.WIDTH,y);
		}
		bulletsVolder.addElement(new BulletNinja(x, y, SPEED_BULLET >> 1, lineWalker, enemyDrawTarget, damage));
	}
	
	/**
	 * Aims from the given point at the hero's map x position and y, at quarter speed.
	 */
	public static void addRugbyBall(int x,int y){// here x and y is the bullet position
		LineWalker lineWalker = new LineWalker();
	
		lineWalker.init(x,y,Heros.getX_HeroPositionOnMap(),Heros.getY());
		bulletsVolder.addElement(new RugbyBallParabolicPath(lineWalker, 5, 5, SPEED_BULLET >> 2));
	}
	
	/**
	 * Same aim and speed as addRugbyBall.
	 */
	public static void addIceCandy(int x,int y){// here x and y is the bullet position
		LineWalker lineWalker = new LineWalker();
		
		lineWalker.init(x,y,Heros.getX_HeroPositionOnMap(),Heros.getY());
		bulletsVolder.addElement(new IceCandy(lineWalker, 5, 5, SPEED_BULLET >> 2));
	}
	
	/**
	 * Fires down toward Constant.Y_HERO in the facing direction. With heightShoe at 10 and the
	 * hero facing left, a counter divisible by 4 walks from x+1 to x-20, and any other count walks
	 * from x-5 to x-40, so every fourth shot falls more steeply; facing right mirrors this. The
	 * shot is painted at the passed x, y until its first update reads the walker. The last
	 * argument is the sprite angle: 45 facing left, 0 facing right.
	 */
	public static void addBulletJetPack(int x,int y, int damage){// here x and y is the bullet position
		LineWalker lineWalker = new LineWalker();
		ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay();
		if(Heros.isDirectionLeft()){
			int heightShoe =Constant.portSingleValueOnHeight(10);
			// to make direction
			if(ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getCounterPowerUpsAttacked()%4 ==0){
				lineWalker.init(x + (heightShoe>>3),y,x - (heightShoe <<1), Constant.Y_HERO);
			}else{
				lineWalker.init(x - (heightShoe >>1),y,x - (heightShoe << 2),Constant.Y_HERO);
			}
			
		
			bulletsVolder.addElement(new BulletJetPack(x, y, (SPEED_BULLET>>1)+(SPEED_BULLET>>3), lineWalker, damage, 180 - 135));
		}else{
			int heightShoe =Constant.portSingleValueOnHeight(10);
			if(ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getCounterPowerUpsAttacked()%4 ==0){
				lineWalker.init(x - (heightShoe>>3),y,x + (heightShoe <<1),Constant.Y_HERO);
			}else{
				lineWalker.init(x + (heightShoe>>1),y,x + (heightShoe << 2),Constant.Y_HERO);
			}
			bulletsVolder.addElement(new BulletJetPack(x, y, (SPEED_BULLET>>1)+(SPEED_BULLET>>3), lineWalker, damage, 0));
		}
		
	}
	
	/**
	 * The walker runs from the touch point to one pixel right of it, with a target y of twice the
	 * height of shape 232. The balloon therefore moves almost vertically, at a speed scaled from
	 * 2.
	 */
	public static void addBallun(int damage ,int xWorldTouch,int y, EffectGroup effectBullet){
		LineWalker lineWalker  = new LineWalker();
		ERect bullet = (ERect) Util.findShape(effectBullet, 232);
		lineWalker.init(xWorldTouch, y, xWorldTouch + 1, bullet.getHeight() <<1);
		bulletsVolder.addElement(new Ballon(damage, xWorldTouch, y, com.garlevel.zombiebusterssquad.Constant.portSingleValueOnWidth(2), lineWalker, effectBullet));
	}
	
	public static void addCutter(int damage){
		bulletsVolder.addElement(new Cutter(SPEED_BULLET>>2, damage));
	}

	/**
	 * Clears the shared BombAirStrike.COUNTER_BOMBS before adding a strike that starts at the
	 * right screen edge, y 0.
	 */
	public static void addBombAirStrike(int damage){
		BombAirStrike.COUNTER_BOMBS = 0;
		bulletsVolder.addElement(new BombAirStrike(com.garlevel.zombiebusterssquad.Constant.WIDTH,0,SPEED_BULLET, damage));
	}
	
	/**
	 * Adds a random number of drops, between 3 and 10 as getRandomNumber picks it. Each drop
	 * starts at a random x from -offset to Constant.WIDTH and a y from 5 to a height-scaled 25.
	 * Each falls to Constant.Y_HERO shifted right by offset, a width-scaled 50, so all drops slant
	 * the same way. Each also gets a random value from -70 to -10 as its last argument.
	 */
	public static void addAcidRain(int damage){
		int numberOfAcidOnce = com.garlevel.util.Util.getRandomNumber(3, 10);
		for(int i=0;i<numberOfAcidOnce;i++){
			LineWalker lineWalker = new LineWalker();
			int heightShoe = Constant.portSingleValueOnWidth(50);
			int xCord = com.garlevel.util.Util.getRandomNumber(-(heightShoe), com.garlevel.zombiebusterssquad.Constant.WIDTH);
			int yCord = com.garlevel.util.Util.getRandomNumber(5, com.garlevel.zombiebusterssquad.Constant.portSingleValueOnHeight(25));
			lineWalker.init(xCord,yCord, xCord + (heightShoe) , com.garlevel.zombiebusterssquad.Constant.Y_HERO);
			bulletsVolder.addElement(new AcidRainDrop(lineWalker, SPEED_BULLET, damage, com.garlevel.util.Util.getRandomNumber(-70, -10)));
		}
	}
	
	public static void addEarthQuick(int x, int y){

		bulletsVolder.addElement(new EarthQueck(x, y));
	}
	
	public static void addLandMine(int x,int y, int damage){
		bulletsVolder.addElement(new LandMine(x, y, damage));
	}
	
	public static void addBotFlying(int damage){
		bulletsVolder.addElement(new BotBomb(SPEED_BULLET>>1, damage));
	}
	
	public static void addParabolicBotFlying(int x, int y, Effect attackEffect, Effect hitEffect, IZombieLockble zombieLockble, int damage, int zIndex){
		bulletsVolder.addElement(new ParabolicBotBomb( x, y, attackEffect, hitEffect, zombieLockble, damage, zIndex));
	}
	
	/**
	 * Rolls a quarter screen width forward in the facing direction while dropping to
	 * Constant.Y_HERO, at quarter speed.
	 */
	public static void addBombBowling(int x,int y,int damage){
		LineWalker lineWalker = new LineWalker();
		ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay();
		if(Heros.isDirectionLeft()){
			lineWalker.init(x,y,x- (Constant.WIDTH>>2) ,Constant.Y_HERO);
		}else{
			lineWalker.init(x,y,x + (Constant.WIDTH>>2) ,Constant.Y_HERO);
		}
		
	
		bulletsVolder.addElement(new BombBowling(x, y, (SPEED_BULLET>>2) , lineWalker, damage));
	}
}
