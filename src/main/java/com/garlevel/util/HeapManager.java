/*
 * Writes the used and maximum heap to the debug log, in KB, under a tag that the caller chooses.
 */
package com.garlevel.util;

import android.util.Log;

/** Logs the memory in use. */
public class HeapManager {

	private static HeapManager instance = new HeapManager();

	public static HeapManager getInstance() {
		return instance;
	}

	public void printInfo(String tag) {
		Runtime runtime = Runtime.getRuntime();
		// The >> 10 divides bytes by 1024 to give KB.
		Log.d("HeapManager", tag + ": " + ((runtime.totalMemory() - runtime.freeMemory()) >> 10) + " KB used of "
				+ (runtime.maxMemory() >> 10) + " KB");
	}
}
