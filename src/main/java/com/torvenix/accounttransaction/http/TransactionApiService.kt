/*
 * Declares the account-trading HTTP API as a Retrofit interface, whose implementation Retrofit
 * generates at runtime. The calls cover listing, applying for sale, buying, recycling, treasure
 * draws, badges and verification codes. Each suspend method sends its request when called and
 * returns the decoded body. Most bodies are wrapped in ApiResponse, but getCopyWrite and
 * getFuzzySearchList decode straight into their own types. GET calls carry their inputs as query
 * parameters, and the POST calls that take maps send them as form-encoded fields. Methods marked
 * @Url take their address at call time, and @Path segments such as the one in getShopDetails are
 * URL-encoded before insertion.
 */
package com.torvenix.accounttransaction.http

import com.torvenix.accounttransaction.bean.AccountValueBean
import com.torvenix.accounttransaction.bean.ApplyBean
import com.torvenix.accounttransaction.bean.AtSearchEntity
import com.torvenix.accounttransaction.bean.CommodityBean
import com.torvenix.accounttransaction.bean.CopyWriteBean
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.accounttransaction.bean.GoodsRecommendBean
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.bean.InitParametersBean
import com.torvenix.accounttransaction.bean.RecentPlayBean
import com.torvenix.accounttransaction.bean.RecoveryRecordBean
import com.torvenix.accounttransaction.bean.RecoveryRecordStatisticsBean
import com.torvenix.accounttransaction.bean.ServiceNameBean
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.accounttransaction.bean.TradingComTabRedDotBean
import com.torvenix.accounttransaction.bean.TradingRedDotBean
import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import com.torvenix.accounttransaction.bean.TreasureBuyBean
import com.torvenix.accounttransaction.bean.TreasureDetailBean
import com.torvenix.accounttransaction.bean.TreasureRecordBean
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import com.torvenix.bamenshenqi.basecommons.bean.CommonSingleConfig
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import com.torvenix.bamenshenqi.basecommons.bean.SdkPayOrderBean
import com.torvenix.bamenshenqi.basecommons.bean.TradingCommodityInfo
import com.torvenix.bamenshenqi.basecommons.bean.UploadInfo
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

@JvmSuppressWildcards
interface TransactionApiService {

    /**
     * The key is appended as a single query parameter, so a key of "x" produces
     * api/public/v1/config/key?key=x, resolved against the base URL of the Retrofit instance.
     * Because the parameter is a non-null String, Kotlin callers cannot pass null. Retrofit
     * URL-encodes the key's value, so spaces or ampersands in it cannot split it into extra
     * parameters. The path has no leading slash, so it is appended under the base URL's own path
     * rather than at the host root.
     */
    @GET("api/public/v1/config/key")
    suspend fun getCommonSingleConfig(@Query("key") key: String): ApiResponse<CommonSingleConfig>


    /**
     * The map is typed as String values, so nothing is converted. Each entry becomes one query
     * parameter, and a null value or null key throws before the request is sent. An empty map adds
     * no parameters, leaving the bare list path. Parameters follow the map's iteration order: a
     * mutableMapOf of a to 1 then b to 2 gives ?a=1&b=2, because that map keeps insertion order.
     * Values are URL-encoded, since the annotation does not set encoded. This call and
     * listTreasureByGame decode into the same List<TakeTreasureBean> shape.
     */
    @GET("api/account-trans/v1/treasure/list")
    suspend fun getTreasureList(@QueryMap map: Map<String, String?>): ApiResponse<List<TakeTreasureBean>>

    /**
     * Values are nullable here too, but a null value still fails the request
     * before it is sent. Retrofit turns each non-null Any value into a string with its string
     * converter, which by default calls toString(). Numbers and booleans therefore go out in their
     * Kotlin text form. This call returns one badge entry per tab, while the function-badge call
     * below returns a single object.
     */
    @GET("api/account-trans/v1/common/tab-badge")
    suspend fun getCommonTabBadgeRed(@QueryMap map: Map<String, Any?>): ApiResponse<List<TradingComTabRedDotBean>>

    /**
     * The leading slash makes Retrofit resolve this path against the host root rather than the
     * base URL's path. With a base URL ending in gateway/, getTreasureList above goes to
     * gateway/api/account-trans/v1/treasure/list, while this call goes to
     * /api/account-trans/v1/treasure/list-by-game with the gateway segment dropped. The two agree
     * only when the base URL has no path beyond the host. getOfficialSelectionList is declared the
     * same way. Values in the map are turned into text with toString, so an Int of 3 is sent as 3.
     */
    @GET("/api/account-trans/v1/treasure/list-by-game")
    suspend fun listTreasureByGame(@QueryMap map: Map<String, Any?>): ApiResponse<List<TakeTreasureBean>>

    /**
     * 获取子账号相关数据
     */
    @GET("api/account-trans/v1/child-user/list")
    suspend fun selectTrumpet(@QueryMap map: Map<String, Any?>): ApiResponse<List<TrumpetEntity>>


    /**
     * This uses the same map rules as the tab-badge call: a null value throws before the
     * request is made. This call decodes the body into one TradingRedDotBean rather than a list,
     * so its response shape differs from the tab-badge endpoint even though both come from the
     * common badge group.
     */
    @GET("api/account-trans/v1/common/function-badge")
    suspend fun getTradingRedDot(@QueryMap map: Map<String, Any?>): ApiResponse<TradingRedDotBean>

    //  申请中数据
    @GET("api/account-trans/v1/goods-application/records/user")
    suspend fun inAudit(@QueryMap mpa: Map<String, Any?>): ApiResponse<List<InAuditBean>>

    //  申请中子账号 数据
    @GET("api/account-trans/v1/goods-application/records/user/details")
    suspend fun inAuditDetails(@QueryMap mpa: Map<String, Any?>): ApiResponse<TransactionDetailsBean>

    //  在售数据
    @GET("api/account-trans/v1/goods-info/my-goods")
    suspend fun inSale(@Query("statisticsNo") statisticsNo: String, @QueryMap map: Map<String, Any?>): ApiResponse<List<InAuditBean>>


    //  在售子账号数据
    @GET("api/account-trans/v1/goods-info/my-goods/details")
    suspend fun InSaleDetails(@QueryMap map: Map<String, Any?>): ApiResponse<TransactionDetailsBean>


    //  在售下架
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/pull-off-shelves")
    suspend fun pullOffShelves(@FieldMap map: Map<String, Any?>): ApiResponse<Any>


    //  已下架数据
    @GET("api/account-trans/v1/goods-info/my-goods/closed")
    suspend fun closed(@QueryMap mpa: Map<String, Any?>): ApiResponse<List<InAuditBean>>

    //  已下架子账号数据
    @GET("api/account-trans/v1/goods-info/my-goods/closed/details")
    suspend fun closedDetails(@QueryMap mpa: Map<String, Any?>): ApiResponse<TransactionDetailsBean>

    //  已购数据
    @GET("api/account-trans/v1/orders/my-purchased")
    suspend fun alreadyPurchased(@Query("statisticsNo") statisticsNo: String, @QueryMap map: Map<String, Any?>): ApiResponse<List<InAuditBean>>

    //  已购子账号数据
    @GET("api/account-trans/v1/orders/my-purchased/details")
    suspend fun alreadyPurchasedDetails(@QueryMap mpa: Map<String, Any?>): ApiResponse<TransactionDetailsBean>

    //  已售数据
    @GET("api/account-trans/v1/orders/my-sold")
    suspend fun alreadySold(@QueryMap mpa: Map<String, Any?>): ApiResponse<List<InAuditBean>>

    //  已售子账号数据
    @GET("api/account-trans/v1/orders/my-sold/details")
    suspend fun alreadySoldDetails(@QueryMap mpa: Map<String, Any?>): ApiResponse<TransactionDetailsBean>

    //  已售销售统计
    @GET("api/account-trans/v1/orders/my-sold/total")
    suspend fun alreadySoldStatistics(@QueryMap map: Map<String, Any?>): ApiResponse<RecoveryRecordStatisticsBean>

    //  已购统计
    @GET("api/account-trans/v1/orders/my-purchased/total")
    suspend fun alreadyPurchasedStatistics(@QueryMap map: Map<String, Any?>): ApiResponse<RecoveryRecordStatisticsBean>

    //  申请出售
    @FormUrlEncoded
    @POST("api/account-trans/v2/goods-application/submit")
    suspend fun applyTransaction(@FieldMap map: Map<String, Any>): ApiResponse<ApplyBean>

    //  申请回收
    @FormUrlEncoded
    @POST("api/account-trans/v1/recycle-application/submit")
    suspend fun applicationForRecycling(@FieldMap map: Map<String, Any>): ApiResponse<Any>

    //  重新出售
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/resubmit")
    suspend fun restartTransaction(@FieldMap map: Map<String, Any>): ApiResponse<Any>

    //  价格修改
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/modify-price")
    suspend fun modifyPrice(@FieldMap map: Map<String, Any>): ApiResponse<Any>

    //  购买
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/buy")
    suspend fun goodsBuy(@FieldMap map: Map<String, Any>): ApiResponse<ApplyBean>

    //  回收数据
    @GET("api/account-trans/v1/recycle-records/user")
    suspend fun recoveryRecord(@QueryMap map: Map<String, Any>): ApiResponse<List<RecoveryRecordBean>>

    //  回收统计
    @GET("api/account-trans/v1/recycle-records/total/user")
    suspend fun recordStatistics(@QueryMap map: Map<String, Any>): ApiResponse<RecoveryRecordStatisticsBean>

    /**
     * 取消出售
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/cancel")
    suspend fun cancelSale(@FieldMap map: Map<String, Any?>): ApiResponse<Any>

    /**
     * 期望价格
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/expected-price")
    suspend fun expectedPrice(@FieldMap map: Map<String, Any?>): ApiResponse<Any>

    /**
     * 取消降价提醒
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/cancel-price-remind")
    suspend fun cancelPriceRemind(@FieldMap map: Map<String, Any?>): ApiResponse<Any>

    /**
     * 子账号评分
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/star")
    suspend fun requestRating(@FieldMap map: Map<String, Any?>): ApiResponse<Any>

    /**
     * 账号卖家已读
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/orders/seller-read")
    suspend fun ordersSellerRead(@FieldMap map: Map<String, Any?>): ApiResponse<Any>


    /**
     * 账号数据评估
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/recycle-application/assess-value")
    suspend fun assessValue(@FieldMap map: Map<String, Any?>): ApiResponse<AccountValueBean>


    /**
     * 购买夺宝
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/treasure/buy")
    suspend fun buyTreasure(@FieldMap map: Map<String, Any?>): ApiResponse<String>

    /**
     * 可购买夺宝信息
     */
    @GET("api/account-trans/v1/treasure/ready-to-buy")
    suspend fun readyToBuyTreasure(@QueryMap map: Map<String, Any?>): ApiResponse<TreasureBuyBean>


    /**
     * 绑定小号
     */
    @FormUrlEncoded
    @POST
    suspend fun gameBindChild(@Url url: String, @FieldMap map: Map<String, Any?>): ApiResponse<Any>

    /**
     * 账号购买支付
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/orders/pay-order")
    suspend fun payOrder(@FieldMap map: Map<String, Any?>): ApiResponse<SdkPayOrderBean.ContentBean>

    /**
     * 夺宝用户数据获取
     */
    @GET("api/account-trans/v1/treasure/my-list")
    suspend fun getTreasureRecord(@QueryMap map: Map<String, Any?>): ApiResponse<List<TreasureRecordBean>>


    /**
     * 夺宝商品信息获取
     */
    @GET("api/account-trans/v1/treasure/details")
    suspend fun getTreasureDetail(@QueryMap map: Map<String, Any?>): ApiResponse<TreasureDetailBean>


    /**
     * 最近玩过游戏列表
     */
    @GET("api/user/v1/game-user/recent-play-list")
    suspend fun recentPlayList(@QueryMap map: Map<String, Any?>): ApiResponse<List<RecentPlayBean>>


    /**
     * 获取文案内容
     */
    @GET
    suspend fun getCopyWrite(@Url url: String?): CopyWriteBean

    /**
     * 获取上传信息
     */
    @GET
    suspend fun getUploadInfo(@Url url: String?): ApiResponse<UploadInfo>

    /**
     * 游戏列表
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/user-played/list")
    suspend fun myGameList(@FieldMap map: Map<String, Any?>): ApiResponse<List<GameEntity>>


    /**
     * 账号中心初始化
     */
    @GET("api/account-trans/v1/initialize/parameters")
    suspend fun initParameters(@QueryMap map: Map<String, String?>): ApiResponse<InitParametersBean>

    /**
     * 获取夺宝未读数据
     */
    @GET("api/account-trans/v1/treasure/list-un-read")
    suspend fun getUserTreasureUnReadCount(@QueryMap map: Map<String, Any?>): ApiResponse<Map<String, Any>>

    /**
     * 搜索游戏
     */
    @GET("api/app-new/v1/user-played/search")
    suspend fun searchGame(@QueryMap map: Map<String, Any?>): ApiResponse<List<GameEntity>>
    /**
     * 投诉原因列表
     */
    @GET("api/platform/v1/common/reason/list")
    suspend fun reasonList(@QueryMap map: Map<String, Any?>): ApiResponse<List<ReportReasonEntity>>


    /**
     * 搜索列表
     */
    @GET("api/account-trans/v1/goods-info/sale-goods-list")
    suspend fun getFuzzySearchList(@QueryMap map: Map<String, Any?>): List<AtSearchEntity>


    /**
     * 账号中心首页接口
     */
    @GET("/api/account-trans/v1/goods-info/sale/official-selection")
    suspend fun getOfficialSelectionList(@QueryMap map: Map<String, Any?>): ApiResponse<List<AtHomeBean>>

    /**
     * 获取商品详情
     */
    @GET("api/account-trans/v1/goods-info/{path}/details")
    suspend fun getShopDetails(@Path("path") path: String,
                               @QueryMap map: Map<String, Any?>): ApiResponse<CommodityBean>

    /**
     * 绑定校验
     */
    @GET("api/account-trans/v1/child-user/check-surpport")
    suspend fun childCheckSupport(@QueryMap map: Map<String, Any?>): ApiResponse<Any>


    /**
     * 子账号获取游戏名称
     */
    @GET
    suspend fun childServiceName(@Url url:String,
                                 @QueryMap map: Map<String, Any?>): ApiResponse<ServiceNameBean>


    /**
     * 子账号评分状态
     */
    @GET("api/account-trans/v1/goods-info/user-recommend-status")
    suspend fun getRecommendState(@QueryMap map: Map<String, Any?>): ApiResponse<GoodsRecommendBean>


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("api/public/v1/verifyCode/send")
    suspend fun send2Mobile(@FieldMap map: Map<String, Any?>): ApiResponse<Any>


    /**
     * 校验验证码
     */
    @GET("api/public/v1/verifyCode/check")
    suspend fun checkIdentifyingCode(@Query("mobile") account: String?, @Query("verifyCode") verifyCode: String?): ApiResponse<Any>

    /**
     * 账号购买前校验
     */
    @GET("api/account-trans/v1/goods/goods-status")
    suspend fun goodsStatus(@QueryMap map: Map<String, Any?>): ApiResponse<TradingCommodityInfo>


    /**
     * 发放 BMD
     */
    @FormUrlEncoded
    @POST("api/activity-new/v1/account-trans/grant-bmd")
    suspend fun grantBmd(@FieldMap map: Map<String, Any?>): ApiResponse<Any>
}
