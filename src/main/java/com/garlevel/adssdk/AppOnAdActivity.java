/*
 * Base activity that starts the ads stack. It publishes itself in a static field, keeps a single
 * shared AppOnAds, and requests consent through the User Messaging Platform. apponAds.setup is
 * called only from certain consent outcomes. Fifty milliseconds after creation it copies the
 * stored ALARM flag into AdsConstants.DEFAULT_ALERT_ON and, if that flag is on, resets the first
 * reminder. Lifecycle callbacks detach and reattach the activity to AppOnAds and pause and resume
 * the rewarded video. Dialog work goes through a handler created in onCreate on the main thread.
 */
package com.garlevel.adssdk;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.billing.AppOnBillingActivity;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public abstract class AppOnAdActivity extends AppOnBillingActivity {

	/**
	 * Static, so it outlives a recreated activity. onCreate and onResume create it only when it is
	 * null.
	 */
	public static AppOnAds apponAds;
	/**
	 * Each new instance overwrites this field in onCreate, so getAdsActivity always returns the
	 * most recently created activity.
	 */
	public static AppOnAdActivity adsActivity;
	private Handler adsHandler;
	private Dialog waitDialog;
	/**
	 * Key under which GlobalStorage keeps the alert setting as the string "true" or "false".
	 */
	public final static String ALARM="ALARMON";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before checkConsentStatus and GlobalStorage.init, because both read the
		// activity back through getAdsActivity.
		AppOnAdActivity.adsActivity = this;
		adsHandler = new Handler();
		Analytics.getInstance().initFlurry(AppOnAdActivity.this);
		if (apponAds == null) {
			apponAds = new AppOnAds();
		}
		checkConsentStatus();
		// The consent callbacks run asynchronously, so attachActivity happens before any
		// apponAds.setup call they make.
		apponAds.attachActivity(AppOnAdActivity.this);
		GlobalStorage.getInstance().init(getAdsActivity(), true);
		// This runs 50 ms later. The alarm reset runs inside it, so it sees the flag after the
		// stored value is read.
		GameActivity.handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Only the exact strings "true" or "false" (case ignored) change the flag. A
				// missing or different value keeps the current one.
				if(GlobalStorage.getInstance().getValue(ALARM)!=null){
					if(GlobalStorage.getInstance().getValue(ALARM).toString().equalsIgnoreCase("false")){
						AdsConstants.DEFAULT_ALERT_ON=false;
					}
					else if(GlobalStorage.getInstance().getValue(ALARM).toString().equalsIgnoreCase("true")){
						AdsConstants.DEFAULT_ALERT_ON=true;
					}
				}
				if(AdsConstants.DEFAULT_ALERT_ON)
				{
				    RemindersAlerts.resetAlarm(true, AppOnAdActivity.this, "1st");
				}
				
			}
		}, 50);
		
	}

	private ConsentInformation consentInformation;
	private ConsentForm consentForm;
	/**
	 * Starts the consent check. The success listener either loads the form or sets up ads at once.
	 * The failure listener sets up ads only when it receives a non-null FormError.
	 */
	private void checkConsentStatus() {

		ConsentRequestParameters params = new ConsentRequestParameters.Builder()
				.setTagForUnderAgeOfConsent(false)
				.build();

		consentInformation = UserMessagingPlatform.getConsentInformation(AppOnAdActivity.getAdsActivity());
		consentInformation.requestConsentInfoUpdate(
				AppOnAdActivity.getAdsActivity(),
				params,
				new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
					@Override
					public void onConsentInfoUpdateSuccess() {
						System.out.println("Consent: onConsentInfoUpdateSuccess " + consentInformation.isConsentFormAvailable());
						if (consentInformation.isConsentFormAvailable()) {
							loadForm();
						} else {
							apponAds.setup(AppOnAdActivity.getAdsActivity());
						}
					}
				},
				new ConsentInformation.OnConsentInfoUpdateFailureListener() {
					@Override
					public void onConsentInfoUpdateFailure(FormError formError) {
						if (formError != null) {
							System.out.println("Consent: onConsentInfoUpdateFailure " + formError.getMessage());
							apponAds.setup(AppOnAdActivity.getAdsActivity());
						}
					}
				}
		);

	}

	public void loadForm() {
		UserMessagingPlatform.loadConsentForm(
				AppOnAdActivity.getAdsActivity(),
				new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
					@Override
					public void onConsentFormLoadSuccess(ConsentForm con){
						System.out.println("Consent: onConsentFormLoadSuccess ConsentStatus: "+ consentInformation.getConsentStatus());

						consentForm = con;
						// When consent is REQUIRED, the form is shown, and ads are set up after it
						// is dismissed only if the status code is then 3.
						if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
							consentForm.show(
									AppOnAdActivity.getAdsActivity(),
									new ConsentForm.OnConsentFormDismissedListener() {
										@Override
										public void onConsentFormDismissed(FormError formError) {
											try {
												System.out.println("Consent: @dismiss consentStatus:  " +consentInformation.getConsentStatus());
												if (consentInformation.getConsentStatus() == 3) {
													System.out.println("Consent Init Ads... 2");
													apponAds.setup(AppOnAdActivity.getAdsActivity());
												}
											}catch (Exception ex){}
										}
									}
							);
						} else if (consentInformation.getConsentStatus() == 3 || consentInformation.getConsentStatus() == 1){
							System.out.println("Consent Init Ads... 1");
							apponAds.setup(AppOnAdActivity.getAdsActivity());
						}
					}
				},
				new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
					@Override
					public void onConsentFormLoadFailure(FormError earror) {
						if(earror != null) {
							try{
								System.out.println("Consent onConsentFormLoadFailure: " + earror.getMessage() +" : " + earror.getErrorCode());
								apponAds.setup(AppOnAdActivity.getAdsActivity());
							}catch (Exception ex){}
						}
					}
				}
		);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics.getInstance().initAnalytics(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics.getInstance().endAnalytics(this);
	}

	public static AppOnAdActivity getAdsActivity() {
		return AppOnAdActivity.adsActivity;
	}

	public Handler getAdsHandler() {
		return adsHandler;
	}

	/**
	 * Posts to the ads handler so the dismissal runs on the main thread. If the handler is null
	 * because onCreate has not run, nothing happens.
	 */
	public void dissmissAdsDialogue() {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				if (waitDialog != null && waitDialog.isShowing()) {
					waitDialog.dismiss();
				}
			}
		};
		if(adsHandler != null) {
			adsHandler.post(runnable);
		}
	}

	public void showAdsDialogue(final int id) {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				Dialog dialog = createAdsDialogue(id);
				if (dialog != null) {
					try {
						dialog.show();
					} catch (Exception e) {
						System.out.println();
					}
				}
			}
		};
		// Only id 2, the house ad dialog, is posted. Calls with any other id do nothing.
		if (adsHandler != null && id == 2) {
			adsHandler.post(runnable);
		}
	}

	public void showOfferWall() {
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
	}

	/**
	 * For id 0, builds an untitled, non-cancelable progress dialog and keeps it in waitDialog so
	 * dissmissAdsDialogue can close it. For id 2, asks apponAds for its house ad dialog. Any other
	 * id returns null.
	 */
	protected Dialog createAdsDialogue(int id) {
		Dialog dialog = null;
		if (id == 0) {
			ProgressDialog progress = new ProgressDialog(this);
			progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progress.setMessage("Please wait...");
			progress.setCancelable(false);
			waitDialog = dialog = progress;
		} else if (id == 2) {
			dialog = apponAds.getHouseAdDialog();
		}
		return dialog;
	}

	@Override
	protected void onPause() {
		super.onPause();
		apponAds.dettachActivity();
		RewardedVideoAd.getInstance().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the static AppOnAds is null here, a new one is created and attached. Only an existing
		// one also runs excecuteDismissEntry.
		if (apponAds == null) {
			apponAds = new AppOnAds();
			apponAds.attachActivity(getAdsActivity());
		} else {
			apponAds.attachActivity(getAdsActivity());
			apponAds.excecuteDismissEntry();
		}
		if (waitDialog != null && waitDialog.isShowing()) {
			dissmissAdsDialogue();
		}
		RewardedVideoAd.getInstance().resume();
	}

	/**
	 * Returns true when the package manager finds the package and false on NameNotFoundException.
	 */
	public boolean isPackageExists(String targetPackage) {
		PackageManager pm = getPackageManager();
		try {
			pm.getPackageInfo(targetPackage,
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	@Override
	public String getPackageName() {
		String adsPackageName = null;

		try {
			adsPackageName = getApplicationContext().getPackageName();
		} catch (Exception e) {

		}

		return adsPackageName;
	}

	@Override
	public void onDestroy() {
		// Destroys the shared AppOnAds while it still exists.
		if (apponAds != null) {
			apponAds.destroy();
		}
		super.onDestroy();
	}
}
