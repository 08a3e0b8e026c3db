/*
 * Tests whether the default zone's raw offset, ignoring daylight saving, is UTC+8, and shifts a
 * Date so that its reading in the local zone equals the target zone's reading of the original
 * instant.
 */
package account.local;

import java.util.Date;
import java.util.TimeZone;

public class TimeZoneUtils {
    public static boolean isGmt8(){
        // 香港：+08:00 辽宁：+08:00
        TimeZone local = TimeZone.getDefault();// 当地时区
        if (local.getRawOffset() == TimeZone.getTimeZone("GMT+08").getRawOffset()) {
            return true;
        }
        return false;
    }

    /**
     * 将时间从 local 时区转换到 target 时区
     */
    public static Date convertTimeZone(Date time, TimeZone local, TimeZone target){
        Date dt = null;
        if(time != null){
            // Offsets include daylight saving at the given instant. For example, local UTC+8 and
            // target UTC give a result 8 hours earlier; a null time returns null.
            int timeOffset = local.getOffset(time.getTime()) - target.getOffset(time.getTime());
            dt = new Date(time.getTime() - timeOffset);
        }
        return dt;
    }
}
