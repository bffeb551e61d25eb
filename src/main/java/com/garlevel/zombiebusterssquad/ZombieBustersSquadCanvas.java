/*
 * Runs the game as a state machine kept in the byte gameState. setGameState switches state and
 * runs its entry actions, such as loading a screen, starting music or jumping on to a further
 * state. A loop on GameActivity.handler calls update(), which moves the current state forward,
 * then invalidate(), so onDraw paints the new state; popups paint their backdrop state first by
 * calling paint again. Touches and keys are routed by gameState to that state's screen.
 * onSizeChanged must run first, since it sets up sizes, records and the loop. The engine and menus
 * only exist after loadMenu's first run.
 */
package com.garlevel.zombiebusterssquad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.localize.LocalizedText;
import com.garlevel.menu.ChallengesMenu;
import com.garlevel.menu.HandleMenu;
import com.garlevel.menu.MenuHeroHelp;
import com.garlevel.menu.MenuInfoPowerUp;
import com.garlevel.menu.MenuLose;
import com.garlevel.menu.MenuMain;
import com.garlevel.menu.MenuObjective;
import com.garlevel.menu.MenuPowerUpSelection;
import com.garlevel.menu.MenuPowerUpUnlock;
import com.garlevel.menu.MenuPurchesCoin;
import com.garlevel.menu.MenuRateUs;
import com.garlevel.menu.MenuRevive;
import com.garlevel.menu.MenuShopUpdate;
import com.garlevel.menu.MenuShopUpgradeLevelup;
import com.garlevel.menu.MenuWin;
import com.garlevel.menu.MenuZombieInfo;
import com.garlevel.rateusandexit.IRateUsAndExit;
import com.garlevel.rateusandexit.RateUsAndExit;
import com.garlevel.rewards.DailyRewards;
import com.garlevel.util.GameActivity;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.adaptor.CustomEventListener;
import com.garlevel.zombiebusterssquad.heros.HeroGunner;
import com.garlevel.zombiebusterssquad.heros.HeroNinja;
import com.garlevel.zombiebusterssquad.heros.HeroScientist;

/**
 * The game's view: it runs the game-state machine on the main thread. A loop posted on
 * GameActivity.handler calls update() and invalidate() about every 40 ms; onDraw paints the
 * current state; touches and DPAD keys go to the screen of the current state.
 */
public class ZombieBustersSquadCanvas extends View implements IRateUsAndExit, CustomEventListener {

	/**
	 * Names of the records that Util stores. loadRecords reads each one back at start-up; the only
	 * one this class writes is RMS_POWER_SELECTED, in rms_Power_Selectd_Save.
	 */
	public static final String RMS_XP = "xp";
	public static final String RMS_HELP_ROLL = "helproll";
	public static final String RMS_LEVEL_CONTINUE = "levelcontinue";
	public static final String RMS_NEW_POWERUPS_UNLOCK = "newpowerups";
	public static final String RMS_RATE_US = "rateus";
	public static final String RMS_FB_SHARE = "fbshare";
	public static final String RMS_POWER_SELECTED = "powerselected";
	public static final String RMS_POWERUP_UPDATE_LEVELS = "powerupupdatelevels";

	/**
	 * Milliseconds between the end of one loop run and the next, so at most about 25 updates a
	 * second (1000 / 40).
	 */
	private static final int FRAME_TIME = 40;
	/**
	 * Event kinds that onTouchEvent maps the MotionEvent actions to before pointerEvent routes
	 * them.
	 */
	private static final int POINTER_PRESSED = 0;
	private static final int POINTER_RELEASED = 1;
	private static final int POINTER_DRAGGED = 2;
	// zombie type flags in the order of the Constant.HELP_ZOMBIE_* counters
	private static final int[] ZOMBIE_TYPES = { Constant.ZOMBIE_JOE, Constant.ZOMBIE_BIG_BOSS, Constant.ZOMBIE_TERRORIST,
			Constant.ZOMBIE_FIREMAN, Constant.ZOMBIE_GRANNY, Constant.ZOMBIE_POLICE_MAN, Constant.ZOMBIE_RUGBY_MAN, Constant.ZOMBIE_SKATER,
			Constant.ZOMBIE_BALLONMAN, Constant.ZOMBIE_MINER, Constant.ZOMBIE_MAGICIAN, Constant.ZOMBIE_CANDYMAN };

	/**
	 * -1 means no daily reward is due. Any other value makes the GAME_MENU entry action jump
	 * straight to GAME_DAILY_REWARDS, which passes it to DailyRewards.init.
	 */
	public static int rewardDay = -1;
	/**
	 * The only write shown here is showLeaderBoard(), which clears it.
	 */
	public static boolean showLeaderBoard;

	/**
	 * Set by the constructor, so the last view built wins; getInstance returns null until one
	 * exists.
	 */
	private static ZombieBustersSquadCanvas instance;
	/**
	 * Static, so it survives a new view in the same process; Constant.port() must not run twice.
	 */
	private static boolean isPorted = false;

	/**
	 * Set to 0 on entering each loading state. GAME_LOADING_MENU counts frames with it;
	 * GAME_LOADING_INGAME uses it to tell its first stage from the later ones.
	 */
	public int loadUnloadCounter;
	/**
	 * Built in onSizeChanged and null before it. The SRC_ATOP red filter repaints every drawn
	 * pixel red and keeps its alpha.
	 */
	public Paint paintTintRed;
	public LocalizedText localizedText;
	public ChallengesMenu challengesMenu;

	/**
	 * -1 until onSizeChanged has run; that method uses -1 to do its set-up only once.
	 */
	private byte gameState = -1;
	/**
	 * The state left by the last switch. Entry actions read it to decide whether a screen must be
	 * loaded again or was only covered by a popup.
	 */
	private byte gameStatePrevious = -1;
	/**
	 * Set when a level is left for the menu; loadMenu unloads the engine only while this is set
	 * and the engine is loaded, then clears it.
	 */
	private boolean fromGamePlay;
	/**
	 * Track what is loaded, so each unload call is paired with an earlier load and nothing is
	 * unloaded twice.
	 */
	private boolean engineLoaded, menuMainLoaded, challengesLoaded;
	/**
	 * Start time in milliseconds of the logo or splash wait; update compares it with
	 * Constant.LOADING_WAIT_TIME.
	 */
	private long timer;
	/**
	 * Counts update calls. The loading screen reads it to pick its animation frame.
	 */
	private int frameCounter;
	/**
	 * Bit mask filled by zombieTypeInLevel and read by isZombieTypeAvailable.
	 */
	private int zombieTypes;
	/**
	 * Snapshot of the Constant.HELP_ZOMBIE_* counters in ZOMBIE_TYPES order. introducedZombieType
	 * compares it with the current counters to find the one that changed.
	 */
	private byte[] helpZombieSeen;
	/**
	 * Shared by every paint call; onDraw resets its color filter and alpha each frame.
	 */
	private Paint paint = new Paint();

	/**
	 * Created on loadMenu's first run; touch, key and paint routes for play states need it.
	 */
	private ZombieBustersSquadEngine engine;
	/**
	 * Built by loadMenuIngame and dropped by unloadMenuIngame. It must exist before
	 * GAME_INGAME_MENU or GAME_INGAME_MENU_LEVEL is entered, because their entry action calls
	 * reset on it.
	 */
	private HandleMenu menuIngame;
	/**
	 * This and the menus below are created once, in loadMenu, and reused afterwards.
	 */
	private MenuMain menuMain;
	private MenuShopUpdate menuShopUpdate;
	private MenuPowerUpSelection menuPowerUpSelection;
	private MenuShopUpgradeLevelup menuShopUpgradeLevelup;
	private MenuInfoPowerUp menuInfoPowerUp;
	private MenuObjective menuObjective;
	private MenuZombieInfo menuZombieInfo;
	private MenuHeroHelp menuHeroHelp;
	private MenuPowerUpUnlock menuPowerUpUnlock;
	private MenuPurchesCoin menuPurchesCoin;
	private MenuRevive menuRevive;
	private MenuWin menuWin;
	private MenuLose menuLose;

	/**
	 * The frame loop. It posts itself again on every run, even while paused, so the chain never
	 * breaks; onDetachedFromWindow removes it.
	 */
	private final Runnable loop = new Runnable() {
		public void run() {
			// Constant.isHideNotify is set while the activity is paused.
			if (!Constant.isHideNotify) {
				// update runs before invalidate, so the next onDraw paints the state that this
				// tick reached.
				update();
				invalidate();
			}
			// The delay starts after this run's work, so slow frames stretch the period rather
			// than piling up.
			GameActivity.handler.postDelayed(this, FRAME_TIME);
		}
	};

	/**
	 * Focusable so that DPAD key events reach onKeyDown and onKeyUp. helpZombieSeen takes its
	 * first snapshot here, as the baseline for introducedZombieType.
	 */
	public ZombieBustersSquadCanvas(Context context) {
		super(context);
		instance = this;
		setFocusable(true);
		setFocusableInTouchMode(true);
		helpZombieSeen = helpZombieCounters();
	}

	public static ZombieBustersSquadCanvas getInstance() {
		return instance;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Ignores zero-size layout passes. It also ignores any later size change once a state is
		// set, so the set-up and the loop start happen only once.
		if (w <= 0 || gameState != -1) {
			return;
		}
		// The screen size goes to Resources and Constant before port() and any loading, since
		// those scale by it.
		Resources.init(w, h);
		Constant.WIDTH = w;
		Constant.HEIGHT = h;
		// port() rescales Y_HERO in place, so it runs once per process
		if (!isPorted) {
			isPorted = true;
			Constant.port();
		}
		SoundManager.getInstance().initSounds(getContext());
		// Records are read after sounds are set up and before the first state, so saved progress
		// and choices are in Constant before any screen is shown.
		loadRecords();
		// Registers this view as the IRateUsAndExit listener, with the texts of the rate and exit
		// prompts.
		RateUsAndExit.init(this, R.drawable.icon, "Would you like to rate us?", "Rate Us",
				"Do you want to exit?", "Exit", "Yes", "No", "Maybe later");
		paintTintRed = new Paint();
		paintTintRed.setColorFilter(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP));
		// Takes focus so key events arrive without a touch first.
		requestFocus();
		// Leaves state -1, which also blocks this method from running again.
		setGameState(Constant.GAME_SCREEN_LOGO_LOAD);
		// Starts the loop; this is its only start.
		GameActivity.handler.postDelayed(loop, FRAME_TIME);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the loop, so the handler no longer calls update or invalidate on a detached view.
		GameActivity.handler.removeCallbacks(loop);
		super.onDetachedFromWindow();
	}

	/**
	 * Null when no record is stored. Otherwise the bytes are decoded with the platform's default
	 * charset.
	 */
	private static String getRecord(String name) {
		byte[] data = Util.getRmsData(name);
		return data == null ? null : new String(data);
	}

	/**
	 * Reads back what the game saves as it runs. The coin record already holds the encoded amount.
	 */
	private void loadRecords() {
		// The record must hold a decimal number; Integer.parseInt throws NumberFormatException
		// otherwise, and nothing here catches it.
		String record = getRecord(RMS_XP);
		if (record != null) {
			Constant.XP_AMOUNT = Integer.parseInt(record);
		}
		// Only the first byte of the record is read.
		byte[] data = Util.getRmsData(RMS_HELP_ROLL);
		if (data != null) {
			Constant.HELP_ROLL_BUTTON = data[0];
		}
		record = getRecord(RMS_LEVEL_CONTINUE);
		if (record != null) {
			Constant.CURRENT_LEVEL_ID = Integer.parseInt(record);
		}
		record = getRecord(RMS_NEW_POWERUPS_UNLOCK);
		if (record != null) {
			MenuPowerUpSelection.LEVEL_ID_NEW_POWERUP_UNLOCK = Byte.parseByte(record);
		}
		// A stored "1" turns the rate prompt off; any other value or no record leaves
		// MenuRateUs.IS_RATEUS as it is.
		if ("1".equals(getRecord(RMS_RATE_US))) {
			MenuRateUs.IS_RATEUS = false;
		}
		record = getRecord(RMS_FB_SHARE);
		// A missing record counts as zero shares.
		MenuWin.FB_SHARE_COUNT = record == null ? 0 : Byte.parseByte(record);
		// three digits: scientist, ninja, gunner
		record = getRecord(MenuPowerUpUnlock.RMS_HERO_POWERUP_UNLOCK_COUNTER);
		if (record != null) {
			MenuPowerUpUnlock.strHeroPowerupUnlock = new StringBuffer(record);
			// Each character is turned into its digit by subtracting '0', so "305" gives 3, 0 and
			// 5. The record must be at least three characters long.
			MenuPowerUpUnlock.COUNTER_HERO_DOC = (byte) (record.charAt(0) - '0');
			MenuPowerUpUnlock.COUNTER_HERO_NINJA = (byte) (record.charAt(1) - '0');
			MenuPowerUpUnlock.COUNTER_HERO_GUNNER = (byte) (record.charAt(2) - '0');
		}
		// three digits: gunner, ninja, scientist
		record = getRecord(RMS_POWER_SELECTED);
		if (record != null) {
			HeroGunner.POWER_UP_TYPE = record.charAt(0) - '0';
			HeroNinja.POWER_UP_TYPE = record.charAt(1) - '0';
			HeroScientist.POWER_UP_TYPE = record.charAt(2) - '0';
		}
		record = getRecord(RMS_POWERUP_UPDATE_LEVELS);
		if (record != null) {
			// The whole string is taken as stored; the upgrade levels are read from it by its
			// users.
			Constant.STR_POWERUP_UPDATE_LEVELS = new StringBuffer(record);
		}
	}

	/**
	 * Joins the three power-up types as decimal text; for example, 2, 0 and 4 give "204".
	 * loadRecords reads the record back one character per hero, so each type must stay a single
	 * digit.
	 */
	public static void rms_Power_Selectd_Save() {
		Util.updateRecord(RMS_POWER_SELECTED, ("" + HeroGunner.POWER_UP_TYPE + HeroNinja.POWER_UP_TYPE
				+ HeroScientist.POWER_UP_TYPE).getBytes());
	}

	/**
	 * Sign-in never succeeds here, so there is no leaderboard to open.
	 */
	public static void showLeaderBoard() {
		showLeaderBoard = false;
	}

	public static boolean isTouchMode() {
		return Constant.ISTOUCH;
	}

	public byte getGameState() {
		return gameState;
	}

	public void setFromGamePlay(boolean fromGamePlay) {
		this.fromGamePlay = fromGamePlay;
	}

	/**
	 * True for the three states that show the win or lose screen.
	 */
	private static boolean isLevelEnd(byte state) {
		return state == Constant.GAME_OVER || state == Constant.GAME_CHALLENGE_LOST || state == Constant.GAME_CHALLENGE_WON;
	}

	/**
	 * Switches the state and runs its entry actions at once. Entering the current state again,
	 * or a second level end (6, 8, 9) in one tick, is ignored: the end screens pay coins on load.
	 */
	public void setGameState(byte state) {
		if (state == gameState || isLevelEnd(state) && isLevelEnd(gameState)) {
			return;
		}
		// The old state is recorded before the entry actions, which read it. A nested setGameState
		// call below (daily rewards, splash) overwrites both fields again.
		gameStatePrevious = gameState;
		gameState = state;
		switch (state) {
		case Constant.GAME_MENU:
			playMusic(SoundManager.SOUND_MENU_BG_MUSIC);
			// The menu state is entered first, so its music starts, and then is left at once for
			// the reward screen.
			if (rewardDay != -1) {
				setGameState(Constant.GAME_DAILY_REWARDS);
			}
			break;
		case Constant.GAME_PLAY:
			// Music restarts only when the level is entered from state 25. The resume path in
			// itemClicked starts the music itself before switching.
			if (gameStatePrevious == 25) {
				playMusic(SoundManager.SOUND_GAME_BG_MUSIC);
			}
			break;
		case Constant.GAME_OVER:
		case Constant.GAME_CHALLENGE_LOST:
			// load then reset: the lose screen's resources must exist before its state is reset.
			SoundManager.getInstance().stopSound(SoundManager.SOUND_GAME_BG_MUSIC);
			SoundManager.getInstance().playSound(SoundManager.SOUND_LOSE);
			getMenuLose().load();
			getMenuLose().reset();
			break;
		case Constant.GAME_CHALLENGE_WON:
			// updateLevel reads the heroes' health for the medal, so it runs before anything unloads
			engine.getLevelGenerator().updateLevel();
			SoundManager.getInstance().stopSound(SoundManager.SOUND_GAME_BG_MUSIC);
			SoundManager.getInstance().playSound(SoundManager.SOUND_WIN);
			getMenuWin().load();
			getMenuWin().reset();
			break;
		case Constant.GAME_CHALLENGES_SCREEN:
			playMusic(SoundManager.SOUND_MENU_BG_MUSIC);
			// challengesLoaded lets update unload this screen on the first tick after the state
			// leaves it.
			challengesMenu.load();
			challengesMenu.reset();
			challengesLoaded = true;
			break;
		case Constant.GAME_INGAME_MENU:
		case Constant.GAME_INGAME_MENU_LEVEL:
			// Only resets the pause menu; it must have been built by loadMenuIngame.
			menuIngame.reset();
			break;
		case Constant.GAME_LOADING_MENU:
		case Constant.GAME_LOADING_INGAME:
		case Constant.GAME_LOAD_RESET:
			// Restarts the staged loading that update drives from this counter.
			loadUnloadCounter = 0;
			break;
		case Constant.GAME_SPLASH_SCREEN:
			Constant.IMG_SPLASH.loadImage();
			// Together with the image load, this starts the splash wait that update checks.
			timer = System.currentTimeMillis();
			break;
		case Constant.GAME_LOCALIZE_LANG_SELECTION_SCREEN:
			// LocalizedText builds its screen once per process; a language chosen before is kept
			if (Constant.GFONT_MAIN == null) {
				LocalizedText.isLoaded = false;
			}
			// A new screen is built on each entry. When a font already exists, this call goes
			// straight on to the splash, and that state's entry action runs in the same call.
			localizedText = new LocalizedText();
			if (Constant.GFONT_MAIN != null) {
				setGameState(Constant.GAME_SPLASH_SCREEN);
			}
			break;
		case Constant.GAME_MENU_SHOP_UPDATE:
			playMusic(SoundManager.SOUND_MENU_BG_MUSIC);
			// the popups 23 and 24 lie over the shop and leave it loaded
			if (gameStatePrevious != 23 && gameStatePrevious != 24) {
				getMenuShopUpdate().load();
				getMenuShopUpdate().reset();
			}
			break;
		case Constant.GAME_MENU_POWERUP_SELECTION:
			getMenuPowerUpSelection().load();
			getMenuPowerUpSelection().reset();
			break;
		case Constant.GAME_MENU_SHOP_UPGRADE_LEVELUP:
			// the coin menu opened from this popup leaves it loaded
			if (gameStatePrevious != 30) {
				getMenuShopUpgradeLevelup().load();
			}
			getMenuShopUpgradeLevelup().reset();
			break;
		case Constant.GAME_MENU_INFO_POWERUP:
			getMenuInfoPowerUp().load();
			getMenuInfoPowerUp().reset();
			break;
		case Constant.GAME_MENU_OBJECTIVE:
			// These popups use init rather than load; this is the call that prepares them.
			getMenuObjective().init();
			break;
		case Constant.GAME_MENU_ZOMBIE_INFO:
			// The new zombie's id is set before the menu's init runs. introducedZombieType gives
			// -1 when no counter has changed.
			Constant.ZOMBIE_MENU_INFO_ID = introducedZombieType();
			getMenuZombieInfo().init();
			getMenuZombieInfo().reset();
			break;
		case Constant.GAME_MENU_HERO_HELP:
			getMenuHeroHelp().init();
			getMenuHeroHelp().reset();
			break;
		case Constant.GAME_MENU_POWERUP_UNLOCK:
			getMenuPowerUpUnlock().init();
			getMenuPowerUpUnlock().reset();
			break;
		case Constant.GAME_DAILY_REWARDS:
			DailyRewards.getInstance().loadRes();
			// Resources are loaded before init, which receives the day of the reward.
			DailyRewards.getInstance().init(rewardDay);
			break;
		case Constant.GAME_MENU_PERCHES_COIN:
			// The coin menu is told which state opened it; paint reads it back to draw that screen
			// underneath.
			getMenuPurchesCoin().setGameStatePrivious(gameStatePrevious);
			getMenuPurchesCoin().load();
			getMenuPurchesCoin().reset();
			break;
		case Constant.GAME_MENU_REVIVE:
			getMenuRevive().init();
			getMenuRevive().reset();
			break;
		}
	}

	/**
	 * Stops the other background track, then starts the requested one only if it is not already
	 * playing, so moving between menus does not restart the menu music. Any track other than the
	 * menu music stops the menu music.
	 */
	private void playMusic(int track) {
		SoundManager.getInstance().stopSound(track == SoundManager.SOUND_MENU_BG_MUSIC
				? SoundManager.SOUND_GAME_BG_MUSIC : SoundManager.SOUND_MENU_BG_MUSIC);
		if (!SoundManager.getInstance().isPlaying(track)) {
			SoundManager.getInstance().playSound(track);
		}
	}

	/**
	 * A fresh array on each call, in the same order as ZOMBIE_TYPES; introducedZombieType pairs
	 * the two by index.
	 */
	private static byte[] helpZombieCounters() {
		return new byte[] { Constant.HELP_ZOMBIE_JOE, Constant.HELP_ZOMBIE_BIG_BOSS, Constant.HELP_ZOMBIE_TERRORIST,
				Constant.HELP_ZOMBIE_FIREMAN, Constant.HELP_ZOMBIE_GRANNY, Constant.HELP_ZOMBIE_POLICE_MAN,
				Constant.HELP_ZOMBIE_RUGBY_MAN, Constant.HELP_ZOMBIE_SKATER, Constant.HELP_ZOMBIE_BALLONMAN,
				Constant.HELP_ZOMBIE_MINER, Constant.HELP_ZOMBIE_MAGICIAN, Constant.HELP_ZOMBIE_CANDYMAN };
	}

	/**
	 * The zombie that asks for its info screen has just raised its Constant.HELP_ZOMBIE_* counter.
	 */
	private int introducedZombieType() {
		// When several counters differ, the highest index wins. For example, if only the fifth
		// counter (granny) changed, the result is Constant.ZOMBIE_GRANNY. The snapshot is then
		// replaced, so the next call sees only newer changes.
		byte[] counters = helpZombieCounters();
		int type = -1;
		for (int i = 0; i < counters.length; i++) {
			if (counters[i] != helpZombieSeen[i]) {
				type = ZOMBIE_TYPES[i];
			}
		}
		helpZombieSeen = counters;
		return type;
	}

	/**
	 * The first time after the splash it creates the engine and the menus; after a level it
	 * unloads the engine.
	 */
	private void loadMenu() {
		// A null engine marks the first run, right after the splash.
		if (engine == null) {
			engine = new ZombieBustersSquadEngine(null, Constant.IMG_PAUSE);
			engine.getEffectGroupBlast();
			menuMain = new MenuMain();
			challengesMenu = new ChallengesMenu(Constant.IMG_BUTTON_BACK, null, "Select Level");
			// reads the number of unlocked levels back
			challengesMenu.load();
			challengesLoaded = true;
			menuShopUpdate = new MenuShopUpdate();
			menuPowerUpSelection = new MenuPowerUpSelection();
			menuShopUpgradeLevelup = new MenuShopUpgradeLevelup();
			menuInfoPowerUp = new MenuInfoPowerUp();
			menuObjective = new MenuObjective();
			menuZombieInfo = new MenuZombieInfo();
			menuHeroHelp = new MenuHeroHelp();
			menuPowerUpUnlock = new MenuPowerUpUnlock();
			menuPurchesCoin = new MenuPurchesCoin();
			menuRevive = new MenuRevive();
			menuWin = new MenuWin();
			menuLose = new MenuLose();
			// Ingame images are loaded for the menus even on the first run, when no level has been
			// played.
			loadingMenu();
		} else if (fromGamePlay && engineLoaded) {
			engine.unload();
			loadingMenu();
		}
		fromGamePlay = false;
		// The main menu is unloaded before it is loaded again, so a repeated visit does not load
		// it twice.
		if (menuMainLoaded) {
			menuMain.unload();
		}
		menuMain.load();
		menuMain.reset();
		menuMainLoaded = true;
		// Entering GAME_MENU starts the menu music and may jump on to the daily rewards.
		setGameState(Constant.GAME_MENU);
	}

	/**
	 * Loads what the menus need once the engine is unloaded: the images that
	 * Engine.unloadImgIngame() clears and the main menu buttons.
	 */
	public void loadingMenu() {
		// Clearing the flag makes the next GAME_LOADING_INGAME load the engine anew.
		engineLoaded = false;
		engine.loadImgIngame();
	}

	/**
	 * The pause menu of states 11 and 12: resume, sound on/off, main menu.
	 */
	public void loadMenuIngame() {
		menuIngame = new HandleMenu(Constant.GFONT_MAIN, new String[][] { { "Resume" }, { "Sound On", "Sound Off" },
				{ "Main Menu" } }, null, null) {
			protected void paint(Canvas graphics, Paint paint) {
				// Before each paint, the sound row's label is chosen from the sound state: index 1
				// ("Sound Off") while sound is off, index 0 otherwise.
				indexes[Constant.INGAME_MENU_SOUND] = SoundManager.getInstance().isSoundOff() ? 1 : 0;
				super.paint(graphics, paint);
			}
		};
		// Clicks reach itemClicked with the index of the chosen row.
		menuIngame.setListener(this);
	}

	public void unloadMenuIngame() {
		menuIngame = null;
	}

	public void itemClicked(int focusIndex) {
		// The click sound plays first for every row, including the sound toggle.
		SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
		switch (focusIndex) {
		case Constant.INGAME_MENU_RESUME:
			// The game music is started here, because the GAME_PLAY entry action only starts it
			// when the level is entered from state 25.
			playMusic(SoundManager.SOUND_GAME_BG_MUSIC);
			setGameState(Constant.GAME_PLAY);
			break;
		case Constant.INGAME_MENU_SOUND:
			SoundManager.getInstance().soundSwitchToggle();
			break;
		case Constant.INGAME_MENU_MAIN_MENU:
			// Marks the exit so that loadMenu unloads the engine once GAME_LOADING_MENU has shown
			// a frame.
			setFromGamePlay(true);
			setGameState(Constant.GAME_LOADING_MENU);
			break;
		}
	}

	/**
	 * Menu callbacks take the same path as a direct click.
	 */
	public void listenMenu(int menuId) {
		itemClicked(menuId);
	}

	public void listenSoftKeys(int id) {
	}

	/**
	 * The rate prompt was skipped or declined: the game goes on where it was.
	 */
	public void onBackRateUsEvent() {
	}

	/**
	 * Bit mask of the zombie types that the current level can bring.
	 */
	public void zombieTypeInLevel() {
		// Level 0 always counts Joe. Other levels start from an empty mask.
		int level = Constant.CURRENT_LEVEL_ID;
		zombieTypes = level == 0 ? Constant.ZOMBIE_JOE : 0;
		int[][] waves = AbilitiesOfCharecterManagement.getLevelArray(level);
		for (int i = 0; waves != null && i < waves.length; i++) {
			// Rows with one value are waits; only spawn rows, {types, lane, direction, period,
			// count}, add their type mask.
			if (waves[i].length > 1) {
				zombieTypes |= waves[i][0];
			}
		}
		// Each tower guard row starts with the guard's type.
		int[][] towers = AbilitiesOfCharecterManagement.getZombieTowersDeffendArray(level);
		for (int i = 0; towers != null && i < towers.length; i++) {
			zombieTypes |= towers[i][0];
		}
		int[] candyMan = AbilitiesOfCharecterManagement.candyManGeneratZombie(level);
		// Starts at index 2, because the first two entries are the count and the wait. For
		// example, {2, 200, J, G, P} adds J, G and P. The result is null on levels without the
		// candy man, and then nothing is added.
		for (int i = 2; candyMan != null && i < candyMan.length; i++) {
			zombieTypes |= candyMan[i];
		}
	}

	/**
	 * True if any bit of the flag is in the mask from the last zombieTypeInLevel call.
	 */
	public boolean isZombieTypeAvailable(int zombieFlag) {
		return (zombieTypes & zombieFlag) != 0;
	}

	public void update() {
		frameCounter++;
		// The level screen is unloaded on the first tick after its state is left, whatever the new
		// state is.
		if (gameState != Constant.GAME_CHALLENGES_SCREEN && challengesLoaded) {
			challengesMenu.unload();
			challengesLoaded = false;
		}
		switch (gameState) {
		case Constant.GAME_SCREEN_LOGO_LOAD:
			// The logo is loaded one tick before it is painted, and the wait starts from that
			// moment.
			Constant.IMG_LOGO.loadImage();
			timer = System.currentTimeMillis();
			setGameState(Constant.GAME_SCREEN_LOGO_PAINT);
			break;
		case Constant.GAME_SCREEN_LOGO_PAINT:
			if (System.currentTimeMillis() - timer > Constant.LOADING_WAIT_TIME) {
				setGameState(Constant.SCREEN_LOGO);
			}
			break;
		case Constant.SCREEN_LOGO:
			// Frees the logo before the language screen.
			Constant.IMG_LOGO.clear();
			setGameState(Constant.GAME_LOCALIZE_LANG_SELECTION_SCREEN);
			break;
		case Constant.GAME_PLAY:
		case Constant.GAME_PAUSE:
			// The engine advances only in these two states; under every other overlay the level
			// stands still.
			engine.update();
			break;
		case Constant.GAME_LOADING_MENU:
			// one frame of the loading screen first
			if (loadUnloadCounter++ > 0) {
				Constant.IMG_SPLASH.clear();
				loadMenu();
			}
			break;
		case Constant.GAME_LOADING_INGAME:
			// Loading is spread over ticks so the loading animation keeps moving. The first tick
			// unloads the menus and any old engine; later ticks call engine.load until it reports
			// success; then engine.resetBreak is called until it returns true, which opens the
			// objective screen.
			if (loadUnloadCounter == 0) {
				loadUnloadCounter++;
				if (menuMainLoaded) {
					menuMain.unload();
					menuMainLoaded = false;
				}
				// "next" on the power-up screen leaves it loaded
				if (gameStatePrevious == 22) {
					getMenuPowerUpSelection().unload();
				}
				if (engineLoaded) {
					engine.unload();
					engineLoaded = false;
				}
			} else if (!engineLoaded) {
				engineLoaded = engine.load();
			} else if (engine.resetBreak()) {
				setGameState(Constant.GAME_MENU_OBJECTIVE);
			}
			break;
		case Constant.GAME_SPLASH_SCREEN:
			// The splash stays up for LOADING_WAIT_TIME, then menu loading starts.
			if (System.currentTimeMillis() - timer > Constant.LOADING_WAIT_TIME) {
				setGameState(Constant.GAME_LOADING_MENU);
			}
			break;
		case Constant.GAME_LOAD_RESET:
			// Restarting a level skips loading and only repeats resetBreak until it is done.
			if (engine.resetBreak()) {
				setGameState(Constant.GAME_MENU_OBJECTIVE);
			}
			break;
		case Constant.GAME_DAILY_REWARDS:
			DailyRewards.getInstance().update();
			break;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The filter and alpha are reset each frame, because a screen may have changed them on the
		// shared paint.
		canvas.drawColor(Color.BLACK);
		paint.setColorFilter(null);
		paint.setAlpha(255);
		paint(canvas, gameState);
	}

	private static boolean isLevelShown(byte state) {
		// States that draw the level behind them: play, pause, the end screens, the pause menu and
		// the in-level popups.
		return state == Constant.GAME_PLAY || state == Constant.GAME_OVER || state == Constant.GAME_CHALLENGE_LOST || state == Constant.GAME_CHALLENGE_WON || state == Constant.GAME_INGAME_MENU || state == Constant.GAME_INGAME_MENU_LEVEL || state == Constant.GAME_PAUSE
				|| state >= Constant.GAME_MENU_OBJECTIVE && state <= Constant.GAME_MENU_POWERUP_UNLOCK || state == Constant.GAME_MENU_REVIVE;
	}

	private void paintMenuBg(Canvas canvas) {
		// Scales the menu background to the whole screen, centred at half the width and height.
		Util.paintScaleImgOnCanvas(canvas, paint, Constant.IMG_MENU_BG.getImage(), Constant.WIDTH,
				Constant.HEIGHT, Constant.WIDTH >> 1, Constant.HEIGHT >> 1);
	}

	private void paint(Canvas canvas, byte state) {
		if (isLevelShown(state)) {
			// only play and the swap pause run the level; under the popups it stands still
			GAnim.isPause = gameState != Constant.GAME_PLAY && gameState != Constant.GAME_PAUSE;
			// The level is painted before the switch, so each state's screen lands on top of it.
			engine.paintUi(canvas, paint);
			GAnim.isPause = false;
		}
		switch (state) {
		case Constant.GAME_SCREEN_LOGO_PAINT:
		case Constant.SCREEN_LOGO:
			// Centres the logo: half of the free space on each axis.
			canvas.drawBitmap(Constant.IMG_LOGO.getImage(), (Constant.WIDTH - Constant.IMG_LOGO.getWidth()) >> 1,
					(Constant.HEIGHT - Constant.IMG_LOGO.getHeight()) >> 1, paint);
			break;
		case Constant.GAME_MENU:
			paintMenuBg(canvas);
			menuMain.paint(canvas, paint);
			break;
		case Constant.GAME_OVER:
		case Constant.GAME_CHALLENGE_LOST:
			getMenuLose().paint(canvas, paint);
			break;
		case Constant.GAME_CHALLENGE_WON:
			getMenuWin().paint(canvas, paint);
			break;
		case Constant.GAME_CHALLENGES_SCREEN:
			challengesMenu.paint(canvas, paint);
			break;
		case Constant.GAME_INGAME_MENU:
		case Constant.GAME_INGAME_MENU_LEVEL:
			// Black at alpha 0xaa (170 of 255), which dims the level to about a third of its
			// brightness behind the pause menu.
			paint.setColor(0xaa000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, canvas, paint);
			menuIngame.paintUi(canvas, paint);
			break;
		case Constant.GAME_LOADING_MENU:
		case Constant.GAME_LOADING_INGAME:
		case Constant.GAME_LOAD_RESET:
			GraphicsUtil.fillGradientRect(0, 0, Constant.WIDTH, Constant.HEIGHT, canvas, paint, Constant.COLORS_BG_LOADING);
			// Each image shows for 4 frames, and the cycle repeats every 12; for example,
			// frameCounter 13 gives 13 >> 2 = 3 and 3 % 3 = 0, the first image.
			ImageLoadInfo loading = new ImageLoadInfo[] { Constant.IMG_LOADING_0, Constant.IMG_LOADING_1,
					Constant.IMG_LOADING_2 }[(frameCounter >> 2) % 3];
			canvas.drawBitmap(loading.getImage(), (Constant.WIDTH - loading.getWidth()) >> 1,
					(Constant.HEIGHT - loading.getHeight()) >> 1, paint);
			break;
		case Constant.GAME_SPLASH_SCREEN:
			Util.paintScaleImgOnCanvas(canvas, paint, Constant.IMG_SPLASH.getImage(), Constant.WIDTH,
					Constant.HEIGHT, Constant.WIDTH >> 1, Constant.HEIGHT >> 1);
			break;
		case Constant.GAME_LOCALIZE_LANG_SELECTION_SCREEN:
			localizedText.paint(canvas, paint);
			break;
		case Constant.GAME_MENU_SHOP_UPDATE:
			paintMenuBg(canvas);
			getMenuShopUpdate().paint(canvas, paint);
			break;
		case Constant.GAME_MENU_POWERUP_SELECTION:
			paintMenuBg(canvas);
			getMenuPowerUpSelection().paint(canvas, paint);
			break;
		case Constant.GAME_MENU_SHOP_UPGRADE_LEVELUP:
			// Paints state 21 through this same method first, then draws the popup over it.
			paint(canvas, (byte) 21);
			getMenuShopUpgradeLevelup().paint(canvas, paint);
			break;
		case Constant.GAME_MENU_INFO_POWERUP:
			paint(canvas, (byte) 21);
			getMenuInfoPowerUp().paint(canvas, paint);
			break;
		case Constant.GAME_MENU_OBJECTIVE:
			getMenuObjective().paint(canvas, paint);
			break;
		case Constant.GAME_MENU_ZOMBIE_INFO:
			getMenuZombieInfo().paint(canvas, paint);
			break;
		case Constant.GAME_MENU_HERO_HELP:
			getMenuHeroHelp().paint(canvas, paint);
			break;
		case Constant.GAME_MENU_POWERUP_UNLOCK:
			getMenuPowerUpUnlock().paint(canvas, paint);
			break;
		case Constant.GAME_DAILY_REWARDS:
			// The reward screen draws over the screen of state 3.
			paint(canvas, (byte) 3);
			DailyRewards.getInstance().paint(canvas, paint);
			break;
		case Constant.GAME_MENU_PERCHES_COIN:
			// under the coin menu the revive popup would run its countdown: show the level only
			byte under = getMenuPurchesCoin().getGameStatePrivious();
			paint(canvas, under == 31 ? (byte) 4 : under);
			getMenuPurchesCoin().paint(canvas, paint);
			break;
		case Constant.GAME_MENU_REVIVE:
			getMenuRevive().paint(canvas, paint);
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The action index is only meaningful for the down and up actions; moves carry every
		// pointer.
		int index = event.getActionIndex();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			pointerEvent(POINTER_PRESSED, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
			break;
		case MotionEvent.ACTION_MOVE:
			// A move event holds the positions of all pointers down, so each one is forwarded as a
			// drag with its own id.
			for (int i = 0; i < event.getPointerCount(); i++) {
				pointerEvent(POINTER_DRAGGED, (int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			pointerEvent(POINTER_RELEASED, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancel releases every pointer, so no screen is left holding a press.
			for (int i = 0; i < event.getPointerCount(); i++) {
				pointerEvent(POINTER_RELEASED, (int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
			}
			break;
		}
		// Consuming every event keeps the later move and up events of the gesture coming to this
		// view.
		return true;
	}

	private void pointerEvent(int type, int x, int y, int id) {
		// States not listed, such as loading, logo and splash, ignore touches. The engine, the
		// level screen and the pause menu also get the pointer id, for multitouch.
		switch (gameState) {
		case Constant.GAME_MENU:
			if (type == POINTER_PRESSED) menuMain.pointerPressed(x, y);
			else if (type == POINTER_RELEASED) menuMain.pointerReleased(x, y);
			else menuMain.pointerDragged(x, y);
			break;
		case Constant.GAME_PLAY:
		case Constant.GAME_PAUSE:
			if (type == POINTER_PRESSED) engine.callPointerPressed(x, y, id);
			else if (type == POINTER_RELEASED) engine.callPointerReleased(x, y, id);
			else engine.callPointerDragged(x, y, id);
			break;
		case Constant.GAME_OVER:
		case Constant.GAME_CHALLENGE_LOST:
			if (type == POINTER_PRESSED) getMenuLose().pointerPressed(x, y);
			else if (type == POINTER_RELEASED) getMenuLose().pointerReleased(x, y);
			else getMenuLose().pointerDragged(x, y);
			break;
		case Constant.GAME_CHALLENGE_WON:
			if (type == POINTER_PRESSED) getMenuWin().pointerPressed(x, y);
			else if (type == POINTER_RELEASED) getMenuWin().pointerReleased(x, y);
			else getMenuWin().pointerDragged(x, y);
			break;
		case Constant.GAME_CHALLENGES_SCREEN:
			if (type == POINTER_PRESSED) challengesMenu.callPointerPressed(x, y, id);
			else if (type == POINTER_RELEASED) challengesMenu.callPointerReleased(x, y, id);
			else challengesMenu.callPointerDragged(x, y, id);
			break;
		case Constant.GAME_INGAME_MENU:
		case Constant.GAME_INGAME_MENU_LEVEL:
			if (type == POINTER_PRESSED) menuIngame.callPointerPressed(x, y, id);
			else if (type == POINTER_RELEASED) menuIngame.callPointerReleased(x, y, id);
			else menuIngame.callPointerDragged(x, y, id);
			break;
		case Constant.GAME_LOCALIZE_LANG_SELECTION_SCREEN:
			if (type == POINTER_PRESSED) localizedText.pointerPressed(x, y);
			else if (type == POINTER_RELEASED) localizedText.pointerReleased(x, y);
			else localizedText.pointerDragged(x, y);
			break;
		case Constant.GAME_MENU_SHOP_UPDATE:
			if (type == POINTER_PRESSED) getMenuShopUpdate().pointerPressed(x, y);
			else if (type == POINTER_RELEASED) getMenuShopUpdate().pointerReleased(x, y);
			else getMenuShopUpdate().pointerDragged(x, y);
			break;
		case Constant.GAME_MENU_POWERUP_SELECTION:
			if (type == POINTER_PRESSED) getMenuPowerUpSelection().pointerPressed(x, y);
			else if (type == POINTER_RELEASED) getMenuPowerUpSelection().pointerReleased(x, y);
			else getMenuPowerUpSelection().pointerDragged(x, y);
			break;
		case Constant.GAME_MENU_SHOP_UPGRADE_LEVELUP:
			if (type == POINTER_PRESSED) getMenuShopUpgradeLevelup().pointerPressed(x, y);
			else if (type == POINTER_RELEASED) getMenuShopUpgradeLevelup().pointerReleased(x, y);
			else getMenuShopUpgradeLevelup().pointerDragged(x, y);
			break;
		case Constant.GAME_MENU_INFO_POWERUP:
			if (type == POINTER_PRESSED) getMenuInfoPowerUp().pointerPressed(x, y);
			else if (type == POINTER_RELEASED) getMenuInfoPowerUp().pointerReleased(x, y);
			else getMenuInfoPowerUp().pointerDragged(x, y);
			break;
		case Constant.GAME_MENU_OBJECTIVE:
			if (type == POINTER_PRESSED) getMenuObjective().pointerPressed(x, y);
			else if (type == POINTER_RELEASED) getMenuObjective().pointerReleased(x, y);
			else getMenuObjective().pointerDragged(x, y);
			break;
		case Constant.GAME_MENU_ZOMBIE_INFO:
			if (type == POINTER_PRESSED) getMenuZombieInfo().pointerPressed(x, y);
			else if (type == POINTER_RELEASED) getMenuZombieInfo().pointerReleased(x, y);
			else getMenuZombieInfo().pointerDragged(x, y);
			break;
		case Constant.GAME_MENU_HERO_HELP:
			if (type == POINTER_PRESSED) getMenuHeroHelp().pointerPressed(x, y);
			else if (type == POINTER_RELEASED) getMenuHeroHelp().pointerReleased(x, y);
			else getMenuHeroHelp().pointerDragged(x, y);
			break;
		case Constant.GAME_MENU_POWERUP_UNLOCK:
			if (type == POINTER_PRESSED) getMenuPowerUpUnlock().pointerPressed(x, y);
			else if (type == POINTER_RELEASED) getMenuPowerUpUnlock().pointerReleased(x, y);
			else getMenuPowerUpUnlock().pointerDragged(x, y);
			break;
		case Constant.GAME_DAILY_REWARDS:
			if (type == POINTER_PRESSED) DailyRewards.getInstance().pointerPressed(x, y);
			else if (type == POINTER_RELEASED) DailyRewards.getInstance().pointerReleased(x, y);
			else DailyRewards.getInstance().pointerDragged(x, y);
			break;
		case Constant.GAME_MENU_PERCHES_COIN:
			if (type == POINTER_PRESSED) getMenuPurchesCoin().pointerPressed(x, y);
			else if (type == POINTER_RELEASED) getMenuPurchesCoin().pointerReleased(x, y);
			else getMenuPurchesCoin().pointerDragged(x, y);
			break;
		case Constant.GAME_MENU_REVIVE:
			if (type == POINTER_PRESSED) getMenuRevive().pointerPressed(x, y);
			else if (type == POINTER_RELEASED) getMenuRevive().pointerReleased(x, y);
			else getMenuRevive().pointerDragged(x, y);
			break;
		}
	}

	/**
	 * DPAD keys as (keyCode, gameAction): the game reads the action, and the key code is the
	 * matching keypad code (Constant.KEY_NUMn = n + 10). Back is left to the activity.
	 */
	private static int gameAction(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return Constant.UP;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return Constant.DOWN;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return Constant.LEFT;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return Constant.RIGHT;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return Constant.FIRE;
		}
		// 0 marks a key the game does not handle.
		return 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int action = gameAction(keyCode);
		if (action == 0) {
			// Unhandled keys, Back among them, go to the default handling and so reach the
			// activity.
			return super.onKeyDown(keyCode, event);
		}
		// Action n is sent with the key code n + Constant.KEY_NUM0, together with the action
		// itself.
		keyEvent(true, action + Constant.KEY_NUM0, action);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int action = gameAction(keyCode);
		if (action == 0) {
			return super.onKeyUp(keyCode, event);
		}
		keyEvent(false, action + Constant.KEY_NUM0, action);
		return true;
	}

	/**
	 * The level screen reacts only to presses and the language screen only to releases; states not
	 * listed ignore keys.
	 */
	private void keyEvent(boolean pressed, int keyCode, int action) {
		switch (gameState) {
		case Constant.GAME_PLAY:
		case Constant.GAME_PAUSE:
			if (pressed) engine.keyPressed(keyCode, action);
			else engine.keyReleased(keyCode, action);
			break;
		case Constant.GAME_OVER:
		case Constant.GAME_CHALLENGE_LOST:
			if (pressed) getMenuLose().keyPressed(keyCode, action);
			else getMenuLose().keyReleased(keyCode, action);
			break;
		case Constant.GAME_CHALLENGE_WON:
			if (pressed) getMenuWin().keyPressed(keyCode, action);
			else getMenuWin().keyReleased(keyCode, action);
			break;
		case Constant.GAME_CHALLENGES_SCREEN:
			if (pressed) challengesMenu.gallaryScreen.keyPressed(keyCode, action);
			break;
		case Constant.GAME_LOCALIZE_LANG_SELECTION_SCREEN:
			if (!pressed) localizedText.keyReleased(keyCode, action);
			break;
		case Constant.GAME_MENU_OBJECTIVE:
			if (pressed) getMenuObjective().keyPressed(keyCode, action);
			else getMenuObjective().keyReleased(keyCode, action);
			break;
		case Constant.GAME_MENU_ZOMBIE_INFO:
			if (pressed) getMenuZombieInfo().keyPressed(keyCode, action);
			else getMenuZombieInfo().keyReleased(keyCode, action);
			break;
		case Constant.GAME_MENU_HERO_HELP:
			if (pressed) getMenuHeroHelp().keyPressed(keyCode, action);
			else getMenuHeroHelp().keyReleased(keyCode, action);
			break;
		case Constant.GAME_MENU_POWERUP_UNLOCK:
			if (pressed) getMenuPowerUpUnlock().keyPressed(keyCode, action);
			else getMenuPowerUpUnlock().keyReleased(keyCode, action);
			break;
		}
	}

	/**
	 * This getter and those below return null until loadMenu's first run has created the menus.
	 */
	public ChallengesMenu getChallengesMenu() {
		return challengesMenu;
	}

	public MenuShopUpdate getMenuShopUpdate() {
		return menuShopUpdate;
	}

	public MenuPowerUpSelection getMenuPowerUpSelection() {
		return menuPowerUpSelection;
	}

	public MenuShopUpgradeLevelup getMenuShopUpgradeLevelup() {
		return menuShopUpgradeLevelup;
	}

	public MenuInfoPowerUp getMenuInfoPowerUp() {
		return menuInfoPowerUp;
	}

	public MenuObjective getMenuObjective() {
		return menuObjective;
	}

	public MenuZombieInfo getMenuZombieInfo() {
		return menuZombieInfo;
	}

	public MenuHeroHelp getMenuHeroHelp() {
		return menuHeroHelp;
	}

	public MenuPowerUpUnlock getMenuPowerUpUnlock() {
		return menuPowerUpUnlock;
	}

	public MenuPurchesCoin getMenuPurchesCoin() {
		return menuPurchesCoin;
	}

	public MenuRevive getMenuRevive() {
		return menuRevive;
	}

	public MenuWin getMenuWin() {
		return menuWin;
	}

	public MenuLose getMenuLose() {
		return menuLose;
	}
}
