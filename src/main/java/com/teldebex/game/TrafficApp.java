/*
 * Prepares app-wide resources at startup. It loads the bundled font, falling back to the default
 * bold face if that throws, then initialises levels, audio and preferences before setting the
 * media volume. onTerminate releases the sound and media players.
 */
package com.teldebex.game;

import android.app.Application;
import android.graphics.Typeface;

public class TrafficApp extends Application {

	public static Typeface kTypefaceBrlnsdb;
	
	@Override
	public void onCreate()
	{
		try{
			kTypefaceBrlnsdb = Typeface.createFromAsset(getAssets(),"BRLNSDB.TTF");
		} catch (Exception e) {
			kTypefaceBrlnsdb = Typeface.DEFAULT_BOLD;
		}
		LevelFactory.init(getAssets());
		
		MusicPlayer.loadAudio(getApplicationContext());
		GamePreferences.init(getApplicationContext());
		MusicPlayer.setMediaVolume();
		
	}
	
	@Override
	public void onTerminate()
	{
		MusicPlayer.releaseSound();
		MusicPlayer.releaseMedia();
	}
}
