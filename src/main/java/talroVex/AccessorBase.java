/*
 * Holds one accessor, chosen once at class load, that makes reflective members accessible; callers
 * get that shared instance through getInstance.
 */
package talroVex;

import java.lang.reflect.AccessibleObject;

import valreTia.JavaVersion;

public abstract class AccessorBase {

    /**
     * Final and assigned only in the static block, so every caller shares the same accessor.
     */
    private static final AccessorBase INSTANCE;

    // Picks the implementation by the running Java version
    static {
        if (JavaVersion.getMajorJavaVersion() < 9) {
            INSTANCE = new DirectAccessor();
        } else {
            INSTANCE = new UnsafeAccessor();
        }
    }

    public static AccessorBase getInstance() {
        return INSTANCE;
    }

    public abstract void makeAccessible(final AccessibleObject object);

}
