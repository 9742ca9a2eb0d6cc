package com.teldebex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every stage of the data file, loaded as the game loads it, against the stage rules. The minimum
 * of each stage is checked with Util's own search; Util.solution itself, whose System.gc() takes
 * most of a second under Robolectric, runs on the first and last stage of each difficulty.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelFactoryTest {

	@Test
	public void everyStageKeepsTheRules() {
		// Cleared so BFS runs its full search.
		Util.searchEnd = false;
		HashSet<String> boards = new HashSet<String>();
		int last = 0;
		// Throws IndexOutOfBoundsException if the file holds fewer than 3000 lines.
		for (int stage = 1; stage <= 3000; ++stage) {
			World world = new World();
			world.setWord(stage);
			int players = 0, cells = 0, filled = 0;
			ArrayList<String> board = new ArrayList<String>();
			for (Item item : world.mItems) {
				assertTrue("stage " + stage, item.len == 2 || item.len == 3);
				if (item.isPlayer == 1) {
					players++;
					// The player lies horizontally on row 2 and never starts at column 0.
					assertTrue("stage " + stage, item.direction == 1 && item.y1 == 2 && item.x1 > 0);
				}
				cells += item.len;
				// Sorted later, so two stages match whatever order their pieces are listed in.
				board.add(item.x1 + "," + item.y1 + "," + item.direction + "," + item.len);
			}
			for (int[] row : world.a)
				for (int id : row)
					if (id != -1)
						filled++;
			assertEquals("one player, stage " + stage, 1, players);
			// Overlapping pieces share cells, leaving filled below the summed lengths.
			assertEquals("no overlap, stage " + stage, cells, filled);
			Collections.sort(board);
			assertTrue("stage " + stage + " is like another", boards.add(board.toString()));

			int min = LevelFactory.getMinStep(stage);
			assertEquals("stage " + stage, min, search(world));
			// Stage % 800 of 1 or 0 picks the first and last of every 800, plus 3000.
			if (stage % 800 == 1 || stage % 800 == 0 || stage == 3000) {
				GamePreferences.world = world;
				assertEquals("stage " + stage, min, Util.solution());
			}
			// Minimums never fall from one stage to the next.
			assertTrue("stage " + stage, min >= last);
			last = min;
		}
		// Each 800-stage boundary must raise the minimum strictly.
		assertTrue(LevelFactory.getMinStep(800) < LevelFactory.getMinStep(801));
		assertTrue(LevelFactory.getMinStep(1600) < LevelFactory.getMinStep(1601));
		assertTrue(LevelFactory.getMinStep(2400) < LevelFactory.getMinStep(2401));
	}

	/**
	 * Util.solution's count without its System.gc(): Util.BFS, then the moves back along prev.
	 */
	private static int search(World world) {
		// A new prev each time, so links left by the last stage cannot lengthen the walk.
		Util.prev = new int[35000];
		Util.que.clear();
		Util.record.clear();
		Util.opera.clear();
		Util.world = world;
		Util.BFS();
		int cnt = 0;
		// Every link from ans back to state 0 is one move.
		for (int i = Util.ans; i != 0; i = Util.prev[i])
			++cnt;
		return cnt;
	}
}
