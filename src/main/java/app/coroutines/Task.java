package app.coroutines;

/** A unit of work that a TaskQueue runs. */
public interface Task extends Runnable {
}
