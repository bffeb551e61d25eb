/*
 * Moves a point along a parabolic arc from a start to an end position, one ParabolicPath step per
 * update(). The constructor advances the path once, so the previous point is the start and the
 * next point is the first step. Each update() moves (x, y) a fixed distance from the previous
 * point toward the next one, then shifts both points forward. isExit() becomes true once the path
 * reports a fall.
 */
package com.garlevel.zombiebusterssquad.zombie;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.util.ParabolicPath;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;

public class ZombiesJumpsAnim {

    /**
     * Amount passed to ParabolicPath.update on each step, scaled from 5 by the screen width.
     */
    private int speed = Constant.portSingleValueOnWidth(5);
    private static int ANIM_ID_THROWBALL = 17;
    private int distance = 8;
    private int xNew, yNew;
    private int xOld, yOld;
    private int xEnd, yEnd;
    private int x, y;
    private int damage = AbilitiesOfCharecterManagement.heroDamageRange(0);

    /**
     * Three eighths of the screen width: with a width of 800 this is 200 + 100 = 300.
     */
    private int areaDamageWidth = (Constant.WIDTH >> 2) + (Constant.WIDTH >> 3);

    private int areaDamageHeight = Constant.HEIGHT >> 2;
    private int finalWidth;
    private int finalHeight;

    private boolean isExit;

    private ParabolicPath parabolicPath;

    public ZombiesJumpsAnim(int xNew, int yNew, int xEnd, int yEnd, int finalWidth,
            int finalHeight) {

        this.xNew = xNew;
        this.yNew = yNew;
        this.xEnd = xEnd;
        this.yEnd = yEnd;
        this.finalWidth = finalWidth;
        this.finalHeight = finalHeight;
        isExit = false;
        damage = AbilitiesOfCharecterManagement.heroDamageRange(0);
        parabolicPath = new ParabolicPath();
        parabolicPath.ballInit(this.xNew, this.yNew, this.xEnd, this.yEnd, finalHeight, 0);
        // This first step means the first update() already has a direction to aim along.
        parabolicPath.update(speed);

        x = xOld = this.xNew;
        y = yOld = this.yNew;
        this.xNew = parabolicPath.getX();
        this.yNew = parabolicPath.getY();
    }

    public void update() {
        bottleThrow();
    }

    private void bottleThrow() {
        // step along the direction of the path, then advance the parabola
        int angle = Util.getAngle(xOld, (yOld), xNew, (yNew));
        // The shift by 14 removes the fixed-point scale of the sin and cos tables, so a full
        // cosine of 16384 gives a step of exactly 8.
        x = xOld + ((distance * ProjectileMotion.cos(angle)) >> 14);
        y = yOld + ((distance * ProjectileMotion.sin(angle)) >> 14);

        parabolicPath.update(speed);
        xOld = xNew;
        yOld = yNew;
        xNew = parabolicPath.getX();
        yNew = parabolicPath.getY();
        // Once set, isExit is never cleared.
        if (parabolicPath.hasFall()) {
            isExit = true;
        }

    }

    public boolean isExit() {
        return isExit;
    }

    public void paint(Canvas canvas, Paint paint) {
    }

    public int getxNew() {
        return xNew;
    }

    public int getyNew() {
        return yNew;
    }

    public ParabolicPath getParabolicPath() {
        return parabolicPath;
    }
}
