/*
 * Keeps a record of up to two held touch pointers, each tagged with an action type (1 for moving,
 * 2 for shooting), in a single static Vector that every static method shares. A press adds an
 * entry when there is room. A release removes the entry with the matching pointer id.
 * isWalkingActive and isAttackingActive scan the entries for a type. The x and y arguments are
 * accepted but never read.
 */
package com.garlevel.mousemultitouch;

import java.util.Vector;

public class MouseActionOnMultiTouch {
    /**
     * Cap on simultaneously tracked pointers; once two entries exist, every press returns false.
     */
    private static final int TOTAL_POINTER_COUNT = 2;

    public static final int ACTION_TYPE_MOVEING = 1;
    public static final int ACTION_TYPE_SHOOT = 2;

    private int clickPointerId;
    private int actionType;
    /**
     * Shared by all callers and kept in press order; reset() empties it, for example between
     * screens.
     */
    private static Vector mouseActForMultiTouchVect = new Vector();

    public MouseActionOnMultiTouch(int actionType, int clickPointerId) {
        this.clickPointerId = clickPointerId;
        this.actionType = actionType;
    }

    public static void reset() {
        mouseActForMultiTouchVect.removeAllElements();
    }

    public static boolean multiPointerPressed(int x, int y, int id, int actionType) {
   
        // The first pointer is always accepted, whatever its type.
        if (mouseActForMultiTouchVect.isEmpty()) {
            mouseActForMultiTouchVect.addElement(new MouseActionOnMultiTouch(actionType, id));
        return true;
        } else if (mouseActForMultiTouchVect.size() < TOTAL_POINTER_COUNT) {
            // The last clause admits every type other than moving, so only a second moving pointer
            // is refused. With one moving pointer held, a type-2 press is added, but another
            // type-1 press falls through to false.
            if (actionType == ACTION_TYPE_MOVEING && !isWalkingActive() ||actionType == ACTION_TYPE_SHOOT && !isAttackingActive() || actionType != ACTION_TYPE_MOVEING) {

                mouseActForMultiTouchVect.addElement(new MouseActionOnMultiTouch(actionType, id));
                return true;
            }
        }

        return false;
    }

    public static boolean multiPointerReleased(int x, int y, int id) {
        if (!mouseActForMultiTouchVect.isEmpty()) {
            // Removes the first entry whose id matches and returns at once, so the index shift
            // after removeElementAt never affects the loop.
            for (int i = 0; i < mouseActForMultiTouchVect.size(); i++) {
                MouseActionOnMultiTouch mouseActionOnMultiTouch = (MouseActionOnMultiTouch) mouseActForMultiTouchVect
                        .elementAt(i);
                if (mouseActionOnMultiTouch.getClickPointerId() == id) {
                    mouseActForMultiTouchVect.removeElementAt(i);
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean multiPointerDragged(int x, int y, int id) {
        // Drags are not tracked and always report false.
        return false;
    }

    /**
     * True if any held pointer has the moving type.
     */
    static public boolean isWalkingActive() {
        if (!mouseActForMultiTouchVect.isEmpty()) {
            for (int i = 0; i < mouseActForMultiTouchVect.size(); i++) {
                MouseActionOnMultiTouch mouseActionOnMultiTouch = (MouseActionOnMultiTouch) mouseActForMultiTouchVect
                        .elementAt(i);
                if (mouseActionOnMultiTouch.getActionType() == ACTION_TYPE_MOVEING) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if any held pointer has the shooting type.
     */
    static public boolean isAttackingActive() {
        if (!mouseActForMultiTouchVect.isEmpty()) {
            for (int i = 0; i < mouseActForMultiTouchVect.size(); i++) {
                MouseActionOnMultiTouch mouseActionOnMultiTouch = (MouseActionOnMultiTouch) mouseActForMultiTouchVect
                        .elementAt(i);
                if (mouseActionOnMultiTouch.getActionType() == ACTION_TYPE_SHOOT) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getClickPointerId() {
        return clickPointerId;
    }

    public void setClickPointerId(int clickPointerId) {
        this.clickPointerId = clickPointerId;
    }

    public int getActionType() {
        return actionType;
    }

}
