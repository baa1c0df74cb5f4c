// Stand-in for the Google Mobile Ads AdView: an empty view; no ad service is reached and no ad is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View, not ViewGroup as the real AdView does, so it holds no children.
 */
public class AdView extends View {
	
	public AdView(Context _context, AttributeSet _attrs) {
		super(_context, _attrs);
	}
	
	/**
	 * No AdListener callbacks ever fire here, unlike the real loadAd.
	 */
	public void loadAd(AdRequest _request) {
	}
}
