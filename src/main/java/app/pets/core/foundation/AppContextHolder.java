/*
 * A lazily created singleton; context stays null until init runs, so code that reads it before
 * AppApplication.onCreate gets null.
 */
package app.pets.core.foundation;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context, set by AppApplication.onCreate.
 */
public class AppContextHolder {
    public static AppContextHolder instance;
    public Context context;

    public static synchronized AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    public void init(Application app) {
        context = app;
    }
}
