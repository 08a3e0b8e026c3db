/*
 * A ViewModel base that also implements TabsContract and adds no members.
 */
package com.torvenix.bamenshenqi.basecommons.base

import app.tabs.TabsContract

abstract class BaseServiceVM : BaseViewModel(), TabsContract
