/*
 * Exposes the account-trading HTTP endpoints as Kotlin Flows through one shared repository
 * instance, obtained with getInstance. Two services from the same Api3DomainRetrofit are built
 * once per instance: transactionService handles nearly every call, and commonService handles only
 * the transaction list. Most methods hand the caller's map, unchanged, to a service method inside
 * the inherited requestAsFlow. A few instead build their own flow that emits the response, or its
 * data(), on Dispatchers.IO. Two methods build an absolute URL from an AppEnvironment config value
 * on every call rather than using a fixed endpoint path.
 */
package com.torvenix.accounttransaction.http

import app.config.AppConfig
import app.environment.AppEnvironment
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
import com.torvenix.bamenshenqi.basecommons.base.BaseHttpFlowRepo
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import com.torvenix.bamenshenqi.basecommons.bean.CommonSingleConfig
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import com.torvenix.bamenshenqi.basecommons.bean.SdkPayOrderBean
import com.torvenix.bamenshenqi.basecommons.bean.TradingCommodityInfo
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.AtCommonApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The private constructor means the only way to get a repo is getInstance, so every caller shares
 * the same two service objects.
 */
class AccountTransactionRepo private constructor() : BaseHttpFlowRepo() {

    companion object {

        /**
         * SYNCHRONIZED makes concurrent first calls to getInstance wait on one lock, so exactly
         * one AccountTransactionRepo is ever constructed and later calls read the cached value
         * without building another.
         */
        private val instance: Lazy<AccountTransactionRepo> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AccountTransactionRepo()
        }


        /**
         * The repo, and with it both services, is created on the first call, not when the class
         * loads.
         */
        fun getInstance(): AccountTransactionRepo {
            return instance.value
        }

    }

    /**
     * This is resolved once, when the singleton is built. Later changes to what getInstance
     * returns do not reach this repo.
     */
    private val apiRetrofit: Api3DomainRetrofit = Api3DomainRetrofit.getInstance()

    /**
     * Property initializers run in declaration order, so apiRetrofit has to stay declared above
     * this line; moved below it, apiRetrofit would still be unset when getApiService is called
     * here.
     */
    private val transactionService: TransactionApiService = apiRetrofit.getApiService(TransactionApiService::class.java)

    /**
     * Uses the same apiRetrofit as transactionService, so both services share whatever base domain
     * that instance was built with.
     */
    private val commonService:      AtCommonApiService    = apiRetrofit.getApiService(AtCommonApiService::class.java)

    /**
     * The map goes to the service exactly as given; this repo adds no keys, and the same holds for
     * every method below that takes a map.
     */
    suspend fun getUserTreasureUnReadCount(map: Map<String, Any>):    Flow<Map<String, Any>>             = requestAsFlow { transactionService.getUserTreasureUnReadCount(map) }

    suspend fun buyGoods(map: Map<String, Any>):                      Flow<ApplyBean>                    = requestAsFlow { transactionService.goodsBuy(map) }

    suspend fun getGoodsStatus(map: Map<String, Any>):                Flow<TradingCommodityInfo>         = requestAsFlow { transactionService.goodsStatus(map) }

    /**
     * The parameter is a MutableMap, but this method only forwards it and never modifies it.
     */
    suspend fun grantBmd(map: MutableMap<String, Any>):               Flow<Any>                          = requestAsFlow { transactionService.grantBmd(map) }

    suspend fun getInAuditList(map: Map<String, Any>):                Flow<List<InAuditBean>?>           = requestAsFlow { transactionService.inAudit(map) }

    suspend fun getInAuditDetails(map: Map<String, Any>):             Flow<TransactionDetailsBean>       = requestAsFlow { transactionService.inAuditDetails(map) }

    suspend fun getInitParameters(map: Map<String, String>):          Flow<InitParametersBean>           = requestAsFlow { transactionService.initParameters(map) }

    suspend fun listTreasureByGame(map: Map<String, Any>):            Flow<List<TakeTreasureBean>?>      = requestAsFlow { transactionService.listTreasureByGame(map) }

    suspend fun modifyPrice(map: Map<String, Any>):                   Flow<Any>                          = requestAsFlow { transactionService.modifyPrice(map) }

    /**
     * Skips requestAsFlow and emits data() directly, so whatever requestAsFlow does to a response
     * is not applied here; a null response from myGameList produces a single null emission. The
     * service call runs on Dispatchers.IO because of flowOn, and nothing runs until the flow is
     * collected.
     */
    suspend fun getMyGameList(map: Map<String, Any>):                 Flow<List<GameEntity>?>            = flow { emit(transactionService.myGameList(map)?.data()) }.flowOn(Dispatchers.IO)

    suspend fun readSellerOrders(map: Map<String, Any>):       Flow<Any>                          = requestAsFlow { transactionService.ordersSellerRead(map) }

    suspend fun payOrder(map: Map<String, Any>):                      Flow<SdkPayOrderBean.ContentBean>  = requestAsFlow { transactionService.payOrder(map) }

    suspend fun pullOffShelves(map: Map<String, Any>):                Flow<Any>                          = requestAsFlow { transactionService.pullOffShelves(map) }

    suspend fun getReportReasonList(map: Map<String, Any>):           Flow<List<ReportReasonEntity>?>    = requestAsFlow { transactionService.reasonList(map) }

    suspend fun readyToBuyTreasure(map: Map<String, Any>):            Flow<TreasureBuyBean>              = requestAsFlow { transactionService.readyToBuyTreasure(map) }

    /**
     * Follows the same direct-emit pattern as getMyGameList, so a null response from
     * recentPlayList becomes one null emission.
     */
    suspend fun getRecentPlayList(map: Map<String, Any>):             Flow<List<RecentPlayBean>?>        = flow { emit(transactionService.recentPlayList(map)?.data()) }.flowOn(Dispatchers.IO)

    suspend fun getRecoveryRecordStatistics(map: Map<String, Any>):   Flow<RecoveryRecordStatisticsBean> = requestAsFlow { transactionService.recordStatistics(map) }

    suspend fun getRecoveryRecords(map: Map<String, Any>):            Flow<List<RecoveryRecordBean>?>    = requestAsFlow { transactionService.recoveryRecord(map) }

    suspend fun requestRating(map: MutableMap<String, Any>):          Flow<Any>                          = requestAsFlow { transactionService.requestRating(map) }

    suspend fun restartTransaction(map: MutableMap<String, Any>):     Flow<Any>                          = requestAsFlow { transactionService.restartTransaction(map) }

    /**
     * Also emits data() directly on Dispatchers.IO instead of going through requestAsFlow.
     */
    suspend fun searchGame(map: Map<String, Any>):                    Flow<List<GameEntity>?>            = flow { emit(transactionService.searchGame(map)?.data()) }.flowOn(Dispatchers.IO)

    suspend fun selectTrumpet(map: Map<String, Any>):                 Flow<List<TrumpetEntity>>          = requestAsFlow { transactionService.selectTrumpet(map) }

    suspend fun sendToMobile(map: Map<String, Any>):                  Flow<Any>                          = requestAsFlow { transactionService.send2Mobile(map) }

    /**
     * The only method that uses commonService; path picks the endpoint and the string map is
     * passed alongside it.
     */
    suspend fun getTransactionList(path: String, map: Map<String, String>):    Flow<List<AtHomeBean>?>   = requestAsFlow { commonService.getTransactionList(path, map) }

    /**
     * statisticsNo is passed to inSale as a separate argument, next to the map rather than inside
     * it.
     */
    suspend fun getInSaleList(statisticsNo: String, map: MutableMap<String, Any>): Flow<List<InAuditBean>?> = requestAsFlow { transactionService.inSale(statisticsNo, map) }

    suspend fun getAlreadySoldDetails(map: Map<String, Any>):         Flow<TransactionDetailsBean>       = requestAsFlow { transactionService.alreadySoldDetails(map) }

    suspend fun getAlreadySoldStatistics(map: Map<String, Any>):      Flow<RecoveryRecordStatisticsBean> = requestAsFlow { transactionService.alreadySoldStatistics(map) }

    suspend fun applyForRecycling(map: MutableMap<String, Any>):      Flow<Any>                          = requestAsFlow { transactionService.applicationForRecycling(map) }

    suspend fun applyTransaction(map: MutableMap<String, Any>):       Flow<ApplyBean>                    = requestAsFlow { transactionService.applyTransaction(map) }

    /**
     * The declared element type is nullable because the response, or its data(), can be null, and
     * that null is emitted as-is.
     */
    suspend fun assessValue(map: Map<String, Any>):                   Flow<AccountValueBean?>            = flow { emit(transactionService.assessValue(map)?.data()) }.flowOn(Dispatchers.IO)

    suspend fun buyTreasure(map: Map<String, Any>):                   Flow<String>                       = requestAsFlow { transactionService.buyTreasure(map) }

    suspend fun cancelPriceRemind(map: MutableMap<String, Any>):      Flow<Any>                          = requestAsFlow { transactionService.cancelPriceRemind(map) }

    suspend fun cancelSale(map: Map<String, Any>):                    Flow<Any>                          = requestAsFlow { transactionService.cancelSale(map) }

    suspend fun checkChildSupport(map: MutableMap<String, Any>):      Flow<Any>                          = requestAsFlow { transactionService.childCheckSupport(map) }

    /**
     * Unlike the fixed endpoint paths, the host here comes from configuration at call time, so a
     * changed TAURUS_DOMAIN takes effect on the next call.
     */
    suspend fun getChildServiceName(map: MutableMap<String, Any>):    Flow<ServiceNameBean> {
        // The config value and the path are joined with no separator, so TAURUS_DOMAIN must end
        // with a slash; a value ending in "/" yields ".../api/taurus/v1/consume/service-name",
        // while one without it runs the host straight into "api".
        val url = "${AppEnvironment.getConfig("TAURUS_DOMAIN")}api/taurus/v1/consume/service-name"
        return requestAsFlow { transactionService.childServiceName(url, map) }
    }

    suspend fun getClosedList(map: Map<String, Any>):                 Flow<List<InAuditBean>?>           = requestAsFlow { transactionService.closed(map) }

    suspend fun getClosedDetails(map: Map<String, Any>):              Flow<TransactionDetailsBean>       = requestAsFlow { transactionService.closedDetails(map) }

    suspend fun getExpectedPrice(map: Map<String, Any>):              Flow<Any>                          = requestAsFlow { transactionService.expectedPrice(map) }

    //上号绑定
    suspend fun bindGameChild(map: MutableMap<String, Any>):          Flow<Any>                          = requestAsFlow { transactionService.gameBindChild("${AppEnvironment.getConfig("USER_DOMAIN")}v1/api/user/child-user/setCurrentChildForGame", map) }

    /**
     * The MutableMap is only forwarded; the result is a nullable list of tab red-dot entries.
     */
    suspend fun getCommonTabBadgeRed(map: MutableMap<String, Any>):   Flow<List<TradingComTabRedDotBean>?>                = requestAsFlow { transactionService.getCommonTabBadgeRed(map) }

    /**
     * Emits the raw service result with no data() unwrapping and no null-safe call, so the list
     * type here is non-null, unlike the other direct-emit methods.
     */
    suspend fun getFuzzySearchList(map: Map<String, Any>):            Flow<List<AtSearchEntity>>         = flow { emit(transactionService.getFuzzySearchList(map)) }.flowOn(Dispatchers.IO)

    suspend fun getOfficialSelectionList(map: Map<String, Any>): Flow<List<AtHomeBean>?>          = requestAsFlow { transactionService.getOfficialSelectionList(map) }

    suspend fun getRecommendState(map: MutableMap<String, Any>):      Flow<GoodsRecommendBean>           = requestAsFlow { transactionService.getRecommendState(map) }

    suspend fun getTradingRedDot(map: MutableMap<String, Any>):       Flow<TradingRedDotBean>            = requestAsFlow { transactionService.getTradingRedDot(map) }

    suspend fun getTreasureDetail(map: Map<String, Any>):             Flow<TreasureDetailBean>           = requestAsFlow { transactionService.getTreasureDetail(map) }

    /**
     * Takes a map of String values rather than Any, so callers must convert numbers to strings
     * first.
     */
    suspend fun getTreasureList(map: Map<String, String>):            Flow<List<TakeTreasureBean>>       = requestAsFlow { transactionService.getTreasureList(map) }

    suspend fun getTreasureRecord(map: MutableMap<String, Any>):      Flow<List<TreasureRecordBean>?>    = requestAsFlow { transactionService.getTreasureRecord(map) }

    suspend fun getAlreadyPurchasedDetails(map: Map<String, Any>):    Flow<TransactionDetailsBean>       = requestAsFlow { transactionService.alreadyPurchasedDetails(map) }

    suspend fun getAlreadyPurchasedStatistics(map: MutableMap<String, Any>): Flow<RecoveryRecordStatisticsBean> = requestAsFlow { transactionService.alreadyPurchasedStatistics(map) }

    suspend fun getAlreadySoldList(map: Map<String, Any>):            Flow<List<InAuditBean>?>           = requestAsFlow { transactionService.alreadySold(map) }

    /**
     * Calls the service method InSaleDetails exactly as it is named there.
     */
    suspend fun getInSaleDetails(map: Map<String, Any>):              Flow<TransactionDetailsBean>       = requestAsFlow { transactionService.InSaleDetails(map) }

    /**
     * path is forwarded to getShopDetails together with the map; this repo does not check or
     * change it.
     */
    suspend fun getShopDetails(path: String, map: Map<String, Any>):  Flow<CommodityBean>                = requestAsFlow { transactionService.getShopDetails(path, map) }

    /**
     * Takes no arguments; the endpoint is the fixed AppConfig.ACCOUNT_TRANSACTION_JSON_URL.
     */
    suspend fun getCopyWrite()                                      : Flow<CopyWriteBean> {
        return flow {
            // The URL is read inside the flow block, so it is read again each time the flow is
            // collected and on Dispatchers.IO, not when getCopyWrite is called.
            val url = AppConfig.ACCOUNT_TRANSACTION_JSON_URL
            // Emits the whole CopyWriteBean returned by the service, without data() unwrapping.
            emit(transactionService.getCopyWrite(url))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * No declared return type, so the Flow's element type is whatever requestAsFlow infers from
     * checkIdentifyingCode; a change to that service method's return type changes this signature
     * as well.
     */
    suspend fun checkIdentifyingCode(telOrEmail: String, identifyingCode: String) = requestAsFlow { transactionService.checkIdentifyingCode(telOrEmail, identifyingCode) }

    /**
     * Has an inferred return type like checkIdentifyingCode, and statisticsNo is passed to
     * alreadyPurchased separately from the map, as in getInSaleList.
     */
    suspend fun getAlreadyPurchasedList(statisticsNo: String, map: MutableMap<String, Any>)   = requestAsFlow { transactionService.alreadyPurchased(statisticsNo, map) }

    /**
     * 获取公共单个配置项
     */
    suspend fun getCommonSingleConfig(key: String): Flow<CommonSingleConfig>  = requestAsFlow { transactionService.getCommonSingleConfig(key) }

}
