// Stand-in for Facebook's AccountKit sign-in service, which is not rebuilt here: it only keeps the
// application context that MyApplication hands it, so that the app starts.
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
}
