/*
 * Stand-in for the realtime database's type indicator: an anonymous subclass names the type to
 * read a value as.
 */
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
