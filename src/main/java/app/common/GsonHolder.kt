/*
 * Wraps one shared Gson instance for JSON conversion. Each generic read builds an anonymous
 * TypeToken subclass inside an inline reified function, so the full type, element type included,
 * reaches Gson at runtime. Every read returns null and prints the error when parsing throws.
 */
package app.common

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * json与类型的转换
 */
class GsonHolder {
    companion object GsonUtils {

        /**
         * Created once in the companion init and shared by every helper; because it is a var, any
         * reassignment affects all later calls.
         */
        var gson: Gson

        init {
            gson = Gson()
        }

        /**
         * 转换为List
         */
        @JvmStatic
        inline fun <reified T> fromJsonList(content: String?): List<T>? {
            var list: List<T>? = null
            try {
                // The anonymous subclass captures List<T> with T already substituted, so each
                // element is built as T.
                val type = object : TypeToken<List<T>?>() {}.type
                list = gson.fromJson<List<T>>(content, type)
            } catch (we: Exception) {
                we.printStackTrace()
            }

            return list
        }

        /**
         * 转换为Map
         */
        inline fun <reified T> fromJsonMap(content: String?): Map<String, T>? {
            var map: Map<String, T>? = null
            try {
                // Keys are read as strings, and values are parsed as T.
                val type = object : TypeToken<Map<String?, T>?>() {}.type
                map = gson.fromJson<Map<String, T>>(content, type)
            } catch (we: Exception) {
                we.printStackTrace()
            }

            return map
        }

        /**
         * json 转换为类本身
         */
        inline fun <reified T> fromJson(content: String?): T? {
            var o: T? = null
            try {
                val type = object : TypeToken<T>() {}.type
                o = gson.fromJson<T>(content, type)
            } catch (we: Exception) {
                we.printStackTrace()
            }

            return o
        }


        /**
         * 类转换为json
         */
        fun toJson(o: Any?): String {
            // Serializes with the shared instance; a null argument gives the text "null".
            return gson.toJson(o)
        }


        /**
         * JsonObject 转换为类本身
         */
        inline fun <reified T> fromJsonObject(content: JsonObject): T? {
            var o: T? = null
            try {
                val type = object : TypeToken<T>() {}.type
                // Works like fromJson but parses an already built JsonObject tree instead of text.
                o = gson.fromJson<T>(content, type)
            } catch (we: Exception) {
                we.printStackTrace()
            }

            return o
        }
    }
}
