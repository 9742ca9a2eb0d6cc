/*
 * Finds the shortest sequence of car moves that brings the player car to column 0 of row 2, using
 * a breadth-first search over board states. solution() resets the shared static buffers, runs BFS
 * on GamePreferences.world, then follows parent links to fill move. Each state is a base-6 number
 * whose digit i is the start cell of item i along its axis. The queue, the visited set, the parent
 * array and the move codes are static and shared, which is why solution() is synchronized.
 */
package com.teldebex.game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class Util {

	static int ans;
	static World world;
	public static int[] prev;
	public static ArrayList<Long> que = new ArrayList<Long>();
	public static HashSet<Long> record = new HashSet<Long>();
	/**
	 * Maps a queue index to the move that produced that state, encoded as item*100 plus a distance
	 * plus a base: 10 for up, 20 for down, 30 for right and 40 for left. For example, item 2
	 * moving left by one cell is 241.
	 */
	public static HashMap<Integer, Short> opera = new HashMap<Integer, Short>();
	public static ArrayList<Short> move = new ArrayList<Short>();

	/**
	 * Volatile so another thread can set it to stop the BFS loop between queue entries.
	 */
	public static volatile boolean searchEnd = false;

	/**
	 * 对当前盘面进行广度优先搜索，将解答的移动步骤存入 move，返回步数。
	 */
	public static synchronized int solution() {
		// Parent index per queue slot. Every queued state takes one slot, so capacity bounds how
		// many states can be reached.
		prev = new int[35000];
		que.clear();
		record.clear();
		opera.clear();
		move.clear();
		world = GamePreferences.world;
		ans = 0;
		BFS();
		int i = ans;
		int cnt = 0;
		// Follows parents from the goal back to the start, so move ends up in reverse order (last
		// move first) and cnt is the number of moves. When ans is 0 the loop does not run and the
		// result is 0.
		while (i != 0) {
			move.add(opera.get(i));
			i = prev[i];
			++cnt;
		}
		prev = null;
		que.clear();
		record.clear();
		opera.clear();
		System.gc();
		return cnt;
	}

	public static void BFS() {
		int[][] a = new int[6][6];
		int n = world.mItems.size();
		Long tmp = 0L;
		// Encodes the start board. With starts 4, 0, 3, 3 for items 0 to 3 the key is 4 + 0*6 +
		// 3*36 + 3*216 = 760.
		long base = 1L;
		for (int i = 0; i < n; ++i) {
			if (i == 0)
				base = 1L;
			else
				base = base * 6;
			Item item = world.mItems.get(i);
			if (item.direction == 1) {
				tmp = tmp + item.x1 * base;
			} else {
				tmp = tmp + item.y1 * base;
			}
		}
		que.add(tmp);
		record.add(tmp);
		prev[0] = -1;
		for (int h = 0, t = 1; h < t && !searchEnd; ++h) {
			tmp = que.get(h);
			int ex;
			// The item moved to reach this state is skipped, because any further move of it along
			// the same free span is already queued from the parent state.
			if (opera.get(h) != null) {
				ex = opera.get(h) / 100;
			} else
				ex = -1;
			for (int x = 0; x < 6; ++x) {
				for (int y = 0; y < 6; ++y) {
					a[x][y] = -1;
				}
			}
			for (int i = 0; i < n; ++i) {
				// Adding 0.1 before the cast keeps a floating-point result slightly below 6^i from
				// truncating one too low. Digit i is read as key % 6^(i+1) / 6^i; for 760 with i=2
				// that gives 760 % 216 = 112, then 112 / 36 = 3.
				long pow = (long) (Math.pow(6, i) + 0.1);
				Item item = world.mItems.get(i);
				int start;
				if (item.direction == 1) {
					start = (int) (tmp % (pow * 6) / pow);
					if (item.isPlayer == 1) {
						// Goal test: the player car is in row 2 with its left end at column 0.
						if (item.y1 == 2 && start == 0) {
							ans = h;
							return;
						}
					}
					for (int j = start; j <= start + item.len - 1; ++j) {
						a[item.y1][j] = item.id;
					}
				} else {
					start = (int) (tmp % (pow * 6) / pow);
					for (int j = start; j <= start + item.len - 1; ++j) {
						a[j][item.x1] = item.id;
					}
				}
			}
			for (int i = 0; i < n; ++i) {
				if (i == ex)
					continue;
				Item item = world.mItems.get(i);
				// head pos
				int left = -1, right = -1, up = -1, down = -1;
				long pow = (long) (Math.pow(6, i) + 0.1);
				if (item.direction == 1) {
					left = (int) (tmp % (pow * 6) / pow);
					right = left + item.len - 1;
				} else {
					up = (int) (tmp % (pow * 6) / pow);
					down = up + item.len - 1;
				}
				if (item.direction == 1) {
					int l = left - 1;
					int r = right + 1;
					int p;
					// Scans left to the first occupied cell, then queues one new state for each
					// free cell the car could slide to. Each shift subtracts distance*6^i from the
					// key.
					for (p = l; p >= 0; --p)
						if (a[item.y1][p] != -1)
							break;
					++p;
					for (; l >= p; --l) {
						Long et = tmp - (left - l) * pow;
						if (!record.contains(et)) {
							que.add(et);
							opera.put(t, (short) ((left - l + 40) + i * 100));
							prev[t++] = h;
							record.add(et);
						}
					}
					// If the player car can slide to column 0, the search stops with ans set to
					// the last queued index.
					if (item.isPlayer == 1) {
						if (p == 0) {
							ans = t - 1;
							return;
						}
					}
					for (p = r; p < 6; ++p) {
						if (a[item.y1][p] != -1)
							break;
					}
					--p;
					for (; r <= p; ++r) {
						Long et = tmp + (r - right) * pow;
						if (!record.contains(et)) {
							que.add(et);
							opera.put(t, (short) ((r - right + 30) + i * 100));
							prev[t++] = h;
							record.add(et);
						}
					}

				} else {
					int u = up - 1;
					int d = down + 1;
					int p;
					for (p = u; p >= 0; --p) {
						if (a[p][item.x1] != -1)
							break;
					}
					++p;
					for (; u >= p; --u) {
						Long et = tmp - (up - u) * pow;
						if (!record.contains(et)) {
							que.add(et);
							opera.put(t, (short) ((up - u + 10) + i * 100));
							prev[t++] = h;
							record.add(et);
						}
					}
					for (p = d; p < 6; ++p) {
						if (a[p][item.x1] != -1)
							break;
					}
					--p;
					for (; d <= p; ++d) {
						Long et = tmp + (d - down) * pow;
						if (!record.contains(et)) {
							que.add(et);
							opera.put(t, (short) ((d - down + 20) + i * 100));
							prev[t++] = h;
							record.add(et);
						}
					}
				}
			}
		}

	}
}
