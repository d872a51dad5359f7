// Stand-in for the AppBrain SDK (not the real one): bytes that are no valid message.
package com.appbrain.b;

import java.io.IOException;

public class i extends IOException {
	public i(String message) {
		super(message);
	}
}
