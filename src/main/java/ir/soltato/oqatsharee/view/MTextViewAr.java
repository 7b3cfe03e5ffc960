/*
 * Text view drawn in the bundled dthuluth2.ttf asset font: each constructor runs superclass setup,
 * then setFont, so inflated and code-built instances match.
 */
package ir.soltato.oqatsharee.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MTextViewAr extends TextView {

    Typeface baseFont;

    public MTextViewAr(Context context) {
        super(context);
        setFont(context);
    }

    public MTextViewAr(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public MTextViewAr(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);
    }

    public void setFont(Context context) {
        // Loaded per instance and outside the try, so a missing asset throws out of the
        // constructor; only setTypeface is guarded.
        baseFont = Typeface.createFromAsset(context.getAssets(), "dthuluth2.ttf");
        try {
            this.setTypeface(baseFont);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
