/*
 * Text input field drawn in the bundled yekan.ttf font: each constructor runs the superclass
 * setup, then setFont, so inflated and code-built instances match.
 */
package ir.soltato.oqatsharee.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class MEditText extends AppCompatEditText {

    Typeface baseFont;

    public MEditText(Context context) {
        super(context);
        setFont(context);
    }

    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public MEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);
    }

    public void setFont(Context context) {
        // A new Typeface is loaded per call; a load failure here is outside the try and escapes
        // the constructor.
        baseFont = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        try {
            this.setTypeface(baseFont);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
