/*
 * Gives in-play hints and rewards: it picks a hero to recommend for a swap, makes the swap and
 * power-up buttons shine, and shows a banner after a fast run of zombie kills. update runs once
 * per frame, advances all the frame counters and, every 51 calls, re-checks the recommendation and
 * the power-up refill. Each call to the static killZombies counts one kill in two shared streak
 * counters and, when a streak finishes within its frame window, calls setBustUpStr to start an
 * image banner with a sound. paint draws the shines and the banner only while the UFO menu reports
 * state 3. reset creates the shine effects and load loads the banner images; both must run before
 * paint.
 */
package com.garlevel.zombiebusterssquad.help;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.menu.MenuGamePlayHud;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

import java.util.Vector;

public class HelpHeroRecommendation {

    /**
     * setBustUpStr shows the too-awesome image for ID_TOO_AWSOME and the killing-spree image for
     * any other id.
     */
    public static final byte
            ID_KILING_SPREE = 0,
            ID_TOO_AWSOME = 1;

    private boolean isShineOnButtonSwap = false;
    private boolean isShineOnButtonPowerup = false;
    private int counterWaitTime;
    private int counterWaitTimeForPopup;
    private int counterWaitTimeShinePowerUp;
    /**
     * Pixels the text banner moves left on each paint frame while it is moving.
     */
    private int speedMovingStrInfo = Constant.portSingleValueOnWidth(20);
    private int x;
    private int y;

    /**
     * Frame counts for update calls: WAIT_TIME between recommendation checks, WAIT_TIME_FOR_POPUP
     * as the cooldown between hero popups, WAIT_TIME_FOR_BOOSTUP as the hold of the text banner at
     * the center, and WAIT_TIME_ZOMBIES_KILLS as the window for a kill streak.
     */
    public static final int
            WAIT_TIME = 50,
            WAIT_TIME_FOR_POPUP = 200,
            WAIT_TIME_FOR_BOOSTUP =  10,
            WAIT_TIME_ZOMBIES_KILLS = 500;

    private Effect effectShineOnButtonSwap;
    private Effect effectShineOnButtonPowerUp;
    /**
     * Static so that killZombies can count kills without an instance; reset sets both to zero.
     */
    public static byte ZOMBIE_KILLS_SPREE;
    public static byte ZOMBIE_KILLS_TOO_AWESOME;
    /**
     * Distances from the screen center: zombies closer than the ninja range count toward the
     * ninja, and zombies farther than the doc range count toward the doc. Zombies in between count
     * for neither.
     */
    public static final int
            RANGE_NINJA_RECOMMEND = Constant.portSingleValueOnWidth(50),
            RANGE_DOC_RECOMMEND = Constant.portSingleValueOnWidth(60);
    /**
     * A hero is recommended only when more than 3 zombies qualify, that is at least 4, and its
     * health is above 15 percent.
     */
    public static final byte
            COUNTER_ZOMBIES_FOR_NINJA = 3,
            COUNTER_ZOMBIES_FOR_DOC = 3,
            HERO_PERSENT_HEALTH =15;

    public static int
            counterKillZombiesSpree,
            counterKillZombiesTooAwesome;

    private int couterWaitTimeBoostUp;
    private  boolean isBoostStr;
    private String strInfo;

    Bitmap img;
    /**
     * Frames the image banner has spent in its final growing stage; it is a byte and is reset by
     * setBustUpStr.
     */
    byte counterWaitTimeBoost;
    /**
     * Start at four times the image size and shrink by one image size per frame until they are no
     * larger than the image.
     */
    int widhtImg;
    int heightImg;

    /**
     * The image banner ends once its frame counter passes 10 + 5, that is on the 16th frame.
     */
    private final byte waitTimeStrInfo = 10;

    byte padding = (byte) Constant.portSingleValueOnWidth(2);
    
   

    public HelpHeroRecommendation() {
		isBoostStr = false;
    }

    public void load() {
        Constant.IMG_TOO_AWESOME.loadImage();
        Constant.IMG_KILING_SPREE.loadImage();
    }

    public void unload() {
        img = null;
        effectShineOnButtonSwap = null;
        effectShineOnButtonPowerUp = null;
    }

    /**
     * Two separate effects are built from the same index so each button's shine can run and reset
     * on its own. The popup cooldown starts full, so the first popup is allowed after a single
     * update.
     */
    public void reset() {
        try {
            effectShineOnButtonSwap = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast()
                    .createEffect(19);
            effectShineOnButtonSwap.reset();
            effectShineOnButtonPowerUp = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast()
                    .createEffect(19);
            effectShineOnButtonPowerUp.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        counterWaitTime = 0;
        counterWaitTimeForPopup = WAIT_TIME_FOR_POPUP;
        couterWaitTimeBoostUp = 0;
        counterKillZombiesSpree = 0;
        counterKillZombiesTooAwesome = 0;
        ZOMBIE_KILLS_SPREE = 0;
        ZOMBIE_KILLS_TOO_AWESOME = 0;

    }

    public void paint(Canvas canvas, Paint paint) {
        // Nothing is drawn, not even the banner, unless the UFO menu state is 3.
        if (ZombieBustersSquadEngine.getInstance().getMenuUFO().getState() != 3) {
            return;

        }
        // The swap shine wins over the power-up shine, so only one shines per frame. Each shine
        // plays once, then resets its effect and clears its flag. The swap shine is skipped while
        // the playing hero's state id is 4.
        if (isShineOnButtonSwap && ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getStateId() != 4) {
            effectShineOnButtonSwap.paint(canvas,
                    ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap.x
                            + (Constant.IMG_BUTTON_SELECTED.getWidth() >> 1),
                    ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap.y
                            + (Constant.IMG_BUTTON_SELECTED.getHeight() >> 1),
                    false,paint);
            if (effectShineOnButtonSwap.isEffectOver()) {
                effectShineOnButtonSwap.reset();
                isShineOnButtonSwap = false;
            }
        } else if (isShineOnButtonPowerup) {
            effectShineOnButtonPowerUp.paint(canvas,
                    ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().powerUp.x
                            + (Constant.IMG_BUTTON_SELECTED.getWidth() >> 1),
                    ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().powerUp.y
                            + (Constant.IMG_BUTTON_SELECTED.getHeight() >> 1), false, paint);
            
            if (effectShineOnButtonPowerUp.isEffectOver()) {
                effectShineOnButtonPowerUp.reset();
                isShineOnButtonPowerup = false;
            }
        }

        paintBustupMessage(canvas, paint);

    }

    private void paintBustupMessage(Canvas canvas, Paint paint) {
        if (!isBoostStr) {
            return;

        } else {
            if (strInfo != null) {
                paint.setColor(0xAA000000);
                GraphicsUtil.fillRect(x - padding,
                        (Constant.HEIGHT >> 1) - padding, Constant.GFONT_MAIN
                                .getStringWidth(strInfo) + (padding << 1),
                        Constant.GFONT_MAIN.getStringHeight(strInfo)
                                + (padding << 1), canvas, paint);
                Constant.GFONT_MAIN.setColor(2);
                Constant.GFONT_MAIN.drawString(canvas, strInfo, x,
                        Constant.HEIGHT >> 1, 0, paint);
                // The text slides left from x. Once it reaches the x where it would be centered,
                // the hold counter starts, and the text moves only while that counter is 0 or
                // above 10. So it rests about 10 frames at the center, then moves on until it is
                // fully past the left edge.
                if (x <= (Constant.WIDTH >> 1)
                        - (Constant.GFONT_MAIN.getStringWidth(strInfo) >> 1)) {
                    couterWaitTimeBoostUp++;

                }

                if ((this.couterWaitTimeBoostUp > WAIT_TIME_FOR_BOOSTUP)
                        || (this.couterWaitTimeBoostUp == 0)) {
                    x -= speedMovingStrInfo;
                }
                if (x < -Constant.GFONT_MAIN.getStringWidth(strInfo)) {
                    isBoostStr = false;

                }

            } else {
                paint.setAlpha(255);

                // Image mode first draws the image at 4W, 3W and 2W for an image of width W,
                // shrinking by W each frame. It then grows in steps to one quarter, three eighths,
                // one half and finally full size, centered on x and y, until the counter passes
                // 15.
                if (widhtImg <= img.getWidth()) {
                    counterWaitTimeBoost++;
                    if (counterWaitTimeBoost < 2) {
                        Util.paintScaleImgOnCanvas(canvas, paint, img, (img
                                        .getWidth() >> 2), (img.getHeight() >> 2), x,
                                y);
                    } else if (counterWaitTimeBoost < 3) {
                        Util.paintScaleImgOnCanvas(canvas, paint, img, (img
                                        .getWidth() >> 2)
                                        + (img.getWidth() >> 3), (img.getHeight() >> 2)
                                        + (img.getHeight() >> 3), x, y);
                    } else if (counterWaitTimeBoost < 4) {
                        Util.paintScaleImgOnCanvas(canvas, paint, img, (img
                                .getWidth() >> 1), (img.getHeight() >> 1), x, y);
                    } else {
                        canvas.drawBitmap(img, (x - (img.getWidth() >> 1)),
                                (y - (img.getHeight() >> 1)), paint);

                    }

                    if (counterWaitTimeBoost > (waitTimeStrInfo + (waitTimeStrInfo >> 1))) {
                        counterWaitTimeBoost = 0;
                        isBoostStr = false;
                    }
                } else {
                    Util.paintScaleImgOnCanvas(canvas, paint, img, widhtImg, heightImg, x,
                            y);
                    widhtImg -= img.getWidth();
                    heightImg -= img.getHeight();

                }
            }

        }

    }

    /**
     * Returns -1 when the swap button is hidden. Otherwise it counts the on-screen zombies by
     * distance from the center and checks in order the ninja (1), the doc (0) and then hero 2,
     * each needing more than 15 percent health. Whenever a hero is returned, the swap button is
     * set to shine.
     */
    public int getRecommentedHero() {

        if (!ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap.isVisible()) {
            return -1;
        }
        Vector enemeisHolder = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator()
                .getEnemeisHolder();
        int howManyZombiesNearForNinja = 0;
        int howManyZombiesNearForDoc = 0;
        for (int iterator = enemeisHolder.size() - 1; iterator >= 0; iterator--) {

            Zombie enemy = (Zombie) enemeisHolder.elementAt(iterator);
            int xEnemy = enemy.getX() - Constant.X_CAM;
            // Only zombies whose screen x is within 0 to WIDTH after removing the camera offset
            // are counted.
            if (xEnemy >= 0 && xEnemy <= Constant.WIDTH) {
                int xEnemyDistance = Math.abs((Constant.WIDTH >> 1)
                        - xEnemy);
                if (xEnemyDistance < RANGE_NINJA_RECOMMEND) {
                    howManyZombiesNearForNinja++;
                    howManyZombiesNearForNinja = (byte) (howManyZombiesNearForNinja);
                }
                if (xEnemyDistance > RANGE_DOC_RECOMMEND) {
                    howManyZombiesNearForDoc++;
                    howManyZombiesNearForDoc = (byte) (howManyZombiesNearForDoc);
                }

            }

        }
        if (howManyZombiesNearForNinja > COUNTER_ZOMBIES_FOR_NINJA) {
            // Integer percentage: 30 health of 200 gives 3000/200 = 15, which is not above 15, so
            // that hero is rejected.
            if ((ZombieBustersSquadEngine.getInstance().getHerosManager().getHero(1).getHealth() * 100)
                    / ZombieBustersSquadEngine.getInstance().getHerosManager().getHero(1)
                    .getHealthBasic() > HERO_PERSENT_HEALTH) {
                isShineOnButtonSwap = true;
                return 1/* NINJA_ID */;
            }
        }
        if (howManyZombiesNearForDoc > COUNTER_ZOMBIES_FOR_DOC) {
            if ((ZombieBustersSquadEngine.getInstance().getHerosManager().getHero(0).getHealth() * 100)
                    / ZombieBustersSquadEngine.getInstance().getHerosManager().getHero(0)
                    .getHealthBasic() > HERO_PERSENT_HEALTH) {
                isShineOnButtonSwap = true;
                return 0 /* DOC_ID */;

            }

        }
        // Hero 2 is the fallback and needs only the health check, with no zombie count.
        if ((ZombieBustersSquadEngine.getInstance().getHerosManager().getHero(2).getHealth() * 100)
                / ZombieBustersSquadEngine.getInstance().getHerosManager().getHero(2)
                .getHealthBasic() > HERO_PERSENT_HEALTH) {
            isShineOnButtonSwap = true;
            return 2;

        }
        return -1;

    }

    /**
     * Restarts the 51-frame timer. The power-up button shines only from level 2 on, and only once
     * the playing hero's refill counter has reached WAIT_TIME_REFILL_POWERUP.
     */
    public void shineOnPowerUpButton() {
        counterWaitTimeShinePowerUp = 0;
        if (Constant.CURRENT_LEVEL_ID > 1) {
            if (ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getCounterPowerUpRefill() >= ZombieBustersSquadEngine
                    .getInstance().getHerosManager().getHeroPlay().WAIT_TIME_REFILL_POWERUP) {
                isShineOnButtonPowerup = true;

            }

        }

    }

    /**
     * Advances every timer, including the static kill-streak windows, so streak windows are
     * measured in update calls.
     */
    public void update() {
        counterWaitTime++;
        counterWaitTimeForPopup ++;
        counterKillZombiesSpree ++;
        counterKillZombiesTooAwesome++;
        counterWaitTimeShinePowerUp++;
        // counterWaitTime goes above 50 on the 51st call after it was zeroed; the returned hero is
        // discarded and only the swap shine is kept.
        if (counterWaitTime > WAIT_TIME) {
            counterWaitTime = 0;
            getRecommentedHero();

        }
        if(counterWaitTimeShinePowerUp > WAIT_TIME){
            shineOnPowerUpButton();
        }

    }

    /**
     * Lets callers move the next recommendation check closer or farther, since update compares
     * this counter against WAIT_TIME.
     */
    public void setCouterWaitTime(int counterWaitTime) {
        this.counterWaitTime = counterWaitTime;
    }

    /**
     * Clears the text and counters first, so a new banner replaces one already in progress. Both
     * ids play the same sound and place the banner at WIDTH/2 and 3/8 of HEIGHT, so a height of
     * 480 gives y 180.
     */
    public void setBustUpStr(byte id) {
        strInfo = null;
        couterWaitTimeBoostUp = 0;
        counterWaitTimeBoost = 0;
        isBoostStr = true;
        img = null;

        if (id != ID_TOO_AWSOME) {


            SoundManager.getInstance().playSound(SoundManager.SOUND_KILING_SPREE_AND_TO_AWESOME);
                img = Constant.IMG_KILING_SPREE.getImage();
                x = Constant.WIDTH >> 1;
                y = (Constant.HEIGHT >> 2) + (Constant.HEIGHT >> 3);
                widhtImg =Constant.IMG_KILING_SPREE.getWidth() << 2;
                heightImg = Constant.IMG_KILING_SPREE.getHeight() << 2;

        } else {
            SoundManager.getInstance().playSound(SoundManager.SOUND_KILING_SPREE_AND_TO_AWESOME);
            img = Constant.IMG_TOO_AWESOME.getImage();
            x = Constant.WIDTH >> 1;
            y = (Constant.HEIGHT >> 2) + (Constant.HEIGHT >> 3);
            widhtImg = Constant.IMG_TOO_AWESOME.getWidth() << 2;
            heightImg = Constant.IMG_TOO_AWESOME.getHeight() << 2;

        }

    }

    /**
     * Adds a hero-needed popup only when the cooldown has passed 200 updates, the id is not -1,
     * the swap button is visible and the hero is not the current one; it then restarts the
     * cooldown.
     */
    public void isHeroLetMeIn(int heroId, String info) {
        if (counterWaitTimeForPopup > WAIT_TIME_FOR_POPUP && heroId != -1 && ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().swap.isVisible()
                && (heroId != ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroID()) ) {
            ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addMenuHelpHeroNeeded(heroId,info);
            counterWaitTimeForPopup =0;
        }
    }

    /**
     * On level 1, when the total kill count is 4 or 14, this asks for a recommendation and offers
     * it as a popup.
     */
    public static void killZombies() {
        ZOMBIE_KILLS_SPREE++;
        ZOMBIE_KILLS_TOO_AWESOME++;
          if ((Constant.CURRENT_LEVEL_ID ==1 && MenuGamePlayHud.COUNTER_ZOMBIE_KILL_TO_ALL ==4) || (Constant.CURRENT_LEVEL_ID ==1 && MenuGamePlayHud.COUNTER_ZOMBIE_KILL_TO_ALL ==14)) {
              ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().getHelpHeroRecommendation().isHeroLetMeIn(ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().getHelpHeroRecommendation().getRecommentedHero(),AbilitiesOfCharecterManagement.infoHelpHeroRecommendationStr(0));
          }
        
        // Ten kills within 500 update frames of the last reset start the spree banner. Once the
        // window has passed without that, the count and window start over.
        if (ZOMBIE_KILLS_SPREE >= 10 && counterKillZombiesSpree < WAIT_TIME_ZOMBIES_KILLS) {
            ZOMBIE_KILLS_SPREE = 0;
            counterKillZombiesSpree = 0;
            ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().getHelpHeroRecommendation().setBustUpStr(ID_KILING_SPREE);
        } else {
            if (counterKillZombiesSpree > WAIT_TIME_ZOMBIES_KILLS) {
                ZOMBIE_KILLS_SPREE = 0;
                counterKillZombiesSpree = 0;
            }
        }

        // The too-awesome streak needs 15 kills with its own window; if both streaks finish in one
        // call, this banner replaces the spree banner.
        if (ZOMBIE_KILLS_TOO_AWESOME >= 15 && counterKillZombiesTooAwesome < WAIT_TIME_ZOMBIES_KILLS) {
            ZOMBIE_KILLS_TOO_AWESOME = 0;
            counterKillZombiesTooAwesome = 0;
            ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().getHelpHeroRecommendation().setBustUpStr(ID_TOO_AWSOME);
        } else {
            if (counterKillZombiesTooAwesome > WAIT_TIME_ZOMBIES_KILLS) {
                ZOMBIE_KILLS_TOO_AWESOME = 0;
                counterKillZombiesTooAwesome = 0;
            }
        }

    }

    public void pointerPressed(int x, int y) {

    }

    public void updateBustUpMassage() {
    }

}
