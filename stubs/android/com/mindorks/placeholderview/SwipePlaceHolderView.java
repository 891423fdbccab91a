// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview), which no registry serves
// here: only the members the app calls.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame a swipe stack draws its cards in. */
public class SwipePlaceHolderView extends FrameLayout {

    /** Cards leave only to the left or the right. */
    public static final int SWIPE_TYPE_HORIZONTAL = 2;

    public SwipePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The frame that holds one card's layout. */
    public static class FrameView extends FrameLayout {
        public FrameView(Context context) {
            super(context);
        }
    }
}
