/*
 * Describes the data behind a rebate application form for one game. It holds the app's ids,
 * whether contact details are required, a rebateDays count and one RebateInfosBean per child user.
 * Each RebateInfosBean is a picker row labelled by that user's nickname and lists the user's past
 * applications.
 */
package com.torvenix.bamenshenqi.welfarecenter.bean

import com.contrarywind.interfaces.IPickerViewData

/**
 * 申请返利信息
 */
class RebateApplyGameInfosBean 
{

    class RebateInfosBean : IPickerViewData {
        override fun getPickerViewText(): String {
           // The row shows an empty string when childUserInfo or its nickname is null.
           return childUserInfo?.nickname ?: ""
        }

        class ChildUserInfoBean {
            var nickname: String? = null
            var childUserId: Int = 0
        }

        var childUserInfo: ChildUserInfoBean? = null
        /**
         * Holds the applications already made under this child user; the list is null until set.
         */
        var rebateApplications: List<RebateApplicationsBean>? = null

        class RebateApplicationsBean {
            var gameRoleName: String? = null
            var gameServiceName: String? = null
            var rebateAmount: Int = 0
            var rebateDate: String? = null
        }
    }

    var appDetail: AppDetailBean? = null
    var isContactRequired: Boolean = false
    var rebateInfos: List<RebateInfosBean>? = null
    // Plain integer with no bounds checks; it defaults to 0.
    var rebateDays: Int = 0

    class AppDetailBean {
        var appId: Int = 0
        var needRoleId: Int = 0
    }
}
