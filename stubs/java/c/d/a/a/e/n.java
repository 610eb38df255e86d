/*
 * Stand-in for MPAndroidChart's pie entry (no registry here serves the library): named only as a
 * parameter of the value formatter, so it holds nothing.
 */
package c.d.a.a.e;

public class n {
}
