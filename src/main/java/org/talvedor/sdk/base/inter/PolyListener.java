package org.talvedor.sdk.base.inter;

/**
 * Every result of a channel plug-in, told apart by its CallbackCode.
 */
public interface PolyListener {
    void onSuccess(int code, Object data);
}
