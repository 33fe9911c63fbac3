/*
 * Static debug switch that starts as false.
 */
package app.view;

public class DebugFlag {
    private static boolean enabled = false;

    public static boolean getEnabled() {
        return enabled;
    }
}
