// Stand-in for the Mobile Ads SDK's interstitial load callback (shrunk name).
package c.c.b.a.a.x;

public abstract class b_2 {
    public abstract void a(c.c.b.a.a.k error);

    public abstract void b(Object interstitialAd);
}
