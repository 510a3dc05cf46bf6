/*
 * Renders a name and an int as a two-key JSON object. The int key is always written. A null name
 * leaves its key out, because org.json removes null puts.
 */
package zaltaZa;

import org.json.JSONException;
import org.json.JSONObject;

public class StringIntPair extends JsonParam {

	public StringIntPair(String name, int intValue) {
		super();
		this.name = name;
		this.intValue = intValue;
	}
	
	String name="";
	int intValue=0;
	@Override
	public JSONObject toJSONObject() {
		JSONObject obj= new JSONObject();
		try {
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), name);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), intValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

}
