// Stand-in for the Play Billing library's fixed results (shrunk name), one per response code.
package c.b.a.a;

public final class k {
    public static final e b = of(3);  // billing unavailable
    public static final e c = of(5);  // developer error: already connecting
    public static final e e = of(5);  // developer error: bad parameters
    public static final e f = of(-2); // feature not supported: extra params
    public static final e g = of(-2); // feature not supported: offer tokens
    public static final e h = of(6);  // error
    public static final e i = of(0);  // ok
    public static final e j = of(-1); // service disconnected
    public static final e k = of(-3); // service timeout
    public static final e l = of(-2); // feature not supported: subscriptions
    public static final e m = of(-2); // feature not supported: several items

    static e of(int code) {
        e result = new e();
        result.a = code;
        return result;
    }
}
