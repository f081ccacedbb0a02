package oracle.bi11.soa.proxy;

/** Stand-in for the Presentation Services SOAP client type ReadObjectsReturnOptions. */
public enum ReadObjectsReturnOptions {
	NoObject, ObjectAsString
}
