/*
 * String key constants for search and tab use, plus one shared INSTANCE built when the class
 * loads; callers must match these literals exactly.
 */
package app.appcenter.config;

import org.jetbrains.annotations.NotNull;

public final class SearchTabKeys {

    @NotNull
    public static final String TAB_SEARCH = "tabSearch"; //搜索
    @NotNull
    public static final String SEARCH_H5_GAME = "searchH5Game"; //游戏搜索
    @NotNull
    public static final String VOW_IS_EXAM = "vow_is_exam";
    @NotNull
    public static final String TAB_TOP = "tabTop"; //热门
    @NotNull
    public static final String TAG_NAME = "tagname";
    @NotNull
    public static final SearchTabKeys INSTANCE = new SearchTabKeys();
}
