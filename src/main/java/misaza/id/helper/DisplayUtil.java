/*
 * Converts density-independent pixels to pixels using the system display density, and reads the
 * size of the default display.
 */
package misaza.id.helper;

import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

/** Screen measures for laying out cards and grids. */
public class DisplayUtil {

    public static int dpToPx(int dp) {
        // Rounded to the nearest pixel: 10 dp at density 1.5 gives 15.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static Point getScreenSize(WindowManager windowManager) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }
}
