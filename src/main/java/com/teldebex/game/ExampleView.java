/*
 * Draws a stage preview. setTexture and setStage each store their input and call invalidate.
 * onDraw stretches the texture over the whole view when it is set and not recycled, then paints
 * each piece as a rectangle on a 6x6 grid: red for the player, blue for the rest.
 */
package com.teldebex.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A stage's preview: the texture stretched over the view and the stage's pieces at their starting
 * cells of a 6x6 grid, the player's piece in red.
 */
public class ExampleView extends View {
	private Bitmap bmp;
	private ArrayList<Item> items = new ArrayList<Item>();
	private Paint paint;

	public ExampleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
	}

	public void setTexture(Bitmap bmp) {
		this.bmp = bmp;
		invalidate();
	}

	public void setStage(int stage) {
		items = LevelFactory.getItems(stage);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bmp != null && !bmp.isRecycled()) {
			canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect(0, 0, getWidth(), getHeight()), paint);
		}
		float w = getWidth() / 6f;
		float h = getHeight() / 6f;
		for (Item item : items) {
			paint.setColor(item.isPlayer == 1 ? Color.RED : Color.rgb(40, 90, 200));
			// A piece covers cells x1..x2 and y1..y2 inclusive, inset by a tenth of a cell on each
			// side. On a 120-pixel view a cell is 20 pixels, so a piece with x1 = x2 = 0 spans
			// pixels 2 to 18.
			canvas.drawRect(new RectF(item.x1 * w + w / 10, item.y1 * h + h / 10, (item.x2 + 1) * w - w / 10, (item.y2 + 1) * h - h / 10), paint);
		}
	}
}
