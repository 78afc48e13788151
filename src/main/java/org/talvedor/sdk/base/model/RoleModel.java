/*
 * Role snapshot for role reports; every field is a string defaulting to empty, levels and money
 * included.
 */
package org.talvedor.sdk.base.model;

public class RoleModel {
    public String serverId = "";
    public String serverName = "";
    public String roleId = "";
    public String roleName = "";
    public String roleLevel = "";
    public String vipLevel = "";
    public String roleLastMoney = "";
    public String profession = "";
    public String fighting = "";
}
