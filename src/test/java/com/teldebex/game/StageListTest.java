/*
 * Drives the menu through Robolectric to check the difficulty picker and the stage list. The play
 * button shows four difficulty buttons, a difficulty fills the list with its stages, and tapping a
 * row starts either the tutorial or, once that is done, the stage itself. Bests saved through
 * GamePreferences are expected in the rows once the menu comes back to the front. Static state in
 * GamePreferences, GameMenuActivity and TrafficCourseActivity is set before each step because
 * other tests share it.
 */
package com.teldebex.game;

import static com.teldebex.game.PlayStageTest.idle;
import static com.teldebex.game.PlayStageTest.touch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class StageListTest {

	@Test
	public void difficultyAndStageList() {
		// These statics are set before the menu is built, so it starts from a known screen and
		// stage whatever an earlier test left.
		GameMenuActivity.display = 1;
		GamePreferences.stage = 1;
		ActivityController<GameMenuActivity> c = Robolectric.buildActivity(GameMenuActivity.class).setup();
		GameMenuActivity menu = c.get();
		// The menu's screen changes run on the main looper, so simulated time must pass before any
		// touch lands on a shown view.
		idle(5000);

		touch(menu.findViewById(R.id.playBtBg));
		idle(3000);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.highLevel).getVisibility());
		assertEquals("EASY CASUAL NORMAL HARD", text(menu.findViewById(android.R.id.content), R.id.lowLevel,
				R.id.lowMiddleLevel, R.id.middleLevel, R.id.highLevel));

		touch(menu.findViewById(R.id.lowLevel));
		idle(3000);
		assertEquals("EASY", text(menu.findViewById(R.id.stage), R.id.title));
		ListView list = (ListView) menu.findViewById(R.id.stageList);
		// EASY holds 800 stages; row 0 has no saved best, so its moves and time show "- -".
		assertEquals(800, list.getAdapter().getCount());
		assertRow(list, 0, "STAGE  1 MOVES  - - TIME  - -");

		// the very first stage opened goes through the tutorial
		GamePreferences.isFirstPlay = true;
		// Row 1 is stage 2: with isFirstPlay set, the tap must start the course with next 0 and
		// record stage 2.
		list.getChildAt(1).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(TrafficCourseActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, TrafficCourseActivity.next);
		assertEquals(2, GamePreferences.stage);
		list.getChildAt(1).performClick();
		// A second tap on that row is expected to start nothing.
		assertNull(shadowOf(menu).getNextStartedActivity());

		// a win on stage 2 saves its best (as GamePreferences.save does); back on the list it shows
		c.pause().stop();
		// The menu is stopped before the values are written and then restarted, so the rows must
		// be rebuilt from what was saved.
		GamePreferences.setMoves(2, 12);
		GamePreferences.setTime(2, "00000105");
		GamePreferences.setMoves(3, 30);
		GamePreferences.setTime(3, "00102000");
		c.restart().start().resume();
		idle(3000);
		assertRow(list, 1, "STAGE  2 MOVES  12 TIME  01:05");
		// 10 h 20 min shows as hours:minutes, as the clock shows it
		assertRow(list, 2, "STAGE  3 MOVES  30 TIME  10:20");
		// later taps open the stage itself
		list.getChildAt(1).performClick();
		next = shadowOf(menu).getNextStartedActivity();
		assertEquals(GameRunActivity.class.getName(), next.getComponent().getClassName());
		// The started intent is built into a real GameRunActivity to check that it opens stage 2,
		// and is then torn down.
		ActivityController<GameRunActivity> game = Robolectric.buildActivity(GameRunActivity.class, next).setup();
		assertEquals("2", text(game.get().findViewById(android.R.id.content), R.id.stage));
		game.pause().stop().destroy();

		// HARD lists 2401-3000 and scrolls to the last stage played
		menu.onBackPressed();
		idle(3000);
		// Stage 3000 is set before HARD is picked so the list scrolls to it: HARD has 600 rows,
		// stage 3000 is position 599, and a first visible position of at most 596 means at least
		// four rows are on screen.
		GamePreferences.stage = 3000;
		touch(menu.findViewById(R.id.highLevel));
		idle(3000);
		assertEquals("HARD", text(menu.findViewById(R.id.stage), R.id.title));
		assertEquals(600, list.getAdapter().getCount());
		assertTrue(list.getFirstVisiblePosition() <= 596 && list.getLastVisiblePosition() == 599);
		// getChildAt counts only visible rows, so position 599 is at 599 minus the first visible
		// position.
		assertRow(list, 599 - list.getFirstVisiblePosition(), "STAGE  3000 MOVES  - - TIME  - -");
	}

	/**
	 * Joins the three texts of a visible row with spaces and checks that its preview is an
	 * ExampleView.
	 */
	private static void assertRow(ListView list, int child, String texts) {
		View row = list.getChildAt(child);
		assertEquals(texts, text(row, R.id.stageTextView, R.id.moveTextView, R.id.timeTextView));
		assertTrue(row.findViewById(R.id.example) instanceof ExampleView);
	}

	/**
	 * Each text gets a leading space that substring(1) then drops; with no ids, substring(1) on
	 * the empty string throws.
	 */
	private static String text(View v, int... ids) {
		String s = "";
		for (int id : ids)
			s += " " + ((TextView) v.findViewById(id)).getText();
		return s.substring(1);
	}
}
