package app.core.download.data.event;

/**
 * Posted (sticky) when a download is queued or finished, so download counts refresh; payload is its AppInfo.
 */
public class DownloadStateEvent {
    public Object payload;

    public DownloadStateEvent(Object payload) {
        this.payload = payload;
    }
}
