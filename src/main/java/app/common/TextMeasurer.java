/*
 * Counts how many lines a TextView's current text takes at a given view width by laying it out off
 * screen with the view's paint, spacing, padding and ellipsize settings. On API 23 and above it
 * uses StaticLayout.Builder so break strategy, hyphenation, max lines and justification match the
 * view. Older versions use the plain constructor. The layout's line count is then capped at the
 * view's maxLines.
 */
package app.common;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 获取 TextView 真正的行数
 */
public final class TextMeasurer {
    @NotNull
    public static final TextMeasurer INSTANCE = new TextMeasurer();

    /**
     * This path is used below API 23, and it applies ellipsizing even to editable views.
     */
    private final StaticLayout createStaticLayout(TextView textView, int innerWidth) {
        return new StaticLayout(
                textView.getText(),
                0,
                textView.getText().length(),
                textView.getPaint(),
                innerWidth, //超出单行后，布局的总宽度值
                Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(),
                textView.getLineSpacingExtra(),
                textView.getIncludeFontPadding(),
                textView.getEllipsize(),  //TextUtils.TruncateAt 内容超出显示时,显示方式，末尾三个点等
                innerWidth   //超出单行后，布局的单行宽度
        );
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private final StaticLayout createBuilderLayout(TextView textView, int innerWidth) {
        // A maxLines of -1 means no limit, so it is mapped to Integer.MAX_VALUE for the builder.
        StaticLayout.Builder builder = StaticLayout.Builder
                .obtain(
                        textView.getText(),
                        0,
                        textView.getText().length(),
                        textView.getPaint(),
                        innerWidth //超出单行后，布局的总宽度值
                )
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(textView.getJustificationMode());
        }
        // Ellipsizing is applied only when the view has no key listener, which excludes editable
        // text.
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            builder.setEllipsize(textView.getEllipsize())
                    .setEllipsizedWidth(innerWidth);  //超出单行后的单行宽度值
        }
        return builder.build();
    }


    /**
     * 返回TextView 的真正行数，不超过其 maxLines
     */
    public final int measureLineCount(@NotNull TextView textView, int width) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        //超出单行后，布局的总宽度值
        int innerWidth = width - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        StaticLayout staticLayout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                createBuilderLayout(textView, innerWidth) :
                createStaticLayout(textView, innerWidth);
        int lineCount = staticLayout.getLineCount();
        int maxLines = textView.getMaxLines();
        // A negative maxLines skips the cap. For example, 5 laid-out lines with maxLines 3 return
        // 3.
        if (maxLines >= 0 && maxLines <= lineCount) {
            lineCount = maxLines;
        }
        return lineCount;
    }
}
