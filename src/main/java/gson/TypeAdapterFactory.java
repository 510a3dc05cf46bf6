package gson;

import jsonreflect.TypeToken;

/**
 * A factory for a type adapter.
 */
public interface TypeAdapterFactory {

  /** Returns a type adapter for the given type with the given gson context.
   */
  <T> TypeAdapter<T> create(Gson gson, TypeToken<T> tokenIns);
}
