package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK type (an outside ad service): the state of its adapters. */
public interface InitializationStatus {
}
