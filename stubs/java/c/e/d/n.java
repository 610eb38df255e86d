/*
 * Stand-in for a library type named only by the c.e.d.z0 interface (the options passed beside a
 * codec). Nothing uses it further, so it is empty.
 */
package c.e.d;

public interface n {
}
