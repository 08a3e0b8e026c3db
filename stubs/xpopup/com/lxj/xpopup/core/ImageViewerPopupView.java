/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves:
 * a full-screen pager of pictures, each page made by the image loader; paging tells the caller
 * which thumbnail is current.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    /**
     * This stub never calls the long-press listener, while XPopup calls it when a page of the
     * viewer is long-pressed.
     */
    public OnImageViewerLongPressListener longPressListener;
    private final List<Object> urls = new ArrayList<>();
    private final XPopupImageLoader imageLoader;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private ImageView srcView;
    private int position;
    private PhotoView snapshotView;

    public ImageViewerPopupView(Context context, ImageView srcView, int position, List<Object> urls,
                                OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        super(context);
        this.srcView = srcView;
        this.position = Math.max(position, 0);
        if (urls != null) {
            this.urls.addAll(urls);
        }
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
        setBackgroundColor(Color.BLACK);
        setOnClickListener(null);
    }

    @Override
    protected void onCreate() {
        // Unlike XPopup, which animates this snapshot from the source thumbnail as the viewer
        // opens and closes, this stub only loads it and never adds it to a layout.
        snapshotView = new PhotoView(getContext());
        snapshotView.setTag(position);
        if (imageLoader != null && position < urls.size()) {
            imageLoader.loadSnapshot(urls.get(position), snapshotView, srcView);
        }
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ProgressBar progressBar = new ProgressBar(getContext());
                View page = imageLoader == null ? new PhotoView(getContext())
                        : imageLoader.loadImage(index, urls.get(index), ImageViewerPopupView.this, snapshotView, progressBar);
                container.addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                position = index;
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, index);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Points the viewer at the thumbnail that the current page came from. */
    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }
}
