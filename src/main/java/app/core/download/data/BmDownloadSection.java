package app.core.download.data;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.torvenix.downframework.data.entity.AppInfo;

/**
 * A row of the download manager: a group header (进行中, 待安装, 已安装) or one download entry.
 */
public class BmDownloadSection implements SectionEntity {
    public boolean isHeader;
    public String header;
    /** The header of the installed group, whose button clears records instead of deleting files. */
    public boolean installedGroup;
    public AppInfo appInfo;

    public BmDownloadSection(boolean isHeader, String header, boolean installedGroup) {
        this.isHeader = isHeader;
        this.header = header;
        this.installedGroup = installedGroup;
    }

    public BmDownloadSection(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
