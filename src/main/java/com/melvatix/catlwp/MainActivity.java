/*
 * Launcher screen with buttons to set the wallpaper, open settings and open the sponsored offer
 * wall. A splash ad is shown on creation, and the stickee is shown once MobileCore reports it
 * ready. Back and resume events are forwarded to the StartApp ad object.
 */
package com.melvatix.catlwp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.OnReadyListener;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

public class MainActivity extends Activity {
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppAd.showSplash(this, savedInstanceState);
		try {
			// The listener can fire for any ad unit, so only the stickee unit triggers
			// showStickee.
			MobileCore.setStickeezReadyListener(new OnReadyListener() {
				@Override
				public void onReady(MobileCore.AD_UNITS adUnit) {
					if (adUnit.equals(MobileCore.AD_UNITS.STICKEEZ)) {
						MobileCore.showStickee(MainActivity.this);
					}
				}
			});
		} catch (Exception e) {
		}

		setContentView(R.layout.main);

		final Button btnSetWallpaper = findViewById(R.id.btnSetWallpaper);
		btnSetWallpaper.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("InlinedApi")
			@Override
			public void onClick(View v) {
				// Shows the loaded interstitial, then loads the next one. If that load fails, the
				// offer wall is shown instead.
				startAppAd.showAd();
				startAppAd.loadAd(new AdEventListener() {
					@Override
					public void onReceiveAd(Ad ad) {
					}

					@Override
					public void onFailedToReceiveAd(Ad ad) {
						MobileCore.showOfferWall(MainActivity.this, null);
					}
				});
				Intent intent = new Intent();
				// API 16 and later opens the live wallpaper preview with AnimatedWallpaper
				// preselected. Older versions open the generic chooser and use a toast to name the
				// entry to pick.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					String className = AnimatedWallpaper.class.getCanonicalName();
					// The component's package name is the Java package of the class, paired with
					// its fully qualified class name.
					String packageName = AnimatedWallpaper.class.getPackage()
							.getName();
					intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(packageName, className));
				} else {
					Toast.makeText(getApplicationContext(),
							"Choose '" + getResources().getString(R.string.appName) + "' from the list.",
							Toast.LENGTH_LONG).show();
					intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);					
				}
				startActivity(intent);
			}
		});
		final Button btnSettings = findViewById(R.id.btnSettings);
		btnSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getBaseContext(), SettingsActivity.class);
				startActivity(i);
			}
		});
		final Button btnSponsored = findViewById(R.id.btnSponsored);
		btnSponsored.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobileCore.showOfferWall(MainActivity.this, null);
			}
		});
	}
	
    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }
 
    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();	
	}
}
