/*
 * Groups the three roles of one request flow. The Api interface returns Flowables for the
 * configuration, module user and WeChat requests. The Command interface starts the same requests
 * without returning anything. The Listener receives the results. A presenter implements Command,
 * calls an Api and reports to a Listener.
 */
package app.user.auth.contract;

import com.torvenix.bamenshenqi.forum.bean.ConfigurationInformationInfo;
import com.torvenix.bamenshenqi.forum.bean.DataObject;
import com.torvenix.bamenshenqi.forum.bean.ModuleUserAuthenBean;

import io.reactivex.Flowable;

import java.util.Map;

public interface ConfigAuthContract {

    interface ConfigAuthApi {

        Flowable<DataObject<ConfigurationInformationInfo>> configuration(String userId, Map<String, Object> map);

        Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> map);

        Flowable<DataObject> weChatAuthentication(Map<String, Object> map);
    }

    interface ConfigAuthCommand {

        void weChatAuthentication(Map<String, Object> map);

        void configuration(String userId, Map<String, Object> map);

        void moduleUserAuthentication(Map<String, Object> map);

    }

    interface ConfigAuthListener {


        /**
         * Receives the configuration content, or null when the request fails or is rejected.
         */
        void onConfigurationLoaded(ConfigurationInformationInfo info);

        void onAuthResult(ModuleUserAuthenBean content, String msg);

        void onWeChatSuccess();
    }
}
