/*
 * Initialises the StartApp and MobileCore ad SDKs, the latter for its stickee and offer wall
 * units, once per process before any activity or the wallpaper service is created.
 */
package com.melvatix.catlwp;

import android.app.Application;

import com.appbrain.c_2;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppSDK;

public class AppStart extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.STICKEEZ,MobileCore.AD_UNITS.OFFERWALL);
		c_2.b(this);
	}
}
