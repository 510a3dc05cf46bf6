package gson;

import java.lang.reflect.Type;

/**
 * Converts objects to JSON trees.
 */
public interface JsonTreeConverter {
    JsonElement toJsonTree(Object obj);

    JsonElement toJsonTree(Object obj, Type type);
}
