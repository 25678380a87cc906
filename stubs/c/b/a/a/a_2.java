// Stand-in for the Play Billing library's client type (shrunk name): outside code, not on the reachable registries.
package c.b.a.a;

public abstract class a_2 {
    /** True once the client is connected to the store's billing service. */
    public abstract boolean a();
}
