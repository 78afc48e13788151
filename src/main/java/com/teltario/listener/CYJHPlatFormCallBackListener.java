/*
 * Outer-package name for the inner platform listener, adding no methods.
 */
package com.teltario.listener;

public interface CYJHPlatFormCallBackListener extends com.fenrinex.listener.CYJHPlatFormCallBackListener {
}
