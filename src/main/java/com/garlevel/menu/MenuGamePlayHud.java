/*
 * Builds and runs the in-game HUD: six touch buttons with cooldown fills, a hero health bar, up to
 * two level-objective panels stacked below that bar, and the level timer and distance checks that
 * switch the game to won or over. load() creates the buttons and reads the bar and portrait
 * rectangles, so it must run before reset(), enableOnlyOneButton() or any paint or pointer call.
 * Each frame, update() ticks the one-second timers and paint() draws the HUD. Touch input arrives
 * through the pointerPressed/pointerReleased pairs, which hand pointer ownership to the inner
 * Button and MouseActionOnMultiTouch. The public static counters are shared with the rest of the
 * game and are set again by reset().
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.mousemultitouch.MouseActionOnMultiTouch;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.background.BackGround;
import com.garlevel.zombiebusterssquad.collectible.CollectibleAfterZombieDie;
import com.garlevel.zombiebusterssquad.collectible.CollectibleLocatable;
import com.garlevel.zombiebusterssquad.heros.defend.DefendHero;
import com.garlevel.zombiebusterssquad.heros.defend.DefendHeroDynamic;
import com.garlevel.zombiebusterssquad.heros.defend.DefendHeroStatic;
import com.garlevel.zombiebusterssquad.wall.WallRIP;
import com.garlevel.zombiebusterssquad.wall.WallTower;

public class MenuGamePlayHud {

	public Button arrowLeft, arrowRight, attack, swap, roll, powerUp;
	/**
	 * Objective ids shown in the two HUD slots, with -1 for an empty slot; load() fills them with
	 * objective indexes from 2 upward, and paintHudObjective() switches on them.
	 */
	private byte[] hudObjectiveHolderId = new byte[2];
	/**
	 * Rectangles stored as x, y, width, height. They come from the MenuUFO graphic in load() and
	 * also serve as the origin of each objective row, shifted down one frame height per row.
	 */
	private int[] posHelthBar, posPhotoBox;
	private int paddingHudObjective = Constant.portSingleValueOnWidth(3);
	/**
	 * Paint used for all button drawing; load() leaves it black at alpha 200, because setAlpha
	 * replaces the alpha byte given to setColor.
	 */
	private Paint paintObjAlfa = new Paint();
	/**
	 * Seconds left on the level timer. reset() sets it from objective 2 and update() counts it
	 * down; a negative value stops the countdown.
	 */
	public static int TIME = 0;
	/**
	 * Kill counter drawn by objective panel 3, seeded by reset() from objective 3.
	 */
	public static int COUNTER_ZOMBIE_KILL = 0;
	public static int COUNTER_ZOMBIE_KILL_TO_ALL = 0;
	/**
	 * Distance objective copied from objective 1 by reset(); any positive value turns on the
	 * end-of-distance check in update() and the effect 14 marker in paint().
	 */
	public static int DISTANCE = 0;
	/**
	 * Seconds elapsed in the level, counted up by update() whether or not TIME is running.
	 */
	public static int TIME_TO_ALL = 0;

	/**
	 * Semi-transparent red paint used to draw a button and its cooldown sector while it is still
	 * refilling.
	 */
	Paint paintObj = new Paint();

	/**
	 * When true, the swap button is drawn with the cross icon instead of its cooldown fill;
	 * reset() sets it for levels whose objective 0 is set.
	 */
	private boolean isCrossOnSwap = false;

	/**
	 * Frame counter for the last-ten-seconds blink and tick sound; it grows once per paint of the
	 * timer panel, not once per second.
	 */
	private int counterTime = 0;
	/**
	 * Time stamps of the last whole-second step for TIME and for TIME_TO_ALL.
	 */
	long secHold = System.currentTimeMillis();
	long secHoldToAll = System.currentTimeMillis();

	/**
	 * Sets up the paints, the HUD rectangles, the button layout and the objective slots; reset()
	 * needs this first because it touches the swap and roll buttons.
	 */
	public void load() {
		paintObjAlfa.setColor(0x11000000);
		paintObjAlfa.setAlpha(200);

		paintObj.setColor(0x88FF0000);
		paintObj.setAlpha(100);
		posHelthBar = new int[4];
		posPhotoBox = new int[4];
		// Rect 0 of frame 1 is the health bar and rect 1 the hero portrait; the arrays returned
		// are the ones stored.
		posHelthBar = MenuUFO.getGtUFO().getCollisionRect(1, posHelthBar, 0);
		posPhotoBox = MenuUFO.getGtUFO().getCollisionRect(1, posPhotoBox, 1);

		int buttontw = Constant.IMG_BUTTON_SELECTED.getWidth();
		int buttonth = Constant.IMG_BUTTON_SELECTED.getHeight();
		// Layout is derived from the button image size. With an 80x80 button: padding is 10 and
		// all bottom buttons sit at y = HEIGHT - 90. The left arrow is at x 10 and the right arrow
		// at 130, one and a half widths further. Attack is at WIDTH - 160, power-up 120 to its
		// left, swap at (WIDTH - 90, 120) and roll 80 above attack.
		int padding = buttonth >> 3;

		arrowLeft = new Button(buttontw >> 3, Constant.HEIGHT - padding - buttonth, Constant.IMG_ARROW_LEFT);
		arrowRight = new Button(arrowLeft.x + buttontw + (buttontw >> 1), Constant.HEIGHT - padding - buttonth, Constant.IMG_ARROW_RIGHT);
		attack = new Button(Constant.WIDTH - (buttontw << 1), Constant.HEIGHT - padding - buttonth, Constant.IMG_ATTACK);
		// Level 0 hides attack, swap and roll; swap is also hidden whenever objective 0 is set.
		if (Constant.CURRENT_LEVEL_ID == 0)
			attack.setVisible(false);
		powerUp = new Button(attack.x - ((buttontw >> 1) + buttontw), attack.y, Constant.IMG_ATTACK);
		swap = new Button(Constant.WIDTH - (buttontw + (buttontw >> 3)), (buttonth << 1) - (buttonth >> 1), Constant.IMG_SWAP_HERO_SHIP);
		swap.setSwapButton(true);
		if (AbilitiesOfCharecterManagement.objectivesLevel()[0] != -1 || Constant.CURRENT_LEVEL_ID == 0) {
			swap.setVisible(false);
		}

		roll = new Button(Constant.WIDTH - (buttontw + (buttontw >> 3)), attack.y - buttonth, Constant.IMG_JUMP);
		if (Constant.CURRENT_LEVEL_ID == 0)
			roll.setVisible(false);

		// Both slots are cleared to -1 so unused slots are skipped by paint and unload.
		for (int index = 0; index < hudObjectiveHolderId.length; index++) {
			hudObjectiveHolderId[index] = -1;
		}
		int counter = 0;
		// Scanning starts at index 2, so objectives 0 and 1 never get a panel. Each set objective
		// is written into the current slot, but the slot is claimed (counter advanced) only when
		// its HUD image exists and has been loaded; otherwise the next set objective overwrites
		// it.
		for (byte index = 2; index < AbilitiesOfCharecterManagement.objectivesLevel().length; index++) {
			if (AbilitiesOfCharecterManagement.objectivesLevel()[index] != -1) {
				hudObjectiveHolderId[counter] = index;
				if (hudObjectiveHolderId[counter] != -1) {
					if (Constant.IMG_HUD[hudObjectiveHolderId[counter]] != null) {
						Constant.IMG_HUD[hudObjectiveHolderId[counter]].loadImage();
						counter++;
					}
				}
			}
		}

	}

	/**
	 * Sets the shared counters and visibility again for a new attempt at the level and needs the
	 * buttons from load(). Every objective value comes from
	 * AbilitiesOfCharecterManagement.objectivesLevel(), where -1 marks an unused objective.
	 */
	public void reset() {
		isCrossOnSwap = false;
		TIME = AbilitiesOfCharecterManagement.objectivesLevel()[2];
		DISTANCE = AbilitiesOfCharecterManagement.objectivesLevel()[1];
		counterTime = 0;

		// Effects 14 and 18 are restarted only for levels with a distance or with objective 5
		// above zero; paint() draws them as the distance marker and in the objective 5 panel.
		if (DISTANCE > 0) {
			ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().getEffect(14).reset();
		}
		if (AbilitiesOfCharecterManagement.objectivesLevel()[5] > 0) {
			ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().getEffect(18).reset();
		}
		COUNTER_ZOMBIE_KILL = AbilitiesOfCharecterManagement.objectivesLevel()[3];
		COUNTER_ZOMBIE_KILL_TO_ALL = 0;
		TIME_TO_ALL = 0;

		// Re-applies the hiding rules of load(), undoing any setVisible(true) made by
		// enableOnlyOneButton().
		if (AbilitiesOfCharecterManagement.objectivesLevel()[0] != -1 || Constant.CURRENT_LEVEL_ID == 0) {
			swap.setVisible(false);
		}
		if (Constant.CURRENT_LEVEL_ID == 0)
			roll.setVisible(false);

		// The swap cross follows the same objective 0 condition that hides the swap button.
		if (AbilitiesOfCharecterManagement.objectivesLevel()[0] != -1) {
			isCrossOnSwap = true;
		}
	}

	/**
	 * Disables every button, then enables and shows only the given one; attack is also enabled
	 * whenever HELP_ZOMBIE_JOE is positive. Touch tracking and every button's pressed state are
	 * reset first, so no pointer stays tied to a button that was just disabled. The other buttons
	 * keep their visibility.
	 */
	public void enableOnlyOneButton(Button button, boolean isReset) {
		MouseActionOnMultiTouch.reset();
		arrowRight.reset();
		arrowLeft.reset();
		attack.reset();
		swap.reset();
		powerUp.reset();
		roll.reset();
		if (isReset)
			ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().setStateId(0);
		arrowRight.setEnable(false);
		arrowLeft.setEnable(false);
		attack.setEnable(false);
		swap.setEnable(false);
		powerUp.setEnable(false);
		roll.setEnable(false);

		if (button == arrowRight) {
			arrowRight.setVisible(true);
			arrowRight.setEnable(true);
		}
		if (button == arrowLeft) {
			arrowLeft.setVisible(true);
			arrowLeft.setEnable(true);
		}
		if (button == attack || Constant.HELP_ZOMBIE_JOE > 0) {
			attack.setVisible(true);
			attack.setEnable(true);
		}
		if (button == swap) {
			swap.setVisible(true);
			swap.setEnable(true);
		}
		if (button == powerUp) {
			powerUp.setVisible(true);
			powerUp.setEnable(true);
		}
		if (button == roll) {
			roll.setVisible(true);
			roll.setEnable(true);
		}
	}

	/**
	 * Enables all six buttons without changing visibility. Swap, roll, power-up and attack also
	 * check visibility on press, so hidden ones stay untouchable; the arrows check only isEnable.
	 */
	public void enableAllButton() {
		arrowLeft.setEnable(true);
		arrowRight.setEnable(true);
		attack.setEnable(true);
		swap.setEnable(true);
		powerUp.setEnable(true);
		roll.setEnable(true);
	}

	/**
	 * Frees the objective panel images loaded by load(), skipping empty slots.
	 */
	public void unload() {
		for (int index = 0; index < hudObjectiveHolderId.length; index++) {
			if (hudObjectiveHolderId[index] != -1) {
				if (Constant.IMG_HUD[hudObjectiveHolderId[index]] != null) {
					Constant.IMG_HUD[hudObjectiveHolderId[index]].clear();
				}
			}
		}
	}

	public Button getSwap() {
		return swap;
	}

	/**
	 * Draws only while the MenuUFO is in state 3 and the game is playing or paused. The order
	 * matters: objective panels come before UFO frame 1 so the frame overlays the bars. The
	 * portrait frame 2 + heroID is drawn after that and is blacked out while a hero exchange runs.
	 */
	public void paint(Canvas canvas, Paint paint) {
		if ((ZombieBustersSquadEngine.getInstance().getMenuUFO().getState() == 3)
				&& (ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_PLAY || ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_PAUSE)) {
			if (DISTANCE > 0) {
				ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().getEffect(14).paint(canvas, BackGround.DISTANCE_TRAVALED - Constant.X_CAM, Constant.Y_HERO, true, paint);
			}
			ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().drawHelthHeroBar(canvas, posHelthBar[0], posHelthBar[1], posHelthBar[2], posHelthBar[3], paint);
			paintHudObjective(canvas, paint);

			MenuUFO.getGtUFO().DrawFrame(canvas, 1, 0, 0, 0, paint);

			MenuUFO.getGtUFO().DrawFrame(canvas, 2 + ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroID(), 0, 0, 0, paint);
			if (ZombieBustersSquadEngine.getInstance().getHerosManager().isHeroExChange()) {
				paint.setColor(0xff000000);
				GraphicsUtil.fillRect(posPhotoBox[0], posPhotoBox[1], posPhotoBox[2], posPhotoBox[3], canvas, paint);
			}

			arrowLeft.img.getWidth();
			arrowLeft.img.getWidth();
			arrowLeft.paint(canvas, paintObjAlfa);
			arrowRight.paint(canvas, paintObjAlfa);
			// Each filling button gets a counter and its full value. The swap wait of 10 and the
			// roll wait of 20 match the thresholds in pointerPressedHeroSwap() and
			// pointerPressedRollHero(), so the fill completes exactly when a press starts being
			// accepted.
			attack.paintFillingButtonNotBlink(canvas, paintObjAlfa, ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getCounterAttackedMain(), ZombieBustersSquadEngine
					.getInstance().getHerosManager().getHeroPlay().getWaitTimeAttackedMain());
			// Hero state 4, or a level with objective 0, shows the cross icon on swap instead of
			// its cooldown.
			if (ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getStateId() == 4 || isCrossOnSwap) {
				swap.paintCrossIcon(canvas, paintObjAlfa);

			} else {
				swap.paintFillingButton(canvas, paintObjAlfa, Constant.counterSwapHero, 10);
			}
			// The power-up button is drawn only once its unlock level, powerUpOpen(2)[0], has been
			// reached by the current level.
			if (AbilitiesOfCharecterManagement.powerUpOpen(2)[0] <= Constant.CURRENT_LEVEL_ID)
				powerUp.paintFillingButton(canvas, paintObjAlfa, ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getCounterPowerUpRefill(),
						ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().WAIT_TIME_REFILL_POWERUP);
			roll.paintFillingButtonNotBlink(canvas, paintObjAlfa, Constant.counterRollHero, 20);
		}

	}

	/**
	 * Draws each occupied objective slot as a row below the health bar, using the bar and portrait
	 * rects shifted down by fh. fh starts at one frame-1 height and grows by one per occupied
	 * slot, so with a frame height of 40 the first row is 40 pixels below the bar and the second
	 * 80. Text is centred: x = bar x + bar width / 2 - text width / 2, y = bar y + fh + bar height
	 * / 2.
	 */
	private void paintHudObjective(Canvas canvas, Paint paint) {
		int fh = MenuUFO.getGtUFO().getFrameHeight(1);
		for (int index = 0; index < hudObjectiveHolderId.length; index++) {
			// Only ids of 2 or more are ever stored, so this skips the -1 empty slots.
			if (hudObjectiveHolderId[index] > 0) {

				switch (hudObjectiveHolderId[index]) {
				case 2:
					// Formats TIME as two-digit minutes and seconds; for example, TIME 125 gives
					// 02:05.
					String minute = "" + (TIME / 60 > 9 ? (TIME / 60 + "") : ("0" + TIME / 60));
					String seconds = "" + (TIME % 60 > 9 ? (TIME % 60 + "") : ("0" + TIME % 60));
					// With under ten seconds left, the tick sound plays on every tenth frame and
					// the box blinks. counterTime % 5 of 0 to 2 draws green and 3 or 4 draws
					// black, so the box is three frames green, then two black.
					if (TIME < 10) {
						if (counterTime % 10 == 0)
							SoundManager.getInstance().playSound(SoundManager.SOUND_TICK_TICK_LOOP);
						counterTime++;
						if (counterTime % 5 <= 2 && counterTime % 5 >= 0) {
							paint.setColor(0xAA00FF00);
						} else {
							paint.setColor(0xAA000000);
						}
					} else {
						paint.setColor(0xAA000000);
					}
					GraphicsUtil.fillRect(posHelthBar[0], posHelthBar[1] + fh, posHelthBar[2], posHelthBar[3], canvas, paint);
					MenuUFO.getGtUFO().DrawFrame(canvas, 5, 0, fh, 0, paint);
					canvas.drawBitmap(Constant.IMG_HUD[hudObjectiveHolderId[index]].getImage(), posPhotoBox[0], posPhotoBox[1] + fh, paint);
					Constant.GFONT_MAIN.drawString(canvas, minute + ":" + seconds, posHelthBar[0] + ((posHelthBar[2] >> 1) - (Constant.GFONT_MAIN.getStringWidth((minute + ":" + seconds)) >> 1)),
							posHelthBar[1] + fh + (posHelthBar[3] >> 1), 257, paint);
					break;
				case 3:
					paint.setColor(0xAA000000);
					GraphicsUtil.fillRect(posHelthBar[0], posHelthBar[1] + fh, posHelthBar[2], posHelthBar[3], canvas, paint);
					MenuUFO.getGtUFO().DrawFrame(canvas, 5, 0, fh, 0, paint);
					canvas.drawBitmap(Constant.IMG_HUD[hudObjectiveHolderId[index]].getImage(), posPhotoBox[0], posPhotoBox[1] + fh, paint);
					Constant.GFONT_MAIN.drawString(canvas, " X " + COUNTER_ZOMBIE_KILL,
							posHelthBar[0] + ((posHelthBar[2] >> 1) - (Constant.GFONT_MAIN.getStringWidth((" X " + COUNTER_ZOMBIE_KILL)) >> 1)), posHelthBar[1] + fh + (posHelthBar[3] >> 1),
							257, paint);
					break;
				// An objective value above 1 shows the current size of the defended-objects list
				// over that value. Otherwise the panel shows the single defended hero's health as
				// a bar.
				case 5:
					if (AbilitiesOfCharecterManagement.objectivesLevel()[5] > 1) {
						paint.setColor(0xAA000000);
						GraphicsUtil.fillRect(posHelthBar[0], posHelthBar[1] + fh, posHelthBar[2], posHelthBar[3], canvas, paint);
						MenuUFO.getGtUFO().DrawFrame(canvas, 5, 0, fh, 0, paint);
						canvas.drawBitmap(Constant.IMG_HUD[hudObjectiveHolderId[index]].getImage(), posPhotoBox[0], posPhotoBox[1] + fh, paint);
						String text = ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().size() + " / " + AbilitiesOfCharecterManagement.objectivesLevel()[5];
						Constant.GFONT_MAIN.drawString(canvas, text, posHelthBar[0] + ((posHelthBar[2] >> 1) - (Constant.GFONT_MAIN.getStringWidth((text)) >> 1)),
								posHelthBar[1] + fh + (posHelthBar[3] >> 1), 257, paint);
					} else {
						int hp = 0;
						int hpb = 0;
						// a single defended hero is always the first element
						if (ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().size() == 1) {
							if (ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(0) instanceof DefendHeroDynamic) {
								hp = ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(0).getHealth();
								hpb = ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(0).getHealthBasic();
							}
						}
						drawHelthBar(canvas, posHelthBar[0], posHelthBar[1] + fh, posHelthBar[2], posHelthBar[3], hp, hpb, paint);
						MenuUFO.getGtUFO().DrawFrame(canvas, 1, 0, fh, 0, paint);
						canvas.drawBitmap(Constant.IMG_HUD[hudObjectiveHolderId[index]].getImage(), posPhotoBox[0], posPhotoBox[1] + fh, paint);
					}
					// Effect 18 is drawn for this objective in both variants, at the same
					// distance-based position as the effect 14 marker.
					ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().getEffect(18).paint(canvas, BackGround.DISTANCE_TRAVALED - Constant.X_CAM, Constant.Y_HERO, true, paint);
					break;
				case 4:
					// Scans all defended objects; if more than one is static, the last one found
					// sets the bar.
					int hp = 0;
					int hpb = 0;
					for (int i = 0; i < ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().size(); i++) {
						if (ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(i) instanceof DefendHeroStatic) {
							hp = ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(i).getHealth();
							hpb = ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(i).getHealthBasic();
						}
					}
					drawHelthBar(canvas, posHelthBar[0], posHelthBar[1] + fh, posHelthBar[2], posHelthBar[3], hp, hpb, paint);
					MenuUFO.getGtUFO().DrawFrame(canvas, 1, 0, fh, 0, paint);
					// Uses the fixed static-building image rather than an IMG_HUD entry, as case 6
					// does with IMG_HUD_COLLECTIBLE.
					canvas.drawBitmap(Constant.IMG_HUD_STATIC_BUILD.getImage(), posPhotoBox[0], posPhotoBox[1] + fh, paint);
					break;
				case 6:
					paint.setColor(0xAA000000);
					GraphicsUtil.fillRect(posHelthBar[0], posHelthBar[1] + fh, posHelthBar[2], posHelthBar[3], canvas, paint);
					MenuUFO.getGtUFO().DrawFrame(canvas, 5, 0, fh, 0, paint);
					canvas.drawBitmap(Constant.IMG_HUD_COLLECTIBLE.getImage(), posPhotoBox[0], posPhotoBox[1] + fh, paint);
					String text = CollectibleAfterZombieDie.COUNTER_DROP_COLLECTABLE_COLLECTED + " / " + CollectibleAfterZombieDie.TOTAL_COLLECTABLE;
					Constant.GFONT_MAIN.drawString(canvas, text, posHelthBar[0] + ((posHelthBar[2] >> 1) - (Constant.GFONT_MAIN.getStringWidth((text)) >> 1)),
							posHelthBar[1] + fh + (posHelthBar[3] >> 1), 257, paint);
					break;
				case 7:
					paint.setColor(0xAA000000);
				
					GraphicsUtil.fillRect(posHelthBar[0], posHelthBar[1] + fh, posHelthBar[2], posHelthBar[3], canvas, paint);
					MenuUFO.getGtUFO().DrawFrame(canvas, 5, 0, fh, 0, paint);
					canvas.drawBitmap(Constant.IMG_HUD[hudObjectiveHolderId[index]].getImage(), posPhotoBox[0], posPhotoBox[1] + fh, paint);
					// Progress is destroyed towers over the number of towers listed for the level;
					// case 8 does the same for destroyable walls and objects.
					text = WallTower.COUNTER_DISTROY_TOWER + " / " + AbilitiesOfCharecterManagement.getZombieTowersInLevel().length;
					Constant.GFONT_MAIN.drawString(canvas, text, posHelthBar[0] + ((posHelthBar[2] >> 1) - (Constant.GFONT_MAIN.getStringWidth((text)) >> 1)),
							posHelthBar[1] + fh + (posHelthBar[3] >> 1), 257, paint);
					break;
				case 8:
					paint.setColor(0xAA000000);
					GraphicsUtil.fillRect(posHelthBar[0], posHelthBar[1] + fh, posHelthBar[2], posHelthBar[3], canvas, paint);
					MenuUFO.getGtUFO().DrawFrame(canvas, 5, 0, fh, 0, paint);
					canvas.drawBitmap(Constant.IMG_HUD[hudObjectiveHolderId[index]].getImage(), posPhotoBox[0], posPhotoBox[1] + fh, paint);
					text = WallRIP.COUNTER_DISTROYBLE_OBJECTS + " / " + AbilitiesOfCharecterManagement.getWallsDistroyable_N_ObjectInLevel().length;
					Constant.GFONT_MAIN.drawString(canvas, text, posHelthBar[0] + ((posHelthBar[2] >> 1) - (Constant.GFONT_MAIN.getStringWidth((text)) >> 1)),
							posHelthBar[1] + fh + (posHelthBar[3] >> 1), 257, paint);
					break;
				case 9:
					paint.setColor(0xAA000000);
					GraphicsUtil.fillRect(posHelthBar[0], posHelthBar[1] + fh, posHelthBar[2], posHelthBar[3], canvas, paint);
					MenuUFO.getGtUFO().DrawFrame(canvas, 5, 0, fh, 0, paint);
					canvas.drawBitmap(Constant.IMG_HUD[hudObjectiveHolderId[index]].getImage(), posPhotoBox[0], posPhotoBox[1] + fh, paint);
					text = (CollectibleLocatable.COUNTER_COLLECTABLES - 1) + " / " + CollectibleLocatable.TOTAL_LOCATABLE;
					Constant.GFONT_MAIN.drawString(canvas, text, posHelthBar[0] + ((posHelthBar[2] >> 1) - (Constant.GFONT_MAIN.getStringWidth((text)) >> 1)),
							posHelthBar[1] + fh + (posHelthBar[3] >> 1), 257, paint);
					break;
				}
				// Advance one row for the next occupied slot.
				fh += MenuUFO.getGtUFO().getFrameHeight(1);
			}
		}
	}

	/**
	 * Runs once per game frame. Whenever more than a second has passed since secHold, TIME drops
	 * by one and the help system is notified. The step re-bases on the current time, so delayed
	 * frames are not caught up.
	 */
	public void update() {
		if (TIME >= 0) {
			if (System.currentTimeMillis() - secHold > 1000) {
				secHold = System.currentTimeMillis();

				TIME--;

				ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().getHelpObjectiveBase().help3TimeInLevel();
				// When TIME goes from 0 to -1 the level ends: game over if any of objectives 1, 9,
				// 3, 8 or 7 is set, otherwise challenge won. TIME is then negative, so the
				// countdown stops; a level whose objective 2 is -1 never counts down at all.
				if (TIME < 0) {
					ZombieBustersSquadEngine.getInstance().loadMiddleAd();
					if ((AbilitiesOfCharecterManagement.objectivesLevel()[1] != -1) // Distance
							|| (AbilitiesOfCharecterManagement.objectivesLevel()[9] != -1) // Collection
							|| (AbilitiesOfCharecterManagement.objectivesLevel()[3] != -1) // killzombie
							|| (AbilitiesOfCharecterManagement.objectivesLevel()[8] != -1)//distroyBuild 
							|| (AbilitiesOfCharecterManagement.objectivesLevel()[7] != -1)//distroyTower

					)

						ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_OVER);
					else {
						ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGE_WON);
					}
				}
			}
		}
		// Elapsed-time counter, independent of whether the countdown is running.
		if (System.currentTimeMillis() - secHoldToAll > 1000) {
			secHoldToAll = System.currentTimeMillis();
			TIME_TO_ALL++;
		}

		// Distance levels are won once the camera x comes within half a screen of
		// DISTANCE_TRAVALED. For example, with WIDTH 800 and a target at 5000, the win fires at
		// X_CAM 4600.
		if (DISTANCE > 0) {
			if ((Constant.X_CAM) >= (BackGround.DISTANCE_TRAVALED - (Constant.WIDTH >> 1))) {
				ZombieBustersSquadEngine.getInstance().loadMiddleAd();
				ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGE_WON);
			}
		}

	}

	/**
	 * The hit area is larger than the arrow image. It starts a quarter width left of the button,
	 * is one and a half widths wide, and reaches from half the screen height above the button down
	 * to its bottom edge. With a 64-pixel image at x 10 that spans x -6 to 90. A hit binds ptrId
	 * through setDiactiveButton, which still refuses if the touch tracker rejects the pointer.
	 */
	public boolean pointerPressedHeroMoveLeft(final int x, final int y, final int ptrId) {
		int w = arrowLeft.img.getWidth() + (arrowLeft.img.getWidth() >> 1);
		int _x = 0;
		int mainw = 0;
		int mainh = 0;
		int mainy = 0;
		if (arrowLeft.isEnable) {
			_x = arrowLeft.x - (arrowLeft.img.getWidth() >> 2);
			mainy = arrowLeft.y - (Constant.HEIGHT >> 1);
			mainw = w;
			mainh = (Constant.HEIGHT >> 1) + arrowLeft.img.getHeight();
			if (Util.isInRect(_x, mainy, mainw, mainh, x, y)) {
				arrowLeft.setDiactiveButton(false, ptrId, 1);
				return true;
			}
		}
		return false;
	}

	public boolean pointerPressedHeroMoveRight(final int x, final int y, final int ptrId) {

		// The right arrow area is three image widths wide (the width plus twice the width),
		// against one and a half for the left arrow. It keeps the same quarter-width left offset
		// and vertical reach.
		int w = arrowRight.img.getWidth() + (arrowRight.img.getWidth() << 1);
		int _x = 0;
		int mainw = 0;
		int mainh = 0;
		int mainy = 0;

		if (arrowRight.isEnable) {
			_x = arrowRight.x - (arrowRight.img.getWidth() >> 2);
			mainy = arrowRight.y - (Constant.HEIGHT >> 1);
			mainw = w;
			mainh = (Constant.HEIGHT >> 1) + arrowRight.img.getHeight();
			if (Util.isInRect(_x, mainy, mainw, mainh, x, y)) {
				arrowRight.setDiactiveButton(false, ptrId, 1);
				return true;
			}
		}
		return false;
	}

	public boolean pointerPressedHeroSwap(final int x, final int y, final int ptrId) {
		// Swap and roll presses are accepted only once their cooldown counters reach 10 and 20,
		// and an accepted press restarts the cooldown at 0.
		if (Constant.counterSwapHero >= 10) {
			if (swap.pointerPressed(x, y, ptrId)) {
				Constant.counterSwapHero = 0;
				return true;
			}
		}
		return false;

	}

	public boolean pointerPressedRollHero(final int x, final int y, final int ptrId) {
		if (Constant.counterRollHero >= 20) {
			if (roll.pointerPressed(x, y, ptrId)) {
				Constant.counterRollHero = 0;
				return true;
			}
		}
		return false;
	}

	/**
	 * Attack hit area: it starts a quarter width left of the button and is three widths wide. It
	 * reaches from the button top down by height plus width, so it stretches below and to the
	 * right of the image.
	 */
	public boolean pointerPressedHeroAttack(final int x, final int y, final int ptrId) {

		int w, _x, _y, mainw, mainh;

		if (attack.isVisible && attack.isEnable) {
			w = attack.img.getWidth() + (attack.img.getWidth() << 1);
			_x = attack.x - (attack.img.getWidth() >> 2);
			mainw = w;
			_y = attack.y;
			mainh = attack.img.getHeight() + attack.img.getWidth();
			if (Util.isInRect(_x, _y, mainw, mainh, x, y)) {
				attack.setDiactiveButton(false, ptrId, 2);
				return true;
			}
		}
		return false;
	}

	/**
	 * Power-up presses are accepted only while its unlock level is below MAX_UNLOCAKED_CHALLANGES
	 * and has been reached by the current level, matching when paint() draws it.
	 */
	public boolean pointerPressedHeroPowerUps(final int x, final int y, final int ptrId) {
		if (AbilitiesOfCharecterManagement.powerUpOpen(2)[0] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES
				&& AbilitiesOfCharecterManagement.powerUpOpen(2)[0] <= Constant.CURRENT_LEVEL_ID)
			return powerUp.pointerPressed(x, y, ptrId);
		return false;
	}

	/**
	 * Returns true only when this button was pressed and the pointer lifts inside the same
	 * enlarged area used for the press. In every other case the button is still released, but only
	 * for the pointer that pressed it, so another finger lifting does not free it.
	 */
	public boolean pointerReleasedHeroMoveLeft(final int x, final int y, final int ptrId) {

		int w, _x, _y, mainw, mainh;
		w = arrowLeft.img.getWidth() + (arrowLeft.img.getWidth() >> 1);
		if (arrowLeft.isEnable) {
			if (!arrowLeft.isDiactiveButton()) {
				_x = arrowLeft.x - (arrowLeft.img.getWidth() >> 2);
				_y = arrowLeft.y - (Constant.HEIGHT >> 1);
				mainw = w;
				mainh = (Constant.HEIGHT >> 1) + arrowLeft.img.getHeight();
				if (Util.isInRect(_x, _y, mainw, mainh, x, y)) {
					arrowLeft.setDiactiveButton(true, ptrId, 1);
					return true;
				}
			}
			arrowLeft.setDiactiveButton(true, ptrId, 1);
		}
		return false;
	}

	public boolean pointerReleasedHeroMoveRight(final int x, final int y, final int ptrId) {

		int w, _x, _y, mainw, mainh;
		w = arrowRight.img.getWidth() + (arrowRight.img.getWidth() << 1);
		if (arrowRight.isEnable) {
			if (!arrowRight.isDiactiveButton()) {
				_x = arrowRight.x - (arrowRight.img.getWidth() >> 2);
				_y = arrowRight.y - (Constant.HEIGHT >> 1);
				mainw = w;
				mainh = (Constant.HEIGHT >> 1) + arrowRight.img.getHeight();
				if (Util.isInRect(_x, _y, mainw, mainh, x, y)) {
					arrowRight.setDiactiveButton(true, ptrId, 1);
					return true;
				}
			}
			arrowRight.setDiactiveButton(true, ptrId, 1);
		}
		return false;
	}

	/**
	 * Release goes straight to Button.pointerReleased, which tests only the image rectangle.
	 */
	public boolean pointerReleasedHeroSwap(final int x, final int y, final int ptrId) {
		return swap.pointerReleased(x, y, ptrId);
	}

	public boolean pointerReleasedHeroAttack(final int x, final int y, final int ptrId) {
		int w, _x, _y, mainw, mainh;
		if (attack.isVisible && attack.isEnable) {

			w = attack.img.getWidth() + (attack.img.getWidth() << 1);
			if (!attack.isDiactiveButton()) {
				_x = attack.x - (attack.img.getWidth() >> 2);
				_y = attack.y;
				mainw = w;
				mainh = attack.img.getHeight() + attack.img.getWidth();
				if (Util.isInRect(_x, _y, mainw, mainh, x, y)) {
					attack.setDiactiveButton(true, ptrId, 2);
					return true;
				}
			}
			attack.setDiactiveButton(true, ptrId, 2);
		}
		return false;
	}

	public boolean pointerReleasedHeroPowerUps(final int x, final int y, final int ptrId) {
		if (AbilitiesOfCharecterManagement.powerUpOpen(2)[0] < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)
			return powerUp.pointerReleased(x, y, ptrId);
		return false;

	}

	public boolean pointerReleasedHeroRoll(final int x, final int y, final int ptrId) {
		return roll.pointerReleased(x, y, ptrId);
	}

	/**
	 * Swaps the power-up icon, loading it first if needed; nothing happens while the power-up is
	 * still locked for the current level.
	 */
	public void setIconPowerUp(ImageLoadInfo img) {
		if (AbilitiesOfCharecterManagement.powerUpOpen(2)[0] <= Constant.CURRENT_LEVEL_ID) {
			if (img.isNull())
				img.loadImage();
			powerUp.setImg(img);
		}
	}

	/**
	 * One HUD button: a position, an icon drawn over a selected or deselected background, and the
	 * id of the pointer holding it. isDiactiveButton true means not pressed; a press sets it false
	 * and stores ptrId, and only a release from that same pointer sets it back.
	 */
	public class Button {

		public int x, y;
		private boolean isVisible = true;
		private boolean isEnable = true;
		private boolean isSwapButton = false;

		private boolean isDiactiveButton;
		public ImageLoadInfo img;
		private int ptrId;

		private int counterBlink;

		public Button(int x, int y, ImageLoadInfo img) {
			this.x = x;
			this.y = y;
			this.isDiactiveButton = true;
			ptrId = -1;
			// The cross icon image is loaded here so paintCrossIcon() can draw it on any button.
			Constant.IMG_KILLED_HERO.loadImage();
			this.img = img;
		}

		public void reset() {
			this.isDiactiveButton = true;
			ptrId = -1;
		}

		public void setSwapButton(boolean isSwapButton) {
			this.isSwapButton = isSwapButton;
		}

		/**
		 * The swap button's background reflects isEnable, while the others reflect whether they
		 * are pressed; the icon is drawn on top.
		 */
		public void paint(final Canvas canvas, final Paint paint) {
			if (!isVisible)
				return;
			if (isSwapButton) {
				if (!isEnable()) {
					canvas.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paint);
				} else {
					canvas.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), x, y, paint);
				}
			} else {
				if (isDiactiveButton()) {
					canvas.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paint);
				} else {
					canvas.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), x, y, paint);
				}
			}
			canvas.drawBitmap(img.getImage(), x, y, paint);

		}

		/**
		 * Draws the deselected background and icon, darkens them with a full circle the size of
		 * the button background, then centres the killed-hero image. setColor changes the caller's
		 * paint, so when paint() passes paintObjAlfa, the buttons drawn after swap use alpha 0xAA.
		 */
		public void paintCrossIcon(final Canvas canvas, final Paint paint) {

			canvas.drawBitmap(Constant.IMG_BUTTON_DISELECTED.getImage(), x, y, paint);

			canvas.drawBitmap(img.getImage(), x, y, paint);

			paint.setColor(0xAA000000);
			GraphicsUtil.fillArc(canvas, x, y, Constant.IMG_BUTTON_SELECTED.getWidth(), Constant.IMG_BUTTON_SELECTED.getHeight(), 0, 360, paint);
			canvas.drawBitmap(
					Constant.IMG_KILLED_HERO.getImage(),
					x + (Constant.IMG_BUTTON_SELECTED.getWidth() >> 1) - (Constant.IMG_KILLED_HERO.getWidth() >> 1),
					y + (Constant.IMG_BUTTON_SELECTED.getHeight() >> 1) - (Constant.IMG_KILLED_HERO.getHeight() >> 1),
					paint);
		}

		public int getSize() {
			return Constant.IMG_BUTTON_SELECTED.getWidth();
		}

		/**
		 * Disabled buttons are drawn plainly. While counter is below waitTime, the button is drawn
		 * with the red paint and a sector of 360 * counter / waitTime degrees fills over it; 5 of
		 * 10 gives 180 degrees. When full, the selected background flashes on for four frames out
		 * of every eight under the normal drawing.
		 */
		private void paintFillingButton(final Canvas canvas, final Paint paint, int counter, int waitTime) {

			if (!isVisible)
				return;
			if (!isEnable) {
				paint(canvas, paint);
			} else {
				if (counter < waitTime) {
					int angle = 360 * counter / waitTime;
					paint(canvas, paintObj);
					GraphicsUtil.fillArc(canvas, x, y, img.getWidth(), img.getHeight(), 0, angle, paintObj);
				} else {
					counterBlink++;
					if (counterBlink % 8 < 4) {
						canvas.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), x, y, paint);
					}
					paint(canvas, paint);
				}
			}

		}

		/**
		 * Same as paintFillingButton() but without the ready flash.
		 */
		private void paintFillingButtonNotBlink(final Canvas canvas, final Paint paint, int counter, int waitTime) {

			if (!isVisible)
				return;
			if (!isEnable) {
				paint(canvas, paint);
			} else {
				if (counter < waitTime) {
					int angle = 360 * counter / waitTime;
					paint(canvas, paintObj);
					GraphicsUtil.fillArc(canvas, x, y, img.getWidth(), img.getHeight(), 0, angle, paintObj);
				} else {
					paint(canvas, paint);
				}
			}

		}

		/**
		 * Plain hit test on the image rectangle; a hit claims the button for ptrId with touch type
		 * 2.
		 */
		public boolean pointerPressed(int x, int y, final int ptrId) {
			if (isVisible && isEnable)
				if (Util.isInRect(this.x, this.y, img.getWidth(), img.getHeight(), x, y)) {
					setDiactiveButton(false, ptrId, 2);
					return true;
				}
			return false;

		}

		public boolean pointerReleased(int x, int y, final int ptrId) {
			if (isVisible && isEnable) {
				if (!isDiactiveButton()) {
					if (Util.isInRect(this.x, this.y, img.getWidth(), img.getHeight(), x, y)) {
						setDiactiveButton(true, ptrId, 2);
						return true;
					}
				}
				setDiactiveButton(true, ptrId, 2);
			}
			return false;
		}

		public boolean isVisible() {
			return isVisible;
		}

		public boolean isDiactiveButton() {
			return isDiactiveButton;
		}

		/**
		 * Does nothing while the button is hidden or disabled. A press asks
		 * MouseActionOnMultiTouch.multiPointerPressed to accept the pointer and keeps the old
		 * state if it refuses. A release takes effect only when ptrId matches the pointer stored
		 * at press time, so a stray release leaves the button held. Type goes on to the tracker: 1
		 * for the arrows, 2 for the other buttons.
		 */
		public void setDiactiveButton(boolean isDiactiveButton, final int ptrId, int Type) {
			if (!isVisible || !isEnable) {
				return;
			}
			if (!isDiactiveButton) {
				if (MouseActionOnMultiTouch.multiPointerPressed(x, y, ptrId, Type)) {
					this.isDiactiveButton = isDiactiveButton;
					this.ptrId = ptrId;
				} else {
					return;
				}
			} else {
				if (ptrId == this.ptrId) {
					MouseActionOnMultiTouch.multiPointerReleased(x, y, ptrId);
					this.isDiactiveButton = isDiactiveButton;
					this.ptrId = -1;
				}
			}
		}

		public void setImg(ImageLoadInfo img) {
			this.img = img;
		}

		public void setVisible(boolean isVisible) {
			this.isVisible = isVisible;
		}

		public boolean isEnable() {
			return isEnable;
		}

		public void setEnable(boolean isEnable) {
			this.isEnable = isEnable;
		}

	}

	/**
	 * Draws a green bar filled to hp / hpBasic of its width, the rest black.
	 */
	public void drawHelthBar(final Canvas canvas, int x, int y, int w, int h, int hp, int hpBasic, final Paint paint) {

		paint.setColor(0xff00ff00);
		GraphicsUtil.fillRect(x, y, w, h, canvas, paint);
		// Filled width is hp * w / hpBasic in integer pixels; hp 30, hpBasic 120 and w 200 give 50
		// pixels green and 150 black.
		int offSet = hp * w / hpBasic;
		paint.setColor(0xff000000);
		GraphicsUtil.fillRect(x + offSet, y, w - offSet, h, canvas, paint);
	}

	/**
	 * Returns the HUD's own array, so a caller writing into it moves the drawn bar.
	 */
	public int[] getPosHelthBar() {
		return posHelthBar;
	}

	public int[] getPosPhotoBox() {
		return posPhotoBox;
	}
	
	/**
	 * Vertical step between objective rows, the same frame-1 height that paintHudObjective() adds
	 * per row.
	 */
	public int getAdditionalBoxY(){
			return MenuUFO.getGtUFO().getFrameHeight(1);
	
	}

}
