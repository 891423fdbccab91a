/*
 * Provides static helpers for views and activities: showing or hiding a view, a text setter that
 * shows a dash for empty text, turning a SwipeRefreshLayout's spinner on and off, and toolbar
 * setup. Most public helpers first reject a null receiver through Intrinsics. setupToolbar
 * installs the toolbar as the support action bar and routes its navigation click through
 * handleNavigationClick.
 */
package misaza.id.helper;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewExtensionsKt {

    public static final void setTextOrDash(android.widget.TextView view, String text) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(text, "_text");
        // Only the empty string gets the dash, shown as " - " with spaces. A blank string such as
        // " " is set as it is.
        if (text.length() > 0) {
            view.setText(text);
        } else {
            view.setText(" - ");
        }

    }

    public static final void hide(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }


    public static final void show(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(View.VISIBLE);
    }

    public static final void setupToolbar(AppCompatActivity activity, Toolbar toolbar, final Function0<Unit> onBack) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        activity.setSupportActionBar((Toolbar)toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(view -> handleNavigationClick(onBack, activity, view));
    }

    // Default-argument overload: bit 2 of mask set means onBack was omitted
    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, Function0<Unit> onBack, int mask, Object unused) {
        // Example: mask 2 discards any onBack passed in, so navigation finishes the activity,
        // while mask 0 keeps onBack. The last argument is never read.
        if ((mask & 2) != 0) {
            onBack = null;
        }

        setupToolbar(activity, toolbar, onBack);
    }

    // Runs the back callback if given, otherwise closes the activity
    private static final void handleNavigationClick(Function0<Unit> onBack, AppCompatActivity activity, View view) {
        // When onBack is given, the activity is not finished, so the callback must close it itself
        // if that is wanted. The view argument is not used.
        Unit result;
        if (onBack != null) {
            onBack.invoke();
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        if (result == null) {
            activity.finish();
        }

    }

    public static final void showRefreshing(SwipeRefreshLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "<this>");
        layout.setRefreshing(true);
    }

    public static final void hideRefreshing(SwipeRefreshLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "<this>");
        layout.setRefreshing(false);
    }
}
