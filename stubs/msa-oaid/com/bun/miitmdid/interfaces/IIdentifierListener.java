/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which no registry serves and
 * which reads ids from the phone maker's system service, absent here:
 * told whether the device gives ids, and which.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
