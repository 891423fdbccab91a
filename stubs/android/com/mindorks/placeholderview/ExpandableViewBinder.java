// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview), which no registry serves
// here: only the members the app calls.
package com.mindorks.placeholderview;

import android.view.View;

/** A binder for a row that expands and collapses. */
public abstract class ExpandableViewBinder extends ViewBinder {
    private boolean expanded;

    public ExpandableViewBinder(Object resolver, int layoutId, boolean nullable, boolean parent, boolean expanded) {
        super(resolver, layoutId, nullable);
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
    }

    public void collapse() {
        expanded = false;
    }

    protected abstract void bindAnimation(int newPosition, int oldPosition, View view);

    protected abstract void bindToggle(Object resolver, View view);
}
