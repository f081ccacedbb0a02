package oracle.bi11.soa.proxy;

/** Stand-in for the Presentation Services SOAP client type ErrorDetailsLevel of readObjects. */
public enum ErrorDetailsLevel {
	ErrorCode, ErrorCodeAndText, FullDetails
}
