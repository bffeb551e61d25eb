/*
 * Plays the game's sound effects and its two background music tracks from the app's assets,
 * through one shared instance. initSounds must run first: it builds a four-stream SoundPool, and
 * loadSounds registers each sound id, which is also the sound's position in soundList. Short
 * effects are preloaded into the SoundPool, and their live stream ids are tracked per sound in
 * playedSoundIndexes so stopSound can stop them. Longer or looping sounds each own a MediaPlayer
 * that playSound resets and re-prepares from the asset on every call. The soundOff and musicOff
 * flags gate playback, and the stop-all methods do their work on new background threads.
 */
package com.garlevel.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

public class SoundManager implements MediaPlayer.OnPreparedListener {

	/**
	 * Sound ids run from 0 upward in steps of one, so SOUND_ALISE_OLD_MAN_DIE ends at 57. Each id
	 * is also the sound's position in soundList, which is why addSound has to be called in
	 * ascending id order.
	 */
	public static final int SOUND_GAME_BG_MUSIC = 0;

	public static final int SOUND_MENU_BG_MUSIC = SOUND_GAME_BG_MUSIC + 1;

	public static final int SOUND_WIN = SOUND_MENU_BG_MUSIC + 1;

	public static final int SOUND_LOSE = SOUND_WIN + 1;

	public static final int SOUND_BULLET_FIRE = SOUND_LOSE + 1;

	public static final int SOUND_BLAST = SOUND_BULLET_FIRE + 1;

	public static final int SOUND_CUTTER_LOOP = SOUND_BLAST + 1;
	
	public static final int SOUND_JETPACK = SOUND_CUTTER_LOOP + 1;

	public static final int SOUND_ZOMBIE_DIE = SOUND_JETPACK + 1;
	
	public static final int SOUND_ZOMBIE_GRANNY_HIT = SOUND_ZOMBIE_DIE + 1;

	public static final int SOUND_ZOMBIE_MAGICIAN_LOOP = SOUND_ZOMBIE_GRANNY_HIT + 1;

	public static final int SOUND_DOC_NEAR_HIT = SOUND_ZOMBIE_MAGICIAN_LOOP + 1;

	public static final int SOUND_DOC_RANGE_HIT = SOUND_DOC_NEAR_HIT + 1;

	public static final int SOUND_DOC_RANGE_HIT_BLAST = SOUND_DOC_RANGE_HIT + 1;
	
	public static final int SOUND_ZOMBIE_ICECREAM_MAN_HIT = SOUND_DOC_RANGE_HIT_BLAST + 1;
	
	public static final int SOUND_GUNNER_NEAR_HIT = SOUND_ZOMBIE_ICECREAM_MAN_HIT + 1;
	
	public static final int SOUND_NINJA_NEAR_BLANK_HIT = SOUND_GUNNER_NEAR_HIT + 1;
	
	public static final int SOUND_NINJA_NEAR_HIT = SOUND_NINJA_NEAR_BLANK_HIT + 1;
	
	public static final int SOUND_SPACESHIP_HERO_DISAPPEAR = SOUND_NINJA_NEAR_HIT + 1;
	
	public static final int SOUND_SPACESHIP_HERO_APPEAR = SOUND_SPACESHIP_HERO_DISAPPEAR + 1;
	
	public static final int SOUND_HERO_ROLL = SOUND_SPACESHIP_HERO_APPEAR + 1;
	
	public static final int SOUND_ACID_RAIN_LOOP = SOUND_HERO_ROLL + 1;
	
	public static final int SOUND_BEE_BOT_FLYING_LOOP = SOUND_ACID_RAIN_LOOP + 1;
	
	public static final int SOUND_BOMB_ROLLING = SOUND_BEE_BOT_FLYING_LOOP + 1;
	
	public static final int SOUND_EARTHQUAKE_LOOP = SOUND_BOMB_ROLLING + 1;
	
	public static final int SOUND_CHOP_CHOP_LOOP = SOUND_EARTHQUAKE_LOOP + 1;
	
	public static final int SOUND_SWORD_SMASH_ATTACK = SOUND_CHOP_CHOP_LOOP + 1;
	
	public static final int SOUND_SWORD_SMASH_ROLL = SOUND_SWORD_SMASH_ATTACK + 1;
	
	public static final int SOUND_SAMURAI_SLASH = SOUND_SWORD_SMASH_ROLL + 1;
	
	public static final int SOUND_BLADE_FURRY_LOOP = SOUND_SAMURAI_SLASH + 1;
	
	public static final int SOUND_LASER = SOUND_BLADE_FURRY_LOOP + 1;
	
	public static final int SOUND_BIG_BOOM = SOUND_LASER + 1;
	
	public static final int SOUND_TICK_TICK_LOOP = SOUND_BIG_BOOM + 1;
	
	public static final int SOUND_GLASS_BLAST = SOUND_TICK_TICK_LOOP + 1;
	
	public static final int SOUND_CANDY_MAN_BELL_LOOP = SOUND_GLASS_BLAST + 1;
	
	public static final int SOUND_BUTTON_CLICK = SOUND_CANDY_MAN_BELL_LOOP + 1;
	
	public static final int SOUND_SUCSSESFULL_UPGRADE_AND_UNLOCK_POWERUP_FIRST_TIME = SOUND_BUTTON_CLICK + 1;
	
	public static final int SOUND_ZOMBIE_DIE_1 = SOUND_SUCSSESFULL_UPGRADE_AND_UNLOCK_POWERUP_FIRST_TIME + 1;
	
	public static final int SOUND_ZOMBIE_DIE_2 = SOUND_ZOMBIE_DIE_1 + 1;
	
	public static final int SOUND_ZOMBIE_DIE_3 = SOUND_ZOMBIE_DIE_2 + 1;
	
	public static final int SOUND_HERO_DOC_DIE = SOUND_ZOMBIE_DIE_3 + 1;
	
	public static final int SOUND_HERO_DOC_CALL_1 = SOUND_HERO_DOC_DIE + 1;
	
	public static final int SOUND_HERO_DOC_CALL_2 = SOUND_HERO_DOC_CALL_1 + 1;
	
	public static final int SOUND_HERO_NINJA_DIE = SOUND_HERO_DOC_CALL_2 + 1;
	
	public static final int SOUND_HERO_NINJA_CALL_1 = SOUND_HERO_NINJA_DIE + 1;
	
	public static final int SOUND_HERO_NINJA_CALL_2 = SOUND_HERO_NINJA_CALL_1 + 1;
	
	public static final int SOUND_HERO_GUNNER_DIE = SOUND_HERO_NINJA_CALL_2 + 1;
	
	public static final int SOUND_HERO_GUNNER_CALL_1 = SOUND_HERO_GUNNER_DIE + 1;
	
	public static final int SOUND_HERO_GUNNER_CALL_2 = SOUND_HERO_GUNNER_CALL_1 + 1;
	
	public static final int SOUND_CONGRATUATION = SOUND_HERO_GUNNER_CALL_2 + 1;
	
	public static final int SOUND_UNLOCK_POWERUP_FIRST_TIME = SOUND_CONGRATUATION + 1;
	
	public static final int SOUND_ALISE_LADY_DIE = SOUND_UNLOCK_POWERUP_FIRST_TIME + 1;
	
	public static final int SOUND_ALISE_MAN_DIE = SOUND_ALISE_LADY_DIE + 1;
	
	public static final int SOUND_AWESOME = SOUND_ALISE_MAN_DIE + 1;
	
	public static final int SOUND_KILING_SPREE_AND_TO_AWESOME = SOUND_AWESOME + 1;
	
	public static final int SOUND_GRATE_DECISION = SOUND_KILING_SPREE_AND_TO_AWESOME + 1;
	
	public static final int SOUND_POPUP_CLOSE_AND_PICKUP = SOUND_GRATE_DECISION + 1;
	
	public static final int SOUND_ALISE_OLD_MAN_DIE = SOUND_POPUP_CLOSE_AND_PICKUP + 1;
	
	private Context mContext;

	/**
	 * Created in initSounds with room for four simultaneous streams on the music stream type.
	 */
	private SoundPool mSoundPool;
	private AudioManager mAudioManager;
	/**
	 * Maps a sound id to the sample id that SoundPool.load returned. Only pool-type sounds that
	 * loaded without an exception have an entry.
	 */
	private HashMap<Integer, Integer> mSoundPoolMap;

	private static SoundManager manager;

	/**
	 * For each pool sound id, this holds the nonzero stream ids returned by SoundPool.play since
	 * the last stopSound for that id. Entries are not removed when a stream ends on its own, so a
	 * non-empty list means the sound was started and not yet stopped.
	 */
	private Hashtable<Integer, ArrayList<Integer>> playedSoundIndexes = new Hashtable<Integer, ArrayList<Integer>>();
	/**
	 * Indexed by sound id and filled by loadSounds.
	 */
	private ArrayList<SoundFile> soundList = new ArrayList<SoundFile>();

	/**
	 * soundOff silences everything, music included, because playSound checks it before musicOff.
	 * musicOff only blocks the two background tracks.
	 */
	private boolean soundOff = false;
	private boolean musicOff = false;

	/**
	 * Set at the end of loadSounds, so it stays null until initSounds has run.
	 */
	public ZombieDieTimerSound zombieDieTimerSound;
	
	private SoundManager() {

	}

	/**
	 * Lazily creates the one instance. The method is synchronized so that two threads calling at
	 * once cannot create two instances. The instance has no sounds until initSounds is called on
	 * it.
	 */
	public static synchronized SoundManager getInstance() {
		if (manager == null) {
			manager = new SoundManager();
		}
		return manager;
	}

	/**
	 * Must run before any play, stop or isPlaying call, since those read mSoundPool, mSoundPoolMap
	 * and soundList. The context is kept for opening assets later in playSound.
	 */
	public void initSounds(Context context) {
		mContext = context;
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		loadSounds(context);

	}

	/**
	 * Plays once, except that the two background tracks are forced to loop inside the two-argument
	 * overload.
	 */
	public void playSound(int index) {
		Log.v("SOUND", "play");
		playSound(index, false);
	}

	/**
	 * Passes a fixed chain of gates, then plays either through the sound's own MediaPlayer or
	 * through the SoundPool, depending on the SoundFile type.
	 */
	public void playSound(int index, boolean loop) {
		if (Constant.isHideNotify) {
			return;
		}

		// When the requested background track already reports itself playing, the other track is
		// stopped. Either track is looped whatever value of loop was passed.
		if (index == SOUND_GAME_BG_MUSIC) {
			if (isPlaying(index)) {
				stopSound(SOUND_MENU_BG_MUSIC);
			}
			loop = true;
		} else if (index == SOUND_MENU_BG_MUSIC) {
			if (isPlaying(index)) {
				stopSound(SOUND_GAME_BG_MUSIC);
			}
			loop = true;
		}
		// Once soundOff is set, nothing plays past this point, background music included.
		if (soundOff) {
			return;
		}

		if (musicOff && soundOff) {
			return;
		}
		if (Constant.isHideNotify) {
			return;
		}

		if (soundOff && index != SOUND_MENU_BG_MUSIC
				&& index != SOUND_GAME_BG_MUSIC) {
			return;
		}

		// With only musicOff set, effects still play, but the two background tracks return here.
		if ((index == SOUND_MENU_BG_MUSIC || index == SOUND_GAME_BG_MUSIC)
				&& musicOff) {
			return;
		}
		SoundFile soundFile = null;
		try {
			soundFile = soundList.get(index);

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
			// Locks the SoundFile so this reset, prepare and start sequence cannot interleave with
			// stopMusic or stopSoundAndMusic. Those methods stop and reset the same player on
			// their own threads under the same lock.
			synchronized (soundFile) {
			try {
				MediaPlayer mediaPlayer = soundFile.getPlayer();
				// reset returns the player to its idle state, so a new data source can be set on
				// every call, whether the player was playing, stopped or never used.
				mediaPlayer.reset();
				AssetFileDescriptor afd = mContext.getAssets().openFd(
						soundFile.getPath());
				// The asset is read through a descriptor plus an offset and a length because it
				// lives inside the package file rather than as a standalone file.
				mediaPlayer.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				// Closing here is allowed because MediaPlayer does not need the caller's
				// descriptor once setDataSource has returned.
				afd.close();
				try {
					// prepare is synchronous, so the player is ready for the start call below. An
					// IllegalStateException is logged, and start still runs.
					mediaPlayer.prepare();
					// The listener is this singleton; onPrepared also starts playback once
					// preparation ends.
					mediaPlayer.setOnPreparedListener(getInstance());
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}

				if (loop) {
					mediaPlayer.setLooping(true);

				}

				mediaPlayer.start();
				// Marks the sound as running so the stop-all threads will stop it.
				soundFile.setStop(false);
			} catch (IOException e) {
				e.printStackTrace();
			}
			}
		} else {
			try {
				// Creates the stream list for this id on first play. Hashtable makes each get and
				// put synchronized on its own.
				ArrayList<Integer> list = playedSoundIndexes.get(index);
				if (list == null) {
					list = new ArrayList<Integer>();
					playedSoundIndexes.put(index, list);
				}
				// The stream volume index from AudioManager is passed as both the left and the
				// right volume; for example, an index of 7 becomes 7.0f.
				float volume = (float) mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				int playingStream = 0;
				// A loop count of -1 repeats until stopped, and 0 plays once. Priority 1 and rate
				// 1f are the same in both branches.
				if (loop) {
					playingStream = mSoundPool.play(
							mSoundPoolMap.get(index).intValue(), volume,
							volume, 1, -1, 1f);
				} else {
					playingStream = mSoundPool.play(
							mSoundPoolMap.get(index).intValue(), volume,
							volume, 1, 0, 1f);
				}
				// SoundPool.play returns 0 when no stream started, so only real stream ids are
				// recorded for stopSound and isPlaying.
				if (playingStream != 0) synchronized (list) {
					list.add(playingStream);
				}
			} catch (Exception e) {
				// A pool sound missing from mSoundPoolMap, or any other failure, is logged and
				// dropped here.
				e.printStackTrace();
			}

		}
	}

	/**
	 * Stops one sound by id. A MediaPlayer sound is stopped only if it is playing, and it is not
	 * reset here; playSound resets it before the next play. For a pool sound, every recorded
	 * stream for that id is stopped. Any exception, including one from an id outside soundList, is
	 * logged and swallowed.
	 */
	public void stopSound(int index) {
		Log.v("SOUND", "stop");
		try {
			SoundFile soundFile = soundList.get(index);
			if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
				MediaPlayer mediaPlayer = soundFile.getPlayer();
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					soundFile.setStop(true);
				}
			} else {
				ArrayList<Integer> list = playedSoundIndexes.get(index);
				if (list != null) synchronized (list) {
					// Takes ids from the head until the list is empty. The removal sits in
					// finally, so a stream that fails to stop is still dropped and the loop cannot
					// spin on it.
					while (list.size() > 0) {
						int streamID = list.get(0);
						try {
							mSoundPool.stop(streamID);
						} finally {
							list.remove(0);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For a MediaPlayer sound this asks the player. For a pool sound it only checks whether any
	 * streams are recorded since the last stopSound. Unlike stopSound, an id outside soundList
	 * throws here.
	 */
	public boolean isPlaying(int index) {
		SoundFile soundFile = soundList.get(index);

		if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
			MediaPlayer mediaPlayer = soundFile.getPlayer();
			return mediaPlayer.isPlaying();
		} else {
			// A pool sound that was never played has no list and reports false.
			ArrayList<Integer> list = playedSoundIndexes.get(index);
			if (list != null) {
				if (list.size() > 0) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	public boolean isMusicOff() {
		return musicOff;
	}

	public boolean isSoundOff() {
		return soundOff;
	}

	/**
	 * Flips musicOff. Turning music off stops both background tracks. Turning it on picks the
	 * track from the canvas's current game state and starts it looped, though playSound still
	 * plays nothing while soundOff is set.
	 */
	public void musicSwitchToggle() {
		musicOff = !musicOff;
		if (musicOff) {
			try {
				stopSound(SOUND_GAME_BG_MUSIC);
				stopSound(SOUND_MENU_BG_MUSIC);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Game states 4, 11 and 12 use the in-game music, all others the menu music
			if (ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_PLAY
					|| ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_INGAME_MENU
					|| ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_INGAME_MENU_LEVEL) {
				stopSound(SOUND_MENU_BG_MUSIC);
				getInstance().playSound(SOUND_GAME_BG_MUSIC, true);
			} else {
				stopSound(SOUND_GAME_BG_MUSIC);
				getInstance().playSound(SOUND_MENU_BG_MUSIC, true);
			}
		}

	}

	/**
	 * Flips soundOff. Turning sound off stops all pool streams and all media players, background
	 * music included, on a background thread. Turning it back on restarts nothing here.
	 */
	public void soundSwitchToggle() {
		soundOff = !soundOff;
		if (soundOff) {
			try {
				stopSoundAndMusic();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Registers each sound in ascending id order, which addSound needs because it inserts at the
	 * id's position in soundList. Pool sounds are loaded into SoundPool now, while media sounds
	 * only get an empty MediaPlayer. An exception thrown here is silently dropped, and
	 * zombieDieTimerSound is only created if every earlier call returned.
	 */
	public void loadSounds(Context context) {
		try {
			addSound(SOUND_GAME_BG_MUSIC, SoundFile.TYPE_MEDIA_PAYER,
					"zombie_bgm.ogg", context);
			addSound(SOUND_MENU_BG_MUSIC, SoundFile.TYPE_MEDIA_PAYER,
					"zombi_menu_bgm.ogg", context);
			addSound(SOUND_WIN, SoundFile.TYPE_SOUND_POOL, "win.ogg", context);
			addSound(SOUND_LOSE, SoundFile.TYPE_SOUND_POOL, "lose.ogg", context);
			addSound(SOUND_BULLET_FIRE, SoundFile.TYPE_SOUND_POOL,
					"bullet_fire.ogg", context);
			addSound(SOUND_BLAST, SoundFile.TYPE_SOUND_POOL, "blast.ogg",
					context);
			addSound(SOUND_CUTTER_LOOP, SoundFile.TYPE_MEDIA_PAYER,
					"cutter.ogg", context);
			addSound(SOUND_JETPACK, SoundFile.TYPE_MEDIA_PAYER, 
					"jetpack.ogg", context);
			addSound(SOUND_ZOMBIE_DIE, SoundFile.TYPE_SOUND_POOL,
					"zombie_die.ogg", context);
			addSound(SOUND_ZOMBIE_GRANNY_HIT, SoundFile.TYPE_SOUND_POOL,
					"zombie_granny_hit.ogg", context);
			addSound(SOUND_ZOMBIE_MAGICIAN_LOOP,
					SoundFile.TYPE_MEDIA_PAYER, "zombie_magician.ogg", context);
			addSound(SOUND_DOC_NEAR_HIT, SoundFile.TYPE_SOUND_POOL,
					"doc_near_hit.ogg", context);
			addSound(SOUND_DOC_RANGE_HIT, SoundFile.TYPE_SOUND_POOL,
					"doc_range_hit.ogg", context);
			addSound(SOUND_DOC_RANGE_HIT_BLAST, SoundFile.TYPE_SOUND_POOL,
					"doc_range_hit_blast.ogg", context);
			addSound(SOUND_ZOMBIE_ICECREAM_MAN_HIT, SoundFile.TYPE_SOUND_POOL,
					"zombie_icecream_man_hit.ogg", context);
			addSound(SOUND_GUNNER_NEAR_HIT, SoundFile.TYPE_SOUND_POOL,
					"gunner_near_hit.ogg", context);
			addSound(SOUND_NINJA_NEAR_BLANK_HIT, SoundFile.TYPE_SOUND_POOL,
					"ninja_near_blank_hit.ogg", context);
			addSound(SOUND_NINJA_NEAR_HIT, SoundFile.TYPE_SOUND_POOL,
					"ninja_near_hit.ogg", context);
			addSound(SOUND_SPACESHIP_HERO_DISAPPEAR, SoundFile.TYPE_SOUND_POOL,
					"spaceship_hero_disappear.ogg", context);
			addSound(SOUND_SPACESHIP_HERO_APPEAR, SoundFile.TYPE_SOUND_POOL,
					"spaceship_hero_appear.ogg", context);
			addSound(SOUND_HERO_ROLL, SoundFile.TYPE_SOUND_POOL,
					"hero_roll.ogg", context);
			addSound(SOUND_ACID_RAIN_LOOP, SoundFile.TYPE_MEDIA_PAYER,
					"acid_rain.ogg", context);
			addSound(SOUND_BEE_BOT_FLYING_LOOP, SoundFile.TYPE_MEDIA_PAYER,
					"bee_bomb_flying.ogg", context);
			addSound(SOUND_BOMB_ROLLING, SoundFile.TYPE_SOUND_POOL,
					"bomb_rolling.ogg", context);
			addSound(SOUND_EARTHQUAKE_LOOP, SoundFile.TYPE_MEDIA_PAYER,
					"earthquake.ogg", context);
			addSound(SOUND_CHOP_CHOP_LOOP, SoundFile.TYPE_MEDIA_PAYER,
					"chop_chop.ogg", context);
			addSound(SOUND_SWORD_SMASH_ATTACK, SoundFile.TYPE_SOUND_POOL,
					"sword_smash_attack.ogg", context);
			// This line chains ten registrations, ids 27 through 36, still in ascending order.
			addSound(SOUND_SWORD_SMASH_ROLL, SoundFile.TYPE_SOUND_POOL,
					"sword_smash_roll.ogg", context);addSound(SOUND_SAMURAI_SLASH, SoundFile.TYPE_SOUND_POOL,
							"samurai_slash.ogg", context);addSound(SOUND_BLADE_FURRY_LOOP, SoundFile.TYPE_MEDIA_PAYER,
									"blade_furry.ogg", context);addSound(SOUND_LASER, SoundFile.TYPE_SOUND_POOL,
											"laser.ogg", context);addSound(SOUND_BIG_BOOM, SoundFile.TYPE_SOUND_POOL,
													"big_boom.ogg", context);addSound(SOUND_TICK_TICK_LOOP, SoundFile.TYPE_SOUND_POOL,
															"tick_tick.ogg", context);addSound(SOUND_GLASS_BLAST, SoundFile.TYPE_SOUND_POOL,
																	"glass_blast.ogg", context);addSound(SOUND_CANDY_MAN_BELL_LOOP, SoundFile.TYPE_MEDIA_PAYER,
																			"candy_man_bell.ogg", context);addSound(SOUND_BUTTON_CLICK, SoundFile.TYPE_SOUND_POOL,
																					"button_click.ogg", context);addSound(SOUND_SUCSSESFULL_UPGRADE_AND_UNLOCK_POWERUP_FIRST_TIME, SoundFile.TYPE_SOUND_POOL,
																							"successful_upgrade.ogg", context);
			addSound(SOUND_ZOMBIE_DIE_1, SoundFile.TYPE_SOUND_POOL,
					"zombie_die1.ogg", context);
			addSound(SOUND_ZOMBIE_DIE_2, SoundFile.TYPE_SOUND_POOL,
					"zombie_die2.ogg", context);
			addSound(SOUND_ZOMBIE_DIE_3, SoundFile.TYPE_SOUND_POOL,
					"zombie_die3.ogg", context);
			addSound(SOUND_HERO_DOC_DIE, SoundFile.TYPE_SOUND_POOL,
					"hero_doc_die.ogg", context);
			addSound(SOUND_HERO_DOC_CALL_1, SoundFile.TYPE_SOUND_POOL,
					"hero_doc_call_1.ogg", context);
			addSound(SOUND_HERO_DOC_CALL_2, SoundFile.TYPE_SOUND_POOL,
					"hero_doc_call_2.ogg", context);
			addSound(SOUND_HERO_NINJA_DIE, SoundFile.TYPE_SOUND_POOL,
					"hero_ninja_die.ogg", context);
			addSound(SOUND_HERO_NINJA_CALL_1, SoundFile.TYPE_SOUND_POOL,
					"hero_ninja_call_1.ogg", context);
			addSound(SOUND_HERO_NINJA_CALL_2, SoundFile.TYPE_SOUND_POOL,
					"hero_ninja_call_2.ogg", context);
			addSound(SOUND_HERO_GUNNER_DIE, SoundFile.TYPE_SOUND_POOL,
					"hero_gunner_die.ogg", context);
			addSound(SOUND_HERO_GUNNER_CALL_1, SoundFile.TYPE_SOUND_POOL,
					"hero_gunner_call_1.ogg", context);
			addSound(SOUND_HERO_GUNNER_CALL_2, SoundFile.TYPE_SOUND_POOL,
					"hero_gunner_call_2.ogg", context);
			addSound(SOUND_CONGRATUATION, SoundFile.TYPE_SOUND_POOL,
					"congratuation.ogg", context);
			addSound(SOUND_UNLOCK_POWERUP_FIRST_TIME, SoundFile.TYPE_SOUND_POOL,
					"unlocks_powerup_first_time.ogg", context);
			addSound(SOUND_ALISE_LADY_DIE, SoundFile.TYPE_SOUND_POOL,
					"alise_lady.ogg", context);
			addSound(SOUND_ALISE_MAN_DIE, SoundFile.TYPE_SOUND_POOL,
					"alise_man.ogg", context);
			addSound(SOUND_AWESOME, SoundFile.TYPE_SOUND_POOL,
					"awesome.ogg", context);
			addSound(SOUND_KILING_SPREE_AND_TO_AWESOME, SoundFile.TYPE_SOUND_POOL,
					"killing_spree.ogg", context);
			addSound(SOUND_GRATE_DECISION, SoundFile.TYPE_SOUND_POOL,
					"great_decision.ogg", context);
			addSound(SOUND_POPUP_CLOSE_AND_PICKUP, SoundFile.TYPE_SOUND_POOL,
					"popup_Close_and_picup.ogg", context);
			addSound(SOUND_ALISE_OLD_MAN_DIE, SoundFile.TYPE_SOUND_POOL,
					"alise_old_man.ogg", context);
			// Created last, with SOUND_ZOMBIE_DIE and a 20 ms window.
			zombieDieTimerSound = new ZombieDieTimerSound(SOUND_ZOMBIE_DIE, 20);
		} catch (Exception e) {

		}
	}

	/**
	 * Describes one registered sound: its id, its asset path under sound/, and whether it plays
	 * through SoundPool or a dedicated MediaPlayer. For media sounds it also holds the player and
	 * an isStop flag. As an inner class, each instance also holds a reference to the manager.
	 */
	class SoundFile {

		public static final int TYPE_SOUND_POOL = 0;

		public static final int TYPE_MEDIA_PAYER = 1;

		String path;
		MediaPlayer player;
		int type;
		int index;

		/**
		 * Set false when playSound starts the player and true when a stop method stops it. The
		 * stop-all threads skip calling stop when it is already true.
		 */
		boolean isStop = false;

		public SoundFile(int index, int type, String path) {
			this.type = type;
			this.path = path;
			this.index = index;
		}

		public int getIndex() {
			return index;
		}

		/**
		 * @return the path
		 */
		public String getPath() {
			return path;
		}

		/**
		 * @return the type
		 */
		public int getType() {
			return type;
		}

		/**
		 * Only media-type files get a player in addSound, so getPlayer returns null for pool
		 * sounds.
		 */
		public void setPlayer(MediaPlayer player) {
			this.player = player;
		}

		public MediaPlayer getPlayer() {
			return player;
		}

		public boolean isStop() {
			return isStop;
		}

		public void setStop(boolean isStop) {
			this.isStop = isStop;
		}

	}

	/**
	 * Builds the asset path (for example, "win.ogg" becomes "sound/win.ogg") and inserts the
	 * SoundFile at position index. ArrayList.add throws if index exceeds the current size and
	 * shifts later entries if index is smaller, so ids must arrive as 0, 1, 2 and so on.
	 */
	private void addSound(int index, int type, String fileName, Context context) {
		SoundFile soundFile = new SoundFile(index, type, "sound/" + fileName);
		soundList.add(index, soundFile);
		if (type == SoundFile.TYPE_SOUND_POOL) {
			addPoolSound(index, soundFile.getPath(), context);
		} else {
			// The MediaPlayer gets its data source only when playSound runs.
			soundFile.setPlayer(new MediaPlayer());
		}

	}

	/**
	 * Loads one asset into SoundPool with priority 1 and records the returned sample id. openFd
	 * needs the asset to be stored uncompressed in the package. SoundPool.load returns before
	 * decoding finishes. On failure the id gets no map entry, and the error is only logged.
	 */
	private void addPoolSound(int index, String path, Context context) {
		try {
			AssetFileDescriptor assetFileDescriptor = context.getAssets()
					.openFd(path);
			mSoundPoolMap.put(index,
					mSoundPool.load(assetFileDescriptor, 1));
			assetFileDescriptor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the registered SoundFile for an id. An id outside soundList throws.
	 */
	public SoundFile getFile(int soundIndex) {

		return soundList.get(soundIndex);
	}

	/**
	 * Stops every pool sound that has ever been played, on a new thread, so the method returns
	 * before the stops happen. Only pool sounds enter playedSoundIndexes, so MediaPlayer sounds
	 * and music are untouched.
	 */
	public void stopSound() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Enumeration<Integer> enumer = playedSoundIndexes.keys();
				while (enumer.hasMoreElements()) {
					int index = enumer.nextElement();
					stopSound(index);
				}
			}
		}).start();

	}

	/**
	 * Stops every MediaPlayer sound except the two background tracks, on a new thread; pool sounds
	 * are untouched. Each player is then reset, playing or not, under the same SoundFile lock that
	 * playSound uses.
	 */
	public void stopMusic() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				for (int i = 0; i < soundList.size(); i++) {
					if (i == SoundManager.SOUND_MENU_BG_MUSIC
							|| i == SoundManager.SOUND_GAME_BG_MUSIC) {
						continue;
					}
					SoundFile soundFile = soundList.get(i);
					if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
						synchronized (soundFile) {
						try {
							if (soundFile.getPlayer().isPlaying()) {
								if (soundFile.isStop) {
								} else {
									soundFile.getPlayer().stop();
									soundFile.setStop(true);
								}
							}
						} catch (Exception e) {
							System.out
									.println("======= sound stop error  =  "
											+ i);
							e.printStackTrace();
						}
						// reset runs even after a logged failure, leaving the player idle for the
						// next playSound.
						soundFile.getPlayer().reset();
						}
					}
				}

			}
		}).start();
	}

	/**
	 * Runs both stop passes on one new thread. First every recorded pool stream is stopped, then
	 * every MediaPlayer, including the background tracks, is stopped if needed and reset.
	 */
	public void stopSoundAndMusic() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Enumeration<Integer> enumer = playedSoundIndexes.keys();
					while (enumer.hasMoreElements()) {
						int index = enumer.nextElement();
						stopSound(index);
					}
					for (int i = 0; i < soundList.size(); i++) {
						SoundFile soundFile = soundList.get(i);
						if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
							synchronized (soundFile) {
							try {
								if (soundFile.getPlayer().isPlaying()) {
									if (soundFile.isStop) {
									} else {
										soundFile.getPlayer().stop();
										soundFile.setStop(true);
									}
								}
							} catch (Exception e) {
								System.out
										.println("======= sound stop error  =  "
												+ i);
								e.printStackTrace();
							}
							soundFile.getPlayer().reset();
							}
						}
					}
				} catch (ArrayIndexOutOfBoundsException e) {
					System.out
							.println("======= SoundManager in  stopSoundAndMusic() = ArrayIndexOutOfBoundsException");
					e.printStackTrace();
				} catch (Exception e) {
					System.out
							.println("======= SoundManager in  stopSoundAndMusic() = Exception");
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void destroySound() {
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

}
