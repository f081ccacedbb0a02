/*
 * Builds a catalog item from an itemInfo element of a SOAP answer, each field read as a named
 * child's text; an absent child gives null, but a missing or unknown type makes valueOf throw.
 */
package oracle.bi11.soa.proxy;

import java.util.ArrayList;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Stand-in for the Presentation Services SOAP client class ItemInfo: a web catalog item (folder,
 * object or link) as an itemInfo element of an answer describes it.
 */
public class ItemInfo {
	private final String path;
	private final String caption;
	private final ItemInfoType type;
	private final String signature;
	private final Calendar lastModified;
	private final Calendar created;
	private final Account creator;
	private final NameValuePair[] itemProperties;
	private final String targetPath;

	ItemInfo(Element item) {
		path = SoapCall.text(item, "path");
		caption = SoapCall.text(item, "caption");
		type = ItemInfoType.valueOf(SoapCall.text(item, "type"));
		signature = SoapCall.text(item, "signature");
		lastModified = date(SoapCall.text(item, "lastModified"));
		created = date(SoapCall.text(item, "created"));
		String owner = SoapCall.text(SoapCall.first(item, "owner"), "name");
		creator = owner == null ? null : new Account(owner);
		List<NameValuePair> properties = new ArrayList<NameValuePair>();
		for (Element property : SoapCall.children(item, "itemProperties")) {
			properties.add(new NameValuePair(SoapCall.text(property, "name"), SoapCall.text(property, "value")));
		}
		itemProperties = properties.toArray(new NameValuePair[0]);
		targetPath = SoapCall.text(item, "targetPath");
	}

	private static Calendar date(String text) {
		return text == null ? null : GregorianCalendar.from(ZonedDateTime.parse(text));
	}

	public String getPath() {
		return path;
	}

	public String getCaption() {
		return caption;
	}

	public ItemInfoType getType() {
		return type;
	}

	public String getSignature() {
		return signature;
	}

	public Calendar getLastModified() {
		return lastModified;
	}

	public Calendar getCreated() {
		return created;
	}

	public Account getCreator() {
		return creator;
	}

	public NameValuePair[] getItemProperties() {
		return itemProperties;
	}

	public String getTargetPath() {
		return targetPath;
	}
}
