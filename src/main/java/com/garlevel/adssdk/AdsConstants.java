/*
 * Holds the settings shared by the ads, reminder and reward code: alert flags, service
 * identifiers, pools of alert text, reward labels and time spans. The three non-final booleans can
 * change at run time, and AppOnAdActivity overwrites DEFAULT_ALERT_ON from the stored ALARM value
 * before it decides whether to reset reminders. Every other member is a compile-time constant.
 */
package com.garlevel.adssdk;

public class AdsConstants {
	
	public static boolean PLAY_SOUND_ON_1ST_ALERT = true;
	public static boolean PLAY_SOUND_ON_XST_ALERT = true;
	/**
	 * Not final, because AppOnAdActivity sets it from the stored "true" or "false" string under
	 * ALARM. Any other stored value leaves this default of true in place.
	 */
	public static boolean DEFAULT_ALERT_ON = true;
	
	public static final boolean CONSIDER_REWARDS_IN_ALERTS = true;
	
	

	public static final String ADMOB_FULLSCREEN_ID = "YOUR_ADMOB_FULLSCREEN_ID";
	public static final String ADMOB_BANER_KEY = "YOUR_ADMOB_BANNER_ID";

	public static final String AD_COLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
	public static final String AD_COLONY_NON_REWARDED_ZONE_ID = "YOUR_ADCOLONY_NON_REWARDED_ZONE_ID";
	public static final String AD_COLONY_REWARDED_ZONE_ID = "YOUR_ADCOLONY_REWARDED_ZONE_ID";

	public static final String  FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	
	/**
	 * Six messages, and five of them contain the token xx.
	 */
	public static final String[] REWARD_BASED_ALERTS_TEXT = {"You daily reward awaits you.",

															 "Please come and collect your xx reward.",

															 "Hurry! You have received xx reward. Come and collect.",

															 "Daily reward of xx is waiting for you!",

															 "Collect your xx reward and get going!",

															 "Congrats! You have received xx reward!"};

	

	/**
	 * Ten messages, none with the xx token.
	 */
	public static final String[] NON_REWARD_BASED_ALERTS_TEXT = {	"Zombies are approaching! Get ready to make a bloody nightmare for the undead units!",

																	"Earth is under attack! Play as a team and destroy Tsunami of zombies.",

																	"Fight well! Zombies are here.",

																	"Take down the zombies  apocalypse with a powerful weapons from your territory.",

																	"Lead the Squadron of Zombie Busters against army of evils in the city! Kill undeads now!",

																	"Zombies approaching! Hold your ground against the ruthless enemies!",

																	"Help the survivor\u2019s allies. Recuse them before zombies attack on them.",

																	"School is under threat. Save kids from zombies attack.",

																	"Hospital is under threat. Save patients from zombie deadly attack.",

																	"\u00a0Play as a busters team to fight against hordes of brutal blood thirsty zombies!"};

	// reward XPS
	public static final String[] DAILY_XP_REWARDS = {	"50 coins", 
													"250 coins", 
													"350 coins", 
													"450 coins", 
													"600 coins", 
													"100 coins"};
	
	public static final String CURRENCY_NAME = "Coins";
	/**
	 * Built as a product so the unit reads as milliseconds: 1000 * 60 * 5 = 300,000, which is five
	 * minutes. The general value below gives 600,000, which is ten minutes.
	 */
	public static int VIDEO_ADS_TIMING_ON_EXIT = 1000 * 60 * 5;
	public static int VIDEO_ADS_TIMING_GENERAL = 1000 * 60 * 10;
	public static int MIDDLE_AD_TIME_DELAY = 1000;

	public static final int LEADER_BOARD_ID = 6459;
	public static final int LEADER_BOARD_APP_ID = 0;
	public static final String LEADER_BOARD_APP_KEY = "YOUR_LEADER_BOARD_APP_KEY";
	
	public static final String VANGULE_APP_ID = "com.garlevel.zombiebusterssquad";

	public static final int FB_CURRENCY_VALUE = 50;
	
	public static final String IN_APP_PURCHASE_PUBLIC_KEY = "YOUR_IN_APP_PURCHASE_PUBLIC_KEY";

	public static final int MAX_TIME_OUT_CANCALABLE = 12000;

	public static final String FLURRY_KEY = "YOUR_FLURRY_KEY";
	
	
	/**
	 * All four spans are int products in milliseconds: 600,000 (10 minutes), 86,400,000 (24
	 * hours), 259,200,000 (72 hours) and 432,000,000 (120 hours). All of them fit under
	 * Integer.MAX_VALUE of 2,147,483,647. A span of more than about 596 hours written the same way
	 * would overflow the int.
	 */
	public static final int EXTRA_TIME_ON_FIRST = 1000 * 60 * 10;
	public static final int	FIRST_TIME_ALARM_DIFFRENCE = 1000 * 60 * 60 * 24;
	public static final int SECOND_ALARM_TIME_DIFFRENCE = 1000 * 60 * 60 * 72;
	public static final int THIRD_ALARM_TIME_DIFFRENCE = 1000 * 60 * 60 * 120;
	
	
}
