package oracle.odi.domain.runtime.scenario;

import java.io.Serializable;
import java.util.Collection;

import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Stand-in for an ODI SDK scenario (the SDK is served by no registry): a version ({@code version})
 * of the code generated from a mapping or package ({@code source}, by id), in the scenario folder that
 * holds it, with its variables.
 */
public class OdiScenario extends AbstractOdiEntity {

	public Number getScenarioId() {
		return getNumericId();
	}

	public String getVersion() {
		return attr("version", "001");
	}

	public Tag getTag() {
		return new Tag(getName(), getVersion());
	}

	/** The scenario folder that holds it, or null. */
	public OdiScenarioFolder getScenarioFolder() {
		return ancestor(OdiScenarioFolder.class);
	}

	public Collection<OdiScenarioVariable> getScenarioVariables() {
		return children(OdiScenarioVariable.class);
	}

	/** The type of the mapping or package it was generated from, or null when it names none. */
	public Class<?> getSourceComponentClass() {
		return attr("source") == null ? null : ref("source", AbstractRepositoryEntity.class).getClass();
	}

	public Serializable getSourceComponentId() {
		return attr("source") == null ? null : ref("source", AbstractRepositoryEntity.class).getNumericId();
	}
}
