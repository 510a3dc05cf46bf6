/*
 * Renders a name and an optional map of values as JSON. The name goes under one key and the map
 * entries go into a nested object under another.
 */
package zaltaZa;

import java.util.Map;

import org.json.JSONObject;

public class MapParam extends JsonParam {

	public MapParam(String name, Map<String, Object> params) {
		super();
		this.name = name;
		this.params = params;
	}
	String name="";
	Map<String, Object> params= null;
	@Override
	public JSONObject toJSONObject() {
		JSONObject obj= new JSONObject();
		try {
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), name);
			// When params is null, the nested key is left out entirely.
			if (params!=null) {
				JSONObject sub= new JSONObject();
				for(Map.Entry<String, Object> item: params.entrySet()) {
					// Each entry has its own try, so an entry that is rejected is skipped while
					// the rest are kept.
					try {
						sub.put(item.getKey(), item.getValue());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""), sub);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

}
