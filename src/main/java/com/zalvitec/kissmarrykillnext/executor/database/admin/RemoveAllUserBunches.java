/*
 * Admin action whose execute method has an empty body and does nothing.
 */
package com.zalvitec.kissmarrykillnext.executor.database.admin;

public class RemoveAllUserBunches {

	public void execute() {
	}
}
