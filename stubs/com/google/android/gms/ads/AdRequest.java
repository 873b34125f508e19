package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request: built as the real one is, and carries nothing.
 */
public class AdRequest {

    public static class Builder {

        /**
         * Agent ignored, unlike the real Builder.
         */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
