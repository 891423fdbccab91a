package misaza.id.helper;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import na.w_2;
import ya.a_2;
import za.j_2;

public abstract class ViewExtensionsKt {

    public static final void setTextOrDash(android.widget.TextView view, String text) {
        j_2.e(view, "<this>");
        j_2.e(text, "_text");
        // The text must not be null. Empty text shows " - " so the field never looks blank.
        if (text.length() > 0) {
            view.setText(text);
        } else {
            view.setText(" - ");
        }

    }

    public static final void hide(View view) {
        j_2.e(view, "<this>");
        view.setVisibility(View.GONE);
    }


    public static final void show(View view) {
        j_2.e(view, "<this>");
        view.setVisibility(View.VISIBLE);
    }

    public static final void setupToolbar(AppCompatActivity activity, Toolbar toolbar, final a_2 onBack) {
        j_2.e(activity, "<this>");
        j_2.e(toolbar, "toolbar");
        activity.setSupportActionBar((Toolbar)toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.s(true);
        }
        actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.t(true);
        }
        // Each click either runs onBack or finishes the activity, never both.
        toolbar.setNavigationOnClickListener(view -> handleNavigationClick(onBack, activity, view));
    }

    // Default-argument overload: bit 2 of mask set means onBack was omitted
    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, a_2 onBack, int mask, Object unused) {
        if ((mask & 2) != 0) {
            onBack = null;
        }

        // When the mask bit is clear, the caller's onBack is passed through unchanged.
        setupToolbar(activity, toolbar, onBack);
    }

    // Runs the back callback if given, otherwise closes the activity
    private static final void handleNavigationClick(a_2 onBack, AppCompatActivity activity, View view) {
        w_2 result;
        if (onBack != null) {
            onBack.invoke();
            // A non-null result marks that the callback ran.
            result = w_2.a;
        } else {
            result = null;
        }

        // result is null only when no callback was given, so finish() runs only in that case.
        if (result == null) {
            activity.finish();
        }

    }

    public static final void showRefreshing(SwipeRefreshLayout layout) {
        j_2.e(layout, "<this>");
        // Shows the refresh indicator. hideRefreshing clears it.
        layout.setRefreshing(true);
    }

    public static final void hideRefreshing(SwipeRefreshLayout layout) {
        j_2.e(layout, "<this>");
        layout.setRefreshing(false);
    }
}
