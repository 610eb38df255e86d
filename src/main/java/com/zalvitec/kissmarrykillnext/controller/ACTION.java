/*
 * The three choices a player gives, one for each image in a round.
 */
package com.zalvitec.kissmarrykillnext.controller;

public enum ACTION {
    KISS,
    MARRY,
    KILL
}
