/*
 * Runs the in-game hero-swap screen. A UFO flies from the swap button to the top centre of the
 * screen, lets the player pick one of three hero slots, then shrinks back into the button and
 * hands control to gameplay or the power-up unlock menu. The host calls paint and update every
 * frame and forwards key and pointer events: paint sets up the LineWalker path on the first frame
 * of each flight and advances the bobbing offset, while update moves the walker, scales the UFO
 * and switches state. The states run STATE_EXIT → STATE_COME_DOWN (from a down key or a
 * swap-button tap) → STATE_HERO_SELECT → STATE_GO_UP → STATE_EXIT, and effect callbacks toggle the
 * hero manager's exchange flag, which drives the photo-fill animation. load must run before reset
 * or paint because the slot rectangles and effects come from the loaded effect group, and level 0
 * tutorial steps keyed on HelpOnButton.COUNTER_HELP limit which slot may be chosen and spawn a
 * zombie blast.
 */
package com.garlevel.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.Analytics;
import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.EffectListener;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.util.LineWalker;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.help.HelpOnButton;
import com.garlevel.zombiebusterssquad.heros.Heros;

/**
 * Implements EffectListener so that the pickup and plant effects registered in load can report
 * frame changes to effectTimeFrameChanged.
 */
public class MenuUFO implements EffectListener {

    /**
     * Indices into effectGroupUFO. paint and update pass them to getEffect, and
     * effectTimeFrameChanged compares them with Effect.getIndex.
     */
    private static final int   EFFECT_UFO                = 0;
    private static final int   EFFECT_HERO_PICKUP         = 1;
    private static final int   EFFECT_HERO_PLANT_ON_GROUND = 2;
    private static final int   EFFECT_HERO_FILL_PHOTO      = 3;

    /**
     * States set through setState. STATE_EXIT means the UFO is hidden, and paint then handles only
     * the tutorial blast.
     */
    public static final int    STATE_COME_DOWN           = 0;
    public static final int    STATE_GO_UP               = 1;
    public static final int    STATE_HERO_SELECT         = 2;
    public static final int    STATE_EXIT                = 3;

    /**
     * Bobbing step for yAddition. load scales it to the screen height and paint flips its sign, so
     * at any moment its value may be negative.
     */
    public static int          SPEED_UPDOWN_MOVING_UFO   = 1;
    public static int          SPEED_UPDOWN_MOVING_UFO_LIMIT   = 3;

    /**
     * Number of walker steps a flight is divided into; see walkerMovementSpeed.
     */
    private static final int   MAX_STEPS                 = 6;

    private final int          SPEED_STEP_DOWN_UFO       = 4;
    /**
     * Divisor for the photo-fill animation. Each paint moves fillBlackRectOnHero by a quarter of
     * the slot height, so an 80 px slot changes by 20 px per frame.
     */
    private final int          SPEED_STEP_HEROFILL_PHOTO = 4;

    /**
     * Selected slot, from 0 to 2. It indexes rectSelectedHero and is passed to heroExChange.
     */
    private int                heroId;
    private int                state;
    /**
     * Height of UFO frame 0. It is used to park y above the top edge (y = -heightUFO) while the
     * UFO is hidden.
     */
    private int                heightUFO;
    /**
     * Horizontal centre of the screen, set in load. Every slot hit test adds it to the slot's
     * relative x.
     */
    private int                x;
    private int                y;
    /**
     * Bobbing offset added to every y coordinate that draws the UFO. It swings between minus one
     * speed step and plus two steps.
     */
    private int                yAddition;

    /**
     * Height in pixels of the black cover drawn over the selected slot. reset sets it to the full
     * slot height, it drains to 0 while the UFO comes down, and it grows back to full while the
     * UFO goes up.
     */
    private int                fillBlackRectOnHero;

    /**
     * Slot rectangles relative to the UFO anchor, indexed by hero id. load fills them from shapes
     * in the effect file.
     */
    private ERect              rectSelectedHero[]        = new ERect[3];
    private ERect              rectUFOHelthBarHeros[]    = new ERect[3];

    private ERect              rectSelectHero;
    /**
     * A non-null entry marks that hero as dead. paint greys the slot, and outside the tutorial
     * pointerReleased refuses to select it.
     */
    private Bitmap[]           imgKilledHero             = new Bitmap[3];

    private EffectGroup        effectGroupUFO;
    /**
     * Shared sprite sheet. getGtUFO creates it on first use and unload drops it.
     */
    private static GTantra     gtUFO;

    /**
     * Level 0 tutorial blast that spawns zombies. It is set by reset at help step 10 and cleared
     * by paint once the zombies are spawned.
     */
    private Effect             effectBlastZombieSpwane;
    /**
     * Set when a press lands inside a slot. pointerReleased acts only while it is set and clears
     * it afterwards.
     */
    private boolean            isSelect                  = false;

    LineWalker                 walker                    = new LineWalker();
    /**
     * False until paint sets up the walker for the current flight. setState clears it, so each
     * GO_UP or COME_DOWN recomputes its start and end points.
     */
    private boolean            initWalker                = false;
    /**
     * Pixels per update step: the flight distance divided by MAX_STEPS.
     */
    private int                walkerMovementSpeed       = 0;

    /**
     * True while the UFO is flying; read through isPauseHelpIndicator.
     */
    private boolean            pauseHelpIndicator        = false;

    public MenuUFO() {
        walker.setLimitWalker(true);
    }

    public void load() {
        try {

            // Rescaled here because the ported screen values are read at load time. This also
            // makes the bobbing step positive again.
            SPEED_UPDOWN_MOVING_UFO =   Constant.portSingleValueOnHeight(1);
            SPEED_UPDOWN_MOVING_UFO_LIMIT = Constant.portSingleValueOnHeight(3);
            
            x = (Constant.WIDTH >> 1);

            // The effect group survives reset and is reloaded only after unload has cleared it.
            if (effectGroupUFO == null) {

                
                // The sprite sheet is registered as GTantra resource slot 0 before the effect file
                // is parsed.
                ResourceManager.getInstance().setGTantraResource(0, getGtUFO());
                effectGroupUFO = Util.loadEffect(GTantra.getFileByteData("/ufo.effect",
                        ZombieBustersSquadMidlet.getInstance()));

            }

            // Shapes are looked up by fixed ids in the effect file and cast to ERect. The same
            // slot index is passed to getHero and heroExChange elsewhere in this class.
            rectSelectedHero[2] = (ERect) Util.findShape(effectGroupUFO, 553);
            rectSelectedHero[1] = (ERect) Util.findShape(effectGroupUFO, 749);
            rectSelectedHero[0] = (ERect) Util.findShape(effectGroupUFO, 750);

            rectUFOHelthBarHeros[2] = (ERect) Util.findShape(effectGroupUFO, 751);
            rectUFOHelthBarHeros[1] = (ERect) Util.findShape(effectGroupUFO, 753);
            rectUFOHelthBarHeros[0] = (ERect) Util.findShape(effectGroupUFO, 755);

            rectSelectHero = (ERect) Util.findShape(effectGroupUFO, 756);

            // Only the pickup and plant effects get this listener, so effectTimeFrameChanged never
            // hears from any other effect. The loop visits every index but skips the rest.
            for (int i = effectGroupUFO.getSize() - 1; i >= 0; i--) {
                if (i == EFFECT_HERO_PICKUP || i == EFFECT_HERO_PLANT_ON_GROUND) {
                    effectGroupUFO.getEffect(i).reset();
                    effectGroupUFO.getEffect(i).setListener(this);
                }
            }

            // reset reads rectSelectedHero and effectGroupUFO, so it has to follow the lookups
            // above. Any exception, including a failed file read, is printed, and load returns
            // with whatever fields were already set.
            reset();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Releases the sprite sheet and the effect group, so load must run again before paint, update
     * or reset.
     */
    public void unload() {
        getGtUFO().unload();
        gtUFO = null;
        effectGroupUFO = null;
        imgKilledHero[2] = null;
        imgKilledHero[1] = null;
        imgKilledHero[0] = null;
    }

    /**
     * Every state change goes through this method, which keeps the help-indicator pause and the
     * walker re-initialisation in step with the state.
     */
    public void setState(int state) {
        this.state = state;
        if (state == STATE_GO_UP || state == STATE_COME_DOWN) {
            pauseHelpIndicator = true;
            // Forces paint to rebuild the walker path for the new flight on its next call.
            initWalker = false;
        } else {
            pauseHelpIndicator = false;
        }
        if (state == STATE_GO_UP) {
            SoundManager.getInstance().playSound(SoundManager.SOUND_SPACESHIP_HERO_APPEAR);
        }
    }

    public boolean isPauseHelpIndicator() {
        return pauseHelpIndicator;
    }

    /**
     * Returns the UFO to the hidden state: parked above the screen, dead-hero marks cleared, photo
     * cover full and every effect rewound. It also moves the level 0 tutorial along: at help step
     * 7 it sets the enemy generator's level array, at step 10 it arms the zombie blast, and below
     * step 8 it drops any pending blast.
     */
    public void reset() {
        isSelect = false;
        setState(STATE_EXIT);

        imgKilledHero[2] = null;
        imgKilledHero[1] = null;
        imgKilledHero[0] = null;

        // The full cover uses slot 0's height, and the fill animation treats every slot as that
        // tall.
        fillBlackRectOnHero = rectSelectedHero[0].getHeight();

        for (int i = effectGroupUFO.getSize() - 1; i >= 0; i--) {
            effectGroupUFO.getEffect(i).reset();
        }
        // heightUFO and y depend on the sprite sheet, so getGtUFO may load it here.
        heightUFO = getGtUFO().getFrameHeight(0);

        y = -heightUFO;

        if (HelpOnButton.COUNTER_HELP < 8) {
            effectBlastZombieSpwane = null;
        }
        if (Constant.CURRENT_LEVEL_ID == 0 && HelpOnButton.COUNTER_HELP == 7) {

            ZombieBustersSquadEngine.getInstance().getEnemiesGenerator()
                    .setLevelArray(AbilitiesOfCharecterManagement.getFirstLevelHeroArray(0));
            
        } else if (Constant.CURRENT_LEVEL_ID == 0 && HelpOnButton.COUNTER_HELP == 10) {
            // Creates effect 4 of the engine's blast group and rewinds it so that paint draws it
            // from its first frame.
            try {
                effectBlastZombieSpwane = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast()
                        .createEffect(4);
                effectBlastZombieSpwane.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the UFO for the current state, and also changes state as it draws. It advances the
     * bobbing offset, sets up the walker on the first frame of each flight, moves the photo-fill
     * cover and, in STATE_EXIT, drives the tutorial zombie blast. It must therefore be called once
     * per frame alongside update.
     */
    public void paint(Canvas g, Paint p, MenuGamePlayHud.Button buttonSwapHero) {
        if (getState() == STATE_EXIT) {
            // While the UFO is hidden, paint serves only the level 0 blast; help step 0 cancels
            // it.
            if (effectBlastZombieSpwane != null) {
                if (HelpOnButton.COUNTER_HELP == 0) {
                    effectBlastZombieSpwane = null;
                    return;
                }

                boolean directionLeft = Heros.isDirectionLeft();

                // 1 = left, 2 = right
                int direction = 2;

                if (directionLeft) {
                    direction = 1;
                }

                int xBlast = 0;

                // The blast lands ahead of the hero in the direction it faces. With a port factor
                // of 1, a hero at map x 500 facing left at help step 10 gives xBlast 450; other
                // steps use 80, giving 420.
                if (direction == 1) {
                    if (HelpOnButton.COUNTER_HELP == 10) {
                        xBlast = Heros.getX_HeroPositionOnMap() - Constant.portSingleValueOnWidth(50);
                    } else {
                        xBlast = Heros.getX_HeroPositionOnMap() - Constant.portSingleValueOnWidth(80);
                    }

                } else {
                    if (HelpOnButton.COUNTER_HELP == 10) {
                        xBlast = Heros.getX_HeroPositionOnMap() + Constant.portSingleValueOnWidth(50);
                    } else {
                        xBlast = Heros.getX_HeroPositionOnMap() + Constant.portSingleValueOnWidth(80);
                    }
                }

                // xBlast is a map coordinate, so the camera offset is subtracted to place it on
                // screen at the hero's ground line. Unlike the UFO effects, which use
                // paintOnPause, this effect is drawn with paint.
                effectBlastZombieSpwane.paint(g, xBlast - Constant.X_CAM, Constant.Y_HERO, false, p);

                // spawn the zombies halfway through the blast effect
                if (Constant.CURRENT_LEVEL_ID == 0
                        && (effectBlastZombieSpwane.getMaxFrame() >> 1) == effectBlastZombieSpwane.getTimeFrameId()) {
                    // Three zombies are added at random offsets from xBlast, drawn from growing
                    // ranges, and all move in the hero's facing direction.
                    ZombieBustersSquadEngine
                            .getInstance()
                            .getEnemiesGenerator()
                            .addZombies(1, 3,
                                    direction,
                                    xBlast
                                            + com.garlevel.util.Util.getRandomNumber(1, Constant.portSingleValueOnWidth(20)));
                    ZombieBustersSquadEngine
                            .getInstance()
                            .getEnemiesGenerator()
                            .addZombies(1, 3,
                                    direction,
                                    xBlast
                                            + com.garlevel.util.Util.getRandomNumber(10, Constant.portSingleValueOnWidth(30)));
                    ZombieBustersSquadEngine
                            .getInstance()
                            .getEnemiesGenerator()
                            .addZombies(1, 3,
                                    direction,
                                    xBlast
                                            + com.garlevel.util.Util.getRandomNumber(15, Constant.portSingleValueOnWidth(40)));

                    // Nulling the effect means the spawn happens only once. At help step 10 the
                    // generator then switches to the next first-level hero array.
                    effectBlastZombieSpwane = null;
                    if (HelpOnButton.COUNTER_HELP == 10) {
                        ZombieBustersSquadEngine.getInstance().getEnemiesGenerator()
                                .setLevelArray(AbilitiesOfCharecterManagement.getFirstLevelHeroArray(1));
                    }
                }
            }
            return;
        }

        // The bobbing offset advances once per paint call. With a step of 1 it runs 1, 2, 1, 0,
        // -1, 0, 1, 2 and so on, because the sign flips once the offset goes below 0 or above the
        // step.
        yAddition += SPEED_UPDOWN_MOVING_UFO;

        if (yAddition < 0) {
            SPEED_UPDOWN_MOVING_UFO = Math.abs(SPEED_UPDOWN_MOVING_UFO);
        } else if (yAddition > SPEED_UPDOWN_MOVING_UFO) {
            SPEED_UPDOWN_MOVING_UFO = -Math.abs(SPEED_UPDOWN_MOVING_UFO);
        }

        switch (getState()) {

        case STATE_GO_UP:
            // On the first paint after setState(STATE_GO_UP), the flight runs from the UFO's
            // current spot to the centre of the swap button in MAX_STEPS parts. For example, an
            // approximate distance of 300 px gives 50 px per update. Scale starts at 1 and update
            // shrinks it.
            if (!initWalker) {
                int x_comeTo = buttonSwapHero.x + (buttonSwapHero.getSize() >> 1);
                int y_comeTo = buttonSwapHero.y + (buttonSwapHero.getSize() >> 1);

                walker.init(x, y + yAddition, x_comeTo, y_comeTo);
                initWalker = true;

                int distance = com.garlevel.util.Util.approx_distance(x - x_comeTo, (y + yAddition) - y_comeTo);
                walkerMovementSpeed = distance / MAX_STEPS;
                scaleValue = 1f;
            }

            
            // Scaling about the walker point shrinks the UFO toward its own anchor. restore below
            // undoes the scale before the swap button is drawn.
            g.save();
            g.scale(scaleValue, scaleValue, walker.getX(), walker.getY());

            // The plant-on-ground effect plays first, and update holds the walker still until it
            // is over.
            if (!effectGroupUFO.getEffect(EFFECT_HERO_PLANT_ON_GROUND).isEffectOver()) {
                effectGroupUFO.getEffect(EFFECT_HERO_PLANT_ON_GROUND).paintOnPause(g, walker.getX(), walker.getY(),
                        false, p);
            }

            effectGroupUFO.getEffect(EFFECT_UFO).paintOnPause(g, walker.getX(), walker.getY() + yAddition, true, p);

            p.setColor(0xFF000000);

            // Black cover over the chosen slot, drawn down from the slot's top edge at a height of
            // fillBlackRectOnHero.
            GraphicsUtil.fillRect(walker.getX() + rectSelectedHero[heroId].getX(),
                    walker.getY() + yAddition + rectSelectedHero[heroId].getY(), rectSelectedHero[heroId].getWidth(),
                    fillBlackRectOnHero, g, p);

            // While the hero exchange flag is on, the cover grows by a quarter slot per frame,
            // with the fill effect riding its lower edge, and is clamped at full height. For an 80
            // px slot it goes 20, 40, 60, 80.
            if (ZombieBustersSquadEngine.getInstance().getHerosManager().isHeroExChange()
                    && fillBlackRectOnHero < rectSelectedHero[0].getHeight()) {
                fillBlackRectOnHero += (rectSelectedHero[0].getHeight() / SPEED_STEP_HEROFILL_PHOTO);
                effectGroupUFO.getEffect(EFFECT_HERO_FILL_PHOTO).paintOnPause(g,
                        walker.getX() + rectSelectedHero[heroId].getX(),
                        rectSelectedHero[heroId].getY() + walker.getY() + yAddition + fillBlackRectOnHero, true, p);
                if (fillBlackRectOnHero > rectSelectedHero[0].getHeight()) {
                    fillBlackRectOnHero = rectSelectedHero[0].getHeight();
                }
            }

            paintImgKilledHero(g, p, walker.getX(), walker.getY());

            // Once the walker has finished, the health bars and the label are drawn at the resting
            // x and y; until then they follow the walker.
            if (walker.isOver()) {
                for (int i = 0; i < rectUFOHelthBarHeros.length; i++) {
                    ZombieBustersSquadEngine
                            .getInstance()
                            .getHerosManager()
                            .getHero(i)
                            .drawHelthHeroBar(g, x + rectUFOHelthBarHeros[i].getX(),
                                    y + yAddition + rectUFOHelthBarHeros[i].getY(), rectUFOHelthBarHeros[i].getWidth(),
                                    rectUFOHelthBarHeros[i].getHeight(), p);
                }

                // Centres the label in rectSelectHero: half the box width minus half the string
                // width, and the same vertically using the font height.
                Constant.GFONT_MAIN.drawString(
                        g,
                        AbilitiesOfCharecterManagement.strSelectHero,
                        x + rectSelectHero.getX() + (rectSelectHero.getWidth() >> 1)
                                - (Constant.GFONT_MAIN
                                        .getStringWidth(AbilitiesOfCharecterManagement.strSelectHero) >> 1),
                        y + yAddition + rectSelectHero.getY() + (rectSelectHero.getHeight() >> 1)
                                - (Constant.GFONT_MAIN.getFontHeight() >> 1), 0, p);
            } else {
                for (int i = 0; i < rectUFOHelthBarHeros.length; i++) {
                    ZombieBustersSquadEngine
                            .getInstance()
                            .getHerosManager()
                            .getHero(i)
                            .drawHelthHeroBar(g,
                                    walker.getX() + rectUFOHelthBarHeros[i].getX(),
                                    walker.getY() + yAddition + rectUFOHelthBarHeros[i].getY(),
                                    (rectUFOHelthBarHeros[i].getWidth()),
                                    rectUFOHelthBarHeros[i].getHeight(), p);
                }
                Constant.GFONT_MAIN.drawString(
                        g,
                        AbilitiesOfCharecterManagement.strSelectHero,
                        walker.getX()
                                + rectSelectHero.getX()
                                + (rectSelectHero.getWidth() >> 1)
                                - (Constant.GFONT_MAIN
                                        .getStringWidth(AbilitiesOfCharecterManagement.strSelectHero) >> 1),
                        walker.getY() + yAddition + rectSelectHero.getY() + (rectSelectHero.getHeight() >> 1)
                                - (Constant.GFONT_MAIN.getFontHeight() >> 1), 0, p);
            }

            
            g.restore();
            // The swap button is drawn after restore, so it stays at normal size.
            buttonSwapHero.paint(g, p);

            break;
        case STATE_COME_DOWN:
            // The come-down flight is the reverse. It starts at the swap button's centre, ends at
            // (x, 0) at the top centre of the screen, and scale starts at 0.1.
            if (!initWalker) {
                int x_comeTo = buttonSwapHero.x + (buttonSwapHero.getSize() >> 1);
                int y_comeTo = buttonSwapHero.y + (buttonSwapHero.getSize() >> 1);

                walker.init(x_comeTo, y_comeTo, x, 0);
                initWalker = true;

                int distance = com.garlevel.util.Util.approx_distance(x - x_comeTo, (0) - y_comeTo);
                walkerMovementSpeed = distance / MAX_STEPS;
                scaleValue = 0.1f;
            }

            // Once the walker has arrived, the pickup effect plays at the arrival point, except on
            // the automatic first-launch descent.
            if (walker.isOver()) {
                if (!isAtFirstLaunch) {
                    effectGroupUFO.getEffect(EFFECT_HERO_PICKUP).paintOnPause(g, walker.getX(), walker.getY(), false, p);
                }
            }

        
            g.save();
            g.scale(scaleValue, scaleValue, walker.getX(), walker.getY());

            effectGroupUFO.getEffect(EFFECT_UFO).paintOnPause(g, walker.getX(), walker.getY() + yAddition, true, p);

            p.setColor(0xFF000000);

            GraphicsUtil.fillRect(walker.getX() + rectSelectedHero[heroId].getX(),
                    walker.getY() + yAddition + rectSelectedHero[heroId].getY(), rectSelectedHero[heroId].getWidth(),
                    fillBlackRectOnHero, g, p);
            // While the exchange flag is on, the cover drains by a quarter slot per frame down to
            // 0 and reveals the slot. For an 80 px slot it goes 60, 40, 20, 0.
            if (ZombieBustersSquadEngine.getInstance().getHerosManager().isHeroExChange() && fillBlackRectOnHero > 0) {
                fillBlackRectOnHero -= (rectSelectedHero[0].getHeight() / SPEED_STEP_HEROFILL_PHOTO);

                effectGroupUFO.getEffect(EFFECT_HERO_FILL_PHOTO).paintOnPause(g,
                        walker.getX() + rectSelectedHero[heroId].getX(),
                        rectSelectedHero[heroId].getY() + walker.getY() + yAddition + fillBlackRectOnHero, true, p);
                if (fillBlackRectOnHero <= 0) {
                    fillBlackRectOnHero = 0;
                }
            }

            paintImgKilledHero(g, p, walker.getX(), walker.getY());


            if (walker.isOver()) {
                for (int i = 0; i < rectUFOHelthBarHeros.length; i++) {
                    ZombieBustersSquadEngine
                            .getInstance()
                            .getHerosManager()
                            .getHero(i)
                            .drawHelthHeroBar(g, x + rectUFOHelthBarHeros[i].getX(),
                                    y + yAddition + rectUFOHelthBarHeros[i].getY(), rectUFOHelthBarHeros[i].getWidth(),
                                    rectUFOHelthBarHeros[i].getHeight(), p);
                }
                Constant.GFONT_MAIN.drawString(
                        g,
                        AbilitiesOfCharecterManagement.strSelectHero,
                        x + rectSelectHero.getX() + (rectSelectHero.getWidth() >> 1)
                                - (Constant.GFONT_MAIN
                                        .getStringWidth(AbilitiesOfCharecterManagement.strSelectHero) >> 1),
                        y + yAddition + rectSelectHero.getY() + (rectSelectHero.getHeight() >> 1)
                                - (Constant.GFONT_MAIN.getFontHeight() >> 1), 0, p);

            } else {
                for (int i = 0; i < rectUFOHelthBarHeros.length; i++) {
                    ZombieBustersSquadEngine
                            .getInstance()
                            .getHerosManager()
                            .getHero(i)
                            .drawHelthHeroBar(g,
                                    walker.getX() + rectUFOHelthBarHeros[i].getX(),
                                    walker.getY() + yAddition + rectUFOHelthBarHeros[i].getY(),
                                    (rectUFOHelthBarHeros[i].getWidth()),
                                    rectUFOHelthBarHeros[i].getHeight(), p);
                }

                Constant.GFONT_MAIN.drawString(
                        g,
                        AbilitiesOfCharecterManagement.strSelectHero,
                        walker.getX() + rectSelectHero.getX() + (rectSelectHero.getWidth() >> 1)
                                - (Constant.GFONT_MAIN
                                        .getStringWidth(AbilitiesOfCharecterManagement.strSelectHero) >> 1),
                        walker.getY() + yAddition + rectSelectHero.getY() + (rectSelectHero.getHeight() >> 1)
                                - (Constant.GFONT_MAIN.getFontHeight() >> 1), 0, p);
            }

            
            g.restore();
            buttonSwapHero.paint(g, p);

            break;
        case STATE_HERO_SELECT:
            // Reaching this state ends first-launch mode, so later descents play the pickup effect
            // again.
            isAtFirstLaunch = false;
            effectGroupUFO.getEffect(EFFECT_UFO).paintOnPause(g, x, y + yAddition, true, p);

            p.setColor(0xFFFFFF00);

            // A yellow outline marks heroId's slot. y is 0 in this state, so only the bobbing
            // offset is added.
            GraphicsUtil.drawRect(x + rectSelectedHero[heroId].getX(), yAddition
                    + rectSelectedHero[heroId].getY(), rectSelectedHero[heroId].getWidth(),
                    rectSelectedHero[heroId].getHeight(), g, p);

            paintImgKilledHero(g, p, x, y);

            Constant.GFONT_MAIN.drawString(
                    g,
                    AbilitiesOfCharecterManagement.strSelectHero,
                    x
                            + rectSelectHero.getX()
                            + (rectSelectHero.getWidth() >> 1)
                            - (Constant.GFONT_MAIN.getStringWidth(AbilitiesOfCharecterManagement.strSelectHero) >> 1),
                    y + yAddition + rectSelectHero.getY() + (rectSelectHero.getHeight() >> 1)
                            - (Constant.GFONT_MAIN.getFontHeight() >> 1), 0, p);

            for (int i = 0; i < rectUFOHelthBarHeros.length; i++) {
                ZombieBustersSquadEngine
                        .getInstance()
                        .getHerosManager()
                        .getHero(i)
                        .drawHelthHeroBar(g, x + rectUFOHelthBarHeros[i].getX(),
                                y + yAddition + rectUFOHelthBarHeros[i].getY(), rectUFOHelthBarHeros[i].getWidth(),
                                rectUFOHelthBarHeros[i].getHeight(), p);
            }

            buttonSwapHero.paint(g, p);

            break;
        }

    }

    /**
     * Greys each dead hero's slot with a translucent black box and centres the killed-hero image
     * in it. For example, a 60 px slot and a 40 px image place the image 10 px in from the slot's
     * left edge.
     */
    private void paintImgKilledHero(Canvas g, Paint p, int x_Pos, int y_Pos) {
        for (int i = 0; i < imgKilledHero.length; i++) {
            if (imgKilledHero[i] == null) {
                continue;
            }

            p.setColor(0xAA000000);
            GraphicsUtil.fillRect(x_Pos + rectSelectedHero[i].getX(), yAddition + y_Pos
                    + rectSelectedHero[i].getY(), rectSelectedHero[i].getWidth(), rectSelectedHero[i].getHeight(), g, p);

            g.drawBitmap(imgKilledHero[i],
                    x_Pos + rectSelectedHero[i].getX() + (rectSelectedHero[i].getWidth() >> 1)
                            - (imgKilledHero[i].getWidth() >> 1),
                    yAddition + rectSelectedHero[i].getY() + (rectSelectedHero[i].getHeight() >> 1)
                            - (imgKilledHero[i].getHeight() >> 1) + y_Pos, p);

        }
    }

    /**
     * Advances the flight in GO_UP and COME_DOWN; the other states do nothing here. Movement waits
     * for paint to set initWalker, so nothing moves before the first paint of a flight.
     */
    public void update() {
        switch (getState()) {
        case STATE_GO_UP:
            // The hero is made visible again as soon as the UFO starts to leave.
            ZombieBustersSquadEngine.getInstance().getHerosManager().setInVisible(false);
            if (effectGroupUFO.getEffect(EFFECT_HERO_PLANT_ON_GROUND).isEffectOver() && initWalker) {
                walker.update(walkerMovementSpeed);
                // Shrinks the scale by about 0.143 per step, so after six steps the UFO is at
                // about 0.14 of its size.
                scaleValue -= 0.14285715f;

                // On arrival at the button, the UFO is parked off-screen and the game goes to the
                // power-up unlock menu or to gameplay, depending on
                // MenuPowerUpUnlock.powerUpActivateOfCurrentHero. The exchange flag is then
                // cleared before reset rewinds everything.
                if (walker.isOver()) {
                    y = -heightUFO;
                    setState(STATE_EXIT);
                    if (MenuPowerUpUnlock.powerUpActivateOfCurrentHero()) {
                        ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_POWERUP_UNLOCK);
                    } else {
                        ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PLAY);
                    }
                    ZombieBustersSquadEngine.getInstance().getHerosManager().setIsHeroExChange(false);
                    reset();
                }
            }

            break;
        case STATE_COME_DOWN:
            if (!walker.isOver() && initWalker) {
                walker.update(walkerMovementSpeed);
                // Grows the scale from 0.1 by about 0.167 per step. Six steps would reach 1.1, and
                // the clamp below holds it at 1.
                scaleValue += 0.16666667f;
                // y follows the walker but never goes past 0, the resting top position.
                y = walker.getY();

                if (y >= 0) {
                    y = 0;
                }
                if (scaleValue > 1f) {
                    scaleValue = 1f;
                }
                if (walker.isOver()) {
                    SoundManager.getInstance().playSound(SoundManager.SOUND_SPACESHIP_HERO_DISAPPEAR);
                }

            } else if (initWalker && (effectGroupUFO.getEffect(EFFECT_HERO_PICKUP).isEffectOver() || isAtFirstLaunch)) {
                // After arrival, waits for the pickup effect to finish, or skips it on first
                // launch. It then snaps scale, y and the walker to their final values before
                // selection is enabled.
                scaleValue = 1f;
                y = 0;
                walker.resetCurrentPointsToFinal();
                setState(STATE_HERO_SELECT);

            }

            break;
        }

    }

    /**
     * Set by atFirstLaunch so that the automatic descent skips the pickup effect. Cleared on the
     * first paint in STATE_HERO_SELECT.
     */
    private boolean isAtFirstLaunch = false;
    /**
     * Canvas scale used while flying. update moves it, and paint resets it at the start of each
     * flight.
     */
    float           scaleValue      = 1f;

    /**
     * For levels other than 0 whose first objective entry is -1, marks a hero exchange as running
     * and hides the hero before atFirstLaunch is called.
     */
    public void atFirstLaunchAtLoading() {
        if (Constant.CURRENT_LEVEL_ID != 0) {
            if ((AbilitiesOfCharecterManagement.objectivesLevel()[0] == -1)) {
                ZombieBustersSquadEngine.getInstance().getHerosManager().setIsHeroExChange(true);
                ZombieBustersSquadEngine.getInstance().getHerosManager().setInVisible(true);
            }
        }
    }

    /**
     * Uses the same condition as atFirstLaunchAtLoading to bring the UFO down on its own, with
     * slot 1 preselected. On level 1 it also adds a help pointer over slot 1.
     */
    public void atFirstLaunch() {
        if (Constant.CURRENT_LEVEL_ID != 0) {
            if ((AbilitiesOfCharecterManagement.objectivesLevel()[0] == -1)) {
                isAtFirstLaunch = true;
                heroId = 1;
                bringUFO();
                setState(MenuUFO.STATE_COME_DOWN);
            }
        }
        if (Constant.CURRENT_LEVEL_ID == 1) {
            ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addHelpOnButton(x + rectSelectedHero[1].getX(), rectSelectedHero[0].getY(), rectSelectedHero[1].getWidth(), rectSelectedHero[1].getHeight(), 225, false, null, null);
        }
    }

    /**
     * Clears pending help items, pauses the game, puts the playing hero into state 0 and starts
     * the descent. Both the down key and first launch go through this method.
     */
    private void bringUFO() {
        ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().removeMenuHelpPowerupActive();
        ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().removeHelpHeroRecommendation();
        ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().update();
        ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PAUSE);
        ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay()
                .setStateId(0);
        setState(MenuUFO.STATE_COME_DOWN);
    }

    public void keyPressed(int keyCode, int gameAction) {
        // Only a hidden UFO responds to the down key, so presses during a flight are ignored.
        if (com.garlevel.util.Util.isDownPressed(keyCode, gameAction) && getState() == STATE_EXIT) {
            // A swap is sent to analytics only above level 0 and when it is not flagged as a swap
            // after death; the flag is cleared either way.
            if((Constant.CURRENT_LEVEL_ID > 0 && !Analytics.IS_SWAP_HERO_IS_ON_DIE)){
                Analytics.swapHero((Constant.CURRENT_LEVEL_ID + 1));
            }
            Analytics.IS_SWAP_HERO_IS_ON_DIE = false;
            bringUFO();
            // The dead-hero marks and the current hero id are captured at the moment the UFO is
            // called.
            setImgkilledHero();
            heroId = ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroID();
            // Level 0 tutorial: at help steps 5 and 8 the help pointer moves to slot 0 and slot 1
            // respectively.
            if (Constant.CURRENT_LEVEL_ID == 0 && HelpOnButton.COUNTER_HELP == 5) {
                ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().removeHelpOnButton();
                ZombieBustersSquadEngine
                        .getInstance()
                        .getHelpIndicationManager()
                        .addHelpOnButton(x + rectSelectedHero[0].getX(), rectSelectedHero[1].getY(),
                                rectSelectedHero[0].getWidth(), rectSelectedHero[0].getHeight(), 225, false, null,
                                null);
            } else if (Constant.CURRENT_LEVEL_ID == 0 && HelpOnButton.COUNTER_HELP == 8) {
                ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().removeHelpOnButton();
                ZombieBustersSquadEngine
                        .getInstance()
                        .getHelpIndicationManager()
                        .addHelpOnButton(x + rectSelectedHero[1].getX(), rectSelectedHero[0].getY(),
                                rectSelectedHero[1].getWidth(), rectSelectedHero[1].getHeight(), 225, false, null,
                                null);
            }
        } else if (com.garlevel.util.Util.isLeftPressed(keyCode, gameAction) && getState() == STATE_HERO_SELECT) {
            // Left and right move the choice within 0 to 2 without wrapping around.
            if (heroId > 0) {
                heroId--;
            }
        } else if (com.garlevel.util.Util.isRightPressed(keyCode, gameAction) && getState() == STATE_HERO_SELECT) {
            if (heroId < 2) {
                heroId++;
            }
        }

    }

    /**
     * Gives each hero with health 0 or below the killed image and clears the mark for living
     * heroes, so marks from an earlier swap are not carried over.
     */
    private void setImgkilledHero() {
        int hearos = imgKilledHero.length;

        for (int i = 0; i < hearos; i++) {
            if (ZombieBustersSquadEngine.getInstance().getHerosManager().getHero(i).getHealth() <= 0) {
                imgKilledHero[i] = Constant.IMG_KILLED_HERO.getImage();
                continue;
            }
            imgKilledHero[i] = null;
        }
    }

    /**
     * Releasing fire in STATE_HERO_SELECT commits heroId to the hero manager and starts the flight
     * back up.
     */
    public void keyReleased(int keyCode, int gameAction) {
        if (com.garlevel.util.Util.isFirePressed(keyCode, gameAction)) {
            if (getState() == STATE_HERO_SELECT) {
                ZombieBustersSquadEngine.getInstance().getHerosManager().heroExChange(heroId);
                setState(STATE_GO_UP);
            }
        }
    }

    /**
     * A tap on the HUD swap button is passed to keyPressed with fixed codes, unless the playing
     * hero is in state 4. In STATE_HERO_SELECT the method then hit-tests the slots. On level 0,
     * and on level 1 at help step 0, a hit is released at once so that a single tap selects.
     */
    public void pointerPressed(int x, int y, int pointerId) {
        if (ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getStateId() != 4) {
            if (ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().pointerPressedHeroSwap(x, y, pointerId)) {
                this.keyPressed(14, 2);
            }
        }
        if (getState() == STATE_HERO_SELECT) {
            for (int i = 0; i < rectSelectedHero.length; i++) {

                // Each slot is tested at this.x plus its relative x, but its y is used unshifted
                // because the UFO rests at y 0 in this state.
                if (com.garlevel.util.Util.isInRect(this.x + rectSelectedHero[i].getX(),
                        rectSelectedHero[i].getY(), rectSelectedHero[i].getWidth(),
                        rectSelectedHero[i].getHeight(), x, y)) {
                    heroId = i;
                    isSelect = true;
                    if (Constant.CURRENT_LEVEL_ID == 0) {
                        ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap.setVisible(false);
                        pointerReleased(x, y, pointerId);
                    } else if (Constant.CURRENT_LEVEL_ID == 1
                            && HelpOnButton.COUNTER_HELP == 0) {
                        pointerReleased(x, y, pointerId);
                    }
                }
            }
        }
    }

    /**
     * The HUD gets the first claim on a release. Otherwise a pending selection is committed only
     * if the release is still inside the chosen slot and the tutorial allows that slot. On level
     * 0, step 6 allows only slot 0, step 9 only slot 1, and step 10 or later any slot; on level 1
     * at step 0 only slot 1 is allowed; elsewhere any living hero can be chosen.
     */
    public void pointerReleased(int x, int y, int pointerId) {
        if (ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().pointerReleasedHeroSwap(x, y, pointerId)) {
            return;
        }
        if (isSelect) {
            if (Constant.CURRENT_LEVEL_ID == 0) {
                if (HelpOnButton.COUNTER_HELP == 6 && getState() == MenuUFO.STATE_HERO_SELECT && heroId == 0) {
                    if (com.garlevel.util.Util.isInRect(this.x + rectSelectedHero[heroId].getX(),
                            rectSelectedHero[heroId].getY(), rectSelectedHero[heroId].getWidth(),
                            rectSelectedHero[heroId].getHeight(), x, y)) {

                        ZombieBustersSquadEngine.getInstance().getHerosManager().heroExChange(heroId);
                        setState(MenuUFO.STATE_GO_UP);
                    }
                } else if (HelpOnButton.COUNTER_HELP == 9
                        && getState() == MenuUFO.STATE_HERO_SELECT && heroId == 1) {
                    if (com.garlevel.util.Util.isInRect(this.x + rectSelectedHero[heroId].getX(),
                            rectSelectedHero[heroId].getY(), rectSelectedHero[heroId].getWidth(),
                            rectSelectedHero[heroId].getHeight(), x, y)) {

                        ZombieBustersSquadEngine.getInstance().getHerosManager().heroExChange(heroId);
                        setState(MenuUFO.STATE_GO_UP);
                    }
                } else if (HelpOnButton.COUNTER_HELP >= 10
                        && com.garlevel.util.Util.isInRect(this.x + rectSelectedHero[heroId].getX(),
                                rectSelectedHero[heroId].getY(), rectSelectedHero[heroId].getWidth(),
                                rectSelectedHero[heroId].getHeight(), x, y)) {

                    ZombieBustersSquadEngine.getInstance().getHerosManager().heroExChange(heroId);
                    setState(MenuUFO.STATE_GO_UP);
                }
            } else if (Constant.CURRENT_LEVEL_ID == 1
                    && HelpOnButton.COUNTER_HELP == 0) {
                if (getState() == MenuUFO.STATE_HERO_SELECT && heroId == 1) {
                    if (com.garlevel.util.Util.isInRect(this.x + rectSelectedHero[heroId].getX(),
                            rectSelectedHero[heroId].getY(), rectSelectedHero[heroId].getWidth(),
                            rectSelectedHero[heroId].getHeight(), x, y)) {

                        ZombieBustersSquadEngine.getInstance().getHerosManager().heroExChange(heroId);
                        setState(MenuUFO.STATE_GO_UP);
                        // Advances the tutorial and points help at the objective box on the HUD.
                        // Its bounds come from the HUD's photo-box and health-bar positions plus
                        // small ported margins.
                        HelpOnButton.COUNTER_HELP++;
                        ZombieBustersSquadEngine
                                .getInstance()
                                .getHelpIndicationManager()
                                .addHelpOnObjectiveHud(
                                        0,
                                        (ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud()
                                                .getAdditionalBoxY()
                                                + ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud()
                                                        .getPosPhotoBox()[1]) - Constant.portSingleValueOnHeight(2),
                                        (ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().getPosHelthBar()[2] + ZombieBustersSquadEngine
                                                .getInstance().getMenuGamePlayHud().getPosPhotoBox()[2])
                                                + Constant.portSingleValueOnWidth(8), ZombieBustersSquadEngine
                                                .getInstance().getMenuGamePlayHud().getPosPhotoBox()[3]
                                                + Constant.portSingleValueOnHeight(4), 225,
                                        AbilitiesOfCharecterManagement.infoProtecObjectives(2));
                    }
                }

            } else {
                if (imgKilledHero[heroId] == null) {
                    if (com.garlevel.util.Util.isInRect(this.x + rectSelectedHero[heroId].getX(),
                            rectSelectedHero[heroId].getY(), rectSelectedHero[heroId].getWidth(),
                            rectSelectedHero[heroId].getHeight(), x, y)) {
                        
                        // Analytics receives the hero's display name and the one-based level
                        // number.
                        switch (heroId) {
                        case 0:
                            Analytics.heroSelectedOn1stTime("Dr.Dan", Constant.CURRENT_LEVEL_ID + 1);
                            break;
                        case 1:
                            Analytics.heroSelectedOn1stTime("Ninja", Constant.CURRENT_LEVEL_ID + 1); 
                            break;
                        case 2:
                            Analytics.heroSelectedOn1stTime("Gunner", Constant.CURRENT_LEVEL_ID + 1);
                            break;
                        default:
                            break;
                        }
                        ZombieBustersSquadEngine.getInstance().getHerosManager().heroExChange(heroId);
                        setState(STATE_GO_UP);
                    }
                }
            }
            // Cleared in every case, so a later release without a fresh press inside a slot does
            // nothing.
            isSelect = false;
        }

    }

    public int getState() {
        return state;
    }

    /**
     * The listener is registered only on the pickup and plant effects. The exchange flag set here
     * is what makes paint run the photo-fill cover.
     */
    @Override
    public void effectTimeFrameChanged(int timeFrameId, Effect effect) {
        // at frame 5 the pickup effect hands the hero over; the plant effect ends the exchange
        if (effect.getIndex() == EFFECT_HERO_PICKUP && timeFrameId == 5) {
            ZombieBustersSquadEngine.getInstance().getHerosManager().setIsHeroExChange(true);
        } else if (effect.getIndex() == EFFECT_HERO_PLANT_ON_GROUND && timeFrameId == 5) {
            ZombieBustersSquadEngine.getInstance().getHerosManager().setIsHeroExChange(false);
        }

    }

    /**
     * Nothing to do here, because update polls isEffectOver instead.
     */
    @Override
    public void effectOver(Effect effect) {

    }

    /**
     * Loads the shared UFO sprite sheet from ufo.GT on first use. Later calls return the same
     * instance until unload sets it to null.
     */
    public static GTantra getGtUFO() {
        if (gtUFO == null) {
            gtUFO = new GTantra();

            gtUFO.Load("ufo.GT",
                    GTantra.getFileByteData("/ufo.GT", ZombieBustersSquadMidlet.getInstance()),
                    true);
        }
        return gtUFO;
    }

}
