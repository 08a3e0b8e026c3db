package com.torvenix.bamenshenqi.usercenter.bean.mine

/**
 * One entry of the Mine tab's menu: its icon url (null: a built-in icon by name), name, jump url
 * and the code its red point and count are kept under.
 */
class MyMenuItem(var icon: String?, var name: String?, var jumpUrl: String?, var code: String?)
