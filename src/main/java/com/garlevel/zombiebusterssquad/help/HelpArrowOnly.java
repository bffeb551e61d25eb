/*
 * Draws a tutorial pointer at a stored position, either as a rotated arrow effect that follows the
 * camera or as a hand tap or long-press animation with a ring effect. init stores the position,
 * angle, message, press style and an optional wall target, then calls load, which builds only the
 * objects the chosen mode needs. paint draws only while the game is paused or playing. update can
 * end the help only in camera mode, once the linked wall's health drops to zero or no wall was
 * given. init must run before paint, because paint uses the objects that load creates.
 */
package com.garlevel.zombiebusterssquad.help;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.wall.IWall;

public class HelpArrowOnly extends Help {

    /**
     * Picks the mode: true means a camera-relative arrow that can exit on its own, false means a
     * fixed hand animation. It also decides which objects load creates.
     */
    private boolean isCamXUse = false;
    private boolean isHandPressed = false;
    private Effect effectArrow;
    private Effect effectHandLongRingPress;
    private GAnim animHandLongPressed;
    private GAnim animHandPressed;
    private int x;
    private int y;
    /**
     * Rotation angle passed to the arrow effect when it is painted.
     */
    private int theta;
    /**
     * Read only by update, and only in camera mode; a null wall ends the help on the first update.
     */
    private IWall wall = null;
    private String strHelp = null;
    /**
     * Frame flags handed to both hand animations; load sets 2 for a tap hint and 0 for a long
     * press.
     */
    private byte flags = 0;

    public void init(int x, int y, int theta, boolean isCamXUse, String strMassage, Object obj, boolean handPressed) {
        setExit(false);
        this.x = x;
        this.y = y;
        this.isCamXUse = isCamXUse;
        this.theta = theta;
        this.strHelp = strMassage;
        this.isHandPressed = handPressed;
        // Any object that is not an IWall, null included, clears the wall so a target from an
        // earlier init is not kept.
        if (obj != null && obj instanceof IWall) {
            this.wall = (IWall) obj;

        } else {
            this.wall = null;
        }

        load();
    }

    @Override
    public void reset() {
    }

    @Override
    public void load() {
        try {
            // Only the objects for the active mode are created; an exception is printed and
            // swallowed, which leaves the fields as they were.
            if (isCamXUse) {
            	effectArrow = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(17);
				effectArrow.reset();
            } else {
				effectHandLongRingPress = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(21);
				effectHandLongRingPress.reset();

                animHandLongPressed = new GAnim(ZombieBustersSquadEngine.getInstance().getGtIndication(), 1);
                animHandPressed = new GAnim(ZombieBustersSquadEngine.getInstance().getGtIndication(), 0);
                flags = 0;
                if (isHandPressed) {
                    flags = 2;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unload() {
        effectArrow = null;
        animHandLongPressed = null;
        animHandPressed = null;
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        if (ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_PAUSE
                || ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_PLAY) {
            if (isCamXUse) {
            	// X_CAM is subtracted to turn the map x into a screen x, then half a button width
            	// is added to center the arrow; for example, x 500, camera 300 and button width 80
            	// give 240.
            	effectArrow.paint(canvas, x - Constant.X_CAM + (Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1), y, true, theta, 0, 0, 0, paint);
            } else {
                // A target in the lower half of the screen gets the pointer at y itself; in the
                // upper half the pointer is moved down by one full button height.
                if (y > (Constant.HEIGHT >> 1)) {
                    if(effectArrow != null){
                    	effectArrow.paint(canvas, x + (Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1), y, true, theta, 0, 0, 0, paint);
                    } else if(isHandPressed){
                    	animHandPressed.renderOnPause(canvas, x + (Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1), y, flags, true, paint);
                    } else {
                    	animHandLongPressed.renderOnPause(canvas, x + (Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1), y, flags, false, paint);
                    	// The ring is always drawn at the button's vertical center, y plus half
                    	// the button height, in both halves.
                    	effectHandLongRingPress.paintOnPause(canvas, x + (Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1), y + (Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1), true, paint);
                    }
                    
                } else {
                	
                	 if(effectArrow != null){
                     	effectArrow.paint(canvas, x + (Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1), y + Constant.IMG_BUTTON_DISELECTED.getHeight(), true, theta, 0, 0, 0, paint);
                     } else if(isHandPressed){
                      	animHandPressed.renderOnPause(canvas, x + (Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1), y + Constant.IMG_BUTTON_DISELECTED.getHeight(), flags, true, paint);
                      } else {
                      	animHandLongPressed.renderOnPause(canvas, x + (Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1), y + Constant.IMG_BUTTON_DISELECTED.getHeight(), flags, true, paint);
                      	effectHandLongRingPress.paintOnPause(canvas, x + (Constant.IMG_BUTTON_DISELECTED.getWidth() >> 1), y + (Constant.IMG_BUTTON_DISELECTED.getHeight() >> 1), true, paint);
                    	
                      }

                }

            }

        }

    }

    @Override
    public void update() {

        // In hand mode update never sets exit.
        if (isCamXUse) {
            if (wall != null) {
                if (wall.getHealth() <= 0) {
                    setExit(true);

                }
            } else {
                setExit(true);
            }
        }

    }

    @Override
    public void pointerPressed(int x, int y) {

    }

}
