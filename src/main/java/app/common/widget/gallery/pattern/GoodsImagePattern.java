package app.common.widget.gallery.pattern;

/**
 * An image that a pattern list (screenshot gallery) can show: its url and the placeholder colour.
 */
public interface GoodsImagePattern {
    String getImage_url();

    String getPatterColor();
}
