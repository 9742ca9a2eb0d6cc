/*
 * Checks undo, restart and the stage arrows in GameRunActivity, using the shared helpers in
 * PlayStageTest and comparing the board as text before and after each step. Undo must restore the
 * board and count once in backstep. Restart must also clear backstep and the world's back stack.
 * The arrows load the next or previous stage's layout, with 3000 wrapping to 1 and nothing below
 * 1.
 */
package com.teldebex.game;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class UndoRestartArrowsTest {
	private ActivityController<GameRunActivity> run;
	private GameRunActivity g;

	@After
	public void end() {
		if (run != null)
			run.pause().stop().destroy();
	}

	private void open(int stage) {
		g = (run = PlayStageTest.open(stage)).get();
	}

	private void tap(int id) {
		PlayStageTest.tap(g.findViewById(id));
	}

	private void dragOne() {
		int[] m = PlayStageTest.movable();
		PlayStageTest.drag(g.carPositionView, m[0], m[1], 1);
	}

	/** The board as text: one id (or -1) per cell, row by row. */
	static String board() {
		// Each row's Arrays.toString is appended in order, so equal strings mean the same id in
		// every cell.
		StringBuilder b = new StringBuilder();
		for (int[] row : GamePreferences.world.a)
			b.append(java.util.Arrays.toString(row));
		return b.toString();
	}

	private String text(int id) {
		return PlayStageTest.text(g, id);
	}

	@Test
	public void undoRestartArrows() {
		open(5);
		String start = board();
		dragOne();
		assertNotEquals(start, board());
		assertEquals("1", text(R.id.moves));

		tap(R.id.backBtBg); // undo
		assertEquals(start, board());
		assertEquals("0", text(R.id.moves));
		// The real undo counts once; the second one, with nothing left, changes neither counter.
		assertEquals(1, GamePreferences.backstep);
		tap(R.id.backBtBg); // nothing left to undo: nothing counted
		assertEquals(0, GamePreferences.moves);
		assertEquals(1, GamePreferences.backstep);

		dragOne();
		assertNotEquals(start, board());
		tap(R.id.restartBtBg);
		assertEquals(start, board());
		assertEquals("0", text(R.id.moves));
		assertEquals(0, GamePreferences.backstep);
		assertTrue(GamePreferences.world.back.isEmpty());

		tap(R.id.stageAdd);
		assertEquals("6", text(R.id.stage));
		// A fresh World given setWord(6) supplies the layout that stage 6 should load.
		World six = new World();
		six.setWord(6);
		assertArrayEquals(six.a, GamePreferences.world.a);
		tap(R.id.stageReduce);
		assertEquals("5", text(R.id.stage));
		assertEquals(start, board());
	}

	@Test
	public void arrowsWrapAt3000AndStopAt1() {
		open(3000);
		tap(R.id.stageAdd);
		assertEquals(1, GamePreferences.stage);
		assertEquals("1", text(R.id.stage));
		World one = new World();
		one.setWord(1);
		assertArrayEquals(one.a, GamePreferences.world.a);
		// A move is made first, so that a reload would show as the move count going back to 0; it
		// must stay "1".
		dragOne();
		tap(R.id.stageReduce); // at stage 1: no stage 0, no reload
		assertEquals(1, GamePreferences.stage);
		assertEquals("1", text(R.id.moves));
	}
}
