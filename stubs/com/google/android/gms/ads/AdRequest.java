// Stand-in for AdMob's AdRequest: no ads are fetched.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
