/*
 * Holds one event record and turns it into a flat JSON object under decoded key names. The record
 * has a category, action, label, account, osn, a numeric value and up to three optional sub
 * key/value pairs. The three constructors fill none, two or three of the sub pairs. Any field the
 * chosen constructor does not set stays null.
 */
package zaltaZa;

import org.json.JSONException;
import org.json.JSONObject;

public class AdNetworkInfo extends JsonParam {
	public AdNetworkInfo(String category, String action, String label, String account, String osn, double value) {
		super();
		this.category = category;
		this.action = action;
		this.label = label;
		this.account = account;
		this.osn = osn;
		this.value = value;
	}
	
	
	
	public AdNetworkInfo(String category, String action, String label,
			String account, String osn, double value, String subKey1,
			String subValue1, String subKey2, String subValue2) {
		super();
		this.category = category;
		this.action = action;
		this.label = label;
		this.account = account;
		this.osn = osn;
		this.value = value;
		this.subKey1 = subKey1;
		this.subValue1 = subValue1;
		this.subKey2 = subKey2;
		this.subValue2 = subValue2;
	}
	
	
	
	public AdNetworkInfo(String category, String action, String label,
			String account, String osn, double value, String subKey1,
			String subValue1, String subKey2, String subValue2, String subKey3,
			String subValue3) {
		super();
		this.category = category;
		this.action = action;
		this.label = label;
		this.account = account;
		this.osn = osn;
		this.value = value;
		this.subKey1 = subKey1;
		this.subValue1 = subValue1;
		this.subKey2 = subKey2;
		this.subValue2 = subValue2;
		this.subKey3 = subKey3;
		this.subValue3 = subValue3;
	}
	
	
	/**
	 * These fields are package-private and have no defaults, so each sub pair that was not passed
	 * in stays null.
	 */
	String category;
	String action;
	String label;
	String account;
	String osn;
	double value;
	String subKey1;
	String subValue1;
	String subKey2;
	String subValue2;
	String subKey3;
	String subValue3;
	@Override
	public JSONObject toJSONObject() {
		JSONObject obj= new JSONObject();
		// org.json removes a key when the value put under it is null, so unset sub pairs add no
		// entry. A NaN or infinite value makes put throw a JSONException. The catch then returns
		// the partial object, so only the keys put before the failure are kept.
		try {
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),category);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),action);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),label);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),account);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),osn);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),value);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),subKey1);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),subValue1);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),subKey2);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),subValue2);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),subKey3);
			obj.put(LaTsQzq_saint.StringDecoder.decode(new byte[]{}, ""),subValue3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
}
