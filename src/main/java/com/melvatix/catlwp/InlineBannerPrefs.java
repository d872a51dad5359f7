/*
 * Preference row that adds an ad banner to its own view. The three constructors match Preference's
 * so the row can be declared in preference XML.
 */
package com.melvatix.catlwp;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.appbrain.d_2;

public class InlineBannerPrefs extends Preference {
	public InlineBannerPrefs(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public InlineBannerPrefs(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InlineBannerPrefs(Context context) {
		super(context);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		// The cast requires the row's root view to be a LinearLayout; the banner goes after its
		// existing children.
		View v = super.onCreateView(parent);
		d_2 banner = new d_2(getContext());
		((LinearLayout) v).addView(banner);
		banner.a();
		return v;
	}
}
