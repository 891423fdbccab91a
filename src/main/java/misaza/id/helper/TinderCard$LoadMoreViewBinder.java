/*
 * Adds a no-op load-more hook to the plain TinderCard view binder, casting an Object resolver to
 * TinderCard first.
 */
package misaza.id.helper;

import com.mindorks.placeholderview.annotations.Keep;

@Keep
public class TinderCard$LoadMoreViewBinder
        extends TinderCard$ViewBinder
{
    public TinderCard$LoadMoreViewBinder(TinderCard card)
    {
        super(card);
    }

    public void bindLoadMore(TinderCard card) {}

    public void bindLoadMore(Object resolver)
    {
        bindLoadMore((TinderCard)resolver);
    }
}
