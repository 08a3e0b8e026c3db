/*
 * Keeps an ordered registry of live Activity instances in one static LinkedList, oldest first, so
 * callers can look up the bottom or top screen, test whether a screen class is present, and finish
 * screens in bulk or by class. push adds without duplicates. remove, finishActivityOfClass,
 * finishOthers and finishAndClear take entries out, while finishAll only calls finish and leaves
 * the list as it is. push and the two iterator-based finish methods lock on the class object; the
 * other methods read or change the list without that lock.
 */
package app.common;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityStack {

    /**
     * Shared instance; all state lives in the static list, so every instance sees the same
     * entries.
     */
    public static final ActivityStack instance = new ActivityStack();

    public static final List<Activity> activities = new LinkedList<Activity>();

    /**
     * Appends to the end, so the last element is the most recently pushed; pushing the same object
     * again is ignored because of the contains check. Example: push A, push B, push A gives [A,
     * B], with B on top.
     */
    public final void push(@NotNull Activity activity) {
        synchronized (ActivityStack.class) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    public final void remove(@Nullable Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    @Nullable
    public final Activity getFirstActivity() {
        // Index 0 is the earliest pushed activity still present; an empty list gives null rather
        // than throwing.
        return activities.size() > 0 ? activities.get(0) : null;
    }

    @Nullable
    public final Activity getTopActivity() {
        return activities.size() > 0 ? activities.get(activities.size() - 1) : null;
    }

    /**
     * Entries stay in the list after finish, so later getTopActivity or hasActivity calls still
     * see them until they are removed.
     */
    public final void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    public final void finishActivityOfClass(@NotNull Class<?> activityClass) {
        if (activities == null) {
            return;
        }
        synchronized (ActivityStack.class) {
            Iterator<Activity> it = activities.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                // Matches the exact runtime class only; an instance of a subclass of activityClass
                // does not match.
                if (activity.getClass().equals(activityClass)) {
                    // Removing through the iterator rather than the list avoids
                    // ConcurrentModificationException during the loop.
                    it.remove();
                    activity.finish();
                }
            }
        }
    }

    public final boolean hasActivity(@NotNull Class<?> activityClass) {
        if (activities == null) {
            return false;
        }
        for (Activity activity : activities) {
            if (activity.getClass().equals(activityClass)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isActivityRunning(@NotNull Class<?> activityClass) {
        if (activities == null) {
            return false;
        }
        for (Activity activity : activities) {
            if (activity.getClass().equals(activityClass)) {
                // Only the first instance of the class decides the answer: if it is finishing,
                // false is returned even when a later instance is not.
                return !activity.isFinishing();
            }
        }
        return false;
    }

    public final void finishAndClear() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Clearing after the loop rather than inside it keeps the for-each iterator valid.
        activities.clear();
    }

    /**
     * 除了传递过来的两个activity，其他的activity都需要执行finish方法
     */
    public final void finishOthers(@NotNull Class<?> activitySaveClass, @NotNull Class<?> activityFinishClass) {
        if (activities == null) {
            return;
        }
        synchronized (ActivityStack.class) {
            Iterator<Activity> it = activities.iterator();
            while (it.hasNext()) {
                Activity next = it.next();
                // An activity survives if its class equals either argument; passing the same class
                // twice keeps only that class.
                if (!next.getClass().equals(activitySaveClass) && !next.getClass().equals(activityFinishClass)) {
                    it.remove();
                    next.finish();
                }
            }
        }
    }
}
