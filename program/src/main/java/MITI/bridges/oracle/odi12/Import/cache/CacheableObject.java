/*
 * Adapts a repository entity for the shared cache by supplying a resource id and a last-modified
 * date. The id joins the given prefix, a hyphen and the unique id built from the entity. The date
 * is the entity's own last date when it is an AbstractOdiEntity or an FCOMapComponentOwner, and
 * otherwise the current time.
 */
package MITI.bridges.oracle.odi12.Import.cache;

import MITI.bridges.oracle.odi.Import.cache.CacheableObjectAbstract;
import MITI.bridges.oracle.odi12.Import.AbstractEntityProcessor;
import MITI.sdk.MIRDate;

import java.util.Date;

import oracle.odi.domain.mapping.FCOMapComponentOwner;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

public class CacheableObject extends CacheableObjectAbstract {
	public CacheableObject(AbstractRepositoryEntity entity) {
		super(entity);
	}

	@Override
	protected String getResourceId(String prefix) {
		// For example, prefix "mapping" and unique id "X1" give "mapping-X1".
		return prefix + "-" + AbstractEntityProcessor.buildUniqueId(odiEntity);
	}
	
	@Override
	protected MIRDate getLastDate() {
		Date lastUpdateDate = new Date();
		if ((Object)odiEntity instanceof AbstractOdiEntity) {
			AbstractOdiEntity absIntg = (AbstractOdiEntity)(Object)odiEntity;
			lastUpdateDate = absIntg.getLastDate();
		} else if ((Object)odiEntity instanceof FCOMapComponentOwner) {
	    	FCOMapComponentOwner fco = (FCOMapComponentOwner)(Object)odiEntity;
	    	lastUpdateDate = fco.getLastDate();
        }
		
		return new MIRDate(lastUpdateDate);
	}
	
}
