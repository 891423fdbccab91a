// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview), which no registry serves
// here: only the members the app calls.
package com.mindorks.placeholderview;

/** A binder for a card in a swipe stack: it also hears the card become the head and leave. */
public abstract class SwipeViewBinder extends ViewBinder {

    public SwipeViewBinder(Object resolver, int layoutId, boolean nullable) {
        super(resolver, layoutId, nullable);
    }

    protected abstract void bindSwipeView(SwipePlaceHolderView.FrameView swipeView);

    protected abstract void bindSwipeHead(Object resolver);

    protected abstract void bindSwipeIn(Object resolver);

    protected abstract void bindSwipeOut(Object resolver);

    protected abstract void bindSwipeInState();

    protected abstract void bindSwipeOutState();

    protected abstract void bindSwipeCancelState();
}
