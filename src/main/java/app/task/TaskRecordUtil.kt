/*
 * Removes every entry containing a given package name from the '#'-separated string cached under
 * task_userInfo, then writes the remaining entries back under the same key.
 */
package app.task

import android.content.Context
import android.text.TextUtils
import app.common.ToastUtils
import app.download.util.CacheManager
import com.torvenix.bamenshenqi.usercenter.R

object TaskRecordUtil{
    @JvmStatic
    fun removeUserTask(context: Context, subPackageName: String?){
        val userInfo = CacheManager.CacheStore.getInstance(context).getString("task_userInfo")
        if (userInfo!=null && !TextUtils.isEmpty(userInfo)){
            val userList = userInfo.split("#".toRegex()).toTypedArray()
            if (!userList.isNullOrEmpty()){
                val newData = StringBuilder()
                for (i in userList.indices) {
                    // Empty entries are kept. subPackageName!! throws if it is null and a
                    // non-empty entry is reached. For example, "a#x.pkg#c" with "x.pkg" becomes
                    // "a#c", while "a#x.pkg" becomes "a#", because only the final index is
                    // appended without a separator.
                    if (TextUtils.isEmpty(userList[i]) || !userList[i].contains(subPackageName!!)) {
                        if (i == userList.size - 1) {
                            newData.append(userList[i])
                        } else {
                            newData.append(userList[i] + "#")
                        }
                    }
                }
                CacheManager.CacheStore.getInstance(context).putString("task_userInfo", newData.toString())
            }
        }else{
            // When nothing is cached, the only effect is a modify_success toast; the store is not
            // written.
            ToastUtils.show(context, context.getString(R.string.modify_success))
        }
    }
}
