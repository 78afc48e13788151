package com.fenrinex.listener;

import android.os.Bundle;

/**
 * Results of the SDK's calls, reported to the game. A result code of 0 is success.
 */
public interface CYJHPlatFormCallBackListener {
    void InitCallback(int resultCode, Bundle bundle);

    void LoginCallback(int resultCode, Bundle bundle);

    void ChangeAccountCallback(int resultCode, Bundle bundle);

    void payCallback(int resultCode, Bundle bundle);

    void ExitCallback(int resultCode, Bundle bundle);

    void LoginOutCallback(int resultCode, Bundle bundle);
}
