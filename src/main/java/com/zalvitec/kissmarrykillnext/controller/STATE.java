/*
 * Bunch card state: choices incomplete, three distinct choices, or three with a repeat.
 */
package com.zalvitec.kissmarrykillnext.controller;

public enum STATE {
    NONE,
    CONFIRM,
    DUPLICATE
}
