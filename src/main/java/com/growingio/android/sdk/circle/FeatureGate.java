/*
 * Lazily created singleton holding the switch that CircleManager.startCircle checks. The flag
 * starts false, and the constructor reads the collector's context.
 */
package com.growingio.android.sdk.circle;

import com.growingio.android.sdk.collection.CollectorContext;

public class FeatureGate {
    private static FeatureGate instance = null;
    private boolean enabled = false;

    private FeatureGate() {
        CollectorContext.getInstance().getContext();
        throw null;
    }

    /**
     * 单例：
     */
    public static FeatureGate getInstance() {
        if (instance == null) {
            instance = new FeatureGate();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
