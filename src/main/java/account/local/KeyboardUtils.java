/*
 * Static helpers that show, hide or toggle the soft keyboard through the system
 * InputMethodManager, each fetching the service from a context and skipping the call when it comes
 * back null.
 */
package account.local;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        // Check if no view has focus
        View view = activity.getCurrentFocus();
        // Nothing happens when no view in the activity has focus, since hiding needs a window
        // token from some view.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because the input method attaches to the focused view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public static void toggleKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view only supplies a context; toggleSoftInput acts on whatever input window is
            // current.
            imm.toggleSoftInput(0, 0);
        }
    }

    public static void hideKeyboardForViews(Context context, List<View> views) {
        // A null list is a no-op; an empty list fetches the service and hides nothing.
        if (views == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : views) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void hideKeyboardForView(View view) {
        // Hides using the given view's own window token, so that view has to be attached to a
        // window for the call to have an effect.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
