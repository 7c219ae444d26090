// Stand-in for the Play services task, always complete: m() successful, j() the result, b() adds a completion listener.
package i3;

public class Task {
    public interface OnCompleteListener {
        void a(Task task);
    }

    private final boolean successful;
    private final Object result;

    public Task(boolean successful, Object result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean m() {
        return successful;
    }

    public Object j() {
        return result;
    }

    /** The task is already complete, so the listener is called at once. */
    public Task b(OnCompleteListener listener) {
        listener.a(this);
        return this;
    }
}
