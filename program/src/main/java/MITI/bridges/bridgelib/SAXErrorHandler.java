package MITI.bridges.bridgelib;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

/**
 * The error handler of the bridges' XML parsers: warnings and recoverable errors are logged with
 * their place in the file and parsing goes on; fatal errors stop it.
 */
public class SAXErrorHandler implements ErrorHandler {
	private final MIRLogger log;

	public SAXErrorHandler(MIRLogger log) {
		this.log = log;
	}

	public void warning(SAXParseException e) {
		BLIB.DBG_DEBUG.log(log, "XML warning " + where(e) + ": " + e.getMessage());
	}

	public void error(SAXParseException e) {
		BLIB.DBG_DEBUG.log(log, "XML error " + where(e) + ": " + e.getMessage());
	}

	public void fatalError(SAXParseException e) throws SAXException {
		BLIB.DBG_DEBUG.log(log, "XML fatal error " + where(e) + ": " + e.getMessage());
		throw e;
	}

	private static String where(SAXParseException e) {
		return (e.getSystemId() != null ? e.getSystemId() + " " : "") + "line " + e.getLineNumber() + " column " + e.getColumnNumber();
	}
}
