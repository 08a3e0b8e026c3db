/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves:
 * told when a page of the image viewer is long-pressed.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}
