/*
 * Draws a centred row of circles, one per adapter page of the attached ViewPager, filling the
 * current page's circle and outlining the others. setViewPager registers a page-selection listener
 * that redraws the row each time the page changes.
 */
package misaza.id.helper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** One dot per page of a ViewPager, the current page's dot filled. */
public class CirclePageIndicator extends View {

    final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    ViewPager pager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(0xFFFFFFFF);
        stroke.setColor(0xFFFFFFFF);
        stroke.setStyle(Paint.Style.STROKE);
        // A 2 dp outline, converted to pixels with the screen density.
        stroke.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pager or no adapter the count is 0, so nothing is drawn and the loop never reads
        // a null pager.
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        float radius = 4 * getResources().getDisplayMetrics().density;
        // Centres sit 3 radii apart, so the row's outer centres span (count-1)*3r. Starting half
        // of that left of the middle centres the row: 3 pages with r=4 px in a 100 px view give
        // centres 38, 50 and 62.
        float start = getWidth() / 2f - (count - 1) * 1.5f * radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * 3 * radius, getHeight() / 2f, radius,
                    i == pager.getCurrentItem() ? filled : stroke);
        }
    }
}
