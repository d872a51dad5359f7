// Stand-in for the AppBrain SDK (not the real one): a message, as a byte string.
package com.appbrain.b;

public interface m {
	c a();
}
