// Stand-in for the AppBrain SDK (not the real one): an error that the server reported.
package com.appbrain.c;

public class a extends Exception {
	public a(String message) {
		super(message);
	}
}
