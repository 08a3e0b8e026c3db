/*
 * Stand-in for the 32-bit sandbox's IPC types (host program not rebuilt): one app installed in
 * the sandbox, as its app list reports it.
 */
package com.modifier.ipc;

public class ModAppInfo {
    public String packageName;
    public boolean isSuccess;
}
