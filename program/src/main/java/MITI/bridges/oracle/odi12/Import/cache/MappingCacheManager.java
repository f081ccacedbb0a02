/*
 * Cache manager for mappings: it registers the object type "mapping" with the given versioning
 * flag and sets no model key on stored content.
 */
package MITI.bridges.oracle.odi12.Import.cache;

import MITI.bridges.oracle.odi.Import.cache.CacheManager;
import MITI.sdk.MIRContent;

public class MappingCacheManager extends CacheManager {
	public MappingCacheManager(boolean isVersioning) {
		super("mapping", isVersioning);
	}

	@Override
	protected void setModelKey(MIRContent obj, String key) {
		// do nothing here.
	}
	

}
