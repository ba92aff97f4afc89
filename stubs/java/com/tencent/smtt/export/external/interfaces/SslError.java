// Stand-in for the Tencent X5 / TBS web view SDK (vendor SDK, not served): an SSL error of a page
// (the app uses it as a type only).
package com.tencent.smtt.export.external.interfaces;

/**
 * The SDK's SslError has getters, such as getPrimaryError; this has none.
 */
public interface SslError {
}
