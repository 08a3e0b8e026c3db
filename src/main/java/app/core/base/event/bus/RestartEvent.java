package app.core.base.event.bus;

/**
 * Posted when downloads restart, so the download manager reloads its list.
 */
public class RestartEvent {
}
