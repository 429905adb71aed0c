package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for LitePal's LitePalApplication (LitePal is not served here): only the app context,
 * which the code reads through getContext().
 */
public class LitePalApplication extends Application {
    private static Context context;

    /**
     * Null until the application's onCreate has run.
     */
    public static Context getContext() {
        // Null before onCreate, unlike LitePal, which throws.
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
