/*
 * Checks the tutorial screen, TrafficCourseActivity. Opened from the menu's help button, it gets
 * next 1 and an END label. Four guided drags on the GameCourse board each put one piece in place,
 * while the finger points at the next one. After the last drag the course finishes and the menu
 * can be used again. The second test opens the course with next 0, as the stage list does on a
 * first play, and checks that SKIP goes on to the stage. Drags are raw MotionEvents sent through
 * the board's own touch handling, so they depend on its cell size and margins.
 */
package com.teldebex.game;

import static com.teldebex.game.PlayStageTest.idle;
import static com.teldebex.game.PlayStageTest.touch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class TutorialTest {

	@Test
	public void tutorial() {
		GameMenuActivity.display = 1;
		ActivityController<GameMenuActivity> c = Robolectric.buildActivity(GameMenuActivity.class).setup();
		GameMenuActivity menu = c.get();
		idle(5000);
		touch(menu.findViewById(R.id.helpBtBg));
		idle(3000);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(TrafficCourseActivity.class.getName(), intent.getComponent().getClassName());
		// next is a static the menu sets before it starts the course.
		assertEquals(1, TrafficCourseActivity.next);

		TrafficCourseActivity course = Robolectric.buildActivity(TrafficCourseActivity.class, intent).setup().get();
		idle(1000);
		assertEquals(" END", ((TextView) course.findViewById(R.id.skip)).getText().toString());
		GameCourse board = (GameCourse) course.findViewById(R.id.gameCourse);
		World world = board.world;
		// the four guided moves: the finger points at the next piece after each one
		drag(board, 2, 3, 0, 1);
		assertEquals(4, world.mItems.get(3).y1);
		assertGuide(course, 2);
		// Five 0.6-cell steps make three cells left, so the piece ends at column 0.
		drag(board, 4, 3, -5, 0);
		assertEquals(0, world.mItems.get(2).x1);
		assertGuide(course, 1);
		// Five steps down make three cells, so the piece's top reaches row 3.
		drag(board, 3, 1, 0, 5);
		assertEquals(3, world.mItems.get(1).y1);
		assertGuide(course, 0);
		// Seven steps make 4.2 cells left, enough to bring the last piece to column 0.
		drag(board, 4, 2, -7, 0);
		assertEquals(0, world.mItems.get(0).x1);
		idle(3000);
		// END: the course finishes and the menu comes back
		assertTrue(course.isFinishing());
		assertEquals(1, GameMenuActivity.display);
		// The menu is cycled through restart so that it takes up the finished course; after that,
		// its play button must be usable and shown.
		c.pause().stop().restart().start().resume();
		idle(3000);
		assertTrue(GameMenuActivity.scene1BtAble);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.playBtBg).getVisibility());
	}

	@Test
	public void firstStageSkipsOnToTheStage() {
		// Set directly, since no menu runs to set it.
		TrafficCourseActivity.next = 0;
		TrafficCourseActivity course = Robolectric.buildActivity(TrafficCourseActivity.class).setup().get();
		idle(1000);
		// Opening the course with next 0 is already expected to clear the first-play flag.
		assertFalse(GamePreferences.getFirstPlay());
		TextView skip = (TextView) course.findViewById(R.id.skip);
		assertEquals("SKIP", skip.getText().toString());
		skip.performClick();
		idle(3000);
		assertTrue(course.isFinishing());
		assertEquals(GameRunActivity.class.getName(),
				shadowOf(course).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * After a short idle, the board's guide index must match, the finger must show and the course
	 * must still be open.
	 */
	private static void assertGuide(TrafficCourseActivity course, int index) {
		idle(100);
		assertEquals(index, ((GameCourse) course.findViewById(R.id.gameCourse)).index);
		assertEquals(View.VISIBLE, course.finger.getVisibility());
		assertFalse(course.isFinishing());
	}

	// drags the piece on cell (col, row) by steps of 0.6 cell, dx/dy steps along each axis
	private static void drag(GameCourse board, int col, int row, int dx, int dy) {
		// Top-left of cell (0,0): a margin in proportion to the board, rounded; a 480-pixel-wide
		// board gives (int)(23.33 + 0.5) = 23.
		int left = (int) (0.0486 * board.getWidth() + 0.5), top = (int) (0.048 * board.getHeight() + 0.5);
		float x = left + (col + 0.5f) * board.width, y = top + (row + 0.5f) * board.height;
		long t = SystemClock.uptimeMillis();
		board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The step count follows the longer axis, and each step moves along both axes by their
		// signs.
		int n = Math.max(Math.abs(dx), Math.abs(dy));
		for (int i = 0; i < n; i++) {
			x += Math.signum(dx) * 0.6f * board.width;
			y += Math.signum(dy) * 0.6f * board.height;
			board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i + 10, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// UP comes 20 ms after the last MOVE's time, or after DOWN when n is 0.
		board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * n + 20, MotionEvent.ACTION_UP, x, y, 0));
	}
}
