/*
 * Data holder for one grid piece: its id, its two end cells, its direction, its isPlayer flag and
 * its length, plus an optional bitmap.
 */
package com.teldebex.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Item {
	public byte id;
	public byte x1;
	public byte y1;
	public byte x2;
	public byte y2;
	public byte direction;
	public byte isPlayer;
	public byte len;
	public Bitmap bitmap;
	public Item(){
		reset();
	}
	/**
	 * Copies every field except bitmap; setItem copies fewer still, only the id and the end
	 * coordinates.
	 */
	public Item(Item item){
		id =item.id;
		x1=item.x1;
		y1 = item.y1;
		x2 = item.x2;
		y2 = item.y2;
		direction = item.direction;
		isPlayer = item.isPlayer;
		len = item.len;
	}
	public void setItem(Item item){
		id = item.id;
		x1 = item.x1;
		y1 = item.y1;
		x2 = item.x2;
		y2 = item.y2;
	}
	/**
	 * Negative values mark an unset item; len 0 and a null bitmap go with them.
	 */
	public void reset(){
		id = -1;
		x1 = -1;
		y1 = -1;
		x2 = -1;
		y2 = -2;
		direction = -2;
		isPlayer = -2;
		len = 0;
		bitmap=null;
	}
	public void draw(Canvas canvas){
		
	}
}
