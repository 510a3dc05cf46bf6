/*
 * Defines string constants that identify three ad networks, one constant per network.
 */
package calteRio;

public class AdNetworks {

	public static final String ADFLY= "adfly";
	public static final String OKSPIN= "okspin";
	public static final String FLATADS= "flatads";
	
}
