/*
 * Runs a one-time lazy load the first time the fragment becomes visible. Visibility is worked out
 * from both the hidden state and the pager user-visible hint. onHiddenChanged, setUserVisibleHint
 * and onViewCreated all feed setVisibleState. That method records the flag and stops early if the
 * parent fragment is not visible. Otherwise it fires onLazyLoad once, calls onVisibilityChanged
 * and pushes the state down to visible child fragments of this same base type. An optional status
 * bar spacer view is coloured and sized whenever getStatusBarLayoutParams returns non-null params.
 */
package com.torvenix.bamenshenqi.forum.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torvenix.bamenshenqi.basecommons.R;

import java.util.List;

public abstract class BaseForumStateBarLazyFragment extends Fragment {

    public boolean isVisibleToUser;
    public boolean isFirstLoad;      // 是否第一次加载
    public static final String TAG = "StateBarLazyFragment";
    public View rootView;
    /**
     * Returns null by default, which skips the status bar spacer setup in onCreateView; subclasses
     * return params to turn it on.
     */
    public ViewGroup.LayoutParams getStatusBarLayoutParams() {
        return null;
    }
    public View status_bar_fix;
    public boolean needRefresh;

    /**
     * Called from onCreate, so each new instance starts with isFirstLoad true, no root view and
     * needRefresh true.
     */
    private void resetState() {
        isFirstLoad = true;
        isVisibleToUser = false;
        rootView = null;
        needRefresh = true;
    }



    /**
     * With no parent this is false. A parent of this base type is judged by its tracked flag; any
     * other parent counts as hidden if it is hidden or its user-visible hint is false.
     */
    private boolean isParentHidden() {
        // 获取父 Fragment
        Fragment parent = getParentFragment();
        if (parent == null) {
            return false;
        }

        // 检查父 Fragment 是否隐藏或不可见
        if (parent instanceof BaseForumStateBarLazyFragment) {
            return !((BaseForumStateBarLazyFragment) parent).isVisibleToUser();
        }

        return parent.isHidden() || !parent.getUserVisibleHint();
    }


    // 分发可见性变化到子Fragment
    private void dispatchVisibilityToChildren(boolean visible) {
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (fragments.isEmpty()) return;

        // Only children that are neither hidden nor hint-invisible receive the state. Each child
        // then runs its own setVisibleState, so the change cascades down the whole fragment tree.
        for (Fragment child : fragments) {
            if (child instanceof BaseForumStateBarLazyFragment
                    && !child.isHidden()
                    && child.getUserVisibleHint()) {
                ((BaseForumStateBarLazyFragment) child).setVisibleState(visible);
            }
        }
    }

    private void setVisibleState(boolean visible) {
        // The flag is stored even when the parent is hidden and the method returns early. The
        // parent's later dispatch calls this again with true, and only then do the lazy load and
        // callbacks run.
        isVisibleToUser = visible;
        // 检查父Fragment可见性
        if (visible && isParentHidden()) {
            return;
        }

        // isFirstLoad is only reset in onCreate, so onLazyLoad runs at most once per fragment
        // instance, even across view recreation.
        if (isFirstLoad && visible) {
            onLazyLoad();
            isFirstLoad = false;
        }

        // 分发可见性给子Fragment
        if (visible) {
            // onVisibilityChanged fires on every visibility change, not only the first, after any
            // lazy load.
            onVisibilityChanged(true);
            dispatchVisibilityToChildren(true);
        } else {
            onVisibilityChanged(false);
            dispatchVisibilityToChildren(false);
        }
    }

    public void onVisibilityChanged(boolean visible) {

    }

    public boolean isVisibleToUser() {
        return this.isVisibleToUser;
    }


    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.i(TAG, BaseForumStateBarLazyFragment.class.getSimpleName() + " : " + "onCreateView");
        // A fresh view is inflated when none is held or needRefresh is false. Otherwise the root
        // view kept from an earlier onCreateView is returned again.
        if (rootView == null || !needRefresh) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        if (getStatusBarLayoutParams() != null) {
            // The spacer is looked up by id inside rootView; layouts without it simply skip the
            // colour and size step.
            status_bar_fix = rootView.findViewById(R.id.status_bar_fix);
            if (status_bar_fix != null) {
                status_bar_fix.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
                status_bar_fix.setLayoutParams(getStatusBarLayoutParams());
            }
        }
        return rootView;
    }


    public abstract int getLayoutId();


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, BaseForumStateBarLazyFragment.class.getSimpleName() + " : " + "onDestroy");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, BaseForumStateBarLazyFragment.class.getSimpleName() + " : " + "onDestroyView");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before the view exists these callbacks are ignored; onViewCreated checks the initial
        // state instead. rootView is not cleared in onDestroyView, so this check still passes
        // afterwards.
        if (rootView == null) return;
        Log.i(TAG, BaseForumStateBarLazyFragment.class.getSimpleName() + " onHiddenChanged " + hidden);
        setVisibleState(!hidden);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, BaseForumStateBarLazyFragment.class.getSimpleName() + " : " + "onViewCreated");
        // Covers the case where onCreateView left rootView null, so later hidden and hint
        // callbacks are not dropped.
        if (rootView == null) {
            rootView = view;
        }
        // initView runs before the initial visibility check, so views are set up by the time
        // onLazyLoad runs.
        initView(view);
        // 在视图创建完成后检查初始状态
        if (!isHidden() && getUserVisibleHint()) {
            setVisibleState(true);
        }
    }

    public abstract void initView(View view);


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, BaseForumStateBarLazyFragment.class.getSimpleName() + " setUserVisibleHint " + isVisibleToUser);
        // A hint that arrives before the view is created is dropped here. onViewCreated picks it
        // up later through getUserVisibleHint.
        if (rootView == null) return;
        setVisibleState(isVisibleToUser);
    }


    public void onLazyLoad() {

    }
}
