package com.zalvitec.kissmarrykillnext.executor;

/**
 * Signals that an asynchronous load finished, without passing a result.
 */
public interface OnSuccessListener {
    void onSuccess();
}
