/*
 * Holds the latest red-dot state in two lists and answers lookups against them: read status per
 * feature code, with nested child entries, and numeric badges per code. Read status is compared
 * with UNREAD_STATUS. The mark methods change the entries in place, so later lookups on the same
 * list see the update. Lookups on a null list report nothing unread, or a count of 0.
 */
package app.common;

import android.text.TextUtils;

import com.torvenix.bamenshenqi.basecommons.bean.RedNumberInfo;
import com.torvenix.bamenshenqi.basecommons.bean.RedPointInfo;

import java.util.List;

public class RedPointStore {
    public static int UNREAD_STATUS = 0;//未读
    public static int READ_STATUS = 1;//已读

    public static  String BMB_CODE = "bmb";
    public static  String KQB_CODE = "kqb";
    public static String ACTIVITY_CODE = "activity";//我的活动
    public static String VIP_CODE = "vip";

    public List<RedPointInfo> pointList;
    public List<RedNumberInfo> numberList;//数字红点列表

    public List<RedPointInfo>  getPointList(){
        return pointList;
    }
    public void setPointList(List<RedPointInfo> endList){
        this.pointList = endList;
    }

    /**
     * 修改数字红点的值
     * @param numberList
     */
    public void setNumberList(List<RedNumberInfo> numberList){
        this.numberList = numberList;
    }

    //返回是否有改未读的code
    public boolean hasUnread( String code){
        boolean unRead = false;
        if(pointList == null){
            return unRead;
        }
        // Only the first entry with the code decides the answer: if it is already read, false is
        // returned even when a later duplicate is unread.
        for(RedPointInfo info : pointList){
            if(info.getCode() != null && info.getCode().equals(code)){
                if(info.getReadStatus() == UNREAD_STATUS){
                    unRead = true;
                    return unRead;
                }
                return unRead;
            }
        }
        return unRead;
    }

    public boolean hasUnreadKqb(){
        return hasUnread(KQB_CODE);
    }

    public boolean hasUnreadBmb(){
        return hasUnread(BMB_CODE);
    }

    public boolean hasUnreadVip(){
        return hasUnread(VIP_CODE);
    }
    public boolean markRead( String code){
        if(pointList == null){
            return false;
        }
        // Unlike hasUnread, entries that are already read are skipped, so the first unread
        // duplicate of the code is marked; true is returned only when something changed.
        for(RedPointInfo info : pointList){
            if(info.getCode() != null && info.getCode().equals(code)){
                if(info.getReadStatus() == UNREAD_STATUS){
                    info.setReadStatus(READ_STATUS);
                    return true;
                }
            }
        }
        return false;
    }

    //返回子集中是否有该未读的code
    public boolean hasUnreadChild(String code,String childCode){
        boolean unRead = false;
        if(pointList == null){
            return unRead;
        }
        for(RedPointInfo info : pointList){
            if(info.getCode() != null && info.getCode().equals(code)){
                //拿到子集
                List<RedPointInfo.ChildFunctionBean> childList = info.getChildFunction();
                // A parent without children is skipped, and the search continues with later
                // parents that have the same code.
                if (childList == null) {
                    continue;
                }
                for (RedPointInfo.ChildFunctionBean child : childList) {
                    // The first child with childCode decides the answer, read or unread, just as
                    // in hasUnread.
                    if (child.getCode() != null && child.getCode().equals(childCode)) {
                        if (child.getReadStatus() == UNREAD_STATUS) {
                            unRead = true;
                            return unRead;
                        }

                        return unRead;
                    }
                }
            }
        }
        return unRead;
    }

    public void markChildRead(String code,String childCode){

        if(pointList == null){
            return ;
        }
        // Marks every unread child with childCode under every parent with the code, not only the
        // first match.
        for(int i = 0;i<pointList.size();i++){
            RedPointInfo info = pointList.get(i);
            if(info.getCode() != null && info.getCode().equals(code)){
                //拿到子集
                List<RedPointInfo.ChildFunctionBean> childList = info.getChildFunction();
                if(childList == null){
                    continue;
                }
                for(int i1 = 0;i1<childList.size();i1++){
                    RedPointInfo.ChildFunctionBean child = childList.get(i1);
                    if(child.getCode() != null && child.getCode().equals(childCode)){

                        if(child.getReadStatus() == UNREAD_STATUS){
                            pointList.get(i).getChildFunction().get(i1).setReadStatus(READ_STATUS);
                        }
                    }
                }
            }
        }
    }


    /**
     * 获取红点数字
     * @param code
     * @return
     */
    public int getNumber(String code){
        if(TextUtils.isEmpty(code)){
            return 0;
        }
        if(numberList == null || numberList.size() <= 0){
            return 0;
        }

        for(RedNumberInfo info:numberList){
            // Entries without a code are ignored, and a matching entry with a count of 0 or less
            // is passed over, so a later duplicate with a positive count can still be returned.
            if(TextUtils.isEmpty(info.getCode())){
                continue;
            }
            if(TextUtils.equals(info.getCode(),code)){
                if(info.getNumber()>0){
                    return info.getNumber();
                }
            }
        }
        return 0;
    }
}
