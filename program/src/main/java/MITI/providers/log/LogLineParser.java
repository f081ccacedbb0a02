package MITI.providers.log;

import MITI.messages.MIMBWebServices.LOGS;
import MITI.server.services.common.LogEvent;
import MITI.util.DateUtil;
import MITI.util.text.MessageLiteral;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <h1>LogLineParser</h1>
 * <p>
 * SAX Handler used for parsing log lines and relate the values to the event
 * properties.
 */
public class LogLineParser extends DefaultHandler {

	/**
	 * The maximum timestamp to be accepted for a log event. The logs coming with
	 * a later date/time than this, or with a negative one, would be considered as
	 * incorrectly collected, logged, and stamped with the current time instead.
	 */
	private static final long MAX_LOG_EVENT_TIMESTAMP = DateUtil.parseUtcDate("2050-01-01T00:00:00Z").getTime();

	/**
	 * The LogEvent whose properties will be set assigned with the XML tag values.
	 */
	private LogEvent event;

	/**
	 * Constructor.
	 * 
	 * @param event
	 *            The LogEvent to be filled with the data to be parsed.
	 */
	public LogLineParser(LogEvent event) {
		this.event = event;
	}

	/**
	 * Use this method every time that an XML tag opens, in order to read the
	 * attributes.
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
	 *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

		// let's set the values from the tag's attributes to the local properties
		event.setThreadId(attributes.getValue("threadId"));
		// Like threadId above, this runs for every opening tag, so a later element overwrites
		// earlier values and a missing attribute sets the property to null.
		event.setCode(attributes.getValue("code"));
		event.setLevel(MessageLiteral.parseLevel(attributes.getValue("type")));
		event.setStackTrace(attributes.getValue("stackTrace"));
		String timestampString = attributes.getValue("timestamp");

		if (timestampString != null && timestampString.length() > 0) {
			event.setTime(DateUtil.parseUtcDate(timestampString).getTime());

			// A time before the epoch or after MAX_LOG_EVENT_TIMESTAMP is logged with the raw
			// attribute value and replaced by the current time.
			if (event.getTime() < 0 || event.getTime() > MAX_LOG_EVENT_TIMESTAMP) {
				LOGS.WRONG_EVENT_TIMESTAMP.log(new Object[] { attributes.getValue("timestamp") });
				event.setTime(System.currentTimeMillis());
			}

		} else {
			// A missing or empty timestamp is logged as well, with a null or empty value, and the
			// event is stamped with the current time.
			LOGS.WRONG_EVENT_TIMESTAMP.log(new Object[] { attributes.getValue("timestamp") });
			event.setTime(System.currentTimeMillis());
		}
	}

	/**
	 * Use this method every time that XML line reading returns values that goes
	 * inside the XML tags.
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		if (length <= 0) {
			// empty chunks add nothing to the event text
			return;
		}

		String newText = new String(ch, start, length);
		String oldText = event.getText();

		if (oldText == null) {
			oldText = newText;
		} else {
			// SAX may deliver one text node in several chunks, so each chunk is appended to the
			// text already held instead of replacing it.
			oldText += newText;
		}

		event.setText(oldText);

	}
}
