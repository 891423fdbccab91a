/*
 * Binds a TinderCard to the placeholderview library's plain, non-swipe ViewBinder. Object-typed
 * hooks cast to TinderCard and delegate to typed overloads. bindViews fills the card's widget
 * fields from the layout, bindClick wires the info button to card.onClick(), and resolveView runs
 * card.onResolved() to populate them. There are no swipe hooks, and unbind releases the card's
 * references only when the binder is nullable.
 */
package misaza.id.helper;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.ViewBinder;

import misaza.id.R;

@Keep
public class TinderCard$ViewBinder
        extends ViewBinder
{
    /**
     * TinderCard$LoadMoreViewBinder reuses this constructor through super(card).
     */
    public TinderCard$ViewBinder(TinderCard card)
    {
        super(card, R.layout.tinder_card_view, false);
    }

    @Override
    protected void bindClick(Object resolver, View view)
    {
        bindClick((TinderCard)resolver, view);
    }

    protected void bindClick(TinderCard card, View view)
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
        bindLongClick((TinderCard)resolver, view);
    }

    protected void bindLongClick(TinderCard card, View view)
    {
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
        bindViews((TinderCard)resolver, view);
    }

    /**
     * Each lookup searches the inflated view by id and casts to the widget type of the card field.
     */
    protected void bindViews(TinderCard card, View view)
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

    /**
     * onResolved fills these widgets with the profile's photo, name, age, membership, gender and
     * distance.
     */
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
            // When the binder is not nullable, every card field and the resolver stay as they are.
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
            // Detached after the fields are cleared, so the binder holds no link to the card
            // afterwards.
            setResolver(null);
            setAnimationResolver(null);
        }
    }
}
