// Stand-in for the image loader's disk-cache strategies.
package o;

public class Cg {

    /** Keeps the fetched data on disk. */
    public static final Cg d = new Cg();
}
