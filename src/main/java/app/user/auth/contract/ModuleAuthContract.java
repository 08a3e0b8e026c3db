/*
 * Gives the same Api/Command/Listener split as the config contract, but covers only module user
 * authentication.
 */
package app.user.auth.contract;

import com.torvenix.bamenshenqi.forum.bean.DataObject;
import com.torvenix.bamenshenqi.forum.bean.ModuleUserAuthenBean;

import io.reactivex.Flowable;

import java.util.Map;

public interface ModuleAuthContract {

    interface ModuleAuthApi {

        Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> map);

    }

    interface ModuleAuthCommand {

        void moduleUserAuthentication(Map<String, Object> map);

    }

    interface ModuleAuthListener {

        void onAuthResult(ModuleUserAuthenBean content, String msg);

    }
}
