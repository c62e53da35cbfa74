// Stand-in for the StartApp SDK, which cannot be had here: it accepts the calls and shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing, unlike the real SDK.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
