// Stand-in for the ByteDance CSJ/GroMore ad SDK (not served by any registry): only the members this app calls.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager extends MediationBaseManager {
    boolean isExpress();
}
