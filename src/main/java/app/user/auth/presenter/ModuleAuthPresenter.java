/*
 * Sends the module user authentication request through a ModuleAuthApiImpl on the IO scheduler and
 * delivers the result to the listener on the main thread. The reply handling matches the same
 * method in AuthPresenter, using only the smaller module contract.
 */
package app.user.auth.presenter;

import android.content.Context;

import com.torvenix.bamenshenqi.forum.bean.DataObject;
import com.torvenix.bamenshenqi.forum.bean.ModuleUserAuthenBean;

import account.local.ResultObserver;

import app.user.auth.contract.ModuleAuthContract;
import app.user.auth.impl.ModuleAuthApiImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ModuleAuthPresenter implements ModuleAuthContract.ModuleAuthCommand {

    public Context context;
    public ModuleAuthContract.ModuleAuthApi authApi;
    public ModuleAuthContract.ModuleAuthListener listener;


    /**
     * Creates its own ModuleAuthApiImpl, so callers supply only the context and the listener.
     */
    public ModuleAuthPresenter(Context context, ModuleAuthContract.ModuleAuthListener listener) {
        this.context = context;
        this.listener = listener;
        authApi = new ModuleAuthApiImpl();
    }


    @Override
    public void moduleUserAuthentication(Map<String, Object> map) {
        authApi.moduleUserAuthentication(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<DataObject<ModuleUserAuthenBean>>() {
                    @Override
                    public void onNext(DataObject<ModuleUserAuthenBean> result) {
                        // A null reply goes to onError. A reply with content reaches the listener
                        // with an empty message, and a reply without content passes on the
                        // server's message.
                        if (result != null) {
                            // With no listener the reply is dropped.
                            if (listener == null) {
                                return;
                            }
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
                        // Any stream error, or a null reply, gives the listener null content and
                        // the fixed busy message, as long as a listener is set.
                        if (listener != null) {
                            listener.onAuthResult(null, "系统繁忙，请稍后重试");
                        }
                    }
                });
    }
}
