package gson;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import jsonstream.JsonReader;
import jsonstream.JsonToken;
import jsonstream.JsonWriter;
import jsontree.JsonTreeReader;
import jsontree.JsonTreeWriter;

/**
 * Converts Java objects to and from JSON.
 */
public abstract class TypeAdapter<T> {

  /**
   * Writes JSON for {@code value} to {@code writer}.
   */
  public final void toJson(Writer writer, T value) throws IOException {
    JsonWriter jsonWriter = new JsonWriter(writer);
    write(jsonWriter, value);
  }

  /**
   * Converts {@code value} to a JSON document.
   */
  public final String toJson(T value) {
    StringWriter stringWriter = new StringWriter();
    try {
      toJson(stringWriter, value);
    } catch (IOException e) {
      throw new AssertionError(e);
    }
    return stringWriter.toString();
  }

  /**
   * Converts {@code value} to a JSON tree.
   */
  public final JsonElement toJsonTree(T value) {
    try {
      JsonTreeWriter jsonWriter = new JsonTreeWriter();
      write(jsonWriter, value);
      return jsonWriter.get();
    } catch (IOException e) {
      throw new JsonIOException(e);
    }
  }

  /**
   * Writes {@code value} as JSON to {@code out}.
   */
  public abstract void write(JsonWriter out, T value) throws IOException;


  /**
   * Reads one value from {@code jReader} and returns it.
   */
  public abstract T read(JsonReader jReader) throws IOException;

  /**
   * Reads JSON from {@code r}.
   */
  public final T fromJson(Reader r) throws IOException {
    JsonReader jsonReader = new JsonReader(r);
    return read(jsonReader);
  }


  /**
   * Parses the JSON from {@code json}.
   */
  public final T fromJson(String json) throws IOException {
    return fromJson(new StringReader(json));
  }


  /**
   * Converts {@code jsonTree} to a value.
   */
  public final T fromJsonTree(JsonElement jsonTree) {
    try {
      JsonReader jsonReader = new JsonTreeReader(jsonTree);
      return read(jsonReader);
    } catch (IOException e) {
      throw new JsonIOException(e);
    }
  }

  /**
   * Returns an adapter that writes and reads JSON nulls for null values and
   * delegates all other values to this adapter.
   */
  public final TypeAdapter<T> nullSafe() {
    return new TypeAdapter<T>() {
      @Override public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
          out.nullValue();
        } else {
          TypeAdapter.this.write(out, value);
        }
      }

      @Override public T read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          return null;
        }
        return TypeAdapter.this.read(jsonReader);
      }
    };
  }
}
