package zaltaZa;

import org.json.JSONException;
import org.json.JSONObject;

public class AdNetworkInfo extends JsonParam {
	public AdNetworkInfo(String placement, String type, String id, String name, String label, double weight) {
		super();
		this.placement = placement;
		this.type = type;
		this.id = id;
		this.name = name;
		this.label = label;
		this.weight = weight;
	}
	
	
	
	public AdNetworkInfo(String placement, String type, String id,
			String name, String label, double weight, String extra1,
			String extra2, String network, String appId) {
		super();
		this.placement = placement;
		this.type = type;
		this.id = id;
		this.name = name;
		this.label = label;
		this.weight = weight;
		this.extra1 = extra1;
		this.extra2 = extra2;
		this.network = network;
		this.appId = appId;
	}
	
	
	
	public AdNetworkInfo(String placement, String type, String id,
			String name, String label, double weight, String extra1,
			String extra2, String network, String appId, String extra3,
			String extra4) {
		super();
		this.placement = placement;
		this.type = type;
		this.id = id;
		this.name = name;
		this.label = label;
		this.weight = weight;
		this.extra1 = extra1;
		this.extra2 = extra2;
		this.network = network;
		this.appId = appId;
		this.extra3 = extra3;
		this.extra4 = extra4;
	}
	
	
	String placement;
	String type;
	String id;
	String name;
	String label;
	double weight;
	String extra1;
	String extra2;
	String network;
	String appId;
	String extra3;
	String extra4;
	@Override
	public JSONObject toJSONObject() {
		JSONObject obj= new JSONObject();
		try {
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),placement);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),type);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),id);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),name);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),label);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),weight);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),extra1);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),extra2);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),network);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),appId);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),extra3);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),extra4);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
}
