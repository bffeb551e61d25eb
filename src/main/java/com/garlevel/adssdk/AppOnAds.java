/*
 * Runs an ad waterfall for the game and reports each result to Analytics. setup must run first: it
 * starts the mobile ads SDK, builds the AdsAI waterfall and the rewarded-video helper, and posts
 * the first waterfall load. attachActivity then supplies the Activity and creates the house-ad
 * dialog. loadAd throttles and arms a request, and showWait sends it through setShowDialog, which
 * posts start onto the ads handler. start walks level 0 (rewarded video, then the waterfall ad)
 * and level 1 (house ad), moving on through adsLoadFailed, while the analytics methods read the
 * counters and timestamps that start updates after each shown ad.
 */
package com.garlevel.adssdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.garlevel.adssdk.adsai.AdsAI;
import com.garlevel.adssdk.housead.HouseAdDialog;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.util.GameActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AppOnAds {
    private static final String TAG = "APPONADS";
    public static final int STATUS_SHOWING_COMMAN_WAIT_DIALOG = 0;
    public static final int STATUS_HOWING_VSERV_WAIT_DIALOG = 1;
    public static final int STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG = 2;
    public static final int STATUS_NO_DIALOG = 3;

    public static final int APP_START = 0;
    public static final int APP_MIDDLE = 1;
    public static final int APP_END = 2;
   public static final int VERSION_NO = 1;
    /**
     * Current step in the waterfall: 0 selects the ID_MOPUB branch of start and 1 the ID_HOUSE_AD
     * branch. loadAd resets it to 0, and each branch increments it before trying its source.
     */
    private int level = 0; 
    private int location;
    /**
     * Set by the constructor, so it points at the most recently constructed object.
     */
    public static AppOnAds instance;
    private AppOnAdActivity context;
    private boolean isAbortOperation = false;
    /**
     * Dismiss requests that arrived while no Activity was attached; excecuteDismissEntry replays
     * them oldest first.
     */
    private ArrayList<Integer> dismissWaitList = new ArrayList<Integer>();
    /**
     * Static, so the status is shared by every instance. setDismissDialog resets it to
     * STATUS_NO_DIALOG only when the dismissed status matches.
     */
    private static int dialogStatus;
    private boolean waitUntilLoaded = false;
    /**
     * Stamped by loadAd when a request passes the throttle, whether or not an ad ends up showing.
     */
    private long lastAdShownTime = 0; // refresh time for ads call  
    /**
     * Start of the rewarded-video cooldown. It is set in setup and reset each time a video is
     * shown, and start compares the elapsed milliseconds against the exit and general video
     * timings.
     */
    public long videoAdsTimer = 0;
    /**
     * Stays -1 until the first ad is shown. The analytics methods report a delay of 0 for the
     * first ad.
     */
    private long lastStoredTime = -1;
    /**
     * Location of the latest request; the analytics methods report exit as true when it is
     * APP_END.
     */
    private int lastLocation = APP_START;
   
   /**
    * When set, the next APP_START request is consumed without showing an ad, and the flag is
    * cleared.
    */
   public static boolean firstTimeSkipAd = false;
    private static final int ID_MOPUB = 0;
    /**
     * Upper bound for level: adsLoadFailed retries start only while level is below this.
     */
    private static final int TOTAL_AD_NETWORKS = 2;
    
    private static final int ID_HOUSE_AD = 1;
    
    public static boolean ON_DEVICE_DEBUG = false;
    
	public static int soFarAdsShown = 0;
	public static boolean showReminders  = true;
	AdsAI adsAI;
	
	/**
	 * Construction time in milliseconds; the analytics methods report the whole seconds elapsed
	 * since then as overalltime.
	 */
	private long overallTime ;
	/**
	 * Logs AdShownNew. Callers increment soFarAdsShown first and set lastStoredTime afterwards, so
	 * Index is the 1-based count including this ad and delay is the gap since the previous ad. For
	 * example, a previous ad at 10,000 ms and this one at 45,500 ms gives (45,500 - 10,000) / 1000
	 * = 35 seconds, truncated by integer division.
	 */
	public void adShownForAnalytics(String adsName){
        // The local variable shadows the field, which still holds the construction time.
        long overallTime = (System.currentTimeMillis()-this.overallTime)/1000;
        String exit = "false";
        if(lastLocation == APP_END){
            exit = "true";
        }
            
        String[] dataNames = new String[]{"Index", "Name", "geo", "delay", "exit", "overalltime"};
        long waited =  (System.currentTimeMillis()-lastStoredTime)/1000;
        // Before the first ad, the subtraction above runs against -1 and yields the whole epoch
        // time in seconds; this check replaces that value.
        if(lastStoredTime < 0){
            waited = 0;
        }
        // Needs setup to have run, since adsAI is created there.
        String[] data = new String[]{soFarAdsShown+"", adsName, adsAI.getWaterfallGenerator().getLocalGeoShortcode(),
                waited+"", exit, overallTime+""};
        
        Analytics.getInstance().logEventWithData("AdShownNew", dataNames, data);
        
        printMessage("AdShownNew", data);
    }
	
	/**
	 * Uses the same fields as adShownForAnalytics, logged as AdClickedNew. It reads the counters
	 * without changing them.
	 */
	public void adClickedForAnalytics(String adsName){
        long overallTime = (System.currentTimeMillis()-this.overallTime)/1000;
        String exit = "false";
        if(lastLocation == APP_END){
            exit = "true";
        }
            
        long waited =  (System.currentTimeMillis()-lastStoredTime)/1000;
        if(lastStoredTime < 0){
            waited = 0;
        }
        
        String[] dataNames = new String[]{"Index", "Name", "geo", "delay", "exit", "overalltime"};
        String[] data = new String[]{soFarAdsShown+"", adsName, adsAI.getWaterfallGenerator().getLocalGeoShortcode(),
                waited+"", exit, overallTime+""};
        Analytics.getInstance().logEventWithData("AdClickedNew", dataNames, data);
        printMessage("AdClickedNew", data);
    }
	
	/**
	 * Logs EmptryInventryNew with the same fields when start runs out of both levels. start
	 * increments soFarAdsShown before calling it, so Index counts this empty attempt too.
	 */
	public void inventryLeftEmptry(String adsName){
        long overallTime = (System.currentTimeMillis()-this.overallTime)/1000;
        String exit = "false";
        if(lastLocation == APP_END){
            exit = "true";
        }
            
        long waited =  (System.currentTimeMillis()-lastStoredTime)/1000;
        if(lastStoredTime < 0){
            waited = 0;
        }
        
        String[] dataNames = new String[]{"Index", "Name", "geo", "delay", "exit", "overalltime"};
        String[] data = new String[]{soFarAdsShown+"", adsName, adsAI.getWaterfallGenerator().getLocalGeoShortcode(),
                waited+"", exit, overallTime+""};
        Analytics.getInstance().logEventWithData("EmptryInventryNew", dataNames, data);
        printMessage("EmptryInventryNew", data);
    }
    /**
     * Registers itself as the static instance and starts the overalltime clock.
     */
    public AppOnAds() {
        instance = this;
        overallTime = System.currentTimeMillis();
    }

    /**
     * Must run before loadAd, reloadMopubAd or any analytics call, all of which dereference adsAI.
     * The SDK initialization callback is empty, so the waterfall load is posted without waiting
     * for it.
     */
    public void setup(Activity activity) {
       
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
      
        adsAI = new AdsAI(activity, this);
       
        RewardedVideoAd.getInstance().init(AppOnAdActivity.getAdsActivity());
        videoAdsTimer = System.currentTimeMillis();
       
        reloadMopubAd("First time");
    }
    
    /**
     * Posts a waterfall load onto the ads activity's handler, so the load runs on that handler's
     * thread. It skips only when an Activity is attached and the device is offline; with no
     * Activity it still posts. Any exception while posting is swallowed, and then no load happens.
     */
    public void reloadMopubAd(final String location){
    	if(context != null && !isOnline()){
    		return;
		}
    	try {
    		AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {
				public void run() {
					adsAI.loadWaterfallAD();
					Log.v("ADS","Load mopub ad at: "+location);
				}
			});
		} catch (Exception e) {
		}
    	
    }
    
    /**
     * Stores the Activity used for connectivity checks and dialogs, and creates the house-ad
     * dialog on the first attach only.
     */
    public void attachActivity(AppOnAdActivity context) {
        this.context = context;
        setupHouseAd();
    }

    public AppOnAdActivity getContext() {
        return context;
    }

    /**
     * While detached, start dismisses and stops, and setDismissDialog queues requests instead of
     * acting on them.
     */
    public void dettachActivity() {
        this.context = null;
    }

    public boolean isAbortOperation() {
        return isAbortOperation;
    }

    /**
     * Arms a new waterfall run, and updates lastLocation even when the request is throttled. A
     * call within AdsConstants.MIDDLE_AD_TIME_DELAY ms of the last accepted call, or any call in
     * the premium version, returns before level, location and the timestamp change.
     */
    public void loadAd(final int location) {
        this.lastLocation = location;
    	if(location != APP_START){
            this.waitUntilLoaded = false;            
        }
        
        if(System.currentTimeMillis() - lastAdShownTime < AdsConstants.MIDDLE_AD_TIME_DELAY){
            return ;
        }
        if(GameActivity.premiumVesion){
            return;
        }
        
        this.level = 0;
        this.location = location;
        this.isAbortOperation = false;      
        this.lastAdShownTime = System.currentTimeMillis();
        // Shows the wait dialog for APP_START requests and posts start on the ads handler.
        showWait();
    }
    
    /**
     * Returns true if either store package is installed. getPackageInfo throws when a package is
     * absent, and the catch blocks turn that into false before the second name is tried.
     */
    public static boolean isGooglePlayInstalled(Context context){
        
        boolean installed = false;
        PackageManager pm = context.getPackageManager();
        try {
            installed = (pm.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES) != null);
        } catch (Exception e) {
            installed = false;
        }
        if(!installed){
            try {
                installed = (pm.getPackageInfo("com.google.market", PackageManager.GET_ACTIVITIES) != null);
            } catch (Exception ex) {
                installed = false;
            }
        }
        
        return installed;
    }
   
    /**
     * Runs one waterfall step per call, chained through adsLoadFailed. Traced with nothing loaded:
     * level 0 becomes 1, the waterfall ad is missing, and adsLoadFailed sees 1 < 2 and calls start
     * again. Then level 1 becomes 2, there is no house ad, adsLoadFailed sees 2 and stops, and the
     * empty-inventory events are logged.
     */
    private void start(final int location) {
        this.lastLocation = location;
    	// An aborted request stops here, before level changes.
    	if (isAbortOperation) {
            return;
        }
        if(firstTimeSkipAd && location == APP_START){
            dismissWait();
            firstTimeSkipAd = false;
            return;
        }
        // Without an Activity or a network the run ends here, leaving level unchanged for the next
        // loadAd to reset.
        if (context == null || !isOnline()) {
            dismissWait();
            return;
        }
        switch (level) {
            case ID_MOPUB:
                // Incremented before any attempt, so a fallthrough or recursive call lands on the
                // house-ad branch.
                level++;
                long currentTimer = System.currentTimeMillis()-videoAdsTimer;
				// A video shows when one is available and either this is an exit request past the
				// exit timing or any request is past the general timing. Showing it resets the
				// cooldown and ends the run without trying other sources.
				if((location == APP_END && currentTimer > AdsConstants.VIDEO_ADS_TIMING_ON_EXIT && RewardedVideoAd.getInstance().isAdAvailable() ) ||
				        (currentTimer > AdsConstants.VIDEO_ADS_TIMING_GENERAL &&RewardedVideoAd.getInstance().isAdAvailable() ) ){
					videoAdsTimer = System.currentTimeMillis();
					RewardedVideoAd.getInstance().showAd();
					 soFarAdsShown++;
                 adShownForAnalytics(RewardedVideoAd.getInstance().getCurrentName());
                 lastStoredTime = System.currentTimeMillis();
                 if(location == APP_END){
                     Analytics.getInstance().exitVideoAdsShown();
                 }else{
                     Analytics.getInstance().videoAdsShown();
                 }
					return;
				}
                // The waterfall ad is skipped when the house ad is loaded, alternating, set to
                // one-time display and not over, and soFarAdsShown has reached its start index.
                // Since level is already 1, the recursive call goes straight to the house-ad
                // branch.
                if (soFarAdsShown >= dialog.getHouseAd().getStartFrom() && dialog != null && dialog.getHouseAd().isAdLoaded() && dialog.getHouseAd().isShowOneTime() && !dialog.getHouseAd().isAdOver() && dialog.getHouseAd().isAlternate()) {
                    if (location == 0) {
                        dismissWait();
                    }
                    start(location);
                    return;
                }
                // With a waterfall ad ready, it is shown and logged under the name adsAI.showAd
                // returns. Exceptions from showing are swallowed, and the run ends without falling
                // back.
                if (adsAI.isAdAvailable()) {
                    try {
                        if (location == APP_START && !adsAI.isAdAvailable()) {
                            waitUntilLoaded = true;
                        } else {
                            if (location == 0) {
                                dismissWait();
                            }
                            soFarAdsShown++;
                            adShownForAnalytics(adsAI.showAd());
                            lastStoredTime = System.currentTimeMillis();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    adsLoadFailed("mopub Ad not cached yet", ID_MOPUB);
                }
                break;
            case ID_HOUSE_AD:
                level++;
                // Shows the house ad when it is loaded and not over, or when actualAdLoaded
                // reports true. The waterfall is reloaded at once, and
                // STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG is shown at any location because it is not
                // the wait status.
                if (dialog != null && ((dialog.getHouseAd().isAdLoaded() && !dialog.getHouseAd().isAdOver()) || dialog.getHouseAd().actualAdLoaded())) {
                    soFarAdsShown++;
                    adShownForAnalytics("HouseAd");
                    lastStoredTime = System.currentTimeMillis();
                    reloadMopubAd("Ad Shown just now");
                    dismissWait();
                    setShowDialog(STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG);
                    dialog.getHouseAd().houseAdShown();
                    Analytics.getInstance().houseAdShown();
                } else { 
                    // Both sources failed, but the attempt still counts in soFarAdsShown and a
                    // reload is requested. level is now 2, so adsLoadFailed does not recurse. The
                    // empty event names the ad adsAI was loading, or Unknown when it returns null.
                    soFarAdsShown++;
                    reloadMopubAd("everything filed");
                    Analytics.getInstance().leftAdInventryEmpty();
                    adsLoadFailed("House Ad not cached yet", ID_HOUSE_AD);
                    String adsName  = adsAI.getLoadingAd();
                    if(adsName == null){
                        adsName = "Unknown";
                    }
                    inventryLeftEmptry(adsName);
                }
                break;
                
        } 
    }
    
    /**
     * Retries start for the next level while level is below TOTAL_AD_NETWORKS.
     */
    private void adsLoadFailed(String reason, int networkId) {
        showToast("Failed:: "+" "+ level);
        if (level < TOTAL_AD_NETWORKS) {
            start(location);
        }
    }
    
    /**
     * Returns false when no Activity is attached; otherwise true when the active network is
     * connected or connecting.
     */
    public boolean isOnline() {
        if(context == null){
            return false;
        }
        ConnectivityManager cm
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public void destroy() {
    }

    public void adLoaded() {
    }

    /**
     * Records the status. With an Activity attached, the wait dialog is shown only for APP_START
     * requests, while every other status is shown at any location. Only the wait status posts
     * start, so the house-ad status shown from start does not re-enter the waterfall. With no
     * Activity, nothing is shown and start is not posted.
     */
    public void setShowDialog(int status) { 
        dialogStatus = status;
        if (context != null) {
            if (location == 0 && dialogStatus == STATUS_SHOWING_COMMAN_WAIT_DIALOG || dialogStatus != STATUS_SHOWING_COMMAN_WAIT_DIALOG) {
            
                if (context != null) {
                    AppOnAdActivity.adsActivity.showAdsDialogue(status);
                }
            }
            if(dialogStatus == STATUS_SHOWING_COMMAN_WAIT_DIALOG){
                try {
                    AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {
                        public void run() {
                            start(location);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * With an Activity attached, only the APP_START wait dialog is actually dismissed; other
     * statuses just clear dialogStatus when they match it.
     */
    public void setDismissDialog(int status) {
        if (status == dialogStatus) {
            dialogStatus = AppOnAds.STATUS_NO_DIALOG;
        }
        if (context != null) {
            if (location == 0 && status == STATUS_SHOWING_COMMAN_WAIT_DIALOG) {
                AppOnAdActivity.adsActivity.dissmissAdsDialogue();
            }
        } else {
            dismissWaitList.add(status);
        }
    }

    /**
     * Replays queued dismissals oldest first, removing each one after it is handled.
     */
    public void excecuteDismissEntry() {
        while (dismissWaitList.size() > 0) {
            setDismissDialog(dismissWaitList.get(0));
            dismissWaitList.remove(0);
        }
    }

    /**
     * Does nothing once the current request is aborted.
     */
    public void showWait() {
        if (isAbortOperation) {
            return;
        }
        setShowDialog(STATUS_SHOWING_COMMAN_WAIT_DIALOG);
    }
    
    public void dismissWait(){
    }

    HouseAdDialog dialog;
    private boolean houseAdInit = false;
    /**
     * Runs once per object after an Activity is attached. The house-ad load is handed to a
     * java.util.Timer thread after 1 ms, so it runs off the calling thread. A failure while
     * building the dialog is printed and leaves houseAdInit false, so a later attach tries again.
     */
    private void setupHouseAd(){
        try {
            if(!houseAdInit && context != null){
                dialog = new HouseAdDialog(context);
                houseAdInit = true;
                Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        dialog.getHouseAd().loadAd();
                    }
                };
                timer.schedule(timerTask, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public HouseAdDialog getHouseAdDialog() {
        return dialog;
    }
    
    private void showToast(String str){
    }
   
    /**
     * Opens a store search by publisher through the market: scheme, and falls back to the web
     * store page when no app handles that link. Any other failure is swallowed.
     */
    public void openApponGiftBox(){
        try {
    		try {
    	    	final String  appPackageName =  "Sample Games";
    	    	Uri gpmLink = Uri.parse("market://search?q=pub:"+appPackageName);
    	    	Intent intent = new Intent(Intent.ACTION_VIEW, gpmLink);
    	    	AppOnAdActivity.getAdsActivity().startActivity(intent);
    		} catch (ActivityNotFoundException anfe) {
    			String appPackageName = "Sample%20Games";
    			Uri gpLink  = Uri.parse("https://play.google.com/store/apps/developer?id="+appPackageName);
    			Intent intent = new Intent(Intent.ACTION_VIEW, gpLink);
    			AppOnAdActivity.getAdsActivity().startActivity(intent);
    		}
		} catch (Exception e) {
		}
	}
    
    public void printMessage(String eventName, String[] data){
    }
    
    public class PleaseWait extends Dialog {

        public PleaseWait(Context context) {
            super(context);
        }
    } 
}
