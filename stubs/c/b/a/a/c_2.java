// Stand-in for the Play Billing library's setup listener (shrunk name).
package c.b.a.a;

public interface c_2 {
    void a(e result);
}
