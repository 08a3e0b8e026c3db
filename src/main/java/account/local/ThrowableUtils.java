/*
 * Renders a throwable and its cause chain as text. getFullStackTrace collects the chain and gets
 * each member's frame lines from getStackTraceLines. It then calls removeCommonFrames to strip the
 * frames an inner cause shares with the throwable it caused, and joins everything with the
 * platform line separator.
 */
package account.local;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Utility functions for handling Throwable
 */
public class ThrowableUtils {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public ThrowableUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String getFullStackTrace(Throwable throwable) {
        List<Throwable> cause = new ArrayList<Throwable>();
        Throwable result = throwable;
        // The contains check stops on a cyclic cause chain. A null throwable leaves the list
        // empty, so the lookup at index -1 below throws.
        while (result != null && !cause.contains(result)) {
            cause.add(result);
            result = result.getCause();
        }

        int index = cause.size();
        List<String> bottomStackTrace;
        List<String> topStackTrace;
        List<String> fullStackTrace = new ArrayList<String>();
        index--;
        bottomStackTrace = getStackTraceLines(cause.get(index));
        for (; index >= 0; index--) {
            if (index != 0) {
                topStackTrace = getStackTraceLines(cause.get(index - 1));
                removeCommonFrames(bottomStackTrace, topStackTrace);
            } else {
                topStackTrace = bottomStackTrace;
            }
            // Output runs innermost cause first: for A caused by B caused by C, it prints C, then
            // " Caused by: " B, then " Caused by: " A, each with its remaining frames.
            if (index != cause.size() - 1) {
                fullStackTrace.add(" Caused by: " + cause.get(index).toString());
            } else {
                fullStackTrace.add(cause.get(index).toString());
            }
            fullStackTrace.addAll(bottomStackTrace);
            bottomStackTrace = topStackTrace;
        }

        StringBuilder sb = new StringBuilder();
        for (String stack : fullStackTrace) {
            sb.append(stack).append(LINE_SEPARATOR);
        }
        return sb.toString();
    }

    public static List<String> getStackTraceLines(Throwable throwable) {
        List<String> result = new ArrayList<String>();
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter, true);
        throwable.printStackTrace(printWriter);
        String stackTrance = stringWriter.toString();
        // StringTokenizer treats the separator as a set of characters, so splitting on CRLF yields
        // no empty tokens.
        StringTokenizer stringTokenizer = new StringTokenizer(stackTrance, LINE_SEPARATOR);
        boolean iscause = false;

        while (stringTokenizer.hasMoreTokens()) {
            String line = stringTokenizer.nextToken();
            // A frame line is one whose text before the first "at" is blank. The first non-frame
            // line after the frames, such as a nested "Caused by" header or "... n more", ends the
            // scan, so only top-level frames are kept.
            int skip = line.indexOf("at");
            if (skip != -1 && line.substring(0, skip).trim().isEmpty()) {
                result.add(line);
                iscause = true;
                continue;
            } else if (iscause) {
                break;
            }
        }

        return result;
    }

    public static void removeCommonFrames(List<String> causedStack, List<String> causingStack) {
        int causedIndex = causedStack.size();
        int paramIndex = causingStack.size();
        // Walks both lists from the end and removes from causedStack each frame that equals the
        // one at the same distance from the end of causingStack; removing from the back leaves the
        // lower indexes valid.
        for (int index = 1; (causedIndex - index >= 0) && (paramIndex - index >= 0); index++) {
            if (causedStack.get(causedIndex - index).equals(causingStack.get(paramIndex - index))) {
                causedStack.remove(causedIndex - index);
            }
        }
    }

}
