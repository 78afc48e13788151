// Stand-in for the XT SDK (sign-in and billing service), which no registry serves.
package com.xiantu.sdk;

public interface XTApiCallbacks {
    interface OnRegisterCallback {
        void onSuccess();
    }

    interface OnLogoutCallback {
        void onLogout(int code);
    }

    interface OnOnlineTimeCallbacks {
        void onOnlineTime(int code);
    }

    interface OnAuthenticationCallbacks {
        void onAuthentication(AuthResult result);
    }

    interface OnExitGameCallback {
        void onExitGame();
    }

    interface OnAuthCallbacks {
        void onAuthSuccess(AuthResult data);

        void onAuthFailure();
    }

    interface OnUserPlayerCharactersCallbacks {
        void onSuccess();

        void onFailure();
    }

    interface OnPayCallback {
        void onPay(int code);
    }
}
