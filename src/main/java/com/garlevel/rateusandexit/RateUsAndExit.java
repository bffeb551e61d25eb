/*
 * Shows the rate-us prompt and the exit confirmation. init must run first, because the dialog
 * builders read the listener, icon and strings it stores. rateUs posts to the game handler. There,
 * DisplayRateus reloads the counter and flags from GlobalStorage and turns rating on once the
 * level id reaches 4. It then either asks the midlet to show dialog 5 or calls the listener's
 * onBackRateUsEvent. makeRateusDialogBox builds that dialog, and Exit plus
 * makeAndShowExitDialogBox do the same for dialog 4.
 */
package com.garlevel.rateusandexit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

public class RateUsAndExit {

	/**
	 * Persisted under "rate". Once true, DisplayRateus only calls the listener and stops counting.
	 */
	public static boolean rateNever = false;

	/**
	 * Persisted under "counter". Only the values 0, 2, 4, 6 and 8 trigger the prompt.
	 */
	public static int rateCounter = 0;

	/**
	 * Set when the exit dialog is requested and cleared after "yes".
	 */
	public static boolean isExit;
	
	
	private static IRateUsAndExit objRateUsAndExit;
	
	private static String wouldLikeToRateUs;
	private static String rateUs;
	private static String doYouWantToExit;
	private static String exit;
	private static String yes;
	private static String no;
	private static String maybe;
	
	/**
	 * Persisted under "rateactivated"; nothing here sets it back to false.
	 */
	private static boolean rateActivated;
	private static int iconId;

	public static void init(IRateUsAndExit objRateUsAnam, int icoid, String wouldLikeToRate, String rateUsStr,
			String doYouWantToExitstr, String exitstr, String yesstr, String nostr, String maybestr) {

		objRateUsAndExit = objRateUsAnam;
		iconId = icoid;
		wouldLikeToRateUs = wouldLikeToRate;
		rateUs = rateUsStr;
		doYouWantToExit = doYouWantToExitstr;
		exit = exitstr;
		yes = yesstr;
		no = nostr;
		maybe = maybestr;
	}
	
	public static void rateUs() {
		GameActivity.getHandler().post(new Runnable() {
			@Override
			public void run() { 
				DisplayRateus();
			}
		});
	}

	private static void DisplayRateus() {
		
		if(GlobalStorage.getInstance().getValue("rateactivated") != null) {
			rateActivated = (Boolean) GlobalStorage.getInstance().getValue("rateactivated") ;
		}
		if(GlobalStorage.getInstance().getValue("counter") != null) {
			rateCounter = (Integer) GlobalStorage.getInstance().getValue("counter") ;
		}
		if(GlobalStorage.getInstance().getValue("rate") != null) {
			rateNever = (Boolean) GlobalStorage.getInstance().getValue("rate") ;
		}
		
		// Activation is stored, so later calls stay active even if the level id drops below 4.
		if((Constant.CURRENT_LEVEL_ID >= 4 ) && !rateActivated) {
			rateActivated = true;
			GlobalStorage.getInstance().addValue("rateactivated", rateActivated);
		}
		
		// Trace: counter 0 shows the prompt and stores 1. The next call, with 1, goes to the
		// listener and stores 2. So the prompt alternates with normal back handling and appears at
		// most five times.
		if (!rateNever && rateActivated ) {
			if (rateCounter == 0 || rateCounter == 2 || rateCounter == 4 || rateCounter == 6 || rateCounter == 8) {
				GameActivity.handler.post(new Runnable() {
					public void run() {
						 
						ZombieBustersSquadMidlet.getInstance().showDialog(5);
						
					}
				});
				// Incremented before the posted runnable runs, so the dialog listeners later see
				// the advanced value.
				rateCounter++;
				GlobalStorage.getInstance().addValue("counter", rateCounter);
				// Returning here skips the listener callback; the dialog's buttons invoke it
				// instead.
				return;
			}
		}
		// Reached when no prompt is due.
		objRateUsAndExit.onBackRateUsEvent();
		
		
		// Counting also happens on the listener path, which is what makes the prompt alternate.
		if (rateActivated && !rateNever) {
			rateCounter++;
			GlobalStorage.getInstance().addValue("counter", rateCounter);
		}
	}

	public static Dialog makeRateusDialogBox() {
		AlertDialog.Builder alertDialogBuilder;
		alertDialogBuilder = null;
		
		// The counter and the never flag are also read back from storage here, when the dialog is
		// built.
		if(GlobalStorage.getInstance().getValue("counter") != null) {
			rateCounter = (Integer) GlobalStorage.getInstance().getValue("counter") ;
		}
		if(GlobalStorage.getInstance().getValue("rate") != null) {
			rateNever = (Boolean) GlobalStorage.getInstance().getValue("rate") ;
		}
		 
		
		

		alertDialogBuilder = new AlertDialog.Builder(ZombieBustersSquadMidlet.getInstance()).setIcon(iconId)
				.setTitle(rateUs).setMessage(wouldLikeToRateUs)
				.setNeutralButton(yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ZombieBustersSquadMidlet.getInstance().startActivity(
								new Intent("android.intent.action.VIEW", Uri
										.parse("market://details?id=com.garlevel.zombieroadrash")));
						// Choosing to rate stores rateNever, so DisplayRateus never shows the
						// prompt again.
						rateNever = true;
						GlobalStorage.getInstance().addValue("rate", rateNever);
						GlobalStorage.getInstance().addValue("counter", rateCounter);
						dialog.dismiss();
						ZombieBustersSquadCanvas.getInstance().setGameState(
								ZombieBustersSquadCanvas.getInstance().getGameState());
					}
				}).setNegativeButton(maybe, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						// Reads the static counter at click time. At the fifth prompt
						// DisplayRateus has already raised it to 9, so "maybe" there turns
						// prompting off, while the earlier prompts leave it on.
						if (rateCounter >= 8) {
							rateNever = true;
							GlobalStorage.getInstance().addValue("rate", rateNever);
							GlobalStorage.getInstance().addValue("counter", rateCounter);
						}

						dialog.dismiss();
						objRateUsAndExit.onBackRateUsEvent();

					}
				}).setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
						// The back key gets the same handling as "maybe"; returning false leaves
						// the key event unconsumed.
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							if (rateCounter >= 8) {
								rateNever = true;
								GlobalStorage.getInstance().addValue("rate", rateNever);
								GlobalStorage.getInstance().addValue("counter", rateCounter);
							}

							arg0.dismiss();
							objRateUsAndExit.onBackRateUsEvent();
						}
						return false;
					}
				});
		
		return alertDialogBuilder.create();
	}

	public static void Exit() {
		GameActivity.getHandler().post(new Runnable() {
			@Override
			public void run() {
				// Set inside the posted runnable, just before the dialog request.
				isExit = true;
				ZombieBustersSquadMidlet.getInstance().showDialog(4);			
			}
		});
	}


	public static Dialog makeAndShowExitDialogBox() {

		AlertDialog.Builder alertDialogBuilder = null;
		alertDialogBuilder = new AlertDialog.Builder(ZombieBustersSquadMidlet.getInstance()).setTitle(exit)
				.setMessage(doYouWantToExit)
				.setPositiveButton(yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only "yes" acts; "no" just lets the dialog close and leaves isExit set.
						ZombieBustersSquadMidlet.getInstance().destroyApp(true);
						isExit = false;
					}
				}).setNegativeButton(no, new DialogInterface.OnClickListener() { 
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		return alertDialogBuilder.create();
	}
	

}
