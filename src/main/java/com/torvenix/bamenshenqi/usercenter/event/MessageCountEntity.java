/*
 * Keeps the message center's unread counts in one shared instance reached through getInstance. The
 * setters only store values, and nothing in this class posts or notifies anyone of a change.
 */
package com.torvenix.bamenshenqi.usercenter.event;

/**
 * The unread message counts of the message center (one instance for the app), posted whenever
 * they change.
 */
public class MessageCountEntity {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final MessageCountEntity INSTANCE = new MessageCountEntity();

    private long systemNum;
    private long noticeNum;
    private long replyNum;
    private long praiseNum;
    /**
     * This total is set on its own and not computed from replyNum and praiseNum, so it can differ
     * from their sum unless callers set it.
     */
    private long replyPraiseTotalNum;

    public static MessageCountEntity getInstance() {
        return INSTANCE;
    }

    public long getSystemNum() {
        return systemNum;
    }

    public void setSystemNum(long systemNum) {
        this.systemNum = systemNum;
    }

    public long getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(long noticeNum) {
        this.noticeNum = noticeNum;
    }

    public long getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(long replyNum) {
        this.replyNum = replyNum;
    }

    public long getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public long getReplyPraiseTotalNum() {
        return replyPraiseTotalNum;
    }

    public void setReplyPraiseTotalNum(long replyPraiseTotalNum) {
        this.replyPraiseTotalNum = replyPraiseTotalNum;
    }
}
