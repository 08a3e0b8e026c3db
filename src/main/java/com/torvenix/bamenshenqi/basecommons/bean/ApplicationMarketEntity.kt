package com.torvenix.bamenshenqi.basecommons.bean

/**
 * One app market from the "market_list" config: the market's package and the package of this app
 * in that market.
 */
class ApplicationMarketEntity {
    var storePackageName: String? = null
    var bamenPackageName: String? = null
}
