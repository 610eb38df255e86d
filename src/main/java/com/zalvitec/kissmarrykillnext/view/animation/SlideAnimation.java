/*
 * Declares a class with no fields or methods.
 */
package com.zalvitec.kissmarrykillnext.view.animation;

public class SlideAnimation {
}
