/*
 * Receives a real-name result: a bundle on success, a message on failure.
 */
package com.fenrinex.listener;

import android.os.Bundle;

public interface ConfigResultCallBackListener {
    void onSuccess(Bundle bundle);

    void onFailture(String msg);
}
