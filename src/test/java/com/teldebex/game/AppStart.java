package com.teldebex.game;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start as a device does it: Robolectric makes TrafficApp from the manifest, then the
 * launcher GameMenuActivity is built on a 480x800 screen. Once the loading animation has run out,
 * the screen is written to target/start.png. The menu is never destroyed here, since its onDestroy
 * may end the process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class AppStart {

	@Test
	public void start() throws Exception {
		// setup() runs create, start, postCreate, resume and visible, as a launch does.
		GameMenuActivity menu = Robolectric.buildActivity(GameMenuActivity.class).setup().get();
		// Ten seconds of main-looper time lets the loading animation finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

		View screen = menu.getWindow().getDecorView();
		// Real pixels come only from the NATIVE graphics mode set on the class.
		Bitmap bmp = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bmp));
		// Relative to the working directory the tests run in.
		File png = new File("target/start.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("start screen: " + png.getPath());
	}
}
