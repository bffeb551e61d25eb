/*
 * Drives a zombie that, while on screen in state 0, summons other zombies from a per-level table
 * at a fixed tick interval. Otherwise it walks (states 1, 5, 7), stands (6), attacks by launching
 * ice-candy bullets (2) or dies (4). update() moves between these integer states, and paint()
 * picks the effect that matches the state and the facing. The sprite sheet and effect group are
 * static and shared by every instance: load() fills them lazily, and unload() or unloadZombie()
 * clears them for all. Firing follows the attack effects: when one ends, effectOver() launches a
 * bullet and restarts the wait counter that paint() uses to switch between walk and attack frames.
 */
package com.garlevel.zombiebusterssquad.zombie;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.EffectListener;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.heros.Heros;
import com.garlevel.zombiebusterssquad.weapons.BulletGeneretor;

public class ZombieCandyMan extends Zombie implements EffectListener {

    /**
     * Sprite sheet shared by all candy men; it is null until the first load() or getGtCandyMan(),
     * and either unload method sets it back to null.
     */
    public static GTantra gtCandyMan = null;
    public final static int FRAME_ID_ATTACK = 15;
    /**
     * Ticks in the attack state before paint() swaps the walk effect for the attack effect; the
     * counter must exceed it, so the switch comes 11 ticks after each shot.
     */
    private final static byte WAIT_TIME_ATTACK = 10;
    /**
     * Counts attack-state ticks in update(); attackZombie() zeroes it after each shot, so walk and
     * attack effects alternate.
     */
    private byte counterWaitTimeAttack;
    /**
     * Parsed once from candyman.effect and shared; load() resets its effects each time and creates
     * per-instance copies from it.
     */
    private static EffectGroup effectGroupCandyMan = null;
    Effect effectAttackRight;
    Effect effectAttackLeft;
    Effect effectWalkRight;
    Effect effectWalkLeft;
    Effect effectCallZombieBellRight;
    Effect effectCallZombieBellLeft;
    /**
     * Zombies still to be summoned, read from entry 0 of the level table and cut by one per
     * summon. State 0 switches to attack once it is zero or below, so with no level table it stays
     * 0 and state 0 attacks at once.
     */
    private int couterZombie;
    /**
     * Ticks since the last summon. It starts at the interval, so the first summon comes on the
     * second on-screen tick in state 0 instead of after a full wait.
     */
    private int couterWaitCallZombies = WAIT_CALL_ZOMBIE;
    /**
     * Summon interval in ticks; it is static, so every constructor that finds a level table
     * overwrites it for all candy men. With 50 a summon comes every 52 ticks: the counter climbs
     * from 0 to 51 before it exceeds 50.
     */
    public static int WAIT_CALL_ZOMBIE = 50;

    /**
     * Starts in state 6, the held first walk frame; speed, health and damage come from the ability
     * tables keyed by this type's id 4096.
     */
    public ZombieCandyMan(int x, int y, int direction) {
        super(x, y, direction);
        isJupmble = false;
        speed = AbilitiesOfCharecterManagement.zombieSpeed(4096);
        health = healthBasic = AbilitiesOfCharecterManagement.zombieHelth(4096);
        damage = AbilitiesOfCharecterManagement.zombieDamage(4096);
        // Level table: entry 0 is the summon count and entry 1 the interval; it is looked up again
        // for each read.
        if (AbilitiesOfCharecterManagement.candyManGeneratZombie(Constant.CURRENT_LEVEL_ID) != null) {
            couterZombie = AbilitiesOfCharecterManagement.candyManGeneratZombie(Constant.CURRENT_LEVEL_ID)[0];
            WAIT_CALL_ZOMBIE = AbilitiesOfCharecterManagement.candyManGeneratZombie(Constant.CURRENT_LEVEL_ID)[1];
            couterWaitCallZombies = WAIT_CALL_ZOMBIE;
        }
        load();
        setState(6);
    }

    /**
     * Unlike the direction constructor, this one does not call setState(6), so the state stays as
     * the base constructor set it.
     */
    public ZombieCandyMan(int x, int y, long uniqueId) {
        super(x, y, uniqueId);
        isJupmble = false;
        speed = AbilitiesOfCharecterManagement.zombieSpeed(4096);
        health = healthBasic = AbilitiesOfCharecterManagement.zombieHelth(4096);
        damage = AbilitiesOfCharecterManagement.zombieDamage(4096);
        if (AbilitiesOfCharecterManagement.candyManGeneratZombie(Constant.CURRENT_LEVEL_ID) != null) {
            couterZombie = AbilitiesOfCharecterManagement.candyManGeneratZombie(Constant.CURRENT_LEVEL_ID)[0];
            WAIT_CALL_ZOMBIE = AbilitiesOfCharecterManagement.candyManGeneratZombie(Constant.CURRENT_LEVEL_ID)[1];
            couterWaitCallZombies = WAIT_CALL_ZOMBIE;
        }
        load();
    }

    @Override
    public void load() {
        // The sprite sheet must exist before loadEffectGroupCandyMan(), which registers it as
        // GTantra resource 0 before parsing the effect file.
        if (gtCandyMan == null) {
            gtCandyMan = new GTantra();
            gtCandyMan.Load("candyman.GT", GTantra.getFileByteData("/candyman.GT", ZombieBustersSquadMidlet.getInstance()), true);
        }
        try {

            loadEffectGroupCandyMan();
            // Resets the shared group's effects before this instance's copies are created from it.
            for (int i = effectGroupCandyMan.getSize() - 1; i >= 0; i--) {
                effectGroupCandyMan.getEffect(i).reset();
            }
            effectWalkLeft = effectGroupCandyMan.createEffect(0);
            effectWalkLeft.reset();
            effectWalkRight = effectGroupCandyMan.createEffect(4);
            effectWalkRight.reset();
            effectAttackLeft = effectGroupCandyMan.createEffect(2);
            effectAttackLeft.reset();
            effectAttackRight = effectGroupCandyMan.createEffect(6);
            effectAttackRight.reset();
            effectCallZombieBellLeft = effectGroupCandyMan.createEffect(1);
            effectCallZombieBellLeft.reset();
            effectCallZombieBellRight = effectGroupCandyMan.createEffect(5);
            effectCallZombieBellRight.reset();

            // Only the two attack effects report to this listener, so effectOver() fires a bullet
            // only when an attack effect finishes.
            effectAttackRight.setListener(this);
            effectAttackLeft.setListener(this);

            // Sprite animation 3 serves as the death animation for both facings; paint() passes 0
            // or 1 for the facing.
            animDieLeft = new GAnim(gtCandyMan, 3);
            counterWaitTimeAttack = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Size is measured on the attack frame, and the range checks and bullet spawn point use
        // it.
        width = gtCandyMan.getFrameWidth(ZombieCandyMan.FRAME_ID_ATTACK);
        height = gtCandyMan.getFrameHeight(ZombieCandyMan.FRAME_ID_ATTACK);
        // Each candy man loaded while the unlock level equals this type bumps the help counter and
        // switches the canvas to the zombie info screen.
        if (AbilitiesOfCharecterManagement.zombieUnlockLevel() == Constant.ZOMBIE_CANDYMAN) {
            Constant.HELP_ZOMBIE_CANDYMAN++;
            ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_ZOMBIE_INFO);
        }
    }

    /**
     * Clears the static resources, so any other live candy man loses its sprite sheet and effect
     * group too.
     */
    @Override
    public void unload() {
        if (gtCandyMan != null) {
            gtCandyMan.unload();
            gtCandyMan = null;
        }
        if (effectGroupCandyMan != null) {
            effectGroupCandyMan = null;
        }
    }

    public static void unloadZombie() {
        if (gtCandyMan != null) {
            gtCandyMan.unload();
            gtCandyMan = null;
        }
        if (effectGroupCandyMan != null) {
            effectGroupCandyMan = null;
        }
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        effectShadow.paint(canvas, x - Constant.X_CAM, y, true, paint);
        switch (getState()) {
            case 0:
                if (isDirectionLeft) {

                    effectCallZombieBellLeft.paint(canvas, x - Constant.X_CAM, y, true, paint);
                } else {

                    effectCallZombieBellRight.paint(canvas, x - Constant.X_CAM, y, true, paint);
                }
                break;
            case 1:
            case 5:
                if (isDirectionLeft) {

                    effectWalkLeft.paint(canvas, x - Constant.X_CAM, y, true, paint);
                } else {

                    effectWalkRight.paint(canvas, x - Constant.X_CAM, y, true, paint);
                }
                break;
            case 6:
                // first walk frame only, held in place
                if (isDirectionLeft) {
                    effectWalkLeft.paint(canvas, x - Constant.X_CAM, y, true, paint);
                    effectWalkLeft.reset();
                } else {
                    effectWalkRight.paint(canvas, x - Constant.X_CAM, y, true, paint);
                    effectWalkRight.reset();
                }
                break;
            case 7:
                if (isDirectionLeft) {
                    // State 7 draws the walk shifted down by yAdditional.
                    effectWalkLeft.paint(canvas, x - Constant.X_CAM, y + yAdditional, true, paint);
                } else {
                    effectWalkRight.paint(canvas, x - Constant.X_CAM, y + yAdditional, true, paint);
                }
                break;
            case 2:
                if (!isDirectionLeft) {
                    // Walk frames are drawn until the counter passes 10; after that the attack
                    // effect is drawn, and its end triggers effectOver().
                    if (counterWaitTimeAttack > WAIT_TIME_ATTACK) {
                        effectAttackRight.paint(canvas, x - Constant.X_CAM, y, false, paint);
                    } else {
                        effectWalkRight.paint(canvas, x - Constant.X_CAM, y, true, paint);
                    }
                } else {
                    if (counterWaitTimeAttack > WAIT_TIME_ATTACK) {
                        effectAttackLeft.paint(canvas, x - Constant.X_CAM, y, false, paint);
                    } else {
                        effectWalkLeft.paint(canvas, x - Constant.X_CAM, y, true, paint);
                    }
                }
                break;
            case 4:
                // Blood only: the zombie is flagged dead once the blood effect ends.
                if ((isDieBloodPlayOnly) && effectDie != null) {
                    effectDie.paint(canvas, x - Constant.X_CAM, y, false, thetaBlood, 20, 0, 0, paint);
                    if (effectDie.isEffectOver()) {
                        isDie = true;
                    }
                } else {
                    if (effectDie != null) {

                        int[] collision = new int[4];
                        // Frame 21's collision rect gives the blood's horizontal offset, which is
                        // added when facing left and subtracted when facing right.
                        int[] rect = gtCandyMan.getCollisionRect(21, collision, 0);

                        if (isDirectionLeft) {
                            // The death animation plays first, then the blood effect; isDie turns
                            // true only when the blood effect ends.
                            if (!animDieLeft.isAnimationOver()) {
                                animDieLeft.render(canvas, x - Constant.X_CAM, y, 0, false, paint);
                            }
                            if (animDieLeft.isAnimationOver()) {
                                    effectDie.paint(canvas, x - Constant.X_CAM + rect[0], y, false, thetaBlood, 20, 0, 0, paint);
                            }
                        } else {
                            if (!animDieLeft.isAnimationOver()) {
                                animDieLeft.render(canvas, x - Constant.X_CAM, y, 1, false, paint);
                            }
                            if (animDieLeft.isAnimationOver()) {
                                effectDie.paint(canvas, x - Constant.X_CAM - rect[0], y, false, thetaBlood, 20, 0, 0, paint);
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
            case 0:
                // With no zombies left to summon, or the hero within attack range, the state moves
                // to attack; only the range case zeroes the wait counter.
                if (couterZombie <= 0) {
                    setState(2);
                }
                if (isInLineOfSightAttack()) {
                    couterWaitCallZombies = 0;
                    setState(2);
                }

                // These checks still run in the tick where the state changed above. More than one
                // width off screen on either side stops summoning and walks: with WIDTH 800, width
                // 100 and X_CAM 0, any x from -100 to 900 counts as on screen.
                if (x - Constant.X_CAM < -width || x - Constant.X_CAM > Constant.WIDTH + width) {
                    couterWaitCallZombies = 0;
                    setState(1);
                } else {
                    // call a new zombie every WAIT_CALL_ZOMBIE ticks while on screen
                    if (couterWaitCallZombies > WAIT_CALL_ZOMBIE) {
                        couterWaitCallZombies = 0;
                        addNewZombie();
                    } else {
                        couterWaitCallZombies++;
                    }
                }
                break;
            case 1:
            case 7:
                updateWalkAfterSpawn();
                break;
            case 2:
                // Feeds paint()'s walk and attack switch, and leaves attack for walking once the
                // hero is outside the wider spawn-state range.
                counterWaitTimeAttack++;
                if (!isInLineOfSightSpownState()) {

                    setState(1);
                }
                break;
        }

    }

    @Override
    public boolean isInLineOfSightSpownState() {
        // In range when the horizontal distance to the hero is under half the screen minus half
        // its width; for example, WIDTH 800 and width 100 give 350.
        if (Math.abs(this.x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < ((Constant.WIDTH >> 1) - (getWidth() >> 1))) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isInLineOfSightAttack() {
        // Attack range is one body width: with width 100, the hero must be within 99 pixels on
        // either side.
        if (Math.abs(this.x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < getWidth()) {
            return true;
        }
        return false;
    }

    /**
     * Spawns an ice candy at the attack frame's collision rect; on the left half of the screen it
     * moves one width further right. Example: WIDTH 800, X_CAM 1000, x 1300 gives screen x 300 <
     * 400, so the bullet starts at 1300 + rect[0] + width.
     */
    private void attackZombie() {
        int[] collision = new int[4];
        int[] rect = gtCandyMan.getCollisionRect(ZombieCandyMan.FRAME_ID_ATTACK, collision, 0);
        if (x - Constant.X_CAM < Constant.WIDTH >> 1) {
            BulletGeneretor.addIceCandy(x + rect[0] + width, y + rect[1]);
        } else {
            BulletGeneretor.addIceCandy(x + rect[0], y + rect[1]);
        }
        counterWaitTimeAttack = 0;
    }

    /**
     * Fires the same shot as effectOver() if an animation reports its end here; load() registers
     * this object only on effects.
     */
    public void animationOver(GAnim anim) {
        attackZombie();
    }

    public void frameChanged(GAnim anim) {
    }

    @Override
    public void effectTimeFrameChanged(int frame, Effect effect) {
    }

    @Override
    public void effectOver(Effect effect) {
        // Reset first so the attack effect restarts from its first frame the next time paint()
        // draws it, then fire and zero the wait counter.
        effect.reset();
        attackZombie();
    }

    private void addNewZombie() {
        // The count drops even when the level has no table and nothing is summoned.
        couterZombie--;
        if (AbilitiesOfCharecterManagement.candyManGeneratZombie(Constant.CURRENT_LEVEL_ID) != null) {
            // entries from index 2 on are the zombie ids that can be called
            int index = Util.getRandomNumber(2, AbilitiesOfCharecterManagement.candyManGeneratZombie(Constant.CURRENT_LEVEL_ID).length);

            // The random index starts at 2 and is bounded by the table length, as
            // Util.getRandomNumber applies its limits.
            int zomvieId = AbilitiesOfCharecterManagement.candyManGeneratZombie(Constant.CURRENT_LEVEL_ID)[index];
            // The direction argument is 0 when this candy man stands right of the hero's position
            // and 1 otherwise.
            ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().addZombies(zomvieId, 2, this.x > Heros.getX_HeroPositionOnMapForAttackZombie(x) ? 0 : 1, 1L);
        }
    }

    public static EffectGroup getEffectGroupCandyMan() {
        return effectGroupCandyMan;
    }

    /**
     * Parses the effect file only once, after registering gtCandyMan as resource 0 for the
     * effects. An exception is printed and leaves the group null.
     */
    public static void loadEffectGroupCandyMan() {

        try {
            if (effectGroupCandyMan == null) {
                ResourceManager.getInstance().setGTantraResource(0, gtCandyMan);
                effectGroupCandyMan = com.garlevel.effectengine.Util.loadEffect(GTantra.getFileByteData("/candyman.effect", ZombieBustersSquadMidlet.getInstance()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Loads the sprite sheet and effect group with no instance needed; it builds no per-instance
     * effects.
     */
    public static GTantra getGtCandyMan() {
        if (gtCandyMan == null) {
            gtCandyMan = new GTantra();
            gtCandyMan.Load("candyman.GT", GTantra.getFileByteData("/candyman.GT", ZombieBustersSquadMidlet.getInstance()), true);
        }
        ZombieCandyMan.loadEffectGroupCandyMan();
        return gtCandyMan;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setState(int state) {
        super.setState(state);

    }

    /**
     * Same id that the constructors pass to the ability lookups.
     */
    @Override
    public int getZombieTypeId() {
        return 4096;
    }
}
