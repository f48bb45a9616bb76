// Ad stand-in for Google Mobile Ads' AdRequest: an empty request; nothing is ever loaded.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
