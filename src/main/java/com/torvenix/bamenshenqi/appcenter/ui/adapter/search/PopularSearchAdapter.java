/*
 * BaseQuickAdapter with load-more support that shows hot search words on popular_search_item, each
 * prefixed by its rank.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.search;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.forum.bean.HotWordsInfo;

import java.util.List;

public class PopularSearchAdapter extends BaseQuickAdapter<HotWordsInfo, BaseViewHolder> implements LoadMoreModule{

    public PopularSearchAdapter(@Nullable List<HotWordsInfo> data) {
        super(R.layout.popular_search_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HotWordsInfo item) {
        TextView textView = helper.getViewOrNull(R.id.tv_hot_words);
        // The rank is the item's first index in getData() under equals, plus one, so the third
        // item shows 3. The rank is drawn in orange and the word in grey through HTML font tags.
        textView.setText(Html.fromHtml(String.format("<font color=\"#F67B29\">%1$s</font> <font color=\"#909090\">%2$s</font>",getData().indexOf(item)+1+"",item.getWord())));
    }
}
