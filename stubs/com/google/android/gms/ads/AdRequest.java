/*
 * Stand-in for Google Mobile Ads' AdRequest: no ad service is here, so a request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** The error code that a load gets when no ad is served. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {

        /**
         * Always an empty request; the real Builder also takes keywords and other options first.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
