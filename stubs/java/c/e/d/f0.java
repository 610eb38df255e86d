/*
 * Stand-in for a library type named only by the c.e.d.z0 interface, through its nested a_2 (the
 * codec of a map's K keys and V values). Nothing uses them further, so both are empty.
 */
package c.e.d;

public interface f0 {

    interface a_2<K, V> {
    }
}
