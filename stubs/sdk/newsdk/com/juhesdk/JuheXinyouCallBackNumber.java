// Stand-in for the Juhe SDK (sign-in and billing service), which no registry serves.
package sdk.newsdk.com.juhesdk;

public class JuheXinyouCallBackNumber {
    public static final int CallBack_Start = 1;
    public static final int CallBack_StartFail = 2;
    public static final int CallBack_Login = 3;
    public static final int CallBack_LoginFail = 4;
    public static final int CallBack_LoginExit = 5;
    public static final int CallBack_LoginExitFail = 6;
    public static final int CallBack_LoginExitGame = 7;
    public static final int CallBack_PaySuccess = 8;
    public static final int CallBack_PayExit = 9;
    public static final int CallBack_CreatRole = 10;
    public static final int CallBack_CreatRoleFail = 11;
    public static final int CallBack_Role = 12;
    public static final int CallBack_RoleFail = 13;
    public static final int CallBack_Renzheng = 14;
}
