/*
 * Stand-in for a library type named only by the c.e.d.z0 interface (the element type of its
 * h(List) method). Nothing uses it further, so it is empty.
 */
package c.e.d;

public interface h {
}
