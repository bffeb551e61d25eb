/*
 * Contract for a target that can be locked on: its bounds, its lock flag, and how it takes damage
 * and reports health.
 */
package com.garlevel.zombiebusterssquad.zombie;

public interface IZombieLockble {
    public int getX();
    public int getY();

    public int getWidth();
    public int getHeight();

    public boolean isLock();
    public void    setLock(boolean lock);

    public boolean setHealth(int color, int dix,int diy, boolean isdietypemeat);

    public int getHealth();
}
