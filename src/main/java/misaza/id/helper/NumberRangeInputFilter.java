package misaza.id.helper;

import android.text.InputFilter;
import android.text.Spanned;

public class NumberRangeInputFilter implements InputFilter {

    private  int minValue;
    private  int maxValue;

    /**
     * Both bounds are parsed once here, so a non-numeric bound throws NumberFormatException from
     * the constructor rather than during typing.
     */
    public NumberRangeInputFilter(String minValue, String maxValue){
        this.minValue = Integer.parseInt(minValue);
        this.maxValue = Integer.parseInt(maxValue);
    }

    // Bounds may be given in either order
    private boolean isInRange(final int bound1, final int bound2, final int value){
        return bound2 > bound1 ? value >= bound1 && value <= bound2 : value >= bound2 && value <= bound1;
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest,
                               final int dstart, final int dend){
        try{
            // The candidate is the text as it would read after this edit, so "4" followed
            // by typing "2" is checked as 42. A value beyond the int range throws and is rejected.
            final String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            if(result.isEmpty()){
                // Clearing the field stays allowed.
                return null;
            }
            final int input = Integer.parseInt(result);
            if(isInRange(this.minValue, this.maxValue, input)){
                // Returning null keeps the edit as typed.
                return null;
            }
        }catch (final NumberFormatException nfe){}
        // Reject non-numeric or out-of-range input
        return "";
    }
}
