/*
 * Receives the exception from a failed load or database read.
 */
package com.zalvitec.kissmarrykillnext.executor;

public interface OnFailureListener {
    void onFailure(Exception e);
}
