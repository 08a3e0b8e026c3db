/*
 * Stand-in for the 32-bit sandbox's IPC types (host program not rebuilt): the answer to an
 * install or removal.
 */
package com.modifier.ipc;

public class InstallResult {
    public boolean isSuccess;
}
