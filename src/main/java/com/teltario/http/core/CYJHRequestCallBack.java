/*
 * Outer-package name for the inner request callback, adding no methods.
 */
package com.teltario.http.core;

public interface CYJHRequestCallBack extends com.fenrinex.http.core.CYJHRequestCallBack {
}
