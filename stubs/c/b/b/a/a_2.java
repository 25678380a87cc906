// Stand-in for a shrunk string-building helper of the Play Billing library.
package c.b.b.a;

public final class a_2 {
    public static String d(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String f(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth).toString();
    }
}
