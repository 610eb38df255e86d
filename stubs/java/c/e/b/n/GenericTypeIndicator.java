package c.e.b.n;

/**
 * Stand-in for the realtime database's type indicator: an anonymous subclass names the type to
 * read a value as.
 */
public abstract class GenericTypeIndicator<T> {
}
