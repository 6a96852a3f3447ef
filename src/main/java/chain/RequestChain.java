package chain;

import java.util.List;

/**
 * Runs a request through a list of steps in order: proceed(false) moves on to the next step,
 * proceed(true) runs the current one again. app.taskrunner.ChainTask is the same chain under the
 * name FileDownloadManager gives it, built empty and then given its request and tasks.
 */
public class RequestChain {
    public interface Step {
        void execute(RequestChain chain);
    }

    public Object request;
    public List tasks;
    public int index;

    public RequestChain() {
    }

    public RequestChain(Object request, List tasks) {
        this.request = request;
        this.tasks = tasks;
    }

    public void start() {
        index = 0;
        if (!tasks.isEmpty()) {
            ((Step) tasks.get(0)).execute(this);
        }
    }

    public void proceed(boolean repeatCurrent) {
        if (!repeatCurrent) {
            index++;
        }
        if (index < tasks.size()) {
            ((Step) tasks.get(index)).execute(this);
        }
    }
}
