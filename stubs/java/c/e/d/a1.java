/*
 * Stand-in for a library type named only by the c.e.d.z0 interface (the codec of a T value).
 * Nothing uses it further, so it is empty.
 */
package c.e.d;

public interface a1<T> {
}
