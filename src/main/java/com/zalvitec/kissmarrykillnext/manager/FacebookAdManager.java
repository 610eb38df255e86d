/*
 * Declares an empty class with no fields or methods.
 */
package com.zalvitec.kissmarrykillnext.manager;

public class FacebookAdManager {

}
