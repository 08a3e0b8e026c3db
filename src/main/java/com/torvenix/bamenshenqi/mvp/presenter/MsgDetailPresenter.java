/*
 * Sends a read-by-id form request for a message and passes the decoded DataObject to the view it
 * was built with. The blocking Retrofit call runs inside Flowable.fromCallable on the io
 * scheduler, and the result is observed on the main thread. DetailView.onMessageStatusUpdated is
 * therefore always called on the main thread.
 */
package com.torvenix.bamenshenqi.mvp.presenter;

import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit;
import com.torvenix.bamenshenqi.forum.bean.DataObject;
import com.torvenix.bamenshenqi.mvp.contract.MsgDetailContract;

import account.local.ResultObserver;

import app.common.RequestParams;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Marks a notice read on the message server (the message center's read-by-id call, notices being
 * type 2) on the io scheduler, and hands the server's answer to the screen on the main thread.
 */
public class MsgDetailPresenter implements MsgDetailContract.Presenter {

    /**
     * Retrofit turns this into the request, and each map entry becomes a form field of the POST
     * body.
     */
    interface Service {
        @FormUrlEncoded
        @POST("api/new-message/v1/user-message/read-by-id")
        Call<DataObject> readById(@FieldMap Map<String, Object> map);
    }

    private final MsgDetailContract.DetailView view;

    public MsgDetailPresenter(MsgDetailContract.DetailView view) {
        this.view = view;
    }

    @Override
    public void updateMessageStatus(String messageId, long userId, int actionType) {
        // type is fixed at 2 for every call; messageId, userId and actionType are passed on as
        // given.
        Map<String, Object> params = RequestParams.Companion.buildBasicObjectParams(null);
        params.put("type", 2);
        params.put("targetId", messageId);
        params.put("userId", userId);
        params.put("actionType", actionType);
        // The service is looked up again on each call rather than held in a field.
        Service service = Api3DomainRetrofit.Companion.getInstance1().getApiService(Service.class);
        Flowable.fromCallable(() -> {
                    // execute blocks until the response arrives, which is why the callable is
                    // subscribed on the io scheduler. For a non-successful HTTP status, Retrofit's
                    // body() is null. An IOException from the network propagates out of the
                    // callable as an error.
                    DataObject body = service.readById(params).execute().body();
                    // A null body is turned into an error instead of being returned, since RxJava
                    // does not accept null as an item. The view is called only with a non-null
                    // answer.
                    if (body == null) {
                        throw new IOException("empty response");
                    }
                    return body;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<DataObject>() {
                    @Override
                    public void onNext(DataObject result) {
                        // Runs on the main thread because of observeOn above; errors never reach
                        // this method.
                        view.onMessageStatusUpdated(result);
                    }
                });
    }
}
