// Stand-in for the User Messaging Platform, which no registry here serves: consent allows ads, no form is shown.
package com.google.android.ump;

public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
