package gson;

/**
 * A class representing a Json null.
 * <p>
 * Use {@code JsonNull#INSTANCE} rather than creating new instances of this class.
 */
public final class JsonNull extends JsonElement {

  /**
   * Singleton for {@code JsonNull}
   */
  public static final JsonNull INSTANCE = new JsonNull();

  /**
   * Create a Json Null.
   *
   * Use {@link #INSTANCE} instead.
   */
  @Deprecated
  public JsonNull() {}

  /**
   * Returns the same instance of {@code JsonNull} each time.
   */
  public JsonNull copy() {
    return INSTANCE;
  }

  @Override
  public JsonElement deepCopy() {
    return copy();
  }

  /**
   * All instances of {@code JsonNull} have the same hash code since they are indistinguishable.
   */
  @Override public int hashCode() {
    return JsonNull.class.hashCode();
  }

  /**
   * Instances are always equal.
   */
  @Override public boolean equals(Object obj) {
    return this == obj || obj instanceof JsonNull;
  }
}
