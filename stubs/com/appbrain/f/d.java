// Stand-in for the AppBrain SDK's RPC codec (not the real one): messages pass unchanged.
package com.appbrain.f;

import com.appbrain.g.a.a_2;

public class d {
	public d(b part) {
	}

	public a_2 a(a_2.a_3 builder) {
		return builder.a();
	}

	public void a(a_2 response) {
	}
}
