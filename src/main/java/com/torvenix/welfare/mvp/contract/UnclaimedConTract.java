/*
 * Declares the contract of the unclaimed-reward screen as three nested interfaces. Model issues
 * requests, each given a URL and a string parameter map, and returns results as RxJava Flowable
 * streams. Presenter takes the user's actions: one record, a page of the list, or all records.
 * View receives the outcomes to display.
 */
package com.torvenix.welfare.mvp.contract;

import com.torvenix.bamenshenqi.forum.bean.DataObject;
import com.torvenix.welfare.bean.UnclaimedListBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;

public class UnclaimedConTract {

    public interface Model {

        Flowable<DataObject> receivePoint(String url, Map<String, String> condition);

        Flowable<DataObject> receiveAllPoints(String url, Map<String, String> condition);

        Flowable<DataObject> removePointRecord(String url, @FieldMap Map<String, String> fieldMap);

        Flowable<DataObject> removeAllPointRecord(String url, @FieldMap Map<String, String> fieldMap);

        /**
         * Only this method types its payload, wrapping the page of records in DataObject; the
         * others return a raw DataObject.
         */
        Flowable<DataObject<List<UnclaimedListBean>>> loadUnclaimedList(String url,Map<String, String> fieldMap);
    }

    public interface View {

        void showReceiveResult(DataObject result);

        void showReceiveAllResult(DataObject result);

        void showList(List<UnclaimedListBean> taskList);
    }

    public interface Presenter {

        void receiveItem(int recordId);

        void loadUnclaimedList(int page, int pageSize);

        void receiveAll();
    }
}
