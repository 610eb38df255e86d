/*
 * Declares paired accessors: no-argument methods that return one value (an int, long, float,
 * double, boolean, String or h) and void methods that take a List of Integer, Long, Float, Double,
 * Boolean, String or h. Generic overloads take an a1<T> codec with n options for single values and
 * lists, and one method takes a Map with an f0.a_2 codec. i() is the only member declared to throw
 * IOException.
 */
package c.e.d;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface z0 {

    h a();

    /**
     * Has the same parameters and return type as the non-deprecated b(codec, options) below.
     */
    @Deprecated
    <T> T a(a1<T> codec, n options);

    void a(List<Long> values);

    @Deprecated
    <T> void a(List<T> values, a1<T> codec, n options);

    <K, V> void a(Map<K, V> map, f0.a_2<K, V> codec, n options);

    int b();

    <T> T b(a1<T> codec, n options);

    void b(List<String> values);

    <T> void b(List<T> values, a1<T> codec, n options);

    int c();

    void c(List<Integer> values);

    int d();

    void d(List<Float> values);

    int e();

    void e(List<Integer> values);

    long f();

    void f(List<Integer> values);

    long g();

    void g(List<Long> values);

    double h();

    void h(List<h> values);

    void i(List<Integer> values);

    boolean i() throws IOException;

    int j();

    void j(List<Double> values);

    float k();

    void k(List<Long> values);

    long l();

    void l(List<Boolean> values);

    int m();

    void m(List<Long> values);

    String n();

    void n(List<Long> values);

    long o();

    void o(List<Integer> values);

    String p();

    void p(List<Integer> values);

    int q();

    void q(List<String> values);

    boolean r();

    int s();

    long t();

}
