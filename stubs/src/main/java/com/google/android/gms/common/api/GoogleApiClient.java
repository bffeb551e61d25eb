package com.google.android.gms.common.api;

/**
 * Stand-in for the Google Play services client type (an outside sign-in service). The game only
 * passes it around; with no sign-in service there is never an instance.
 */
public abstract class GoogleApiClient {
}
