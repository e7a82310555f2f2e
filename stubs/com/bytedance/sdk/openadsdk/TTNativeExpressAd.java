// Stands in for the Pangle ad SDK's TTNativeExpressAd (never produced).
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
