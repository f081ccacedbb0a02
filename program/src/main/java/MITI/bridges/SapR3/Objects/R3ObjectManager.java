/*
 * Keeps one shared registry that maps each SAP object type to the container of its objects. It
 * also defines the type codes and the string ids used as keys inside those containers. Other
 * containers resolve references, such as a group's package or a table by name, by building an
 * R3ObjectId and asking the shared instance. The instance picks the container by type and looks up
 * the id's string form.
 */
package MITI.bridges.SapR3.Objects;

import MITI.sdk.MIRElement;

import java.util.Map;
import java.util.TreeMap;

public class R3ObjectManager
{
	public R3ObjectManager() {
		_objectsIndex = new TreeMap<R3ObjectType, R3ObjectContainerBase<? extends MIRElement>>();
	}
	private static R3ObjectManager _instance = new R3ObjectManager();
	public static R3ObjectManager getInstance()
	{
		return _instance;
	}
    
	/**
	 * The field is static but the constructor replaces it, so creating any R3ObjectManager empties
	 * the registry for every caller.
	 */
	private static Map<R3ObjectType, R3ObjectContainerBase<? extends MIRElement>> _objectsIndex;

	public enum R3ObjectType
	{
		Undefined   ("", ""),
		
		ApplicationComponent ("BMFR", "ApplicationComponent"),
		Package     ("DEVC", "Package"), 
		Domain      ("DOMA", "Domain"),
		DataElement ("DTEL", "DataElement"),
		Table       ("TABL", "Table"),
		View        ("VIEW", "View"),
		TableIndex  ("INDX", "TableIndex"),
		FunctionGroup("FUGR", "FunctionGroup"),
		Program     ("PROG", "Program"),
		Class       ("CLAS", "Class"),
		Transaction ("TRAN", "Transaction"),
		FunctionModule("FUNC", "FunctionModule"),
		IDcotype("IDOCTYPES", "IDoctype"),
		BaseIDcotype("BASEIDOCTYPES", "BaseIDoctype")
		;
		
		private String _id;
		private String _nativeType;
		private static Map<String, R3ObjectType> idIndex;
		
		
		private R3ObjectType(String id, String nativeType)
		{
			_id = id;
			_nativeType = nativeType;
		}

		public String getId()
		{
			return _id;
		}
		
		public String getNativeType()
		{
			return _nativeType;
		}
		
		/**
		 * An unknown code maps to Undefined. The index is built on first use.
		 */
		public static R3ObjectType fromId(String typeId)
		{
			if (idIndex == null)
				initIndex();
			R3ObjectType type = idIndex.get(typeId);
			if (type == null)
				type = Undefined;
			return type;
		}
		
		private static void initIndex()
		{
			idIndex = new TreeMap<String, R3ObjectType>();
			for (R3ObjectType ot : R3ObjectType.values())
				idIndex.put(ot.getId(), ot);
		}
	}
	

	public static class R3ObjectId
	{
		/**
		 * Splits at the first underscore, so FUGR_A_B gives FunctionGroup with id A_B. Without an
		 * underscore the type is Undefined and id is left null.
		 */
		public R3ObjectId(String objectId)
		{
			int idx = objectId.indexOf("_");
			if (idx < 0)
			{
				type = R3ObjectType.Undefined;
				return;
			}
			type = R3ObjectType.fromId(objectId.substring(0, idx));
			id = objectId.substring(idx+1);
		}
		
		public R3ObjectId(R3ObjectType type, String id)
		{
			this.type = type;
			this.id = id;
		}
		
		public R3ObjectType type;
		public String id;
		
		@Override
		public int hashCode()
		{
			return type.hashCode() + 31*id.hashCode();
		}
		
		@Override
		public boolean equals(Object namespaceId)
		{
			if (namespaceId == this)
				return true;
			if (namespaceId == null || ! (namespaceId instanceof R3ObjectId))
				return false;
			R3ObjectId nid = R3ObjectId.class.cast(namespaceId);
			return  (type == nid.type) && id.equals(nid.id); 
		}
		
		@Override
		public String toString()
		{
			// Containers store objects under this form, for example FUGR_ZSALES, so it must equal
			// the nativeId used when an object is added.
			return String.format("%s_%s", type.getId(), id);
		}
	}
	
	public void addContainer(R3ObjectType type, R3ObjectContainerBase<?> container)
	{
		_objectsIndex.put(type, container);
	}
	
	/**
	 * Returns null when no container is registered for the type or the container has nothing under
	 * the key. Callers cast the result to the type they expect.
	 */
	public MIRElement getObject(R3ObjectId objectId)
	{
		R3ObjectContainerBase<? extends MIRElement> container = _objectsIndex.get(objectId.type);
		MIRElement obj = null;
		if (container != null)
			obj = container.getObject(objectId.toString());
		return obj;
	}
	
}
