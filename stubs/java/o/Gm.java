// Stand-in for the consent SDK's form error: its code and message.
package o;

public class Gm {

    private final int code;
    private final String message;

    public Gm(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
