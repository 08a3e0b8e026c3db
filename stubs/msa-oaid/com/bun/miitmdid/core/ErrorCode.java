/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which no registry serves and
 * which reads ids from the phone maker's system service, absent here:
 * the codes InitSdk returns.
 */
package com.bun.miitmdid.core;

public class ErrorCode {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
}
