// Ad stand-in for Google Mobile Ads' banner AdView: an empty frame that loads nothing and shows no ad
// (with nothing in it, wrap_content takes no room, so the list above keeps the screen).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
