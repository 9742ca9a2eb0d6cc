/*
 * Static audio helper holding a SoundPool of short effects and one looping background track in a
 * MediaPlayer. loadAudio has to run first, since it stores the Context that both loaders use; any
 * exception escaping either loader switches sound and music off together. Effects are played by
 * raw resource id, and the music is driven by the start, pause and release calls, all guarded by
 * the soundOpen and mediaOpen switches.
 */
package com.teldebex.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;

import java.io.IOException;
import java.util.HashMap;

public class MusicPlayer {
	private static SoundPool mySoundPool;
	private static HashMap<Integer, Integer> mySoundPoolMap;
	/**
	 * Number of effects loaded; also the number of consecutive raw ids, starting at R.raw.button,
	 * that playSoundId accepts.
	 */
	private static int soundNum = 5;
	private static Context mContext;

	public static final int MUSIC_OFF = -1;
	public static final int MUSIC_ON = 1;

	public static int musicState = MUSIC_OFF;

	public static boolean soundOpen = true;
	private static long soundStartTime;
	/**
	 * Minimum gap between two effects; at 1 ms, only a second request within the same millisecond
	 * is dropped.
	 */
	private static final long soundTimeSpan = 1;// 1ms

	private static MediaPlayer theme1MediaPlayer, theme2MediaPlayer, theme3MediaPlayer, theme4MediaPlayer, theme5MediaPlayer;
	public static boolean mediaOpen = true;

	public MusicPlayer(Context context) {
		mContext = context;
	}

	public static void loadAudio(Context context) {
		mContext = context;
		try {
			loadSound();
			loadMedia();
		} catch (Exception e) {
			mediaOpen = false;
			soundOpen = false;
		}
	}

	public static void loadSound() {
		mySoundPool = new SoundPool(soundNum, AudioManager.STREAM_MUSIC, 100);
		if (mySoundPool == null) {
			soundOpen = false;
			return;
		}
		mySoundPoolMap = new HashMap<Integer, Integer>();
		try {
			// Loads R.raw.button plus 0..4, which relies on those raw ids being consecutive; the
			// map keys are the offsets and the values are the SoundPool ids.
			for (int i = 0; i < soundNum; i++)
				mySoundPoolMap.put(i, mySoundPool.load(mContext, R.raw.button + i, 1));
		} catch (Exception ex) {
			ex.printStackTrace();
			soundOpen = false;
		}
	}

	public static void playSoundId(int soundID) {
		if (soundOpen == false)
			return;

		// R.raw.button gives offset 0; an id below it, or more than four past it, is ignored.
		int num = soundID - R.raw.button;
		if (num < 0 || num >= soundNum)
			return;
		if (mySoundPoolMap == null)
			return;
		if (mySoundPool == null)
			return;
		long now = SystemClock.uptimeMillis();
		if (now - soundStartTime < soundTimeSpan)
			return;
		// Both channels use GamePreferences.alarmX; the timestamp taken after play feeds the
		// throttle above.
		mySoundPool.play(mySoundPoolMap.get(num), GamePreferences.alarmX, GamePreferences.alarmX, 1, 0, 1f);
		soundStartTime = SystemClock.uptimeMillis();
	}

	public static void releaseSound() {
		if (mySoundPool != null) {
			mySoundPool.release();
			mySoundPool = null;
		}
		if (mySoundPoolMap != null) {
			mySoundPoolMap.clear();
			mySoundPoolMap = null;
		}
	}

	public static void loadMedia() {
		theme4MediaPlayer = MediaPlayer.create(mContext, R.raw.theme_music);

		try {
			if (theme4MediaPlayer == null){
				mediaOpen = false;
				return;
			}
			// MediaPlayer.create returns a player that is already prepared; stop followed by
			// prepare brings it back to the prepared state with looping set, ready for startMedia.
			theme4MediaPlayer.stop();
			theme4MediaPlayer.setLooping(true);
			theme4MediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void setMediaVolume(){
		if(theme4MediaPlayer!=null)
			theme4MediaPlayer.setVolume(GamePreferences.musicX, GamePreferences.musicX);
	}
	public static void startMedia(int theme) {
		if (mediaOpen == false)
			return;

		if (theme4MediaPlayer != null) {
			theme4MediaPlayer.start();
			musicState = MUSIC_ON;
		}

	}

	public static void pauseMedia(int theme) {
		if (mediaOpen == false)
			return;
		if (theme4MediaPlayer != null) {
			theme4MediaPlayer.pause();
			musicState = MUSIC_OFF;
		}
	}

	/**
	 * After release theme4MediaPlayer is null, so start, pause and volume calls do nothing until
	 * loadMedia runs again.
	 */
	public static void releaseMedia() {
		if (theme4MediaPlayer != null) {
			theme4MediaPlayer.stop();
			theme4MediaPlayer.release();
			theme4MediaPlayer = null;
		}
	}
}
