// Stand-in for the Mobile Ads SDK's load error (shrunk name).
package c.c.b.a.a;

public class k {
    public final String message;

    public k(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError: " + message;
    }
}
