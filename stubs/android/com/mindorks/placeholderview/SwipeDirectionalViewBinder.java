// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview), which no registry serves
// here: only the members the app calls.
package com.mindorks.placeholderview;

/** A swipe binder that also hears the direction of a touch swipe and the drag itself. */
public abstract class SwipeDirectionalViewBinder extends SwipeViewBinder {

    public SwipeDirectionalViewBinder(Object resolver, int layoutId, boolean nullable) {
        super(resolver, layoutId, nullable);
    }

    protected abstract void bindSwipeInDirectional(SwipeDirection direction);

    protected abstract void bindSwipeOutDirectional(SwipeDirection direction);

    protected abstract void bindSwipingDirection(SwipeDirection direction);

    protected abstract void bindSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent);
}
