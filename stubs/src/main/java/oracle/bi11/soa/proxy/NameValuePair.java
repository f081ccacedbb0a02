package oracle.bi11.soa.proxy;

/** Stand-in for the Presentation Services SOAP client class NameValuePair (a catalog item property). */
public class NameValuePair {
	private final String name;
	private final String value;

	public NameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
