/*
 * Shows one or more images full screen in a ViewPager and lets the user save the current one to a
 * folder and to the system gallery. initViews reads the launch extras and picks one of two
 * adapters. When isApp is set it uses a single page built from a drawable resource; otherwise it
 * uses one page per URI string. Both adapters read the activity's fields, and the page listener
 * keeps currentPosition in step so the save button knows which URI to fetch. Tapping a photo or
 * fully swiping from either edge finishes the activity.
 */
package com.torvenix.bamenshenqi.forum.viewbigimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import account.local.StatusBarUtils;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class BmBigImageActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, OnPhotoTapListener {

    public ViewPager viewPager;
    /**
     * startPosition comes from the "code" extra; currentPosition starts equal to it, is then
     * updated by onPageSelected, and indexes imageUris when saving.
     */
    public int startPosition, currentPosition;
    public List<String> imageUris;
    public BmImagePagerAdapter pagerAdapter;
    public TextView pageCountText;
    /**
     * From the "selet" extra; only the value 2 makes initViews write the page counter at start.
     */
    public int selectType;
    public TextView saveButton;
    public boolean isLocal;
    /**
     * When true, the screen shows the single drawable imageResId instead of imageUris; defaults to
     * false.
     */
    public boolean isApp;
    /**
     * Drawable id from the "id" extra, 0 when absent; a 0 leaves the app page blank.
     */
    public int imageResId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, 0);
        StatusBarUtils.setStatusBarDarkFont(this, false);
        setContentView(R.layout.activity_bm_big_image);
        // initViews needs setContentView to have run first, because it finds every view by id.
        initViews();
        initSwipePanel();
    }


    /**
     * Blocks until Glide has fetched the URI into its cache, passing a 500 by 500 size, and
     * returns that cached file's absolute path. It returns null if the wait is interrupted or the
     * load fails. Because future.get() blocks, it is only called from the worker thread in the
     * save handler.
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
        // The save path depends on isApp: a resource is decoded right here on the UI thread, while
        // a URI is downloaded on a new thread and then decoded and saved back on the UI thread.
        saveButton.setOnClickListener(view -> {
            Toast.makeText(BmBigImageActivity.this, "开始下载图片", Toast.LENGTH_SHORT).show();
            if (isApp) {
                // decodeResource yields null when the resource cannot be decoded, and then nothing
                // is saved beyond the first toast.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
                if (bitmap != null) {
                    saveBitmap(BmBigImageActivity.this, bitmap);
                }
            } else {
                // Default options, created on the UI thread and captured by the decode in the
                // posted runnable.
                BitmapFactory.Options options =  new BitmapFactory.Options();
                new Thread(() -> {
                    // Guards the index: with 3 URIs, currentPosition must be 0 to 2, otherwise the
                    // thread ends without saving or showing another toast.
                    if (imageUris != null && imageUris.size() > 0 && currentPosition > -1) {
                        int lastIndex = imageUris.size() - 1;
                        if (currentPosition <= lastIndex) {
                            String uri = imageUris.get(currentPosition);
                            String path = downloadImage(uri);
                            // Decoding and saving return to the UI thread because saveBitmap shows
                            // toasts, which need a looper thread.
                            runOnUiThread(() -> {
                                if (path != null) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                                    if (bitmap != null) {
                                        saveBitmap(BmBigImageActivity.this, bitmap);
                                    }
                                }
                            });
                        }
                    }
                }).start();

            }
        });
        // The launching intent must carry extras, since bundle is used here without a null check.
        Bundle bundle = getIntent().getExtras();
        startPosition = bundle.getInt("code");
        selectType = bundle.getInt("selet");
        isLocal = bundle.getBoolean("isLocal",false);
        // Null when "imageuri" is absent; the URI adapter then reports zero pages.
        imageUris = bundle.getStringArrayList("imageuri");
        isApp = bundle.getBoolean("isApp", false);
        imageResId = bundle.getInt("id", 0);
        // In app mode no page listener is added, so currentPosition stays 0 and the counter is
        // never written.
        if (isApp) {
            BmAppImagePagerAdapter appPagerAdapter = new BmAppImagePagerAdapter();
            viewPager.setAdapter(appPagerAdapter);
            viewPager.setEnabled(false);
        } else {
            pagerAdapter = new BmImagePagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            // The listener is added only after the jump to startPosition, so currentPosition is
            // set directly here rather than through onPageSelected.
            viewPager.setCurrentItem(startPosition);
            currentPosition = startPosition;
            viewPager.addOnPageChangeListener(this);
            viewPager.setEnabled(false);
            // The counter is one-based: startPosition 0 with 4 URIs shows "1 / 4".
            if (selectType == 2) {
                pageCountText.setText((startPosition + 1) + " / " + imageUris.size());
            }
        }
    }

    private void initSwipePanel() {
        SwipePanel swipePanel = new SwipePanel(this);
        // Each edge zone is 15dp, converted to pixels for the screen density.
        swipePanel.setLeftEdgeSize(UIUtil.dip2px(this, 15.0));
        //设置左侧划出动画的图标
        swipePanel.setLeftDrawable(R.drawable.logo_icon);
        //是否开启右侧划出
        swipePanel.setRightEnabled(true);
        //设置右侧划出宽度（像素）
        swipePanel.setRightEdgeSize(UIUtil.dip2px(this, 15.0));
        //设置右侧划出动画的图标
        swipePanel.setRightDrawable(R.drawable.logo_icon);
        // Wrapping the activity's content view lets the whole layout take part in the edge swipe.
        swipePanel.wrapView(findViewById(android.R.id.content));
        //完成后的监听
        swipePanel.setOnFullSwipeListener(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(int direction) {
                // A full swipe from either side ends the activity, then closes the panel in the
                // swipe's direction.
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
        // Keeps the counter and the save index in step for every selectType, not only 2. For
        // example, selecting position 2 of 5 shows "3 / 5", and a later save fetches
        // imageUris.get(2).
        pageCountText.setText((position + 1) + " / " + imageUris.size());
        currentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a fixed subfolder of AppSettings.parentPath,
     * then registers it with MediaStore and broadcasts a media scan for its file URI. The context
     * argument supplies the resolver and the broadcast, but the final toast uses this activity.
     */
    public void saveBitmap(Context context, Bitmap bitmap) {
        File appDir = new File(AppSettings.parentPath, "红果游戏盒相册");
        if (!appDir.exists()) {
            // mkdir creates only the last directory level, so AppSettings.parentPath must already
            // exist or the write below fails.
            appDir.mkdir();
        }
        // Named by the current time in milliseconds; two saves in the same millisecond would share
        // a name and the later one overwrites the earlier.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // A write failure is logged and the method returns before the MediaStore insert and the toast.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // compress signals failure by returning false, which is turned into an IOException so
            // the catch ends the save.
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
            // A missing file or a NullPointerException here is only logged, and the scan broadcast
            // and success toast still follow.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getAbsoluteFile())));
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
    }


    /**
     * Any tap on a photo page closes the viewer, since both adapters register this activity as the
     * tap listener.
     */
    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        finish();
    }

    
    /**
     * Pager for app mode: always exactly one page, showing imageResId with the loading bar hidden.
     */
    public class BmAppImagePagerAdapter extends PagerAdapter {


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
            photoView.setOnPhotoTapListener(BmBigImageActivity.this);

            // The view is added at index 0 and returned as the page key, which isViewFromObject
            // matches by identity and destroyItem removes.
            container.addView(imageLayout, 0);
            return imageLayout;
        }
    }

    
    /**
     * Pager for URI mode: one page per entry of imageUris, each loaded by Glide with a loading bar
     * shown until the load ends.
     */
    public class BmImagePagerAdapter extends PagerAdapter {

        /**
         * The inflater is taken when the adapter is constructed, which initViews does after
         * setContentView.
         */
        public LayoutInflater inflater = getLayoutInflater();


        /**
         * The pager asks only for positions below getCount, so the index stays inside imageUris.
         */
        public Object getItem(int position) {
            return imageUris.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, so the pager then has no pages.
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

            if (isLocalImage(BmBigImageActivity.this)) {
                imagePath = "file://" + imagePath;
                BmBigImageActivity.this.getSaveButton(BmBigImageActivity.this).setVisibility(View.GONE);
            }

            // The bar stays visible until one of the Glide callbacks below hides it.
            loadingBar.setVisibility(View.VISIBLE);
            loadingBar.setClickable(false);
            Glide.with(BmBigImageActivity.this).load(imagePath)
                    .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    // Returning false after the toast leaves Glide to apply its own failure
                    // handling to the target.
                    Toast.makeText(getApplicationContext(), "此图片未通过审核，无法加载", Toast.LENGTH_SHORT).show();
                    loadingBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    // Returning false lets Glide put the drawable into photoView after this
                    // callback. The height test compares the view's current pixel height with the
                    // display height, both read before the new drawable is set.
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
            photoView.setOnPhotoTapListener(BmBigImageActivity.this);

            container.addView(imageLayout, 0);
            return imageLayout;
        }
    }


    public static int getImageResId(BmBigImageActivity activity) {
        return activity.imageResId;
    }

    public static boolean isLocalImage(BmBigImageActivity activity) {
        return activity.isLocal;
    }

    /**
     * Read by the URI pager to hide the save button for local images.
     */
    public static TextView getSaveButton(BmBigImageActivity activity) {
        return activity.saveButton;
    }

}
