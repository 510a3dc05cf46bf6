/*
 * Pairs a name with an existing JSONObject and renders both into a new object. The given object is
 * nested under a second key, and that key is left out when the given object is null.
 */
package zaltaZa;

import org.json.JSONObject;

public class ObjectParam extends JsonParam {

	String name="";
	JSONObject jsonObject=null;
	
	public ObjectParam(String name, JSONObject jsonObject) {
		super();
		this.name = name;
		this.jsonObject = jsonObject;
	}




	@Override
	public JSONObject toJSONObject() {
		JSONObject obj= new JSONObject();
		try {
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), name);
			if (jsonObject!=null) {
				obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), jsonObject);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

}
