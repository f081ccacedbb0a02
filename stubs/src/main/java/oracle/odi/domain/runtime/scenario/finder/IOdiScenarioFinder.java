package oracle.odi.domain.runtime.scenario.finder;

import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.Tag;

/** Stand-in for the ODI SDK's finder of scenarios (the SDK is served by no registry). */
public interface IOdiScenarioFinder {

	/** The scenario of this name and version, or null. */
	OdiScenario findByTag(Tag tag);

	/** The scenario of this name with the highest version, or null. */
	OdiScenario findLatestByName(String name, boolean caseSensitive);
}
