package com.torvenix.bamenshenqi.mvp.ui.activity.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older screens: shows the layout that getLayoutId names, then lets the screen set up
 * its views in initViews.
 */
public abstract class BamenActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }
}
