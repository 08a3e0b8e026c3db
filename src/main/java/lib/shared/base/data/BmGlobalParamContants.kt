package lib.shared.base.data

/** Small counts that the screens compare with (no, one, several child accounts). */
object BmGlobalParamContants {
    const val V_0 = 0
    const val V_1 = 1
}
