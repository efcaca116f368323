/*
 * Network kinds used by requests and sockets; TYPE_DEFAULT applies no transport filter and no
 * binding.
 */
package app.network;

public enum NetworkType {
    TYPE_WIFI,
    TYPE_4G,
    TYPE_DEFAULT,
}
