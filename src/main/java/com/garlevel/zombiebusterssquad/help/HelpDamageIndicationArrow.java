/*
 * Shows an arrow that points toward a map x position lying outside the camera view.
 * setxFinalLocation accepts such a target and picks left or right by comparing it with the hero's
 * map x. update hides the arrow once the target scrolls into view. paint draws only while the
 * arrow is visible and the UFO menu reports state 3. It uses either centered plain arrows, when
 * objective 7 or 8 is set, or danger arrows drawn near the screen edge.
 */
package com.garlevel.zombiebusterssquad.help;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.heros.Heros;

public class HelpDamageIndicationArrow extends Help {

    private boolean isVisible = false;
    private int xFinalLocation;
    private Effect effectDangerArrowLeft;
    private Effect effectDangerArrowRight;
    private Effect effectArrowLeft;
    private Effect effectArrowRight;
    private boolean isDirectionLeft = true;
    /**
     * Set true by reset when objective 7 or 8 is set and cleared only in load, so once set it
     * stays on across later resets.
     */
    private boolean isArrowIndidcationOnly ;
    private int y;

    /**
     * Fetches the effects through load, which ends by calling reset, so the arrow starts hidden.
     */
    public HelpDamageIndicationArrow() {
        load();
    }

    @Override
    public void reset() {
        // Objective 7 or 8 not equal to -1 switches the arrow to plain centered mode. y is set to
        // HEIGHT/2 minus HEIGHT/8, so a height of 480 gives 180.
        if(AbilitiesOfCharecterManagement.objectivesLevel()[7] != -1 || AbilitiesOfCharecterManagement.objectivesLevel()[8] != -1 ){
            isArrowIndidcationOnly  = true;
        }
        isVisible = false;

        y = (Constant.HEIGHT >> 1) - (Constant.HEIGHT >> 3);
    }

    @Override
    public void load() {
        isArrowIndidcationOnly = false;
        AbilitiesOfCharecterManagement.helpIndicationDierctionArrow();

        // Each side has a danger effect and a plain effect, taken from the indication effect group
        // by index.
        effectDangerArrowLeft = ZombieBustersSquadEngine.getInstance().getEffetEffectGroupIndication().getEffect(8);
        effectDangerArrowRight= ZombieBustersSquadEngine.getInstance().getEffetEffectGroupIndication().getEffect(7);
        effectDangerArrowLeft.reset();
        effectDangerArrowRight.reset();


        effectArrowLeft = ZombieBustersSquadEngine.getInstance().getEffetEffectGroupIndication().getEffect(3);
        effectArrowRight =ZombieBustersSquadEngine.getInstance().getEffetEffectGroupIndication().getEffect(2);
        effectArrowLeft.reset();
        effectArrowRight.reset();

        reset();

    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        if (isVisible) {
            if (ZombieBustersSquadEngine.getInstance().getMenuUFO().getState() == 3) {
                if(isArrowIndidcationOnly ){
                    if (isDirectionLeft) {
                        // Plain arrows sit at the horizontal center. Danger arrows sit one
                        // sixteenth of the width in from the edge they point to, so a width of 800
                        // puts them at 50 or 750.
                        effectArrowLeft.paint(canvas, Constant.WIDTH >> 1, y, true, paint);
                    } else {
                        effectArrowRight.paint(canvas, Constant.WIDTH >> 1, y, true, paint);
                    }
                }else {
                    if (isDirectionLeft) {
                        effectDangerArrowLeft.paint(canvas, Constant.WIDTH >> 4, y, true, paint);
                    } else {
                        effectDangerArrowRight.paint(canvas, Constant.WIDTH - (Constant.WIDTH >> 4), y, true, paint);
                    }
                }

            }

        }

    }

    @Override
    public void update() {

        if (isVisible) {
            // The arrow hides once the target's screen x is strictly between 0 and WIDTH. For
            // example, camera 1000, width 800 and target 1500 give 500, so it hides.
            if ((xFinalLocation - Constant.X_CAM < Constant.WIDTH) && xFinalLocation - Constant.X_CAM > 0) {
                isVisible = false;
            }

        }
    }

    public void setxFinalLocation(int xFinalLocation) {
        // A target beyond the right edge is accepted only while the arrow is hidden. A target left
        // of the screen is accepted even while visible and replaces the old one. Targets already
        // on screen are ignored.
        if ((!isVisible && xFinalLocation - Constant.X_CAM > Constant.WIDTH) || xFinalLocation - Constant.X_CAM < 0) {
            this.xFinalLocation = xFinalLocation;
            isVisible = true;
            // The arrow points left when the hero is right of the target; an equal x points right.
            if (Heros.getX_HeroPositionOnMap() > xFinalLocation) {
                isDirectionLeft = true;
            } else {
                isDirectionLeft = false;
            }
        }
    }

    @Override
    public void pointerPressed(int x, int y) {
    }
}
