// Stand-in for the AppBrain SDK (not the real one): a message that encodes itself.
package com.appbrain.b;

public abstract class g implements m {
	public abstract byte[] b();

	@Override
	public c a() {
		return c.a(b());
	}
}
