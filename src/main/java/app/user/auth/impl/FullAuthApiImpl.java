/*
 * Implements each API method by forwarding its arguments unchanged to the shared ApiClient
 * instance and returning that Flowable. Nothing is sent until a caller subscribes, and the
 * presenter chooses the threads.
 */
package app.user.auth.impl;

import com.torvenix.bamenshenqi.forum.bean.ConfigurationInformationInfo;
import com.torvenix.bamenshenqi.forum.bean.DataObject;
import com.torvenix.bamenshenqi.forum.bean.ModuleUserAuthenBean;

import app.user.api.ApiClient;
import app.user.auth.contract.ConfigAuthContract;

import io.reactivex.Flowable;

import java.util.Map;

public class FullAuthApiImpl implements ConfigAuthContract.ConfigAuthApi {

    @Override
    public Flowable<DataObject<ConfigurationInformationInfo>> configuration(String userId, Map<String, Object> map) {
        // Passes the user ID along with the parameter map.
        return ApiClient.getInstance().configuration(userId,map);
    }

    @Override
    public Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> map) {
        return ApiClient.getInstance().moduleUserAuthentication(map);
    }

    @Override
    public Flowable<DataObject> weChatAuthentication(Map<String, Object> map) {
        return ApiClient.getInstance().weChatAuthentication(map);
    }
}
