// Stand-in for the MobileCore ad SDK (not the real one).
package com.ironsource.mobilcore;

public interface OnReadyListener {
	void onReady(MobileCore.AD_UNITS adUnit);
}
