package app.user.api;

import com.torvenix.bamenshenqi.basecommons.network.BmUserDomanRetrofit;
import com.torvenix.bamenshenqi.forum.bean.ConfigurationInformationInfo;
import com.torvenix.bamenshenqi.forum.bean.DataObject;
import com.torvenix.bamenshenqi.forum.bean.ModuleUserAuthenBean;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The user server's real-name and WeChat authorization calls that the auth presenters make, each
 * as a Flowable of the server's envelope (the request runs when it is subscribed to).
 */
public class ApiClient {

    public interface Service {
        @GET("api/user/v1/user-authentication/module/check-user")
        Call<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(@QueryMap Map<String, Object> map);

        @GET("v1/api/user/thirdparty/configuration/{identityType}")
        Call<DataObject<ConfigurationInformationInfo>> configuration(@Path("identityType") String identityType,
                                                                     @QueryMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("api/user/v1/user-authentication/wechat")
        Call<DataObject> weChatAuthentication(@FieldMap Map<String, Object> map);
    }

    private static ApiClient instance;

    private Service service;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    private synchronized Service service() {
        if (service == null) {
            service = BmUserDomanRetrofit.Companion.getInstance1().getApiService(Service.class);
        }
        return service;
    }

    public Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> map) {
        return Flowable.fromCallable(() -> body(service().moduleUserAuthentication(map)));
    }

    public Flowable<DataObject<ConfigurationInformationInfo>> configuration(String identityType, Map<String, Object> map) {
        return Flowable.fromCallable(() -> body(service().configuration(identityType, map)));
    }

    public Flowable<DataObject> weChatAuthentication(Map<String, Object> map) {
        return Flowable.fromCallable(() -> body(service().weChatAuthentication(map)));
    }

    private static <T> T body(Call<T> call) throws IOException {
        T body = call.execute().body();
        if (body == null) {
            throw new IOException("empty response");
        }
        return body;
    }
}
