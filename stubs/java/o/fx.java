// Stand-in for the ads SDK's load error.
package o;

public class fx {
}
