package com.torvenix.bamenshenqi.mvp.contract;

import com.torvenix.bamenshenqi.forum.bean.DataObject;

/**
 * The message detail screen and its presenter: the presenter tells the server the message was
 * read (or otherwise acted on) and hands the server's answer back to the screen.
 */
public interface MsgDetailContract {

    interface DetailView {
        void onMessageStatusUpdated(DataObject object);
    }

    interface Presenter {
        void updateMessageStatus(String messageId, long userId, int actionType);
    }
}
