/*
 * Static helpers that turn game events into Analytics events, mostly fixed names with the level
 * appended or attached as data. A few events are logged once: they write a marker record through
 * Util and check that record, or a public static field, before logging again.
 * heroSelectedOn1stTime and tryEvent keep a per-level high-water mark in static fields, so they
 * log only for a level higher than any seen so far. The class is abstract with only static members
 * and needs no instance.
 */
package com.garlevel.adssdk;

import com.garlevel.util.Util;

public abstract class CustomAnalytics {
    /**
     * Set by swapHero after its first call; while it is true, further swap events are skipped.
     */
    public static boolean IS_SWAP_HERO   = false;
    public static boolean IS_SWAP_HERO_IS_ON_DIE = false;
    /**
     * Highest level passed to tryEvent so far. It starts at 0, and tryEvent writes it to the
     * RMS_TRY_EVENT record.
     */
    public static int TRY_EVENT_ON_LEVEL = 0;
    /**
     * Highest level base passed to heroSelectedOn1stTime so far; that method writes it to its
     * record.
     */
    public static int HERO_SELECTED_1ST_TIME_ON_LEVE_BASE    = 0;

    /**
     * Record keys passed to Util; resolutionWidthAndHeight writes RMS_RESOLUTION.
     */
    public static String RMS_RESOLUTION = "resolution";
    public static String RMS_SWAP_HERO = "swaphero";
   
    public static String RMS_HERO_SELECTED_1ST_TIME_ON_LEVE_BASE    = "heroselected1sttimeonlevelbase";
    public static String RMS_TRY_EVENT = "tryevent";
    
    public static void highScore(float distanceTravelled) {

    }

    /**
     * Logs the operator once per stored record. The key is "rms" plus the name, so operater X uses
     * rmsX. If the record exists, its contents must parse as an integer or parseInt throws. If it
     * is missing, "1" is written and the event is logged.
     */
    public static void operaterType(String operater) {
        byte[] resolutionBuffer = Util.getRmsData("rms" + operater);
        if (resolutionBuffer != null) {
            Integer.parseInt(new String(resolutionBuffer));
        } else {
            Util.updateRecord("rms" + operater, "1".getBytes());
            Analytics.logEvent("Operater Type : " + operater);

        }
    }

    /**
     * Indexes 0 to 6 each log a fixed language event and print it to stdout; any other index logs
     * nothing.
     */
    public static void LanguageSelect(int type) {

        switch (type) {
            case 0:
                Analytics.logEvent("Lang: English ");
                System.out.println("Analytics :: English");
                break;
            case 1:
                Analytics.logEvent("Lang: Spanish");
                System.out.println("Analytics :: Spanish");
                break;
            case 2:
                Analytics.logEvent("Lang: Thai");
                System.out.println("Analytics :: Thai");
                break;
            case 3:
                Analytics.logEvent("Lang: Russian");
                System.out.println("Analytics :: Russian");
                break;
            case 4:
                Analytics.logEvent("Lang: French");
                System.out.println("Analytics :: French");
                break;
            case 5:
                Analytics.logEvent("Lang: Germen");
                System.out.println("Analytics :: Germen");
                break;
            case 6:
                Analytics.logEvent("Lang: Chinese");
                System.out.println("Analytics :: Chinese");
                break;

            default:
                break;
        }

    }

    public static void isGooglePlayThere(String v) {

    }

    /**
     * The event name embeds the retry string, and the level goes in a single data field.
     */
    public static void retry(String retryEvent, int level) {

        Analytics.logEventWithData("Retray: " + retryEvent, "level", "" + level);
        System.out.println("======= Retry");
    }

    public static void won(int level) {

        Analytics.logEvent("won: " + level);
        System.out.println("=======Won");
    }

    public static void lost(int level) {
        Analytics.logEvent("Lost: " + level);
    }

    public static void giftBox() {
        Analytics.logEvent("Giftbox");
        System.out.println("=======  Giftbox: ");
    }

    public static void googlePlus() {
        Analytics.logEvent("Google Plus +");
        System.out.println("====== Google Pluse + ");
    }

    public static void credit() {
        System.out.println("====== credit  ");
    }

    public static void tabJoy(int index) {
        Analytics.logEvent("TabJoy");
        System.out.println("========TabJoy");
    }

    public static void facebook() {
        Analytics.logEvent("Facebook in main menu");
        System.out.println("========Facebook in main menu: ");

    }

    public static void videoAds(int added, String level) {

    }

    public static void facebookLike(int level) {
        Analytics.logEvent("Facebook: Like");
        System.out.println("=======Analytics :: FB Like");
    }

    public static void faceBookShearPerLevel(int level) {
        Analytics.logEvent("FB Share: ");
        System.out.println("========Analytics :: Fb Shear");
    }

    public static void twitter() {
        Analytics.logEvent("Twitter");
    }

    /**
     * Sends two parallel arrays, where each name pairs with the value at the same index.
     */
    public static void upgradeAll(String attributeName,  int upgradeNo, int level) {

        Analytics.logEventWithData("Upgrade", new String[]{"Type", "Upgrade No", "Level"},
                new String[]{attributeName, upgradeNo + "", level + ""});
    }

    public static void reviveUse(String char_type, int level) {
        Analytics.logEventWithData("Revive", new String[]{"Hero", "Level"}, new String[]{char_type, level + ""});
    }
    
    /**
     * Logs only when lvlBase exceeds the stored mark. With a mark of 3, calling with 3 does
     * nothing, while 5 raises the mark to 5, writes "5" to the record and logs the event.
     */
    public static void heroSelectedOn1stTime(String char_type, int lvlBase) {
        if(lvlBase > HERO_SELECTED_1ST_TIME_ON_LEVE_BASE) {
            HERO_SELECTED_1ST_TIME_ON_LEVE_BASE = lvlBase;
            Util.updateRecord(RMS_HERO_SELECTED_1ST_TIME_ON_LEVE_BASE, (HERO_SELECTED_1ST_TIME_ON_LEVE_BASE+"").getBytes());
            Analytics.logEventWithData("heroSelectedOn1stTime", new String[]{"Hero", "Level"}, new String[]{char_type, lvlBase + ""});
        }
    }
    
    /**
     * Follows the same high-water rule as heroSelectedOn1stTime, using TRY_EVENT_ON_LEVEL.
     */
    public static void tryEvent(int lvlBase) {
        if(lvlBase > TRY_EVENT_ON_LEVEL) {
            TRY_EVENT_ON_LEVEL = lvlBase;
            Util.updateRecord(RMS_TRY_EVENT, (TRY_EVENT_ON_LEVEL+"").getBytes());
            Analytics.logEvent("Try: "+lvlBase);
        }
    }
    

    /**
     * Logs only the first swap in the process, under two events: one name with the level embedded,
     * and SwapHero with the level as data. The marker record is written, but the in-memory flag
     * decides whether to log.
     */
    public static void swapHero(int lvlBase) {
        if(IS_SWAP_HERO == false){
            Util.updateRecord(RMS_SWAP_HERO, "1".getBytes());
            Analytics.logEvent("Swap hero Lvl- " + lvlBase);
            System.out.println("========Swap hero Lvl- " + lvlBase);
            IS_SWAP_HERO = true;
            Analytics.logEventWithData("SwapHero", "Level", lvlBase+"");
            
        }
    }

    public static void playEvent(int level) {
        Analytics.logEvent("Play: " + level);
    }

    public static void finishLevel(int level) {
        Analytics.logEvent("Finish: " + level);
    }

    /**
     * Logs the screen size when the record is missing or holds a value of 0 or less, then stores 1
     * so later calls skip. A record that does not parse as an integer makes parseInt throw.
     */
    public static void resolutionWidthAndHeight(int width, int height) {

        byte[] resolutionBuffer = Util.getRmsData(Analytics.RMS_RESOLUTION);
        if (resolutionBuffer != null) {
            int value = Integer.parseInt(new String(resolutionBuffer));
            if (value <= 0) {
                Util.updateRecord(RMS_RESOLUTION, "1".getBytes());
                Analytics.getInstance().logScreenSize(width, height);
            }
        } else {
            Analytics.getInstance().logScreenSize(width, height);
            Util.updateRecord(RMS_RESOLUTION, "1".getBytes());

        }
    }

    /**
     * Item 0 is the ad-removal purchase and 1 to 5 are packs; other indexes log nothing. Each
     * event carries the level as data.
     */
    public static void coinPurchased(int itemList, int level) {

        switch (itemList) {
            case 0:
                Analytics.logEventWithData("ADS REMOVE", "Level", "" + level);
                System.out.println("========Analytics :: ADS REMOVE");
                break;
            case 1:
                Analytics.logEventWithData("PACK 1 PURCHASED", "Level", "" + level);
                System.out.println("========Analytics :: purchased pkg-1");
                break;
            case 2:
                Analytics.logEventWithData("PACK 2 PURCHASED", "Level", "" + level);
                System.out.println("=======Analytics :: purchased pkg-2");
                break;
            case 3:
                Analytics.logEventWithData("PACK 3 PURCHASED", "Level", "" + level);
                System.out.println("=======Analytics :: purchased pkg-3");
                break;
            case 4:
                Analytics.logEventWithData("PACK 4 PURCHASED", "Level", "" + level);
                System.out.println("=======Analytics :: purchased pkg-4");
                break;
            case 5:
                Analytics.logEventWithData("PACK 5 PURCHASED", "Level", "" + level);
                System.out.println("=======Analytics :: purchased pkg-5");
                break;

            default:
                break;

        }
    }

}
