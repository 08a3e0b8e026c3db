/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which no registry serves and
 * which reads ids from the phone maker's system service, absent here:
 * the ids a supported device gives.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
