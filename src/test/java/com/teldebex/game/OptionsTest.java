/*
 * Tests the options screen from the menu and from the pause menu: the border beside the chosen
 * theme, the two sliders, and the values kept after Back. assertBorder checks that only the chosen
 * theme's border is visible and that GamePreferences.themeId matches. slide drags a knob from its
 * centre by dx in three steps.
 */
package com.teldebex.game;

import static com.teldebex.game.PlayStageTest.idle;
import static com.teldebex.game.PlayStageTest.touch;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class OptionsTest {
	private static final int[] BORDERS = { R.id.theme1boder, R.id.theme2boder, R.id.theme3boder, R.id.theme4boder };

	@Test
	public void options() {
		// from the menu
		GameMenuActivity.display = 1;
		GameMenuActivity menu = Robolectric.buildActivity(GameMenuActivity.class).setup().get();
		idle(5000);
		touch(menu.findViewById(R.id.optionsBtBg));
		idle(3000);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.optionSet).getVisibility());
		assertBorder(menu, 1);
		menu.findViewById(R.id.theme3icon).performClick();
		assertBorder(menu, 3);
		CircleView music = (CircleView) menu.findViewById(R.id.musicCircle);
		CircleView alarm = (CircleView) menu.findViewById(R.id.alarmCircle);
		// The expected values are taken before the drags: a 60-pixel drag should shift the stored
		// position by 60 divided by the knob's width, music to the right and alarm to the left.
		float musicX = GamePreferences.musicX + 60f / music.width, alarmX = GamePreferences.alarmX - 60f / alarm.width;
		slide(music, 60);
		slide(alarm, -60);
		assertEquals(musicX, GamePreferences.musicX, 1e-3);
		assertEquals(alarmX, GamePreferences.alarmX, 1e-3);
		menu.onBackPressed();
		idle(3000);
		assertEquals(View.GONE, menu.findViewById(R.id.optionSet).getVisibility());
		assertEquals(3, GamePreferences.getThemeId());
		assertEquals(musicX, GamePreferences.getMusicX(), 1e-3);
		assertEquals(alarmX, GamePreferences.getAlarmX(), 1e-3);

		// in game: pause, options, pick theme 2, Back reloads the stage in theme 2
		GamePreferences.stage = 1;
		ActivityController<GameRunActivity> c = Robolectric.buildActivity(GameRunActivity.class).setup();
		GameRunActivity game = c.get();
		idle(1000);
		assertNotNull(game.findViewById(R.id.theme3PausePop));
		touch(game.findViewById(R.id.parseBtBg));
		idle(2000);
		touch(game.findViewById(R.id.options));
		idle(3000);
		assertEquals(3, GameRunActivity.state);
		assertBorder(game, 3);
		game.findViewById(R.id.theme2icon).performClick();
		game.onBackPressed();
		idle(1000);
		assertEquals(1, GameRunActivity.state);
		assertNotNull(game.findViewById(R.id.theme2PausePop));
		// findViewById returning null for theme3PausePop shows the theme 3 layout was replaced
		// rather than hidden.
		assertNull(game.findViewById(R.id.theme3PausePop));
		// After the theme change, the board view must be back inside surfaceviewRl of the reloaded
		// layout.
		assertSame(game.findViewById(R.id.surfaceviewRl), game.carPositionView.getParent());
		assertEquals(2, GamePreferences.getThemeId());
		c.pause().stop().destroy();
	}

	private static void assertBorder(Activity a, int theme) {
		for (int i = 0; i < 4; i++) {
			assertEquals(i + 1 == theme ? View.VISIBLE : View.INVISIBLE, a.findViewById(BORDERS[i]).getVisibility());
		}
		assertEquals(theme, GamePreferences.themeId);
	}

	private static void slide(CircleView knob, float dx) {
		long t = SystemClock.uptimeMillis();
		// The touch starts at the knob centre: x plus half the height across, half the height
		// down. Moves are 20 ms apart and the up event comes 80 ms after the down.
		float x = knob.x + knob.height / 2f, y = knob.height / 2f;
		knob.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 3; i++)
			knob.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 3, y, 0));
		knob.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x + dx, y, 0));
	}
}
