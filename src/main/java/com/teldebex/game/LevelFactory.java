package com.teldebex.game;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads the stages from assets/stages.txt: line n is stage n, its minimum number of moves and then
 * its pieces as ItemFactory texts separated by spaces, the id of a piece being its place in the
 * line.
 */
public class LevelFactory {
	/**
	 * Must be set through init before the first stage is asked for.
	 */
	private static AssetManager assets;
	private static ArrayList<String[]> stages;

	public static void init(AssetManager assetManager) {
		assets = assetManager;
	}

	/**
	 * The file is read once and cached. Synchronized, so two first callers cannot read it twice or
	 * see a half-filled list.
	 */
	private static synchronized String[] getStage(int stage) {
		if (stages == null) {
			ArrayList<String[]> list = new ArrayList<String[]>();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("stages.txt"), "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					list.add(line.split(" "));
				}
				reader.close();
			} catch (Exception e) {
				// A missing or unreadable file ends the game here rather than giving an empty
				// stage list.
				throw new RuntimeException("stages.txt can not be read", e);
			}
			stages = list;
		}
		return stages.get(stage - 1);
	}

	public static int getMinStep(int stage) {
		return Integer.parseInt(getStage(stage)[0]);
	}

	/**
	 * Gives new pieces on each call, so the caller may move them.
	 */
	public static ArrayList<Item> getItems(int stage) {
		String[] texts = getStage(stage);
		ArrayList<Item> items = new ArrayList<Item>();
		try {
			for (int i = 1; i < texts.length; ++i) {
				// Field 0 is the minimum, so piece ids start at 0. World relies on mItems.get(id)
				// being the piece with that id.
				items.add(ItemFactory.creator(texts[i], (byte) (i - 1)));
			}
		} catch (Exception e) {
			throw new RuntimeException("stage " + stage + " is wrong", e);
		}
		return items;
	}
}
