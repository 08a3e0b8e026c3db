/*
 * Forwards the single module-authentication request to the shared ApiClient and returns the
 * Flowable.
 */
package app.user.auth.impl;

import com.torvenix.bamenshenqi.forum.bean.DataObject;
import com.torvenix.bamenshenqi.forum.bean.ModuleUserAuthenBean;

import app.user.api.ApiClient;
import app.user.auth.contract.ModuleAuthContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ModuleAuthApiImpl implements ModuleAuthContract.ModuleAuthApi {

    @Override
    public Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> map) {
        return ApiClient.getInstance().moduleUserAuthentication(map);
    }
}
