// Stand-in for PlaceHolderView (com.mindorks.android:placeholderview), which no registry serves
// here: only the members the app calls.
package com.mindorks.placeholderview;

import android.view.View;

/** Binds one card object (the resolver) to the views of its layout. */
public abstract class ViewBinder {
    private Object resolver;
    private Object animationResolver;
    private final int layoutId;
    private final boolean nullable;

    public ViewBinder(Object resolver, int layoutId, boolean nullable) {
        this.resolver = resolver;
        this.layoutId = layoutId;
        this.nullable = nullable;
    }

    public Object getResolver() {
        return resolver;
    }

    public void setResolver(Object resolver) {
        this.resolver = resolver;
    }

    public void setAnimationResolver(Object animationResolver) {
        this.animationResolver = animationResolver;
    }

    public boolean isNullable() {
        return nullable;
    }

    public int getLayoutId() {
        return layoutId;
    }

    protected abstract void bindViews(Object resolver, View view);

    protected abstract void bindClick(Object resolver, View view);

    protected abstract void bindLongClick(Object resolver, View view);

    protected abstract void bindViewPosition(Object resolver, int position);

    protected abstract void resolveView(Object resolver);

    protected abstract void unbind();
}
