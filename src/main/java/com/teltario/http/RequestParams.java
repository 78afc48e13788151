/*
 * Outer-package subtype of the inner RequestParams, adding nothing of its own.
 */
package com.teltario.http;

public class RequestParams extends com.fenrinex.http.RequestParams {
}
