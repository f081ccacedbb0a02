/*
 * Mapping cache manager whose object type is overwritten with "reusable-mapping" once the parent
 * constructor has run.
 */
package MITI.bridges.oracle.odi12.Import.cache;

public class ReusableMappingCacheManager extends MappingCacheManager {

	public ReusableMappingCacheManager(boolean isVersioning) {
		super(isVersioning);
		super.objectType = "reusable-mapping";
	}
	
}
