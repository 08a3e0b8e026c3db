package com.torvenix.bamenshenqi.welfarecenter.bean

/** The invite-friends page: friends invited, the reward in hundredths, the rules and the image. */
class FriendBean {
    var invitationUsers: Int = 0
    var totalAmount: Int = 0
    var explain: String? = null
    var headPageImgUrl: String? = null
}
