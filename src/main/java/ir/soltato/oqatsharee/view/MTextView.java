/*
 * Plain text view drawn in the bundled yekan.ttf font, applied by each constructor after
 * superclass setup; dpToPx converts dp to pixels using the given context's density.
 */
package ir.soltato.oqatsharee.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

public class MTextView extends TextView {


    Typeface baseFont;

    public MTextView(Context context) {
        super(context);
        setFont(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);
    }

    public void setFont(Context context) {
        baseFont = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        try {
            this.setTypeface(baseFont);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales by the density bucket's dpi over the 160 baseline, as the platform defines dp.
     * Example: 10 dp at densityDpi 320 gives 20 px.
     */
    public int dpToPx(int dp, Context context) {
        // densityDpi is an int; holding it in a float keeps the division fractional, e.g. 240 /
        // 160 gives 1.5 rather than 1.
        float displayMetricsDPI = context.getResources().getDisplayMetrics().densityDpi;
        // Rounds to the nearest pixel: 15 dp at 240 dpi is 22.5, giving 23.
        return Math.round(dp * (displayMetricsDPI / DisplayMetrics.DENSITY_DEFAULT));
    }


}
