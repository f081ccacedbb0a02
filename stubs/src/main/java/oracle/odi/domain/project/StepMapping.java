package oracle.odi.domain.project;

import oracle.odi.domain.mapping.Mapping;

/** Stand-in for an ODI SDK package step that runs a mapping ({@code mapping}, by id). */
public class StepMapping extends Step {

	public Mapping getMapping() {
		return ref("mapping", Mapping.class);
	}
}
