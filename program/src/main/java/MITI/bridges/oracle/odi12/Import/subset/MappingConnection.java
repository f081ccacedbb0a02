/*
 * Describes the connection one mapping uses for one datastore. The connection name comes from the
 * model, the context from the location, and a lookup key from the model, the physical schema, the
 * context and a hash.
 */
package MITI.bridges.oracle.odi12.Import.subset;

import oracle.odi.domain.adapter.relational.IModel;
import oracle.odi.domain.adapter.topology.ILocation;
import oracle.odi.domain.adapter.topology.IPhysicalSchema;

public class MappingConnection
{
	public static String buildConnectionName(IModel model)
	{
		return model.getName();
	}
	
	private String connectionContextGlobalId  = null;
	private String connectionMappingGlobalId  = null;
	private String connectionDatastoreGlobalId  = null;
	
	private String storeConnectionName  = null;
	private String connectionKey        = null;
	
	public MappingConnection(String mappingGlobalId_, 
	                         String storeGlobalId_,  
	                         ILocation location_, 
	                         IModel model_,
	                         String contextGlobalId_)
	{
		connectionMappingGlobalId = mappingGlobalId_;
		storeConnectionName = MappingConnection.buildConnectionName(model_);
		// The stored context comes from the location's context, not from contextGlobalId_, which
		// only feeds the key.
		connectionContextGlobalId = location_.getContext().getGlobalId();
		connectionDatastoreGlobalId = storeGlobalId_;
		
		IPhysicalSchema schema = location_.getPhysicalSchema();
		
		// Without a physical schema the key stays null. Example: model SALES, schema DW and
		// context C1 give "SALES.DW.C1" followed by the int hash of the datastore id joined to the
		// schema id; that hash may be negative.
		if(schema != null)
		{
			connectionKey = storeConnectionName + "." + schema.getName() + "." + contextGlobalId_ + "" + (connectionDatastoreGlobalId + schema.getGlobalId()).hashCode();
		}
	}

	public String getContext()
	{
		return connectionContextGlobalId;
	}

	/**
	 * Both the context and the mapping ids are compared ignoring case.
	 */
	public boolean equalsMappingInContext(String contextGlobalId_, String mappingGlobalId_)
	{
		return (connectionContextGlobalId.equalsIgnoreCase(contextGlobalId_) && connectionMappingGlobalId.equalsIgnoreCase(mappingGlobalId_));
	}

	public String getConnectionKey()
	{
		return connectionKey;
	}

	public String getConnectionDatastore()
	{
		return connectionDatastoreGlobalId;
	}
}
