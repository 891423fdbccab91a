/*
 * Handles Ok on the radius upgrade dialog: lowers nothing, but re-arms the one-time prompt and
 * moves the slider thumb back to the stored search radius.
 */
package misaza.id.front.setting;

import android.content.DialogInterface;

class RadiusDialogListener implements DialogInterface.OnClickListener {
    final RadiusSliderListener radiusSliderListener;

    RadiusDialogListener(RadiusSliderListener radiusSliderListener) {
        this.radiusSliderListener = radiusSliderListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        radiusSliderListener.filter.radiusPromptPending = true;
        radiusSliderListener.slider.getThumb(0).setValue(radiusSliderListener.filter.preferences.getSearchRadius());
    }
}
