package androidx.appcompat.widget;

/** The shrinker's outlines of string building (not appcompat API). */
public final class n1_2 {
    public static String e(String prefix, long number) {
        return prefix + number;
    }

    public static String i(String a, String b) {
        return a + b;
    }

    public static void q(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }
}
