/*
 * Callback interface with one method, signalling that authentication has finished.
 */
package app.user.auth.presenter;

public interface AuthCallback {

    void onAuthFinished();

}
