// Stand-in for the Google Mobile Ads publisher request, which carries nothing here.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
	private PublisherAdRequest() {
	}

	public static class Builder {
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
