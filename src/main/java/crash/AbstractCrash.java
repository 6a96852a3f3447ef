/*
 * Abstract base that implements the library's crash interface and adds no members.
 */
package crash;

import com.huawei.agconnect.crash.ICrash;

public abstract class AbstractCrash implements ICrash {
}
