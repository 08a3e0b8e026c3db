/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves under this
 * package (Maven Central has only the 1.x library under uk.co.senab):
 * told where on the photo a tap fell, as fractions of its width and height.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
