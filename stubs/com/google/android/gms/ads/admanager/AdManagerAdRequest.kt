// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest (Google Mobile Ads SDK 20+;
// the served play-services-ads 19 does not have it): an ad-server request with its targeting.
package com.google.android.gms.ads.admanager

class AdManagerAdRequest(val customTargeting: Map<String, String> = emptyMap())
