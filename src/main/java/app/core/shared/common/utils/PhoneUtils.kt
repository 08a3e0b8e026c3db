package app.core.shared.common.utils

import app.common.DeviceInfo

/**
 * Phone-model checks for the sign-in screens.
 */
object PhoneUtils {
    /** vivo phones lose a password field's masking after an error, so the field is set back to plain text. */
    @JvmStatic
    fun needsPlainInput(): Boolean = DeviceInfo.instance.isVivo
}
