/*
 * Plays the raw animation resource as a live wallpaper. Each engine decodes the movie once in its
 * constructor. drawFrame then advances the playback time, paints the background and the scaled
 * movie through ScreenLayout, and reposts itself on the shared handler after 1000/fps ms while the
 * wallpaper is visible. Visibility, surface and offset changes draw a frame at once, and hiding or
 * destruction cancels the pending one.
 */
package com.melvatix.catlwp;

import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.io.InputStream;

// Live wallpaper that plays an animated movie resource
public class AnimatedWallpaper extends WallpaperService {
	/**
	 * Shared by all engines and overwritten from the "fps" preference whenever an engine is built.
	 * It must be nonzero because drawFrame divides by it: at 40 the next frame comes after 1000/40
	 * = 25 ms.
	 */
	public static int fps=40;
	static final Handler handler = new Handler();

	@Override
	public WallpaperService.Engine onCreateEngine() {
		MovieEngine engine = null;
		try {
			engine = new MovieEngine();
		} catch (IOException iox) {

		}
		return engine;
	}

	class MovieEngine extends Engine {
		private final Movie movie;
		private final int width;
		private final int height;
		private final int duration;
		private final Runnable frameRunnable;
		private int movieTime;
		private long startTime;
		/**
		 * Only read in drawMovie; with this value computeScale stretches each axis to the screen
		 * independently.
		 */
		private String scaleMode ="Stretch to screen";
		private ScreenLayout layout;

		public MovieEngine() throws IOException {
			fps=Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("fps", "40"));
			layout = new ScreenLayout(getApplicationContext(),getResources());
			InputStream is = AnimatedWallpaper.this.getResources()
					.openRawResource(R.raw.anim);
			if (is == null) {
				throw new IOException("Unable to open R.raw.anim");
			}
			try {
				movie = Movie.decodeStream(is);
				duration = movie.duration();
			} finally {
				is.close();
			}
			width = movie.width();
			height = movie.height();
			// -1 marks that no frame has been drawn yet
			movieTime = -1;
			frameRunnable = new Runnable() {
				@Override
				public void run() {
					drawFrame();
				}
			};
		}


		@Override
		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(frameRunnable);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible) {
				drawFrame();
			} else {
				handler.removeCallbacks(frameRunnable);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			drawFrame();
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
			drawFrame();
		}

		void updateTime() {
			// The first call records the start time and shows frame 0. Later calls take the
			// elapsed time modulo duration, so a 2000 ms movie 4500 ms in plays at 500; duration
			// must be nonzero.
			if (movieTime == -1) {
				movieTime = 0;
				startTime = SystemClock.uptimeMillis();
			} else {
				movieTime = (int) ((SystemClock.uptimeMillis() - startTime) % duration);
			}
		}

		void drawMovie(Canvas canvas) {
			layout.drawBackground(canvas);
			// save/restore confines the scale to the movie, so the background drawn just before
			// stays unscaled.
			canvas.save();
			PointF animPointF= layout.computeScale(scaleMode, width, height);
			canvas.scale(animPointF.x, animPointF.y);
			movie.setTime(movieTime);
			Point animPoint= layout.computeOffset(animPointF, width, height);
			movie.draw(canvas, animPoint.x, animPoint.y);
			canvas.restore();		
		}

		void drawFrame() {
			updateTime();
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {
				// lockCanvas returns null while the surface isn't ready, so the canvas is unlocked
				// only if it was locked, even when drawing throws.
				canvas = holder.lockCanvas();
				if (canvas != null) {
					drawMovie(canvas);
				}
			} finally {
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			// Removing first leaves at most one pending frame when a callback draws out of turn.
			// Reposting only while visible lets the loop stop once the wallpaper is hidden.
			handler.removeCallbacks(frameRunnable);
			if (isVisible()) {
				handler.postDelayed(frameRunnable, 1000L / fps);
			}
		}		
	}
}
