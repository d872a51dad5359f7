// Stand-in for the MobileCore ad SDK (not the real one): an ad is "shown" as a log line under the
// tag "MobileCore"; nothing is fetched.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class MobileCore {
	public enum LOG_TYPE { PRODUCTION }

	public enum AD_UNITS { STICKEEZ, OFFERWALL }

	public interface CallbackResponse {
	}

	private static AD_UNITS[] units = {};

	public static void init(Context context, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
		units = adUnits;
		Log.i("MobileCore", "init " + Arrays.toString(adUnits));
	}

	public static void setStickeezReadyListener(OnReadyListener listener) {
		for (AD_UNITS unit : units) {
			listener.onReady(unit);
		}
	}

	public static void showStickee(Activity activity) {
		Log.i("MobileCore", "showStickee");
	}

	public static void showOfferWall(Activity activity, CallbackResponse callback) {
		Log.i("MobileCore", "showOfferWall");
	}
}
