/*
 * Runs a command through a spawned sh process and returns its standard output. It also reads
 * Android system properties by reflection on SystemProperties. A shared instance comes from the
 * nested holder class; the public constructor still allows other instances.
 */
package account.local;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ShellUtils {
    public ShellUtils() {
    }

    public static final ShellUtils getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Calls the static get(String) reflectively. It returns null when the property lookup yields
     * null or any step throws.
     */
    public String getSystemProperty(String propName) {
        String line;
        try {
            Class cls = Class.forName("android.os.SystemProperties");
            Method methodGet = cls.getMethod("get", new Class[]{String.class});
            Object obj = methodGet.invoke(null, new Object[]{propName});
            line = obj != null ? (String) obj : null;
        } catch (Throwable ex) {
            line = null;
        }
        return line;
    }

    /**
     * Writes the command and a newline to sh, reads stdout until it ends, waits for exit and
     * returns the text. It returns null if anything throws. Standard error is not read. The
     * finally block closes both streams and destroys the process on every path.
     */
    public String execShell(String shell) {
        Process process = null;
        BufferedOutputStream os = null;
        BufferedInputStream is = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            os = new BufferedOutputStream(process.getOutputStream());

            is = new BufferedInputStream(process.getInputStream());
            os.write(shell.getBytes());
            os.write('\n');
            os.flush();
            // Closing stdin lets sh reach end of input and exit after the command. Otherwise the
            // output would never end and the read loop would block.
            os.close();
            StringBuilder output = new StringBuilder();
            String chunk;
            // readStream returns "" only at end of stream, so this loop gathers every chunk until
            // sh exits.
            while ((chunk = readStream(is)).length() > 0) {
                output.append(chunk);
            }
            process.waitFor();
            String result = output.toString();
            return result;
        } catch (Exception e) {
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }

    /**
     * Reads 512-byte blocks while each read fills the block, stopping after the first short read.
     * For example, 1300 bytes read as 512, 512 and 276 then stop. A short read can also happen
     * mid-stream, which is why execShell calls this repeatedly. A null stream gives "".
     */
    public static String readStream(BufferedInputStream is) {
        if (is == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        int len;
        byte[] bytes = new byte[512];
        try {
            do {
                len = is.read(bytes);
                if (len > 0) {
                    result.append(new String(bytes, 0, len));
                }
            } while (len >= 512);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * The holder is initialized the first time it is accessed, so INSTANCE is created lazily by
     * the class-loading rules.
     */
    public static class InstanceHolder {
        public static final ShellUtils INSTANCE = new ShellUtils();

        public static ShellUtils getInstance() {
            return INSTANCE;
        }
    }
}
