// Stand-in for the B4A runtime's StringUtils: text measuring.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    /** Height of the text wrapped at the view's width (less its padding), padding included. */
    public int MeasureMultilineTextHeight(TextView v, CharSequence text) {
        int w = v.getLayoutParams() != null && v.getLayoutParams().width >= 0 ? v.getLayoutParams().width : v.getWidth();
        w = Math.max(1, w - v.getPaddingLeft() - v.getPaddingRight());
        StaticLayout l = StaticLayout.Builder.obtain(text, 0, text.length(), v.getPaint(), w)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(v.getLineSpacingExtra(), v.getLineSpacingMultiplier())
                .setIncludePad(v.getIncludeFontPadding()).build();
        return l.getHeight() + v.getPaddingTop() + v.getPaddingBottom();
    }
}
