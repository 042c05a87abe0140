/* Stand-in for Google Mobile Ads' request: only the builder calls that the app makes. */
package com.google.android.gms.ads;

public class AdRequest {
        public static class Builder {
                /**
                 * deviceId is ignored here, unlike in the real builder.
                 */
                public Builder addTestDevice(String deviceId) {
                        return this;
                }

                public AdRequest build() {
                        return new AdRequest();
                }
        }
}
