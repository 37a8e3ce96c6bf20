// Stand-in for the User Messaging Platform, which no registry here serves: consent allows ads, no form is shown.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
