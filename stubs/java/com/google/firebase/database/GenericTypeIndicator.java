/*
 * Stand-in for the realtime database's type indicator (no registry here serves the library): an
 * anonymous subclass names the type to read a value as.
 */
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
