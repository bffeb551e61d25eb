/*
 * A flying bot moves from the top centre of the screen toward a random point in the middle half
 * and drops four bombs, one on every third update, then marks itself dead. Each drop picks a
 * target with findZombie and locks it. It then hands the bot's current position, the target, 1.5
 * times the bot's speed and its damage to BulletGeneretor.addParabolicBotFlying. After the drop
 * the bot restarts from the top centre on a fresh random line. Positions are screen coordinates
 * and are painted with no camera offset. The static IS_LEFT_ZOMBIES_FIND flag is shared by every
 * BotBomb, is also read by ParabolicBotBomb, and flips after each search.
 */
package com.garlevel.zombiebusterssquad.weapons.botbomb;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.weapons.BulletGeneretor;
import com.garlevel.zombiebusterssquad.weapons.IBulletListerner;
import com.garlevel.zombiebusterssquad.zombie.IZombieLockble;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

import java.util.Vector;

public class BotBomb implements IBulletListerner {
    
	private int x;
	private int y;
	private int widthBomb;
	private int heightBomb;
	private Effect effectBomb;
	
	private boolean isDie = false;
	/**
	 * Kept only if effect creation in the constructor throws, since the damage argument is
	 * assigned after it inside the same try.
	 */
	private int damage = 40;
	
	public static final byte NO_OF_BOMBS = 4;
	/**
	 * Bombs released so far; reaching NO_OF_BOMBS ends the bot.
	 */
	public byte COUNTER_BOMBS = 0;
	private byte counterWaitBombGenerat = 0;
	/**
	 * Release interval in bombGenerator calls: with 3, calls 3, 6, 9 and 12 release bombs 1 to 4.
	 */
	private static byte WAIT_TIME_BOMB_GENERET = 3;
	public static boolean IS_LEFT_ZOMBIES_FIND;
	
	 private LineWalker lineWalker;
	 private final int speedBomb;
	 
	
	public BotBomb(int speedBomb, int damage) {
		this.speedBomb = speedBomb;
		
		this.lineWalker = new LineWalker();
		// Line from the top centre to a random x between a quarter and three quarters of the
		// screen width, at a height scaled from 50.
		lineWalker.init(Constant.WIDTH >> 1, 0, Util.getRandomNumber((Constant.WIDTH >> 2), (Constant.WIDTH >> 1) + (Constant.WIDTH >> 2)), Constant.portSingleValueOnHeight(50));
		
		try {
			this.effectBomb = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(11);
			effectBomb.reset();
			widthBomb = Constant.WIDTH/4;
			heightBomb = Constant.HEIGHT >> 1;
			this.damage = damage;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		this.x = Constant.WIDTH >> 1;
		this.y = 0;
	}

	
	public void reset() {
		isDie = false;
	}
	
	public void paint(Canvas g, Paint p) {
		effectBomb.paint(g, x,y, true, p);
		
	}

	public void update() {
		// After the line ends the bot hovers in place, but bombGenerator keeps counting, so drops
		// continue on the same schedule.
		if(lineWalker.isOver()){
			if(bombGenerator()) {
				setDie(true);
			}
			
			return;
		} 
		lineWalker.update(speedBomb);
		x = lineWalker.getX();
		y = lineWalker.getY();
		
		if(bombGenerator()) {
			setDie(true);
		}
	}
	
	
	private boolean bombGenerator() {
		counterWaitBombGenerat++;
		// The counter is never reset, so releases stay evenly spaced across moving and hovering
		// frames alike.
		if(counterWaitBombGenerat % WAIT_TIME_BOMB_GENERET == 0) {
			if(COUNTER_BOMBS < NO_OF_BOMBS) {
				COUNTER_BOMBS++;
				// findZombie runs before x and y are reset, so the bomb launches from where the
				// bot is now; the bot then jumps back to the top centre.
				findZombie();
				x = Constant.WIDTH >> 1;
				y = 0;
				lineWalker.init(Constant.WIDTH >> 1, 0, Util.getRandomNumber((Constant.WIDTH >> 2), (Constant.WIDTH >> 1) + (Constant.WIDTH >> 2)), Constant.portSingleValueOnHeight(50));
				// Clears the finished flag so update() resumes moving the walker.
				lineWalker.setOver(false);
				// True only on the release that makes the fourth bomb; update() then marks the bot
				// dead.
				if(COUNTER_BOMBS >= NO_OF_BOMBS) {
					return true;
				}
			}
		}
		return false;
	}
	
	public void findZombie(){
		// zombieIndex holds the best range so far, with -1 meaning none yet.
		int zombieIndex = -1;
		IZombieLockble zo = null;

		// alternate between the left and the right half of the screen
		if(IS_LEFT_ZOMBIES_FIND) {
			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
				if (zombie == null || zombie.getHealth() <= 0) {
					continue;
				}
				// Left half, excluding X_CAM itself; range is the distance left of the centre
				// line, so with X_CAM 0 and WIDTH 800 a zombie at 350 (range 50) beats one at 100
				// (range 300).
				if(!zombie.isLock() && (zombie.getX() > Constant.X_CAM) && (zombie.getX() < (Constant.X_CAM + (Constant.WIDTH >> 1)))) {
					int range = (Constant.X_CAM + (Constant.WIDTH >> 1)) - zombie.getX();
					if ((range < zombieIndex) || zombieIndex == -1) {
						zo = zombie;
						zombieIndex = range;
					}
				}
			}	
		} else {
			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
				if (zombie == null || zombie.getHealth() <= 0) {
					continue;
				}
				// Right half, from the centre up to the right edge; on the same screen a zombie at
				// 420 has range 20.
				if(!zombie.isLock() && (zombie.getX() >= Constant.X_CAM + (Constant.WIDTH >> 1)) && (zombie.getX() < (Constant.X_CAM + Constant.WIDTH))) {
					int range =  zombie.getX()-(Constant.X_CAM + (Constant.WIDTH >> 1));
					if ((range < zombieIndex) || zombieIndex == -1) {
						zo = zombie;
						zombieIndex = range;
					}
				}
			}
		}
		
		// Whole-screen fallback: range is signed and negative left of the centre, so the smallest
		// picks the leftmost unlocked zombie, e.g. 100 (range -300) over 700 (range 300).
		if(zo == null) {
			
			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
				if (zombie == null || zombie.getHealth() <= 0) {
					continue;
				}
				if(!zombie.isLock() && ((zombie.getX() >= Constant.X_CAM ) && (zombie.getX() < (Constant.X_CAM + Constant.WIDTH))  )) {
					
					int range = zombie.getX()-(Constant.X_CAM + (Constant.WIDTH >> 1));
					// zo == null decides the first pick here, because a signed range can itself
					// equal -1.
					if ((range < zombieIndex) || zo == null) {
						zo = zombie;
						zombieIndex = range;
					}
				}
			}
		}
		
		
		// Last fallback ignores locks, so an already targeted zombie can be chosen again; walls on
		// screen are then weighed by the same leftmost rule.
		if(zo == null) {
			
			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
				if (zombie == null || zombie.getHealth() <= 0) {
					continue;
				}
				if(((zombie.getX() >= Constant.X_CAM ) && (zombie.getX() < (Constant.X_CAM + Constant.WIDTH))  )) {
					
					int range = zombie.getX()-(Constant.X_CAM + (Constant.WIDTH >> 1));
					if ((range < zombieIndex) || zo == null) {
						zo = zombie;
						zombieIndex = range;
					}
				}
			}
			zo = isObstacleThereCollide(zo, zombieIndex);
		}
		
		// Flipping here makes the next search start from the other half.
		IS_LEFT_ZOMBIES_FIND = !IS_LEFT_ZOMBIES_FIND;
		
		attackRangeOnZombies(zo);
	}
	
	
	/**
	 * Returns objets unless an unlocked, living wall on screen lies further left of the centre
	 * than zombieIndex; with objets null, the leftmost such wall wins, and null comes back if
	 * there is none.
	 */
	public IZombieLockble isObstacleThereCollide(IZombieLockble objets, int zombieIndex) {
		
		Vector walls = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
		for (int i= walls.size()-1; i >= 0; i--) {
			IWall wall = (IWall) walls.elementAt(i);
			if (wall == null ||wall.getHealth() <=0) {
				continue;
			}
			if(!wall.isLock() && (wall.getX() >= Constant.X_CAM ) && (wall.getX() < (Constant.X_CAM + Constant.WIDTH))) {
				int range = wall.getX()-(Constant.X_CAM + (Constant.WIDTH >> 1));
				if ((range < zombieIndex) || objets == null) {
					objets = wall;
					zombieIndex = range;
				}
			}
		}
		return objets;
	}
	
	private void attackRangeOnZombies(IZombieLockble zombieRange) {
		try {
			if(zombieRange != null) {
				// The first two search passes skip locked targets, so later drops spread to other
				// zombies while this one is in flight.
				zombieRange.setLock(true);
			}
			
			Effect effectOne = ZombieBustersSquadEngine.getInstance()
					.getEffectGroupBlast().createEffect(11);

			Effect effect2= ZombieBustersSquadEngine.getInstance()
					.getEffectGroupBlast().createEffect(4);
			
			// Bomb speed is 1.5 times the bot's: speedBomb 8 gives 8 + 4 = 12; a null target is
			// passed on as well.
			BulletGeneretor.addParabolicBotFlying(x, y, effectOne, effect2, zombieRange,
					speedBomb + (speedBomb >> 1) ,damage);
		} catch (Exception e) {
			e.printStackTrace();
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

	/**
	 * Fixed to a quarter of the screen width rather than the effect's size.
	 */
	public int getWidth() {
		return widthBomb;
	}

	public int getHeight() {
		return heightBomb;
	}

}
