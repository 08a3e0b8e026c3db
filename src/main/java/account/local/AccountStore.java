/*
 * Keeps locally remembered logins (username, password, token, login time) in one JSON file. Each
 * change reads the whole file through readAccountList, edits the parsed list and rewrites it
 * through saveAccountList, and nothing is cached between calls. The saveAccount overloads all end
 * in the four-argument form, which stamps the current time and passes the record to upsertAccount.
 * Lists handed to callers are freshly parsed, so edits to them persist only if written back.
 */
package account.local;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication;
import com.torvenix.bamenshenqi.forum.bean.AccountListBean;
import com.torvenix.bamenshenqi.forum.bean.SimpleUserLocalRecordJson;

import app.common.AppInfoUtils;
import app.common.FileUtils;
import app.permission.StoragePermission;
import app.settings.AppSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * describe 本地记录帐号密码
 */
public final class AccountStore {

    @NotNull
    public static final String SAVE_KEY = "yyboxaccountSave";

    @NotNull
    public static final AccountStore INSTANCE = new AccountStore();

    /**
     * Fixed when the class loads: the external subdirectory if storage is mounted and all-files
     * access is granted at that moment, otherwise the internal files directory. Granting access
     * later does not move the file until the process restarts.
     */
    public static final String storageDir;
    @NotNull
    public static final String saveFilePath;

    static {
        String externalStorageState = Environment.getExternalStorageState();
        storageDir = Environment.MEDIA_MOUNTED.equalsIgnoreCase(externalStorageState) && StoragePermission.INSTANCE.hasAllFilesAccess(BaseApplication.Companion.getBaseApplication()) ?  AccountDatabase.externalStorageDirectory + File.separator + "bmsq" : BaseApplication.Companion.getBaseApplication().getFilesDir().getAbsolutePath();
        saveFilePath = storageDir + File.separator + AccountStore.SAVE_KEY;
    }

    /**
     * 读取用户名密码
     */
    private static AccountListBean readAccountList() {
        // Empty content gives a bean with no list, which callers read as no saved accounts; any
        // other content is parsed as JSON, so a damaged file makes Gson throw here and in every
        // caller.
        String stropt = FileUtils.readFileContent(saveFilePath);
        if (TextUtils.isEmpty(stropt)) {
            return new AccountListBean();
        }
        return new Gson().fromJson(stropt, AccountListBean.class);
    }

    /**
     * 本地存储用户名密码
     */
    public static final void saveAccount(@Nullable String username, @Nullable String password) {
        saveAccount(username, password, "");
    }

    /**
     * 本地存储用户名密码
     */
    public static final void saveAccount(@Nullable String username, @Nullable String password, @Nullable String token) {
        // An empty lastAccount targets no record for replacement, so the new record is either
        // appended or replaces the one with the same username.
        saveAccount("", username, password, token);
    }

    /**
     * 本地存储用户名密码
     */
    public static final void saveAccount(@Nullable String lastAccount, @Nullable String username, @Nullable String password, @Nullable String token) {
        // The fresh record replaces the stored one whole, so no other previously stored fields
        // survive; its landing time is what sortByLandingTime orders by.
        SimpleUserLocalRecordJson user = new SimpleUserLocalRecordJson();
        user.setUsername(username);
        user.setPassword(password);
        user.setToken(token);
        user.setExpires("");
        user.setLandingTime(Long.valueOf(System.currentTimeMillis()));
        upsertAccount(lastAccount, user);
    }

    /**
     * Rewrites the whole file with the list in the order given, plus a new save time, the app's
     * channel name and code, and a fixed product id.
     */
    private static void saveAccountList(List<SimpleUserLocalRecordJson> accounts) {
        AccountListBean alb = new AccountListBean();
        alb.setAccounts(accounts);
        alb.setSaveTime(System.currentTimeMillis());
        alb.setChannel(AppInfoUtils.getChannelName(BaseApplication.Companion.getBaseApplication()));
        alb.setStatistical(AppInfoUtils.channelCodeFor(BaseApplication.Companion.getBaseApplication()));
        alb.setProductId("16");
        String jsonStr = new Gson().toJson(alb);
        FileUtils.writeFileWithParents(saveFilePath, jsonStr);
    }

    /**
     * Removes only the first matching username; breaking right after the removal avoids a
     * ConcurrentModificationException from the for-each. The file is rewritten even when nothing
     * matched, and not at all when no list is stored.
     */
    public static final void removeAccount(@Nullable String username) {
        List<SimpleUserLocalRecordJson> accounts = getAccounts(false);
        if (accounts != null) {
            for (SimpleUserLocalRecordJson account : accounts) {
                if (TextUtils.equals(account.getUsername(), username)) {
                    accounts.remove(account);
                    break;
                }
            }
            saveAccountList(accounts);
        }
    }
    /**
     * 更新account
     */
    private static void upsertAccount(String oldAccount, SimpleUserLocalRecordJson newAccount) {
        // Replaces the oldAccount record, or appends when oldAccount is empty or absent, and drops
        // any other record already holding the new username. Example: [a, b, c] with oldAccount c
        // and new user a gives setIndex 2 and addIndex 0; a is removed, setIndex becomes 1, and
        // the result is [b, a'].
        AccountListBean alb = readAccountList();
        List<SimpleUserLocalRecordJson> accounts = alb.getAccounts();
        if (accounts != null) {
            int addIndex = -1;
            int setIndex = -1;
            int size = accounts.size();
            for (int i = 0; i < size; i++) {
                if (!TextUtils.isEmpty(oldAccount) && TextUtils.equals(oldAccount, accounts.get(i).getUsername()))
                    setIndex = i;
                if (TextUtils.equals(newAccount.getUsername(), accounts.get(i).getUsername())) {
                    addIndex = i;
                }
            }
            // Removing an earlier entry shifts later ones left, hence the setIndex decrement;
            // equal indexes mean the target already has this username and is simply overwritten.
            if (addIndex != -1 && addIndex != setIndex) {
                accounts.remove(addIndex);
                if (addIndex < setIndex) {
                    setIndex--;
                }
            }
            if (setIndex == -1) {
                accounts.add(newAccount);
            } else {
                accounts.set(setIndex, newAccount);
            }

        } else {
            accounts = new ArrayList<SimpleUserLocalRecordJson>();
            accounts.add(newAccount);
        }
        saveAccountList(accounts);
    }

    /**
     * 获取最新一个登录账号
     */
    @NotNull
    public static final SimpleUserLocalRecordJson getLatestAccount() {
        // Returns an empty record, never null, when nothing is stored.
        List<SimpleUserLocalRecordJson> accounts = getSortedAccounts();
        return accounts != null && !accounts.isEmpty() ? accounts.get(0) : new SimpleUserLocalRecordJson();
    }

    /**
     * 按登录时间(从大到小)排序返回本地存储的账号列表
     */
    @Nullable
    public static final List<SimpleUserLocalRecordJson> getSortedAccounts() {
        return getAccounts(true);
    }

    /**
     * @param sort 是否排序
     */
    @Nullable
    public static final List<SimpleUserLocalRecordJson> getAccounts(boolean sort) {
        List<SimpleUserLocalRecordJson> accounts = readAccountList().getAccounts();
        if (accounts == null) return null;
        //需要调用的话,再调 排序算法
        if (sort) {
            sortByLandingTime(accounts);
        }
        return accounts;
    }

    /**
     * 冒泡排序
     */
    private static void sortByLandingTime(List<SimpleUserLocalRecordJson> accounts) {
        // Bubble sort in place, newest landing time first; a null time counts as 0, and the strict
        // comparison keeps ties in order. Example: [5, null, 9] becomes [5, 9, null] after pass
        // one and [9, 5, null] after pass two.
        int eleCount = accounts.size();
        for (int i = 0; i < eleCount - 1; ++i) {
            int swappedIndex = 0;
            for (; swappedIndex < eleCount - i - 1; ++swappedIndex) {
                Long aLong = accounts.get(swappedIndex).getLandingTime();
                long preLandingTime = aLong != null ? aLong : 0;
                Long next = accounts.get(swappedIndex + 1).getLandingTime();
                long nextLandingTime = next != null ? next : 0;
                //数组中，第一个元素小于第二个，交换这两个元素
                if (preLandingTime < nextLandingTime) {
                    swapAccounts(accounts, swappedIndex, swappedIndex + 1);
                }
            }
        }
    }

    private static void swapAccounts(List<SimpleUserLocalRecordJson> list, int index1, int index2) {
        SimpleUserLocalRecordJson tmpAccount = list.get(index1);
        list.set(index1, list.get(index2));
        list.set(index2, tmpAccount);
    }

}
