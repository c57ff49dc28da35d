/*
 * Stand-in for an ad service's ad request: a small replacement written for this app; it carries
 * nothing, since the stand-in never loads an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
