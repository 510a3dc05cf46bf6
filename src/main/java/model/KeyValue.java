/*
 * Holds a key and a value as public, mutable string fields.
 */
package model;

public class KeyValue {
    public String key;
    public String value;
}
