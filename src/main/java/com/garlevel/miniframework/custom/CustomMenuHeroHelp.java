/*
 * Shows the attack-help effect for the hero selected in MenuHeroHelp.HERO_TYPE. The constructor
 * fills ResourceManager GTantra slots 0 to 3 before Util.loadEffect reads
 * "/hero_attack_help.effect", and then sizes the control from one shape of the loaded group. init
 * repeats only the sizing, so a reused control follows a changed selection. paint uses HERO_TYPE
 * again, this time as the effect index, and anchors the drawing at the control's bottom edge.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GTantra;
import com.garlevel.menu.MenuHeroHelp;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.heros.HeroGunner;
import com.garlevel.zombiebusterssquad.heros.HeroNinja;
import com.garlevel.zombiebusterssquad.heros.HeroScientist;
import com.garlevel.zombiebusterssquad.zombie.ZombieJoe;

public class CustomMenuHeroHelp extends CustomControl {
	EffectGroup effectGroupHeroAttackHelp;
	
	public CustomMenuHeroHelp() {		
		try {
			// The field has no initializer, so it is null here on every construction and each new
			// control reloads the effect file.
			if (effectGroupHeroAttackHelp == null) {
				ResourceManager.getInstance().setGTantraResource(0, HeroNinja.getGtNinja());
				ResourceManager.getInstance().setGTantraResource(1, ZombieJoe.getGtJoe());
				ResourceManager.getInstance().setGTantraResource(2, HeroScientist.getGtScientist());
				ResourceManager.getInstance().setGTantraResource(3, HeroGunner.getGtGunner());
				effectGroupHeroAttackHelp = Util.loadEffect(GTantra.getFileByteData("/hero_attack_help.effect",
						ZombieBustersSquadMidlet.getInstance()));
			}
			// size the control to the help shape of the selected hero
			if (MenuHeroHelp.HERO_TYPE == 2) {
				widht = Util.findShape(effectGroupHeroAttackHelp, 453).getWidth();
				height = Util.findShape(effectGroupHeroAttackHelp, 453).getHeight();
			} else if (MenuHeroHelp.HERO_TYPE == 1) {
				widht = Util.findShape(effectGroupHeroAttackHelp, 452).getWidth();
				height = Util.findShape(effectGroupHeroAttackHelp, 452).getHeight();
			} else {
				widht = Util.findShape(effectGroupHeroAttackHelp, 450).getWidth();
				height = Util.findShape(effectGroupHeroAttackHelp, 450).getHeight();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void init() {
		try {
			if (MenuHeroHelp.HERO_TYPE == 2) {
				widht = Util.findShape(effectGroupHeroAttackHelp, 453).getWidth();
				height = Util.findShape(effectGroupHeroAttackHelp, 453).getHeight();
			} else if (MenuHeroHelp.HERO_TYPE == 1) {
				widht = Util.findShape(effectGroupHeroAttackHelp, 452).getWidth();
				height = Util.findShape(effectGroupHeroAttackHelp, 452).getHeight();
			} else {
				widht = Util.findShape(effectGroupHeroAttackHelp, 450).getWidth();
				height = Util.findShape(effectGroupHeroAttackHelp, 450).getHeight();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void paint(Canvas canvas, Paint paint) {
		// This requires the constructor's load to have succeeded and the group to hold an effect
		// at index HERO_TYPE.
		Effect effect = effectGroupHeroAttackHelp.getEffect(MenuHeroHelp.HERO_TYPE);
		// Passing height as y places the effect's anchor at the control's bottom-left corner
		// rather than its top.
		effect.paint(canvas, 0, height, true, paint);
	}
	/**
	 * Both sizes are 0 until the constructor or init assigns them from a shape.
	 */
	int widht;
	int height;
	@Override
	public int getPreferredHeight() {
		return height;
	}
	@Override
	public int getPreferredWidth() {
		return widht;
	}
	@Override
	public int getClassCode() {
		return 0;
	}
	
}
