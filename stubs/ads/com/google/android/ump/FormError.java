// Stand-in for the User Messaging Platform, which no registry here serves: consent allows ads, no form is shown.
package com.google.android.ump;

public class FormError {

    public int getErrorCode() {
        return 0;
    }

    public String getMessage() {
        return "";
    }
}
