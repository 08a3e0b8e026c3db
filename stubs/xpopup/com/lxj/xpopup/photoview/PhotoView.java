/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves:
 * its bundled copy of PhotoView, the zoomable image.
 */
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
