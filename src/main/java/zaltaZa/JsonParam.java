/*
 * Base type for parameter objects, each of which renders itself as a JSONObject.
 */
package zaltaZa;

import org.json.JSONObject;

public abstract class JsonParam {

	public abstract JSONObject toJSONObject();
}
