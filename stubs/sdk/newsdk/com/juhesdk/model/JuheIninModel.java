// Stand-in for the Juhe SDK (sign-in and billing service), which no registry serves.
package sdk.newsdk.com.juhesdk.model;

public class JuheIninModel {
    private String xy_pid;
    private String xy_gid;

    public String getXy_pid() {
        return xy_pid;
    }

    public void setXy_pid(String xy_pid) {
        this.xy_pid = xy_pid;
    }

    public String getXy_gid() {
        return xy_gid;
    }

    public void setXy_gid(String xy_gid) {
        this.xy_gid = xy_gid;
    }
}
