/*
 * Text view that uses the bundled yekan.ttf asset font, applied by setFont at the end of each
 * constructor after superclass setup.
 */
package ir.soltato.oqatsharee.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MTextViewYekan extends TextView {

    Typeface baseFont;

    public MTextViewYekan(Context context) {
        super(context);
        setFont(context);
    }

    public MTextViewYekan(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public MTextViewYekan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);
    }


    public void setFont(Context context) {
        // A fresh Typeface is created per instance and kept in baseFont; loading sits outside the
        // try, so only applying it is guarded.
        baseFont = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        try {
            this.setTypeface(baseFont);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
