/*
 * Keeps a process-wide set of string flags in one static map that setFlag, removeFlag and hasFlag
 * all create on first use, so any of them can be called first.
 */
package account.local;

import java.util.HashMap;
import java.util.Map;

public class FlagStore {

    public static Map<String, Boolean> flags;

    public static boolean hasFlag(String flag) {
        if (flags == null) {
            flags = new HashMap<String, Boolean>();
        }
        return flags.containsKey(flag);
    }

    public static void removeFlag(String flag) {
        if (flags == null) {
            flags = new HashMap<String, Boolean>();
        }
        if (flags.containsKey(flag)) {
            flags.remove(flag);
        }
    }

    public static void setFlag(String flag) {
        if (flags == null) {
            flags = new HashMap<String, Boolean>();
        }
        // The stored value is always true; only whether the key is present matters.
        flags.put(flag, true);
    }

}
