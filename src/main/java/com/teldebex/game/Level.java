/*
 * Holds the items of one level; reset empties the list.
 */
package com.teldebex.game;

import java.util.ArrayList;

public class Level {
	public ArrayList<com.teldebex.game.Item> mItems = new ArrayList<com.teldebex.game.Item>();
	public void reset(){
		mItems.clear();
	}
}
