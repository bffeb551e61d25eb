/*
 * Base for a defended hero with position, size and health, where damage lowers health and sets
 * isExit once it reaches zero or less. Subclasses supply update and paint.
 */
package com.garlevel.zombiebusterssquad.heros.defend;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.zombiebusterssquad.heros.IHero;

public abstract class DefendHero implements IHero {
	
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	protected int health;
	protected int basicHealth;
	
	
	protected boolean isExit;
	
	public DefendHero(int x){
		this.x = x;
	}
	
	
	public int getY() {
		return y;
	}
	public int getX() {
		return x;
	}
	public int getHealth(){
		return health;
	}
	
	/**
	 * zombieType is not read here; isExit is never cleared in this class, so once set it stays
	 * set.
	 */
	public void setHealth(int subHealth,int zombieType){
		health -= subHealth;
		if (health <= 0) {
			isExit = true;
		}
	}
	
	
	public boolean isExit() {
		return isExit;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	public int getHealthBasic() {
		return basicHealth;
	}
	
	public abstract void update();

	public abstract void paint(Canvas g, Paint p);
}
