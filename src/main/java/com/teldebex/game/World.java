package com.teldebex.game;

import java.util.ArrayList;

/**
 * The board of one stage: a[row][col] holds the id of the piece on that cell, or -1. Directions
 * are 1 up, 2 down, 3 right, 4 left; back holds piece copies for undo.
 */
public class World extends Level {
	/**
	 * Indexed [row][col], that is [y][x].
	 */
	public int[][] a = new int[6][6];
	public ArrayList<Item> back = new ArrayList<Item>();

	public World() {
		reset();
	}

	@Override
	public void reset() {
		super.reset();
		for (int i = 0; i < 6; ++i) {
			for (int j = 0; j < 6; ++j) {
				a[i][j] = -1;
			}
		}
		back.clear();
	}

	public static boolean validate(int x, int y) {
		return x >= 0 && x < 6 && y >= 0 && y < 6;
	}

	/**
	 * Direction 0 pieces move only up or down, direction 1 only right or left. Any other pairing
	 * is false. Only the single cell beside the piece is checked.
	 */
	public boolean canmove(Item item, int dir) {
		int row, col;
		if (item.direction == 0 && dir == 1) {
			row = item.y1 - 1;
			col = item.x1;
		} else if (item.direction == 0 && dir == 2) {
			row = item.y2 + 1;
			col = item.x1;
		} else if (item.direction == 1 && dir == 3) {
			row = item.y1;
			col = item.x2 + 1;
		} else if (item.direction == 1 && dir == 4) {
			row = item.y1;
			col = item.x1 - 1;
		} else
			return false;
		// validate names its parameters x, y. Both bounds are 6, so passing row, col is
		// equivalent.
		return validate(row, col) && a[row][col] == -1;
	}

	public void move(Item item, int dir) {
		move(item, dir, 1);
	}

	/**
	 * Checks nothing. Callers must know every cell passed over is free and on the board, or fill
	 * writes outside a or over other pieces.
	 */
	public void move(Item item, int dir, int dist) {
		// Clearing before shifting lets cells shared by the old and new span end up holding the
		// id.
		fill(item, -1);
		if (dir == 1) {
			item.y1 -= dist;
			item.y2 -= dist;
		} else if (dir == 2) {
			item.y1 += dist;
			item.y2 += dist;
		} else if (dir == 3) {
			item.x1 += dist;
			item.x2 += dist;
		} else if (dir == 4) {
			item.x1 -= dist;
			item.x2 -= dist;
		}
		fill(item, item.id);
	}

	/**
	 * Puts the last saved copy back in place of its piece and counts the undo.
	 */
	public boolean backStep() {
		if (back.size() == 0)
			return false;
		Item last = back.remove(back.size() - 1);
		// Relies on mItems being in id order, as setWord adds them.
		Item item = mItems.get(last.id);
		fill(item, -1);
		item.setItem(last);
		fill(item, item.id);
		GamePreferences.backstep++;
		return true;
	}

	/**
	 * reset first, so the pieces and undo copies of the previous stage do not remain.
	 */
	public void setWord(int stage) {
		reset();
		for (Item item : LevelFactory.getItems(stage)) {
			mItems.add(item);
			fill(item, item.id);
		}
	}

	private void fill(Item item, int id) {
		for (int row = item.y1; row <= item.y2; ++row) {
			for (int col = item.x1; col <= item.x2; ++col) {
				a[row][col] = id;
			}
		}
	}
}
