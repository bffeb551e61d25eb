/*
 * Central static store for the game: numeric codes for screens, menu items, keys, directions, HUD
 * slots, effects, zombie types and power-up slots, plus the image descriptors, fonts, colour sets
 * and text that other classes read directly. Several fields are mutable globals shared by any code
 * that touches them: screen size, scale percentages, hero Y position, help flags, counters and XP.
 * port() must run once WIDTH and HEIGHT hold the real screen size. It may rebuild four card and
 * lock descriptors for the resource directory in use, derives xScale and yScale from a 240 by 320
 * base, and rescales Y_HERO. The portSingleValue helpers then convert base-layout values through
 * those percentages, and XP passes through setXP_AMOUNT and getXP_AMOUNT in an encoded form, both
 * in memory and in the saved record.
 */
package com.garlevel.zombiebusterssquad;

import com.garlevel.adssdk.Analytics;
import com.garlevel.gtantra.GFont;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

/**
 * Every member is static, so the values last as long as the loaded class and any class in the game
 * can read or overwrite the non-final fields without holding a reference.
 */
public class Constant {

	public static boolean isHideNotify = false;

	/**
	 * Soft-key identifiers: left is 0 and right is 1, so the two are distinct and can serve as
	 * positions in a two-element array.
	 */
	public static final int LSK_VALUE = 0;
	public static final int RSK_VALUE = 1;

	/**
	 * Reference size for port(): xScale and yScale are the whole-number percentages by which WIDTH
	 * and HEIGHT exceed 240 and 320.
	 */
	public static final int MASTER_VERSION_WIDTH = 240;
	public static final int MASTER_VERSION_HEIGHT = 320;

	/**
	 * Set only by port(), and 0 until it runs. They are negative on a screen smaller than the
	 * base. For example, a width of 176 gives (176-240)*100/240 = -26, because Java integer
	 * division truncates toward zero.
	 */
	public static int xScale;
	public static int yScale;

	/**
	 * Credits text built from newline characters. A single newline starts the next line, and the
	 * doubled ones leave a blank line between the heading groups.
	 */
	public static final String CREDIT_STR = "\nZombie Busters Squad "

	+ "\n \n Version 1.0 ~ 2014 "
			+ "\nSample Studio Ltd.\n www.studio.example "
			+ "\n MailID:- info@studio.example "
			+ "\n \n PROGRAMMER "
			+ "\n Alex Smith. "
			+ "\n\n ART DIRECTOR "
			+ "\n Jordan Lee. "
			+ "\n\n ARTIST "
			+ "\n Sam Green , Chris Brown and Pat White."
			+ "\n \n QUALITY ASSUR " + "\n Robin Gray , Casey Black. "
			+ "\n\n LEVEL DESIGNER"
			+ "\n Taylor Reed. "
			+ "\n\n C.T.O. "
			+ "\n Morgan Hill. " + "\n\n EXECUTIVE GAME PRODUCER "
			+ "\n Drew Stone.";

	/**
	 * Real screen size in pixels. It must be assigned before port() runs, because port() reads
	 * both values to choose whether to rebuild images and to compute the scale percentages.
	 */
	public static int HEIGHT, WIDTH;
	public static int X_CAM;

	/** for Game States **/
	public static final byte GAME_SCREEN_LOGO_LOAD = 0;
	/**
	 * Screen-state codes run as bytes from 0 through 31 with no gaps or repeats, so each state has
	 * its own number and a new state needs a fresh value.
	 */
	public static final byte GAME_SCREEN_LOGO_PAINT = 1;
	public static final byte SCREEN_LOGO = 2;
	public static final byte GAME_MENU = 3;
	public static final byte GAME_PLAY = 4;
	public static final byte GAME_CREDIT = 5;
	public static final byte GAME_OVER = 6;
	public static final byte GAME_HIGH_SCORE = 7;
	public static final byte GAME_CHALLENGE_LOST = 8;
	public static final byte GAME_CHALLENGE_WON = 9;
	public static final byte GAME_CHALLENGES_SCREEN = 10;
	public static final byte GAME_INGAME_MENU = 11;
	public static final byte GAME_INGAME_MENU_LEVEL = 12;

	public static final byte GAME_LOADING_MENU = 13;
	public static final byte GAME_LOADING_INGAME = 14;

	public static final byte GAME_SPLASH_SCREEN = 15;
	public static final byte GAME_PAUSE = 16;

	public static final byte GAME_FACEBOOK_LOADING = 17;
	public static final byte GAME_FACEBOOK = 18;
	public static final byte GAME_LOAD_RESET = 19;

	public static final byte GAME_LOCALIZE_LANG_SELECTION_SCREEN = 20;
	public static final byte GAME_MENU_SHOP_UPDATE = 21;
	public static final byte GAME_MENU_POWERUP_SELECTION = 22;
	public static final byte GAME_MENU_SHOP_UPGRADE_LEVELUP = 23;
	public static final byte GAME_MENU_INFO_POWERUP = 24;
	public static final byte GAME_MENU_OBJECTIVE = 25;
	public static final byte GAME_MENU_ZOMBIE_INFO = 26;
	public static final byte GAME_MENU_HERO_HELP = 27;
	public static final byte GAME_MENU_POWERUP_UNLOCK = 28;
	public static final byte GAME_DAILY_REWARDS = 29;
	public static final byte GAME_MENU_PERCHES_COIN = 30;
	public static final byte GAME_MENU_REVIVE = 31;

	/** for Game Menu States **/

	public static final int MENU_PLAY = 0;
	/**
	 * Main-menu codes run 0 to 6 and the in-game menu codes 0 to 2. Each set is consecutive from
	 * zero, so its values can index an array sized by its count.
	 */
	public static final int MENU_CHALLENGES = 1;
	public static final int MENU_SOUND = 2;
	public static final int MENU_HEIGHT_SCORE = 3;
	public static final int MENU_CREDIT = 4;
	public static final int MENU_HELP = 5;
	public static final int MENU_EXIT = 6;

	public static final int INGAME_MENU_RESUME = 0;
	public static final int INGAME_MENU_SOUND = 1;
	public static final int INGAME_MENU_MAIN_MENU = 2;

	/** For Key States **/
	public static final int KEY_SOFT_CENTER = 55;
	/**
	 * Numeric key codes are 10 plus the digit; for example, KEY_NUM8 = 10 + 8 = 18.
	 * KEY_SOFT_CENTER, at 55, sits outside that 10 to 19 range.
	 */
	public static final int KEY_NUM0 = 10;

	public static final int KEY_NUM2 = 12;
	public static final int KEY_NUM8 = 18;

	public static final int KEY_NUM4 = 14;
	public static final int KEY_NUM6 = 16;
	public static final int KEY_NUM5 = 15;
	/**
	 * Equals 1 << 14, that is 2 to the 14th.
	 */
	public static final int SPEED_1_FIX = 16384;

	/** for DIRECTIONS **/
	public static final int DIRECTION_RIGHT = 0;
	/**
	 * Four directions numbered 0 to 3, in the order right, down, left, up.
	 */
	public static final int DIRECTION_DOWN = 1;
	public static final int DIRECTION_LEFT = 2;
	public static final int DIRECTION_UP = 3;

	/**
	 * Direction and fire codes use the single digits 2, 4, 5, 6 and 8. They cannot collide with
	 * the KEY_NUM codes above, which add 10 to the digit.
	 */
	public static final int DOWN = 0x02;
	public static final int LEFT = 0x04;
	public static final int RIGHT = 0x06;
	public static final int UP = 0x08;
	public static final int FIRE = 0x05;

	/** for Constant State of Timer and other **/
	public static final int LOADING_WAIT_TIME = 2000;

	/**
	 * Declared without a value, these fonts and descriptors stay null until assigned elsewhere, so
	 * reading one earlier yields null.
	 */
	public static GFont GFONT_MAIN;
	public static GFont GFONT_SHOP;
	public static ImageLoadInfo IMG_HUD_COLLECTIBLE;
	public static ImageLoadInfo IMG_HUD_STATIC_BUILD;
	public static ImageLoadInfo IMG_DECORATION_BUILD_OBJ;

	/**
	 * Each colour set holds exactly three packed ints, and the leading byte of every entry in this
	 * set is 0xFF.
	 */
	public static int[] COLORS_BG_LOADING = {
		0xFF3B3D53,
		0xFF13141C,
		0xFF21222E
	};

	/**
	 * Only this set varies its leading byte: the outer two entries use 0x33 and the middle one
	 * uses 0xFF.
	 */
	public static int[] COLORS_BG_FINISH = {
		0x33FFFFFF,
		0xFFFFFFFF,
		0x33FFFFFF
	};
	
	public static int[] COLORS_BG_MENUS = {
		0xFF92BFEF,
		0xFF627AA8,
		0xFF99A2AA
	};

	/** Constant loading Images **/

	public static ImageLoadInfo[] IMG_BG_0 = {

	new ImageLoadInfo("bg01.jpg", (byte) 3),

	new ImageLoadInfo("bg02.jpg", (byte) 3),

	new ImageLoadInfo("bg03.png", (byte) 3),

	};

	/**
	 * Descriptor arrays keep a fixed order, so code that picks an entry by position depends on it.
	 * IMG_BG_00 is a lone background kept outside the IMG_BG_0 array.
	 */
	public static ImageLoadInfo IMG_BG_00 = new ImageLoadInfo("bg04.jpg",
			(byte) 3);

	/**
	 * These six HUD descriptors are private, and the only place in this class that refers to them
	 * is the IMG_HUD array below.
	 */
	private static ImageLoadInfo IMG_HUD_TIMER = new ImageLoadInfo(
			"hud_timer.png", (byte) 0);
	private static ImageLoadInfo IMG_HUD_ZOMBIE = new ImageLoadInfo(
			"hud_zombie.png", (byte) 0);
	private static ImageLoadInfo IMG_HUD_HUMAN = new ImageLoadInfo(
			"hud_human.png", (byte) 0);
	private static ImageLoadInfo IMG_HUD_Z_TOWER = new ImageLoadInfo(
			"hud_z_tower.png", (byte) 0);
	private static ImageLoadInfo IMG_HUD_RIP = new ImageLoadInfo("hud_rip.png",
			(byte) 0);
	private static ImageLoadInfo IMG_HUD_LOCATABLE = new ImageLoadInfo(
			"hud_locatable.png", (byte) 0);
	/**
	 * Ten slots whose non-null entries sit at the same index as the HUD_ID_ constant of the same
	 * theme: timer at 2, zombie at 3, human at 5, zombie tower at 7, rip at 8 and locatable at 9.
	 * Slots 0, 1, 4 and 6 are null, so a lookup by position must check for null.
	 */
	public static ImageLoadInfo[] IMG_HUD = { null, null, IMG_HUD_TIMER,
			IMG_HUD_ZOMBIE, null, IMG_HUD_HUMAN, null, IMG_HUD_Z_TOWER,
			IMG_HUD_RIP, IMG_HUD_LOCATABLE };
	/**
	 * One element, null at start, so reading index 0 yields null until something stores a
	 * descriptor there.
	 */
	public static ImageLoadInfo[] IMG_HUD_COLLECTIBLES = {

	null,

	};

	/**
	 * Five building icons at positions 0 to 4, in the order written here.
	 */
	public static ImageLoadInfo[] IMG_HUD_STATIC_BUILDS = {

	new ImageLoadInfo("hud_build_hosp.png", (byte) 0),
			new ImageLoadInfo("hud_build_radio.png",
					(byte) 0),
			new ImageLoadInfo("hud_build_school.png",
					(byte) 0),
			new ImageLoadInfo("hud_build_office.png",
					(byte) 0),
			new ImageLoadInfo("hud_build_oldage.png",
					(byte) 0) };

	public static ImageLoadInfo IMG_BUILDING_BOX = new ImageLoadInfo(
			"build_box.png", (byte) 0);

	public static ImageLoadInfo IMG_WALL_RASER = new ImageLoadInfo(
			"wall_raser.png", (byte) 0);

	/**
	 * Two-entry sets. For the hero towers below, index 0 is the up image and index 1 the down
	 * image.
	 */
	public static ImageLoadInfo[] IMG_WALL_STOP = {
			new ImageLoadInfo("wall_stop_0.png", (byte) 3),
			new ImageLoadInfo("wall_stop_1.png", (byte) 3) };
	public static ImageLoadInfo IMG_WALL_RIP = new ImageLoadInfo(
			"wall_rip.png", (byte) 0);

	public static ImageLoadInfo IMG_TOWER_ZOMBIE = new ImageLoadInfo(
			"tower_zombie.png", (byte) 0);
	public static ImageLoadInfo IMG_TOWER_SIDE_ZOMBIE = new ImageLoadInfo(
			"tower_zombie_side.png", (byte) 0);

	public static ImageLoadInfo[] IMG_TOWER_HERO_1 = {

	new ImageLoadInfo("tower_hero_1_up.png", (byte) 3),
			new ImageLoadInfo("tower_hero_1_down.png",
					(byte) 3) };

	public static ImageLoadInfo[] IMG_TOWER_HERO_2 = {

	new ImageLoadInfo("tower_hero_2_up.png", (byte) 3),
			new ImageLoadInfo("tower_hero_2_down.png",
					(byte) 3) };

	/**
	 * Three loading images kept as separate fields rather than an array, so code must name each
	 * one.
	 */
	public static ImageLoadInfo IMG_LOADING_0 = new ImageLoadInfo(
			"loading_0.png", (byte) 0);
	public static ImageLoadInfo IMG_LOADING_1 = new ImageLoadInfo(
			"loading_1.png", (byte) 0);
	public static ImageLoadInfo IMG_LOADING_2 = new ImageLoadInfo(
			"loading_2.png", (byte) 0);
	public static ImageLoadInfo IMG_ARROW_LEFT = new ImageLoadInfo("b_left.png",
			(byte) 0);
	public static ImageLoadInfo IMG_ARROW_RIGHT = new ImageLoadInfo(
			"b_right.png", (byte) 0);
	public static ImageLoadInfo IMG_ATTACK = new ImageLoadInfo("b_shoot.png",
			(byte) 0);
	public static ImageLoadInfo IMG_JUMP = new ImageLoadInfo("b_jump.png",
			(byte) 0);
	public static ImageLoadInfo IMG_SWAP_HERO_SHIP = new ImageLoadInfo(
			"b_swap_ship.png", (byte) 0);
	public static ImageLoadInfo IMG_BOSS = new ImageLoadInfo("boss.jpg",
			(byte) 0);

	public static ImageLoadInfo IMG_POPUP_B1 = new ImageLoadInfo(
			"popup_b1.png", (byte) 0);
	public static ImageLoadInfo IMG_POPUP_B2 = new ImageLoadInfo(
			"popup_b2.png", (byte) 0);
	public static ImageLoadInfo IMG_POPUP_B8 = new ImageLoadInfo(
			"popup_b8.png", (byte) 0);
	public static ImageLoadInfo IMG_POPUP_B9 = new ImageLoadInfo(
			"popup_b9.png", (byte) 0);

	public static ImageLoadInfo IMG_CROSS = new ImageLoadInfo("cross.png",
			(byte) 0);

	public static ImageLoadInfo IMG_BUY_BUTTON = new ImageLoadInfo(
			"buy_button.png", (byte) 0);

	public static ImageLoadInfo IMG_BUY_BUTTON_P = new ImageLoadInfo(
			"buy_button_p.png", (byte) 0);

	public static ImageLoadInfo IMG_FREE = new ImageLoadInfo("free.png",
			(byte) 0);
	public static ImageLoadInfo IMG_NEW = new ImageLoadInfo("new.png",
			(byte) 0);

	public static ImageLoadInfo IMG_HAND45 = new ImageLoadInfo("hand45.png",
			(byte) 0);

	public static ImageLoadInfo IMG_BUTTON_SELECTED = new ImageLoadInfo(
			"button_ui_p.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_DISELECTED = new ImageLoadInfo(
			"button_ui.png", (byte) 0);

	public static ImageLoadInfo IMG_BUTTON_BLUE_SELECTED = new ImageLoadInfo(
			"buttons_selected.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_BLUE_DISELECTED = new ImageLoadInfo(
			"buttons.png", (byte) 0);

	public static ImageLoadInfo IMG_BUTTON_BACK = new ImageLoadInfo(
			"i_back.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_NEXT = new ImageLoadInfo(
			"i_next.png", (byte) 0);
	public static ImageLoadInfo IMG_MONEYBAR = new ImageLoadInfo(
			"moneybar.png", (byte) 0);

	public static ImageLoadInfo IMG_TAB_SCI = new ImageLoadInfo("tab_sci.png",
			(byte) 0);
	public static ImageLoadInfo IMG_TAB_S_SCI = new ImageLoadInfo(
			"tab_s_sci.png", (byte) 0);
	public static ImageLoadInfo IMG_TAB_NINJA = new ImageLoadInfo(
			"tab_ninja.png", (byte) 0);
	public static ImageLoadInfo IMG_TAB_S_NINJA = new ImageLoadInfo(
			"tab_s_ninja.png", (byte) 0);
	public static ImageLoadInfo IMG_TAB_ROBO = new ImageLoadInfo(
			"tab_robo.png", (byte) 0);
	public static ImageLoadInfo IMG_TAB_S_ROBO = new ImageLoadInfo(
			"tab_s_robo.png", (byte) 0);

	public static ImageLoadInfo IMG_FAILED_F = new ImageLoadInfo("failed_f.png",
			(byte) 0);
	public static ImageLoadInfo IMG_FAILED_M = new ImageLoadInfo("failed_m.png",
			(byte) 0);

	public static ImageLoadInfo IMG_BUTTON_REPLAY = new ImageLoadInfo(
			"i_replay.png", (byte) 0);
	public static ImageLoadInfo IMG_UPGREAD = new ImageLoadInfo("upgread.png",
			(byte) 0);
	public static ImageLoadInfo IMG_UPGREAD_NOW = new ImageLoadInfo(
			"upgrade-now.png", (byte) 0);

	public static ImageLoadInfo IMG_BUTTON_PLAY = new ImageLoadInfo("play.png",
			(byte) 0);
	public static ImageLoadInfo IMG_BUTTON_PLAY_S = new ImageLoadInfo(
			"play_s.png", (byte) 0);

	public static ImageLoadInfo IMG_BUTTON_EXIT = new ImageLoadInfo(
			"i_exit.png", (byte) 0);
	public static ImageLoadInfo IMG_GPLUS = new ImageLoadInfo("i_gplus.png",
			(byte) 0);

	public static ImageLoadInfo IMG_BUTTON_SOUND = new ImageLoadInfo(
			"i_sound.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_SOUND_OFF = new ImageLoadInfo(
			"i_sound_off.png", (byte) 0);

	public static ImageLoadInfo IMG_BUTTON_FACEBOOK_ICON = new ImageLoadInfo(
			"facebook_icon.png", (byte) 0);

	public static ImageLoadInfo IMG_BUTTON_GIFTBOX1 = new ImageLoadInfo(
			"giftbox1.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_GIFTBOX2 = new ImageLoadInfo(
			"giftbox2.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_INAPP_COIN = new ImageLoadInfo(
			"inapp_coin.png", (byte) 0);
	public static ImageLoadInfo IMG_POPUP_ARROW = new ImageLoadInfo(
			"popup_arrow.png", (byte) 0);
	public static ImageLoadInfo IMG_STAR_BIG_0 = new ImageLoadInfo(
			"star_big_0.png", (byte) 0);

	public static ImageLoadInfo IMG_FACEBOOK_SHARE = new ImageLoadInfo(
			"facebook_share.png", (byte) 0);

	public static ImageLoadInfo IMG_LOGO = new ImageLoadInfo("appon_logo.jpg",
			(byte) 0);

	public static ImageLoadInfo IMG_SPLASH = new ImageLoadInfo("splash.jpg",
			(byte) 3);
	public static ImageLoadInfo IMG_PAUSE_ARROW = new ImageLoadInfo(
			"pausearrow.png", (byte) 0);
	public static ImageLoadInfo IMG_PAUSE = new ImageLoadInfo("i_pause.png",
			(byte) 0);

	public static ImageLoadInfo IMG_LEVEL_BOX = new ImageLoadInfo(
			"levelbox.png", (byte) 0);
	public static ImageLoadInfo IMG_LEVEL_BOX_LOCK = new ImageLoadInfo(
			"levelbox_lock.png", (byte) 0);
	public static ImageLoadInfo IMG_LEVEL_SELECTED = new ImageLoadInfo(
			"selection.png", (byte) 0);
	public static ImageLoadInfo IMG_CHALLENGE_ARROW = new ImageLoadInfo(
			"arrow_01.png", (byte) 0);
	
	/**
	 * The only descriptor in this class built with the byte argument 1; the others use 0 or 3.
	 */
	public static ImageLoadInfo IMG_MENU_BLACK_BLUR = new ImageLoadInfo(
			"menu_black.png", (byte) 1);
	
	public static ImageLoadInfo IMG_STAR_BIG = new ImageLoadInfo(
			"star_big_1.png", (byte) 0);
	
	public static ImageLoadInfo IMG_MENU_BG = new ImageLoadInfo(
			"menu_bg.jpg", (byte) 0);
	
	public static ImageLoadInfo IMG_BUTTON_HOME = new ImageLoadInfo(
			"i_home.png",(byte) 0);
	
	public static ImageLoadInfo IMG_LEVEL_LOCKED = new ImageLoadInfo(
			"lock_cl.png",(byte) 0);
	
	/**
	 * Two star states at indices 0 and 1, whose file names differ only in the trailing digit.
	 */
	public static ImageLoadInfo[] IMG_C_STAR={
		new ImageLoadInfo(
				"c_star_0.png", 
				(byte) 0),
		new ImageLoadInfo(
				"c_star_1.png", 
				(byte) 0)
	};
	
	public static ImageLoadInfo IMG_STAR = new ImageLoadInfo(
			"star.png", (byte) 0);
	public static ImageLoadInfo IMG_COIN = new ImageLoadInfo(
			"coin_g.png", (byte) 0);
	
	public static ImageLoadInfo IMG_SELECT_ICON = new ImageLoadInfo(
			"selecticon.png", (byte) 0);
	public static ImageLoadInfo IMG_LOCK = new ImageLoadInfo(
			"lock.png", (byte) 0);
	
	public static ImageLoadInfo IMG_WIN = new ImageLoadInfo(
			"win.png", (byte) 0);
	public static ImageLoadInfo IMG_KILLED_HERO = new ImageLoadInfo(
			"killed_hero.png", (byte) 0);
	public static ImageLoadInfo IMG_POPUP_BOX = new ImageLoadInfo(
			"popup_box.png", (byte) 0);
	public static ImageLoadInfo IMG_VIDEO_FREE = new ImageLoadInfo(
			"video-free.png", (byte) 0);
	public static ImageLoadInfo IMG_TOO_AWESOME = new ImageLoadInfo(
			"too_awesome.png", (byte) 0);
	public static ImageLoadInfo IMG_KILING_SPREE = new ImageLoadInfo(
			"kiling_spree.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_DAMAGE = new ImageLoadInfo(
			"damge_i.png", (byte) 0);

	public static ImageLoadInfo IMG_ICON_HEALTH = new ImageLoadInfo(
			"health_i.png", (byte) 0);

	public static ImageLoadInfo IMG_ICON_TIMER = new ImageLoadInfo(
			"Pro_timer_i.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_DAMAGE_HAND = new ImageLoadInfo(
			"i_damge_hand.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_GUN = new ImageLoadInfo(
			"i_gun.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_SWORD = new ImageLoadInfo(
			"i_sword.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_DR_BOTTEL = new ImageLoadInfo(
			"i_dr_bottle.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_AIR_STRIKE = new ImageLoadInfo(
			"b_airstrick.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_CUTTER = new ImageLoadInfo(
			"b_cutter.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_JETPACK = new ImageLoadInfo(
			"b_jetpack.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_LESSER = new ImageLoadInfo(
			"b_lesser.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_CHOP_CHOP = new ImageLoadInfo(
			"b_chop-chop.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_BLADE_FURRY = new ImageLoadInfo(
			"b_bladefury.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_NINJA_STRIKE = new ImageLoadInfo(
			"b_ninjastrike.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_SWORD_SMASH = new ImageLoadInfo(
			"b_swordsmash.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_SAMURAI_SLASH = new ImageLoadInfo(
			"b_samuraislash.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_BOWLING = new ImageLoadInfo(
			"b_bowlingbomb.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_BOTS = new ImageLoadInfo(
			"b_bots.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_EARTHQUAKE = new ImageLoadInfo(
			"b_Earthquake.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_LAND_MINE = new ImageLoadInfo(
			"b_landmine.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_ACID_RAIN = new ImageLoadInfo(
			"b_rain.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_BIG_BOOB = new ImageLoadInfo(
			"b_bassuka.png", (byte) 0);

	public static ImageLoadInfo IMG_ICON_LOCK = new ImageLoadInfo(
			"b_lock.png", (byte) 0);
	
	public static ImageLoadInfo IMG_ICON_BG_CARD = new ImageLoadInfo(
			"card.png", (byte) 0);
	
	public static ImageLoadInfo IMG_ICON_BG_CARD_SELECT = new ImageLoadInfo(
			"card_p.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_BG_CARD_INFO = new ImageLoadInfo(
			"card_info.png", (byte) 0);
	
	/**
	 * Five cash-pack images numbered 1 to 5, held as separate fields rather than an array.
	 */
	public static ImageLoadInfo IMG_CASH_PACK_1 = new ImageLoadInfo("packs_cash_1.png", (byte) 0);
	public static ImageLoadInfo IMG_CASH_PACK_2 = new ImageLoadInfo("packs_cash_2.png", (byte) 0);
	public static ImageLoadInfo IMG_CASH_PACK_3 = new ImageLoadInfo("packs_cash_3.png", (byte) 0);
	public static ImageLoadInfo IMG_CASH_PACK_4 = new ImageLoadInfo("packs_cash_4.png", (byte) 0);
	public static ImageLoadInfo IMG_CASH_PACK_5 = new ImageLoadInfo("packs_cash_5.png", (byte) 0);
	
	
	public static ImageLoadInfo IMG_TAPJOY = new ImageLoadInfo("tapjoy.png", (byte) 0);
	public static ImageLoadInfo IMG_NO_ADS = new ImageLoadInfo("no_ads.png", (byte) 0);
	
	public static ImageLoadInfo IMG_MONEYBAR_WITHOUT_PLUSE = new ImageLoadInfo("moneybar_without_pluse.png", (byte) 0);
	public static ImageLoadInfo IMG_FACEBOOK_LIKE = new ImageLoadInfo("facebook_like.png", (byte) 0);

	
	public static ImageLoadInfo IMG_LEVEL_SELECTED_DOT = new ImageLoadInfo("selecteddot.png", (byte) 0);

	public static ImageLoadInfo IMG_LEVEL_UNSELECTED_DOT = new ImageLoadInfo("unselecteddot.png", (byte) 0);

	/**
	 * Non-final switches that start true, so other code can change them at run time.
	 */
	public static boolean IS_GOOGLE_ON = true;
	
	public static boolean SPOWN_DIRECTION_IS;

	/**
	 * Spawn-side codes 1, 2 and 3; none of them uses 0.
	 */
	public final static int SPOWN_DIRECTION_LEFT = 1;
	public final static int SPOWN_DIRECTION_RIGHT = 2;
	public final static int SPOWN_DIRECTION_ALTERNET = 3;
	
	public static boolean ISTOUCH = true;
	public static final boolean IS_ATTACK_CONTINUE_ACITIVE = true;
	/**
	 * Hero Y in base-layout pixels at start. port() replaces it with its scaled value, so a second
	 * call to port() would scale the already-scaled value again.
	 */
	public static int Y_HERO = 255;
	
	// ------------------DoubleHelp------------------

	public static final int ZOMBIE_JOE = 1;
	/**
	 * Zombie type flags, each a distinct power of two, so a set of types fits in one int. For
	 * example, ZOMBIE_JOE | ZOMBIE_GRANNY = 1 + 16 = 17, and (mask & ZOMBIE_GRANNY) != 0 tests for
	 * a single type.
	 */
	public static final int ZOMBIE_BIG_BOSS = 2;
	public static final int ZOMBIE_TERRORIST = 4;
	public static final int ZOMBIE_FIREMAN = 8;
	public static final int ZOMBIE_GRANNY = 16;
	public static final int ZOMBIE_POLICE_MAN = 32;
	public static final int ZOMBIE_RUGBY_MAN = 128;
	public static final int ZOMBIE_SKATER = 256;
	public static final int ZOMBIE_BALLONMAN = 512;
	public static final int ZOMBIE_MINER = 1024;
	public static final int ZOMBIE_MAGICIAN = 2048;
	public static final int ZOMBIE_CANDYMAN = 4096;

	/**
	 * Help flags, all 0 at start and writable at run time: one per zombie type, plus one for the
	 * roll button.
	 */
	public static byte HELP_ROLL_BUTTON = 0;
	public static byte HELP_ZOMBIE_JOE = 0;
	public static byte HELP_ZOMBIE_BIG_BOSS = 0;
	public static byte HELP_ZOMBIE_TERRORIST = 0;
	public static byte HELP_ZOMBIE_FIREMAN = 0;
	public static byte HELP_ZOMBIE_GRANNY = 0;
	public static byte HELP_ZOMBIE_POLICE_MAN = 0;
	public static byte HELP_ZOMBIE_RUGBY_MAN = 0;
	public static byte HELP_ZOMBIE_SKATER = 0;
	public static byte HELP_ZOMBIE_BALLONMAN = 0;
	public static byte HELP_ZOMBIE_MINER= 0;
	public static byte HELP_ZOMBIE_MAGICIAN = 0;
	public static byte HELP_ZOMBIE_CANDYMAN= 0;

	/**
	 * Codes 0 to 17, one for each character position of the 18-character STR_POWERUP_UPDATE_LEVELS
	 * buffer below.
	 */
	public static final byte STR_POWERUP_UPDATE_LEVELS_GUNNER = 0;
	public static final byte STR_POWERUP_UPDATE_LEVELS_AIR_STRIKE = 1;
	public static final byte STR_POWERUP_UPDATE_LEVELS_CUTTER = 2;
	public static final byte STR_POWERUP_UPDATE_LEVELS_JETPACK = 3;
	public static final byte STR_POWERUP_UPDATE_LEVELS_LASER = 4;
	public static final byte STR_POWERUP_UPDATE_LEVELS_BIG_BOMB = 5;
	public static final byte STR_POWERUP_UPDATE_LEVELS_NINJA = 6;
	public static final byte STR_POWERUP_UPDATE_LEVELS_CHOP_CHOP = 7;
	public static final byte STR_POWERUP_UPDATE_LEVELS_SWORD_SMASH = 8;
	public static final byte STR_POWERUP_UPDATE_LEVELS_BLADE_FURY = 9;
	public static final byte STR_POWERUP_UPDATE_LEVELS_NINJA_STRIKE = 10;
	public static final byte STR_POWERUP_UPDATE_LEVELS_SAMURAI_SLASH = 11;
	public static final byte STR_POWERUP_UPDATE_LEVELS_SCIENTIST = 12;
	public static final byte STR_POWERUP_UPDATE_LEVELS_BOWLING = 13;
	public static final byte STR_POWERUP_UPDATE_LEVELS_BOT_BEE = 14;
	public static final byte STR_POWERUP_UPDATE_LEVELS_LAND_MINE = 15;
	public static final byte STR_POWERUP_UPDATE_LEVELS_EARTHQUAKE = 16;
	public static final byte STR_POWERUP_UPDATE_LEVELS_ACID_SPRAY = 17;

	/**
	 * Eighteen characters, each '1' at start, one per code above. A StringBuffer lets a single
	 * position change in place with setCharAt, and any index of 18 or more is out of range.
	 */
	public static StringBuffer  STR_POWERUP_UPDATE_LEVELS=new StringBuffer("111111111111111111");

	public static int counterRollHero;
	public static int counterSwapHero;

	/**
	 * Starts at -1, which matches none of the positive zombie flag values above.
	 */
	public static int ZOMBIE_MENU_INFO_ID = -1;

	// Encypted Function
	public static int XP_AMOUNT;
	/**
	 * Coefficients of the XP encoding, stored = 11 * (xp + 17). setXP_AMOUNT writes that encoded
	 * form into XP_AMOUNT, not the plain amount.
	 */
	private static byte MUL_VAL = 11;
	private static byte ADD_VAL = 17;
	// Encypted Function

	public static int HIGH_SCORE;
	
	public static int CURRENT_WAVE_ID;
	public static int CURRENT_LEVEL_ID;
	
	
	/**
	 * Medal ranks as the characters '0' to '3', rising from none to gold, so they compare in rank
	 * order; for example, MEDAL_GOLD > MEDAL_SILVER.
	 */
	public static final char MEDAL_NOT = '0';
	public static final char MEDAL_BRONZ = '1';
	public static final char MEDAL_SILVER = '2';
	public static final char MEDAL_GOLD = '3'; 

	/**************************** HUD **************************/
	public static final byte HUD_ID_PLAYER = 0;
	/**
	 * HUD identifiers 0 to 9; IMG_HUD above shows which of these positions carry an image.
	 */
	public static final byte HUD_ID_A_TO_B_POINT = 1;
	public static final byte HUD_ID_TIMER = 2;
	public static final byte HUD_ID_ZOMBIE_KILL = 3;
	public static final byte HUD_ID_STATIC_OBJECT = 4;
	public static final byte HUD_ID_DYNAMIC_OBJECT = 5;
	public static final byte HUD_ID_COLLECT_N_OBJECT = 6;
	public static final byte HUD_ID_TOWER_ZOMBIE = 7;
	public static final byte HUD_ID_WALL_DISTROYED_N_OBJECT = 8;
	public static final byte HUD_ID_LOCATABLE_OBJECTS = 9;
	/**
	 * Spawn-type codes 0, 2 and 3; the value 1 is not among them.
	 */
	public static final int SPOWN_TYPE_END_OF_MAP = 0;
	public static final int SPOWN_TYPE_END_OF_SCREEN = 2;
	public static final int SPOWN_TYPE_ON_SCREEN = 3;
	
	/** for effect types  **/
	
	public static final byte EFFECT_BLAST_BLOOD = 1;
	/**
	 * Effect codes run from 1 to 20, skipping 3 and 17, so each effect has its own value.
	 */
	public static final byte EFFECT_BLAST_BALLON_BLAST = 2;
	public static final byte EFFECT_BLAST_BOMB_PUFF = 4;
	public static final byte EFFECT_BLAST_CUTTER = 5;
	public static final byte EFFECT_BLAST_GUN_WITHOUD_BLOOD = 6;
	public static final byte EFFECT_BLAST_DIE_ZOMBIES = 7;
	
	
	public static final byte EFFECT_BLAST_GUN_WITH_BLOOD = 8;
	public static final byte EFFECT_AIR_STRIKE = 9;
	public static final byte EFFECT_BLAST_ACID_RAIN_ON_ZOMBIE = 10;
	public static final byte EFFECT_BLAST_BOMB_BOT = 11;
	
	
	public static final byte EFFECT_WALL_RASER_HIT = 12;
	public static final byte EFFECT_WALL_RASER_BLAST = 13;
	
	public static final byte EFFECT_A_TO_B_DESTINATION = 14;
	public static final byte EFFECT_LOCATIBLE = 15;
	public static final byte EFFECT_LOCATIBLE_END = 16;
	
	public static final byte EFFECT_DYNAMIC_OBJECT_LOCATION = 18;
	public static final byte EFFECT_SHINE_ON_BUTTON = 19;
	
	public static final byte EFFECT_SHADOW = 20;
	

	/*** for effect time **/
	public static final int MAX_LIMIT_LOAD_UNLOAD_COUNTER = 15;

	/**
	 * Call after WIDTH and HEIGHT are set. The scale percentages must be computed before Y_HERO is
	 * converted, because portSingleValueOnHeight reads yScale.
	 */
	public static void port() {

		// Hands the raw screen size to the Analytics class of the ads SDK package before anything
		// is scaled.
		Analytics.resolutionWidthAndHeight(WIDTH, HEIGHT);
		// Rebuilds the card and lock descriptors when the height is at or below the cap for the
		// active resource directory: 800 for xres, 480 for hres, 360 for mres and 240 for lres.
		// For example, an hres screen 480 high rebuilds them, and one 600 high does not.
		if (((Resources.getResDirectory() == "xres") && (Constant.HEIGHT <= 800))
				|| ((Resources.getResDirectory() == "hres") && (Constant.HEIGHT <= 480))
				|| ((Resources.getResDirectory() == "mres") && (Constant.HEIGHT <= 360))
				|| ((Resources.getResDirectory() == "lres") && (Constant.HEIGHT <= 240))) {
			
			dontPortImg();
		}
		// Integer percentage, truncated. WIDTH 480 gives (480-240)*100/240 = 100, and WIDTH 320
		// gives 8000/240 = 33.
		xScale = ((Constant.WIDTH - MASTER_VERSION_WIDTH) * 100)
				/ MASTER_VERSION_WIDTH;
		// Same rule for height: HEIGHT 800 gives 480*100/320 = 150, and HEIGHT 480 gives 16000/320
		// = 50.
		yScale = ((Constant.HEIGHT - MASTER_VERSION_HEIGHT) * 100)
				/ MASTER_VERSION_HEIGHT;
		// Uses the yScale set on the line above, so this conversion must stay after it.
		Y_HERO = portSingleValueOnHeight(Y_HERO);
		

	}
	/**
	 * Calls clear() on each of the four icon descriptors and drops the references. It then assigns
	 * new descriptors with the same file names and byte argument 0 as the field initializers, so
	 * the fields end up pointing at fresh objects that describe the same files.
	 */
	private static void dontPortImg()
	{
			IMG_ICON_LOCK.clear();
			IMG_ICON_BG_CARD.clear();
			IMG_ICON_BG_CARD_SELECT.clear();
			IMG_ICON_BG_CARD_INFO.clear();
			
			IMG_ICON_LOCK = null;
			IMG_ICON_BG_CARD = null;
			IMG_ICON_BG_CARD_SELECT = null;
			IMG_ICON_BG_CARD_INFO = null;
			
			IMG_ICON_LOCK = new ImageLoadInfo("b_lock.png",(byte) 0);
			IMG_ICON_BG_CARD = new ImageLoadInfo("card.png",(byte) 0);
			IMG_ICON_BG_CARD_SELECT = new ImageLoadInfo("card_p.png",(byte) 0);
			IMG_ICON_BG_CARD_INFO = new ImageLoadInfo("card_info.png",(byte) 0);
	}

	/**
	 * Passes the base-layout value and the current yScale to Util.getScaleValue. Before port()
	 * runs, yScale is still 0.
	 */
	public static int portSingleValueOnHeight(int ySingleValue) {
		return Util.getScaleValue(ySingleValue, yScale);
	}

	/**
	 * Same conversion along the horizontal axis, using xScale, which is also 0 until port() runs.
	 */
	public static int portSingleValueOnWidth(int xSingleValue) {
		return Util.getScaleValue(xSingleValue, xScale);
	}

	/**
	 * Decodes the current total, adds amount, re-encodes the sum into XP_AMOUNT, then writes that
	 * encoded number as decimal text under the RMS_XP record key. For example, starting from 0 and
	 * adding 5 stores 11*(0+5+17) = 242, saved as the bytes of "242".
	 */
	public static void setXP_AMOUNT(int amount) {
		// A negative amount can take the sum below zero. With a total of 5 and an amount of -10,
		// 11*(5-10+17) = 132 is stored; it decodes to 12-17 = -5 and reads back as 0. The encoding
		// stays exact only while 11*(total+17) fits in an int.
		XP_AMOUNT = getEncryptedVal(getXP_AMOUNT() + amount);
		Util.updateRecord(ZombieBustersSquadCanvas.RMS_XP,
				("" + XP_AMOUNT).getBytes());
	}

	/**
	 * Decodes on every call. With XP_AMOUNT at its default 0, this gives 0/11-17 = -17, which is
	 * returned as 0.
	 */
	public static int getXP_AMOUNT() {
		return getDecryptedVal(XP_AMOUNT);
	}

	/**
	 * Offset-then-multiply encoding; while no overflow occurs, the result is a multiple of 11,
	 * which lets decoding divide exactly.
	 */
	private static int getEncryptedVal(int val) {
		return MUL_VAL * (val + ADD_VAL);
	}

	private static int getDecryptedVal(int val) {

		// Integer division undoes the multiply exactly for multiples of 11, and other inputs lose
		// their remainder; for example, 250/11 = 22, which gives 5.
		val = (int) ((val / MUL_VAL) - ADD_VAL);

		// Results of zero or below come back as 0, so a decoded total is never negative.
		return (val > 0) ? val : 0;
	}


}
