// Stand-in for ActiveAndroid's Application (com.activeandroid, not served by any registry):
// opens the database when the application is created.
package com.activeandroid.app;

import com.activeandroid.ActiveAndroid;

public class Application extends android.app.Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
    }
}
