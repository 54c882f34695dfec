// Stand-in for the ads SDK's ad request and its builder.
package o;

public class n1 {

    public static class a {
        public n1 g() {
            return new n1();
        }
    }
}
