package app.event;

/**
 * Posted (sticky) when a downloaded script edition (sign "3") is to be installed; payload is its AppInfo.
 */
public class ModInstallEvent {
    public Object payload;

    public ModInstallEvent(Object payload) {
        this.payload = payload;
    }
}
