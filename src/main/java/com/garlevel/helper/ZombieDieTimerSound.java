/*
 * Debounces zombie death sounds. The first call plays a sound chosen by zombie type and arms a
 * one-shot Timer for time milliseconds, and any call before it fires cancels and re-arms the timer
 * without playing. With the 20 ms window SoundManager uses, deaths at 0, 10 and 25 ms give one
 * sound, and the window closes at 45 ms.
 */
package com.garlevel.helper;

import com.garlevel.zombiebusterssquad.Constant;

import java.util.Timer;
import java.util.TimerTask;

public class ZombieDieTimerSound {

	Timer timer;
	int couter;
	private int soundId;
	private int time;

	public ZombieDieTimerSound(int soundId, int time) {
		this.soundId = soundId;
		this.time = time;
	}

	public synchronized void playZombieDieSound(int type) {
		if (timer == null) {
			timer = new Timer();
			sheduleNew();
			starCallToPlaySound(type);
		} else {

			timer.cancel();
			timer = new Timer();
			sheduleNew();
		}

	}

	private void sheduleNew() {
		// The task clears timer only if it is still the one the task was scheduled on, so a task
		// from a replaced timer cannot close the new window.
		final Timer owner = timer;
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				synchronized (ZombieDieTimerSound.this) {
					if (timer == owner) {
						timer = null;
						couter--;
					}
				}
			}
		}, time);
	}

	private void starCallToPlaySound(int type) {

		couter++;

		// Picks one of the die sounds by zombie type flag
		switch (type) {
		case Constant.ZOMBIE_BIG_BOSS:
		case Constant.ZOMBIE_RUGBY_MAN:
		case Constant.ZOMBIE_MINER:
		case Constant.ZOMBIE_MAGICIAN:
			SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_DIE_1);
			break;
		case Constant.ZOMBIE_TERRORIST:
		case Constant.ZOMBIE_GRANNY:
		case Constant.ZOMBIE_POLICE_MAN:
			SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_DIE_2);
			break;
		case Constant.ZOMBIE_BALLONMAN:
		case Constant.ZOMBIE_CANDYMAN:
			SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_DIE_3);
			break;

		default:
			SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_DIE);
			break;
		}
	}

}
