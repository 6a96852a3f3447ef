/*
 * Captures a task chain's outcome as a TaskCallback: each callback stores the data and the success
 * flag, then counts down the latch so a waiting thread can read them.
 */
package location.chain;

import com.huawei.location.lite.common.chain.do_;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class ChainTaskWaiter implements TaskCallback{
   public TaskRequest request;
   public List tasks;
   public boolean success = false;
   public CountDownLatch latch;
   public do_ result;
   public TaskCallback callback;



   @Override
   public final void onSuccess(do_ data) {
      this.result = data;
      this.success = true;
      latch.countDown();
   }

   @Override
   public final void onFailure(do_ reason) {
      this.result = reason;
      this.success = false;
      latch.countDown();
   }


}
