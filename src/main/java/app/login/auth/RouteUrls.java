package app.login.auth;

import org.jetbrains.annotations.NotNull;

/**
 * H5 URL 和 bm:// 路由地址聚合
 */
public final class RouteUrls {
    @NotNull
    public static final RouteUrls INSTANCE = new RouteUrls();

    @NotNull
    public static final String TASK_HOME = "bm://page.task.home";

    @NotNull
    public static final String WEEKLY_H5 = "https://h5.portal.example/h5/activity/special/weekly/home";

    @NotNull
    public static final String MALL_H5_BASE = "https://h5.portal.example/yy-h5/bmbmall/";

    @NotNull
    public static final String VIP_CENTER = "bm://page.vip.center";

    @NotNull
    public static final String REBATE_HOME = "bm://rebate.application.home";

    @NotNull
    public static final String INVITATION = "bm://page.invitation";

    @NotNull
    public static final String ACTIVITY = "bm://page.activity";

    @NotNull
    public static final String USER_GAME = "bm://page.user.game";

    @NotNull
    public static final String USER_BILL = "bm://page.user.bill";

    @NotNull
    public static final String USER_COMMUNITY = "bm://page.user.community";

    @NotNull
    public static final String USER_DRESS_UP = "bm://page.user.dress.up";

    @NotNull
    public static final String SHARE = "bm://page.share.bamen";

    @NotNull
    public static final String SERVICE_H5 = "https://h5.service.example/yy-h5/hg3/service.html";

    /**
     * This route carries a fixed forumId in its query string, and CATEGORY below likewise
     * hard-codes manage_dataid.
     */
    @NotNull
    public static final String BBS_FORUM = "bm://bbs.forum?forumId=1354";

    @NotNull
    public static final String ENCOURAGEMENT = "bm://favorable.comment.encouragement";

    @NotNull
    public static final String CATEGORY = "bm://page.category?manage_dataid=775";
}
