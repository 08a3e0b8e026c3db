/*
 * Supplies Gson with the generic List<String?> type for decoding JSON string lists.
 */
package app.download.util

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String?>?>() {
}
