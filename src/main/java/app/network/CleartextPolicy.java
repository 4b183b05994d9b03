/*
 * Asks the given network security policy whether cleartext traffic to a host is permitted.
 */
package app.network;

import android.security.NetworkSecurityPolicy;

public final class CleartextPolicy {
    public static boolean isCleartextPermitted(NetworkSecurityPolicy policy, String host) {
        return policy.isCleartextTrafficPermitted(host);
    }
}
