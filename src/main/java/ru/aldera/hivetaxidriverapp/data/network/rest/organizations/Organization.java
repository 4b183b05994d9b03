/*
 * Gson-mapped organizations list entry, binding JSON keys org_name and package_name to fields.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.organizations;

import com.google.gson.annotations.SerializedName;

public final class Organization {

    @SerializedName("org_name")
    public String orgName;

    @SerializedName("package_name")
    public String packageName;

}
