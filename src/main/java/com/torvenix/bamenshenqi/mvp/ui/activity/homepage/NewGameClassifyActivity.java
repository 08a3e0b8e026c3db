/*
 * Hosts a NewGameClassifyFragment: initViews replaces whatever sits in the fl_game_classify
 * container with a new fragment instance and commits the transaction.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvenix.bamenshenqi.mvp.ui.activity.base.BamenActivity;
import com.torvenix.bamenshenqi.appcenter.ui.fragment.NewGameClassifyFragment;
import com.brimeria.hongguo.R;

public class NewGameClassifyActivity extends BamenActivity {
    /**
     * 页面布局 id
     *
     * @return 返回 页面 id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_game_classify;
    }

    /**
     * 做一些初始化之类的操作
     */
    @Override
    public void initViews() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        Fragment fragment = new NewGameClassifyFragment();
        fragmentTransaction.replace(R.id.fl_game_classify, fragment);
        // Plain commit throws if it runs after the activity has saved its state.
        fragmentTransaction.commit();
    }
}
