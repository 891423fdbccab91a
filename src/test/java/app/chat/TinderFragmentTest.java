/*
 * Tests the swipe-card tab on the home screen against a launched stub backend whose seeded likes
 * are cleared first. The head card is the stack view's last child, read as "name|age|job,
 * (distance)". The tests cover passing by swipe, VIP replay of passed cards, the coin-gated
 * instant message, and age, radius, sort and VIP filters. They also cover a mutual like leading to
 * the match screen and its chat, the daily swipe allowance for free and VIP users, and asking for
 * location when none is stored. The backend's likes, passes and users are read or changed directly
 * to set up and check outcomes.
 */
package app.chat;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import misaza.id.AppHost;
import misaza.id.R;
import misaza.id.front.chat.PesanPeserta;
import misaza.id.front.home.SelamatCocok;
import misaza.id.front.profile.PesanLangsungSuka;
import misaza.id.front.profile.ViewProfile;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The swipe tab as the home screen hosts it (tab 0), against the in-process backend. */
@RunWith(RobolectricTestRunner.class)
public class TinderFragmentTest {

    Backend backend;
    AppHost app = new AppHost();
    UserPreferences prefs;

    @Before
    public void startAtLogin() {
        backend = app.launch(0);
        backend.likes.clear(); // the seed's likes are the history tab's; these cards start with none
        prefs = new UserPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The card on top of the stack, as "name|age|job, (distance)". */
    String head() {
        ViewGroup stack = app.current.findViewById(R.id.swipeView);
        // The last child is drawn on top, so it is the head card.
        View card = stack.getChildAt(stack.getChildCount() - 1);
        return text(card, R.id.nameAgeTxt) + "|" + text(card, R.id.ageText) + "|" + text(card, R.id.locationNameTxt);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNearbyCardsAndSwipeLeftPassesTheHead() {
        app.login("andi@example.com", "rahasia123");
        app.play("tap:btnreload");
        app.settle();
        assertEquals("Aisyah Putri|30|Perawat, (10 km)", head());

        // A swipe to the left is a pass, as the Lewati button is.
        View stack = app.current.findViewById(R.id.swipeView);
        // Each event shares the same down time and comes 10 ms after the last. x runs from 600 to
        // 0 at y 400, a leftward drag of 600 px.
        long now = SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            stack.dispatchTouchEvent(MotionEvent.obtain(now, now += 10, step[0], step[1], 400, 0));
        }
        app.settle();
        assertEquals("Siti Aminah|29|Perawat, (10 km)", head());
        // passes is keyed by the passing user: user 1, Andi, has passed 7, Aisyah.
        assertTrue(backend.passes.get(1).contains(7));

        // A passed card stays out of the next fetch; a VIP member can replay it from the local table.
        app.play("tap:btnreload");
        app.settle();
        // The reload leaves out the passed card, so Siti stays on top.
        assertEquals("Siti Aminah|29|Perawat, (10 km)", head());
        app.play("tap:reloadRejectbtn");
        app.settle();
        app.play("tap:Ok");
        app.settle();
        // After confirming the replay, the passed card is back on top.
        assertEquals("Aisyah Putri|30|Perawat, (10 km)", head());

        // The head card's info button opens her profile.
        ViewGroup cards = app.current.findViewById(R.id.swipeView);
        cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.infoBtn).performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewProfile.class.getName(), profile.getComponent().getClassName());
        // The profile is opened through the stored pid, 7 for Aisyah.
        assertEquals("7", new SessionPreferences(app.current).getString("pid"));
    }

    @Test
    public void replayIsForVipOnlyAndInstantMessageNeedsCoins() {
        app.login("budi@example.com", "budi12345");
        app.play("tap:btnreload");
        app.settle();
        app.play("tap:reloadRejectbtn");
        app.settle();
        // A free user tapping replay gets the VIP feature dialog, which Nanti dismisses.
        assertEquals("Fitur VIP", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        app.play("tap:Nanti");
        app.settle();

        // getKoinBalance is the threshold: one coin below it is refused with a dialog, and equal
        // to it opens the message screen.
        prefs.setFloatBalance(prefs.getKoinBalance() - 1);
        app.play("tap:pesanbtn");
        app.settle();
        assertEquals("Koin tidak cukup", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        app.play("tap:Nanti");
        app.settle();

        prefs.setFloatBalance(prefs.getKoinBalance());
        app.play("tap:pesanbtn");
        Intent message = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PesanLangsungSuka.class.getName(), message.getComponent().getClassName());
    }

    @Test
    public void filterValuesNarrowTheCards() {
        app.login("andi@example.com", "rahasia123");
        // Ages 29 to 33, within 15 km, sort order "0": three cards remain, with Khadijah on top.
        prefs.setMinAge(29);
        prefs.setMaxAge(33);
        prefs.setSearchRadius(15);
        prefs.setSortBy("0");
        app.play("tap:btnreload");
        app.settle();
        ViewGroup stack = app.current.findViewById(R.id.swipeView);
        assertEquals("Khadijah Rahma|33|Dosen, (8 km)", head());
        assertEquals(3, stack.getChildCount());

        // switchvip set to 1 narrows the stack to two cards.
        prefs.setInt("switchvip", 1);
        app.play("tap:btnreload");
        app.settle();
        assertEquals("Aisyah Putri|30|Perawat, (10 km)", head());
        assertEquals(2, stack.getChildCount());
    }

    @Test
    public void mutualLikeOpensMatchScreenAndItsChat() {
        app.login("andi@example.com", "rahasia123");
        app.play("tap:btnreload");
        app.settle();
        // Andi passes the head card and likes the next, which becomes the only stored like.
        app.play("tap:rejectBtn");
        app.settle();
        app.play("tap:acceptBtn");
        app.settle();
        app.play("tap:Ok");
        assertEquals(1, backend.likes.size());

        // Clearing the session and restarting brings back the login screen for Siti.
        new SessionPreferences(RuntimeEnvironment.getApplication()).clearAll();
        app.start();
        app.settle();
        app.login("siti@example.com", "siti12345");
        app.play("tap:btnreload");
        app.settle();
        assertEquals("Andi Pratama|32|Guru, (10 km)", head());
        // Siti liking Andi back completes the match and opens SelamatCocok.
        app.play("tap:acceptBtn");
        app.settle();

        assertEquals(SelamatCocok.class, app.current.getClass());
        assertEquals("Kalian saling suka, Andi Pratama juga suka denganmu!", text(app.current.getWindow().getDecorView(), R.id.match_txt));
        // relid joins the two users' ids as 1_4, the same value the chat screen receives.
        assertEquals("1_4", backend.likes.get(1).get("relid").getAsString());
        NotificationManager notices = (NotificationManager) app.current.getSystemService(Context.NOTIFICATION_SERVICE);
        // The match also posts notification 1 with this title.
        assertEquals("Selamat Kalian saling suka", shadowOf(notices).getNotification(1).extras.getString("android.title"));

        app.current.findViewById(R.id.send_message_layout).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PesanPeserta.class.getName(), chat.getComponent().getClassName());
        SessionPreferences session = new SessionPreferences(app.current);
        // The chat opens with Andi's id 1 as the recipient and the shared relid.
        assertEquals("1", session.getString("penerima_id"));
        assertEquals("1_4", session.getString("relid"));
    }

    @Test
    public void dailyLimitStopsAFreeUserButNotAVip() {
        // Andi, VIP, with 3 swipes left of the day's allowance: his login gives him the upgrade's.
        prefs.setSwipeLimitValue(3);
        app.login("andi@example.com", "rahasia123");
        app.play("tap:btnreload");
        app.settle();
        for (int i = 0; i < 3; i++) {
            app.play("tap:rejectBtn");
            app.settle();
        }
        // All three of the VIP's passes reached the backend without a limit stop.
        assertEquals(3, backend.passes.get(1).size());

        // Budi, free, logging in next on this device has no more than the day's allowance (config "aa", here 3).
        new SessionPreferences(RuntimeEnvironment.getApplication()).clearAll();
        app.start();
        app.settle();
        // The allowance is set on the device before Budi logs in.
        prefs.setInt("swipelimitharian", 3);
        app.login("budi@example.com", "budi12345");
        app.play("tap:btnreload");
        app.settle();
        app.play("tap:rejectBtn");
        app.settle();
        app.play("tap:acceptBtn");
        app.settle();

        // Budi's like after one pass is refused with the limit dialog: nothing is liked, and only
        // the pass reached the backend.
        assertEquals("Limit harian anda Habis", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(backend.likes.isEmpty());
        assertEquals(1, backend.passes.get(2).size());
    }

    @Test
    public void withoutStoredLocationTheTabAsksForIt() {
        // User 2, Budi, loses his stored coordinates, so the tab asks for fine location at login.
        backend.users.get(2).remove("latitude");
        backend.users.get(2).remove("longitude");
        app.login("budi@example.com", "budi12345");
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(app.current).getLastRequestedPermission().requestedPermissions[0]);

        app.play("grant:" + Manifest.permission.ACCESS_FINE_LOCATION);
        // Simulated fix at latitude -6.40, longitude 106.79.
        app.play("location:-6.40,106.79");
        app.play("tap:btnreload");
        app.settle();
        // The first reload shows the Upss! dialog; tapping Muat ulang lokasi sends the fix and
        // loads cards.
        assertEquals("Upss!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        app.play("tap:Muat ulang lokasi");
        app.settle();

        // The backend stores -6.40 as -6.4, and the nearest card is 21 km away.
        assertEquals("-6.4", backend.users.get(2).get("latitude").getAsString());
        assertEquals("Nurul Fitri|28|Desainer Grafis, (21 km)", head());
    }
}
