package com.torvenix.bamenshenqi.welfarecenter.bean

/** The game role that an application is made for, as the server last knew it (pre-fills the form). */
class GameCharacterInformationBean {
    var roleName: String? = null
    var roleId: String? = null
    var serviceName: String? = null
    var contactInformation: String? = null
}
