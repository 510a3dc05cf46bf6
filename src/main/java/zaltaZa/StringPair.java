/*
 * Renders a name and a string value as a two-key JSON object. Any key whose string is null is left
 * out, because org.json removes null puts.
 */
package zaltaZa;

import org.json.JSONException;
import org.json.JSONObject;

public class StringPair extends JsonParam {

	public StringPair(String name, String value) {
		super();
		this.name = name;
		this.value = value;
	}
	
	String name="";
	String value="";
	
	@Override
	public JSONObject toJSONObject() {
		JSONObject obj= new JSONObject();
		try {
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), name);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

}
