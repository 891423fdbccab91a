package misaza.id.helper

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun TextView.setTextOrDash(_text: String) {
    // Empty text shows " - " so the field never looks blank.
    text = if (_text.isNotEmpty()) _text else " - "
}

fun View.hide() {
    visibility = View.GONE
}

/** The plain-call form, `hide(view)`, of the extension above. */
@JvmName("hideView")
fun hide(view: View) = view.hide()

fun View.show() {
    visibility = View.VISIBLE
}

fun AppCompatActivity.setupToolbar(toolbar: Toolbar, onBack: (() -> Unit)? = null) {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
    // Each click either runs onBack or finishes the activity, never both.
    toolbar.setNavigationOnClickListener { onBack?.invoke() ?: finish() }
}

/** The plain-call form, `setupToolbar(activity, toolbar)`, of the extension above. */
@JvmName("setupToolbarOf")
fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar, onBack: (() -> Unit)? = null) =
    activity.setupToolbar(toolbar, onBack)

fun SwipeRefreshLayout.showRefreshing() {
    // Shows the refresh indicator. hideRefreshing clears it.
    isRefreshing = true
}

fun SwipeRefreshLayout.hideRefreshing() {
    isRefreshing = false
}
