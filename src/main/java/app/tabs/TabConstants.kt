/*
 * Names the tab and list kinds as compile-time string keys and the integers 1 to 6, kept in an
 * interface companion so that both Kotlin and Java read them as TabConstants.X.
 */
package app.tabs

interface TabConstants {

    companion object{
        const val TAB_ADV = "adv"

        const val TAB_TOP_SELLING = "topSelling"

        const val TAB_CATEGORY = "tabCategory"

        const val CATEGORY = "category"

        const val SPECIAL_TOPIC = "specialTopic"

        const val TAG_NAME = "tagname"

        /**
         * Same string as AppSettings.H5_GAME_TYPE, so values compared against either match.
         */
        const val H5_GAME = "h5Game"

        const val SEARCH_H5_GAME = "searchH5Game"

        /**
         * KIND_ONE to KIND_SIX equal 1 to 6 in order.
         */
        const val KIND_ONE = 1
        const val KIND_TWO = 2
        const val KIND_THREE = 3
        const val KIND_FOUR = 4
        const val KIND_FIVE = 5
        const val KIND_SIX = 6

        /**
         * These string keys are compared by exact value, so their case matters.
         */
        const val KAIFU = "kaifu"
        const val TAB_GAME_TYPE = "tabGameType"
        const val LIST_APP = "listApp"
        const val TOOL = "tool"
        const val TAB_TOP = "tabTop"
        const val TAB_GM = "tabGm"
        const val TAB_SHARE = "tabShare"
        const val DETAILS = "details"
        const val SHARE_DETAILS = "shareDetails"
        const val GM_DETAILS = "gmDetails"
        const val TAB_SEARCH = "tabSearch"
        const val CHOSEN = "chosen"
        const val CATEGORY_ORDER = "categoryOrder"
        const val TAB = "tab"
        const val MULTI_TAB_GAME_TYPE = "multiTabGameType"
        const val BANNER = "banner"
        const val MENU = "menu"
        const val TITLE = "title"
        const val SHARE = "share"
    }
}
