/*
 * Single-method callback run when an action happens, taking no arguments and returning nothing.
 */
package app.ui.callback;

public interface ActionCallback {
    void onAction();
}
