/*
 * Order description for a charge; every field starts as an empty string rather than null.
 */
package org.talvedor.sdk.base.model;

public class PayModel {
    public String productName = "";
    public String productDes = "";
    public String serverId = "";
    public String serverName = "";
    public String roleId = "";
    public String roleName = "";
}
