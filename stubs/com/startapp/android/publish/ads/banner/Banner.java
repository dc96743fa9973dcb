/*
 * Stand-in for the StartApp ad SDK's Banner (an ad service, not rebuilt here): a plain view that shows
 * the word "Advertisement" once loaded.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#FFF59D"));
        setTextColor(Color.parseColor("#212121"));
    }

    public void loadAd() {
        // Only shows fixed text in this stub; the SDK's Banner requests an ad over the network.
        setText("Advertisement");
    }
}
