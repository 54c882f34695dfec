// Stand-in for an option of the image loader's requests.
package o;

public class ls {

    public static ls a() {
        return new ls();
    }
}
