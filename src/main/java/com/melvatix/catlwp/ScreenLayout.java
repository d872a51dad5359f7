/*
 * Holds the screen size read once at construction and works out how an image is scaled and centred
 * on it. It also paints the background under each frame.
 */
package com.melvatix.catlwp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.Display;
import android.view.WindowManager;

public class ScreenLayout {
	private Point screenSize= new Point();

	private Bitmap background;
	private Point bitmapOffset = new Point(0, 0);

	private Context context;
	private Resources resources;

	public ScreenLayout(Context context,Resources resources){
		this.context = context;
		this.resources = resources;
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenSize.x = display.getWidth();
		screenSize.y = display.getHeight();
	}

	public void drawBackground(Canvas canvas)
	{    
		if ( background != null )
		{
			// Uses the background bitmap at bitmapOffset when one is present, otherwise black, so
			// the movie is drawn over a filled canvas.
			canvas.drawBitmap(background, bitmapOffset.x, bitmapOffset.y, null);
		}
		else
		{
			canvas.drawColor(Color.BLACK);
		}
	}
	public int getScreenWidth(){
		return screenSize.x;
	}
	public int getScreenHeight(){
		return screenSize.y;
	}
	public Point computeOffset(PointF scale, int imageWidth, int imageHeight)
	{

		Point offset= new Point();

		// The difference is cast to int before halving. For example, a 540 px wide image at scale
		// 1.5 on a 1080 px screen gives (1080 - 810) / 2 = 135. The result is negative when the
		// scaled image is wider than the screen.
		offset.x = (int) ( getScreenWidth() - imageWidth * scale.x ) / 2 ;
		offset.y = (int) ( getScreenHeight() - imageHeight * scale.y ) / 2 ;

		return offset;
	}

	public PointF computeScale(String fitimg, int imageWidth, int imageHeight)
	{
		PointF scale= new PointF(1f,1f);


		if(fitimg.equals("Stretch to screen"))
		{
			// Each axis is scaled on its own, for example a 540x960 image on a 1080x1920 screen
			// gives 2.0 by 2.0, and the aspect ratio is not kept.
			scale.x = getScreenWidth() / (1f * imageWidth);   

			scale.y = getScreenHeight() / (1f * imageHeight); 
		}
		else
		{
			// This mode only shrinks: an axis the image already fits keeps scale 1.
			boolean scaleOnWidth = (getScreenWidth() < imageWidth);
			boolean scaleOnHeight = (getScreenHeight() < imageHeight);


			if ( scaleOnWidth && scaleOnHeight )
			{

				// Integer ratios pick one axis to shrink. For example, a 2400x2000 image on a
				// 1080x1920 screen gives 2 against 1, so x becomes 0.45 and y stays 1. Equal
				// ratios shrink the height.
				int widthRatio = imageWidth / getScreenWidth();

				int heightRatio = imageHeight / getScreenHeight();


				if ( widthRatio > heightRatio )
				{
					scale.x = getScreenWidth() / (1f * imageWidth);   
					scale.y = 1;
				}
				else
				{
					scale.x = 1;
					scale.y = getScreenHeight() / (1f * imageHeight);
				} 
			}
			else if (scaleOnWidth)
			{          
				scale.x = getScreenWidth() / (1f * imageWidth);   
				scale.y = 1;
			}
			else if (scaleOnHeight)
			{    
				scale.x = 1;
				scale.y = getScreenHeight() / (1f * imageHeight);
			}

		}

		return scale;
	}
}
