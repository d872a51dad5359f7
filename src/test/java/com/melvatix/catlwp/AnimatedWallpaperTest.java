/*
 * Checks the wallpaper engine's playback and redraw timing under Robolectric, using ShadowMovie to
 * decode the GIF and native graphics so drawn pixels can be read. One test stores fps "20" before
 * creating the engine, then samples a frame at the corners and centre as the main looper's clock
 * advances. The other forces visibility and follows the main looper's next scheduled task. It
 * expects redraws every 1000 / 40 ms that stop when the engine is hidden or destroyed.
 */
package com.melvatix.catlwp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMovie.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimatedWallpaperTest {
	// The placeholder GIF: 500 ms of a circle on blue, then 500 ms of a square on green.
	private static final int FIRST_BACK = 0xff1e3a8a, FIRST_SHAPE = 0xfff59e0b;
	private static final int SECOND_BACK = 0xff14532d, SECOND_SHAPE = 0xfff472b6;

	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

	private AnimatedWallpaper.MovieEngine createEngine() {
		return (AnimatedWallpaper.MovieEngine) Robolectric.setupService(AnimatedWallpaper.class).onCreateEngine();
	}

	/** Draws the engine's next frame on Robolectric's 320 x 470 screen and checks its colours. */
	private static void assertFrame(AnimatedWallpaper.MovieEngine engine, int back, int shape) {
		Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		engine.updateTime();
		engine.drawMovie(new Canvas(screen));
		assertEquals(back, screen.getPixel(0, 0));
		assertEquals(back, screen.getPixel(319, 469));
		assertEquals(shape, screen.getPixel(160, 235));
	}

	@Test
	public void engineReadsFpsAndDrawsTheMovieStretchedInALoop() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("fps", "20").commit();
		AnimatedWallpaper.MovieEngine engine = createEngine();
		assertEquals(20, AnimatedWallpaper.fps);
		assertFrame(engine, FIRST_BACK, FIRST_SHAPE);
		// 600 ms is past the first frame's 500 ms, inside the second frame.
		looper.idleFor(Duration.ofMillis(600));
		assertFrame(engine, SECOND_BACK, SECOND_SHAPE);
		// 1200 ms into the 1000 ms movie wraps to 200 ms: the first frame again.
		looper.idleFor(Duration.ofMillis(600));
		assertFrame(engine, FIRST_BACK, FIRST_SHAPE);
	}

	private void setVisible(AnimatedWallpaper.MovieEngine engine, boolean visible) {
		// Sets the field that WallpaperService.Engine.isVisible() returns, so the engine sees the
		// same state that onVisibilityChanged is told.
		ReflectionHelpers.setField(engine, "mReportedVisible", visible);
		engine.onVisibilityChanged(visible);
	}

	@Test
	public void redrawsEvery1000OverDefaultFpsOnlyWhileVisible() {
		AnimatedWallpaper.MovieEngine engine = createEngine();
		setVisible(engine, true);
		// With no fps stored, the interval is 1000 / 40 = 25 ms from the current uptime.
		long next = SystemClock.uptimeMillis() + 1000 / 40;
		assertEquals(next, looper.getNextScheduledTaskTime().toMillis());
		looper.idleFor(Duration.ofMillis(1000 / 40));
		assertEquals(next + 1000 / 40, looper.getNextScheduledTaskTime().toMillis());
		setVisible(engine, false);
		// A time of 0 means no task is queued: hiding is expected to drop the pending redraw.
		assertEquals(0, looper.getNextScheduledTaskTime().toMillis());
		setVisible(engine, true);
		// Showing the engine again queued a redraw; onDestroy is expected to remove it.
		engine.onDestroy();
		assertEquals(0, looper.getNextScheduledTaskTime().toMillis());
	}
}
