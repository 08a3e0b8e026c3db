/*
 * Sends the configuration, module-authentication and WeChat requests through a FullAuthApiImpl and
 * passes the replies to the listener. Each request runs on the IO scheduler and is observed on the
 * Android main thread, so listener calls and toasts happen on the main thread. Failures become a
 * null argument or a fixed message.
 */
package app.user.auth.presenter;

import android.content.Context;

import com.torvenix.bamenshenqi.forum.bean.ConfigurationInformationInfo;
import com.torvenix.bamenshenqi.forum.bean.DataObject;
import com.torvenix.bamenshenqi.forum.bean.ModuleUserAuthenBean;

import account.local.ResultObserver;

import app.common.ToastUtils;
import app.download.task.ListUtils;
import app.user.auth.contract.ConfigAuthContract;
import app.user.auth.impl.FullAuthApiImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AuthPresenter implements ConfigAuthContract.ConfigAuthCommand {

    public Context context;
    public ConfigAuthContract.ConfigAuthApi authApi;
    public ConfigAuthContract.ConfigAuthListener listener;


    /**
     * Creates the API implementation itself, so each presenter has its own FullAuthApiImpl.
     */
    public AuthPresenter(Context context,ConfigAuthContract.ConfigAuthListener listener) {
        this.context = context;
        this.listener = listener;
        authApi = new FullAuthApiImpl();
    }

    @Override
    public void configuration(String userId, final Map<String, Object> map) {
        authApi.configuration(userId, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<DataObject<ConfigurationInformationInfo>>(){

                    @Override
                    public void onNext(DataObject<ConfigurationInformationInfo> result) {
                        // A reply counts as success only when it is non-null, has content and has
                        // status 1. Any other reply, like a stream error, reaches the listener as
                        // null.
                        if (result != null && result.getContent() != null  && result.getStatus() == 1 ) {
                            listener.onConfigurationLoaded(result.getContent());
                        } else {
                            listener.onConfigurationLoaded(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onConfigurationLoaded(null);
                    }
                });
    }



    @Override
    public void moduleUserAuthentication(Map<String, Object> map) {
        authApi.moduleUserAuthentication(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<DataObject<ModuleUserAuthenBean>>() {
                    @Override
                    public void onNext(DataObject<ModuleUserAuthenBean> result) {
                        // A null reply is passed to onError, so the listener gets the same busy
                        // message as for a network failure.
                        if (result != null) {
                            if (listener == null) {
                                return;
                            }
                            // When content is present the message is an empty string. Without
                            // content, the server's message is passed on instead.
                            if (result.getContent() != null) {
                                listener.onAuthResult(result.getContent(), "");
                            } else {
                                listener.onAuthResult(null, result.getMsg());
                            }

                        } else {
                            onError(new Throwable("object can not be null"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // The fixed user-facing text shown for any failure, meaning the system
                            // is busy and the user should try again later.
                            listener.onAuthResult(null, "系统繁忙，请稍后重试");
                        }
                    }
                });
    }

    @Override
    public void weChatAuthentication(Map<String, Object> map) {
        authApi.weChatAuthentication(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<DataObject>() {
                    @Override
                    public void onNext(DataObject object) {
                        // A null reply is dropped without notifying the listener or showing a
                        // toast.
                        if (ListUtils.INSTANCE.isNull(object)) {
                            return;
                        }
                        // Status 1 means success. Any other status shows the server's message as a
                        // toast and does not call the listener.
                        if (object.getStatus() == 1) {
                            listener.onWeChatSuccess();
                        } else {
                            ToastUtils.show(context, object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors get only ResultObserver's default handling, and the listener is
                        // not told.
                        super.onError(e);
                    }
                });
    }
}
