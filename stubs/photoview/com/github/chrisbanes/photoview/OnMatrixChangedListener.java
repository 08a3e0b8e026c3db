/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves under this
 * package (Maven Central has only the 1.x library under uk.co.senab):
 * told the photo's displayed rectangle after each zoom or move.
 */
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
