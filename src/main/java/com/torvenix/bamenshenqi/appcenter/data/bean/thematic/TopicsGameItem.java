/*
 * A ConstraintLayout for one game entry on a topic page. Every constructor runs initView, which
 * inflates topics_game_item into this view and caches its icon and name children, so the setters
 * can be called right after construction.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.thematic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;

import java.util.List;

//专题页面的游戏
public class TopicsGameItem extends ConstraintLayout {

    public BmRoundCardImageView topicsGameIcon;
    public TextView topicsGameName;

    public TopicsGameItem(Context context) {
        super(context);
        initView();
    }

    public TopicsGameItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopicsGameItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // Passing this as the parent attaches the inflated children directly to this layout, so
        // the findViewById calls below can find them.
        ViewGroup.inflate(getContext(), R.layout.topics_game_item, this);
        topicsGameName = findViewById(R.id.topics_game_name);
        topicsGameIcon = findViewById(R.id.topics_game_icon);
    }

    public void setTagGameIcon(List<AppCornerMarkEntity> cornerMarkList) {
        topicsGameIcon.setTagImage(cornerMarkList);
    }

    public void setTopicsGameIcon(String iconImage) {
        if (!TextUtils.isEmpty(iconImage)) {
            topicsGameIcon.setIconImage(iconImage);
        } else {
            // A null or empty icon string shows this color resource instead of an image.
            topicsGameIcon.setIconImage(R.color.color_f4f4f4);
        }
    }

    public void setTopicsGameName(String appName) {
        // A null or empty name leaves the current text untouched, so a reused item keeps its
        // previous name.
        if (!TextUtils.isEmpty(appName)) {
            topicsGameName.setText(appName);
        }
    }
}
