// Stand-in for the app-compat launcher that p0 returns for a registered permission callback.
package o;

public class Z0 {
}
