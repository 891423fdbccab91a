/*
 * Adapts a TinderCard to the placeholderview library's non-directional swipe binder. Object-typed
 * hooks cast to TinderCard and delegate to typed overloads. bindViews copies the layout's widgets
 * into the card's fields, and bindSwipeView stores the frame that onResolved and
 * onSwipeCancelState use. The swipe-in and swipe-out hooks are empty and there is no touch hook,
 * so this binder neither maps swipe directions onto the card's Callback nor fades the card while
 * dragging. unbind clears the card's references only when the binder is nullable.
 */
package misaza.id.helper;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.SwipeViewBinder;

import misaza.id.R;

@Keep
public class TinderCard$SwipeViewBinder
        extends SwipeViewBinder
{
    public TinderCard$SwipeViewBinder(TinderCard card)
    {
        super(card, R.layout.tinder_card_view, false);
    }

    @Override
    protected void bindClick(Object resolver, View view)
    {
        bindClick((TinderCard)resolver, (SwipePlaceHolderView.FrameView)view);
    }

    /**
     * A tap on the info button runs card.onClick(), which writes the profile's index and id into
     * the session and starts the profile screen.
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

    protected void bindLongClick(TinderCard card, SwipePlaceHolderView.FrameView view)
    {
    }

    /**
     * The card answers by setting the frame back to full opacity.
     */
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

    /**
     * Runs when the card becomes the stack head. The card records itself in the session, gives its
     * photo a tap handler and fires onHeadLoaded.
     */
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

    @Override
    protected void bindSwipeInState() {}

    @Override
    protected void bindSwipeOut(Object resolver)
    {
        bindSwipeOut((TinderCard)resolver);
    }

    /**
     * Empty: finished swipes are not passed on to the card.
     */
    protected void bindSwipeOut(TinderCard card)
    {
    }

    @Override
    protected void bindSwipeOutState() {}

    /**
     * onResolved and onSwipeCancelState set this frame's alpha without a null check, so it has to
     * be stored before they run.
     */
    @Override
    protected void bindSwipeView(SwipePlaceHolderView.FrameView swipeView)
    {
        ((TinderCard)getResolver()).mSwipeView = swipeView;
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
     * Each widget is found by id in the card frame and cast to the type of the matching card
     * field. onResolved and onSwipeHead read these fields directly.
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
            // A non-nullable binder leaves the card untouched and keeps it as the resolver.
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
            resolver.mSwipeView = null;
            resolver.session = null;
            resolver.userPreferences = null;
            resolver.profileView = null;
            // Cleared last, after the card's references, so getResolver() yields null from here
            // on.
            setResolver(null);
            setAnimationResolver(null);
        }
    }
}
