// Stand-in for the Mobile Ads SDK's ad listener (shrunk name). No ad network here.
package c.c.b.a.a;

public abstract class c_2 {
    /** The ad has loaded. */
    public void e() {
    }
}
