// Stand-in for the app-compat contract that asks for one permission.
package o;

public class W0 {
}
