// Stand-in for the ad service of the article page (ads are not rebuilt): it has no ads to give,
// so loadAds returns an empty list and showAd leaves the view as it is.
package com.belvilio.mmutils;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

public final class AdHelper {

	/** The article page's ads (AdInfo); none here. */
	public static ArrayList loadAds(Context context) {
		return new ArrayList();
	}

	/** Shows the ad of a slot (1 top, 2 bottom) in the view. */
	public static void showAd(Context context, int slot, ImageView view) {
	}
}
