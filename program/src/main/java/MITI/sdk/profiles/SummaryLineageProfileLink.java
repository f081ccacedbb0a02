package MITI.sdk.profiles;

import java.util.List;

/**
 * A lineage link summed up over a data integration process, with its decorations and the runtime
 * path it was observed on.
 */
public class SummaryLineageProfileLink extends LineageProfileLink {

	private final String decorations;
	private final String runtimePath;

	public SummaryLineageProfileLink(ProfiledObject sourceNode, ProfiledObject destinationNode, MIRProfileLink profileLink,
			LINK_TYPE linkType, String[] linkExpressions, String[] parentLinkExpressions,
			List<List<ProfiledObject>> synonymChains, ProfiledObject databaseOperation, String decorations, String runtimePath) {
		super(sourceNode, destinationNode, profileLink, linkType, linkExpressions, parentLinkExpressions, synonymChains, databaseOperation);
		this.decorations = decorations == null ? "" : decorations;
		this.runtimePath = runtimePath == null ? "" : runtimePath;
	}

	/** Never null; "" when there are none. */
	public String getDecorations() {
		return decorations;
	}

	/** Never null; "" when there is none. */
	public String getRuntimePath() {
		return runtimePath;
	}
}
