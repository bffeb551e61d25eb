package com.garlevel.util;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.zombiebusterssquad.Constant;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The J2ME-style base of the game's activity: onCreate sets up the window, then calls startApp().
 * The handler exists before any activity, so field initialisers and AppOnAdActivity.onCreate can
 * post to it.
 */
public abstract class GameActivity extends AppOnAdActivity {

	public static Handler handler = new Handler(Looper.getMainLooper());
	public static boolean premiumVesion;
	private static GameActivity instance;

	public GameActivity() {
		instance = this;
	}

	public static GameActivity getInstance() {
		return instance;
	}

	public static Handler getHandler() {
		return handler;
	}

	public abstract void startApp();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		premiumVesion = "true".equals(GlobalStorage.getInstance().getValue("premium"));
		startApp();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Constant.isHideNotify = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Constant.isHideNotify = false;
	}

	public void showToast(final String msg) {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(GameActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** J2ME's "the MIDlet has ended". */
	public void notifyDestroyed() {
		finish();
	}

	/**
	 * Opens the game's page when online and remembers the like. Offline it shows a toast and
	 * returns false.
	 */
	public boolean doFaceBookLike() {
		if (apponAds.isOnline()) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.facebook.com/examplestudio")));
			GlobalStorage.getInstance().addValue("fbliked", true);
			return true;
		}
		showToast("Please Chk network conection");
		return false;
	}

	public boolean isFBLiked() {
		return Boolean.TRUE.equals(GlobalStorage.getInstance().getValue("fbliked"));
	}

	/** There is no sign-in service: the player is never signed in. */
	public boolean isSignedIn() {
		return false;
	}

	public GoogleApiClient getApiClient() {
		return null;
	}

	public void beginUserInitiatedSignIn() {
		onSignInFailed();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
