/*
 * Gathers everything known about one app or game in a single mutable record: identity, download
 * data, text, timestamps kept as strings, counters, flags, and nested lists of tabs, videos,
 * keywords, tags and other entries. Callers fill it field by field, either by writing the public
 * fields directly or through the setters, and read it the same way. No method checks or derives
 * one field from another. Only sysflag has a non-zero default, and toString prints a subset of the
 * fields for logging. As a Serializable object, it is written together with its whole graph of
 * nested lists and objects.
 */
package com.torvenix.bamenshenqi.download.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding, removing or
 * retyping fields changes it and instances serialized before the change no longer read back.
 */
public class AppListInfo implements Serializable {

	/**
	 * Long, while id below is int; the two are independent values and nothing here copies one into
	 * the other.
	 */
	public long gameId;//游戏id
	public  String promotionalImg;//礼包/礼券的图片
	public String gameName;//游戏名称
	public String appMd5;//应用md5
	public String content;//游戏详情
	public  int creator;//创建者
	public  String createTime;//创建时间
	public  String developer;
	/**
	 * Plain int set by setDownloadCount; nothing in this class increments it.
	 */
	public  int downloadCount;//下载次数
	public  String downloadUrl;//应用下载地址
	public String gameType;// 游戏安装类型
	public String headUrl;
	public String horizontal;// 水平图
	/**
	 * Returned by getId(); this is separate from gameId, and the two may hold different values.
	 */
	public int id;//应用id
	public  String icon;//应用图标
	public  String identification;//标识
	public  String imgUrl;//图片地址
	public  String introduction;//应用介绍
	public  String jumpUrl;//跳转链接地址
	public  int lastModifier;//最后修改人
	public  String lastModifiedTime;//最后更新时间
	/**
	 * Separate from appName further down; setName and setAppName each touch only their own field,
	 * so code reading one name does not see a value written to the other.
	 */
	public  String name;//应用名称
	public  String nikeName;
	public  String packageName;//应用包名
	public  String partnerCompany;//合作方
	public  String promotionalVideo;
	public  String qq;
	public  int auxiliaryNum;
	public  String qqGroup;//关联的qq讨论群组
	public  String qqGroupKey;
	public  int company;//所属公司id
	public  String remark;//备注
	public  String reserveTime;//预约时间
	/**
	 * Text form of the size; it is never computed from the long size field, so the two can
	 * disagree if only one is set.
	 */
	public  String sizeName;//应用大小
	public  String statusName;//状态
	public  String summary;//简介
	/**
	 * An int, not a boolean; getToped() returns whatever number was stored.
	 */
	public  int toped;//是否置顶应用
	/**
	 * Like every list field here, starts null rather than empty, so callers must null-check before
	 * iterating.
	 */
	public List<AppDetailTabInfo> tabList;
	public  String tagName2;//自定义标签名称
	public  String title;//应用标题
	public  String auditReason;//审核原因
	/**
	 * One of several independent comment counters, along with commentSum, commenTotal and
	 * forumCommenTotal; setting one leaves the others unchanged.
	 */
	public  int commentCount;
	public  int relAppId;
	public  String version;//版本名称
	public  String versionCode;//版本号
	public  String kaifuArea;//开服区域
	public  String kaifuName;//开服名称
	public  String kaifuTime;//开服时间
	public  List<AppTag> tagList;//游戏标签列表
	/**
	 * For Java serialization of this object to succeed, each non-null element of this list and of
	 * the other nested lists and objects must itself be Serializable, or writeObject throws
	 * NotSerializableException.
	 */
	public  List<KaiFuMsg>  cmsKaifus;
	public  String recommend;//推荐
	public  String exclusive;//独家专属
	public  String features;//玩法
	/**
	 * Double, so scores with fractions are kept exactly as given; no rounding happens here.
	 */
	public  double totalScore;//总评分
	public List<AppDetailVideo> videoList;//视频攻略
	public List<AppKeyWord> keywordList;//关键词
	public String horizontallyKeyword;//游戏名称右边的词汇
	/**
	 * Reuses AppTag for file entries, so each element's fileType is 1 unless set otherwise.
	 */
	public  List<AppTag> fileList;//游戏中心下载资源列表
	public  int commenTotal;//游戏中心评论总数
	public  int forumCommenTotal;
	public  int appType;
	public  int mod;
	/**
	 * An int status read with getShared and written with setShared, with no range check.
	 */
	public  int shared;//分享奖励领取状态
	public  int modelId;//当前模块
	public  int status;
	/**
	 * The one field with a default: a new instance reports getSysflag() == 1 until setSysflag is
	 * called, whereas every other numeric field starts at 0.
	 */
	public  int sysflag = 1;
	/**
	 * Held as long so values past about 2.1 billion fit; sizeName is not derived from it.
	 */
	public  long size;//大小
	public  int scriptNum;
	public  int gainPoints;
	/**
	 * Separate from commentCount; the list's size is not reflected in any counter.
	 */
	public  List<CommentContent> comments;
	public String headPortrait;//玩家头像
	public String speedUpUrl;
	public List<ShareRewardBean> rewardRecordList;
	public List<NoticeInfo> announcements;

	public int jumpType;//特殊跳转类型


	/**
	 * leftTitle, middleTitle and rightTitle each have their own getter and setter and never fall
	 * back to title when null.
	 */
	public String leftTitle;        //自定义左标题
	public String middleTitle;  //自定义中标题
	public String rightTitle;      //自定义右标题


	public  int saleGoodsCount;//出售商品的数量
	public  int commentSum;//评论的总数量
	/**
	 * Long like gameId, unlike the int creator and lastModifier fields.
	 */
	public  long userId;
	/**
	 * speed and speedUp are two separate ints; changing one does not affect the other.
	 */
	public  int speed; //是否开启加速
	public  int speedUp; //加速状态

	/**
	 * Kept as a preformatted string; no date parsing happens in this class.
	 */
	public String shareDateStr;
	public String rechargeRebate;//游戏充值返利
	public String enterpriseQQ;//企业qq
	public String enterpriseQQUrl;//企业qq url

	/**
	 * Int flag that starts at 0; getUpdateFlag returns exactly what was last set.
	 */
	public  int updateFlag;

	/**
	 * gmAppId and targetId are strings even though the other ids are numeric, so comparing them
	 * needs equals rather than ==, which compares references.
	 */
	public String gmAppId;
	public String targetId;

	public String appName;//应用名称
	/**
	 * Nested objects start null and, like the lists, are stored and returned by reference, not
	 * copied.
	 */
	public RecentUpdatesInfo appVersion;
	public TaskTimeInfo taskTimeLimit;
	/**
	 * Separate count from videoList; nothing keeps it equal to that list's size, so a list of 3
	 * videos can sit beside a videoTotal of 0.
	 */
	public int videoTotal;

	/**
	 * Accessors follow in no particular order. Each getter returns its field as-is and each setter
	 * overwrites it without checks, so null, empty or negative values pass straight through.
	 */
	public String getGameName() {
		return gameName;
	}

	public int getSysflag() {
		return sysflag;
	}

	/**
	 * Returns the list itself, so adding to or removing from the result changes this object's
	 * tabs.
	 */
	public List<AppDetailTabInfo> getTabList() {
		return tabList;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getHorizontal() {
		return horizontal;
	}

	public TaskTimeInfo getTaskTimeLimit() {
		return taskTimeLimit;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the int id, not gameId; a record with gameId 42 and id 7 answers 7 here.
	 */
	public int getId() {
		return id;
	}

	public double getTotalScore() {
		return totalScore;
	}

	public String getIdentification() {
		return identification;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public long getUserId() {
		return userId;
	}

	public void setRechargeRebate(String rechargeRebate) {
		this.rechargeRebate = rechargeRebate;
	}

	public String getVersion() {
		return version;
	}

	public int getJumpType() {
		return jumpType;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public List<AppDetailVideo> getVideoList() {
		return videoList;
	}

	public void setReserveTime(String reserveTime) {
		this.reserveTime = reserveTime;
	}

	public int getVideoTotal() {
		return videoTotal;
	}

	public String getKaifuName() {
		return kaifuName;
	}

	public void setShareDateStr(String shareDateStr) {
		this.shareDateStr = shareDateStr;
	}

	public void setSizeName(String sizeName) {
		this.sizeName = sizeName;
	}

	public void setSpeedUpUrl(String speedUpUrl) {
		this.speedUpUrl = speedUpUrl;
	}

	public int getLastModifier() {
		return lastModifier;
	}

	public void setGameId(long gameId) {
		this.gameId = gameId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setCommentSum(int commentSum) {
		this.commentSum = commentSum;
	}

	public String getTagName2() {
		return tagName2;
	}

	public int getModelId() {
		return modelId;
	}

	public String getName() {
		return name;
	}

	public String getNikeName() {
		return nikeName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getAppName() {
		return appName;
	}

	public String getPartnerCompany() {
		return partnerCompany;
	}

	public String getPromotionalImg() {
		return promotionalImg;
	}

	public String getPromotionalVideo() {
		return promotionalVideo;
	}

	public String getAuditReason() {
		return auditReason;
	}

	public String getQq() {
		return qq;
	}

	public int getAuxiliaryNum() {
		return auxiliaryNum;
	}

	public String getQqGroup() {
		return qqGroup;
	}

	public void setEnterpriseQQ(String enterpriseQQ) {
		this.enterpriseQQ = enterpriseQQ;
	}

	public String getQqGroupKey() {
		return qqGroupKey;
	}

	public void setEnterpriseQQUrl(String enterpriseQQUrl) {
		this.enterpriseQQUrl = enterpriseQQUrl;
	}

	public String getRechargeRebate() {
		return rechargeRebate;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getRecommend() {
		return recommend;
	}

	public int getCommentSum() {
		return commentSum;
	}

	public int getRelAppId() {
		return relAppId;
	}

	public void setJumpType(int jumpType) {
		this.jumpType = jumpType;
	}

	public String getRemark() {
		return remark;
	}

	public int getCompany() {
		return company;
	}

	public String getReserveTime() {
		return reserveTime;
	}

	public void setGmAppId(String gmAppId) {
		this.gmAppId = gmAppId;
	}

	public List<ShareRewardBean> getRewardRecordList() {
		return rewardRecordList;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getRightTitle() {
		return rightTitle;
	}

	public void setRelAppId(int relAppId) {
		this.relAppId = relAppId;
	}

	public int getSaleGoodsCount() {
		return saleGoodsCount;
	}

	public void setSaleGoodsCount(int saleGoodsCount) {
		this.saleGoodsCount = saleGoodsCount;
	}

	public int getScriptNum() {
		return scriptNum;
	}

	public String getHorizontallyKeyword() {
		return horizontallyKeyword;
	}

	public void setHorizontallyKeyword(String horizontallyKeyword) {
		this.horizontallyKeyword = horizontallyKeyword;
	}

	public String getShareDateStr() {
		return shareDateStr;
	}

	public void setShared(int shared) {
		this.shared = shared;
	}

	public int getShared() {
		return shared;
	}

	public String getEnterpriseQQ() {
		return enterpriseQQ;
	}

	/**
	 * Returns the raw long size; for display text use getSizeName, which is stored separately.
	 */
	public long getSize() {
		return size;
	}

	/**
	 * Builds a log line from a subset of fields; others such as videoList, keywordList, comments,
	 * size and userId are left out. String values are wrapped in single quotes, so a null gameName
	 * prints as gameName='null', and an id of 5 appears as id=5. The icon value appears under the
	 * label modifiericon. Lists print through their own toString, so elements of types that do not
	 * override it, such as AppTag and AppDetailTabInfo, print as class name and hash code.
	 */
	@Override
	public String toString() {
		return "AppListInfo{" +
				"appType=" + appType +
				", company=" + company +
				", scriptNum=" + scriptNum +
				", auxiliaryNum=" + auxiliaryNum +
				", creator=" + creator +
				", downloadCount=" + downloadCount +
				", id=" + id +
				", lastModifier=" + lastModifier +
				", modelId=" + modelId +
				", status=" + status +
				", sysflag=" + sysflag +
				", gameName='" + gameName + '\'' +
				", appMd5='" + appMd5 + '\'' +
				", content='" + content + '\'' +
				", createTime='" + createTime + '\'' +
				", developer='" + developer + '\'' +
				", downloadUrl='" + downloadUrl + '\'' +
				", gameType='" + gameType + '\'' +
				", modifiericon='" + icon + '\'' +
				", introduction='" + introduction + '\'' +
				", lastModifiedTime='" + lastModifiedTime + '\'' +
				", name='" + name + '\'' +
				", packageName='" + packageName + '\'' +
				", partnerCompany='" + partnerCompany + '\'' +
				", qq='" + qq + '\'' +
				", qqGroup='" + qqGroup + '\'' +
				", remark='" + remark + '\'' +
				", reserveTime='" + reserveTime + '\'' +
				", sizeName='" + sizeName + '\'' +
				", statusName='" + statusName + '\'' +
				", summary='" + summary + '\'' +
				", tagName2='" + tagName2 + '\'' +
				", title='" + title + '\'' +
				", version='" + version + '\'' +
				", versionCode='" + versionCode + '\'' +
				", kaifuArea='" + kaifuArea + '\'' +
				", kaifuName='" + kaifuName + '\'' +
				", kaifuTime='" + kaifuTime + '\'' +
				", tagList=" + tagList +
				", tabList=" + tabList +
				", fileList=" + fileList +
				", recommend='" + recommend + '\'' +
				", exclusive='" + exclusive + '\'' +
				", commenTotal=" + commenTotal +
				'}';
	}

	public String getEnterpriseQQUrl() {
		return enterpriseQQUrl;
	}


	public String getSizeName() {
		return sizeName;
	}

	public String getExclusive() {
		return exclusive;
	}

	public int getSpeed() {
		return speed;
	}

	public String getFeatures() {
		return features;
	}

	public int getSpeedUp() {
		return speedUp;
	}

	public void setToped(int toped) {
		this.toped = toped;
	}

	public String getSpeedUpUrl() {
		return speedUpUrl;
	}

	public int getForumCommenTotal() {
		return forumCommenTotal;
	}

	public int getStatus() {
		return status;
	}

	public void setVideoTotal(int videoTotal) {
		this.videoTotal = videoTotal;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setLastModifiedTime(String lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public void setLeftTitle(String leftTitle) {
		this.leftTitle = leftTitle;
	}

	public void setMiddleTitle(String middleTitle) {
		this.middleTitle = middleTitle;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNikeName(String nikeName) {
		this.nikeName = nikeName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPartnerCompany(String partnerCompany) {
		this.partnerCompany = partnerCompany;
	}

	public void setPromotionalImg(String promotionalImg) {
		this.promotionalImg = promotionalImg;
	}

	public void setPromotionalVideo(String promotionalVideo) {
		this.promotionalVideo = promotionalVideo;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setQqGroup(String qqGroup) {
		this.qqGroup = qqGroup;
	}

	public void setQqGroupKey(String qqGroupKey) {
		this.qqGroupKey = qqGroupKey;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getKaifuArea() {
		return kaifuArea;
	}

	public void setRightTitle(String rightTitle) {
		this.rightTitle = rightTitle;
	}

	public String getKaifuTime() {
		return kaifuTime;
	}

	public List<AppKeyWord> getKeywordList() {
		return keywordList;
	}

	public String getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getLeftTitle() {
		return leftTitle;
	}

	public String getMiddleTitle() {
		return middleTitle;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setTotalScore(double totalScore) {
		this.totalScore = totalScore;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setCmsKaifus(List<KaiFuMsg> cmsKaifus) {
		this.cmsKaifus = cmsKaifus;
	}

	public void setCommenTotal(int commenTotal) {
		this.commenTotal = commenTotal;
	}

	public void setFileList(List<AppTag> fileList) {
		this.fileList = fileList;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}




	public void setCompany(int company) {
		this.company = company;
	}

	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list show up
	 * here too.
	 */
	public void setTabList(List<AppDetailTabInfo> tabList) {
		this.tabList = tabList;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	public void setForumCommenTotal(int forumCommenTotal) {
		this.forumCommenTotal = forumCommenTotal;
	}

	public void setGainPoints(int gainPoints) {
		this.gainPoints = gainPoints;
	}

	public void setFeatures(String features) {
		this.features = features;
	}

	public List<CommentContent> getComments() {
		return comments;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setHorizontal(String horizontal) {
		this.horizontal = horizontal;
	}

	public void setScriptNum(int scriptNum) {
		this.scriptNum = scriptNum;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setIdentification(String identification) {
		this.identification = identification;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public List<AppTag> getFileList() {
		return fileList;
	}

	public void setKaifuName(String kaifuName) {
		this.kaifuName = kaifuName;
	}

	public int getGainPoints() {
		return gainPoints;
	}

	/**
	 * Stores the TaskTimeInfo reference as given; null is accepted and clears it.
	 */
	public void setTaskTimeLimit(TaskTimeInfo taskTimeLimit) {
		this.taskTimeLimit = taskTimeLimit;
	}

	public void setAuxiliaryNum(int auxiliaryNum) {
		this.auxiliaryNum = auxiliaryNum;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getAppType() {
		return appType;
	}

	public void setKeywordList(List<AppKeyWord> keywordList) {
		this.keywordList = keywordList;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public void setCreator(int creator) {
		this.creator = creator;
	}

	public void setTagList(List<AppTag> tagList) {
		this.tagList = tagList;
	}

	public void setVideoList(List<AppDetailVideo> videoList) {
		this.videoList = videoList;
	}

	public void setExclusive(String exclusive) {
		this.exclusive = exclusive;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setLastModifier(int lastModifier) {
		this.lastModifier = lastModifier;
	}

	public void setMod(int mod) {
		this.mod = mod;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public int getCreator() {
		return creator;
	}

	public String getDeveloper() {
		return developer;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setSpeedUp(int speedUp) {
		this.speedUp = speedUp;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Overrides the default of 1; passing 0 makes this field start-equal to the other int fields.
	 */
	public void setSysflag(int sysflag) {
		this.sysflag = sysflag;
	}

	public void setKaifuArea(String kaifuArea) {
		this.kaifuArea = kaifuArea;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}

	public void setKaifuTime(String kaifuTime) {
		this.kaifuTime = kaifuTime;
	}

	public List<NoticeInfo> getAnnouncements() {
		return announcements;
	}

	public String getAppMd5() {
		return appMd5;
	}

	public void setAuditReason(String auditReason) {
		this.auditReason = auditReason;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public RecentUpdatesInfo getAppVersion() {
		return appVersion;
	}

	public void setRewardRecordList(List<ShareRewardBean> rewardRecordList) {
		this.rewardRecordList = rewardRecordList;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public int getUpdateFlag() {
		return updateFlag;
	}

	public List<KaiFuMsg> getCmsKaifus() {
		return cmsKaifus;
	}

	public int getCommenTotal() {
		return commenTotal;
	}

	public void setAppMd5(String appMd5) {
		this.appMd5 = appMd5;
	}

	/**
	 * Does not update sizeName; set both when the displayed and raw sizes must agree.
	 */
	public void setSize(long size) {
		this.size = size;
	}

	public void setComments(List<CommentContent> comments) {
		this.comments = comments;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	/**
	 * Replaces the nested RecentUpdatesInfo reference; passing null clears it.
	 */
	public void setAppVersion(RecentUpdatesInfo appVersion) {
		this.appVersion = appVersion;
	}

	public String getGmAppId() {
		return gmAppId;
	}

	public List<AppTag> getTagList() {
		return tagList;
	}

	public void setAnnouncements(List<NoticeInfo> announcements) {
		this.announcements = announcements;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTagName2(String tagName2) {
		this.tagName2 = tagName2;
	}

	public int getToped() {
		return toped;
	}

	public int getMod() {
		return mod;
	}

	public String getGameType() {
		return gameType;
	}

	/**
	 * Returns the long gameId; narrowing it to int would lose values above Integer.MAX_VALUE.
	 */
	public long getGameId() {
		return gameId;
	}

	public String getIcon() {
		return icon;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public String getSummary() {
		return summary;
	}

}
