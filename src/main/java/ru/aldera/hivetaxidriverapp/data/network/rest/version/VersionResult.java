/*
 * Gson-filled version reply; fields bind by their own names, code and version.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.version;

public class VersionResult {
    public long code;
    public String version;
}
