/*
 * Outer-package name for the inner config-result listener, adding no methods.
 */
package com.teltario.listener;

public interface ConfigResultCallBackListener extends com.fenrinex.listener.ConfigResultCallBackListener {
}
