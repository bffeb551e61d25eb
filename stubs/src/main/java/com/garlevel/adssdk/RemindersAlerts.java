package com.garlevel.adssdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's "come back and play" reminders (notifications pushed by an outside
 * service). There is no such service here, so no reminder is scheduled.
 */
public class RemindersAlerts {

	public static void resetAlarm(boolean enable, Context context, String tag) {
	}
}
