/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves:
 * asked to point the image viewer at the thumbnail of the page now shown.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
