// Stand-in for the ads SDK's listener of initialization complete.
package o;

public interface SD {
    void a(ot initializationStatus);
}
