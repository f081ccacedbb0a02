/*
 * Adds one callback to the general executable-created event: it is raised when a mapping runs a
 * reusable mapping through a reusable-mapping component under an execution name.
 */
package MITI.bridges.oracle.odi12.Import.subset;

import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.component.ReusableMappingComponent;

public interface IExecutableCreatedEvent extends MITI.bridges.oracle.odi.subset.IExecutableCreatedEvent
{
	public void onMappingExecuteReusableMappingEvent(MapRootContainer mapRootContainer, ReusableMappingComponent currentMappingComponent, ReusableMapping reusableMapping, String executionName);
}
