/*
 * Text view styled from static settings shared by all instances: callers set fontSize and fontName
 * before construction, and each constructor applies size, then font; existing instances keep
 * earlier values.
 */
package ir.soltato.oqatsharee.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MSizeTextView extends AppCompatTextView {

    /**
     * Applied in sp; a null value fails on unboxing and is caught, keeping the default size.
     */
    public static Float fontSize;
    public static String fontName;
    public static Typeface font;


    public MSizeTextView(Context context) {
        super(context);
        setFontSize();
        setFont();
    }

    public MSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFontSize();
        setFont();
    }

    public MSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFontSize();
        setFont();
    }

    public void setFontSize() {
        try {
            this.setTextSize(fontSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFont() {
        try {
            // Each call overwrites the shared font.
            font = Typeface.createFromAsset(getContext().getAssets(), fontName);
            this.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
