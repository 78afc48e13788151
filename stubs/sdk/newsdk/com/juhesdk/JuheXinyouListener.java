// Stand-in for the Juhe SDK (sign-in and billing service), which no registry serves.
package sdk.newsdk.com.juhesdk;

public interface JuheXinyouListener {
    void onSuccess(int code, Object data);
}
