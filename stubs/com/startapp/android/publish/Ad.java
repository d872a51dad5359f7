// Stand-in for the StartApp ad SDK (not the real one): the ad that a listener hears of.
package com.startapp.android.publish;

public abstract class Ad {
}
