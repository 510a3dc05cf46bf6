package talroVex;

import java.lang.reflect.AccessibleObject;

import valreTia.calteRio_2;

public abstract class AccessorBase {

    private static final AccessorBase INSTANCE;

    // Picks the implementation by the running Java version
    static {
        if (calteRio_2.getMajorJavaVersion() < 9) {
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
