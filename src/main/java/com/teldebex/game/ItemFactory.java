/*
 * Builds an Item from one line of five comma-separated byte fields: x1, y1, direction, isPlayer,
 * len. A malformed field, an unknown flag or direction, or an end cell rejected by World.validate
 * throws instead of returning a partial item.
 */
package com.teldebex.game;

public class ItemFactory {
	public static Item creator(String text, byte id) throws Exception {
		Item item = new Item();
		// split drops trailing empty fields, so "1,2,1,0," yields four parts and is rejected;
		// Byte.parseByte throws on spaces or on values outside -128..127.
		String[] strArr = text.split(",");

		if (strArr.length != 5)
			throw new Exception("text length is not 5,now is :" + strArr.length);
		item.id = id;
		item.x1 = Byte.parseByte(strArr[0]);
		item.y1 = Byte.parseByte(strArr[1]);

		item.direction = Byte.parseByte(strArr[2]);
		item.isPlayer = Byte.parseByte(strArr[3]);
		item.len = Byte.parseByte(strArr[4]);
		if (item.isPlayer != 0 && item.isPlayer != 1)
			throw new Exception("player flag does not handle:" + item.isPlayer);
		// Direction 1 extends along x and direction 0 along y, with the far end len-1 cells on;
		// for "2,3,1,0,3" the item runs from (2,3) to (4,3).
		if (item.direction == 1) {
			item.x2 = (byte) (item.x1 + item.len - 1);
			item.y2 = item.y1;
		} else if (item.direction == 0) {
			item.x2 = item.x1;
			item.y2 = (byte) (item.y1 + item.len - 1);
		} else
			throw new Exception("Direction number is wrong :" + item.direction);
		if (!World.validate(item.x1, item.y1))
			throw new Exception("item x1 position not validate, (x,y): " + item.x1 + " " + item.y1);

		if (!World.validate(item.x2, item.y2))
			throw new Exception("item x2 position not validate, (x1,y1) , direction , len , (x2,y2): " + text + "         " + item.x1 + " " + item.y1 + " "
					+ item.direction + " " + item.len + "  " + item.x2 + " " + item.y2);

		return item;
	}
}
