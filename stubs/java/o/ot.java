// Stand-in for the ads SDK's initialization status.
package o;

public class ot {
}
