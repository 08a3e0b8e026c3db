/*
 * Declares the app center's HTTP API as a Retrofit interface: each suspend method is one endpoint,
 * with paths resolved against the base URL of the Retrofit instance that builds it. Reads use GET
 * with a QueryMap, so every map entry becomes a key=value pair in the query string. Writes mostly
 * use POST with FormUrlEncoded and a FieldMap, so the same kind of map becomes a form body
 * instead. All methods declared here but getGiftOrderNo return an ApiResponse wrapper that the
 * caller unwraps, and the interface itself holds no state beyond the endpoints it inherits from
 * PayCommonService.
 */
package com.torvenix.bamenshenqi.appcenter.network

import com.torvenix.bamenshenqi.appcenter.data.bean.AchievementTaskBean
import com.torvenix.bamenshenqi.appcenter.data.bean.ActivityEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.BillBean
import com.torvenix.bamenshenqi.appcenter.data.bean.DailyTaskBean
import com.torvenix.bamenshenqi.appcenter.data.bean.NewTaskBean
import com.torvenix.bamenshenqi.appcenter.data.bean.NoticeDetails
import com.torvenix.bamenshenqi.appcenter.data.bean.SignTaskInfoBean
import com.torvenix.bamenshenqi.appcenter.data.bean.TaskCenterBean
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.AppVipGiftEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GameGiftEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GiftTabEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.RechargeGiftListEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ARewardBean
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.RewardInformationBean
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.GameVouchersBean
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentScoreInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.ReportDetailsInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.AvailableGiftBagEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.RebateGiftCodeListBean
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.ReceivedGiftCdkInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.CollectionRecordsInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.openservice.OpenServiceTimeEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.openservice.OpenServiceTodayEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.rebate.NoticeRebateBean
import com.torvenix.bamenshenqi.appcenter.data.bean.task.LimitTaskInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.thematic.CommentScore
import com.torvenix.bamenshenqi.appcenter.data.bean.thematic.ThematicDetailsInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.thematic.TopicEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.BmShareInfo
import com.torvenix.bamenshenqi.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.bamenshenqi.basecommons.bean.CommonActivityInfo
import com.torvenix.bamenshenqi.basecommons.bean.GameActivityEntity
import com.torvenix.bamenshenqi.basecommons.bean.GameTagsInfo
import com.torvenix.bamenshenqi.basecommons.bean.GiftBagEntity
import com.torvenix.bamenshenqi.basecommons.bean.ModUpdateVersion
import com.torvenix.bamenshenqi.basecommons.bean.ModelPageInfo
import com.torvenix.bamenshenqi.basecommons.bean.PeripheralInformationEntity
import com.torvenix.bamenshenqi.basecommons.bean.RebateDetailsEntity
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import com.torvenix.bamenshenqi.basecommons.bean.SdkPayOrderBean
import com.torvenix.bamenshenqi.basecommons.bean.ServiceInfoBean
import com.torvenix.bamenshenqi.basecommons.bean.ShareInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.UserPointBean
import com.torvenix.bamenshenqi.basecommons.bean.VipPricilegeBean
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.basecommons.network.service.PayCommonService
import com.torvenix.bamenshenqi.download.bean.ShareRewardBean

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Without this, Kotlin exposes Map<String, Any> to Java as Map<String, ? extends Object>, and
 * Retrofit rejects parameter types containing wildcards when it parses a method, so every
 * Any-valued map here depends on the annotation.
 */
@JvmSuppressWildcards
interface AppApiService :PayCommonService{
    /**
     * The pageCode value is percent-encoded into a single path segment, so a code like "home"
     * yields api/layout/pages/home, and each params entry is appended after it as a query pair.
     */
    @GET("api/layout/pages/{pageCode}")
    suspend fun allTopic(
        @Path("pageCode") pageCode: String,
        @QueryMap params: Map<String, String>
    ): ApiResponse<TopicEntity>

    /**
     * Values are typed String here, so callers convert numeric ids to text before the call; the
     * other special-topic reads below take Map<String, Any> and let Retrofit stringify them.
     */
    @GET("api/layout/v1/data-special/getDataIdById")
    suspend fun specialDetails(
        @QueryMap params: Map<String, String>
    ): ApiResponse<ThematicDetailsInfo>

    /**
     * Statistics for a special-topic target; the app-target counterparts (appStatistics,
     * appComment, appPraise) use the same comment service paths with "app" in place of
     * "special-topic".
     */
    @GET("api/comment/v1/target-statistics/special-topic")
    suspend fun specialTopic(
        @QueryMap params: Map<String, String>
    ):ApiResponse<CommentScore>

    /**
     * FieldMap values are written as their string form, so a value of Int 1 is sent as the form
     * field value 1.
     */
    @POST("api/comment/v1/praise/special-topic")
    @FormUrlEncoded
    suspend fun specialPraise(
        @FieldMap map: Map<String,Any>
    ): ApiResponse<String>

    /**
     * Unlike appReplyList, which returns a CommentReplyInfo object, this list endpoint yields a
     * bare list, so paging state has to be kept by the caller through its query parameters.
     */
    @GET("api/comment/v1/comment/special-topic/list")
    suspend fun specialComments(
        @QueryMap params: Map<String, String>
    ):ApiResponse<List<CommentListInfo>>

    /**
     * A successful post yields only a String payload, so the new comment itself is not returned
     * and callers refresh specialComments to show it.
     */
    @POST("api/comment/v1/comment/special-topic")
    @FormUrlEncoded
    suspend fun addSpecialComment(
        @FieldMap params:Map<String,Any>
    ): ApiResponse<String>

    /**
     * Sent as a form body like addSpecialComment; the reply's target is identified only by the
     * fields the caller puts in params.
     */
    @POST("api/comment/v1/reply/special-topic") //专题回复评论
    @FormUrlEncoded
    suspend fun addSpecialReply(
        @FieldMap params:Map<String,Any>
    ): ApiResponse<String>

    /**
     * This reply list is on the v2 path while the matching post stays on v1, and it returns one
     * CommentReplyInfo object rather than a list.
     */
    @GET("api/comment/v2/reply/special-topic/list")//专题给评论的回复
    suspend fun specialReplyList(
        @QueryMap params: Map<String, Any>
    ):ApiResponse<CommentReplyInfo>

    /**
     * Supplies the date tabs; a tab's value is then passed back in the params of
     * getOpenServiceList to filter that list.
     */
    @GET("api/app-surround/v1/kaifu/date-tab")//日期
    suspend fun getOpenServiceDateTab(
        @QueryMap params :Map<String,Any>
    ):ApiResponse<List<OpenServiceTimeEntity>>

    /**
     * Query values are Map<String, Any>, so page numbers or dates may be passed as numbers and are
     * sent as their toString text.
     */
    @GET("api/app-surround/v1/kaifu/list")//全部
    suspend fun getOpenServiceList(
        @QueryMap params:Map<String,Any>
    ):ApiResponse<List<AppInfoEntity>>

    /**
     * Returns one OpenServiceTodayEntity wrapper rather than the bare AppInfoEntity list that
     * getOpenServiceList yields.
     */
    @GET("api/app-surround/v1/kaifu/list/today")//今日
    suspend fun getOpenServiceTodayList(
        @QueryMap params:Map<String,Any>
    ):ApiResponse<OpenServiceTodayEntity>

    /**
     * Shares its path and response type with specialGame; the two differ only in name, so the
     * query keys the caller sends decide which column comes back.
     */
    @GET("api/app-new/v1/app-data/list")
    suspend fun getAppColumnList(
        @QueryMap map: Map<String, String>
    ): ApiResponse<List<AppInfoEntity>>

    /**
     * Same service and response type as getAppColumnList, on a sibling path keyed by date.
     */
    @GET("api/app-new/v1/app-data/listByDate")
    suspend fun getAppListByDate(
        @QueryMap map: Map<String, String>
    ): ApiResponse<List<AppInfoEntity>>

    /**
     * A single notice is read by the ids in params; marking it read is a separate call,
     * setMsgReadIdState.
     */
    @GET("api/new-message/v1/notice/details")
    suspend fun getNoticeDetails(
        @QueryMap params: Map<String, Any>
    ): ApiResponse<NoticeDetails>

    /**
     * Lists the apps the user has shared; the share-flow posts (shareApp, upgradeApp and their
     * update variants) add to it.
     */
    @GET("api/app-new/v1/share/listMyShareApp")
    suspend fun getAppShareList(
        @QueryMap params: Map<String, Any>
    ): ApiResponse<List<AppInfoEntity>>

    /**
     * Same path as getSandboxShareInfo, but the body is parsed into ShareInfoEntity here and into
     * BmShareInfo there, so the caller picks the method by the model it needs.
     */
    @GET("api/platform/v1/share-content/get")
    suspend fun getShareInfo(@QueryMap params: Map<String, Any>): ApiResponse<ShareInfoEntity>

    /**
     * Clears a badge on the server; the String payload carries no badge state, so the caller
     * updates its own badge display after success.
     */
    @POST("api/platform/v1/function-badge/cancel")
    @FormUrlEncoded
    suspend fun redPointCancel(@FieldMap params: Map<String, Any>): ApiResponse<String>

    /**
     * 获取权益特权列表
     */
    @GET("taurus/api/vip/allPrivilege")
    suspend fun allPrivilege(@QueryMap params: Map<String, Any>): ApiResponse<VipPricilegeBean>

    /**
     * FormUrlEncoded and POST may appear in either order; Retrofit reads both annotations the same
     * way.
     */
    @FormUrlEncoded
    @POST("api/comment/v1/reply/app") // 回复应用的评论
    suspend fun addAppReply(@FieldMap params:Map<String,Any>): ApiResponse<String>

    /**
     * Posts a new comment on an app; like addSpecialComment, it returns only a String and not the
     * created comment.
     */
    @FormUrlEncoded
    @POST("api/comment/v1/comment/app") // 对应用添加评论
    suspend fun addAppComment(@FieldMap params:Map<String,Any>): ApiResponse<String>

    /**
     * Praise posts for apps and special topics take the same Map<String, Any> shape, so the target
     * and praise fields come wholly from the caller.
     */
    @FormUrlEncoded
    @POST("api/comment/v1/praise/app")
    suspend fun appPraise(@FieldMap params:Map<String,Any>): ApiResponse<String>

    /**
     * The v2 reply list returns a CommentReplyInfo wrapper, mirroring specialReplyList for special
     * topics.
     */
    @GET("api/comment/v2/reply/app/list")
    suspend fun appReplyList(@QueryMap params: Map<String, Any>):ApiResponse<CommentReplyInfo>

    /**
     * Returns a CommentScoreInfo, a different model from the CommentScore that specialTopic
     * returns for special topics.
     */
    @GET("api/comment/v1/target-statistics/app")
    suspend fun appStatistics(@QueryMap params: Map<String, Any>):ApiResponse<CommentScoreInfo>

    /**
     * Both this and myComment return the same List<CommentListInfo>, so one list adapter can
     * render either.
     */
    @GET("api/comment/v1/comment/app/list")
    suspend fun appComment(@QueryMap params: Map<String, Any>):ApiResponse<List<CommentListInfo>>
    /**
     * Reads the current user's own comments; the query carries no user field in this signature, so
     * the user must be identified by whatever the HTTP client adds to the request.
     */
    @GET("api/comment/v1/comment/my-comment")
    suspend fun myComment(@QueryMap params: Map<String, Any>):ApiResponse<List<CommentListInfo>>

    /**
     * The QueryMap value type is Any, so an app id can be passed as a Long and is sent as its
     * decimal text.
     */
    @GET("api/app-new/v1/app/getById")
    suspend fun getByIdAppInfo(@QueryMap map: Map<String, Any>):ApiResponse<AppInfoEntity>

    /**
     * Used when no user is signed in; it is on the v5 path, while the signed-in exclusiveList is
     * on v6, yet both parse into GameVouchersBean.
     */
    @GET("api/taurus/v5/voucher/without-login/app/exclusive-list")
    suspend fun exclusiveListNotLogin(@QueryMap map: Map<String, Any>):ApiResponse<GameVouchersBean>

    /**
     * Signed-in voucher list; callers choose between this and exclusiveListNotLogin by login
     * state, since both yield the same model.
     */
    @GET("api/taurus/v6/voucher/app/exclusive-list")
    suspend fun exclusiveList(@QueryMap map: Map<String, Any>):ApiResponse<GameVouchersBean>

    /**
     * Claims a single voucher, while receiveWhole claims a whole set; both return only a String
     * result.
     */
    @FormUrlEncoded
    @POST("api/taurus/v3/voucher/app/receive")
    suspend fun receiveVouchers(@FieldMap map: Map<String, Any>):ApiResponse<String>

    /**
     * Bulk claim on the v4 path; after it succeeds, the caller reloads exclusiveList to see which
     * vouchers are now held.
     */
    @FormUrlEncoded
    @POST("api/taurus/v4/voucher/app/receive-whole")
    suspend fun receiveWhole(@FieldMap map: Map<String, Any>):ApiResponse<String>

    /**
     * String-valued query map, so every parameter must already be text.
     */
    @GET("api/distribution/v1/distributor-customer-service-info/get-info")
    suspend fun getServiceInfo(@QueryMap map: Map<String, String>):ApiResponse<ServiceInfoBean>

    /**
     * Yields a RebateDetailsEntity from the shared commons bean package rather than an app-center
     * model.
     */
    @GET("api/app-surround/v1/game-activity/rebate-activity/details")
    suspend fun rebateActivityDetails(@QueryMap map: Map<String, Any>):ApiResponse<RebateDetailsEntity>

    /**
     * getRewardComment and getRewardInfo read reward data, userReward posts a reward, and
     * listRewardRecord reads past ones, all under the same reward path.
     */
    @GET("api/bmd-mall/v1/reward/get-reward-comment")
    suspend fun getRewardComment(@QueryMap map: Map<String, Any>):ApiResponse<ARewardBean>

    /**
     * Returns a RewardInformationBean; the caller typically reads this before posting with
     * userReward.
     */
    @GET("api/bmd-mall/v1/reward/get-reward-info")
    suspend fun getRewardInfo(@QueryMap map: Map<String, Any>):ApiResponse<RewardInformationBean>

    /**
     * Posting a reward yields only a String payload, so balances are re-read through getUserPoint
     * if shown.
     */
    @FormUrlEncoded
    @POST("api/bmd-mall/v1/reward/user-reward")
    suspend fun userReward(@FieldMap map: Map<String, Any>):ApiResponse<String>

    /**
     * Records come back as ShareRewardBean items, a model from the download module.
     */
    @GET("api/bmd-mall/v1/reward/record/list")
    suspend fun listRewardRecord(@QueryMap map: Map<String, Any>):ApiResponse<List<ShareRewardBean>>

    /**
     * Accusation submission on the comment service; userReport further down posts to a separate
     * platform report path.
     */
    @FormUrlEncoded
    @POST("api/comment/v1/accusation/add")
    suspend fun report(@FieldMap map: Map<String, Any>):ApiResponse<String>

    /**
     * Reads back the state of a report made through report, keyed by the ids in the query.
     */
    @GET("api/comment/v1/accusation/details")
    suspend fun reportDetails(@QueryMap map: Map<String, Any>):ApiResponse<ReportDetailsInfo>

    /**
     * Signed-in daily tasks; getDailyTaskListUnlogin hits the without-login path and returns the
     * same DailyTaskBean.
     */
    @GET("api/task/v1/daily-task/list")
    suspend fun getDailyTaskList(@QueryMap map: Map<String, String>):ApiResponse<DailyTaskBean>

    /**
     * TaskCenterBean is shared with getTaskListUnlogin, so the same screen code can render either
     * result.
     */
    @GET("api/task/v1/task/list")
    suspend fun getTaskList(@QueryMap map: Map<String, String>):ApiResponse<TaskCenterBean>

    /**
     * Unlike the other task reads, this one takes Map<String, Any> and has no without-login
     * counterpart here.
     */
    @GET("api/task/v1/time-limit-task/info/list")
    suspend fun limitTask(@QueryMap map: Map<String, Any>):ApiResponse<List<LimitTaskInfo>>

    /**
     * Sign-in state read; signTask posts the sign-in and returns an Int.
     */
    @GET("api/task/v1/sign-task/info")
    suspend fun signTaskInfo(@QueryMap params: Map<String, String>):ApiResponse<SignTaskInfoBean>

    /**
     * Achievement list for signed-in users; achievementTaskListUnlogin mirrors it with the same
     * model.
     */
    @GET("api/task/v1/achievement-task/list")
    suspend fun achievementTaskList(@QueryMap params: Map<String, String>):ApiResponse<AchievementTaskBean>

    /**
     * New-user task list; newTaskListUnlogin mirrors it without login.
     */
    @GET("api/task/v1/new-task/list")
    suspend fun newTaskList(@QueryMap params: Map<String, String>):ApiResponse<NewTaskBean>

    /**
     * The response payload is an Int rather than a String, so the caller reads a number from
     * ApiResponse after claiming points.
     */
    @POST("api/task/v1/task/receive-point")
    @FormUrlEncoded
    suspend fun receivePoint(@FieldMap params: Map<String, String>):ApiResponse<Int>

    /**
     * Reads the user's point balance, which receivePoint, signTask and userReward can change.
     */
    @GET("api/bmd-mall/v1/user-bmd/get")
    suspend fun getUserPoint(@QueryMap params: Map<String, String>):ApiResponse<UserPointBean>

    /**
     * Form fields are String-only here, like receivePoint, and the result is an Int payload.
     */
    @POST("api/task/v1/sign-task/sign")
    @FormUrlEncoded
    suspend fun signTask(@FieldMap params: Map<String, String>):ApiResponse<Int>

    /**
     * Activity list before login; activityList is the signed-in twin and returns the same
     * List<ActivityEntity>.
     */
    @GET("api/activity3/v1/activity/without-login/list")
    suspend fun activityListWithoutLogin(
        @QueryMap params: Map<String, Any>
    ):ApiResponse<List<ActivityEntity>>

    /**
     * Signed-in activity list, taking the same Map<String, Any> shape as activityListWithoutLogin.
     */
    @GET("api/activity3/v1/activity/list")
    suspend fun activityList(
        @QueryMap params: Map<String, Any>
    ):ApiResponse<List<ActivityEntity>>

    /**
     * The four Unlogin task reads mirror their signed-in twins: same query shape and same response
     * model, with without-login in the path.
     */
    @GET("api/task/v1/daily-task/without-login/list")
    suspend fun getDailyTaskListUnlogin(@QueryMap map: Map<String, String>):ApiResponse<DailyTaskBean>

    /**
     * Same TaskCenterBean as getTaskList.
     */
    @GET("api/task/v1/task/without-login/list")
    suspend fun getTaskListUnlogin(@QueryMap map: Map<String, String>):ApiResponse<TaskCenterBean>

    /**
     * Same AchievementTaskBean as achievementTaskList.
     */
    @GET("api/task/v1/achievement-task/without-login/list")
    suspend fun achievementTaskListUnlogin(@QueryMap params: Map<String, String>):ApiResponse<AchievementTaskBean>

    /**
     * Same NewTaskBean as newTaskList.
     */
    @GET("api/task/v1/new-task/without-login/list")
    suspend fun newTaskListUnlogin(@QueryMap params: Map<String, String>):ApiResponse<NewTaskBean>

    /**
     * A PUT with no Body or Field, so Retrofit sends an empty request body and every parameter
     * travels in the query string.
     */
    @PUT("api/platform/v1/rebate-props/update-read-mark")
    suspend fun updateReadMark(@QueryMap map: Map<String, Any>):ApiResponse<String>

    /**
     * The four share posts all return ShareSuccess; the update- variants post to separate paths
     * from the initial upgradeApp and shareApp calls.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/share/upgradeApp")
    suspend fun upgradeApp(@FieldMap map: Map<String,Any>):ApiResponse<ShareSuccess>

    /**
     * Companion to upgradeApp on its own path, with the same form-map input and ShareSuccess
     * output.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/share/update-upgradeApp")
    suspend fun updateUpgradeApp(@FieldMap map: Map<String,Any>):ApiResponse<ShareSuccess>

    /**
     * Starts an app share; updateShareApp is its update counterpart.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/share/shareApp")
    suspend fun shareApp(@FieldMap map: Map<String,Any>):ApiResponse<ShareSuccess>

    /**
     * Update path for a share made through shareApp.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/share/updateShareApp")
    suspend fun updateShareApp(@FieldMap map: Map<String,Any>):ApiResponse<ShareSuccess>

    /**
     * Answers with only a String payload, which the caller interprets before starting the share
     * posts.
     */
    @GET("api/app-new/v1/share/shareableApp")
    suspend fun shareableApp(@QueryMap map: Map<String,Any>):ApiResponse<String>

    // 应用专区信息
    @GET("api/app-surround/v5/app/info")
    suspend fun surroundInfo(@QueryMap params: Map<String, String>) : ApiResponse<PeripheralInformationEntity>

    // 专区-游戏动态
    @GET("api/app-new/v1/app-data/list")
    suspend fun specialGame(@QueryMap params: Map<String, String>) : ApiResponse<List<AppInfoEntity>>

    /**
     * ApiResponse<Unit> means only the wrapper's status is used and no payload is expected.
     */
    @POST("api/new-message/v1/user-message/read-by-id")
    @FormUrlEncoded
    suspend fun setMsgReadIdState(
        @FieldMap params:Map<String,Any>
    ):ApiResponse<Unit>

    /**
     * 游戏进行中的活动
     * post_url /api/app-surround/v1/game-activity/list-activity-by-appId
     */
    @GET("api/app-surround/v1/game-activity/list-activity-by-appId")
    suspend fun listActivityByAppId(@QueryMap params: Map<String, Any>): ApiResponse<List<GameActivityEntity>>

    /**
     * 获取游戏礼包列表
     * post_url /api/app-surround/v5/gift-bag/list-by-app-id
     */
    @GET("api/app-surround/v5/gift-bag/list-by-app-id")
    suspend fun listByAppId(@QueryMap params: Map<String, Any>): ApiResponse<GameGiftEntity>

    /**
     * 礼包总数和未领取礼包数量
     * post_url /api/app-surround/v5/gift-bag/bag-count
     */
    @GET("api/app-surround/v5/gift-bag/bag-count")
    suspend fun bagCount(@QueryMap params: Map<String, Any>): ApiResponse<GiftTabEntity>

    /**
     * 领取礼包应用游戏列表(分页)
     * post_url api/app-surround/v6/gift-bag/can-draw-list
     */
    @GET("api/app-surround/v6/gift-bag/can-draw-list")
    suspend fun getCanDrawList( @QueryMap params:Map<String,Any>): ApiResponse<AvailableGiftBagEntity>

    /**
     * 用户礼包记录(分页): the gift bags the user received or applied for
     */
    @GET("api/app-surround/v1/gift-bag/user-gift-bag-list")
    suspend fun collectionRecords(@QueryMap params: Map<String, Any>): ApiResponse<CollectionRecordsInfo>

    /**
     * 礼包详情
     * post_url /api/app-surround/v5/gift-bag/detail
     */
    @GET("api/app-surround/v5/gift-bag/detail")
    suspend fun giftDetails(@QueryMap params: Map<String, Any>): ApiResponse<GiftDetailsEntity>

    /**
     * 充值礼包详情
     * post_url /api/app-surround/v1/gift-bag/vip-bag-detail
     */
    @GET("api/app-surround/v1/gift-bag/vip-bag-detail")
    suspend fun vipGiftDetail(@QueryMap params: Map<String, Any>): ApiResponse<GiftBagEntity>

    /**
     * Returns a plain list of RechargeGiftListEntity, while vipGiftList returns a single
     * AppVipGiftEntity wrapper.
     */
    @GET("api/app-surround/v1/gift-bag/recharge-bag-list")
    suspend fun rechargeBagList(@QueryMap params: Map<String, Any>): ApiResponse<List<RechargeGiftListEntity>>

    /**
     * Posting the claim returns the RechargeGiftDetailsEntity directly, so no follow-up detail
     * read is needed after it.
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/gift-bag/recharge-bag")
    suspend fun receiveGift(@FieldMap params: Map<String, Any>): ApiResponse<RechargeGiftDetailsEntity>

    /**
     * 平台获取礼包cdk接口
     * post_url /api/app-surround/v5/gift-bag/get-cdk
     */
    @GET("api/app-surround/v5/gift-bag/get-cdk")
    suspend fun getCdk(@QueryMap params: Map<String, Any>): ApiResponse<AppGiftCdkEntity>

    /**
     * 充值礼包列表
     * post_url /api/app-surround/v5/gift-bag/vip-bag-list
     */
    @GET("api/app-surround/v5/gift-bag/vip-bag-list")
    suspend fun vipGiftList(@QueryMap params: Map<String, Any>): ApiResponse<AppVipGiftEntity>

    /**
     * 获取所有开服预定多应用数据
     */
    @GET("api/app-new/v1/app-data/list-new-game")
    suspend fun getNewTourBookingList(@QueryMap params: Map<String, Any>): ApiResponse<List<AppInfoEntity>>

    /**
     * 开服提醒预定功能_取消预定
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/new-game/subscription-cancel")
    suspend fun getNewGameAppointmentCancel(@FieldMap map: Map<String, Any>): ApiResponse<String>

    /**
     * 开服提醒预定功能_预定应用
     */
    @FormUrlEncoded
    @POST("api/app-new/v2/new-game/subscription")
    suspend fun getNewGameAppointment(@FieldMap map: Map<String, Any>): ApiResponse<String>

    /**
     * This is the only method declared here not wrapped in ApiResponse, so the converter maps the
     * whole response body straight into SdkPayOrderBean.
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/gift-bag/order")
    suspend fun getGiftOrderNo(@FieldMap params: Map<String,Any>): SdkPayOrderBean

    /**
     * 获取我的预约列表
     * post_url /api/app-new/v1/app/list-user-game-subscript
     */
    @GET("api/app-new/v1/app/list-user-game-subscript")
    suspend fun getMyAppointmentList(@QueryMap params: Map<String, Any>): ApiResponse<List<AppInfoEntity>>

    /**
     * 获取应用截图别名列表
     * post_url /api/app-new/v1/share/list-by-category-id
     */
    @GET("api/app-new/v1/share/list-by-category-id")
    suspend fun getGameTags(@QueryMap params:Map<String,Any>):ApiResponse<List<GameTagsInfo>>

    /**
     * 客制化提交
     * post_url /api/app-surround/v1/user-upgrading-demand/accept
     */
    @POST("api/app-surround/v1/user-upgrading-demand/accept")
    @FormUrlEncoded
    suspend fun askUpdate(@FieldMap params:Map<String,Any>):ApiResponse<String>

    /**
     * 平台收藏游戏
     */
    @POST("api/app-surround/v1/user-favorite/collect")
    @FormUrlEncoded
    suspend fun collect(@FieldMap params:Map<String,String>):ApiResponse<String>

    /**
     * 取消收藏 - 平台游戏
     */
    @POST("api/app-surround/v1/user-favorite/cancel")
    @FormUrlEncoded
    suspend fun cancelCollect(@FieldMap params:Map<String,String>):ApiResponse<String>

    /**
     * 平台收藏游戏列表 - 平台游戏
     */
    @GET("api/app-surround/v1/user-favorite/list")
    suspend fun collectList(@QueryMap params: Map<String,Any>):ApiResponse<List<AppInfoEntity>>

    /**
     * 平台取消收藏应用
     */
    @POST("api/app-surround/v1/user-favorite/batch-cancel")
    @FormUrlEncoded
    suspend fun batchCancelCollection(@FieldMap params:Map<String,Any>):ApiResponse<String>

    /**
     * 平台我的玩列表 平台游戏
     */
    @GET("api/app-surround/v1/user-play-app/list")
    suspend fun myPlayList(@QueryMap params: Map<String,Any>):ApiResponse<List<AppInfoEntity>>

    /**
     * 平台取消我的玩应用
     */
    @POST("api/app-surround/v1/user-play-app/batch-cancel")
    @FormUrlEncoded
    suspend fun batchCancelPlay(@FieldMap params:Map<String,Any>):ApiResponse<String>

    /**
     * 账单列表
     */
    @GET("taurus/api/consume/bill")
    suspend fun billList(@QueryMap params: Map<String, Any>): ApiResponse<ModelPageInfo<BillBean>>

    /**
     * 检查是否需要更新
     */
    @GET("api/platform/v1/version/check-for-updates")
    suspend fun checkForUpdates(@QueryMap params: Map<String, Any>): ApiResponse<ModUpdateVersion>

    /**
     * 获取用户vip状态
     */
    @GET("api/app-surround/v2/gift-bag/check-vip")
    suspend fun checkVip(@QueryMap params: Map<String, Any>): ApiResponse<BmUserVipStatusInfo>

    /**
     * 沙盒获取用户领取的激活码
     */
    @GET("api/app-surround/v6/gift-bag/user-cdk-list")
    suspend fun userCdkList(@QueryMap params: Map<String, Any>): ApiResponse<ReceivedGiftCdkInfo>

    /**
     * 获取沙盒分享内容
     */
    @GET("api/platform/v1/share-content/get")
    suspend fun getSandboxShareInfo(@QueryMap params: Map<String, String>): ApiResponse<BmShareInfo>

    /**
     * 用户举报 /api/platform/v1/report/user-report
     */
    @POST("api/platform/v1/report/user-report")
    @FormUrlEncoded
    suspend fun userReport(@FieldMap params: Map<String, Any>): ApiResponse<String>

    /**
     * The path starts with v1/api rather than api/, and without a leading slash it resolves under
     * the base URL's path like the others.
     */
    @POST("v1/api/user/detail/modifyContact")
    @FormUrlEncoded
    suspend fun modifyContact(@FieldMap params: Map<String, Any>): ApiResponse<String>

    /**
     * 应用举报原因 /api/platform/v1/common/reason/list
     */
    @GET("api/platform/v1/common/reason/list")
    suspend fun reasonList(@QueryMap params: Map<String, Any>):ApiResponse<MutableList<ReportReasonEntity>>

    /**
     * 获取返利礼包 /api/platform/v1/rebate-props/list-gift-bag
     */
    @GET("api/platform/v1/rebate-props/list-gift-bag")
    suspend fun getRebateGiftBag(@QueryMap params: Map<String, Any>): ApiResponse<RebateGiftCodeListBean>

    /**
     * 获取返利红点信息
     */
    @GET("api/platform/v1/rebate-props/get-info")
    suspend fun getRebateUnreadInfo(@QueryMap params: Map<String, Any>): ApiResponse<NoticeRebateBean>

    /**
     * 意见反馈未读红点
     */
    @GET("api/new-message/v2/notice/last-unread")
    suspend fun vipCustomerInfo(@QueryMap params: Map<String, String>): ApiResponse<CommonActivityInfo>

}
