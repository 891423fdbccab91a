// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview), which no registry serves
// here: only the members the app calls.
package com.mindorks.placeholderview.listeners;

/** Hears each card leaving the stack, with the number of cards left. */
public interface ItemRemovedListener {
    void onItemRemoved(int count);
}
