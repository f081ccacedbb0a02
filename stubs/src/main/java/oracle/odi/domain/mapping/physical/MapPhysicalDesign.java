package oracle.odi.domain.mapping.physical;

import java.util.List;

import oracle.odi.core.persistence.RepositoryNode;

/** Stand-in for a physical design of an ODI SDK mapping: its execution units (the SDK is served by no registry). */
public class MapPhysicalDesign extends RepositoryNode {

	public List<ExecutionUnit> getExecutionUnits() {
		return children(ExecutionUnit.class);
	}
}
