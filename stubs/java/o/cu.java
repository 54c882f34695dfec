// Stand-in for the ads SDK's interstitial load callback: a with the error where no ad filled,
// b with the ad where one did.
package o;

public abstract class cu {

    public void a(fx loadAdError) {
    }

    public void b(Object ad) {
    }
}
