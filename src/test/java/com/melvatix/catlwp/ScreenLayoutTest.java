/*
 * Checks ScreenLayout's scaling, centring and background on Robolectric's 320 x 470 screen, for a
 * layout built from the application context and null.
 */
package com.melvatix.catlwp;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Robolectric's screen is 320 x 470. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLayoutTest {
	private final ScreenLayout layout = new ScreenLayout(RuntimeEnvironment.getApplication(), null);

	private static void assertScale(float x, float y, PointF scale) {
		assertEquals(x, scale.x, 1e-6);
		assertEquals(y, scale.y, 1e-6);
	}

	@Test
	public void stretchScalesEachAxisToTheScreen() {
		// 320 / 64 = 5 across and 470 / 64 down, each axis scaled separately.
		assertScale(5f, 470f / 64, layout.computeScale("Stretch to screen", 64, 64));
	}

	@Test
	public void otherModesOnlyShrinkAnAxisLargerThanTheScreen() {
		String mode = "Fit";
		assertScale(1, 1, layout.computeScale(mode, 64, 64));
		// Width 640 is twice 320, so x shrinks to 0.5 while height 100 fits.
		assertScale(0.5f, 1, layout.computeScale(mode, 640, 100));
		assertScale(1, 0.5f, layout.computeScale(mode, 100, 940));
		// Both larger: the larger integer ratio (3 against 2) shrinks alone.
		assertScale(1f / 3, 1, layout.computeScale(mode, 960, 940));
		// A tie goes to height.
		assertScale(1, 0.5f, layout.computeScale(mode, 640, 940));
	}

	@Test
	public void offsetCentresTheScaledImage() {
		// (320 - 100) / 2 = 110 across and (470 - 70) / 2 = 200 down.
		assertEquals(new Point(110, 200), layout.computeOffset(new PointF(1, 1), 100, 70));
		// 640 wide at scale 1 gives (320 - 640) / 2 = -160; 940 at 0.5 fills the 470 height,
		// giving 0.
		assertEquals(new Point(-160, 0), layout.computeOffset(new PointF(1, 0.5f), 640, 940));
	}

	@Test
	public void backgroundWithoutBitmapIsBlack() {
		Bitmap screen = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The bitmap is filled red first, so black at the centre shows that drawBackground painted
		// it.
		screen.eraseColor(Color.RED);
		layout.drawBackground(new Canvas(screen));
		assertEquals(Color.BLACK, screen.getPixel(2, 2));
	}
}
