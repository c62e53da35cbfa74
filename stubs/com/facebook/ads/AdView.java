// Stand-in for the Facebook Audience Network SDK, which cannot be had here: no ad is ever served.
// The banner is a plain empty View.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Fails at once inside loadAd, unlike the real SDK, which reports later.
        if (listener != null) {
            listener.onError(this, new AdError(1001, "No fill"));
        }
    }

    public void destroy() {
        listener = null;
    }
}
