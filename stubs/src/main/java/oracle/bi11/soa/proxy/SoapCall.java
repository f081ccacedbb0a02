package oracle.bi11.soa.proxy;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis2.AxisFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the SOAP transport of the Presentation Services client classes: posts a SOAP 1.1
 * envelope holding one operation with its parameters to a service URL, and reads the operation's
 * result from the answer; a SOAP fault is thrown as an AxisFault.
 */
class SoapCall {
	static final String NAMESPACE = "urn://oracle.bi.webservices/v6";

	/**
	 * @param parameters names and values in turn; a value of a String array repeats its name
	 * @return the result element, the first child of the answer's Body
	 */
	static Element call(String url, String operation, Object... parameters) throws RemoteException {
		StringBuilder body = new StringBuilder("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:sawsoap=\"")
				.append(NAMESPACE).append("\"><soapenv:Body><sawsoap:").append(operation).append('>');
		for (int i = 0; i + 1 < parameters.length; i += 2) {
			Object value = parameters[i + 1];
			for (Object one : value instanceof Object[] ? (Object[]) value : new Object[] { value }) {
				body.append("<sawsoap:").append(parameters[i]).append('>').append(escape(String.valueOf(one)))
						.append("</sawsoap:").append(parameters[i]).append('>');
			}
		}
		body.append("</sawsoap:").append(operation).append("></soapenv:Body></soapenv:Envelope>");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "#" + operation);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			int status = connection.getResponseCode();
			byte[] answer;
			try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
				answer = in == null ? new byte[0] : in.readAllBytes();
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelope;
			try {
				envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(answer)).getDocumentElement();
			} catch (Exception e) {
				throw new RemoteException("HTTP " + status + " from " + url + ": not a SOAP answer", e);
			}
			Element result = first(first(envelope, "Body"), null);
			if (result == null) {
				throw new RemoteException("HTTP " + status + " from " + url + ": empty SOAP answer");
			}
			if (result.getLocalName().equals("Fault")) {
				throw new AxisFault(text(result, "faultstring"));
			}
			return result;
		} catch (IOException e) {
			throw e instanceof RemoteException ? (RemoteException) e : new RemoteException(e.toString(), e);
		}
	}

	/** @return the child elements of the given local name (all the child elements for null) */
	static List<Element> children(Element parent, String localName) {
		List<Element> children = new ArrayList<Element>();
		for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
				children.add((Element) node);
			}
		}
		return children;
	}

	static Element first(Element parent, String localName) {
		List<Element> children = children(parent, localName);
		return children.isEmpty() ? null : children.get(0);
	}

	/** @return the text of the first child of that name, null when there is none */
	static String text(Element parent, String localName) {
		Element child = first(parent, localName);
		return child == null ? null : child.getTextContent();
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
