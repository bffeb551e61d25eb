/*
 * Health contract: current and basic health, plus a setter taking an amount and a type code.
 */
package com.garlevel.zombiebusterssquad.heros;

public interface IHero {
	public int getHealth();
	public void setHealth(int amt,int type);
	public int getHealthBasic();

}
