// Stand-in for the consent SDK's request parameters and their builder.
package o;

public class kc {

    public static class a {
        public kc a() {
            return new kc();
        }
    }
}
