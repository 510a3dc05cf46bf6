/*
 * Renders a type and a value string as a two-key JSON object. Both fields come only from the
 * constructor, so a null argument leaves its key out.
 */
package zaltaZa;

import org.json.JSONException;
import org.json.JSONObject;

public class TypeValuePair extends JsonParam {

	public TypeValuePair(String type, String value) {
		super();
		this.type = type;
		this.value = value;
	}
	
	String type;
	String value;
	
	@Override
	public JSONObject toJSONObject() {
		JSONObject obj= new JSONObject();
		try {
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), type);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

}
