/*
 * Implements the unclaimed-rewards presenter. Each Retrofit call runs synchronously inside
 * Flowable.fromCallable on the io scheduler, and its outcome is delivered on the Android main
 * thread. Every request gets a fresh Service from Api3DomainRetrofit's getInstance1 and unwraps
 * the response with body(), so a network failure and an empty response both take the error path.
 * The list call passes content on only when the envelope status is 1. The two receive calls hand
 * the whole envelope to the view, or null on error, and leave checking its status to the view.
 */
package com.torvenix.welfare.mvp.presenter;

import android.content.Context;

import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit;
import com.torvenix.bamenshenqi.forum.bean.DataObject;
import com.torvenix.welfare.bean.UnclaimedListBean;
import com.torvenix.welfare.mvp.contract.UnclaimedConTract;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Loads the expired, unclaimed task rewards a page at a time and receives one or all of them on
 * the task server; results reach the view on the main thread, a failed list as null.
 */
public class UnclaimedPresenter implements UnclaimedConTract.Presenter {

    interface Service {
        @GET("api/task/v1/task-info/unclaimed-list")
        Call<DataObject<List<UnclaimedListBean>>> loadUnclaimedList(@QueryMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("api/task/v1/task-info/receive-unclaimed-point")
        Call<DataObject> receivePoint(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("api/task/v1/task-info/receive-all-unclaimed-point")
        Call<DataObject> receiveAllPoints(@FieldMap Map<String, Object> map);
    }

    private final Context context;
    private final UnclaimedConTract.View view;

    public UnclaimedPresenter(Context context, UnclaimedConTract.View view) {
        this.context = context;
        this.view = view;
    }

    private Service service() {
        return Api3DomainRetrofit.Companion.getInstance1().getApiService(Service.class);
    }

    /**
     * Runs the call on the current thread, which is the io thread when reached through request.
     * Retrofit leaves body null for a non-2xx response, so such a response becomes an IOException
     * and reaches the subscriber's error branch instead of a success with null.
     */
    private static <T> T body(Call<T> call) throws IOException {
        T body = call.execute().body();
        if (body == null) {
            throw new IOException("empty response");
        }
        return body;
    }

    /**
     * subscribeOn moves the blocking execute to io. observeOn puts both the success and the error
     * callbacks on the main thread, so the view methods can touch views directly.
     */
    private static <T> Flowable<T> request(Flowable<T> flowable) {
        return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void receiveItem(int recordId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", recordId);
        // The envelope goes to the view unchanged, so a refusal from the server arrives as a
        // non-null result; only a failed or empty response gives showReceiveResult(null).
        request(Flowable.fromCallable(() -> body(service().receivePoint(map))))
                .subscribe(view::showReceiveResult, e -> view.showReceiveResult(null));
    }

    @Override
    public void loadUnclaimedList(int page, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        // A status other than 1 is turned into showList(null), the same call a network error
        // makes, so the view cannot tell the two apart. For example, status 0 with a non-empty
        // content list still shows null.
        request(Flowable.fromCallable(() -> body(service().loadUnclaimedList(map))))
                .subscribe(result -> view.showList(result.getStatus() == 1 ? result.getContent() : null),
                        e -> view.showList(null));
    }

    @Override
    public void receiveAll() {
        // Posts the form with no fields at all; the server decides which records "all" covers.
        request(Flowable.fromCallable(() -> body(service().receiveAllPoints(new HashMap<>()))))
                .subscribe(view::showReceiveAllResult, e -> view.showReceiveAllResult(null));
    }
}
