/*
 * Renders stage 2401's preview at 120x120 over a white texture. It checks the centre pixel of each
 * 20-pixel cell against a World loaded with the same stage: white where the grid is empty, red on
 * the player, and neither white nor red on other pieces.
 */
package com.teldebex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A stage row's preview draws the stage's pieces on the cells its data gives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleViewTest {

	@Test
	public void previewDrawsTheStagePieces() {
		int stage = 2401;
		ExampleView view = new ExampleView(RuntimeEnvironment.getApplication(), null);
		Bitmap texture = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
		texture.eraseColor(Color.WHITE);
		view.setTexture(texture);
		view.setStage(stage);
		view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 120, 120);
		Bitmap bmp = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bmp));

		World world = new World();
		world.setWord(stage);
		for (int row = 0; row < 6; ++row) {
			for (int col = 0; col < 6; ++col) {
				// Sampling 10 pixels in from the cell edge lands past the 2-pixel inset, so an
				// occupied cell is read inside its piece's rectangle.
				int pixel = bmp.getPixel(col * 20 + 10, row * 20 + 10);
				int id = world.a[row][col];
				if (id == -1)
					assertEquals(Color.WHITE, pixel);
				else if (world.mItems.get(id).isPlayer == 1)
					assertEquals(Color.RED, pixel);
				else {
					assertNotEquals(Color.WHITE, pixel);
					assertNotEquals(Color.RED, pixel);
				}
			}
		}
	}
}
