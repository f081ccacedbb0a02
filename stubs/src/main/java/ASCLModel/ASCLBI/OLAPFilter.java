/*
 * Stand-in for the IBM Information Server common model (xmeta) class OLAPFilter, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLBI;

import ASCLModel.impl.XmetaSupport;

public interface OLAPFilter extends ASCLModel.MainObject {
	@SuppressWarnings("rawtypes")
	default org.eclipse.emf.common.util.EList getUsedBy_OLAPCollection() { return (org.eclipse.emf.common.util.EList) XmetaSupport.get(this, "usedBy_OLAPCollection"); }
	default void setOf_OLAPModel(ASCLModel.ASCLBI.OLAPModel value) { XmetaSupport.set(this, "owner", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements OLAPFilter {
	}
}
