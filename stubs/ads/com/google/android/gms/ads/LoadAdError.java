// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever filled.
package com.google.android.gms.ads;

public class LoadAdError {
    public static final LoadAdError NO_FILL = new LoadAdError("No fill.");
    private final String message;

    LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
