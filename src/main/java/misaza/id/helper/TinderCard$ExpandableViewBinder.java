/*
 * Binds a TinderCard to the placeholderview library's expandable binder, using the same layout and
 * view lookups as the swipe binders but with no swipe hooks. Object-typed hooks cast to TinderCard
 * and delegate to typed overloads. bindViews fills the card's widget fields, resolveView runs
 * onResolved, and a tap on the card view switches between expanded and collapsed. unbind is empty,
 * so this binder never clears the card's fields.
 */
package misaza.id.helper;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.ExpandableViewBinder;

import misaza.id.R;

@Keep
public class TinderCard$ExpandableViewBinder
        extends ExpandableViewBinder
{
    public TinderCard$ExpandableViewBinder(TinderCard card)
    {
        // The three boolean arguments go to ExpandableViewBinder as false.
        super(card, R.layout.tinder_card_view, false, false, false);
    }

    @Override
    @Deprecated
    protected void bindAnimation(int newPosition, int oldPosition, View view)
    {
    }

    protected void bindChildPosition(int position)
    {
    }

    @Override
    protected void bindClick(Object resolver, View view)
    {
        bindClick((TinderCard)resolver, view);
    }

    protected void bindClick(TinderCard card, View view)
    {
        // Same info-button wiring as the other binders: a tap runs card.onClick(), which stores
        // the profile in the session and opens the profile screen.
        view.findViewById(R.id.infoBtn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                card.onClick();
            }
        });
    }

    protected void bindCollapse(Object resolver)
    {
        bindCollapse((TinderCard)resolver);
    }

    /**
     * The collapse, expand, long-click, position and animation hooks are all no-ops here, so these
     * events leave the card unchanged.
     */
    protected void bindCollapse(TinderCard card)
    {
    }

    protected void bindExpand(Object resolver)
    {
        bindExpand((TinderCard)resolver);
    }

    protected void bindExpand(TinderCard card)
    {
    }

    @Override
    protected void bindLongClick(Object resolver, View view)
    {
        bindLongClick((TinderCard)resolver, view);
    }

    protected void bindLongClick(TinderCard card, View view)
    {
    }

    protected void bindParentPosition(int position)
    {
    }

    @Override
    protected void bindToggle(Object resolver, View view)
    {
        bindToggle((TinderCard)resolver, view);
    }

    protected void bindToggle(TinderCard card, View view)
    {
        // The listener sits on the view passed in. isExpanded() is read at tap time, so each tap
        // reverses whatever state the binder is in at that moment.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                if (isExpanded()) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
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
     * Fills the same ten widget fields as the swipe binders, each found by id in the card layout
     * and cast to the field's type.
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
     * onResolved writes the photo, text, sizes and badges into the widgets that bindViews found.
     */
    protected void resolveView(TinderCard card)
    {
        card.onResolved();
    }

    /**
     * Empty, so the card keeps its widget and helper references when this binder is released.
     */
    @Override
    @Deprecated
    protected void unbind() {}
}
