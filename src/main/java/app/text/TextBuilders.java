/*
 * Static string and arithmetic helpers with no shared state. Several concatenate their arguments,
 * two append to a caller-supplied StringBuilder and return its whole contents, one stores a Pair
 * in a SparseArray, and one checks a Guava precondition.
 */
package app.text;

import android.util.Pair;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Preconditions;

import org.xmlpull.v1.XmlPullParser;

public class TextBuilders {

    /**
     * Integer arithmetic: multiply, then divide with truncation toward zero, then add; (7, 3, 2,
     * 1) gives 21 / 2 = 10, plus 1 = 11. A c of 0 throws ArithmeticException.
     */
    public static int mulDivAdd(int a, int b, int c, int d) {
        return a * b / c + d;
    }

    /**
     * String.valueOf turns null into "null", so lengthWithOffset(null, 1) returns 5 instead of
     * throwing.
     */
    public static int lengthWithOffset(String s, int offset) {
        return String.valueOf(s).length() + offset;
    }

    public static String concatWithCapacity(int capacity, String a, String b, String c) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns everything in sb, including text it held before this call; a null rv throws
     * NullPointerException.
     */
    public static String appendExceptionLabel(RecyclerView rv, StringBuilder sb) {
        sb.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext());
        return sb.toString();
    }

    public static String concatFragment(String a, Fragment f, String b) {
        return a + f + b;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendPositionDescription(XmlPullParser xml, StringBuilder sb, String mid) {
        sb.append(xml.getPositionDescription());
        sb.append(mid);
        return sb.toString();
    }

    public static StringBuilder startBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /**
     * The message is built even when condition holds, and a negative n throws before the check.
     */
    public static void checkWithMessage(int n, String label, int other, boolean condition) {
        Preconditions.checkState(condition,
            new StringBuilder(n).append(label).append(other).toString());
    }

    /**
     * SparseArray.put replaces any pair already stored under key.
     */
    public static void putPair(String a, String b, SparseArray map, int key) {
        map.put(key, new Pair<>(a, b));
    }

    public static String concatInt(String a, int n) {
        return a + n;
    }
}
