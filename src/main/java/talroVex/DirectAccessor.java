/*
 * Used below Java 9: it simply calls setAccessible(true) on the given object.
 */
package talroVex;

import java.lang.reflect.AccessibleObject;

final class DirectAccessor extends AccessorBase {

    @Override
    public void makeAccessible(final AccessibleObject object) {
        object.setAccessible(true);
    }

}
