/*
 * Drives a melee zombie drawn with sprite animations: it stands (state 6), walks (1, 5, 7),
 * attacks (2) or dies (4), and update() drops from attack back to walking when the hero leaves
 * range. Damage comes from animation callbacks: each time a left or right attack animation
 * finishes, animationOver() applies this zombie's damage to the playing hero. The sprite sheet is
 * static and shared by all fire men. load() creates it lazily and builds per-instance animations
 * from it, while either unload method clears it for every instance.
 */
package com.garlevel.zombiebusterssquad.zombie;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.heros.Heros;

public class ZombieFireMan extends Zombie implements GAnimListener {

    /**
     * Shared sprite sheet; it is null until the first load() or getGtFireMan().
     */
    public static GTantra gtFireMan = null;

    GAnim animWalkLeft;
    GAnim animAttackLeft;
    GAnim animWalkRight;
    GAnim animAttackRight;
    GAnim animStand;

    /**
     * Does not call setState(6), so the state stays as the base constructor set it; the stats come
     * from the ability tables for type id 8.
     */
    public ZombieFireMan(int x, int y, long uniqueId) {
        super(x, y, uniqueId);
        speed = AbilitiesOfCharecterManagement.zombieSpeed(8);
        health = healthBasic = AbilitiesOfCharecterManagement.zombieHelth(8);
        damage = AbilitiesOfCharecterManagement.zombieDamage(8);
        load();
    }

    /**
     * Starts in state 6, which is drawn with the standing animation.
     */
    public ZombieFireMan(int x, int y, int direction) {
        super(x, y, direction);
        speed = AbilitiesOfCharecterManagement.zombieSpeed(8);
        health = healthBasic = AbilitiesOfCharecterManagement.zombieHelth(8);
        damage = AbilitiesOfCharecterManagement.zombieDamage(8);
        load();
        setState(6);
    }

    @Override
    public void load() {
        if (gtFireMan == null) {
            gtFireMan = new GTantra();
            gtFireMan.Load("fireman.GT", GTantra.getFileByteData("/fireman.GT", ZombieBustersSquadMidlet.getInstance()), true);
        }
        animWalkLeft = new GAnim(gtFireMan, 0);
        animAttackLeft = new GAnim(gtFireMan, 1);
        // Only the two attack animations report to this listener, so damage lands once per
        // finished attack animation.
        animAttackLeft.setAnimListener(this);
        animWalkRight = new GAnim(gtFireMan, 2);

        animAttackRight = new GAnim(gtFireMan, 3);
        animAttackRight.setAnimListener(this);

        animStand = new GAnim(gtFireMan, 5);
        // Size is measured on frame 0 and feeds the attack range.
        width = gtFireMan.getFrameWidth(0);
        height = gtFireMan.getFrameHeight(0);
        animDieLeft = new GAnim(gtFireMan, 4);
        // Each fire man loaded while the unlock level equals this type bumps the help counter and
        // opens the zombie info screen.
        if (AbilitiesOfCharecterManagement.zombieUnlockLevel() == Constant.ZOMBIE_FIREMAN) {
            Constant.HELP_ZOMBIE_FIREMAN++;
            ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_ZOMBIE_INFO);
        }
    }

    /**
     * Nulls the static sheet, which affects every live fire man.
     */
    @Override
    public void unload() {
        if (gtFireMan != null) {
            gtFireMan.unload();
            gtFireMan = null;
        }
    }

    public static void unloadZombie() {
        if (gtFireMan != null) {
            gtFireMan.unload();
            gtFireMan = null;
        }
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        effectShadow.paint(canvas, x - Constant.X_CAM, y, true, paint);
        switch (getState()) {
            case 6:
                if (isDirectionLeft) {
                    animStand.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
                } else {
                    animStand.render(canvas, x - Constant.X_CAM, y, 1, true, paint);
                }
                break;
            case 1:
            case 5:
                // Left and right use separate animations, so both render with 0.
                if (!isDirectionLeft) {
                    animWalkRight.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
                } else {
                    animWalkLeft.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
                }
                break;
            case 7:
                if (!isDirectionLeft) {
                    animWalkRight.render(canvas, x - Constant.X_CAM, y + yAdditional, 0, true, paint);
                } else {
                    animWalkLeft.render(canvas, x - Constant.X_CAM, y + yAdditional, 0, true, paint);
                }
                break;
            case 2:
                if (!isDirectionLeft) {
                    animAttackRight.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
                } else {
                    animAttackLeft.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
                }
                break;
            case 4:
                // Blood only: the zombie is flagged dead as soon as the blood effect ends.
                if ((isDieBloodPlayOnly) && effectDie != null) {
                    effectDie.paint(canvas, x - Constant.X_CAM, y, false, thetaBlood, 8, 0, 0, paint);
                    if (effectDie.isEffectOver()) {
                        isDie = true;
                    }
                } else {
                    if (effectDie != null) {

                        int[] collision = new int[4];
                        // Frame 13's collision rect offsets the blood once the death animation is
                        // over: it is added when facing left and subtracted when facing right.
                        int[] rect = gtFireMan.getCollisionRect(13, collision, 0);

                        if (isDirectionLeft) {
                            if (!animDieLeft.isAnimationOver()) {
                                animDieLeft.render(canvas, x - Constant.X_CAM, y, 0, false, paint);
                            }
                            if (animDieLeft.isAnimationOver()) {
                                effectDie.paint(canvas, x - Constant.X_CAM + rect[0], y, false, thetaBlood, 8, 0, 0, paint);
                            }
                        } else {
                            if (!animDieLeft.isAnimationOver()) {
                                animDieLeft.render(canvas, x - Constant.X_CAM, y, 1, false, paint);
                            }
                            if (animDieLeft.isAnimationOver()) {
                                effectDie.paint(canvas, x - Constant.X_CAM - rect[0], y, false, thetaBlood, 8, 0, 0, paint);
                            }
                        }

                        if (effectDie.isEffectOver()) {
                            isDie = true;
                        }
                    }
                }
                break;
        }
        super.paint(canvas, paint);
    }

    @Override
    public void update() {
        super.update();
        switch (getState()) {
            case 1:
            case 7:
                updateWalkAfterAttack();
                break;
            case 2:
                // Leaves attack for walking as soon as the hero is out of attack range.
                if (!isInLineOfSightAttack()) {
                    setState(1);
                }
                break;
        }

    }

    private void attackZombie() {
        // Passes this zombie's damage and x to the playing hero's setHealth().
        ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().setHealth(damage, x);
    }

    @Override
    public boolean isInLineOfSightAttack() {
        // Range is one and a half widths: with width 60, the hero must be within 89 pixels on
        // either side.
        if (Math.abs(this.x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < this.getWidth() + (this.getWidth() >> 1)) {
            return true;
        }
        return false;
    }

    /**
     * Both attack animations land here, so the hero is hit once per completed attack animation.
     */
    @Override
    public void animationOver(GAnim anim) {
        attackZombie();
    }

    @Override
    public void frameChanged(GAnim anim) {
    }

    @Override
    public void reset() {
    }

    /**
     * Loads the sheet with no instance needed; unlike load(), it builds no animations.
     */
    public static GTantra getGtFireMan() {
        if (gtFireMan == null) {
            gtFireMan = new GTantra();
            gtFireMan.Load("fireman.GT", GTantra.getFileByteData("/fireman.GT", ZombieBustersSquadMidlet.getInstance()), true);
        }
        return gtFireMan;
    }

    @Override
    public int getZombieTypeId() {
        // Same id that the constructors pass to the ability lookups.
        return 8;
    }

}
