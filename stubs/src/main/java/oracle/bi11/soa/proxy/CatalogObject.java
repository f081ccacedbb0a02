package oracle.bi11.soa.proxy;

/** Stand-in for the Presentation Services SOAP client class CatalogObject (an object read as XML text). */
public class CatalogObject {
	private final String catalogObject;
	private final ErrorInfo errorInfo;

	public CatalogObject(String catalogObject, ErrorInfo errorInfo) {
		this.catalogObject = catalogObject;
		this.errorInfo = errorInfo;
	}

	public String getCatalogObject() {
		return catalogObject;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}
}
