/*
 * Adds two behaviours on top of BmBaseActivity: an edge swipe that closes the activity, and
 * page-visit analytics. onCreate keeps the activity in context and wraps the window content in a
 * SwipePanel. onResume and onPause open and close a TalkingData page named by getPageName.
 * onDestroy dismisses dialog2 if it is still showing.
 */
package com.torvenix.bamenshenqi.basecommons.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.blankj.swipepanel.SwipePanel;
import com.torvenix.bamenshenqi.basecommons.R;
import com.tendcloud.tenddata.TalkingDataSDK;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public abstract class BaseImmersiveActivity<Y extends ViewDataBinding> extends BmBaseActivity<Y> {
	
	public Context context;
	
	public Dialog dialog2;
	
	public <T extends View> T findView(int id) {
	       return findViewById(id);
	}
	
	/**
	 * Subclasses should return the same name on every call, because onResume opens and onPause
	 * closes the analytics page under that name.
	 */
	@Override
	public abstract String getPageName();
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		/**
		 * 初始化滑动手势
		 */
		initSwipePanel();
	} 
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(dialog2 != null && dialog2.isShowing()) {
			dialog2.dismiss();
			dialog2 = null;
		}
	}
	
	//启用手势返回
	@Override
	public void initSwipePanel() {
		SwipePanel container = new SwipePanel(this);

		// Each edge reacts only on a strip 15 dp wide, converted to pixels for the screen density.
		container.setLeftEdgeSize(UIUtil.dip2px(this, 15.0));
		container.setLeftDrawable(R.drawable.logo_icon);
		container.setRightEnabled(true);
		container.setRightEdgeSize(UIUtil.dip2px(this, 15.0));
		container.setRightDrawable(R.drawable.logo_icon);
		
		View v = findViewById(android.R.id.content);
		container.wrapView(v);
        // A full swipe from either edge finishes the activity first and then closes the panel in
        // that direction.
        container.setOnFullSwipeListener(direction -> {
				finish();
				container.close(direction);
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		//页面统计结束
		TalkingDataSDK.onPageEnd(this,getPageName());
		
	}

	@Override
	public void onResume() {
		super.onResume();
		//页面统计开始
		TalkingDataSDK.onPageBegin(this,getPageName());
	}
	
}
