package backend.areas

import backend.Area
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Replies to comments and what the comment pages add: likes on comments and replies, a topic's comments posted by the app (kept
 * in "appcenter-topic-comments", the table AppCenterArea lists, in the shape of a game's comments),
 * the replies to a game's or a topic's comment ("comment-replies", each under its top comment,
 * whose reply count rises), a comment with a page of its replies, and the comment that a report
 * page previews. Comments and replies share one id space, as the app sends either id as commentId.
 */
object CommentArea : Area {
    private const val APP = "app-comments"
    private const val TOPIC = "appcenter-topic-comments"
    private const val REPLIES = "comment-replies"

    override fun register(routes: Routes) {
        routes.post("api/comment/v1/comment/special-topic") { call -> AppDetailArea.addComment(call, TOPIC) }
        routes.post("api/comment/v1/reply/app") { call -> addReply(call, APP) }
        routes.post("api/comment/v1/reply/special-topic") { call -> addReply(call, TOPIC) }
        routes.get("api/comment/v2/reply/app/list") { call -> replies(call, APP) }
        routes.get("api/comment/v2/reply/special-topic/list") { call -> replies(call, TOPIC) }
        routes.get("api/comment/v1/accusation/details") { call -> reported(call) }
        routes.post("api/comment/v1/praise/app") { call -> praise(call, APP) }
        routes.post("api/comment/v1/praise/special-topic") { call -> praise(call, TOPIC) }
    }

    /** A like on a comment of the table or on a reply under one. */
    private fun praise(call: Call, table: String): String {
        val id = call.require("id")
        val row = call.store.table(table).firstOrNull { it["id"].asString == id }
            ?: call.store.table(REPLIES).firstOrNull { it["id"].asString == id } ?: throw Fail(-1, "评论不存在")
        val count = row["commentCount"].asJsonObject
        count.addProperty("praiseCount", count["praiseCount"].asInt + 1)
        return "ok"
    }

    /** The next id of a comment or reply. */
    fun nextId(call: Call): Int =
        listOf(APP, TOPIC, REPLIES).flatMap { call.store.table(it) }.maxOfOrNull { it["id"].asInt }?.plus(1) ?: 1

    private fun comment(call: Call, table: String, id: String): JsonObject =
        call.store.table(table).firstOrNull { it["id"].asString == id } ?: throw Fail(-1, "评论不存在")

    private fun repliesOf(call: Call, commentId: Int) =
        call.store.table(REPLIES).filter { it["parentId"].asInt == commentId }.sortedBy { it["id"].asInt }

    /** A list's comment with its first five replies, as the comment lists show them under it. */
    fun withReplies(call: Call, comment: JsonObject): JsonObject = comment.deepCopy().apply {
        add("replyList", JsonArray().apply {
            repliesOf(call, comment["id"].asInt).take(5).forEach { r ->
                add(JsonObject().apply {
                    addProperty("id", r["id"].asInt)
                    addProperty("userId", r["userId"].asInt)
                    addProperty("userName", r["userInfo"].asJsonObject["userName"]?.takeIf { !it.isJsonNull }?.asString)
                    add("replayUserName", r["replayUserName"])
                    addProperty("content", r["content"].asString)
                })
            }
        })
    }

    /**
     * A signed-in user's reply under a comment: commentId names the top comment, or a reply under it;
     * targetUserId is the one replied to (named in the reply when it is not the comment's author).
     */
    private fun addReply(call: Call, table: String): String {
        val user = UserArea.userByToken(call)
        val content = call.require("content")
        val id = call.require("commentId")
        val top = call.store.table(table).firstOrNull { it["id"].asString == id }
            ?: call.store.table(REPLIES).firstOrNull { it["id"].asString == id }?.let { comment(call, table, it["parentId"].asString) }
            ?: throw Fail(-1, "评论不存在")
        val parent = top["id"].asInt
        val target = call.param("targetUserId")?.toIntOrNull()
        val replyTo = repliesOf(call, parent).firstOrNull { target != top["userId"].asInt && it["userId"].asInt == target }
        call.store.table(REPLIES) += JsonObject().apply {
            addProperty("id", nextId(call))
            addProperty("parentId", parent)
            addProperty("userId", user["userId"].asInt)
            add("userInfo", JsonObject().apply {
                addProperty("id", user["userId"].asInt)
                addProperty("userName", user["nickname"]?.asString)
                addProperty("headUrl", user["avatar"]?.asString)
            })
            replyTo?.let { add("replayUserName", it["userInfo"].asJsonObject["userName"]) }
            addProperty("level", repliesOf(call, parent).size + 1)
            addProperty("content", content)
            addProperty("createTime", System.currentTimeMillis())
            add("commentCount", JsonObject().apply {
                addProperty("praiseCount", 0)
                addProperty("replyCount", 0)
            })
            add("commentFileList", AppDetailArea.files(call))
        }
        val count = top["commentCount"].asJsonObject
        count.addProperty("replyCount", count["replyCount"].asInt + 1)
        return "ok"
    }

    /** A comment (id) with a page of its replies: sort type 1 oldest first, 2 newest first; ten a page. */
    private fun replies(call: Call, table: String): JsonObject {
        val top = comment(call, table, call.require("id"))
        val rows = repliesOf(call, top["id"].asInt).let { if (call.param("sortType") == "2") it.reversed() else it }
        val num = call.param("pageNum")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return top.deepCopy().apply {
            add("replyList", JsonArray().apply { rows.drop((num - 1) * 10).take(10).forEach { add(it) } })
        }
    }

    /** The comment or reply (id) that a report is about, as the report page shows it. */
    private fun reported(call: Call): JsonObject {
        val id = call.require("id")
        val row = listOf(APP, TOPIC, REPLIES).firstNotNullOfOrNull { t -> call.store.table(t).firstOrNull { it["id"].asString == id } }
            ?: throw Fail(-1, "评论不存在")
        val user = row["userInfo"]?.asJsonObject
        return JsonObject().apply {
            add("nickname", user?.get("userName"))
            add("avatar", user?.get("headUrl"))
            add("content", row["content"])
            add("commentFiles", row["commentFileList"] ?: JsonArray())
        }
    }
}
