/*
 * Result codes passed to PolyListener.onSuccess. They are not contiguous: 2, 7 and 12 to 14 have
 * no name here.
 */
package org.talvedor.sdk.base.util;

public class CallbackCode {
    public static final int CallBack_Start = 1;
    public static final int CallBack_Login = 3;
    public static final int CallBack_LoginFail = 4;
    public static final int CallBack_LoginExit = 5;
    public static final int CallBack_LoginExitFail = 6;
    public static final int CallBack_PaySuccess = 8;
    public static final int CallBack_PayFail = 9;
    public static final int CallBack_CreatRole = 10;
    public static final int CallBack_CreatRoleFail = 11;
    public static final int CallBack_PrivateauthorizationSuccess = 15;
}
