/*
 * Callbacks for login-page events: the verification-code, WeChat, QQ and Weibo login choices, and
 * dismissal.
 */
package app.login.auth;

public interface PageStateListener {
    void onVerificationCode();
    void onWechatLogin();
    void onQQlLogin();
    void onDismissLogin();
    void onWeiboLogin();
}
