// Stand-in for the ads SDK's full-screen callback: e when the ad shows, b when it is dismissed,
// c when it fails to show.
package o;

public abstract class no {

    public void e() {
    }

    public void b() {
    }

    public void c(f1 adError) {
    }
}
