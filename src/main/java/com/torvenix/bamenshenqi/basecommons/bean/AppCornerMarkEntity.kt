/*
 * Serializable holder pairing an app id with its corner mark image URL and row id.
 */
package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

class AppCornerMarkEntity(var appId: Int ,// 所属游戏ID
                          var cornerMarkUrl: String,//角标图URL
                          var id: Int //自增ID
) : Serializable
