/*
 * Exposes the app center's HTTP endpoints as Kotlin Flows, one repository method per call on the
 * AppApiService interface. Most methods wrap the call in a cold flow builder that emits the
 * response's data once on Dispatchers.IO, while others hand the call to requestAsFlow from
 * BaseHttpFlowRepo, which then decides how the response becomes flow values. Three service handles
 * are built when the repository is constructed: one for the layout domain and two for the api3
 * domain, and each method is tied to exactly one of them. No request runs until a caller collects
 * the returned flow, apart from the login check in activityList, which happens when that method is
 * called.
 */
package com.torvenix.bamenshenqi.appcenter.repo

import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.thematic.CommentScore
import com.torvenix.bamenshenqi.appcenter.data.bean.thematic.ThematicDetailsInfo
import com.torvenix.bamenshenqi.appcenter.network.AppApiService
import com.torvenix.bamenshenqi.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.basecommons.network.BmLayoutDomainRetrofit

import app.download.util.SystemUserCache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Subclasses BaseHttpFlowRepo to inherit requestAsFlow; the service fields below are resolved once
 * per AppRepo instance, not once per request.
 */
class AppRepo : BaseHttpFlowRepo() {
    private val layoutRetrofit = BmLayoutDomainRetrofit.getInstance()
    /**
     * Uses the same AppApiService interface as the api3 handles but bound to the layout domain; in
     * this class only getAllTopic goes through it.
     */
    private val layoutApiService = layoutRetrofit.getApiService(AppApiService::class.java)
    private val api3Retrofit = Api3DomainRetrofit.getInstance()
    /**
     * Most methods below call through this handle; the task, sign-in and point group uses the
     * second api3 handle instead.
     */
    private val api3ApiService = api3Retrofit.getApiService(AppApiService::class.java)
    /**
     * This second service uses the same getInstance() factory as api3Retrofit. The task, sign-in
     * and point methods below go through api3ApiServiceSecond, so any change to those endpoints
     * belongs here, not on api3ApiService.
     */
    private val api3RetrofitSecond = Api3DomainRetrofit.getInstance()
    private val api3ApiServiceSecond = api3RetrofitSecond.getApiService(AppApiService::class.java)
    /**
     * Because the flow builder is cold, surroundInfo runs on each collection; flowOn moves the
     * block, network call included, onto Dispatchers.IO while the collector keeps its own context,
     * and an exception from the call reaches the collector.
     */
    suspend fun getSurroundInfo(map: MutableMap<String, String>) =
        flow { emit(api3ApiService.surroundInfo(map).data) }.flowOn(Dispatchers.IO)

    /**
     * Parameter maps are passed to the service unchanged; their key and value types differ per
     * method and have to match the matching AppApiService signature.
     */
    suspend fun askUpdate(map: Map<String, Any>) =
        flow { emit(api3ApiService.askUpdate(map).data) }.flowOn(Dispatchers.IO)

    /**
     * This always hits exclusiveList; the logged-out variant is the separate
     * getExclusiveListNotLogin, so the caller chooses between them, unlike activityList, which
     * chooses for itself.
     */
    suspend fun getGameVouchersList(map: Map<String, Any>) =
        flow { emit(api3ApiService.exclusiveList(map).data) }.flowOn(Dispatchers.IO)

    suspend fun getAppShareList(map: Map<String, Any>) =
        flow { emit(api3ApiService.getAppShareList(map).data) }.flowOn(Dispatchers.IO)

    /**
     * shareApp and updateShareApp are separate endpoints; calling one does not trigger the other.
     */
    suspend fun shareApp(map: Map<String, Any>) =
        flow { emit(api3ApiService.shareApp(map).data) }.flowOn(Dispatchers.IO)

    suspend fun updateShareApp(map: Map<String, Any>) =
        flow { emit(api3ApiService.updateShareApp(map).data) }.flowOn(Dispatchers.IO)

    /**
     * upgradeApp and updateUpgradeApp follow the same split as the share pair above, each emitting
     * only the data of its own response.
     */
    suspend fun upgradeApp(map: Map<String, Any>) =
        flow { emit(api3ApiService.upgradeApp(map).data) }.flowOn(Dispatchers.IO)

    suspend fun updateUpgradeApp(map: Map<String, Any>) =
        flow { emit(api3ApiService.updateUpgradeApp(map).data) }.flowOn(Dispatchers.IO)

    suspend fun getGameTagsInfo(map: Map<String, Any>) =
        flow { emit(api3ApiService.getGameTags(map).data) }.flowOn(Dispatchers.IO)

    suspend fun getShareInfo(map: Map<String, Any>) =
        flow { emit(api3ApiService.getShareInfo(map).data) }.flowOn(Dispatchers.IO)

    /**
     * Emits exactly one value, the data field of the response, then completes.
     */
    suspend fun getCheckVip(map: Map<String, Any>) =
        flow {
            emit(api3ApiService.checkVip(map).data)
        }.flowOn(Dispatchers.IO)

    /**
     * Unlike the flow-builder methods, the lambda returns the service result itself rather than
     * its data, and requestAsFlow owns the unwrapping and error handling.
     */
    suspend fun getModUpdate(map: MutableMap<String, Any>) =
        requestAsFlow { api3ApiService.checkForUpdates(map) }

    /**
     * Despite its name, applicationId is the full request parameter map and goes to
     * listActivityByAppId as is.
     */
    suspend fun listActivityByAppId(applicationId: MutableMap<String,Any>) =
    requestAsFlow { api3ApiService.listActivityByAppId(applicationId) }

    suspend fun getAppColumnList(map: Map<String, String>) =
        requestAsFlow { api3ApiService.getAppColumnList(map) }

    //获取不登录日常任务
    suspend fun getDailyTaskListUnlogin(map: Map<String, String>) =
        requestAsFlow { api3ApiServiceSecond.getDailyTaskListUnlogin(map) }

    //获取登录日常任务
    suspend fun getDailyTaskList(map: Map<String, String>) =
        requestAsFlow { api3ApiServiceSecond.getDailyTaskList(map) }

    //签到任务
    suspend fun signTask(map: Map<String, String>) =
        requestAsFlow { api3ApiServiceSecond.signTask(map) }

    //成就任务
    suspend fun getAchievementTaskList(map: Map<String, String>) =
        requestAsFlow { api3ApiServiceSecond.achievementTaskList(map) }

    //获取不登录成就任务
    suspend fun getAchievementTaskListUnlogin(map: Map<String, String>) =
        requestAsFlow { api3ApiServiceSecond.achievementTaskListUnlogin(map) }

    //活动开服列表
    suspend fun getOpenServiceList(map: MutableMap<String, Any>) =
        requestAsFlow { api3ApiService.getOpenServiceList(map) }

    //查询开服tab
    suspend fun getOpenServiceDateTab(map: MutableMap<String, Any>) =
        requestAsFlow { api3ApiService.getOpenServiceDateTab(map) }

    //查询开服列表
    suspend fun getOpenServiceTodayList(map: MutableMap<String, Any>) =
        requestAsFlow { api3ApiService.getOpenServiceTodayList(map) }

    //新任务不登录
    suspend fun getNewTaskListUnlogin(map: Map<String, String>) =
        requestAsFlow { api3ApiServiceSecond.newTaskListUnlogin(map) }

    //新任务登录
    suspend fun getNewTaskList(map: Map<String, String>) =
        requestAsFlow { api3ApiServiceSecond.newTaskList(map) }

    //领取积分
    suspend fun receivePoint(map: Map<String, String>) =
        requestAsFlow { api3ApiServiceSecond.receivePoint(map) }

    //用户积分信息
    suspend fun getUserPoint(map: Map<String, String>) =
        requestAsFlow { api3ApiServiceSecond.getUserPoint(map) }

    //签到任务详情
    suspend fun signTaskInfo(map: Map<String, String>) =
        requestAsFlow { api3ApiServiceSecond.signTaskInfo(map) }


    //获取任务中心列表(不登录)
    suspend fun getTaskListUnlogin(map: Map<String, String>) =
        requestAsFlow { api3ApiServiceSecond.getTaskListUnlogin(map) }

    //获取任务中心列表
    suspend fun getTaskList(map: Map<String, String>) =
        requestAsFlow { api3ApiServiceSecond.getTaskList(map) }

    //期待区游戏
    suspend fun getMyAppointmentList(map: MutableMap<String, Any>) =
        requestAsFlow { api3ApiService.getMyAppointmentList(map) }

    /**
     * Booking and its cancellation just below are two independent calls; nothing here tracks
     * whether a booking exists before cancelling.
     */
    suspend fun getNewGameAppointment(map: Map<String, Any>) =
        flow { emit(api3ApiService.getNewGameAppointment(map).data) }.flowOn(Dispatchers.IO)

    //取消新游预约
    suspend fun getNewGameAppointmentCancel(map: Map<String, Any>) =
        flow { emit(api3ApiService.getNewGameAppointmentCancel(map).data) }.flowOn(Dispatchers.IO)

    //新游预约列表
    suspend fun getNewTourBookingList(map: MutableMap<String, Any>) =
        requestAsFlow { api3ApiService.getNewTourBookingList(map) }

    //消息中心
    suspend fun getNoticeDetails(map: MutableMap<String, Any>) =
        requestAsFlow { api3ApiService.getNoticeDetails(map) }

    /**
     * Member of the requestAsFlow group, so its result handling follows the base class rather than
     * the data-only emit used nearby.
     */
    suspend fun getVipCustomerInfo(map: Map<String, String>) =
        requestAsFlow { api3ApiService.vipCustomerInfo(map) }

    //领取奖励
    suspend fun getUserReward(map: Map<String, Any>) =
        flow { emit(api3ApiService.userReward(map).data) }.flowOn(Dispatchers.IO)

    //奖励信息
    suspend fun getRewardInfo(map: Map<String, Any>) =
        flow { emit(api3ApiService.getRewardInfo(map).data) }.flowOn(Dispatchers.IO)

    /**
     * Emits only the data field, so a collector cannot see any other part of the response from
     * this method.
     */
    suspend fun getRewardComment(map: Map<String, Any>) =
        flow { emit(api3ApiService.getRewardComment(map).data) }.flowOn(Dispatchers.IO)

    /**
     * The map is mutable in the signature but is only forwarded to setMsgReadIdState here.
     */
    suspend fun setMsgReadIdState(map: MutableMap<String, Any>) =
        requestAsFlow { api3ApiService.setMsgReadIdState(map) }

    //用户举报
    suspend fun reportUser(map: Map<String, Any>) =
        flow { emit(api3ApiService.userReport(map).data) }.flowOn(Dispatchers.IO)

    //查询用户CDK列表
    suspend fun getUserCdkList(map: Map<String, Any>) =
        flow {
            // The builder body spans lines but behaves like the one-line variants: one request,
            // one emitted data value.
            emit(api3ApiService.userCdkList(map).data)
        }.flowOn(Dispatchers.IO)

    //取消红点
    suspend fun redPointCancel(map: Map<String, Any>) =
        flow { emit(api3ApiService.redPointCancel(map).data) }.flowOn(Dispatchers.IO)

    //领取CDK
    suspend fun getCdk(map: Map<String, Any>) =
        flow { emit(api3ApiService.getCdk(map).data) }.flowOn(Dispatchers.IO)

    /**
     * Gift list lookup on the api3 handle, emitting the data field once per collection.
     */
    suspend fun getVipGiftList(map: Map<String, Any>) =
        flow { emit(api3ApiService.vipGiftList(map).data) }.flowOn(Dispatchers.IO)

    //查询订单
    suspend fun getQueryOrder(orderNo: String) =
        flow { emit(api3ApiService.queryOrder(orderNo).data) }.flowOn(Dispatchers.IO)

    //----------------------------------------评论相关 start--------------------------------------------------
    //获取指定app评论列表
    suspend fun getAppComments(map: Map<String, Any>) =
        flow { emit(api3ApiService.appComment(map).data) }.flowOn(Dispatchers.IO)

    //查询我的评论列表
    suspend fun getMyComments(map: Map<String, Any>) =
        flow { emit(api3ApiService.myComment(map).data) }.flowOn(Dispatchers.IO)

    //查询某条指定评论的回复
    suspend fun getAppReplyList(dataMap: Map<String, Any>) =
        flow { emit(api3ApiService.appReplyList(dataMap).data) }.flowOn(Dispatchers.IO)

    //点赞和点踩
    suspend fun addAppPraise(map: Map<String, Any>) =
        flow { emit(api3ApiService.appPraise(map).data) }.flowOn(Dispatchers.IO)

    //查询评论的每颗星的数量
    suspend fun getAppStatistics(map: Map<String, Any>) =
        flow { emit(api3ApiService.appStatistics(map).data) }.flowOn(Dispatchers.IO)

    //新增评论
    suspend fun addAppComment(map: Map<String, Any>) =
        flow { emit(api3ApiService.addAppComment(map).data) }.flowOn(Dispatchers.IO)

    //新增对评论的回复
    suspend fun addAppReply(map: Map<String, Any>) =
        flow { emit(api3ApiService.addAppReply(map).data) }.flowOn(Dispatchers.IO)

    //----------------------------------------评论相关 end--------------------------------------------------

    //修改联系方式
    suspend fun modifyContact(map: Map<String, Any>) =
        flow { emit(api3ApiService.modifyContact(map).data) }.flowOn(Dispatchers.IO)

    /**
     * Returns only the data of getByIdAppInfo; getByIdAppDetailsInfo further down exposes the full
     * response wrapper instead.
     */
    suspend fun getByIdAppInfo(map: Map<String, Any>) = flow { emit(api3ApiService.getByIdAppInfo(map).data) }.flowOn(Dispatchers.IO)

    suspend fun getAllPrivilege(map: Map<String, Any>) = flow { emit(api3ApiService.allPrivilege(map).data) }.flowOn(Dispatchers.IO)

    suspend fun getMyPlayList(map: Map<String, Any>) = flow { emit(api3ApiService.myPlayList(map).data) }.flowOn(Dispatchers.IO)

    suspend fun getReportReasonList(map: Map<String, Any>) = flow { emit(api3ApiService.reasonList(map).data) }.flowOn(Dispatchers.IO)

    /**
     * The declared type pins this requestAsFlow result to CommentScore values for callers.
     */
    suspend fun getSpecialTopic(map: Map<String, String>): Flow<CommentScore> = requestAsFlow { api3ApiService.specialTopic(map) }

    /**
     * Declared as a flow of AppInfoEntity lists, so the element type is fixed by this signature.
     */
    suspend fun getSpecialGame(map: Map<String, String>): Flow<List<AppInfoEntity>> = requestAsFlow { api3ApiService.specialGame(map) }

    /**
     * Typed as ThematicDetailsInfo so callers get the detail model directly from the flow.
     */
    suspend fun getSpecialDetails(map: Map<String, String>): Flow<ThematicDetailsInfo> = requestAsFlow { api3ApiService.specialDetails(map) }

    /**
     * The special-topic praise, reply and add calls use the plain flow builder, while the topic,
     * game, details and comment reads use requestAsFlow.
     */
    suspend fun getSpecialPraise(map: Map<String, Any>) = flow { emit(api3ApiService.specialPraise(map).data) }.flowOn(Dispatchers.IO)

    /**
     * Declared as a flow of CommentListInfo lists, matching the comment model used elsewhere in
     * the app center.
     */
    suspend fun getSpecialComments(map: Map<String, String>): Flow<List<CommentListInfo>> = requestAsFlow { api3ApiService.specialComments(map) }

    suspend fun getSpecialReplyList(map: Map<String, Any>) = flow { emit(api3ApiService.specialReplyList(map).data) }.flowOn(Dispatchers.IO)

    suspend fun addSpecialComment(map: Map<String, Any>) = flow { emit(api3ApiService.addSpecialComment(map).data) }.flowOn(Dispatchers.IO)

    /**
     * Emits the data of addSpecialReply once; retrying means collecting the flow again, which
     * sends the request again.
     */
    suspend fun addSpecialReply(map: Map<String, Any>) = flow { emit(api3ApiService.addSpecialReply(map).data) }.flowOn(Dispatchers.IO)

    /**
     * Forwards the map to updateReadMark and emits the response data.
     */
    suspend fun updateReadMark(map: Map<String, Any>) = flow { emit(api3ApiService.updateReadMark(map).data) }.flowOn(Dispatchers.IO)

    /**
     * The block never calls emit itself; whatever the flow produces comes from
     * getAppInfoWithSurround, which runs with this flow's collector in scope and receives both
     * maps.
     */
    suspend fun getAppInfo(map: Map<String,String>,surroundMap:Map<String,String>) = flow { getAppInfoWithSurround(map, surroundMap) }.flowOn(Dispatchers.IO)

    /**
     * Uses requestAsFlow on the api3 handle like the other typed list reads.
     */
    suspend fun getAppListByDate(map: Map<String, String>) = requestAsFlow { api3ApiService.getAppListByDate(map) }
    /**
     * The declared type makes collectors receive the whole ApiResponse of AppInfoEntity, not just
     * its data; the block delegates to getByIdAppInfoResponse inside the flow's collector scope.
     */
    suspend fun getByIdAppDetailsInfo(map: Map<String, Any>): Flow<ApiResponse<AppInfoEntity>> = flow { getByIdAppInfoResponse(map) }.flowOn(Dispatchers.IO)
    /**
     * Calls listByAppId, so the map selects gifts for one app.
     */
    suspend fun getGameGiftsByAppId(map: Map<String, Any>) = flow { emit(api3ApiService.listByAppId(map).data) }.flowOn(Dispatchers.IO)

    suspend fun getRebateGiftBag(map: Map<String, Any>) = flow { emit(api3ApiService.getRebateGiftBag(map).data) }.flowOn(Dispatchers.IO)
    /**
     * Emits the data of getRebateUnreadInfo; the rebate gift bag call above is a separate request.
     */
    suspend fun getRebateUnreadInfo(map: Map<String, Any>) = flow { emit(api3ApiService.getRebateUnreadInfo(map).data) }.flowOn(Dispatchers.IO)
    //礼包部分
    suspend fun getVipGiftDetail(map: Map<String, Any>) = flow { emit(api3ApiService.vipGiftDetail(map).data) }.flowOn(Dispatchers.IO)
    /**
     * Start of the gift block; each of these lines builds its own cold flow and shares no state
     * with the others.
     */
    suspend fun getCanDrawList(map: Map<String, Any>) = flow { emit(api3ApiService.getCanDrawList(map).data) }.flowOn(Dispatchers.IO)
    suspend fun getCollectionRecords(map: Map<String, Any>) = flow { emit(api3ApiService.collectionRecords(map).data) }.flowOn(Dispatchers.IO)
    suspend fun getGiftDetails(map: Map<String, Any>) = flow { emit(api3ApiService.giftDetails(map).data) }.flowOn(Dispatchers.IO)
    suspend fun getRechargeBagList(map: Map<String, Any>) = flow { emit(api3ApiService.rechargeBagList(map).data) }.flowOn(Dispatchers.IO)
    suspend fun getListRewardRecord(map: Map<String, Any>) = flow { emit(api3ApiService.listRewardRecord(map).data) }.flowOn(Dispatchers.IO)
    suspend fun getReceiveVouchers(map: Map<String, Any>) = flow { emit(api3ApiService.receiveVouchers(map).data) }.flowOn(Dispatchers.IO)
    suspend fun getBillList(map: Map<String, Any>) = flow { emit(api3ApiService.billList(map).data) }.flowOn(Dispatchers.IO)
    suspend fun getShareableApp(map: Map<String, Any>) = flow { emit(api3ApiService.shareableApp(map).data) }.flowOn(Dispatchers.IO)
    suspend fun getLimitTask(map: Map<String, Any>) = flow { emit(api3ApiService.limitTask(map).data) }.flowOn(Dispatchers.IO)
    suspend fun getBagCount(map: Map<String, Any>) = flow { emit(api3ApiService.bagCount(map).data) }.flowOn(Dispatchers.IO)
    /**
     * Emits the data of receiveGift; getReceiveWhole below is a separate endpoint.
     */
    suspend fun getReceiveGift(map: Map<String, Any>)= flow { emit(api3ApiService.receiveGift(map).data) }.flowOn(Dispatchers.IO)
    /**
     * Unlike its neighbours this emits the service result itself without taking data, so
     * collectors see the whole response object.
     */
    suspend fun getGiftOrderNo(map: Map<String, Any>) = flow { emit(api3ApiService.getGiftOrderNo(map)) }.flowOn(Dispatchers.IO)
    /**
     * Emits the data of receiveWhole, one value per collection.
     */
    suspend fun getReceiveWhole(map: Map<String, Any>)= flow { emit(api3ApiService.receiveWhole(map).data) }.flowOn(Dispatchers.IO)

    //收藏部分
    suspend fun getCollectList(map: Map<String, Any>) = flow { emit(api3ApiService.collectList(map).data) }.flowOn(Dispatchers.IO)
    /**
     * Single collect and cancel take String-valued maps, while the batch cancel below takes a
     * MutableMap of Any and uses requestAsFlow.
     */
    suspend fun collectApp(map: Map<String, String>) = flow { emit(api3ApiService.collect(map).data) }.flowOn(Dispatchers.IO)
    /**
     * Cancels one collection with a String-valued map and emits the response data.
     */
    suspend fun cancelCollect(map: Map<String, String>) = flow { emit(api3ApiService.cancelCollect(map).data) }.flowOn(Dispatchers.IO)
    /**
     * Emits the data of report; getReportDetails and getReportReasonList are separate reads.
     */
    suspend fun reportApp(map: Map<String, Any>) = flow { emit(api3ApiService.report(map).data) }.flowOn(Dispatchers.IO)

    // 批量取消收藏
    suspend fun batchCancelCollection(map: MutableMap<String, Any>) = requestAsFlow {api3ApiService.batchCancelCollection(map)  }

    // 批量取消玩过
    suspend fun batchCancelPlay(map: MutableMap<String, Any>) = requestAsFlow {api3ApiService.batchCancelPlay(map)  }

    /**
     * Emits the data of reportDetails once per collection.
     */
    suspend fun getReportDetails(map: Map<String, Any>) = flow { emit(api3ApiService.reportDetails(map).data) }.flowOn(Dispatchers.IO)

    /**
     * Logged-out counterpart of getGameVouchersList, which uses exclusiveList.
     */
    suspend fun getExclusiveListNotLogin(map: Map<String, Any>) = flow { emit(api3ApiService.exclusiveListNotLogin(map).data) }.flowOn(Dispatchers.IO)

    /**
     * Goes through requestAsFlow with a mutable parameter map.
     */
    suspend fun getRebateActivityDetails(map: MutableMap<String, Any>) = requestAsFlow { api3ApiService.rebateActivityDetails(map) }

    /**
     * Like getGiftOrderNo, emits the whole getChannel result rather than its data.
     */
    suspend fun getChannel(map: Map<String, String>) =
        flow { emit(api3ApiService.getChannel(map)) }.flowOn(Dispatchers.IO)

    /**
     * Typed by whatever requestAsFlow yields for getSandboxShareInfo; the map is forwarded
     * unchanged.
     */
    suspend fun getSandboxShareInfo(map: Map<String, String>) =
        requestAsFlow { api3ApiService.getSandboxShareInfo(map) }

    //已登录与未登录用户分别请求不同的活动列表
    suspend fun activityList(map: Map<String, String>) =
        if (SystemUserCache.getInstance()?.isLoggedIn() == true) {
            // The login check runs when activityList is called, not when the flow is collected, so
            // a flow built while logged out keeps hitting the logged-out endpoint after a later
            // login; a null SystemUserCache instance also counts as logged out.
            flow { emit(api3ApiService.activityList(map).data) }.flowOn(Dispatchers.IO)
        } else {
            // Logged-out branch: same shape as the logged-in one, emitting the data of
            // activityListWithoutLogin.
            flow { emit(api3ApiService.activityListWithoutLogin(map).data) }.flowOn(Dispatchers.IO)
        }

    /**
     * The fully qualified name is needed because an unqualified getMemberCenterInfo call here
     * would resolve to this member and recurse; it targets the package-level function of the same
     * name, and this wrapper is not suspend.
     */
    fun getMemberCenterInfo(map: Map<String, String>) =
        com.torvenix.bamenshenqi.appcenter.repo.getMemberCenterInfo(map)

    /**
     * Only user of the layout handle; pageCode is passed as its own argument ahead of the query
     * map.
     */
    suspend fun getAllTopic(pageCode: String, map: Map<String, String>) =
        requestAsFlow { layoutApiService.allTopic(pageCode, map) }

    /** 官方单机: the single-player games' layout page. */
    suspend fun fetchSingleGame(map: Map<String, String>) =
        HomeLayoutApiModule.fetchLayoutData("singleGame", map)
}
