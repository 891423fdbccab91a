// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview), which no registry serves
// here: only the members the app calls.
package com.mindorks.placeholderview;

/** Where a card was swiped to. */
public enum SwipeDirection {
    TOP(0), LEFT(1), BOTTOM(2), RIGHT(3), RIGHT_TOP(4), RIGHT_BOTTOM(5), LEFT_TOP(6), LEFT_BOTTOM(7);

    private final int direction;

    SwipeDirection(int direction) {
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }
}
