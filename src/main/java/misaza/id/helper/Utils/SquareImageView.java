package misaza.id.helper.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super must run first so getMeasuredWidth holds a value. The height spec is then ignored,
        // so the view can exceed the height its parent allowed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measure the view's width
        int width = getMeasuredWidth();

        // Set the height to be equal to the width
        int height = width;

        // Set the measured dimensions
        setMeasuredDimension(width, height);
    }
}
