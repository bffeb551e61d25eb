/*
 * Contract for wall obstacles: camera-relative painting, position and size, health, whether heroes
 * can jump it, tower status, a death flag and a per-frame update.
 */
package com.garlevel.zombiebusterssquad.wall;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.zombiebusterssquad.zombie.IZombieLockble;

public interface IWall extends IZombieLockble {
	
	public void paint(Canvas c, Paint p);

	public int getHealth();
	public void setHealth(int health);
	public int getX();
	public int getY();
	
	public int getWidth();
	public int getHeight();
	
	public boolean isJumpble();
	public boolean isTower();
	
	public boolean isDie();
	public void update();
}
