package oracle.odi.core.persistence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;

/**
 * Part of the ODI SDK stand-in (the SDK is served by no registry): the finder of one type of
 * repository object that the entity manager hands out, answering from the in-memory repository.
 */
public class OdiFinder implements IOdiScenarioFinder {

	private final OdiRepositoryFile repository;
	private final Class<?> type;

	OdiFinder(OdiRepositoryFile repository, Class<?> type) {
		this.repository = repository;
		this.type = type;
	}

	/** The objects of this type with these numeric ids, in the order of the ids; unknown ids are skipped. */
	public Collection<?> findByIds(Collection<? extends Number> ids) {
		List<Object> result = new ArrayList<Object>();
		for (Number id : ids) {
			Object item = repository.findById(type, id);
			if (item != null) {
				result.add(item);
			}
		}
		return result;
	}

	@Override
	public OdiScenario findByTag(Tag tag) {
		for (OdiScenario scenario : repository.findAll(OdiScenario.class)) {
			if (scenario.getName().equals(tag.getName()) && scenario.getVersion().equals(tag.getVersion())) {
				return scenario;
			}
		}
		return null;
	}

	/** The scenario of this name with the highest version; versions of digits compare as numbers. */
	@Override
	public OdiScenario findLatestByName(String name, boolean caseSensitive) {
		OdiScenario latest = null;
		for (OdiScenario scenario : repository.findAll(OdiScenario.class)) {
			boolean same = caseSensitive ? scenario.getName().equals(name) : scenario.getName().equalsIgnoreCase(name);
			if (same && (latest == null || compareVersions(scenario.getVersion(), latest.getVersion()) > 0)) {
				latest = scenario;
			}
		}
		return latest;
	}

	private static int compareVersions(String a, String b) {
		if (a.matches("\\d+") && b.matches("\\d+")) {
			return Long.compare(Long.parseLong(a), Long.parseLong(b));
		}
		return a.compareTo(b);
	}
}
