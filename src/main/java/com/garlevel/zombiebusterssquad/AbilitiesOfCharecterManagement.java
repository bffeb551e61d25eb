package com.garlevel.zombiebusterssquad;

import com.garlevel.util.ImageLoadInfo;

/**
 * The game's data: hero and power-up stats per upgrade level, prices and rewards, zombie stats,
 * the 50 levels and most menu texts.
 * <p>
 * Heroes: 0 Dr.Dan (scientist), 1 Ninja, 2 Gunner. Upgrade levels are the digits 1 to 4 of
 * Constant.STR_POWERUP_UPDATE_LEVELS; level 1 adds nothing. Zombie types are the bit ids of
 * Constant.ZOMBIE_*. Map x values are raw positions on the 240 wide master layout, which the
 * callers port; map length and speeds are ported here, at call time. Methods without a level
 * argument use Constant.CURRENT_LEVEL_ID.
 */
public class AbilitiesOfCharecterManagement {

	private static final int J = 1, BB = 2, T = 4, F = 8, G = 16, P = 32, R = 128, S = 256, BL = 512, M = 1024, MG = 2048, C = 4096;

	/**
	 * Number of unlocked levels: ids below it can be played.
	 */
	public static int MAX_UNLOCAKED_CHALLANGES = 1;

	public static int HEALTH_WALL_RIP = 300;
	public static int HEALTH_ZOMBIE_TOWER = 600;
	public static int ZOMBIE_IN_BETWEEN_DIFF = 20;
	public static int DISTANCE_BETWEEN_ZOMBIES_AND_HERO_TO_WAVE_LOCK_OPEN = 400;

	public static String STR_DEFEAT = "Defeated!";
	public static String STR_REVIVE_NOW = "Revive now?";
	public static String STR_REVIEW_HELP_US = "Your review helps us make the game better!";
	public static String srtTraining = "Training";
	public static String strDay = "Day";
	public static String strFree = "Free";
	public static String strInfo = "Info";
	public static String strKilled = "Killed";
	public static String strLevel = "Unlock Lv ";
	public static String strUpgrade = "Lv ";
	public static String strMax = "MAX";
	public static String strUPGRADE = "UPGRADE";
	public static String strPOWERUPS = "POWER-UPS";
	public static String strNotEnoughCoin = "Not enough coins! Get more coins?";
	public static String strReward = "Reward";
	public static String strSelectHero = "Select Hero";

	// ------------------------------------------------------------------ heroes

	private static final int[] HERO_HEALTH = { 180, 200, 220 };
	private static final int[] HERO_HEALTH_STEP = { 25, 25, 30 };
	private static final int[] HERO_DAMAGE_RANGE = { 30, 18, 12 };
	private static final int[] HERO_DAMAGE_RANGE_STEP = { 6, 3, 2 };
	private static final int[] HERO_DAMAGE_NEAR = { 20, 30, 15 };
	private static final int[] HERO_DAMAGE_NEAR_STEP = { 4, 6, 3 };

	/**
	 * Power-ups by hero: 0 bowling, bot bee, land mine, earthquake, acid rain; 1 chop chop, sword
	 * smash, blade fury, strike, samurai slash; 2 air strike, cutter, jetpack, laser, big boom. Most
	 * hit on every update they touch a zombie, so their damage is small. Bowling and big boom spread
	 * theirs over the updates of their blast, the laser hits once a use and the samurai slash on the
	 * two or three frames that its blade passes a zombie, so theirs is large.
	 */
	private static final int[][] POWERUP_DAMAGE = { { 60, 20, 8, 2, 10 }, { 3, 100, 3, 25, 30 }, { 120, 4, 5, 60, 70 } };
	private static final int[][] POWERUP_DAMAGE_STEP = { { 12, 5, 3, 1, 3 }, { 1, 25, 1, 8, 8 }, { 30, 1, 2, 15, 14 } };
	/**
	 * Power-up length in updates; -1 ends it with its effect. Earthquake, acid rain, chop chop,
	 * blade fury, strike and jetpack grow with upgrades.
	 */
	private static final int[][] POWERUP_WAIT = { { -1, -1, -1, 75, 45 }, { 100, -1, 100, 80, 300 }, { 10, 10, 150, -1, -1 } };
	private static final int[][] POWERUP_WAIT_STEP = { { 0, 0, 0, 25, 15 }, { 30, 0, 30, 20, 0 }, { 0, 0, 50, 0, 0 } };
	private static final int[][] POWERUP_REFILL = { { 300, 360, 300, 450, 400 }, { 300, 360, 300, 400, 450 }, { 360, 300, 360, 420, 480 } };

	/**
	 * Level id at which each power-up opens; the same for the three heroes.
	 */
	private static final int[] POWERUP_OPEN = { 2, 6, 11, 17, 24 };

	/**
	 * Upgrade price from level i to i + 1.
	 */
	private static final String[] HERO_PRICE = { " ", "500", "1500", "3500", " " };
	private static final String[] POWERUP_PRICE = { " ", "300", "900", "2000", " " };

	private static final int[] COST_REVIVE = { 250, 300, 350 };
	private static final int[] PACK_COINS = { 0, 2000, 5200, 9200, 20000, 40000 };

	/**
	 * Rows of {upgrade slot, recommended level}; row 2 is a hero card, which needs no unlock.
	 */
	private static final byte[][] RECOMMENDED_UPGRADES = { { 12, 3 }, { 6, 3 }, { 0, 3 }, { 13, 2 }, { 7, 2 }, { 1, 2 } };

	// ------------------------------------------------------------------ zombies, by bit index of the id

	private static final int[] ZOMBIE_SPEED = { 12288, 8192, 16384, 12288, 8192, 12288, 0, 16384, 24576, 10240, 12288, 8192, 8192 };
	private static final int[] ZOMBIE_HEALTH = { 60, 200, 50, 80, 70, 70, 0, 90, 80, 70, 80, 120, 120 };
	private static final int[] ZOMBIE_DAMAGE = { 2, 4, 10, 3, 2, 3, 0, 3, 3, 3, 3, 3, 3 };
	/**
	 * Spacing factor of a wave, 16384 = 1.0.
	 */
	private static final int[] ZOMBIE_WAVE_DIFF = { 16384, 24576, 16384, 16384, 16384, 16384, 0, 16384, 12288, 16384, 16384, 24576, 24576 };
	private static final String[][] ZOMBIE_INFO = {
			{ "Joe", "A slow walker. Hit him before he bites." },
			{ "Big Boss", "Huge and tough. His punches hurt a lot." },
			{ "Terrorist", "Blows up when he dies. Keep your distance." },
			{ "Fireman", "Hits hard up close. Do not let him near." },
			{ "Granny", "Slow but stubborn. She never gives up." },
			{ "Policeman", "Strong and tough. Keep hitting him." },
			null,
			{ "Rugby Man", "Throws rugby balls from far away." },
			{ "Skater", "Rolls in fast. He gets off his board when hurt." },
			{ "Balloon Man", "Throws balloons at you from a distance." },
			{ "Miner", "Travels underground and pops up next to you." },
			{ "Magician", "Opens magic doors that bring more zombies." },
			{ "Candy Man", "Rings his bell to call zombies and throws ice candy." } };

	/**
	 * Magician spawns: the wait in updates, then the types it calls. The last entry is never
	 * picked.
	 */
	private static final int[] MAGICIAN_ZOMBIES = { 500, J, G, P, J };
	/**
	 * Candy man calls: how many, the wait in updates, then the types he calls.
	 */
	private static final int[] CANDY_ZOMBIES = { 2, 200, J, G, P };

	// ------------------------------------------------------------------ levels

	/**
	 * One row a level: raw map length, type mask of its waves, the new zombie type whose info opens
	 * in it (0 none), number of waves, zombies a wave, then pairs of objective slot and value.
	 * Slots: 0 fixed hero, 1 reach the end, 2 seconds, 3 kills, 4 protect a building, 5 escort
	 * citizens, 6 collect drops, 7 towers, 8 graves, 9 hidden items.
	 */
	private static final int[][] LEVELS = {
			{ 1200, J, J, 1, 3 },
			{ 1200, J, 0, 4, 3, 3, 10 },
			{ 1200, J, G, 4, 3 },
			{ 2000, J | G, 0, 3, 3, 1, 1 },
			{ 1500, J | G, P, 3, 3, 2, 60 },
			{ 1500, J | G | P, 0, 5, 4, 2, 120, 3, 15 },
			{ 700, J | G | P, F, 3, 5, 2, 150, 4, 1 },
			{ 900, J | G | P, 0, 3, 3, 5, 2 },
			{ 1500, G | P | F, T, 7, 4, 3, 20 },
			{ 1500, J | G | P | F, 0, 4, 4, 6, 3 },
			{ 1800, J | P | F | T, BL, 4, 3, 8, 2 },
			{ 2000, G | P | F | T, 0, 3, 3, 9, 3 },
			{ 1800, P | F | T | BL, 0, 3, 3, 7, 1 },
			{ 1500, J | G | F | BL, S, 7, 4, 0, 0, 3, 20 },
			{ 2400, G | P | T | BL, 0, 4, 4, 1, 1, 2, 120 },
			{ 700, P | F | BL | S, 0, 3, 4, 2, 180, 4, 1 },
			{ 1500, F | T | BL | S, R, 9, 4, 3, 25 },
			{ 1000, J | G | P | S, 0, 3, 3, 5, 3 },
			{ 1500, P | F | BL | R, 0, 5, 4, 6, 4 },
			{ 1500, T | BL | S | R, M, 6, 4 },
			{ 2000, F | BL | S | R, 0, 3, 4, 7, 2 },
			{ 2400, G | P | S | M, 0, 4, 3, 0, 1, 1, 1 },
			{ 1500, F | T | R | M, BB, 9, 4, 3, 25 },
			{ 2000, P | BL | S | M, 0, 4, 4, 8, 3 },
			{ 2200, T | R | S | M, 0, 4, 4, 2, 180, 9, 4 },
			{ 700, F | BL | R | M, 0, 7, 4, 3, 25, 4, 1 },
			{ 1600, J | P | S | R | M, MG, 6, 4 },
			{ 1500, T | BL | R | BB, 0, 3, 4, 2, 120 },
			{ 1000, G | F | S | R, 0, 3, 3, 5, 4 },
			{ 2200, P | BL | M | MG, 0, 3, 4, 7, 3 },
			{ 1600, F | S | R | M, C, 11, 4, 3, 30 },
			{ 1600, T | BL | R | M, 0, 10, 3, 0, 2, 3, 30 },
			{ 1600, J | G | P | S | MG, 0, 5, 4, 6, 5 },
			{ 2600, F | BL | R | M | C, 0, 4, 3, 1, 1 },
			{ 2200, T | S | R | MG, 0, 4, 4, 8, 3 },
			{ 2400, P | F | BL | M | C, 0, 4, 4, 9, 5 },
			{ 700, G | F | P | M | MG, 0, 4, 5, 2, 180, 4, 1 },
			{ 1000, J | P | S | BL | C, 0, 4, 3, 2, 180, 5, 4 },
			{ 1600, F | T | R | M | BB | C, 0, 10, 4, 2, 180, 3, 40 },
			{ 2400, BL | S | R | MG | C, 0, 4, 4, 7, 3 },
			{ 1600, J | G | S | M, 0, 4, 3, 0, 0, 2, 120 },
			{ 2800, P | F | R | MG | BB, 0, 4, 3, 1, 1, 2, 180 },
			{ 1700, T | BL | S | M | BB | C, 0, 12, 4, 3, 45 },
			{ 1700, F | R | M | MG | C, 0, 5, 4, 6, 5 },
			{ 2400, G | T | S | R | MG, 0, 4, 4, 2, 240, 8, 3 },
			{ 1000, P | F | BL | M | C, 0, 4, 3, 5, 5 },
			{ 2600, J | T | R | MG | BB | C, 0, 4, 4, 9, 6 },
			{ 700, F | BL | S | M | MG | C, 0, 4, 4, 2, 240, 4, 1 },
			{ 2600, T | R | M | MG | BB | C, 0, 4, 4, 7, 4 },
			{ 1800, J | BB | T | F | G | P | R | S | BL | M | MG | C, 0, 15, 4, 3, 60 } };

	/**
	 * Every wave of the new zombie type holds this many.
	 */
	private static final int NEW_TYPE_WAVE_SIZE = 2;
	private static final int WAVE_PERIOD = 80;

	private static final int[][] OBJECTIVES = new int[LEVELS.length][];
	private static final int[][][] WAVES = new int[LEVELS.length][][];
	private static final int[][][] ENDLESS = new int[LEVELS.length][][];
	private static final int[][] WALLS = new int[LEVELS.length][];
	private static final int[][] GRAVES = new int[LEVELS.length][];
	private static final int[][] TOWERS = new int[LEVELS.length][];
	private static final int[][][] TOWER_GUARDS = new int[LEVELS.length][][];
	private static final int[][] LOCATABLES = new int[LEVELS.length][];
	private static final int[][] DECORATIONS = new int[LEVELS.length][];
	private static final String[] OBJECTIVE_INFO = new String[LEVELS.length];
	private static final int[][] WALL_HEALTH = { { 1, 100 }, { 2, 200 }, { 3, 300 } };

	private static final int[][][] FIRST_LEVEL_HERO = { { { J, 2, 2, 40, 3 } }, { { J, 2, 3, 40, 4 } } };

	/**
	 * Citizen types of an escort group: 0 boy, 1 lady, 2 man, 3 old man.
	 */
	private static final int[] CITIZENS = { 2, 1, 0, 3, 2 };
	/**
	 * {speed, stand, walk, health} by the row each citizen class reads: 0 boy, 1 man, 2 lady, 3 old
	 * man.
	 */
	private static final int[][] CITIZEN_BEHAVIOUR = { { 1, 30, 40, 200 }, { 1, 40, 40, 300 }, { 1, 40, 40, 250 }, { 1, 60, 30, 220 } };
	/**
	 * {group speed, stand, walk, direction}: the group walks right, out of the end of the street.
	 */
	private static final int[] CITIZEN_GROUP = { 1, 20, 80, 1 };

	private static final ImageLoadInfo IMG_COLLECTIBLE = new ImageLoadInfo("hud_locatable.png", (byte) 0);

	private static int bonus(int step, int level) {
		return level > 1 ? step * (level - 1) : 0;
	}

	private static int zombie(int zombieTypeId) {
		return Integer.numberOfTrailingZeros(zombieTypeId);
	}

	// ------------------------------------------------------------------ progress and unlocks

	public static int[] powerUpOpen(int hero) {
		return POWERUP_OPEN;
	}

	/**
	 * The zombie type whose info screen opens in this level, while it has not been shown; else -1.
	 */
	public static int zombieUnlockLevel() {
		int id = LEVELS[Constant.CURRENT_LEVEL_ID][2];
		if (id == 0 || helpZombieCounter(id) > 0) {
			return -1;
		}
		return id;
	}

	private static int helpZombieCounter(int id) {
		switch (id) {
		case J:
			return Constant.HELP_ZOMBIE_JOE;
		case BB:
			return Constant.HELP_ZOMBIE_BIG_BOSS;
		case T:
			return Constant.HELP_ZOMBIE_TERRORIST;
		case F:
			return Constant.HELP_ZOMBIE_FIREMAN;
		case G:
			return Constant.HELP_ZOMBIE_GRANNY;
		case P:
			return Constant.HELP_ZOMBIE_POLICE_MAN;
		case R:
			return Constant.HELP_ZOMBIE_RUGBY_MAN;
		case S:
			return Constant.HELP_ZOMBIE_SKATER;
		case BL:
			return Constant.HELP_ZOMBIE_BALLONMAN;
		case M:
			return Constant.HELP_ZOMBIE_MINER;
		case MG:
			return Constant.HELP_ZOMBIE_MAGICIAN;
		default:
			return Constant.HELP_ZOMBIE_CANDYMAN;
		}
	}

	public static String[] zombieUnlockLevelInfo(int zombieTypeId) {
		if (zombieTypeId <= 0 || Integer.bitCount(zombieTypeId) != 1 || zombie(zombieTypeId) >= ZOMBIE_INFO.length) {
			return null;
		}
		return ZOMBIE_INFO[zombie(zombieTypeId)];
	}

	// ------------------------------------------------------------------ hero stats

	public static int heroHealth(int hero) {
		return HERO_HEALTH[hero];
	}

	public static int heroHelthUpdate(int hero, int level) {
		return bonus(HERO_HEALTH_STEP[hero], level);
	}

	public static int heroDamageRange(int hero) {
		return HERO_DAMAGE_RANGE[hero];
	}

	public static int heroDamageRangeUpdate(int hero, int level) {
		return bonus(HERO_DAMAGE_RANGE_STEP[hero], level);
	}

	public static int heroDamageNear(int hero) {
		return HERO_DAMAGE_NEAR[hero];
	}

	public static int heroDamageNearUpdate(int hero, int level) {
		return bonus(HERO_DAMAGE_NEAR_STEP[hero], level);
	}

	public static int heroPowerUpDamage(int hero, int powerUp) {
		return POWERUP_DAMAGE[hero][powerUp];
	}

	public static int heroPowerUpDamageUpDate(int hero, int powerUp, int level) {
		return bonus(POWERUP_DAMAGE_STEP[hero][powerUp], level);
	}

	public static int heroPowerUpsAttackedWaitTime(int hero, int powerUp) {
		return POWERUP_WAIT[hero][powerUp];
	}

	public static int heroPowerUpsAttackedWaitTimeUpdate(int hero, int powerUp, int level) {
		return bonus(POWERUP_WAIT_STEP[hero][powerUp], level);
	}

	public static int heroPowerUpReFillWaitTime(int hero, int powerUp) {
		return POWERUP_REFILL[hero][powerUp];
	}

	// ------------------------------------------------------------------ prices and rewards

	/**
	 * " " for none, "-1" for free, else the price in coins. The ninja's first upgrade and each
	 * hero's first power-up upgrade are the free tries of the lose screen.
	 */
	public static String heroCostUpdate(int hero, int level) {
		if (hero == 1 && level == 1) {
			return "-1";
		}
		return HERO_PRICE[level];
	}

	public static String heroPowerUpCostUpdate(int hero, int powerUp, int level) {
		if (powerUp == 0 && level == 1) {
			return "-1";
		}
		return POWERUP_PRICE[level];
	}

	public static int[] costReviveHeros() {
		return COST_REVIVE;
	}

	public static int packOnCoins(int pack) {
		return PACK_COINS[pack];
	}

	public static int getWinRewardCoin() {
		return 100 + 10 * Constant.CURRENT_LEVEL_ID;
	}

	public static int getLoseRewardCoin() {
		return 20;
	}

	public static byte[][] getRecommendedUpgradesLevelLose() {
		return RECOMMENDED_UPGRADES;
	}

	// ------------------------------------------------------------------ zombie stats

	public static int zombieSpeed(int zombieTypeId) {
		return Constant.portSingleValueOnWidth(ZOMBIE_SPEED[zombie(zombieTypeId)]);
	}

	public static int zombieHelth(int zombieTypeId) {
		return ZOMBIE_HEALTH[zombie(zombieTypeId)];
	}

	public static int zombieDamage(int zombieTypeId) {
		return ZOMBIE_DAMAGE[zombie(zombieTypeId)];
	}

	public static int[] candyManGeneratZombie(int levelId) {
		if (((LEVELS[levelId][1] | LEVELS[levelId][2]) & C) == 0) {
			return null;
		}
		return CANDY_ZOMBIES;
	}

	public static int[] magicianGeneratZombie() {
		return MAGICIAN_ZOMBIES;
	}

	public static int getZombieDiffInLevelWave(int zombieTypeId) {
		return ZOMBIE_WAVE_DIFF[zombie(zombieTypeId)];
	}

	// ------------------------------------------------------------------ level layout

	public static int[] objectivesLevel() {
		return OBJECTIVES[Constant.CURRENT_LEVEL_ID];
	}

	public static String objectiveInfo() {
		return OBJECTIVE_INFO[Constant.CURRENT_LEVEL_ID];
	}

	public static int getMapLength(int levelId) {
		return Constant.portSingleValueOnWidth(LEVELS[levelId][0]);
	}

	public static int[] getWallsInLevel() {
		return WALLS[Constant.CURRENT_LEVEL_ID];
	}

	public static int[] wallRaserHealth() {
		return WALL_HEALTH[Constant.CURRENT_LEVEL_ID < 10 ? 0 : Constant.CURRENT_LEVEL_ID < 30 ? 1 : 2];
	}

	public static int[] getWallsDistroyable_N_ObjectInLevel() {
		return GRAVES[Constant.CURRENT_LEVEL_ID];
	}

	public static int[] getZombieTowersInLevel() {
		return TOWERS[Constant.CURRENT_LEVEL_ID];
	}

	public static int[] locateableLocation() {
		return LOCATABLES[Constant.CURRENT_LEVEL_ID];
	}

	/**
	 * Wave rows: {types, lane, direction, period, count}, or one value: a wait, or minus the number
	 * of live zombies to wait for. Null past the last level.
	 */
	public static int[][] getLevelArray(int levelId) {
		return levelId < WAVES.length ? WAVES[levelId] : null;
	}

	/**
	 * Waves repeated once the level's own run out; null where clearing the waves wins.
	 */
	public static int[][] getEndLessLevelArray(int levelId) {
		return levelId < ENDLESS.length ? ENDLESS[levelId] : null;
	}

	public static int[][] getFirstLevelHeroArray(int step) {
		return FIRST_LEVEL_HERO[step];
	}

	/**
	 * {type, direction, raw x}: one zombie guarding each tower.
	 */
	public static int[][] getZombieTowersDeffendArray(int levelId) {
		return TOWER_GUARDS[levelId];
	}

	public static int[] dynamicCitizesType() {
		return CITIZENS;
	}

	public static int[] dynamicObjectBhehaviour(int citizenRow) {
		return CITIZEN_BEHAVIOUR[citizenRow];
	}

	public static int[] dynamicObjectCommonBehaviour() {
		return CITIZEN_GROUP;
	}

	public static void setStaticBuildObject() {
		Constant.IMG_HUD_STATIC_BUILD = Constant.IMG_HUD_STATIC_BUILDS[Constant.CURRENT_LEVEL_ID % Constant.IMG_HUD_STATIC_BUILDS.length];
	}

	public static void setCollectibleObject() {
		Constant.IMG_HUD_COLLECTIBLE = IMG_COLLECTIBLE;
	}

	public static int[] setDecorationBuilding() {
		if (DECORATIONS[Constant.CURRENT_LEVEL_ID] != null) {
			Constant.IMG_DECORATION_BUILD_OBJ = Constant.IMG_HUD_STATIC_BUILDS[(Constant.CURRENT_LEVEL_ID + 2) % Constant.IMG_HUD_STATIC_BUILDS.length];
		}
		return DECORATIONS[Constant.CURRENT_LEVEL_ID];
	}

	/**
	 * Nothing to prepare: the engine builds the indication effects on demand.
	 */
	public static void helpIndicationDierctionArrow() {
	}

	// ------------------------------------------------------------------ texts

	private static final String[] HERO_NAME = { "Dr.Dan", "Ninja", "Gunner" };
	private static final String[][] POWER_NAME = { { "Bowling", "Bot Bee", "Land Mine", "Earthquake", "Acid Rain" },
			{ "Chop Chop", "Sword Smash", "Blade Fury", "Ninja Strike", "Samurai Slash" },
			{ "Air Strike", "Cutter", "Jetpack", "Laser", "Big Boom" } };
	private static final String[][] POWER_INFO = {
			{ "Rolls a bowling bomb that blasts the zombies in its path.", "Calls a flying bot that bombs the zombies. Dr.Dan is shielded.",
					"Drops a mine that blows up the zombies near it.", "Shakes the street and hurts every zombie on screen. Dr.Dan is shielded.",
					"Rains acid on the zombies. Dr.Dan is shielded." },
			{ "Walk and slash everything in front of you.", "A heavy smash that hits every zombie close by.",
					"Spinning blades cut the zombies around you while you move.", "Jumps from zombie to zombie, striking each one.",
					"A flying slash across half the screen and back." },
			{ "Calls a bomber that hits the zombies from the sky.", "Throws a spinning blade through the zombies.",
					"Fly over the zombies and shoot them from above.", "Fires a laser that hits every zombie in a line.",
					"Fires a huge bomb with a wide blast." } };
	private static final String[][] HERO_STRENGTH = { { "Strength: acid bottles", "Throws bottles that splash zombies." },
			{ "Strength: sword", "Fast blade, deadly up close." }, { "Strength: rapid fire", "Shoots while he walks." } };
	private static final String[] FIRST_LEVEL = { "Training", "Congratulations!", "Training complete", "Level ",
			"You are ready to bust zombies. Upgrade your squad in the shop!", " sec" };
	private static final String[] HELP_ON_BUTTON = { "Tap to move", "Tap to swap hero", "Call another hero", "Roll past zombies", "Break the wall!" };
	private static final String[] HERO_RECOMMENDATION = { "Let me in!" };
	/**
	 * By HelpObjectiveBase state: objective in progress, time, kills, protecting.
	 */
	private static final String[][] BUST_UP_MSG = { { "Keep moving!", "You are doing great!", "Don't give up!" },
			{ "Time is running!", "Halfway there!", "Almost done!" }, { "Keep busting!", "Fewer zombies left!", "Nearly cleared!" },
			{ "Keep them safe!", "Guard them well!", "Hold the line!" } };
	private static final String[] PROTECT = { "Protect the building!", "Protect the citizens!", "Your objective is shown here" };
	private static final String[] COIN_PURCHASE = { "Pack ", "Get ", "Bonus ", "|50 free", "", "Watch a video and get |50 coins.",
			"Like us on Facebook and get |50 coins.", "+|50" };

	public static String heroName(int hero) {
		return HERO_NAME[hero];
	}

	public static String heroPowerName(int hero, int powerUp) {
		return POWER_NAME[hero][powerUp];
	}

	public static String heroPowerUpsInfo(int hero, int powerUp) {
		return POWER_INFO[hero][powerUp];
	}

	public static String[] getInfoHeroStrainth(int hero) {
		return HERO_STRENGTH[hero];
	}

	public static String infoFirstLevel(int i) {
		return FIRST_LEVEL[i];
	}

	public static String infoHelpOnButtonStr(int i) {
		return HELP_ON_BUTTON[i];
	}

	public static String infoHelpHeroRecommendationStr(int i) {
		return HERO_RECOMMENDATION[i];
	}

	public static String[] infoHelpObjectiveBustUpMSG(int state) {
		return BUST_UP_MSG[state];
	}

	public static String infoProtecObjectives(int i) {
		return PROTECT[i];
	}

	public static String infoMenuCoinPurches(int i) {
		return COIN_PURCHASE[i];
	}

	static {
		for (int l = 0; l < LEVELS.length; l++) {
			int[] row = LEVELS[l];
			int len = row[0];
			int[] obj = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
			for (int i = 5; i < row.length; i += 2) {
				obj[row[i]] = row[i + 1];
			}
			if (obj[7] > 0) {
				TOWERS[l] = spread(len, obj[7]);
				TOWER_GUARDS[l] = new int[obj[7]][];
				for (int i = 0; i < obj[7]; i++) {
					TOWER_GUARDS[l][i] = new int[] { Integer.lowestOneBit(row[1]), 1, TOWERS[l][i] };
				}
			}
			if (obj[8] > 0) {
				GRAVES[l] = spread(len, obj[8]);
			}
			if (obj[9] > 0) {
				LOCATABLES[l] = spread(len, obj[9]);
			}
			if (obj[1] > 0) {
				// walls stand between the start, raw 240, and the end of the street
				WALLS[l] = new int[] { 240 + (len - 240) / 4, 240 + (len - 240) / 2, 240 + (len - 240) * 3 / 4 };
			}
			if (obj[4] == -1) {
				DECORATIONS[l] = new int[] { 120 + len / 8, 120 + len * 7 / 8 };
			}
			OBJECTIVES[l] = obj;
			OBJECTIVE_INFO[l] = describe(obj);

			// the next wave waits until at most one zombie of the last, besides the tower guards, is alive
			int lock = 1 + (obj[7] > 0 ? obj[7] : 0);
			// but on a protect-a-building level (a short street) the waves come on time, so that
			// zombies nobody stops gather at the building and bring it down
			int[] gap = obj[4] > 0 ? new int[] { 60 } : new int[] { -lock };
			// citizens walk right, out of the street: their zombies come from ahead
			int side = obj[5] > 0 ? 2 : 3;
			int[][] waves = new int[row[3] * 3 - 2][];
			for (int w = 0; w < row[3]; w++) {
				boolean isNew = row[2] != 0 && (w & 1) == 1;
				waves[w * 3] = new int[] { isNew ? row[2] : row[1], 2, side, WAVE_PERIOD, isNew ? NEW_TYPE_WAVE_SIZE : row[4] };
				if (w < row[3] - 1) {
					waves[w * 3 + 1] = gap;
					waves[w * 3 + 2] = new int[] { 60 };
				}
			}
			WAVES[l] = waves;
			if (obj[1] > 0 || obj[2] > 0 || obj[4] > 0 || obj[5] > 0 || obj[6] > 0 || obj[7] > 0 || obj[8] > 0 || obj[9] > 0) {
				ENDLESS[l] = new int[][] { { row[1] | row[2], 2, side, WAVE_PERIOD, row[4] }, gap, { 120 } };
			}
		}
		// the tutorial: three Joes from the right, the level stops after them
		WAVES[0] = new int[][] { { J, 2, 2, 60, 3 } };
		OBJECTIVE_INFO[0] = "Learn to move, fight and call your squad.";
		WALLS[1] = new int[] { 800 };
	}

	/**
	 * n raw x positions across the street, none at its middle where the hero starts.
	 */
	private static int[] spread(int len, int n) {
		int[] x = new int[n];
		for (int i = 0; i < n; i++) {
			x[i] = 120 + len * (4 * i + 5) / (4 * (n + 1));
		}
		return x;
	}

	private static String describe(int[] obj) {
		StringBuffer sb = new StringBuffer();
		if (obj[0] != -1) {
			sb.append("Only " + heroName(obj[0]) + " can fight here. ");
		}
		if (obj[1] != -1) {
			sb.append("Reach the end of the street. ");
		}
		if (obj[3] != -1) {
			sb.append("Kill " + obj[3] + " zombies. ");
		}
		if (obj[4] != -1) {
			sb.append("Protect the building. ");
		}
		if (obj[5] != -1) {
			sb.append("Protect the " + obj[5] + " citizens until they leave the street. ");
		}
		if (obj[6] != -1) {
			sb.append("Collect " + obj[6] + " items dropped by zombies. ");
		}
		if (obj[7] != -1) {
			sb.append("Destroy " + obj[7] + " zombie towers. ");
		}
		if (obj[8] != -1) {
			sb.append("Destroy " + obj[8] + " graves. ");
		}
		if (obj[9] != -1) {
			sb.append("Find " + obj[9] + " hidden items. ");
		}
		if (obj[2] != -1) {
			// the timer ends these objectives with a loss, the others with a win
			if (obj[1] != -1 || obj[3] != -1 || obj[7] != -1 || obj[8] != -1 || obj[9] != -1) {
				sb.append("You have " + obj[2] + " seconds.");
			} else {
				sb.append("Survive for " + obj[2] + " seconds.");
			}
		}
		if (sb.length() == 0) {
			sb.append("Defeat every zombie wave.");
		}
		return sb.toString().trim();
	}
}
