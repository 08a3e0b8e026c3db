package app.event;

/**
 * Posted (sticky) when an app's install status changes or a list must refresh its entry; payload is its AppInfo.
 */
public class AppInfoStickyEvent {
    public Object payload;

    public AppInfoStickyEvent(Object payload) {
        this.payload = payload;
    }
}
