package app.login.auth;

/**
 * Five no-argument callbacks with no default bodies, so implementers must provide every one.
 */
public interface PageStateListener {
    void onLoad();
    void onShow();
    void onHide();
    void onError3();
    void onRetry();
}
