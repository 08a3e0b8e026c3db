/*
 * Measures how many lines a TextView's text takes at a given width by building a StaticLayout with
 * the view's own paint, spacing, padding and ellipsize settings. getEllipsizedLineCount uses the
 * builder on API 23 and above and the older constructor below that, then caps the count at the
 * view's max lines.
 */
package app.common;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

public class TextLayoutUtils {
    public static StaticLayout createStaticLayout(TextView tv, int availableWidth){
        // On pre-API-23 devices the constructor takes the spacing multiplier before the extra, and
        // the ellipsized width equals the layout width.
        return new StaticLayout(
                tv.getText(),
                0,
                tv.getText().length(),
                tv.getPaint(),
                availableWidth,
                Layout.Alignment.ALIGN_NORMAL,
                tv.getLineSpacingMultiplier(),
                tv.getLineSpacingExtra(),
                tv.getIncludeFontPadding(),
                tv.getEllipsize(),
                availableWidth);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static StaticLayout createBuilderLayout(
            TextView tv, int availableWidth) {

        StaticLayout.Builder builder = StaticLayout.Builder.obtain(tv.getText(), 0, tv.getText().length(), tv.getPaint(), availableWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding())
                .setBreakStrategy(tv.getBreakStrategy())
                .setHyphenationFrequency(tv.getHyphenationFrequency())
                .setMaxLines(tv.getMaxLines() == -1 ? Integer.MAX_VALUE : tv.getMaxLines());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(tv.getJustificationMode());
        }

        // Ellipsizing is applied only when the view has an ellipsize setting and no key listener.
        if (tv.getEllipsize() != null && tv.getKeyListener() == null) {
            builder.setEllipsize(tv.getEllipsize()).setEllipsizedWidth(availableWidth);
        }

        return builder.build();
    }

    public static int getEllipsizedLineCount(TextView textView, int maxWidth) {
        // Example: a maxWidth of 300 with compound paddings of 12 and 8 leaves 280 pixels for the
        // layout.
        int availableWidth = maxWidth - textView.getCompoundPaddingLeft()
                - textView.getCompoundPaddingRight();
        StaticLayout layout =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        createBuilderLayout(textView, availableWidth) : createStaticLayout(textView, availableWidth);

        int lineCount = layout.getLineCount();
        int maxLine = textView.getMaxLines();
        // The result is the smaller of the laid-out line count and the view's max lines; a max
        // lines of -1 gives the laid-out line count.
        if(maxLine == -1 || maxLine >lineCount){
            return lineCount;
        }
        return maxLine;

    }
}
