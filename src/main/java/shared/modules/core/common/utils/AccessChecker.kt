package shared.modules.core.common.utils

/**
 * Gate for features that the program loading this app grants by flag (the recharge screen asks
 * for BmConstants.ACCESS_FLAG). That program is not part of this tree and grants nothing here, so
 * every flag is refused.
 */
object AccessChecker {
    @JvmStatic
    fun isAllowed(flag: String?): Boolean = false
}
