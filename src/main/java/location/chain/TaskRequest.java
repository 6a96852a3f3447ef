/*
 * Holds one request's state as it moves through a RequestChain. deliver stores a task's result and
 * then either reports the final output or failure to callback, or advances the chain.
 * getOutputData returns the output of the latest result and falls back to the initial data until a
 * result exists.
 */
package location.chain;

import app.logging.Logger2;

import chain.RequestChain;

import com.huawei.location.lite.common.chain.do_;

import java.util.List;

import result.TaskResult;

public final class TaskRequest {
    public String taskId;
    public TaskResult result;

    public int attempt;

    public boolean cancelled;
    public do_ data;
    public final do_ getOutputData() {
        TaskResult current = result;
        if (current instanceof SuccessResult) {
            return (do_) ((SuccessResult) current).outputData;
        } else if (current instanceof FailureResult) {
          return (do_)((FailureResult) current).outputData;
        } else {
            return data;
        }
    }

    public TaskCallback callback;
    public final void deliver(TaskResult result, RequestChain chain) {
        this.result = result;
        // A cancelled request, or one with no callback, keeps the result but is only logged, so
        // the chain stops here.
        if (cancelled || callback == null) {
            Logger2.logWarning("TaskRequest", "request is time out,tid:" + this.taskId);
        } else {
            int nextStep;

            // Failure is taken from the chain's own request result, not from the argument. For
            // example, with three tasks, index 2 is last and reports success, while index 0 or 1
            // calls proceed(false).
            if (((TaskRequest) chain.request).result instanceof FailureResult) {
                nextStep = 101;
            } else if (chain.index == ((List<?>) chain.tasks).size() - 1) {
                nextStep = 100;
            } else {
                nextStep = 103;
            }

            // 再决定执行动作
            switch (nextStep) {
                case 100: {
                    do_ outputData = (do_) result.outputData;
                    callback.onSuccess(outputData);
                    break;
                }
                case 101: {
                    do_ failureData = (do_) result.outputData;
                    callback.onFailure(failureData);
                    break;
                }
                case 102: {
                    chain.proceed(true);
                    break;
                }
                case 103: {
                    chain.proceed(false);
                    break;
                }
                default: {
                    callback.onFailure(do_.b);
                    break;
                }
            }
        }
    }
}
