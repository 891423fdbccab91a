package misaza.id;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The application. Screens reach it through getInstance() to send and receive the app's
 * broadcasts; currentActivity is the activity in front, or null when none is.
 */
public class AppController extends Application {

    public static AppController instance;
    public static Context appContext;
    public static Activity currentActivity;

    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        com.google.firebase.FirebaseApp.initializeApp(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { currentActivity = activity; }
            public void onActivityPaused(Activity activity) {
                if (currentActivity == activity) currentActivity = null;
            }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
    }
}
