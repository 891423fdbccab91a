package misaza.id;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import misaza.id.data.model.DataArtikel;
import misaza.id.data.model.ProfileData;

/**
 * The application. Screens reach it through getInstance() to send and receive the app's
 * broadcasts; currentActivity is the activity in front, or null when none is.
 */
public class AppController extends Application {

    public static AppController instance;
    public static Context appContext;
    public static Activity currentActivity;
    /** The swipe deck's profiles, kept between visits of the tab; null until the first load. */
    public static List<ProfileData> profiles;
    /** The search grid's current page. */
    public static List<ProfileData> cachedProfiles = new ArrayList<>();
    /** Lists the search filter empties when a filter value changes. */
    public static List<ProfileData> cachedUsers = new ArrayList<>();
    public static List<ProfileData> cachedSwipeUsers = new ArrayList<>();
    /** The article list's loaded rows. */
    public static List<DataArtikel> articleList = new ArrayList<>();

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
