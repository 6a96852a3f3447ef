/*
 * A TaskResult whose code comes from the caller; its equality, hashing and text depend on
 * outputData, which this constructor does not assign.
 */
package location.chain;

import com.huawei.location.lite.common.chain.do_;

import result.TaskResult;

public final class SuccessResult extends TaskResult {
    public SuccessResult(int a) {
        super(a);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && SuccessResult.class == other.getClass()) {
            SuccessResult that = (SuccessResult) other;
            return ((do_)this.outputData).equals((do_) that.outputData);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return 483703957 + ((do_)this.outputData).hashCode();
    }

    @Override
    public String toString() {
        return "Success {outputData=" + ((do_) this.outputData) + "}";
    }
}
