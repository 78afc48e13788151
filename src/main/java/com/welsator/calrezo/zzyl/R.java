package com.welsator.calrezo.zzyl;

/**
 * msdk 资源集合类
 */
public final class R {

    private R() {

    }
}
