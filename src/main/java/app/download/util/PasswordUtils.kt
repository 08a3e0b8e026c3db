package app.download.util

import java.security.SecureRandom

/** The password given to an account that the app registers for the user (shown once in a dialog). */
object PasswordUtils {
    private const val LETTERS = "abcdefghijkmnpqrstuvwxyz"
    private const val DIGITS = "23456789"
    private const val LENGTH = 8
    private val random = SecureRandom()

    /** Eight characters, letters and digits, with at least one of each. */
    @JvmStatic
    fun generatePassword(): String {
        val chars = CharArray(LENGTH) { (LETTERS + DIGITS)[random.nextInt(LETTERS.length + DIGITS.length)] }
        chars[random.nextInt(LENGTH / 2)] = LETTERS[random.nextInt(LETTERS.length)]
        chars[LENGTH / 2 + random.nextInt(LENGTH / 2)] = DIGITS[random.nextInt(DIGITS.length)]
        return String(chars)
    }
}
