// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview), which no registry serves
// here: only the members the app calls.
package com.mindorks.placeholderview;

import android.view.Gravity;

/** How the stack lays out its cards and which message layouts show while a card is dragged. */
public class SwipeDecor {
    int viewHeight = -1;
    int viewGravity = Gravity.CENTER;
    int paddingTop;
    int swipeAnimTime;
    float relativeScale;
    boolean animateScale;
    int swipeInMsgLayoutId;
    int swipeOutMsgLayoutId;

    public SwipeDecor setViewHeight(int height) {
        viewHeight = height;
        return this;
    }

    public SwipeDecor setViewGravity(int gravity) {
        viewGravity = gravity;
        return this;
    }

    public SwipeDecor setPaddingTop(int padding) {
        paddingTop = padding;
        return this;
    }

    public SwipeDecor setSwipeAnimTime(int millis) {
        swipeAnimTime = millis;
        return this;
    }

    public SwipeDecor setRelativeScale(float scale) {
        relativeScale = scale;
        return this;
    }

    public SwipeDecor setAnimateScale(boolean animate) {
        animateScale = animate;
        return this;
    }

    public SwipeDecor setSwipeInMsgLayoutId(int layoutId) {
        swipeInMsgLayoutId = layoutId;
        return this;
    }

    public SwipeDecor setSwipeOutMsgLayoutId(int layoutId) {
        swipeOutMsgLayoutId = layoutId;
        return this;
    }
}
