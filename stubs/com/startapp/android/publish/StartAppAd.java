// Stand-in for the StartApp ad SDK (not the real one): an ad is "shown" as a log line under the
// tag "StartApp"; nothing is fetched.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd extends Ad {
	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
		Log.i("StartApp", "splash");
	}

	public void showAd() {
		Log.i("StartApp", "showAd");
	}

	/** No ad server exists here, so loading always fails. */
	public void loadAd(AdEventListener listener) {
		listener.onFailedToReceiveAd(this);
	}

	public void onBackPressed() {
		Log.i("StartApp", "onBackPressed");
	}

	public void onResume() {
		Log.i("StartApp", "onResume");
	}
}
