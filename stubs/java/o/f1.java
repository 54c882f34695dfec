// Stand-in for the ads SDK's error in showing an ad.
package o;

public class f1 {
}
