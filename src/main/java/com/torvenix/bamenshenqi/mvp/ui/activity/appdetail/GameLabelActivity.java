/*
 * Shows a game's hot tags as tappable pill-shaped TextViews in a flow layout, under a title built
 * from the title extra; the tags arrive as a serialized list. Each tag view is created in code and
 * inserted at the front of the layout. Tapping a tag opens AppCommonIndicatorActivity for that
 * tag's name and id.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.melvoto.utils.DrawableUtils;
import com.bamenshenqi.basecommonlib.widget.FlowLineNewLinLayout;
import com.torvenix.bamenshenqi.data.appdetails.TagsEntity;
import com.torvenix.bamenshenqi.mvp.ui.activity.base.BamenActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.brimeria.hongguo.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * <p>
 * 游戏标签
 *
 * @Package: com.torvenix.bamenshenqi.mvp.ui.activity.appdetail
 */
public class GameLabelActivity extends BamenActivity {
    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.flow_layout)
    FlowLineNewLinLayout flowLayout;
    private List<TagsEntity> tagList;

    @Override
    public int getLayoutId() {
        return R.layout.game_label_activity;
    }

    @Override
    public void initData() {
        initActionBar();
        initTags();
    }

    private void initActionBar() {
        // If the title extra is missing, this yields null, and string concatenation turns it into
        // the text null before the suffix.
        String appName=getIntent().getStringExtra("title");
        actionBar.setMiddleTitleWithColor(appName+"的热门标签","#000000");
        actionBar.setActionBarBackgroundColor("#FFFFFF");
        actionBar.setBackBtnResource(R.drawable.icon_back_black);
        actionBar.getBackBtn().setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        finish();
    }

    // 倒序插入到首位，使标签按原顺序显示
    private void initTags() {
        // Unchecked cast of the serialized extra; a null or empty list adds no tag views.
        tagList = (List<TagsEntity>) getIntent().getSerializableExtra("tagList");
        if (tagList != null && tagList.size() > 0) {
            // For tags A,B,C the loop adds C, then B in front of it, then A in front of that,
            // ending as A,B,C.
            for (int i = tagList.size() - 1; i >= 0; i--) {
                addTagView(tagList.get(i).getName(), tagList.get(i).getId());
            }
        }
    }

    private void addTagView(String label, int labelId) {
        TextView tag = new TextView(this);
        tag.setBackground(DrawableUtils.createRoundDrawable(this,getResources().getColor(com.torvenix.welfare.R.color.color_C4C4C4),14));
        // Width wraps the text and height is fixed at 28dp. The 20dp top and 15dp right margins
        // space the tags apart, and dp2px scales each value for the screen.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, AutoSizeUtils.dp2px(this,28));
        layoutParams.leftMargin = 0;
        layoutParams.bottomMargin = AutoSizeUtils.dp2px(this,0);
        layoutParams.topMargin = AutoSizeUtils.dp2px(this,20);
        layoutParams.rightMargin = AutoSizeUtils.dp2px(this,15);
        tag.setLayoutParams(layoutParams);
        tag.setSingleLine();
        tag.setPadding(AutoSizeUtils.dp2px(this,15), 0, AutoSizeUtils.dp2px(this,15), 0);
        tag.setText(label);
        //文本居中
        tag.setGravity(Gravity.CENTER);
        //设置文字颜色
        tag.setTextColor(context.getColor(com.torvenix.welfare.R.color.color_323232));
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // The lambda captures this tag's own label and id, so each view opens its own list.
        tag.setOnClickListener(u->{
            openTagList(label,labelId,u);
        });
        flowLayout.addView(tag, 0);
    }

    private void openTagList(String label,int labelId,View u) {
        Intent mIntent = new Intent(this, AppCommonIndicatorActivity.class);
        mIntent.putExtra("title", label);
        // Sends the tag id under jump_common_list_detaid and pageCode as tagname, the keys
        // AppCommonIndicatorActivity receives here.
        mIntent.putExtra("jump_common_list_detaid", labelId);
        mIntent.putExtra("pageCode","tagname");
        startActivity(mIntent);
    }
}
