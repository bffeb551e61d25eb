/*
 * Application subclass with multidex support whose onCreate only defers to its parent.
 */
package com.garlevel.zombiebusterssquad;

import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
      @Override
      public void onCreate() {
        super.onCreate();
    }
}
