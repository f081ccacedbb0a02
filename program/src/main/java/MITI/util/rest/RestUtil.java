/*
 * Builds and sends HTTP POST requests whose bodies are either URL-encoded or multipart form data,
 * checks the reply status, and can parse the reply into a namespace-aware DOM Document. A call
 * goes through openConnection, which sets up the connection and HTTPS settings, then execRestApi,
 * which writes headers and body through the print helpers, then callRestApi, which reads the
 * status and hands back the response stream, and callRestXmlApi parses that stream. The body must
 * be written before getResponseCode is called, since reading the status completes the request.
 * Smaller helpers read streams into strings, save streams to files, test whether a host resolves
 * to this machine, join URL paths and percent-encode text.
 */
package MITI.util.rest;

import MITI.util.file.FileUtil;
import MITI.util.ssl.SSLUtil;
import MITI.util.ssl.TrustLocalhostVerifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Proxy;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class RestUtil {

	/**
	 * Byte buffer of 10 MiB, allocated anew on each downloadFile call.
	 */
	private static final int BUF_SIZE = 10*1024*1024;
    public static final String CONTENT_TYPE_MULTIPART_FORM_DATA = "multipart/form-data";
    public static final String CONTENT_TYPE_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";
    /**
     * Char chunk size of 10240 used by readStream.
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 10;
    public static final String XML_REQUEST = "XmlRequest";
    public static final String FILE = "File";

    /**
     * Plain name/value pair; in a URL-encoded body it becomes name=value, and in a multipart body
     * it becomes a text/plain part.
     */
    public static class Parameter {
    	
    	public Parameter() {    		
    	}
    	
    	public Parameter(String name, String value) {
    		this.name = name; 
    		this.value = value;
    	}
    	
    	public String getName() { return name; }
    	public String getValue() { return value; }   	
    	
		public String name, value; 
    }
    
    /**
     * Its value is always empty; the file's bytes are streamed as the part content instead.
     */
    public static class FileParameter extends Parameter {    	
    	
    	public FileParameter(String name, File file, String charSet, String contentType) {
    		super(name, "");
    		this.file = file; this.charSet = charSet; this.contentType = contentType;
    	}
    	    	
    	/**
    	 * contentType must be non-null because printFileFormData calls equalsIgnoreCase on it,
    	 * while charSet may be null.
    	 */
    	public String charSet, contentType;
    	public File file; 
    }
    
    /**
     * Sent by execRestApi as a file-style multipart part whose filename is the parameter name,
     * with content type text/plain.
     */
    public static class LargeTextParameter extends Parameter {    	
    	
    	public LargeTextParameter(String name, String value) {
    		super(name, value);
    	}    	    	
    }

    /**
     * Returns null only for a null stream; otherwise it reads to end of stream in 10240-char
     * chunks and closes the stream. Read or decoding errors are swallowed and the text read so far
     * is returned, which is empty when the encoding name is unknown, since the reader constructor
     * throws before any read.
     */
    public static String readStream(InputStream inputStream, String encoding)  {
        String content = null;
        if (inputStream != null) {
        	char[] buffer = new char[DEFAULT_BUFFER_SIZE];
            StringBuilder builder = new StringBuilder();
            try (Reader reader = new InputStreamReader(inputStream, encoding)){
                int readLength = -1;
                while ((readLength = reader.read(buffer, 0, buffer.length)) >= 0) {
                    builder.append(buffer, 0, readLength);
                }
            } catch (UnsupportedEncodingException e) {
            } 
            catch (IOException e) {
            } 
            content = builder.toString();
        }
        return content;
    }

    public static final Document callRestXmlApi(URL url, Parameter parameter) throws RemoteException {
    	
    	// Wraps the single parameter in a list so the list overload does the work.
    	List<Parameter> parms = new ArrayList<Parameter>(); parms.add(parameter);
    	return callRestXmlApi(url, parms);
    }
    
    /**
     * Owns its connection: it opens it, posts a multipart body, parses the whole reply, then
     * disconnects. Every checked failure, whether I/O, security setup, parser setup or malformed
     * XML, is rethrown as RemoteException with the original as cause.
     */
    public static final Document callRestXmlApi(URL url, List<Parameter> parameters) throws RemoteException {
    	
    	Document doc = null; HttpURLConnection connection = null; InputStream responseData = null;
    	try {
    		connection = openConnection(url);
    		responseData = callRestApi(connection, CONTENT_TYPE_MULTIPART_FORM_DATA, parameters);
    		DocumentBuilderFactory saxReaderFactory = DocumentBuilderFactory.newInstance();
    		saxReaderFactory.setNamespaceAware(true);
    		DocumentBuilder reader;
    		try {
    			// no external entities or DTDs from the response
    			saxReaderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    			saxReaderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    			saxReaderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    			reader = saxReaderFactory.newDocumentBuilder();
    		}
    		catch (ParserConfigurationException e) {
    			throw new RemoteException(e.getMessage(), e);
    		}
    		try {
    			doc = reader.parse( responseData );
    		}
    		catch (SAXException e) {
    			throw new RemoteException(e.getMessage(), e);
    		}
    		catch (IOException e) {
    			throw new RemoteException(e.getMessage(), e);
    		}
    	}
    	catch (IOException | GeneralSecurityException e) {
    		throw new RemoteException(e.getMessage(), e);
    	}
    	finally {
    		// Runs after parsing has consumed the response stream, so disconnecting cannot cut the
    		// Document short.
    		if (connection != null) connection.disconnect();
    	}    	
    	return doc;
    }
    
    /**
     * Uses a connection the caller already opened and never disconnects it, so the caller keeps
     * ownership and must close it.
     */
    public static final Document callRestXmlApi(HttpURLConnection connection, List<Parameter> parameters) throws RemoteException {
    	
    	InputStream responseData = null;
    	try {
    		responseData = callRestApi(connection, CONTENT_TYPE_MULTIPART_FORM_DATA, parameters);
    		DocumentBuilderFactory saxReaderFactory = DocumentBuilderFactory.newInstance();
    		saxReaderFactory.setNamespaceAware(true);
    		DocumentBuilder reader;
    		try {
    			// no external entities or DTDs from the response
    			saxReaderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    			saxReaderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    			saxReaderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    			reader = saxReaderFactory.newDocumentBuilder();
    		}
    		catch (ParserConfigurationException e) {
    			throw new RemoteException(e.getMessage(), e);
    		}
    		try {
    			return reader.parse( responseData );
    		}
    		catch (SAXException e) {
    			throw new RemoteException(e.getMessage(), e);
    		}
    		catch (IOException e) {
    			throw new RemoteException(e.getMessage(), e);
    		}
    	}
    	catch (IOException e) {
    		throw new RemoteException(e.getMessage(), e);
    	}    	
    }
    
    public static final InputStream callRestApi(HttpURLConnection connection, List<Parameter> parameters) throws IOException, RemoteException {
    	return callRestApi(connection, CONTENT_TYPE_MULTIPART_FORM_DATA, parameters);
    }
    
    /**
     * Accepts only statuses 200, 201, 202 and 204. Any other status throws RemoteException with
     * code, reason and error body joined by spaces, for example "404 Not Found <body text>".
     */
    public static final InputStream callRestApi(HttpURLConnection connection, String contentType, List<Parameter> parameters) throws IOException, RemoteException {
    	
    	execRestApi(connection, contentType, parameters);
    		
        int responseCode = connection.getResponseCode();
        if (responseCode != HttpURLConnection.HTTP_OK &&
        responseCode != HttpURLConnection.HTTP_CREATED &&
        responseCode != HttpURLConnection.HTTP_ACCEPTED &&
        responseCode != HttpURLConnection.HTTP_NO_CONTENT) {
            String resMessage = connection.getResponseMessage();
            String errorContent = "";
            // The error stream is null when the server sent no error body, leaving errorContent
            // empty; try-with-resources closes it after reading.
            try (InputStream error = connection.getErrorStream()) {
            	if (error != null) {
            		errorContent = readStream(error, FileUtil.UTF8.name());
            	}
            }
            String errorMessage = String.join(" ", String.valueOf(responseCode), resMessage!=null?resMessage: "", errorContent);
            
            throw new RemoteException(errorMessage);
        }
        return connection.getInputStream();
    }
    
    /**
     * Always uses POST; a body and Content-Type are written only for a non-empty list and a
     * content type matching one of the two constants case-insensitively, so any other type sends
     * an empty POST. The boundary is the current time in lowercase hex, for example 1700000000000
     * ms gives "18bcfe56800".
     */
    public static final void execRestApi(HttpURLConnection connection, String contentType, List<Parameter> parameters) throws IOException, RemoteException {
    	
    	String boundary = Long.toHexString(System.currentTimeMillis());
        String charset = "UTF-8";
        File uploadFile = null;

        connection.setRequestProperty("Accept-Charset", charset);
        connection.setRequestMethod("POST");
                                
        // send data
        if (parameters != null && !parameters.isEmpty()) {

            // Must be set before getOutputStream, which otherwise refuses to open an output
            // stream.
            connection.setDoOutput(true);
            if (contentType.equalsIgnoreCase(CONTENT_TYPE_WWW_FORM_URLENCODED)) {
                connection.setRequestProperty("Content-Type", CONTENT_TYPE_WWW_FORM_URLENCODED);

                // The stream stays open here; the later getResponseCode call finishes sending the
                // request.
                OutputStream outputStream = connection.getOutputStream();
                StringBuffer buffer = new StringBuffer();
                for (Parameter param : parameters) {
                    if (buffer.length() > 0) {
                        buffer.append("&");
                    }
                    // Name and value are written as given, so callers must pass already-encoded
                    // text, for example through encodeUrlParameter; [a=1, b=2] gives "a=1&b=2".
                    buffer.append(param.name).append("=").append(param.value);
                }

                print(outputStream, buffer.toString());
                outputStream.flush();
            } else if (contentType.equalsIgnoreCase(CONTENT_TYPE_MULTIPART_FORM_DATA)) {
            	connection.setRequestProperty("Content-Type", CONTENT_TYPE_MULTIPART_FORM_DATA + "; boundary=" + boundary);
            	
            	// send query
                OutputStream writer = connection.getOutputStream();
                // Parts are written in list order; FileParameter is tested before
                // LargeTextParameter, so each subclass gets its own layout and any other Parameter
                // becomes a plain text part.
                for (Parameter parameter : parameters) {
                	if (parameter instanceof FileParameter) {
                		FileParameter fileParm = (FileParameter)parameter;
                		printFileFormData(writer, boundary, fileParm);
                	}
                	else if (parameter instanceof LargeTextParameter) {
                		LargeTextParameter textParm = (LargeTextParameter)parameter;
                		printLargeTextFormData(writer, boundary, charset, "text/plain", textParm);
                	}
                	else {
                		printTextFormData(writer, boundary, charset, parameter);
                	}
                }
                // The closing "--boundary--" line ends the multipart body and must follow the last
                // part.
                printFormDataEnd(writer, boundary);
            }
        }  
    }
  
    /**
     * Multipart headers need CRLF line ends; bytes are always UTF-8, whatever charset a header
     * declares.
     */
    private static void println(OutputStream outStream, String content) throws IOException {
        outStream.write((content + "\r\n").getBytes(FileUtil.UTF8));
    }

    private static void print(OutputStream outStream, String content) throws IOException {
        outStream.write(content.getBytes(FileUtil.UTF8));
    }
    
    /**
     * Writes delimiter, disposition, type, an empty line, then the value; the CRLF after the value
     * ends the part before the next delimiter. A null value is written as the text "null".
     */
    public static void printTextFormData(OutputStream outStream, String boundary, String charset, Parameter param) throws IOException {
      	println(outStream, "--" + boundary);
        println(outStream, "Content-Disposition: form-data; name=\"" + param.name + "\"");  
        println(outStream, "Content-Type: text/plain; charset=" + charset);
        println(outStream, "");
        println(outStream, param.value);
        outStream.flush();
    }
    
    /**
     * File bytes are copied raw with Files.copy, with no charset conversion, and the filename sent
     * is the file's simple name without directories.
     */
    public static void printFileFormData(OutputStream outStream, String boundary, FileParameter param) throws IOException {
      	println(outStream, "--" + boundary);
        println(outStream, "Content-Disposition: form-data; name=\"" + param.name + "\"; filename=\"" + param.file.getName() + "\"");  
        if (param.contentType.equalsIgnoreCase("text/plain")) {
        	println(outStream, "Content-Type: text/plain; charset=" + param.charSet);
        }
        else {
        	// For non-text types a non-null charSet is added as a Content-Transfer-Encoding
        	// parameter; a null charSet adds nothing.
        	println(outStream, "Content-Type: " + param.contentType + (param.charSet!=null?"; Content-Transfer-Encoding=" + param.charSet: ""));
        }
        println(outStream, "");
        
        Files.copy(param.file.toPath(), outStream);
        
        // Ends the file part so the next delimiter starts on its own line.
        println(outStream, "");
        outStream.flush();
    }
    
    /**
     * The filename attribute is the parameter name. Two CRLFs follow the value; the second ends
     * the part, so the received content keeps one trailing CRLF after the value.
     */
    public static void printLargeTextFormData(OutputStream outStream, String boundary, String charset, String contentType, LargeTextParameter param) throws IOException {
    	
      	println(outStream, "--" + boundary);
        println(outStream, "Content-Disposition: form-data; name=\"" + param.name + "\"; filename=\"" + param.name + "\"");  
        if (contentType.equalsIgnoreCase("text/plain")) {
        	println(outStream, "Content-Type: text/plain; charset=" + charset);
        }
        else {
        	println(outStream, "Content-Type: " + contentType + "; Content-Transfer-Encoding: " + charset);
        }
        println(outStream, "");
        println(outStream, param.value);
        println(outStream, "");
        outStream.flush();
    }
    
    /**
     * Must be called after every part has been written, since it closes the multipart body.
     */
    public static void printFormDataEnd(OutputStream outStream, String boundary) throws IOException {
          	
          	println(outStream, "--" + boundary + "--");
            outStream.flush();
    }

    /**
     * Copies until end of stream, overwriting saveFile; only the output file is closed here, and
     * the input stream stays the caller's to close.
     */
    public static void downloadFile(InputStream fileInputStream, File saveFile) throws IOException {

        try (FileOutputStream outputStream = new FileOutputStream(saveFile)) {
            int bytesRead = -1;
            byte[] buffer = new byte[BUF_SIZE];

            while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        }
    }
    
    /**
     * Counts the wildcard address, loopback, and any address bound to one of this machine's
     * interfaces as local; a failed interface lookup counts as not local.
     */
    public static boolean isLocal(InetAddress inetAddress) {
    	boolean bLocal = true;
    	if (!inetAddress.isAnyLocalAddress() && !inetAddress.isLoopbackAddress()) {
    		try {
    			NetworkInterface ni = NetworkInterface.getByInetAddress(inetAddress);
    			if (ni == null) {
    				bLocal = false;
    			}
    		}
    		catch (SocketException se) {
    			bLocal = false;
    		}
    	}
    	return bLocal;
    }
    
    public static boolean isLocal(URL url) {
    	boolean bLocal = true;
    	String host = url.getHost();
    	if (host != null && !host.isEmpty()) {
    		try {
    			InetAddress inetAddress = InetAddress.getByName(host);
    			bLocal = isLocal(inetAddress);
    		}
    		catch (UnknownHostException ue) {
    			bLocal = false;
    		}
    	}
    	return bLocal;
    }
    
    public static HttpURLConnection openConnection(URL url) throws IOException, GeneralSecurityException {
    	return openConnection(url, null);
    }
    
    /**
     * A null proxy opens a direct connection. The connection is returned unconnected, so request
     * properties can still be set before execRestApi.
     */
    public static HttpURLConnection openConnection(URL url, Proxy proxy) throws IOException, GeneralSecurityException {
    	HttpURLConnection connection = null;
		connection = (HttpURLConnection) (proxy!=null? url.openConnection(proxy): url.openConnection());
		if (connection instanceof HttpsURLConnection) {
			SSLContext sslContext = SSLUtil.getSslContext(url, true, false);
			((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
			if ("localhost".equalsIgnoreCase(url.getHost())) {
				((HttpsURLConnection) connection).setHostnameVerifier(new TrustLocalhostVerifier());
			}
    	}
    	return connection;
    }
    
    /**
     * Joins with exactly one slash: ("/api/", "/v1") and ("/api", "v1") both give "/api/v1", and a
     * null or empty path gives "/v1" for "v1". relativePath must not be null.
     */
    public static String appendURLPath(String path, String relativePath) {
		if (path == null || path.isEmpty()) {
			path = "/";
		}
		if (path.endsWith("/") && relativePath.startsWith("/")) {
			path += relativePath.substring(1);
		} else if (!path.endsWith("/") && !relativePath.startsWith("/")) {
			path += "/" + relativePath;
		} else {
			path += relativePath;
		}
		return path;
	}
    
	/**
	 * Matches runs of characters outside [A-Za-z0-9_]; non-ASCII letters also match because
	 * Unicode classes are not enabled.
	 */
	private static final Pattern UNSAFE_CHAR = Pattern.compile("(\\W+)");
	
	/**
	 * Replaces each run with %XX for each of its UTF-8 bytes in uppercase hex. For example "a b/é"
	 * gives "a%20%2F%C3%A9", since the run " /é" encodes to the bytes 20 2F C3 A9. "-" and "." are
	 * encoded too, as %2D and %2E.
	 */
	public static String encodeUrlParameter(String val) {
		Matcher mchar = UNSAFE_CHAR.matcher(val);
		StringBuffer buffer = new StringBuffer();
		while (mchar.find()) {
			mchar.appendReplacement(buffer, "");
			byte[] bytes = mchar.group().getBytes(StandardCharsets.UTF_8);
			for (byte b : bytes) {
				buffer.append("%").append(String.format("%02X", b));
			}
		}
		mchar.appendTail(buffer);
		val = buffer.toString();
		return val;
	}
}
