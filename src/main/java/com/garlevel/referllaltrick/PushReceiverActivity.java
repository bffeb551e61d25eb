/*
 * Forwards a push tap to the game: it starts the main game activity with CalledFromPush set to the
 * string "true", then finishes so this activity leaves the back stack.
 */
package com.garlevel.referllaltrick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

public class PushReceiverActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 Intent mIntent = new Intent(PushReceiverActivity.this, ZombieBustersSquadMidlet.class);
		 mIntent.putExtra("CalledFromPush", "true");
         startActivity(mIntent);
         finish();

	}
}
