package oracle.odi.domain.support;

import java.util.Date;

/**
 * Stand-in for the ODI SDK's base of the named design and runtime objects (the SDK is served by no
 * registry): their creation and last change dates ({@code firstDate}, {@code lastDate} in the
 * stand-in repository file, else the file's date).
 */
public abstract class AbstractOdiEntity extends AbstractRepositoryEntity {

	public Date getFirstDate() {
		return dateAttr("firstDate");
	}

	public Date getLastDate() {
		return dateAttr(attr("lastDate") == null ? "firstDate" : "lastDate");
	}
}
