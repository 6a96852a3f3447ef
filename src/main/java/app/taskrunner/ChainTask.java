package app.taskrunner;

import chain.RequestChain;

/**
 * The task chain under the name that FileDownloadManager gives it: built empty, then given its
 * request, its tasks and index -1, so that proceed(false) runs the first task.
 */
public final class ChainTask extends RequestChain {
}
