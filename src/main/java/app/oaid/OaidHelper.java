/*
 * Starts the MdidSdkHelper identifier SDK with this object as its listener, and forwards the OAID,
 * VAID and AAID from the reported supplier to the OaidCallback given at construction. start must
 * be called to trigger the request, and the ids arrive only through OnSupport.
 */
package app.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {
    public OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    // 初始化 SDK，结果通过 OnSupport 回调返回；异常时返回 0
    private int initSdk(Context context) {
        int ret = 0;
        try {
            ret = MdidSdkHelper.InitSdk(context, true, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // Without a supplier nothing is forwarded, so the callback does not fire for that report.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        if (callback != null) {
            callback.onIdsAvailable(isSupport, oaid, vaid, aaid);
        }
    }

    public void start(Context context) {
        // The init return code is discarded, so results reach the caller only through OnSupport.
        initSdk(context);
    }

    public interface OaidCallback {
        void onIdsAvailable(boolean isSupport, String oaid, String vaid, String aaid);
    }
}
