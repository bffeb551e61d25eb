/*
 * Drives a zombie that explodes when it dies. The constructors set its stats from entry 4 of the
 * ability tables, and load() binds its animations to one sprite sheet that every instance shares.
 * update() advances the state machine, and paint() draws whatever the current state needs. States
 * 1, 5 and 7 walk, 6 stands, 2 plays the death animation and 4 shows the blast. When the death
 * animation in state 2 ends, update() may damage the hero, switches to state 4 and starts a blast
 * effect, and paint() then sets isDie once an effect finishes.
 */
package com.garlevel.zombiebusterssquad.zombie;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.heros.Heros;

public class ZombieTerrorist extends Zombie implements GAnimListener {
    /**
     * Created when the death animation ends; stays null until then, or if the sound or effect call
     * throws.
     */
    private Effect effectBlastBomb = null;
    /**
     * Static, so all instances share it; it is loaded on first use and cleared for every instance
     * by unload() or unloadZombie().
     */
    public static GTantra gtTerrorist;

    GAnim animWalkLeft;
    GAnim animWalkRight;
    GAnim animStand;
    

    /**
     * Radius of the blast circle tested against the hero, scaled from 20 by the screen width.
     */
    private int widthAttackRange;
   

    /**
     * Level-based constructor, which ends by putting the zombie in standing state 6.
     */
    public ZombieTerrorist(int x, int y, int level) {
        super(x, y, level);
        this.widthAttackRange = Constant.portSingleValueOnWidth(20);
        // Index 4 here and in the next lines is this type's entry in the ability tables, the same
        // id getZombieTypeId() returns.
        speed = AbilitiesOfCharecterManagement.zombieSpeed(4);
        health = healthBasic = AbilitiesOfCharecterManagement.zombieHelth(4);
        // load() below overwrites both with the size of sprite frame 0, so these values only last
        // until that call.
        this.height = 40;
        this.width = 15;
        this.damage=AbilitiesOfCharecterManagement.zombieDamage(4);
        this.load();

        // start standing
        setState(6);
    }

    /**
     * Delayed constructor; unlike the level one it never calls setState, so the starting state is
     * whatever the superclass sets.
     */
    public ZombieTerrorist(int x, int y, long delay) {
        super(x, y, delay);
        this.widthAttackRange = Constant.portSingleValueOnWidth(20);
        speed = AbilitiesOfCharecterManagement.zombieSpeed(4);
        health = healthBasic = AbilitiesOfCharecterManagement.zombieHelth(4);
        this.height = 40;
        this.width = 15;
        this.damage=AbilitiesOfCharecterManagement.zombieDamage(4);

        this.load();

        // first appearance of this zombie type shows its help screen
        if (AbilitiesOfCharecterManagement.zombieUnlockLevel() == Constant.ZOMBIE_TERRORIST) {
            // Bumps the help counter before the canvas switches to the zombie info screen.
            Constant.HELP_ZOMBIE_TERRORIST++;
            ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_ZOMBIE_INFO);
        }
    }

    public void reset() {

    }

    /**
     * Reads the sheet from file only if no instance has loaded it yet. Each instance then gets its
     * own animation players: sequences 0 and 1 walk left and right, 3 stands, and 2 is the death
     * sequence for both facings.
     */
    public void load() {

        if (gtTerrorist == null) {
            gtTerrorist = new GTantra();
            gtTerrorist.Load("terrorist.GT", GTantra.getFileByteData("/terrorist.GT",
                    ZombieBustersSquadMidlet.getInstance()), true);
        }
        animWalkLeft = new GAnim(gtTerrorist, 0);
        animWalkLeft.reset();

        animWalkRight = new GAnim(gtTerrorist, 1);
        animWalkRight.reset();

        animStand = new GAnim(gtTerrorist, 3);
        animStand.reset();

        this.width=gtTerrorist.getFrameWidth(0);
        this.height=gtTerrorist.getFrameHeight(0);

        animDieLeft = new GAnim(gtTerrorist,2);
        animDieLeft.reset();

    }

    /**
     * Releases the shared sheet, not just this instance's; the next load() or getGtTerrorist()
     * reads it from the file again.
     */
    public void unload() {
        if (gtTerrorist!=null) {
            gtTerrorist.unload();
            gtTerrorist=null;
        }
    }

    /**
     * Static form of unload(), usable without an instance.
     */
    public static void unloadZombie() {
        if (gtTerrorist!=null) {
            gtTerrorist.unload();
            gtTerrorist=null;
        }
    }

    public void paint(Canvas canvas, Paint paint) {
        int zombieState = getState();

        switch (zombieState) {

            // States 5 and 1 draw the same walk; facing picks the left or right sequence.
            case 5:
            case 1: {
                if (!isDirectionLeft) {
                    animWalkRight.render(canvas, (x - Constant.X_CAM), y, 0, true, paint);
                } else {
                    animWalkLeft.render(canvas, (x - Constant.X_CAM), y, 0, true, paint);
                }
            }
            break;
            // A single death sequence serves both facings; the fourth render argument is 0 when
            // facing left and 1 when facing right.
            case 2: {
                if(isDirectionLeft){
                    animDieLeft.render(canvas, x - Constant.X_CAM, y, 0, false, paint);
                }else{
                    animDieLeft.render(canvas, x - Constant.X_CAM, y, 1, false, paint);
                }

            }
            break;
            case 6: {
                if(isDirectionLeft){
                    animStand.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
                }else{
                    animStand.render(canvas, x - Constant.X_CAM, y, 1, true, paint);
                }

            }
            break;

            // Same walk as state 1, drawn lower by yAdditional.
            case 7: {
                if (!isDirectionLeft) {
                    animWalkRight.render(canvas, (x - Constant.X_CAM), y + yAdditional, 0, true, paint);
                } else {
                    animWalkLeft.render(canvas, (x - Constant.X_CAM), y + yAdditional, 0, true, paint);
                }
            }
            break;
        }
        // The door overlay is dropped once paintDoorHalf returns false or the zombie is in death
        // state 2.
        if (zombieMagician != null) {
            boolean isDoor;
            isDoor = zombieMagician.paintDoorHalf(canvas, x, paint);
            if (isDoor == false || getState() == 2) {
                zombieMagician = null;
            }
        }

        // State 4 follows the detonation. Both effects are drawn only while effectDie is set, at
        // an x offset read from the sheet's collision rect. The offset is added when facing left
        // and subtracted when facing right: with an offset of 12, x 300 and camera 100, left draws
        // at 212 and right at 188.
        if (getState() == 4) {
            if (effectDie != null) {
                int[] cordinates = new int[4];
                cordinates = gtTerrorist.getCollisionRect(10,cordinates,0);

                if (isDirectionLeft) {
                    if (effectBlastBomb != null) {
                        effectBlastBomb.paint(canvas, x - Constant.X_CAM + cordinates[0], y, false, 0, 0, 0, 0, paint);
                        if (effectBlastBomb.isEffectOver()) {
                            isDie = true;
                        }
                    }
                    effectDie.paint(canvas, x - Constant.X_CAM + cordinates[0], y,  false, thetaBlood,  5, 0, 0, paint);

                } else {
                    if (effectBlastBomb != null) {
                        effectBlastBomb.paint(canvas, x - Constant.X_CAM - cordinates[0], y, false, 0, 0, 0, 0, paint);
                        if (effectBlastBomb.isEffectOver()) {
                            isDie = true;
                        }
                    }
                    effectDie.paint(canvas, x - Constant.X_CAM - cordinates[0], y,  false, thetaBlood,  5, 0, 0, paint);

                }

                // isDie becomes true as soon as either the blast or the blood effect has finished.
                if (effectDie.isEffectOver()) {
                    isDie = true;
                }
            }
        } else {
            // Outside state 4 the blood effect is drawn at yDie and released once it finishes.
            if (effectDie != null) {
                effectDie.paint(canvas, x - Constant.X_CAM, yDie, false,thetaBlood, -50,0, 0, paint);

                if (effectDie.isEffectOver()) {
                    effectDie = null;
                }
            }
        }

        // Drawn every frame in every state, at the zombie's screen x.
        Util.drawHelthBar(canvas,(x - Constant.X_CAM), y, width, height, health, healthBasic, paint);
    }

    /**
     * The superclass update runs first; standing state 6 needs nothing more here.
     */
    public void update() {
        super.update();

        switch (getState()) {

            case 1:
            case 7:{
                updateWalkAfterAttack();
            }
            break;
            case 6: {

            }
            break;
            case 2: {
                // Runs once, because the switch to state 4 below takes the zombie out of this
                // branch.
                if (animDieLeft.isAnimationOver()) {
                    // Passes the zombie's full current health to the inherited setHealth.
                    setHealth(getHealth(), 1, 0, false);
                    // the blast hurts the hero when in range
                    if (Util.isCollisionCircleWithRectangle(x, y, widthAttackRange,
                            Heros.getX_HeroPositionOnMap(),
                            ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getY())) {
                        attackZombie();
                    }
                    setState(4);
                    // If playSound or createEffect throws, effectBlastBomb stays null, and paint()
                    // then relies on the blood effect alone to set isDie.
                    try{
                        SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
                        effectBlastBomb = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(4);
                        effectBlastBomb.reset();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            break;
        }
    }

    /**
     * True when the horizontal gap to the hero's attack position is under the zombie's width: with
     * width 30, x 100 and hero 120, the gap of 20 counts.
     */
    public boolean isInLineOfSightAttack() {
        int diff = Math.abs(x - Heros.getX_HeroPositionOnMapForAttackZombie(x));
        if (diff < getWidth()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getZombieTypeId() {
        return 4;
    }

    /**
     * The hero takes this type's damage, with the zombie's x passed along.
     */
    private void attackZombie() {
        ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().setHealth(damage, x);
    }

    public void animationOver(GAnim anim) {

    }

    public void frameChanged(GAnim anim) {

    }

    public static GTantra getGtTerrorist() {
        if (gtTerrorist == null){
            gtTerrorist = new GTantra();
            gtTerrorist.Load("terrorist.GT", GTantra.getFileByteData("/terrorist.GT",
                    ZombieBustersSquadMidlet.getInstance()), true);
        }
        return gtTerrorist;
    }
}
