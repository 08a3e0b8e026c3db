package app.download.event;

/**
 * Posted (sticky) when the user asks to install a downloaded package; payload is its AppInfo.
 */
public class InstallClickEvent {
    public Object payload;

    public InstallClickEvent(Object payload) {
        this.payload = payload;
    }
}
