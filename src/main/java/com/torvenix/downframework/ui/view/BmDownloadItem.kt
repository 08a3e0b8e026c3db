package com.torvenix.downframework.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.download.view.BmProgressButton
import com.torvenix.bamenshenqi.download.view.DownloadBar
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downloadframework.R
import app.common.ImageLoaderUtils
import download.cache.AppCache
import app.download.task2.DownloadDispatcher
import app.download.install.DownloadBadgeController
import app.download.install.DownloadFileUtils
import app.download.install.DownloadInstaller
import com.jakewharton.rxbinding2.view.RxView
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * A list row for one download entry. init resolves only viewHeight. Every other child is looked up
 * by id the first time a setter that needs it runs, then kept in its field. Callers bind a row
 * through the setters and refresh it with updateInfo or updateProgress.
 */
class BmDownloadItem : LinearLayout{

    /**
     * Holds the context given to init. It stays null if the nullable constructor receives null,
     * and in that case no layout is inflated either.
     */
    var selfContext:Context?=null
    private var iconView: ImageView? =null
    private var arrowUpView:ImageView?=null
    private var arrowDownView:ImageView?=null
    private var actionButton: BmProgressButton? =null
    private var titleView: TextView? =null
    private var progressBar:DownloadBar?=null
    /**
     * The expandable panel holding the delete, redownload and uninstall buttons. It is resolved
     * and toggled only in setOprationViewVisibility, and outside code can read it but not assign
     * it.
     */
    var oprationView:FrameLayout?=null
        private set
    private var redownloadButton:TextView?=null
    private var deleteButton:TextView?=null
    private var uninstallButton:TextView?=null
    private var headLayout:RelativeLayout?=null
    private var headButton:TextView?=null
    private var headText:TextView?=null
    /**
     * The only child view resolved during inflation. Outside code can read it but not assign it.
     */
    var viewHeight:View?=null
        private set
    /**
     * The fakeDownload value seen on the previous formatSpeed call, used as the baseline for the
     * next difference. It starts at 0, so the first call reports the whole amount downloaded so
     * far, subject to the cap.
     */
    private var lastFakeDownload:Long=0;
    private var lastTime:Long=0;
    var format:DecimalFormat = DecimalFormat("0.0");


    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * With a null context, init is skipped, so the row has no children and every lookup in the
     * setters finds nothing.
     */
    constructor(context: Context?) : super(context) {
        if (context != null) {
            init(context)
        }
    }

    /**
     * inflate attaches item_download_manager's views under this LinearLayout, which is what lets
     * the later findViewById calls on this find them.
     */
    private fun init(context: Context) {
        selfContext=context
        inflate(context, R.layout.item_download_manager, this)
        viewHeight=findViewById(R.id.view_height)
    }

    // Speed is the amount downloaded since the previous refresh, capped at 100 MB.
    private fun formatSpeed(appInfo:AppInfo): String {
        val nowDownload=appInfo.fakeDownload
        // Example: if lastFakeDownload is 2,000,000 and fakeDownload is 3,000,000, diff is
        // 1,000,000 and the baseline becomes 3,000,000 for the next call.
        var diff=nowDownload-lastFakeDownload
        lastFakeDownload= nowDownload
        // The cap is 104,857,600 bytes.
        if(diff>100*1024*1024){
            diff=(100*1024*1024).toLong()
        }
        // The difference is negative when fakeDownload falls below the stored baseline, for
        // example when the row is rebound to a smaller entry; that case is shown as 0.
        if(diff<0){
            diff=0
        }
        val speedDiff = Formatter.formatFileSize(selfContext, diff)+"/s"
        return speedDiff
    }

    /**
     * Clears the cached task for this entry first, so the download that follows starts from a
     * reset state rather than resuming.
     */
    private fun downloadApp(appInfo: AppInfo?){
       AppCache.resetTask(appInfo)
       startDownloadTask(appInfo)
    }

    private fun startDownloadTask(appInfo: AppInfo?) {
        // The dispatcher is handed the AppInfo returned by AppCache.prepare rather than the
        // argument, after the button label is refreshed from it and its appstatus is set to 0.
        val info = AppCache.prepare(appInfo)
        actionButton?.setText(info);
        info?.appstatus = 0
        DownloadDispatcher.getInstance().startDownloadChecked(this.context, info, true)
    }

    /**
     * When the network is unavailable, the progress bar's status and size texts are blanked first.
     * DownloadInstaller.reportDownloadStart is still called whether or not the network is up.
     */
    fun installApp(info: AppInfo?) {
        if(!BmNetWorkUtils.isNetworkAvailable()){
            if(progressBar==null){
                progressBar=this.findViewById<DownloadBar>(R.id.item_download_list_progressbar)
            }
            progressBar?.setStatus("")
            progressBar?.setSize("")
        }
        DownloadInstaller.reportDownloadStart(selfContext, info, true)
    }

    /**
     * A full refresh that sets the bar, the size and status text, and the button label.
     * updateProgress does the same without the setRate step.
     */
    fun updateInfo(info: AppInfo) {
        setProgressBar(info.progress)
        setRate(info)
        actionButton?.setText(info);
    }

    fun setButtonDeleteListener(listener: OnClickListener?) {
        if(deleteButton==null){
            deleteButton=this.findViewById<TextView>(R.id.item_download_delete)
        }
        deleteButton?.setOnClickListener(listener);
    }


    /**
     * CheckResult is suppressed because the Disposable from subscribe is discarded. Each call adds
     * another subscription to the same button.
     */
    @SuppressLint("CheckResult")
    fun setButtonListener(appInfo: AppInfo?) {
        if(actionButton==null){
            actionButton=this.findViewById<BmProgressButton>(R.id.item_download_list_action)
        }
        actionButton?.setText(appInfo);
        actionButton?.let {
            // throttleFirst passes the first tap and drops further taps for the following 2
            // seconds.
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                installApp(appInfo)
            }
        }
    }

    fun setIcon(url: String?) {
        if(iconView==null){
            iconView=this.findViewById(R.id.item_download_list_icon)
        }
        ImageLoaderUtils.ImageLoaderHolder.loadImage(selfContext, url, iconView)
    }

    fun setIconListener(listener: OnClickListener?) {
        if(iconView==null){
            iconView=this.findViewById(R.id.item_download_list_icon)
        }
        iconView?.setOnClickListener(listener);
    }

    /**
     * Each call flips the panel. If it is VISIBLE it becomes GONE and the down arrow shows; in any
     * other state it becomes VISIBLE and the up arrow shows.
     */
    fun setOprationViewVisibility(isUninstall: Boolean) {
        if(oprationView==null){
            oprationView=this.findViewById(R.id.item_download_opration)
            arrowUpView=this.findViewById(R.id.item_arrow_up)
            arrowDownView=this.findViewById(R.id.item_arrow_down)
        }
        if(oprationView!=null&&oprationView!!.visibility==View.VISIBLE){
            oprationView?.setVisibility(View.GONE)
            arrowDownView?.setVisibility(View.VISIBLE)
            arrowUpView?.setVisibility(View.GONE)
        }else{
            oprationView?.setVisibility(View.VISIBLE)
            arrowDownView?.setVisibility(View.GONE)
            arrowUpView?.setVisibility(View.VISIBLE)
        }


        // This method never looks up the three buttons, so their visibility changes only if the
        // matching listener setters have already resolved them.
        if (isUninstall) {
            deleteButton?.setVisibility(View.GONE);
            redownloadButton?.setVisibility(View.GONE);
            uninstallButton?.setVisibility(View.VISIBLE);
        } else {
            deleteButton?.setVisibility(View.VISIBLE);
            redownloadButton?.setVisibility(View.VISIBLE);
            uninstallButton?.setVisibility(View.GONE);
        }
    }

    fun setProgressBar(progress: Int) {
        if(progressBar==null){
            progressBar=this.findViewById<DownloadBar>(R.id.item_download_list_progressbar)
        }
        // A value of exactly 100 hides the bar without updating its value; anything else shows it
        // and passes the value on.
        if(progress==100){
            progressBar?.setmProgressBarVisibility(false)
        }else{
            progressBar?.setmProgressBarVisibility(true)
            progressBar?.setProgressBar(progress)
        }
    }

    /**
     * Overload that sets raw status text. setRate(AppInfo) below builds the text from the entry's
     * fields instead.
     */
    fun setRate(text: String?) {
        if(progressBar==null){
            progressBar=this.findViewById<DownloadBar>(R.id.item_download_list_progressbar)
        }
        progressBar?.setStatus(text)
    }

    fun setRedownloadListener(listener: OnClickListener?) {
        if(redownloadButton==null){
            redownloadButton=this.findViewById<TextView>(R.id.item_download_redownload)
        }
        redownloadButton?.setOnClickListener(listener)
    }

    fun setSize(text: String?) {
        if(progressBar==null){
            progressBar=this.findViewById<DownloadBar>(R.id.item_download_list_progressbar)
        }
        progressBar?.setSize(text)
    }

    fun setTitle(text: String?) {
        if(titleView==null){
            titleView=this.findViewById<TextView>(R.id.item_download_list_title)
        }
        titleView?.setText(text)
    }

    fun setUninstallListener(listener: OnClickListener?) {
        if(uninstallButton==null){
            uninstallButton=this.findViewById<TextView>(R.id.item_download_uninstall)
        }
        uninstallButton?.setOnClickListener(listener)
    }

    /**
     * The header layout is made visible on every call and never hidden here. Its button is shown
     * and given the listener only when the header text is "已安装" (installed).
     */
    fun setHeader(head: String, listener: OnClickListener?) {
        if(headLayout==null){
            headLayout=this.findViewById<RelativeLayout>(R.id.down_app_item_head_layout)
            headButton=this.findViewById<TextView>(R.id.down_app_item_header_button)
            headText=this.findViewById<TextView>(R.id.down_app_item_header_text)
        }
        headLayout?.setVisibility(View.VISIBLE);
        if(head=="已安装"){
            headButton?.setVisibility(View.VISIBLE);
            headButton?.setOnClickListener(listener)
        }else{
            headButton?.setVisibility(View.GONE);
        }

        headText?.setText(head);
    }

    /**
     * Picks the size and status text from progress, appstatus and state. A progress of exactly 100
     * is checked first, then any appstatus other than 2, then appstatus 2.
     */
    fun setRate(appInfo: AppInfo) {
        val progress = appInfo.progress
        val appstatus = appInfo.appstatus
        val state = appInfo.state
        var size:String?=""
        // Inside this branch the checks run in order: finished download, then state 8 with
        // appstatus 0, then appstatus 2 or state 5, then state 3 or 4. If none match, size stays
        // "" and the size text is cleared.
        if (progress == 100) {
            if(progressBar==null){
                progressBar=this.findViewById<DownloadBar>(R.id.item_download_list_progressbar)
            }
            val appStatus = appInfo.appstatus;
            val status = appInfo.state
            if (DownloadBadgeController.isFinishedDownload(status, appStatus)) {
                if (DownloadFileUtils.pathExists(appInfo.apksavedpath)) {
                    size="<font color='#323232'>已下载完成,期待您的安装!</font>"
                } else {
                    // 已下载但文件已经被删除，修改状态，显示语言提示
                    appInfo.appstatus=0
                    // Because appInfo itself is changed, the next call on the same entry goes to
                    // the state 8 and appstatus 0 branch below.
                    appInfo.state=8
                    size="<font color='#E63946'>安装包已删除，请重新下载!</font>"
                }
            } else if (status == 8
                    && appStatus == 0) {
                size="<font color='#E63946'>安装包已删除，请重新下载!</font>"
            }
            else if ( appStatus == 2 || status == 5) {
                val gameSizeText = DownloadFileUtils.formatSizeMb(appInfo.gameSize.toDouble());
                // An empty version or the literal string "null" is shown as nothing.
                val version = if (TextUtils.isEmpty(appInfo.version) || "null" == appInfo.version) "" else appInfo.version ?: ""
                // If the formatted gameSize is empty or "0M", the fallback is size, which is still
                // "" here, so only the version is shown.
                size="<font color='#323232'>"+version+" </font><font color='#9E9E9E'>"+(if (!TextUtils.isEmpty(gameSizeText) && !TextUtils.equals("0M", gameSizeText)) gameSizeText else size)+"</font>"
            }
            else if (status == 3 || status == 4) {
                // Shows downloaded over total size and sets the status to "下载失败" (download
                // failed).
                size="<font color='#323232'>"+DownloadFileUtils.formatSizeMb(appInfo.fakeDownload.toDouble())+ "/</font><font color='#9E9E9E'>" + DownloadFileUtils.formatSizeMb(appInfo.gameSize.toDouble()) + "</font>";
                progressBar?.setStatus("下载失败")
            }
            progressBar?.setSize(size);
        }else if(appstatus != 2){
            if(progressBar==null){
                progressBar=this.findViewById<DownloadBar>(R.id.item_download_list_progressbar)
            }
            val sizeText=
                    "<font color='#323232'>"+DownloadFileUtils.formatSizeMb(appInfo.fakeDownload.toDouble())+ "/</font><font color='#9E9E9E'>" + DownloadFileUtils.formatSizeMb(appInfo.gameSize.toDouble())+"</font>"

            progressBar?.setSize(sizeText);
            if (state == 2) {
                // formatSpeed runs only in state 2, so the baseline does not move while paused.
                // The first refresh after resuming therefore counts everything downloaded since
                // the last running refresh.
                val speed = formatSpeed(appInfo)
                progressBar?.setStatus(speed);
            }else{
                progressBar?.setStatus("已暂停");
            }
        }else if(appstatus == 2){
            if(progressBar==null){
                progressBar=this.findViewById<DownloadBar>(R.id.item_download_list_progressbar)
            }
            val version = if (TextUtils.isEmpty(appInfo.version) || "null" == appInfo.version) "" else appInfo.version ?: ""
            // A formatted downloaded size that is empty or "0M" is replaced with size, which is ""
            // here.
            var downloadedSize: String? = DownloadFileUtils.formatSizeMb(appInfo.fakeDownload.toDouble())
            if(TextUtils.isEmpty(downloadedSize)||TextUtils.equals("0M",downloadedSize)){
                downloadedSize=size
            }
            val sizeText="<font color='#323232'>"+version + " </font><font color='#9E9E9E'>" +downloadedSize + "</font>"

            progressBar?.setSize(sizeText);

        }
    }

    /**
     * Sets a plain click listener with no throttling, unlike the Rx subscription made in
     * setButtonListener.
     */
    fun setActionListener(listener: OnClickListener?, info: AppInfo?) {
        if(actionButton==null){
            actionButton=this.findViewById<BmProgressButton>(R.id.item_download_list_action)
        }
        actionButton?.setText(info);
        actionButton?.setOnClickListener(listener);
    }

    /**
     * A lighter refresh that updates only the bar and the button label. The button is not looked
     * up here, so its label changes only after setButtonListener or setActionListener has resolved
     * it.
     */
    fun updateProgress(info: AppInfo) {
        setProgressBar(info.progress)
        actionButton?.setText(info)
    }
}
