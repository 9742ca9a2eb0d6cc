/*
 * Robolectric tests of app start-up and of the saved-settings migration. appStart checks what the
 * application object loaded. It then checks that the menu shows only its loading icon and text,
 * and after focus and 5000 ms of queued work, the four menu buttons and platform message 5 for a
 * player who bought nothing. oldSavesAreMovedToTheFourLevelStages seeds the settingFile
 * preferences in each older layout, runs GamePreferences.init, and compares the whole saved map,
 * in key order, with the remapped keys.
 */
package com.teldebex.game;

import static com.teldebex.game.PlayStageTest.idle;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;

import com.doodlemobile.gamecenter.Platform;

import java.util.Arrays;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class AppStartTest {

	@Test
	public void appStart() {
		// TrafficApp (built from the manifest) loaded the font, the sounds and the settings.
		assertNotSame(Typeface.DEFAULT_BOLD, TrafficApp.kTypefaceBrlnsdb);
		assertTrue(MusicPlayer.soundOpen);

		// These static fields outlive earlier tests in the same process, so they are reset before
		// the menu is built. Clearing Platform.received leaves only this start's messages for the
		// final check.
		GameMenuActivity.display = 1;
		GamePreferences.isPurchase = false;
		Platform.received.clear();
		ActivityController<GameMenuActivity> c = Robolectric.buildActivity(GameMenuActivity.class).create().start()
				.postCreate(null).resume();
		GameMenuActivity menu = c.get();
		View icon = menu.findViewById(R.id.loadingIcon);
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.loadingText).getVisibility());
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.playBtBg).getVisibility());

		// The window is made visible and focused, then 5000 ms of queued work runs, so the loading
		// step can finish before the buttons are checked.
		c.visible().windowFocusChanged(true);
		idle(5000);
		assertEquals(View.GONE, icon.getVisibility());
		for (int id : new int[] { R.id.playBtBg, R.id.optionsBtBg, R.id.helpBtBg, R.id.moregameBtBg }) {
			assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
		}
		assertEquals(View.GONE, menu.findViewById(R.id.stage).getVisibility());
		assertTrue(GameMenuActivity.scene1BtAble);
		// a player who bought nothing sees the cross-promotion feature view
		assertEquals(Arrays.asList(5), Platform.received);
	}

	@Test
	public void oldSavesAreMovedToTheFourLevelStages() {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences p = prefs();
		// first layout (no display saved): 401-800 -> 1601-2000, 801-1200 -> 2401-2800, 1-400 stay;
		// the settings are read; the next start (version 5 saved) moves nothing again
		p.edit().clear().putBoolean("isFirstPlay", false).putInt("themeId", 3).putInt("move400", 9)
				.putInt("move401", 11).putString("time401", "00000111").putBoolean("ts401", true)
				.putInt("move1200", 30).commit();
		GamePreferences.init(app);
		assertEquals(3, GamePreferences.themeId);
		GamePreferences.init(app);
		assertEquals("{isFirstPlay=false, move1601=11, move2800=30, move400=9, themeId=3, time1601=00000111, "
				+ "ts1601=true, versionCode=5}", saved());

		// second layout (display 1-4): 801-2200 -> 1601-3000, the shared range keeps the right records
		p.edit().clear().putBoolean("isFirstPlay", false).putInt("versionCode", 3).putInt("display", 3)
				.putInt("move801", 5).putInt("move1601", 20).putString("time1601", "00000200")
				.putInt("move2200", 40).putBoolean("ts2200", true).commit();
		GamePreferences.init(app);
		// With display 3, move801 becomes move1601 and the old move1601 becomes move2401, so both
		// records in the overlapping range survive; move2200 lands on 3000.
		assertEquals("{display=3, isFirstPlay=false, move1601=5, move2401=20, move3000=40, time2401=00000200, "
				+ "ts3000=true, versionCode=5}", saved());

		// a version 4 save and a fresh install keep their keys
		p.edit().clear().putBoolean("isFirstPlay", false).putInt("versionCode", 4).putInt("move801", 5).commit();
		GamePreferences.init(app);
		assertEquals("{isFirstPlay=false, move801=5, versionCode=5}", saved());
		p.edit().clear().putInt("move801", 6).commit();
		GamePreferences.init(app);
		assertEquals("{move801=6, versionCode=5}", saved());
	}

	/**
	 * Copying into a TreeMap lists the keys in sorted order, so the comparison does not depend on
	 * the order getAll returns them in.
	 */
	private static String saved() {
		return new TreeMap<String, Object>(prefs().getAll()).toString();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("settingFile", Context.MODE_PRIVATE);
	}
}
