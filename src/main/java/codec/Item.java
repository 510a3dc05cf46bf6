/*
 * Serializable holder of a field's name, type and numeric tag, with a conversion to JSON.
 * toJSONObject writes the three values under keys produced by StringDecryptor; any exception is
 * printed and the object built so far is returned, so a caller may get a partial object instead of
 * an error.
 */
package codec;

import java.io.Serializable;

import org.json.JSONObject;

import obfuscation.StringDecryptor;

public class Item implements Serializable {
    private String name;
    private String type;
    private int tag;

    public Item() {
    }

    public Item(String name, String type, int tag) {
        this.name = name;
        this.type = type;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecryptor.decrypt(new byte[]{},
                    ""), this.name);
            obj.put(StringDecryptor.decrypt(new byte[]{},
                    ""), this.type);
            obj.put(StringDecryptor.decrypt(new byte[]{},
                    ""), this.tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
