/*
 * Keeps uploaded objects and upload parts in memory maps for the single bucket and answers in
 * OSS-shaped XML; unlike OSS, nothing persists beyond these maps.
 */
package backend.areas

import backend.Area
import backend.Backend
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Sharing (uploading) a game: the upload info (buckets and paths, with the short-lived object store
 * credentials that the OSS SDK's credential provider reads from the same answer), the object store
 * itself (the OSS calls the SDK makes: PutObject, and InitiateMultipartUpload, UploadPart,
 * ListParts, CompleteMultipartUpload of a resumable upload; path style /bucket/key, since the
 * endpoint is this machine's address), whether a package may be shared (a package that a user
 * already shared is refused), the tag groups (seed/share-tags.json) and the shared games
 * ("shared-apps", what the app sent, each with a new app id). Objects are kept in [objects].
 */
object UploadArea : Area {
    const val BUCKET = "bm-share"

    /** The stored objects by "bucket/key". */
    val objects = ConcurrentHashMap<String, ByteArray>()
    private val parts = ConcurrentHashMap<String, MutableMap<Int, ByteArray>>()

    override fun register(routes: Routes) {
        routes.get("api/public/v1/aliyun/oss/get-upload-info") { call ->
            val module = call.param("systemModule") ?: ""
            val content = JsonObject().apply {
                addProperty("imagesBucket", BUCKET)
                addProperty("imagesUploadPath", "images/$module")
                addProperty("apkBucket", BUCKET)
                addProperty("apkUploadPath", "apk/$module")
            }
            val answer = JsonObject().apply {
                addProperty("status", 1)
                addProperty("msg", "")
                add("content", content)
                addProperty("StatusCode", 200)
                addProperty("AccessKeyId", "stand-in-key")
                addProperty("AccessKeySecret", "stand-in-secret")
                addProperty("SecurityToken", "stand-in-token")
                addProperty("Expiration", iso(Date(System.currentTimeMillis() + 3600_000)))
            }
            Backend.Raw(Backend.gson.toJson(answer).toByteArray(), "application/json; charset=utf-8")
        }
        routes.get("api/app-new/v1/share/shareableApp") { call ->
            UserArea.userByToken(call)
            val packageName = call.require("packageName")
            if (call.store.table("shared-apps").any { it["packageName"].asString == packageName }) {
                throw Fail(-1, "该游戏已被分享过")
            }
            "ok"
        }
        routes.get("api/app-new/v1/share/list-by-category-id") { call -> call.store.seed("share-tags") }
        routes.post("api/app-new/v1/share/shareApp") { call ->
            val user = UserArea.userByToken(call)
            val key = call.require("downloadUrl")
            if (!objects.containsKey("$BUCKET/$key")) throw Fail(-1, "安装包未上传")
            val shared = call.store.table("shared-apps")
            val row = JsonObject().apply {
                addProperty("appId", 50001 + shared.size)
                addProperty("userId", user["userId"].asInt)
                call.params.forEach { (k, v) -> if (k !in setOf("token", "sign")) addProperty(k, v) }
            }
            shared += row
            JsonObject().apply { addProperty("appId", row["appId"].asInt) }
        }
        // Unlike OSS, these routes check no request signature or credentials, so any request under
        // the bucket path is accepted.
        routes.put("$BUCKET/**") { call -> putObject(call) }
        routes.post("$BUCKET/**") { call -> multipart(call) }
        routes.get("$BUCKET/**") { call -> listParts(call) }
    }

    private fun key(call: Call) = URLDecoder.decode(call.pathParams.getValue("**"), "UTF-8")

    private fun putObject(call: Call): Backend.Raw {
        val key = key(call)
        val uploadId = call.params["uploadId"]
        if (uploadId != null) {
            val upload = parts[uploadId] ?: return error(404, "NoSuchUpload")
            upload[call.params.getValue("partNumber").toInt()] = call.body
        } else {
            objects["$BUCKET/$key"] = call.body
        }
        return Backend.Raw(ByteArray(0), "application/xml", headers = mapOf("ETag" to etag(call.body), "x-oss-request-id" to UUID.randomUUID().toString()))
    }

    private fun multipart(call: Call): Backend.Raw {
        val key = key(call)
        if (call.params.containsKey("uploads")) {
            val uploadId = UUID.randomUUID().toString().replace("-", "")
            parts[uploadId] = ConcurrentHashMap()
            return xml("<InitiateMultipartUploadResult><Bucket>$BUCKET</Bucket><Key>$key</Key><UploadId>$uploadId</UploadId></InitiateMultipartUploadResult>")
        }
        val uploadId = call.params["uploadId"] ?: return error(400, "InvalidArgument")
        // Unlike OSS, completion ignores the part list in the request body and joins every
        // uploaded part in part-number order.
        val upload = parts.remove(uploadId) ?: return error(404, "NoSuchUpload")
        val bytes = upload.toSortedMap().values.fold(ByteArray(0)) { all, part -> all + part }
        objects["$BUCKET/$key"] = bytes
        return xml("<CompleteMultipartUploadResult><Location>/$BUCKET/$key</Location><Bucket>$BUCKET</Bucket><Key>$key</Key><ETag>${etag(bytes)}</ETag></CompleteMultipartUploadResult>")
    }

    private fun listParts(call: Call): Backend.Raw {
        // A GET without uploadId answers NoSuchKey here, whereas OSS would return the stored
        // object.
        val uploadId = call.params["uploadId"] ?: return error(404, "NoSuchKey")
        val upload = parts[uploadId] ?: return error(404, "NoSuchUpload")
        val items = upload.toSortedMap().entries.joinToString("") { (n, b) ->
            "<Part><PartNumber>$n</PartNumber><LastModified>${iso(Date())}</LastModified><ETag>${etag(b)}</ETag><Size>${b.size}</Size></Part>"
        }
        // All parts come back in one page with IsTruncated false, whereas OSS pages parts by
        // MaxParts and a part-number marker.
        return xml("<ListPartsResult><Bucket>$BUCKET</Bucket><Key>${key(call)}</Key><UploadId>$uploadId</UploadId><MaxParts>1000</MaxParts><IsTruncated>false</IsTruncated>$items</ListPartsResult>")
    }

    private fun xml(body: String) = Backend.Raw(
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n$body".toByteArray(), "application/xml",
        headers = mapOf("Content-Type" to "application/xml", "x-oss-request-id" to UUID.randomUUID().toString())
    )

    private fun error(code: Int, what: String) = Backend.Raw(
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>$what</Code><Message>$what</Message></Error>".toByteArray(),
        "application/xml", code, mapOf("x-oss-request-id" to UUID.randomUUID().toString())
    )

    private fun etag(bytes: ByteArray) =
        "\"" + MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02X".format(it) } + "\""

    private fun iso(date: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}
