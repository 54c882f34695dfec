// Stand-in for the app's background task base: runs l() on a thread of its own and can be
// cancelled.
package o;

public abstract class E4 {

    private volatile boolean cancelled;
    private Thread thread;

    /** The work of the task, run off the main thread; returns whether it succeeded. */
    public abstract boolean l();

    public E4 d() {
        thread = new Thread(this::l);
        thread.start();
        return this;
    }

    public void c(boolean mayInterruptIfRunning) {
        cancelled = true;
        if (mayInterruptIfRunning && thread != null) {
            thread.interrupt();
        }
    }

    public boolean g() {
        return cancelled;
    }
}
