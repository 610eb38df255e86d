/*
 * Stand-in for MPAndroidChart's pie chart (no registry here serves the library): only its flag R
 * (values are shown as percents) is read by the app, and nothing here draws a pie.
 */
package c.d.a.a.c;

public class e_2 {

    public boolean R;
}
