// Stand-in for Facebook's AccountKit sign-in service, which is not rebuilt here: it keeps the
// application context that MyApplication hands it, so that the app starts, and "verifies" a phone number.
package com.facebook.accountkit;

import android.content.Context;

public final class AccountKit {
    private static Context applicationContext;

    private AccountKit() {
    }

    public static void initialize(Context context) {
        applicationContext = context;
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    /**
     * Stands in for the SMS code round trip: once initialised, a number of exactly 10 digits counts as
     * verified; anything else does not.
     */
    public static boolean verifyPhoneNumber(String phoneNumber) {
        return isInitialized() && phoneNumber != null && phoneNumber.matches("[0-9]{10}");
    }
}
