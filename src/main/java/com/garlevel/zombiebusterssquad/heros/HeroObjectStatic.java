/*
 * Keeps one fixed target's health and position in static fields, so every instance and the static
 * getters share the same values. Construction and reset both restore full health of 1000 and put y
 * on the standard hero row. paint draws a health bar, then a filled rectangle centred horizontally
 * on x whose bottom edge sits on y.
 */
package com.garlevel.zombiebusterssquad.heros;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.Constant;

public class HeroObjectStatic {

	private static int healthBasic, health;
	private static int x, y;

	public HeroObjectStatic() {
		HeroObjectStatic.healthBasic = 1000;
		HeroObjectStatic.health = 1000;
		y = Constant.Y_HERO;
	}

	public void load() {
	}

	public void reset() {
		HeroObjectStatic.healthBasic = 1000;
		HeroObjectStatic.health = 1000;
		y = Constant.Y_HERO;
	}

	public void paint(Canvas c, Paint p) {

		Util.drawHelthHeroBar(c, HeroObjectStatic.x, y, getWidth(), getHeight(), HeroObjectStatic.health, healthBasic, p);
		// Shifting left by half the width centres the box on x, and subtracting the height makes y
		// its bottom edge.
		GraphicsUtil.fillRect(x-(getWidth()>>1), y-getHeight(), getWidth(),
				getHeight(), c, p);
	}

	public void update() {
	}

	public void unload() {

	}

	public int getWidth() {
		return Constant.portSingleValueOnWidth(20);
	}

	public int getHeight() {
		return Constant.portSingleValueOnHeight(40);
	}

	public static int getX() {
		return x;
	}

	public static int getY() {
		return y;
	}

	public static int getHealth() {
		return health;
	}

	/**
	 * Subtracts the given amount instead of assigning it, so callers pass damage; health is not
	 * clamped at zero.
	 */
	public static void setHealth(int healthDammage) {
		HeroObjectStatic.health -= healthDammage;
	}

}
