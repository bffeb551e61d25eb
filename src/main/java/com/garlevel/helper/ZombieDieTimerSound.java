package com.garlevel.helper;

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

	/**
	 * Only a call with no pending timer plays a sound; calls inside the window restart it
	 * silently. With time 20, calls at 0, 10 and 25 ms play once, as the window ends at 30.
	 */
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
		case 2:
		case 128:
		case 1024:
		case 2048:
			SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_DIE_1);
			break;
		case 4:
		case 16:
		case 32:
			SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_DIE_2);
			break;
		case 512:
		case 4096:
			SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_DIE_3);
			break;

		default:
			SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_DIE);
			break;
		}
	}

}
