/*
 * Builds ShowUrlActivity with Robolectric, presses back and reads the short class name of the
 * activity it starts. This checks that a session origin flag chooses the destination once and is
 * then consumed. No backend runs; the page URL points at a local port. All calls share one
 * session, so a flag set in one call is still present in the next unless the activity removes it.
 */
package misaza.id.front.webview;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import misaza.id.helper.SessionPreferences;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowUrlActivityTest {

    SessionPreferences session = new SessionPreferences(RuntimeEnvironment.getApplication());

    /** Where back leads from a page opened with the given session flag. */
    String backTo(String flag, String value) {
        // A null flag writes nothing, giving a visit with no origin set.
        if (flag != null) session.setString(flag, value);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ShowUrlActivity.class)
                .putExtra("url", "http://127.0.0.1:9/bantuan").putExtra("KEY_HEADER", "Bantuan");
        // setup takes the activity through create, start and resume before back is pressed.
        ShowUrlActivity activity = Robolectric.buildActivity(ShowUrlActivity.class, page).setup().get();
        activity.onBackPressed();
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void backFollowsTheOriginFlagOnce() {
        assertEquals(".front.main.HomeMainActivity", backTo("origset", "1"));
        assertEquals(".front.vipMember.VipFragment", backTo("originpremium", "1"));
        // The same flag with another value leads to Settings instead of home.
        assertEquals(".front.setting.Settings", backTo("origset", "99"));
        // Each flag is used up, so a plain visit goes to the start.
        assertEquals(".front.intro.SplashActivity", backTo(null, null));

        // With no active network, back goes to SplashActivity even with the flag set.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertEquals(".front.intro.SplashActivity", backTo("origset", "1"));
    }
}
