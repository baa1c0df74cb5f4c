// Stand-in for the Google Mobile Ads AdRequest: it carries nothing, as no ad service is reached.
package com.google.android.gms.ads;

public class AdRequest {
	
	public static class Builder {
		
		/**
		 * The id is ignored here, whereas the real builder records it for the request.
		 */
		public Builder addTestDevice(String _id) {
			return this;
		}
		
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
