/*
 * Adapts a TinderCard to the placeholderview library's directional swipe binder. Each Object-typed
 * hook casts its argument to TinderCard and hands it to a typed overload, while the swipe hooks
 * forward to the card fetched from getResolver(). bindViews copies the layout's widgets into the
 * card's package-private fields, and bindSwipeView stores the card frame that onResolved,
 * onSwipeCancelState and onSwipeTouch later read. unbind clears those fields and detaches the
 * card, but only when the binder is nullable.
 */
package misaza.id.helper;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.SwipeDirection;
import com.mindorks.placeholderview.SwipeDirectionalViewBinder;
import com.mindorks.placeholderview.SwipePlaceHolderView;

import misaza.id.R;

@Keep
public class TinderCard$DirectionalViewBinder
        extends SwipeDirectionalViewBinder
{
    /**
     * Binds the given card to R.layout.tinder_card_view, passing false as the superclass's third
     * argument.
     */
    public TinderCard$DirectionalViewBinder(TinderCard card)
    {
        super(card, R.layout.tinder_card_view, false);
    }

    @Override
    protected void bindClick(Object resolver, View view)
    {
        bindClick((TinderCard)resolver, (SwipePlaceHolderView.FrameView)view);
    }

    /**
     * Only the info button is wired here. A tap runs card.onClick(), which writes the profile into
     * the session and opens the profile screen.
     */
    protected void bindClick(TinderCard card, SwipePlaceHolderView.FrameView view)
    {
        view.findViewById(R.id.infoBtn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                card.onClick();
            }
        });
    }

    @Override
    protected void bindLongClick(Object resolver, View view)
    {
        bindLongClick((TinderCard)resolver, (SwipePlaceHolderView.FrameView)view);
    }

    /**
     * Left empty, as are the swipe-in, swipe-out and position hooks, so these events change
     * nothing on the card.
     */
    protected void bindLongClick(TinderCard card, SwipePlaceHolderView.FrameView view)
    {
    }

    @Override
    protected void bindSwipeCancelState()
    {
        ((TinderCard)getResolver()).onSwipeCancelState();
    }

    @Override
    protected void bindSwipeHead(Object resolver)
    {
        bindSwipeHead((TinderCard)resolver);
    }

    protected void bindSwipeHead(TinderCard card)
    {
        card.onSwipeHead();
    }

    @Override
    protected void bindSwipeIn(Object resolver)
    {
        bindSwipeIn((TinderCard)resolver);
    }

    protected void bindSwipeIn(TinderCard card)
    {
    }

    /**
     * The directional and touch hooks receive no card argument, so they look the card up through
     * getResolver().
     */
    @Override
    protected void bindSwipeInDirectional(SwipeDirection direction)
    {
        ((TinderCard)getResolver()).onSwipeInDirectional(direction);
    }

    @Override
    protected void bindSwipeInState()
    {
    }

    @Override
    protected void bindSwipeOut(Object resolver)
    {
        bindSwipeOut((TinderCard)resolver);
    }

    protected void bindSwipeOut(TinderCard card)
    {
    }

    /**
     * This hook and bindSwipeInDirectional both reach the card's direction mapping, so swiping in
     * and swiping out in the same direction fire the same Callback method.
     */
    @Override
    protected void bindSwipeOutDirectional(SwipeDirection direction)
    {
        ((TinderCard)getResolver()).onSwipeOutDirectional(direction);
    }

    @Override
    protected void bindSwipeOutState()
    {
    }

    /**
     * Passes the raw start and current touch coordinates; the card turns their distance into the
     * frame's alpha.
     */
    @Override
    protected void bindSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent)
    {
        ((TinderCard)getResolver()).onSwipeTouch(xStart, yStart, xCurrent, yCurrent);
    }

    /**
     * The card's onResolved, onSwipeCancelState and onSwipeTouch use mSwipeView without a null
     * check, so this assignment has to happen before them.
     */
    @Override
    protected void bindSwipeView(SwipePlaceHolderView.FrameView swipeView)
    {
        ((TinderCard)getResolver()).mSwipeView = swipeView;
    }

    @Override
    protected void bindSwipingDirection(SwipeDirection direction)
    {
        ((TinderCard)getResolver()).onSwipingDirection(direction);
    }

    @Override
    protected void bindViewPosition(Object resolver, int position)
    {
        bindViewPosition((TinderCard)resolver, position);
    }

    protected void bindViewPosition(TinderCard card, int position)
    {
    }

    @Override
    protected void bindViews(Object resolver, View view)
    {
        bindViews((TinderCard)resolver, (SwipePlaceHolderView.FrameView)view);
    }

    /**
     * Each lookup searches the inflated frame by id and casts the result to the widget type of the
     * card field. onResolved and onSwipeHead then read these fields directly.
     */
    protected void bindViews(TinderCard card, SwipePlaceHolderView.FrameView view)
    {
        card.profileImageView = (ImageView)view.findViewById(R.id.profileImageView);
        card.nameAgeTxt = (TextView)view.findViewById(R.id.nameAgeTxt);
        card.infoBtn = (ImageButton)view.findViewById(R.id.infoBtn);
        card.locationNameTxt = (TextView)view.findViewById(R.id.locationNameTxt);
        card.genderContainer = (LinearLayout)view.findViewById(R.id.gendercontainer);
        card.vip_container = (LinearLayout)view.findViewById(R.id.vip_container);
        card.genderIcon = (ImageView)view.findViewById(R.id.gendericon);
        card.ageText = (TextView)view.findViewById(R.id.ageText);
        card.verifText = (TextView)view.findViewById(R.id.verifiedid);
        card.imgverif = (ImageView)view.findViewById(R.id.imgverif);
    }

    protected void recycleView()
    {
        TinderCard resolver = (TinderCard)getResolver();
    }

    @Override
    protected void resolveView(Object resolver)
    {
        resolveView((TinderCard)resolver);
    }

    protected void resolveView(TinderCard card)
    {
        card.onResolved();
    }

    @Override
    protected void unbind()
    {
        TinderCard resolver = (TinderCard)getResolver();
        boolean nullable = isNullable();
        if (resolver != null)
        {
            // When the binder is not nullable, the card keeps every field and stays the resolver.
            if (!nullable) {
                return;
            }
            resolver.profileImageView = null;
            resolver.nameAgeTxt = null;
            resolver.infoBtn = null;
            resolver.locationNameTxt = null;
            resolver.genderContainer = null;
            resolver.vip_container = null;
            resolver.genderIcon = null;
            resolver.ageText = null;
            resolver.verifText = null;
            resolver.imgverif = null;
            // Besides the widgets from bindViews, this also drops the swipe frame and the session,
            // user-preference and ProfileJSON objects that the card creates for itself.
            resolver.mSwipeView = null;
            resolver.session = null;
            resolver.userPreferences = null;
            resolver.profileView = null;
            // The resolver is cleared last, so getResolver() returns null afterwards for the hooks
            // that look the card up.
            setResolver(null);
            setAnimationResolver(null);
        }
    }
}
