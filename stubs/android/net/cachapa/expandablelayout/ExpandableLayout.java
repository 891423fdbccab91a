// Stand-in for the ExpandableLayout library (not served here): a frame that shows or hides its
// content; it starts collapsed, as the library does by default.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void toggle() {
        setVisibility(isExpanded() ? GONE : VISIBLE);
    }
}
