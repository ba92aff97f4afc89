// Stand-in for the Tencent X5 / TBS web view SDK (vendor SDK, not served): the answer to an SSL
// error of a page.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    /**
     * The SDK's handler also has proceed(); this one can only cancel.
     */
    void cancel();
}
