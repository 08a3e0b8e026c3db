package com.torvenix.bamenshenqi.mvp.ui.activity.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the older screens: shows the layout that getLayoutId names, then lets the screen set up
 * its views in initViews (a screen with a ButterKnife binding has its views bound first).
 */
public abstract class BamenActivity extends AppCompatActivity {

    protected Context context = this;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }
}
