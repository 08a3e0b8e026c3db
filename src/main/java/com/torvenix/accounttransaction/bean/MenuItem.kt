package com.torvenix.accounttransaction.bean

import android.graphics.Color

/**
 * 弹出菜单的一项：图标、文字与文字颜色
 */
class MenuItem(var imgId: Int, var name: String?, var textColor: Int = Color.BLACK)
