package oracle.odi.domain.mapping.physical;

import java.util.List;

import oracle.odi.core.persistence.RepositoryNode;

/** Stand-in for an execution unit of an ODI SDK physical design: its physical nodes (the SDK is served by no registry). */
public class ExecutionUnit extends RepositoryNode {

	public List<MapPhysicalNode> getPhysicalNodes() {
		return children(MapPhysicalNode.class);
	}
}
