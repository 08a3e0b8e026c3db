/*
 * Plain record of one task row: a type code, the user id, the app id and a timestamp in
 * launchTimes. TaskInfoDao writes and reads it.
 */
package app.taskinfo;

public class TaskInfo {

    /**
     * AppActionManager writes 1 when a download is recorded and 0 when the app is launched.
     */
    public int type;
    public Long appId;
    /**
     * Holds System.currentTimeMillis at insert, and again after each launch.
     */
    public Long launchTimes;
    public Long userId;

    public TaskInfo(int type, Long userId, Long appId, Long launchTimes) {

        this.type = type;
        this.appId = appId;
        this.userId = userId;
        this.launchTimes = launchTimes;
    }

    public TaskInfo() {

    }

    public Long getAppId() {
        return this.appId;
    }

    public Long getLaunchTimes() {
        return this.launchTimes;
    }

    public void setUserId(Long userId) {

        this.userId = userId;
    }

    public Long getUserId() {

        return this.userId;
    }

    public void setAppId(Long appId) {

        this.appId = appId;
    }

    public void setLaunchTimes(Long launchTimes) {

        this.launchTimes = launchTimes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
