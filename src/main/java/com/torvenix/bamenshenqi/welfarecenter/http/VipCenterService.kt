package com.torvenix.bamenshenqi.welfarecenter.http

import com.torvenix.bamenshenqi.basecommons.bean.MemberCenterBean
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.welfarecenter.bean.GroupUpValueBean
import com.torvenix.bamenshenqi.welfarecenter.bean.PriviteInfoBean
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * vip部分网络请求服务
 */
interface VipCenterService {

    /**
     * 会员中心主页
     */
    @GET("api/vip/v1/home/center")
    suspend fun getMemberCenter(@QueryMap map: Map<String, String>):ApiResponse<MemberCenterBean>

    /**
     * 特权数据列表
     */
    @GET("api/vip/v1/home/privileges")
    suspend fun getPriviteInfo(@QueryMap map: Map<String, String>):ApiResponse<List<PriviteInfoBean>>

    /**
     * 会员成长值明细 用户账号
     */
    @GET("api/vip/v1/user/statement")
    suspend fun getGroupUpDetails(@QueryMap map: Map<String, String>):ApiResponse<List<GroupUpValueBean>>
}
