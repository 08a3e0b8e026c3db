package app.core.base.event.bus;

/**
 * Posted (sticky) when a download entry and its files are removed; payload is its AppInfo.
 */
public class AppDeletedEvent {
    public Object payload;

    public AppDeletedEvent(Object payload) {
        this.payload = payload;
    }
}
