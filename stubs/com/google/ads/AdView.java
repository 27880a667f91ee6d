// Stand-in for the ad SDK's banner view, which is not rebuilt here: it shows no ad and fetches
// nothing, so that WordPinyinActivity can create, load and release its banner.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    /** Takes the request and loads nothing. */
    public void loadAd(AdRequest request) {
    }

    /** Releases the banner; the stand-in holds nothing to release. */
    public void destroy() {
    }
}
