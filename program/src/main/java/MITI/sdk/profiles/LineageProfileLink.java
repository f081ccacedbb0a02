package MITI.sdk.profiles;

import java.util.List;

/**
 * A data flow from a source object to a destination object, with the expressions of the mapping
 * that makes it.
 */
public class LineageProfileLink extends ProfileLink {

	private final String[] linkExpressions;
	private final String[] parentLinkExpressions;
	private final List<List<ProfiledObject>> synonymChains;
	private final ProfiledObject databaseOperation;

	public LineageProfileLink(ProfiledObject sourceNode, ProfiledObject destinationNode, MIRProfileLink profileLink,
			LINK_TYPE linkType, String[] linkExpressions, String[] parentLinkExpressions,
			List<List<ProfiledObject>> synonymChains, ProfiledObject databaseOperation) {
		super(sourceNode, destinationNode, profileLink, linkType);
		this.linkExpressions = linkExpressions;
		this.parentLinkExpressions = parentLinkExpressions;
		this.synonymChains = synonymChains;
		this.databaseOperation = databaseOperation;
	}

	/** The expressions of the mapping. */
	public String[] getLinkExpressions() {
		return linkExpressions;
	}

	/** The expressions of the mapping that encloses it (e.g. its classifier map). */
	public String[] getParentLinkExpressions() {
		return parentLinkExpressions;
	}

	/** Chains of synonyms the link passes through, each a list of profiled objects. */
	public List<List<ProfiledObject>> getSynonymChains() {
		return synonymChains;
	}

	/** The object performing the database operation of the flow, else null. */
	public ProfiledObject getDatabaseOperation() {
		return databaseOperation;
	}
}
