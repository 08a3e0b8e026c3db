package app.modules.base.bus.event;

/**
 * Posted (sticky) whenever a download entry changes state or progress; payload is its AppInfo.
 */
public class AppStateEvent {
    public Object payload;

    public AppStateEvent(Object payload) {
        this.payload = payload;
    }
}
