// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview), which no registry serves
// here: only the members the app calls.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.listeners.ItemRemovedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards. Each card object given to addView is shown with its class's @Layout and bound
 * by the class named "<card class>$DirectionalViewBinder". The head card (first added) is on top;
 * a touch swipe past the threshold, or doSwipe, takes it off after the swipe time, then the next
 * card becomes the head and the removal listeners hear how many cards are left.
 */
public class SwipeDirectionalView extends SwipePlaceHolderView {

    private static class Card {
        Object resolver;
        SwipeDirectionalViewBinder binder;
        FrameView view;
        View inMsg, outMsg;
    }

    private final List<Card> cards = new ArrayList<>();
    private final List<ItemRemovedListener> removedListeners = new ArrayList<>();
    private final Builder builder = new Builder();
    private Card head, lastRemoved;
    private boolean touchSwipe = true;
    private float xStart, yStart;

    public SwipeDirectionalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stack's settings. */
    public class Builder {
        int displayViewCount = 20;
        boolean undoEnabled;
        int verticalThreshold, horizontalThreshold;
        float heightSwipeDistFactor = 1, widthSwipeDistFactor = 1;
        int swipeType;
        SwipeDecor decor = new SwipeDecor();

        public Builder setDisplayViewCount(int count) {
            displayViewCount = count;
            return this;
        }

        public Builder setIsUndoEnabled(boolean enabled) {
            undoEnabled = enabled;
            return this;
        }

        public Builder setSwipeVerticalThreshold(int px) {
            verticalThreshold = px;
            return this;
        }

        public Builder setSwipeHorizontalThreshold(int px) {
            horizontalThreshold = px;
            return this;
        }

        public Builder setHeightSwipeDistFactor(float factor) {
            heightSwipeDistFactor = factor;
            return this;
        }

        public Builder setWidthSwipeDistFactor(float factor) {
            widthSwipeDistFactor = factor;
            return this;
        }

        public Builder setSwipeType(int type) {
            swipeType = type;
            return this;
        }

        public Builder setSwipeDecor(SwipeDecor swipeDecor) {
            decor = swipeDecor;
            return this;
        }
    }

    public Builder getBuilder() {
        return builder;
    }

    /** Puts a card object at the bottom of the stack. */
    public <T> SwipePlaceHolderView addView(T resolver) {
        Card card = new Card();
        card.resolver = resolver;
        try {
            card.binder = (SwipeDirectionalViewBinder) Class.forName(resolver.getClass().getName() + "$DirectionalViewBinder",
                    true, resolver.getClass().getClassLoader()).getConstructor(resolver.getClass()).newInstance(resolver);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No directional binder for " + resolver.getClass().getName(), e);
        }
        cards.add(card);
        layoutCards();
        return this;
    }

    public void addItemRemoveListener(ItemRemovedListener listener) {
        removedListeners.add(listener);
    }

    /** Swipes the head card in (true, like a swipe right) or out (false, like a swipe left). */
    public void doSwipe(boolean in) {
        if (cards.isEmpty()) return;
        Card card = cards.remove(0);
        // The library animates the card off screen over the swipe time. This stub only waits that
        // long, with no animation, and then removes the card.
        postDelayed(() -> finishSwipe(card, in), builder.decor.swipeAnimTime);
    }

    /** Puts the card that left last back on top of the stack. */
    public void undoLastSwipe() {
        // The flag from setIsUndoEnabled is not checked here. The library undoes a swipe only when
        // that flag is set; this stub undoes whenever a removed card is held.
        if (lastRemoved == null) return;
        cards.add(0, lastRemoved);
        lastRemoved = null;
        layoutCards();
    }

    /** Cards released short of the threshold go back to their place; nothing else puts one back. */
    public void deactivatePutBack() {
    }

    public void disableTouchSwipe() {
        touchSwipe = false;
    }

    @Override
    public void removeAllViews() {
        for (Card card : cards) card.binder.unbind();
        cards.clear();
        head = null;
        lastRemoved = null;
        super.removeAllViews();
    }

    private void finishSwipe(Card card, boolean in) {
        if (card.view == null || card.view.getParent() != this) return;
        removeView(card.view);
        card.view = null;
        if (in) {
            card.binder.bindSwipeIn(card.resolver);
            card.binder.bindSwipeInState();
        } else {
            card.binder.bindSwipeOut(card.resolver);
            card.binder.bindSwipeOutState();
        }
        lastRemoved = card;
        layoutCards();
        for (ItemRemovedListener listener : new ArrayList<>(removedListeners)) listener.onItemRemoved(cards.size());
    }

    /** Shows the first displayViewCount cards, the head on top and each lower one a little smaller. */
    private void layoutCards() {
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            if (i >= builder.displayViewCount) {
                if (card.view != null) removeView(card.view);
                card.view = null;
                continue;
            }
            if (card.view == null) bind(card, i);
            float scale = builder.decor.relativeScale * i;
            card.view.setScaleX(1 - scale);
            card.view.setScaleY(1 - scale);
        }
        for (int i = Math.min(cards.size(), builder.displayViewCount) - 1; i >= 0; i--) cards.get(i).view.bringToFront();
        if (!cards.isEmpty() && cards.get(0) != head) {
            head = cards.get(0);
            head.binder.bindSwipeHead(head.resolver);
        }
    }

    private void bind(Card card, int position) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        SwipeDecor decor = builder.decor;
        card.view = new FrameView(getContext());
        card.view.addView(inflater.inflate(card.resolver.getClass().getAnnotation(Layout.class).value(), card.view, false));
        if (decor.swipeInMsgLayoutId != 0) card.inMsg = message(inflater, card.view, decor.swipeInMsgLayoutId);
        if (decor.swipeOutMsgLayoutId != 0) card.outMsg = message(inflater, card.view, decor.swipeOutMsgLayoutId);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                decor.viewHeight > 0 ? decor.viewHeight : ViewGroup.LayoutParams.WRAP_CONTENT, decor.viewGravity);
        params.topMargin = decor.paddingTop;
        addView(card.view, 0, params);
        card.binder.bindViews(card.resolver, card.view);
        card.binder.bindClick(card.resolver, card.view);
        card.binder.bindLongClick(card.resolver, card.view);
        card.binder.bindSwipeView(card.view);
        card.binder.bindViewPosition(card.resolver, position);
        card.binder.resolveView(card.resolver);
    }

    private static View message(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        View view = inflater.inflate(layoutId, parent, false);
        view.setVisibility(GONE);
        parent.addView(view);
        return view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            xStart = event.getRawX();
            yStart = event.getRawY();
            return false;
        }
        return touchSwipe && head != null && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getRawX() - xStart, event.getRawY() - yStart) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchSwipe || cards.isEmpty() || cards.get(0) != head || head.view == null) return false;
        Card card = head;
        float x = event.getRawX(), y = event.getRawY();
        boolean horizontal = builder.swipeType == SWIPE_TYPE_HORIZONTAL;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                xStart = x;
                yStart = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                card.view.setTranslationX(x - xStart);
                if (!horizontal) card.view.setTranslationY(y - yStart);
                if (card.inMsg != null) card.inMsg.setVisibility(x > xStart ? VISIBLE : GONE);
                if (card.outMsg != null) card.outMsg.setVisibility(x < xStart ? VISIBLE : GONE);
                card.binder.bindSwipeTouch(xStart, yStart, x, y);
                card.binder.bindSwipingDirection(direction(x - xStart, y - yStart, true));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The released card snaps back at once here, whereas the library animates the
                // card's return or exit.
                card.view.setTranslationX(0);
                card.view.setTranslationY(0);
                if (card.inMsg != null) card.inMsg.setVisibility(GONE);
                if (card.outMsg != null) card.outMsg.setVisibility(GONE);
                float dx = x - xStart, dy = y - yStart;
                boolean acrossX = Math.abs(dx) > Math.max(builder.horizontalThreshold, getWidth() / builder.widthSwipeDistFactor);
                boolean acrossY = !horizontal && Math.abs(dy) > Math.max(builder.verticalThreshold, getHeight() / builder.heightSwipeDistFactor);
                if (event.getActionMasked() == MotionEvent.ACTION_CANCEL || !acrossX && !acrossY) {
                    card.binder.bindSwipeCancelState();
                    return true;
                }
                SwipeDirection direction = direction(acrossX ? dx : 0, acrossY ? dy : 0, acrossX);
                boolean in = direction == SwipeDirection.TOP || direction.name().startsWith("RIGHT");
                if (in) card.binder.bindSwipeInDirectional(direction);
                else card.binder.bindSwipeOutDirectional(direction);
                // The card leaves even when the hook didn't swipe it itself.
                if (!cards.isEmpty() && cards.get(0) == card) doSwipe(in);
                return true;
            default:
                return false;
        }
    }

    private static SwipeDirection direction(float dx, float dy, boolean sideways) {
        String vertical = dy < 0 ? "TOP" : dy > 0 ? "BOTTOM" : "";
        if (!sideways) return SwipeDirection.valueOf(vertical.isEmpty() ? "TOP" : vertical);
        String side = dx < 0 ? "LEFT" : "RIGHT";
        return SwipeDirection.valueOf(vertical.isEmpty() ? side : side + "_" + vertical);
    }
}
