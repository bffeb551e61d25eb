/*
 * Starts a test activity, runs initSounds, and opens the asset file of every sound id from
 * SOUND_GAME_BG_MUSIC to SOUND_ALISE_OLD_MAN_DIE; openFd throws for a missing or compressed asset,
 * which fails the test.
 */
package com.garlevel.helper;

import com.garlevel.util.TestGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

	@Test
	public void everySoundOpensAsAnUncompressedAsset() throws Exception {
		TestGameActivity activity = Robolectric.buildActivity(TestGameActivity.class).setup().get();
		SoundManager.getInstance().initSounds(activity);
		for (int i = SoundManager.SOUND_GAME_BG_MUSIC; i <= SoundManager.SOUND_ALISE_OLD_MAN_DIE; i++) {
			activity.getAssets().openFd(SoundManager.getInstance().getFile(i).getPath()).close();
		}
	}
}
