/*
 * A TaskResult with code 1 that carries a failure's do_ output; its equality, hashing and text
 * depend only on that output.
 */
package location.chain;

import com.huawei.location.lite.common.chain.do_;

import result.TaskResult;

public final class FailureResult extends TaskResult {
    public FailureResult(do_ data) {
        super(1);
        // equals and hashCode dereference outputData, so it must be non-null.
        this.outputData = data;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && FailureResult.class == other.getClass()) {
            FailureResult that = (FailureResult) other;
            return ((do_)this.outputData).equals((do_) that.outputData);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return -1087636498 + ((do_)this.outputData).hashCode();
    }

    @Override
    public String toString() {
        return "Failure {outputData=" + ((do_) this.outputData) + "}";
    }
}
