/*
 * Makes reflective members accessible by writing the accessibility flag of AccessibleObject
 * directly. The constructor loads a class by name, reads an instance from one of its static fields
 * and locates the flag field. When that route fails, makeAccessible falls back, and a
 * SecurityException from the fallback becomes a JsonIOException.
 */
package talroVex;

import com.google.gson.JsonIOException;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

final class UnsafeAccessor extends AccessorBase {

    private final Object unsafe;
    private final Field flagField;
    /**
     * Static: loadUnsafe sets it and makeAccessibleWithUnsafe reads it.
     */
    private static Class unsafeClass;

    public UnsafeAccessor() {
        unsafe = loadUnsafe();
        flagField = getFlagField();
    }

    @Override
    public void makeAccessible(final AccessibleObject object) {
        // Falls back to the regular setAccessible call when the reflective route fails
        if (!makeAccessibleWithUnsafe(object)) {
            try {
                object.setAccessible(true);
            } catch (final SecurityException ex) {
                throw new JsonIOException(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, "") + object + LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), ex);
            }
        }
    }

    /**
     * Returns false when either lookup failed or any reflective call throws, so the caller falls
     * back.
     */
    boolean makeAccessibleWithUnsafe(final AccessibleObject object) {
        if (unsafe != null && flagField != null) {
            try {
                // Asks the loaded object for the flag field's offset, then writes true at that
                // offset inside object.
                final long offset = (Long) unsafeClass.getMethod(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), Field.class).invoke(unsafe, flagField);
                unsafeClass.getMethod(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), Object.class, long.class, boolean.class).invoke(unsafe, object, offset, true);
                return true;
            } catch (final Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Any failure yields null, which disables the direct route.
     */
    private static Object loadUnsafe() {
        try {
            unsafeClass = Class.forName(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            final Field unsafeField = unsafeClass.getDeclaredField(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
            unsafeField.setAccessible(true);
            return unsafeField.get(null);
        } catch (final Exception e) {
            return null;
        }
    }

    private static Field getFlagField() {
        try {
            return AccessibleObject.class.getDeclaredField(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""));
        } catch (final NoSuchFieldException ignored) {
        }
        // Null when the flag field is absent, which also disables the direct route.
        return null;
    }


}
