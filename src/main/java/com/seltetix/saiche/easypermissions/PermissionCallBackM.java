/*
 * Receives permission grant or denial results, keyed by the request code that asked for them.
 */
package com.seltetix.saiche.easypermissions;

public interface PermissionCallBackM {
    void onPermissionGrantedM(int requestCode, String... perms);

    void onPermissionDeniedM(int requestCode, String... perms);
}
