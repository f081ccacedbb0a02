/*
 * Specializes the ODI 11 context processor for ODI 12 by deriving logical schema names through the
 * mapping model's connection-parameter naming.
 */
package MITI.bridges.oracle.odi12.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi12.Import.mapping.MappingModelProcessor;

import oracle.odi.domain.topology.OdiLogicalSchema;

public class ContextProcessor extends MITI.bridges.oracle.odi11.Import.ContextProcessor
{
	
	public ContextProcessor(LowMemoryStrategyProcessor proc) throws MIRException
	{
		super(proc);
	}

	/**
	 * Context and mapping code share one naming rule for logical schemas.
	 */
	protected String getLogicalSchemaName(OdiLogicalSchema ls)
	{	
		return MappingModelProcessor.buildConnectionParameterName(ls.getName());
	}

}
