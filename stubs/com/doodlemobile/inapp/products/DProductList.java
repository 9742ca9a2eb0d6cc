// Stand-in for the store library's product list (no billing service can be had here): the six
// hint products, one per HintPayView slot, and the hints each one gives.
package com.doodlemobile.inapp.products;

public class DProductList {
	public static final String[] hintStr = { "com.teldebex.game.hints5", "com.teldebex.game.hints15",
			"com.teldebex.game.hints30", "com.teldebex.game.hints60", "com.teldebex.game.hints120",
			"com.teldebex.game.hints300" };
	public static final int[] hintNum = { 5, 15, 30, 60, 120, 300 };
}
