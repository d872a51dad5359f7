/*
 * Plays a GIF under Robolectric in place of android.graphics.Movie. decodeStream decodes every
 * frame with javax.imageio into a Bitmap and records the time each frame ends. setTime stores a
 * position in ms, and draw shows the first frame whose end lies past it. width, height and
 * duration read the first frame and the last end, so they need at least one decoded frame.
 */
package com.melvatix.catlwp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Robolectric has no Movie: this one plays a GIF's frames, read with javax.imageio. */
@Implements(Movie.class)
public class ShadowMovie {
	private final List<Bitmap> frames = new ArrayList<>();
	private final List<Integer> frameEnds = new ArrayList<>();
	private int time;

	@Implementation
	protected static Movie decodeStream(InputStream is) {
		// Movie's constructor takes a long; Shadow.extract then gives the shadow whose lists are
		// filled below.
		Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
		ShadowMovie shadow = Shadow.extract(movie);
		try {
			ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
			reader.setInput(ImageIO.createImageInputStream(is));
			int end = 0;
			for (int n = 0; n < reader.getNumImages(true); n++) {
				BufferedImage image = reader.read(n);
				IIOMetadataNode control = (IIOMetadataNode) ((IIOMetadataNode) reader.getImageMetadata(n)
						.getAsTree("javax_imageio_gif_image_1.0")).getElementsByTagName("GraphicControlExtension").item(0);
				// GIF delays count hundredths of a second; two frames of delay 50 end at 500 and
				// 1000 ms.
				end += 10 * Integer.parseInt(control.getAttribute("delayTime"));
				int w = image.getWidth(), h = image.getHeight();
				shadow.frames.add(Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888));
				shadow.frameEnds.add(end);
			}
		} catch (IOException e) {
			return null;
		}
		return movie;
	}

	@Implementation
	protected int width() {
		return frames.get(0).getWidth();
	}

	@Implementation
	protected int height() {
		return frames.get(0).getHeight();
	}

	@Implementation
	protected int duration() {
		return frameEnds.get(frameEnds.size() - 1);
	}

	@Implementation
	protected boolean setTime(int time) {
		this.time = time;
		return true;
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y) {
		int n = 0;
		// Expects time below duration(): with ends 500 and 1000, a time of 200 draws frame 0 and
		// 600 draws frame 1.
		while (time >= frameEnds.get(n)) {
			n++;
		}
		canvas.drawBitmap(frames.get(n), x, y, null);
	}
}
