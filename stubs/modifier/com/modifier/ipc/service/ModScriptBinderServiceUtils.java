/*
 * Stand-in for the 32-bit sandbox's IPC types (host program not rebuilt): the calls that the app
 * makes on the sandbox's service proxy. Hermes never hands one out here.
 */
package com.modifier.ipc.service;

import com.modifier.ipc.InstallResult;
import com.modifier.ipc.ModAppInfo;
import com.modifier.ipc.ModMessage;

public interface ModScriptBinderServiceUtils {

    interface Callback<T> {
        void onResult(T result);
    }

    boolean hasWRPermissions();

    void modBaseApkInstallLocal(String apkFilePath);

    void getInstallAppList(Callback<String> callback);

    void addModData(String packageName, String path, boolean notCopyApk, Callback<ModAppInfo> callback);

    void clearModApp(String packageName, Callback<InstallResult> callback);

    String getModIcon(String packageName);

    void startModApp(boolean standardModel, String packageName, ModMessage message);
}
