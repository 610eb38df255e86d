/*
 * Stand-in for the result of a sign-in (no registry here serves the library); the app reads
 * nothing from it.
 */
package com.google.firebase.auth;

public class AuthResult {
}
