/*
 * Shows images in a ViewPager inside a window that is full width but only as tall as its content,
 * and saves the current image to a folder and the system gallery. The launch extras choose between
 * two adapters. With isApp set, a single page shows a drawable resource; otherwise there is one
 * page per URI string. onPageSelected keeps currentPosition matched to the visible page so the
 * save button downloads the right URI on a worker thread. A photo tap or a full edge swipe closes
 * the activity.
 */
package com.torvenix.bamenshenqi.forum.viewbigimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.swipepanel.SwipePanel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.torvenix.bamenshenqi.basecommons.R;

import app.settings.AppSettings;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class ViewBigImageActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, OnPhotoTapListener {

    public ViewPager viewPager;
    /**
     * startPosition is read from the "code" extra; currentPosition begins equal to it, follows
     * onPageSelected, and picks the URI to save.
     */
    public int startPosition, currentPosition;
    public List<String> imageUris;
    public ViewImagePagerAdapter pagerAdapter;
    public TextView pageCountText;
    /**
     * From the "selet" extra; only the value 2 writes the page counter during initViews.
     */
    public int selectType;
    public TextView saveButton;
    public boolean isLocal;
    /**
     * When true, only the drawable imageResId is shown and saved; defaults to false.
     */
    public boolean isApp;
    /**
     * Drawable id from the "id" extra, 0 when absent, leaving the app page blank.
     */
    public int imageResId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_big_image);
        // Set after the content view: the window spans the screen width and wraps its content in
        // height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();
        initSwipePanel();
    }


    /**
     * Waits on Glide's cache download of the URI, passing a 500 by 500 size, and returns the
     * cached file's absolute path. It returns null when interrupted or when the load fails. The
     * blocking get() is why the save handler calls it only from a worker thread.
     */
    private String downloadImage(String uri) {
        Future<File> future = Glide.with(this).load(uri)
                .downloadOnly(500, 500);
        try {
            File cacheFile = future.get();
            return cacheFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }


    private void initViews() {
        pageCountText = (TextView) findViewById(R.id.very_image_viewpager_text);
        saveButton = (TextView) findViewById(R.id.tv_save_big_image);
        viewPager = (ViewPager) findViewById(R.id.very_image_viewpager);
        // A resource image is decoded on the UI thread; a URI image is fetched on a new thread,
        // then decoded and saved on the UI thread.
        saveButton.setOnClickListener(view -> {
            Toast.makeText(ViewBigImageActivity.this, "开始下载图片", Toast.LENGTH_SHORT).show();
            if (isApp) {
                // A null from decodeResource skips the save, leaving only the start toast.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
                if (bitmap != null) {
                    saveBitmap(ViewBigImageActivity.this, bitmap);
                }
            } else {
                // Default decode options, captured by the runnable that runs later on the UI
                // thread.
                BitmapFactory.Options options =  new BitmapFactory.Options();
                new Thread(() -> {
                    // Reads the URI at currentPosition from the worker thread; the pager keeps
                    // that index within imageUris.
                    String uri = imageUris.get(currentPosition);
                    String path = downloadImage(uri);
                    // Back on the UI thread because saveBitmap shows toasts, which need a looper.
                    runOnUiThread(() -> {
                        if (path != null) {
                            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                            if (bitmap != null) {
                                saveBitmap(ViewBigImageActivity.this, bitmap);
                            }
                        }
                    });
                }).start();

            }
        });
        // The intent must carry extras, since bundle is dereferenced without a check.
        Bundle bundle = getIntent().getExtras();
        startPosition = bundle.getInt("code");
        selectType = bundle.getInt("selet");
        isLocal = bundle.getBoolean("isLocal",false);
        // Null when "imageuri" is missing, which gives the URI adapter zero pages.
        imageUris = bundle.getStringArrayList("imageuri");
        isApp = bundle.getBoolean("isApp", false);
        imageResId = bundle.getInt("id", 0);
        // App mode adds no page listener, so currentPosition stays 0 and the counter text is never
        // set.
        if (isApp) {
            ViewAppImagePagerAdapter appPagerAdapter = new ViewAppImagePagerAdapter();
            viewPager.setAdapter(appPagerAdapter);
            viewPager.setEnabled(false);
        } else {
            pagerAdapter = new ViewImagePagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            // The listener is attached only after this jump, so currentPosition is copied from
            // startPosition by hand.
            viewPager.setCurrentItem(startPosition);
            currentPosition = startPosition;
            viewPager.addOnPageChangeListener(this);
            viewPager.setEnabled(false);
            // One-based display: startPosition 1 with 3 URIs shows "2 / 3".
            if (selectType == 2) {
                pageCountText.setText((startPosition + 1) + " / " + imageUris.size());
            }
        }
    }

    private void initSwipePanel() {
        SwipePanel swipePanel = new SwipePanel(this);
        // 15dp edge zones on each side, converted to pixels for this screen.
        swipePanel.setLeftEdgeSize(UIUtil.dip2px(this, 15.0));
        //设置左侧划出动画的图标
        swipePanel.setLeftDrawable(R.drawable.logo_icon);
        //是否开启右侧划出
        swipePanel.setRightEnabled(true);
        //设置右侧划出宽度（像素）
        swipePanel.setRightEdgeSize(UIUtil.dip2px(this, 15.0));
        //设置右侧划出动画的图标
        swipePanel.setRightDrawable(R.drawable.logo_icon);
        // The swipe panel wraps the whole content view of the activity.
        swipePanel.wrapView(findViewById(android.R.id.content));
        //完成后的监听
        swipePanel.setOnFullSwipeListener(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(int direction) {
                // A full swipe from either edge finishes the activity and closes the panel in that
                // direction.
                finish();
                swipePanel.close(direction);
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPageSelected(int position) {
        // Updates the counter for any selectType and the index a save will fetch; selecting
        // position 0 of 2 shows "1 / 2".
        pageCountText.setText((position + 1) + " / " + imageUris.size());
        currentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Stores the bitmap as a quality-100 JPEG in a fixed subfolder of AppSettings.parentPath,
     * inserts it into MediaStore, and broadcasts a media scan for the file URI. The resolver and
     * broadcast use the context argument; the toast uses this activity.
     */
    public void saveBitmap(Context context, Bitmap bitmap) {
        File appDir = new File(AppSettings.parentPath, "红果游戏盒相册");
        if (!appDir.exists()) {
            // mkdir makes only the final directory, so AppSettings.parentPath has to exist
            // already.
            appDir.mkdir();
        }
        // Millisecond timestamp name; saves in the same millisecond would write to the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // Write errors are logged and end the save before the gallery insert and the toast.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // A false return from compress is raised as an IOException so the catch below stops
            // the save.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("compress failed");
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // 其次把文件插入到系统图库
        try {
            // A FileNotFoundException from the insert is logged, and the scan broadcast and
            // success toast still run.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getAbsoluteFile())));
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
    }


    /**
     * Both adapters register this activity as their tap listener, so a tap on any page ends the
     * viewer.
     */
    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        finish();
    }

    
    /**
     * Single-page adapter for app mode, showing imageResId with no loading bar.
     */
    public class ViewAppImagePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View imageLayout = getLayoutInflater().inflate(R.layout.viewpager_very_image, container, false);

            PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.zoom_image_view);
            ProgressBar loadingBar = (ProgressBar) imageLayout.findViewById(R.id.loading);

            loadingBar.setVisibility(View.GONE);

            if (imageResId != 0) photoView.setImageResource(imageResId);


            // a tap on the photo closes this screen
            photoView.setOnPhotoTapListener(ViewBigImageActivity.this);

            // Each page view is added at index 0 and returned as its own key, matched by identity
            // in isViewFromObject and removed in destroyItem.
            container.addView(imageLayout, 0);
            return imageLayout;
        }
    }

    
    /**
     * URI-mode adapter: one page per imageUris entry, each loaded through Glide behind a loading
     * bar.
     */
    public class ViewImagePagerAdapter extends PagerAdapter {

        /**
         * Taken when the adapter is created, which happens in initViews after setContentView.
         */
        public LayoutInflater inflater = getLayoutInflater();


        /**
         * Only called with positions below getCount, so the index stays in range.
         */
        public Object getItem(int position) {
            return imageUris.get(position);
        }

        @Override
        public int getCount() {
            // Zero pages for a null or empty list.
            return imageUris != null && imageUris.size() != 0 ? imageUris.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @SuppressLint("CheckResult")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View imageLayout = inflater.inflate(R.layout.viewpager_very_image, container, false);
            PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.zoom_image_view);
            final ProgressBar loadingBar = (ProgressBar) imageLayout.findViewById(R.id.loading);

            String imagePath = (String) getItem(position);

            if (isLocalImage(ViewBigImageActivity.this)) {
                imagePath = "file://" + imagePath;
                ViewBigImageActivity.this.getSaveButton(ViewBigImageActivity.this).setVisibility(View.GONE);
            }

            // Shown until either Glide callback below hides it.
            loadingBar.setVisibility(View.VISIBLE);
            loadingBar.setClickable(false);
            Glide.with(ViewBigImageActivity.this).load(imagePath).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    // Returning false after this toast lets Glide still run its own failure
                    // handling on the target.
                    Toast.makeText(getApplicationContext(), "此图片未通过审核，无法加载", Toast.LENGTH_SHORT).show();
                    loadingBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    // Returning false lets Glide set the drawable after this callback. So the
                    // height test uses photoView's pixel height before the image is in it,
                    // compared with the display height.
                    loadingBar.setVisibility(View.GONE);
                    // views taller than the screen are cropped, others fit the screen
                    if (photoView.getHeight()>getWindowManager().getDefaultDisplay().getHeight()){
                        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }else{
                        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    return false;
                }
            }).into(photoView);


            // a tap on the photo closes this screen
            photoView.setOnPhotoTapListener(ViewBigImageActivity.this);

            container.addView(imageLayout, 0);
            return imageLayout;
        }
    }


    public static int getImageResId(ViewBigImageActivity activity) {
        return activity.imageResId;
    }

    public static boolean isLocalImage(ViewBigImageActivity activity) {
        return activity.isLocal;
    }

    /**
     * Read by the URI pager to hide the save button when images are local.
     */
    public static TextView getSaveButton(ViewBigImageActivity activity) {
        return activity.saveButton;
    }

}
