// Stands in for the Pangle ad SDK's TTFullScreenVideoAd (never produced).
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {
}
