/*
 * A filter processor that names each MIRQueryFilter by the filter's qualified name alone, instead
 * of the owner name joined with the full name.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRQueryFilter;

import oracle.odi.domain.mapping.component.FilterComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;

public class DataSetFilterProcessor extends FilterProcessor {

	@Override
	protected void setSelectorName(FilterComponent selector, MIRQueryFilter mirFilter) throws MapComponentException {
		mirFilter.setName(selector.getQualifiedName());
	}
	
}
