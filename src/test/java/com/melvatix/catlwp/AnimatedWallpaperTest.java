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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMovie.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimatedWallpaperTest {
	// The placeholder GIF: 500 ms of a circle on blue, then 500 ms of a square on green.
	private static final int FIRST_BACK = 0xff1e3a8a, FIRST_SHAPE = 0xfff59e0b;
	private static final int SECOND_BACK = 0xff14532d, SECOND_SHAPE = 0xfff472b6;

	private AnimatedWallpaper.MovieEngine createEngine() {
		return (AnimatedWallpaper.MovieEngine) Robolectric.setupService(AnimatedWallpaper.class).onCreateEngine();
	}

	private static void assertFrame(Bitmap screen, int back, int shape) {
		int w = screen.getWidth(), h = screen.getHeight();
		assertEquals(back, screen.getPixel(0, 0));
		assertEquals(back, screen.getPixel(w - 1, h - 1));
		assertEquals(shape, screen.getPixel(w / 2, h / 2));
	}

	@Test
	public void engineReadsFpsAndDrawsTheMovieStretchedInALoop() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("fps", "20").commit();
		AnimatedWallpaper.MovieEngine engine = createEngine();
		assertEquals(20, AnimatedWallpaper.fps);
		ScreenLayout layout = new ScreenLayout(RuntimeEnvironment.getApplication(), null);
		Bitmap screen = Bitmap.createBitmap(layout.getScreenWidth(), layout.getScreenHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);

		engine.updateTime();
		engine.drawMovie(canvas);
		assertFrame(screen, FIRST_BACK, FIRST_SHAPE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		engine.updateTime();
		engine.drawMovie(canvas);
		assertFrame(screen, SECOND_BACK, SECOND_SHAPE);
		// 1200 ms into the 1000 ms movie wraps to 200 ms: the first frame again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		engine.updateTime();
		engine.drawMovie(canvas);
		assertFrame(screen, FIRST_BACK, FIRST_SHAPE);
	}

	@Test
	public void redrawsEvery1000OverDefaultFpsOnlyWhileVisible() {
		AnimatedWallpaper.MovieEngine engine = createEngine();
		ReflectionHelpers.setField(engine, "mReportedVisible", true);
		engine.onVisibilityChanged(true);
		long next = SystemClock.uptimeMillis() + 1000 / 40;
		assertEquals(next, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / 40));
		assertEquals(next + 1000 / 40, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());

		ReflectionHelpers.setField(engine, "mReportedVisible", false);
		engine.onVisibilityChanged(false);
		assertEquals(0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());

		ReflectionHelpers.setField(engine, "mReportedVisible", true);
		engine.onVisibilityChanged(true);
		engine.onDestroy();
		assertEquals(0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
	}
}
