/*
 * Reacts to the radius slider in Filter: every move of thumb 0 empties the cached profile lists,
 * then saves and labels the new radius. Verified profiles may pick any value; others are kept
 * strictly below getMaxRadius(), and reaching it opens a one-time upgrade prompt instead of
 * saving.
 */
package misaza.id.front.setting;

import androidx.appcompat.app.AlertDialog;

import io.apptik.widget.MultiSlider;

import misaza.id.R;

class RadiusSliderListener implements MultiSlider.OnThumbValueChangeListener {
    final Filter filter;
    final MultiSlider slider;

    RadiusSliderListener(Filter filter, MultiSlider slider) {
        this.filter = filter;
        this.slider = slider;
    }

    @Override
    public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
        if (thumbIndex == 0) {
            filter.clearCachedLists();

            if (filter.profile != null && filter.profile.getIsVerified() != null && filter.profile.getIsVerified().equals(1)) {

                    filter.preferences.setSearchRadius(value);

                    // Labels: a value of 1 or 0 shows "<1 km" or "<0 km", a value equal to the
                    // slider maximum gets a "km+" suffix, and e.g. 20 shows "20 km".
                    if (value <= 1) {
                        filter.distanceText.setText("<" + value + " km");
                    } else if (value == filter.preferences.getMaxRadiusRange()) {
                        filter.distanceText.setText(value + " km+");
                    } else {
                        filter.distanceText.setText(value + " km");
                    }

            } else {

                    // At or above the free limit nothing is saved and the label keeps its last
                    // text, so the stored radius stays at the last allowed value.
                    if (value < filter.preferences.getMaxRadius()) {
                        filter.preferences.setSearchRadius(value);

                        if (value <= 1) {
                            filter.distanceText.setText("<" + value + " km");
                        } else if (value == filter.preferences.getMaxRadiusRange()) {
                            filter.distanceText.setText(value + " km+");
                        } else {
                            filter.distanceText.setText(value + " km");
                        }

                    } else {

                        // Dismissing the dialog by back or outside touch skips
                        // RadiusDialogListener, so the flag stays false and no further prompt
                        // appears for this Filter instance.
                        if (filter.radiusPromptPending) {
                            filter.radiusPromptPending = false;

                            if (filter != null && !filter.isFinishing()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(filter);
                                builder.setCancelable(true);
                                builder.setTitle(filter.getResources().getString(R.string.premiumtitle));
                                builder.setMessage("Tampilkan orang dengan radius diatas " + filter.preferences.getMaxRadius() + " Km? \n\n" + filter.getResources().getString(R.string.premiumdes));
                                builder.setPositiveButton("Ok", new RadiusDialogListener(this));
                                builder.show();
                            }
                        }
                    }
            }
        }
    }
}
