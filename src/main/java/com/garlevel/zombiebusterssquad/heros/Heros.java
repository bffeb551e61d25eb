/*
 * Runs the player hero shared by every concrete hero subclass: the screen position and facing are
 * static and so shared across instances, while each instance keeps its state machine (stand, walk,
 * attack, roll, powerup), timers and health. Touches and keys pass through pointerPressed,
 * pointerReleased and keyPressed into keyPresseMovingAndAttacked or
 * keyReleaseMovingAndAttackedStop, which choose a state through setStateId, and setStateId sets
 * BackGround.MOVING_ID to scroll the level. update runs each frame to advance the damage flash and
 * attack timer and to test zombies and walls in front of the hero. setHealth sends damage to the
 * nearest of the hero and the defenders and handles death by tapping the swap button or opening
 * the revive menu. paint draws the shadow effect that only reset creates, so reset has to run
 * first.
 */
package com.garlevel.zombiebusterssquad.heros;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.garlevel.adssdk.Analytics;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.menu.MenuPowerUpUnlock;
import com.garlevel.mousemultitouch.MouseActionOnMultiTouch;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.background.BackGround;
import com.garlevel.zombiebusterssquad.heros.defend.DefendHero;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.wall.WallStop;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

import java.util.Vector;

public abstract class Heros implements IHero {

    
    public static final int STATE_STAND = 0;
    public static final int STATE_WALK = 1;
    public static final int STATE_ATTACK = 2;
    public static final int STATE_ROLL = 3;
    public static final int STATE_POWERUP = 4;
    public static final int WAIT_CLICK_ROLL = 5;
    /**
     * Screen coordinates, not map ones: map x is Constant.X_CAM plus x, as getX_HeroPositionOnMap
     * computes; y is the ground line, and body boxes extend upward from it by getHeight().
     */
    protected static int x, y ;

    /**
     * Static so the static isDirectionLeft() and the position helpers can read it without an
     * instance.
     */
    protected static boolean isDirectionLeft ;

    /**
     * Set by a fire press and cleared on release once no attack touch is held; isAttackActive
     * reads it.
     */
    protected boolean isOnAttacked;

    protected int health;
    /**
     * True when no live zombie or breakable wall is inside the near-attack box; update rewrites it
     * on every attack frame through setAttackedRange.
     */
    protected boolean isAttackedRange = true;

    protected int stateId;
    /**
     * Zeroed when a powerup starts; pointerPressed forwards powerup taps only once this has
     * reached WAIT_TIME_REFILL_POWERUP.
     */
    public int counterPowerUpRefill;
    public int WAIT_TIME_REFILL_POWERUP = 0;
    protected int damagePowerUp;
    protected int damageRange;
    protected int damageNear;
    protected int widhtNearAttack;
    protected int healthBasic;
    /**
     * Frames spent in the current powerup; waitTimePowerUpsAttacked of -1 means no time limit, and
     * setStateId treats leaving such a powerup specially.
     */
    protected int counterPowerUpsAttacked;
    protected int waitTimePowerUpsAttacked;
    protected boolean isPowerUpsMoving;
    /**
     * update counts this up to waitTimeAttackedMain; while it is below, an attack swing is in
     * progress, and a fire press only restarts it from 0 once it has reached the limit.
     */
    protected int counterAttackedMain;
    protected int waitTimeAttackedMain;

    private Effect effectShadow;

    public void reset(){
        
        try {
            // If effect creation throws, the trace is printed and the rest of reset still runs.
            effectShadow = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(20);
            effectShadow.reset();
        } catch (Exception e) {
            e.printStackTrace();
        } 
        isDamegeEffectActive=false;
        y= Constant.Y_HERO;
        effectBlood = null;
        Heros.isDirectionLeft=false;
        isOnAttacked = false;
        // Centers the hero horizontally; with a width of 800 the hero starts at screen x 400.
        x =Constant.WIDTH>>1;
        stateId = STATE_STAND;
        isAttackedRange = true;
	}


    private Effect effectBlood;

    private int thetaBlood = 0;
    
    /**
     * Blood is drawn at the hero's mid-height with the random angle picked in setHealth, then
     * dropped once finished so the next hit can start a fresh one.
     */
    public void paint(Canvas canvas, Paint paint) {
        if (effectBlood != null) {
            effectBlood.paint(canvas, x, (y - (getHeight() >> 1)), false, thetaBlood, -50, 0, 0, paint);
            if (effectBlood.isEffectOver()) {
                effectBlood = null;
            }
        }
        // The shadow sits on the ground line Y_HERO, not at y, so it stays put if y ever differs.
        effectShadow.paint(canvas, x, Constant.Y_HERO, true, paint);
    }

    public abstract void load();

    public abstract void unload();

    /**
     * setHealth turns the flash on with the counter at 0; update raises it by one per call and
     * clears both once it exceeds 10, so the flag goes false on the eleventh update after a hit.
     */
    protected static final byte WAIT_TIME_DAMAGE_EFFECT = 10;
    protected boolean isDamegeEffectActive;
    protected byte couterDamegeEffect;
    /**
     * Its color filter is rewritten on each call to getPaitTintGlow or getPaitTintGlow1.
     */
    protected Paint paintTintRedBlinkHero = new Paint(0x77F00000) ;
  

    public void update() {
        if(isDamegeEffectActive){
            couterDamegeEffect ++;
            if(couterDamegeEffect>WAIT_TIME_DAMAGE_EFFECT){
                isDamegeEffectActive=false;
                couterDamegeEffect=0;
            }
           
        }

        // While a swing is running, a held attack touch forces the state back to attack, so a
        // brief walk or release cannot cut the swing short.
        if (counterAttackedMain < getWaitTimeAttackedMain()) {
            counterAttackedMain ++;
            if (MouseActionOnMultiTouch.isAttackingActive()&& this.stateId != STATE_ATTACK) {
                setStateId(STATE_ATTACK);
            }
        }
        switch (stateId) {

        // Walking only slows the scroll when the body overlaps zombies; see
        // isHeroCollideWithZombies.
        case STATE_WALK:
            isHeroCollideWithZombies();
            break;

        case STATE_ATTACK:
 
            // Scans zombies from last to first; the first live one not in state 3 inside the near
            // box ends the frame with nothing in range, otherwise walls decide.
            for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
                Zombie enemy = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
                if (isDirectionLeft) {
                    if (enemy.getHealth() > 0 && enemy.getState() != 3) {
                        // The box spans widhtNearAttack in the facing direction from x, and the
                        // zombie's screen x is moved a quarter of its width toward the hero.
                        // Facing right at x 400 with width 100, a zombie at screen x 520 and width
                        // 100 is tested at 495 against the span 400 to 500.
                        if (Util.isInRect(x - widhtNearAttack, y, widhtNearAttack, getHeight(), enemy.getX() - Constant.X_CAM + (enemy.getWidth() >> 2), y)) {
                            setAttackedRange(false);
                            return;
                        }
                    }
                } else {
                    if (enemy.getHealth() > 0 && enemy.getState() != 3) {
                        if (Util.isInRect(x, y, widhtNearAttack, getHeight(), enemy.getX() - Constant.X_CAM - (enemy.getWidth() >> 2), y)) {
                            setAttackedRange(false);
                            return;
                        }
                    }
                }
            }
            setAttackedRange(isObstacleThereCollideNear());
            break;

        case STATE_POWERUP:
            counterPowerUpsAttacked++;
            // A powerup that does not move the hero keeps the level from scrolling on every frame.
            if (!isPowerUpsMoving) {
                BackGround.MOVING_ID = 0;
            }
            // When the limit runs out, the state goes back to walk if a walk touch is still held,
            // otherwise to stand; a limit of -1 never ends here.
            if (waitTimePowerUpsAttacked != -1 && waitTimePowerUpsAttacked < counterPowerUpsAttacked) {
                counterPowerUpsAttacked = 0;
                if (MouseActionOnMultiTouch.isWalkingActive()) {
                    setStateId(STATE_WALK);
                } else {
                    setStateId(STATE_STAND);
                }

            }
            break;

        }
    }

    /**
     * Color comes from the health percentage: 26 to 49 is yellow, 25 or less is red, and 50 or
     * more is green; healthBasic must be nonzero.
     */
    public void drawHelthHeroBar(Canvas canvas, int x, int y, int buttWidthBar, int buttHeightBar, Paint paint) {

        int widthSim = (health * 100) / healthBasic;
        if (widthSim < 50 && widthSim > 25) {
            paint.setColor(0xAAFFFF00);
        } else if (widthSim < 26) {
            paint.setColor(0xAAFF0000);
        } else {
            paint.setColor(0xAA00FF00);
        }
        GraphicsUtil.fillRect(x, y, buttWidthBar, buttHeightBar, canvas, paint);

        // The lost share is painted black from the right: health 30 of 100 on a bar 200 wide gives
        // 60, so black covers x+60 for 140 pixels.
        widthSim = (health * buttWidthBar) / healthBasic;
        paint.setColor(0xFF000000);
        GraphicsUtil.fillRect(x + widthSim, y, buttWidthBar - widthSim, buttHeightBar, canvas, paint);
    
    }

    public void drawFillHelthHeroBar(Canvas canvas, int x, int y, int buttWidthBar, int buttHeightBar, Paint paint) {

        paint.setColor(0xFF00FF00);
        GraphicsUtil.fillRect(x, y, buttWidthBar, buttHeightBar, canvas, paint);
       
    }

    public void keyPressed(int key, int action) {
        keyPresseMovingAndAttacked(key, action);

    }

    public void keyReleased(int key, int action) {
        keyReleaseMovingAndAttackedStop();
    }

    /**
     * HUD buttons are tested in a fixed order and the first that claims the touch wins; its key
     * and action codes go to the same handler as hardware keys.
     */
    public void pointerPressed(int x, int y, int pointerId) {
        if (ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().pointerPressedHeroAttack(x, y, pointerId)) {
            keyPresseMovingAndAttacked(15, 5); 
        } else if (ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().pointerPressedHeroMoveLeft(x, y, pointerId)) {
            keyPresseMovingAndAttacked(12, 4); 
        } else if (ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().pointerPressedHeroMoveRight(x, y, pointerId)) {
            keyPresseMovingAndAttacked(18, 6); 
        } else if (ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().pointerPressedRollHero(x, y, pointerId)) {
            // the roll itself starts on release
        } else if (counterPowerUpRefill >= WAIT_TIME_REFILL_POWERUP) {
            ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().pointerPressedHeroPowerUps(x, y, pointerId);
        }
    }

    public void pointerDragged(int x, int y) {

    }

    /**
     * All three HUD buttons release this pointer before the state is re-evaluated, so the stop
     * logic sees the touches as they stand after the release.
     */
    public void pointerReleased(int x, int y, int pointerId) {
        ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().pointerReleasedHeroAttack(x, y, pointerId);
        ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().pointerReleasedHeroMoveLeft(x, y, pointerId);
        ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().pointerReleasedHeroMoveRight(x, y, pointerId);
        keyReleaseMovingAndAttackedStop();

        if (ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().pointerReleasedHeroRoll(x, y, pointerId)) {
            // A roll is ignored during a powerup or an ongoing roll.
            if (stateId != STATE_POWERUP && stateId != STATE_ROLL) {
                setStateId(STATE_ROLL);
                SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_ROLL);
            }
        } else if (ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().pointerReleasedHeroPowerUps(x, y, pointerId)) {
            MenuPowerUpUnlock.removePowerUpArrowEffect();
            // Key 10 is the code keyPresseMovingAndAttacked treats as starting a powerup.
            keyPresseMovingAndAttacked(10, 10);
        }
    }

    private void keyPresseMovingAndAttacked(int key, int action) {

        // Direction and attack input is dropped while rolling or during a powerup that does not
        // move the hero.
        if (this.stateId == STATE_ROLL || (this.stateId == STATE_POWERUP && !isPowerUpsMoving)) {
            return;
        }
        if (Util.isLeftPressed(key, action)) {
            isDirectionLeft = true;
            if (stateId == STATE_POWERUP || stateId == STATE_ATTACK) {
                // Turning during a swing without a held attack touch cancels it into a walk and
                // jumps the timer to its limit, so update no longer forces the attack back.
                if (stateId == STATE_ATTACK && (getCounterAttackedMain() < (getWaitTimeAttackedMain()) && !MouseActionOnMultiTouch.isAttackingActive())) {
                    setStateId(STATE_WALK);
                    counterAttackedMain = getWaitTimeAttackedMain();
                } else if (stateId == STATE_POWERUP && isPowerUpsMoving) {
                    // In a moving powerup only the scroll direction changes: 1 when facing left
                    // and -1 when facing right, as in setStateId.
                    BackGround.MOVING_ID = 1;
                }
            } else {
                setStateId(STATE_WALK);
            }
        } else if (Util.isRightPressed(key, action)) {
            isDirectionLeft = false;
            if (stateId == STATE_POWERUP || stateId == STATE_ATTACK) {
                if (stateId == STATE_ATTACK && (getCounterAttackedMain() < (getWaitTimeAttackedMain()) && !MouseActionOnMultiTouch.isAttackingActive())) {
                    setStateId(STATE_WALK);
                    counterAttackedMain = getWaitTimeAttackedMain();
                } else if (stateId == STATE_POWERUP && isPowerUpsMoving) {
                    BackGround.MOVING_ID = -1;
                }
            } else {
                setStateId(STATE_WALK);
            }
        
            
        } else if (Util.isFirePressed(key, action)) {
            if (stateId != STATE_POWERUP) {
                setStateId(STATE_ATTACK);
                isOnAttacked = true;
                // The timer restarts only after the previous swing ended, so repeated fire presses
                // do not extend a running swing.
                if (getCounterAttackedMain() >= (getWaitTimeAttackedMain())) {
                    counterAttackedMain = 0;
                }
            }
        } else if (key == 10) {
            // Starting a powerup zeroes both its duration counter and the refill counter that
            // gates the next powerup tap.
            if (stateId != STATE_POWERUP) {
                setStateId(STATE_POWERUP);
                powerStarSound();
                counterPowerUpsAttacked = 0;
                counterPowerUpRefill = 0;
            }
        }

    }

    public abstract void powerStarSound();

    private void keyReleaseMovingAndAttackedStop() {
        if (isOnAttacked && !MouseActionOnMultiTouch.isAttackingActive()) {
            isOnAttacked = false;
        }
        // Acts only when walking without a walk touch, during a running swing, or in a moving
        // powerup; within that, a held attack wins over a held walk, a moving powerup just stops
        // scrolling, and a walk falls back to stand.
        if ((stateId == STATE_WALK && !MouseActionOnMultiTouch.isWalkingActive()) || (stateId == STATE_ATTACK && (getCounterAttackedMain() < (getWaitTimeAttackedMain())) || (stateId == STATE_POWERUP && isPowerUpsMoving))) {
            if(MouseActionOnMultiTouch.isAttackingActive()&&stateId != STATE_POWERUP){
                setStateId(STATE_ATTACK);
            }else if(MouseActionOnMultiTouch.isWalkingActive()&&stateId != STATE_POWERUP){
                setStateId(STATE_WALK);
            }else if(stateId == STATE_POWERUP&&isPowerUpsMoving&&!MouseActionOnMultiTouch.isAttackingActive()){
                BackGround.MOVING_ID = 0;
            }else if ((stateId == STATE_ATTACK && (getCounterAttackedMain() > (getWaitTimeAttackedMain()))) || stateId == STATE_WALK)  {
                setStateId(STATE_STAND);
            } 
                                                                                       
        } 
   }

    /**
     * Returns false as soon as any live wall other than WallStop is inside the near-attack box in
     * the facing direction, and true otherwise; the result becomes isAttackedRange.
     */
    public boolean isObstacleThereCollideNear() {
        for (int i = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls().size() - 1; i >= 0; i--) {
            IWall wall = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls().elementAt(i);
            if (wall instanceof WallStop) {
                continue;
            }
            if (isDirectionLeft) {
                if (wall.getHealth() > 0) {
                    if (Util.isInRect(x - widhtNearAttack, y, widhtNearAttack, getHeight(), wall.getX() - Constant.X_CAM + (wall.getWidth() >> 2), y)) {
                        return false;
                    }
                }
            } else {
                if (wall.getHealth() > 0) {
                    if (Util.isInRect(x, y, widhtNearAttack, getHeight(), wall.getX() - Constant.X_CAM - (wall.getWidth() >> 2), y)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Passes damageNear to wall.setHealth for the first live wall other than WallStop, scanning
     * from the end, whose box overlaps the area in front of the hero, so each call hits at most
     * one wall.
     */
    public boolean attackObstacleThereCollideNear() {
        Vector<IWall> walls = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
        for (int i = walls.size() - 1; i >= 0; i--) {
            IWall wall = walls.elementAt(i);
            if (wall instanceof WallStop) {
                continue;
            }
            if (wall.getHealth() > 0) {
                if (isDirectionLeft) {
                    // The wall box is centered on its map x turned into screen x, and the hero's
                    // area runs widhtNearAttack in front and from y minus the height up to y.
                    if (Util.isRectCollision(wall.getX() - Constant.X_CAM - (wall.getWidth() >> 1), wall.getY(), wall.getWidth(), wall.getHeight(), x - widhtNearAttack, y - getHeight(), widhtNearAttack, getHeight())) {
                        wall.setHealth(damageNear);
                        return true;
                    }
                } else {

                    if (Util.isRectCollision(wall.getX() - Constant.X_CAM - (wall.getWidth() >> 1), wall.getY(), wall.getWidth(), wall.getHeight(), x, y - getHeight(), widhtNearAttack, getHeight())) {
                        wall.setHealth(damageNear);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static int getX() {
        return x;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        // Leaving an untimed powerup clears touch tracking and the attack and arrow buttons; with
        // the touches cleared, a requested walk becomes stand.
        if ((this.stateId == STATE_POWERUP && waitTimePowerUpsAttacked == -1)) {
            MouseActionOnMultiTouch.reset();
            ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().attack.reset();
            ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().arrowLeft.reset();
            ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().arrowRight.reset();
            if (stateId == STATE_WALK) {
                stateId = STATE_STAND;
            }
        }
        this.stateId = stateId;
        // Stand stops scrolling; roll, walk, a moving powerup with a walk touch, and hero ID 2
        // attacking while walking with nothing in range scroll toward the facing, 1 for left and
        // -1 for right. Other states except powerup stop it, and a powerup otherwise keeps the
        // current value.
        if (this.stateId == STATE_STAND) {
            BackGround.MOVING_ID = 0;
        } else if (this.stateId == STATE_ROLL || (this.stateId == STATE_POWERUP && isPowerUpsMoving && MouseActionOnMultiTouch.isWalkingActive()) || stateId == STATE_WALK
                || (stateId == STATE_ATTACK && MouseActionOnMultiTouch.isWalkingActive() && isAttackedRange &&  ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroID() == 2)) {
            if (isDirectionLeft) {
                BackGround.MOVING_ID = 1;
            } else {
                BackGround.MOVING_ID = -1;
            }
        }else if(this.stateId != STATE_POWERUP){ 
            BackGround.MOVING_ID = 0;
        }
    }

    public abstract int getHeight();

    public abstract int getWidth();

    public static boolean isDirectionLeft() {
        return isDirectionLeft;
    }

    public int getDamage() {
        return damageRange;
    }

    @Override
    public void setHealth(int health, int x) {
    	// Rolling makes the hero take no damage at all.
    	if(stateId == STATE_ROLL){
    		return;
    	}
    	
        // damage goes to whichever of the hero or a defender is nearest to the attacker
        IHero hee=healthOfHeroSideObject(x);
        if (hee instanceof Heros){
        	// A new blood effect starts only when the previous one has finished, but the damage
        	// itself is always applied.
        	if (effectBlood == null) {
        		try {
        			thetaBlood = Util.getRandomNumber(0, 359);
        			effectBlood = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().getEffect(6);
        			effectBlood.reset();
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        	}
        	
        	isDamegeEffectActive=true;
        	
        	this.health -= health;
        }else  {
        	((DefendHero)hee).setHealth(health, x);
        }
        // Only a value below 0 counts as death, so health of exactly 0 does not. On level 0 the
        // hero is put back at 10, and elsewhere at -1.
        if (this.health < 0) {
            if (Constant.CURRENT_LEVEL_ID == 0) {
                this.health = 10;
			} else {
				this.health = -1;
			}
            
            // When the level's first objective is -1 and some hero is alive, the game switches
            // heroes instead of ending; otherwise the revive menu opens.
            if (AbilitiesOfCharecterManagement.objectivesLevel()[0] == -1
                    && ZombieBustersSquadEngine.getInstance().getHerosManager().isAnyHeroAlive()) {
                    // No death sound plays on level 0, where health was just set to 10, or during
                    // a powerup; hero ID 2 and 1 have their own sounds, and any other ID uses the
                    // third.
                    if(this.health!=10&&this.stateId!=STATE_POWERUP){
                	if (ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroID() == 2) {
                		SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_GUNNER_DIE);
                	} else if (ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroID() == 1) {
                		SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_NINJA_DIE);
				} else {
					SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_DOC_DIE);
				}
                    }
                    Analytics.IS_SWAP_HERO_IS_ON_DIE=true;
                    // simulate a tap on the swap button to switch to another hero
                    ZombieBustersSquadEngine.getInstance().getMenuUFO().pointerPressed(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().getSwap().x + 5, ZombieBustersSquadEngine.getInstance()
                            .getMenuGamePlayHud().getSwap().y + 5, 1);
                    // The tap lands 5 pixels inside the swap button's origin, with press then
                    // release and pointer id 1.
                    ZombieBustersSquadEngine.getInstance().getMenuUFO().pointerReleased(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().getSwap().x + 5, ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud()
                            .getSwap().y + 5, 1);
                    MouseActionOnMultiTouch.reset();
            } else {
                ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_REVIVE);
            }
        }
        // Below 15 percent the help system offers its recommended hero; with healthBasic 200,
        // health 28 gives 14 and triggers it.
        if (this.health * 100 / healthBasic < 15) {

            ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().getHelpHeroRecommendation()
                    .isHeroLetMeIn(ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().getHelpHeroRecommendation().getRecommentedHero(),
                            AbilitiesOfCharecterManagement.infoHelpHeroRecommendationStr(0));
        }
    }

	public void resetHealth() {
		health = healthBasic;
		
	}
	
	
	// returns whichever of the hero and the defenders is nearest to the given map x
	private IHero healthOfHeroSideObject(int zombiPositionX){
		int playerPositionX;
		int zombiTOPlayerDistance=Math.abs(zombiPositionX-Heros.getX_HeroPositionOnMap());
		IHero hee=this;
		
		for (int i = 0; i < ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().size(); i++) {
			playerPositionX=Math.abs(zombiPositionX-ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(i).getX());
			
			if(playerPositionX<zombiTOPlayerDistance){
				zombiTOPlayerDistance=playerPositionX;
				
				hee=(IHero) ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(i);
			}
		}
		return hee;
	} 
	
	
    /**
     * Returns the hero's map x when there are no defenders or none is closer; else the nearest
     * defender's.
     */
    public static int getX_HeroPositionOnMapForAttackZombie(int zombiPositionX){
        int playerPositionX=getX_HeroPositionOnMap();
        int zombiTOPlayerDistance=Math.abs(zombiPositionX-Heros.getX_HeroPositionOnMap());
        for (int i = 0; i < ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().size(); i++) {
            // Strictly closer only, so on a tie the hero's position is kept.
            if(Math.abs(zombiPositionX-ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(i).getX())<zombiTOPlayerDistance){
                playerPositionX=ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(i).getX();
                zombiTOPlayerDistance=Math.abs(zombiPositionX-playerPositionX);
            }
        }
        return playerPositionX;
    }	
    
    /**
     * When any defender exists, the hero is dropped as a candidate and the first defender becomes
     * the baseline. Later defenders are compared with the nearest so far.
     */
    public static int getX_HeroPositionOnMapForWalkZombie(int zombiPositionX){
        int playerPositionX=getX_HeroPositionOnMap();
        int zombiTOPlayerDistance=Math.abs(playerPositionX-zombiPositionX);
        for (int i = 0; i < ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().size(); i++) {
            // With a zombie at 1000, the hero at 990 and defenders at 1200 and 1300, the first
            // defender sets the baseline of 200, 1300 is farther, and 1200 is returned.
            if(i==0){
                playerPositionX=ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(i).getX();
                zombiTOPlayerDistance=Math.abs(playerPositionX-zombiPositionX);
            }
            if(Math.abs(zombiPositionX-ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(i).getX())<zombiTOPlayerDistance){
                playerPositionX=ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(i).getX();
                zombiTOPlayerDistance=Math.abs(zombiPositionX-playerPositionX);
            }
        }
        return playerPositionX;
    }    

    public static int getX_HeroPositionOnMap() {
        return Constant.X_CAM + getX();
    }

    public static int getY() {
        return y;
    }
    
    

    
    @Override
    public int getHealth() {
    	return health;
    }

    public int getCounterPowerUpsAttacked() {
        return counterPowerUpsAttacked;
    }

    public int getCounterAttackedMain() {
        return counterAttackedMain;
    }

    public int getWaitTimeAttackedMain() {
        return waitTimeAttackedMain;
    }

    public boolean isPowerUpsMoving() {
        if (isPowerUpsMoving) {
            return true;
        }
        return false;
    }

    public boolean isObstacleThereLeft() {
        if (!isDirectionLeft) {
            return false;
        } else {
            Vector<IWall> walls = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
            for (int i = walls.size() - 1; i >= 0; i--) {
                IWall wall = walls.elementAt(i);

                // The hero's left edge in map coordinates is measured against each wall's center,
                // including WallStop and walls with no health. A hero at 1000 and width 60 has an
                // edge at 970; a wall at 920 and width 40 has a center at 940, a gap of 30 under
                // 40, so the result is true.
                if (Math.abs(getX_HeroPositionOnMap() - (getWidth() >> 1) - (wall.getX() + (wall.getWidth() >> 1))) < wall.getWidth()) {
                    if (getX_HeroPositionOnMap() - (getWidth() >> 1) - (wall.getX() + (wall.getWidth() >> 1)) < wall.getWidth()) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    public boolean isObstacleThereRight() {
        if (isDirectionLeft) {
            return false;
        } else {

            Vector<IWall> walls = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
            for (int i = walls.size() - 1; i >= 0; i--) {
                IWall wall = walls.elementAt(i);
                // The same test uses the hero's right edge: a hero at 1000 and width 60 has an
                // edge at 1030, and a wall at 1040 and width 40 has a center at 1060, a gap of 30
                // under 40.
                if (Math.abs(getX_HeroPositionOnMap() + (getWidth() >> 1) - (wall.getX() + (wall.getWidth() >> 1))) < wall.getWidth()) {
                    if (getX_HeroPositionOnMap() + (getWidth() >> 1) - (wall.getX() + (wall.getWidth() >> 1)) > -wall.getWidth()) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    public void isHeroCollideWithZombies() {
        for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
            Zombie enemy = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
            // The hero's box is the middle half of its width, so each live zombie overlapping it
            // calls DecreaseSpeedHero once, and several overlaps slow it several times in one
            // frame.
            if(enemy.getHealth() > 0 && Util.isRectCollision(enemy.getX()- (enemy.getWidth() >> 1)-Constant.X_CAM, enemy.getY(), enemy.getWidth(), enemy.getHeight(),
                    x-(getWidth()>>2), y-getHeight(), (getWidth()>>1), getHeight())) {
                BackGround.DecreaseSpeedHero();
            }
        }
    }

    public boolean isAttackActive() {
            // True while rolling, or when neither a fire press nor an attack touch is holding the
            // attack; false otherwise.
            if ((stateId == STATE_ROLL) || (!isOnAttacked && !MouseActionOnMultiTouch.isAttackingActive())) {
                    return true;
            }
            return false;
    }

    @Override
    public int getHealthBasic() {
        return this.healthBasic;
        
    }
    
    public abstract int getWaitTimePowerUp();

    public void setAttackedRange(boolean isAttackedRange) {
            this.isAttackedRange = isAttackedRange;
            // The flag is always stored, but during a powerup the scroll is left to the powerup
            // logic.
            if (stateId == STATE_POWERUP) {
                    return;
            }

            // Since update calls this on each attack frame, it sets MOVING_ID every frame while
            // attacking: only hero ID 2, still walking with nothing in range, keeps scrolling.
            if (stateId == STATE_ATTACK && MouseActionOnMultiTouch.isWalkingActive() && isAttackedRange
                            && ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroID() == 2) {
                    if (isDirectionLeft) {
                            BackGround.MOVING_ID = 1;
                    } else {
                            BackGround.MOVING_ID = -1;
                    }
            } else {
                    BackGround.MOVING_ID = 0;
            }
    }
    
    /**
     * Shared by both glow methods, so calling either one shifts the other's cycle.
     */
    private float counterPaintAlfa=0;
    private float counterIncrimental=0.03f;
    boolean direction=false;
    public Paint getPaitTintGlow() {

        // The filter multiplies by white, which keeps the sprite's colors, and adds the red from
        // ChangeColorBrightness at the current brightness.
        int mulColorCode=Util.ChangeColorBrightness(0xFF0000, counterPaintAlfa);
        paintTintRedBlinkHero.setColorFilter(new LightingColorFilter(0xffffffff, mulColorCode));
        // brightness oscillates between -0.8 and 0
        if(direction){
            counterPaintAlfa+=counterIncrimental;
            // At steps of 0.03, about 27 calls go from 0 down past -0.8 and about 27 more come
            // back to 0.
            if(counterPaintAlfa>=0){
                direction=false;
            }
        }else {
            counterPaintAlfa-=counterIncrimental;
            if(counterPaintAlfa<-.8f){
                direction=true;
            }
        }
        
        return paintTintRedBlinkHero;
    }
    
    public Paint getPaitTintGlow1() {

        // The filter changes only at multiples of 10, and between them the last filter stays;
        // stepping by -5 from 40 to -40 and wrapping gives 17 calls per cycle.
        if(counterPaintAlfa==40 || counterPaintAlfa==-40){
           paintTintRedBlinkHero.setColorFilter(new LightingColorFilter(0x05B00000 , 0x00050000));
        }else if (counterPaintAlfa==30 || counterPaintAlfa==-30) {
           paintTintRedBlinkHero.setColorFilter(new LightingColorFilter(0x08C00000 , 0x00040000));
        }else if (counterPaintAlfa==20 || counterPaintAlfa==-20) {
           paintTintRedBlinkHero.setColorFilter(new LightingColorFilter(0x10D00000 , 0x00030000));
        }else if (counterPaintAlfa==10 || counterPaintAlfa==-10) {
           paintTintRedBlinkHero.setColorFilter(new LightingColorFilter(0x11F00200 , 0x00020000));
        }else if (counterPaintAlfa==0) {
           paintTintRedBlinkHero.setColorFilter(new LightingColorFilter(0xffffff ,0x00000000 ));
        }
        
        counterPaintAlfa-=5;
        
        if(counterPaintAlfa<-40){
            counterPaintAlfa=40;
        }
            
        return paintTintRedBlinkHero;
    }
    
    public boolean isHealthLowPaintTint() {
        // Uses the same 15 percent threshold as the help recommendation in setHealth; healthBasic
        // must be nonzero.
        int widthSim = (health * 100) / healthBasic;
        if (widthSim < 15) {
            return true;
        }
        return  false;
    }

    public abstract int getCounterPowerUpRefill();
	
}
