/*
 * Drives a paged list of replies under one comment target, and also posts replies, likes replies,
 * fetches app info and uploads reply images. Results go out through LiveData fields rather than
 * return values. isSpecial chooses between two parallel sets of repo calls. targetId, sortType and
 * pageNum shape each list request, so the screen sets them before calling refresh or loadMore.
 * pageNum and reachedEnd are shared state: refresh resets to page 1, loadMore advances, and the
 * load callbacks use pageNum to treat a result as a first load or a next page.
 */
package com.torvenix.bamenshenqi.appcenter.vm.appdetails

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.common.RequestParams
import app.common.ToastUtils
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.basecommons.utils.FileUploadUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CommentDetailsVM @Throws(InterruptedException::class) constructor() : BaseViewModel() {
    var isSpecial: Boolean = false
    var targetId: Int = 0
    /**
     * Set true only after a failed next-page load, so the following loadMore asks for the same
     * page again instead of skipping it; any successful load clears it.
     */
    private var reachedEnd: Boolean = false
    val appContext: Application = BaseApplication.getBaseApplication()
    var sortType: Int = 1

    // 评论列表
    val replyInfo = MutableLiveData<CommentReplyInfo>()


    // 错误提示(首次加载或刷新)
    val errorMsg = MutableLiveData<String>()

    // 加载更多失败
    val loadMoreErrorEvent = MutableLiveData<Unit>()

    /**
     * Posted when a next page comes back with no more than AppConfig.PRIORITY_P replies.
     */
    val noMoreDataEvent = MutableLiveData<Unit>()

    // 回复成功
    val replySuccessEvent = MutableLiveData<Unit>()

    val toastMessage = MutableLiveData<String>()

    /**
     * Carries back the praise flag the caller passed in, not a value read from the response.
     */
    val praiseResult = MutableLiveData<Boolean>()

    val appInfoLiveData = MutableLiveData<AppInfoEntity>()

    /**
     * The statusCode of an ApiException from fetchAppInfo, as text.
     */
    val statusCode = MutableLiveData<String>()

    // 上传图片失败事件
    val uploadFailedEvent = MutableLiveData<Unit>()

    /**
     * 1 means first load or refresh and values above 1 are next pages; both load methods branch on
     * it when results or errors arrive.
     */
    var pageNum = 1

    // region 图片上传（委托给 FileUploadUtils）
    private val bucketName = "bamen-public-prod"
    private val uploadDir = "app/comment"
    /**
     * Kept across calls; its object keys are cleared at the start of each upload in
     * uploadAndSubmit.
     */
    private val fileUploader: FileUploadUtils = FileUploadUtils("COMMENT", bucketName, uploadDir)
    // endregion

    // repo 延迟初始化
    val repo: AppRepo by lazy { AppRepo() }

    /**
     * Builds the basic params plus sortType, pageNum and id, then collects the repo flow in
     * viewModelScope.
     */
    private fun loadAppReplies() {
        val map = RequestParams.buildBasicObjectParams(appContext)
        map["sortType"] = sortType
        map["pageNum"] = pageNum
        map["id"] = targetId
        viewModelScope.launch {
            repo.getAppReplyList(map)
                .catch {
                    it.printStackTrace()
                    // On page 1 only ApiException failures reach errorMsg; other throwables are
                    // just printed.
                    if (pageNum == 1) {
                        // 首次加载或刷新
                        if (it is ApiException) {
                            errorMsg.postValue(it.errorMsg)
                        }
                    } else {
                        // 加载更多
                        reachedEnd = true
                        loadMoreErrorEvent.postValue(Unit)
                    }
                }
                .collect {
                    if (pageNum == 1) {
                        // 刷新数据
                        reachedEnd = false
                        if (it != null) replyInfo.postValue(it)
                        else errorMsg.postValue("数据加载失败，请稍后再试~")
                    } else {
                        // 加载更多
                        reachedEnd = false
                        // A null response or null list counts as exactly PRIORITY_P, which lands
                        // in the no-more-data branch. If the page holds more than PRIORITY_P
                        // items, replyInfo is replaced with just that page; otherwise observers
                        // get noMoreDataEvent and replyInfo keeps its last value.
                        val count = it?.replyList?.size ?: AppConfig.PRIORITY_P // 获取实际加载的数据长度
                        if (count > AppConfig.PRIORITY_P) { //有更多数据
                            replyInfo.postValue(it)
                        } else { // 没有更多数据了
                            noMoreDataEvent.postValue(Unit)
                        }
                    }
                }
        }
    }

    /**
     * Same flow as loadAppReplies but through getSpecialReplyList, used when isSpecial is set.
     */
    private fun loadSpecialReplies() {
        val map = RequestParams.buildBasicObjectParams(appContext)
        map["sortType"] = sortType
        map["pageNum"] = pageNum
        map["id"] = targetId
        viewModelScope.launch {
            repo.getSpecialReplyList(map)
                .catch {
                    it.printStackTrace()
                    if (pageNum == 1) {
                        // 首次加载或刷新
                        if (it is ApiException) {
                            errorMsg.postValue(it.errorMsg)
                        }
                    } else {
                        // 加载更多
                        reachedEnd = true
                        loadMoreErrorEvent.postValue(Unit)
                    }
                }
                .collect {
                    if (pageNum == 1) {
                        // 刷新数据
                        reachedEnd = false
                        if (it != null) replyInfo.postValue(it)
                        else errorMsg.postValue("数据加载失败，请稍后再试~")
                    } else {
                        // 加载更多
                        reachedEnd = false
                        val count = it?.replyList?.size ?: AppConfig.PRIORITY_P // 获取实际加载的数据长度
                        if (count > AppConfig.PRIORITY_P) { //有更多数据
                            replyInfo.postValue(it)
                        } else { // 没有更多数据了
                            noMoreDataEvent.postValue(Unit)
                        }
                    }
                }
        }
    }

    fun loadMore() {
        // Example: page 2 fails, reachedEnd becomes true, and the next call stays on 2 and retries
        // it; after a success the call after that moves to 3.
        if (!reachedEnd) pageNum++
        if (isSpecial) loadSpecialReplies()
        else loadAppReplies()
    }

    /**
     * Does not clear reachedEnd itself; the next successful response does that.
     */
    fun refresh() {
        pageNum = 1
        if (isSpecial) loadSpecialReplies()
        else loadAppReplies()
    }

    private fun addSpecialReply(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.addSpecialReply(map)
                .catch {
                    it.printStackTrace()
                    // Shows the server message when there is one, otherwise a generic failure
                    // text.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg))
                        toastMessage.postValue(it.errorMsg)
                    else toastMessage.postValue("回复失败，请稍后再试~")
                }
                .collect {
                    replySuccessEvent.postValue(Unit)
                }
        }
    }

    private fun addAppReply(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.addAppReply(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg))
                        toastMessage.postValue(it.errorMsg)
                    else toastMessage.postValue("回复失败，请稍后再试~")
                }
                .collect {
                    replySuccessEvent.postValue(Unit)
                }
        }
    }

    /**
     * Failures with an empty message show nothing, and praiseResult stays unchanged.
     */
    fun praiseSpecialReply(map: Map<String, Any>, praise: Boolean) {
        viewModelScope.launch {
            repo.getSpecialPraise(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg))
                        toastMessage.postValue(it.errorMsg)
                }
                .collect {
                    praiseResult.postValue(praise)
                }
        }
    }

    fun praiseAppReply(map: Map<String, Any>, praise: Boolean) {
        viewModelScope.launch {
            repo.addAppPraise(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        toastMessage.postValue(it.errorMsg)
                    }
                }
                .collect {
                    praiseResult.postValue(praise)

                }
        }
    }

    /**
     * Success posts the entity to appInfoLiveData; failures that are not ApiException are only
     * printed.
     */
    fun fetchAppInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getByIdAppInfo(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException) statusCode.postValue(it.statusCode.toString())
                }
                .collect {
                    appInfoLiveData.postValue(it)
                }
        }
    }

    /**
     * 把要上传的图片（作为 String 路径或 URL）交给 FileUploadUtils 处理，
     * 上传成功后把 keys 反填回 map 的 commentFileList 字段并提交评论。
     */
    fun uploadAndSubmit(imageObjs: List<String>?, map: MutableMap<String, Any>) {
        // Null and empty lists both give 0 and skip the upload, going straight to submission.
        val cnt = imageObjs?.size ?: 0
        if (cnt > 0) {
            // 清理之前上传的 objectKeys
            fileUploader.clearObjectKeys()

            // 上传图片
            imageObjs?.let {
                // Starts at index 0; the predicate passed to the uploader reports whether the
                // entry at an index begins with "http".
                fileUploader.upload(
                    it, 0,
                    { list: List<String>, index: Int -> list[index]?.startsWith("http") ?: false },
                    onComplete = { keys ->
                        // 把 objectKeys 添加回 map
                        for (i in keys.indices) {
                            // Each key i becomes a pair of form fields, so two keys add
                            // commentFileList[0].type/url and commentFileList[1].type/url, with
                            // type set to AppConfig.PRIORITY_Q, before the reply is sent.
                            map["commentFileList[$i].type"] = AppConfig.PRIORITY_Q
                            map["commentFileList[$i].url"] = keys[i]
                        }
                        if (isSpecial) addSpecialReply(map) else addAppReply(map)
                    },
                    onError = {
                        // 上传失败，发出通知并提示
                        uploadFailedEvent.postValue(Unit)
                        ToastUtils.show(BaseApplication.getBaseApplication(), "图片上传错误，请重新申请")
                    })
            }
        } else {
            // 无图片直接提交
            if (isSpecial) addSpecialReply(map) else addAppReply(map)
        }
    }
}
