/*
 * Stand-in for the IBM Information Server common model (xmeta) class OLAPCollection, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLBI;

import ASCLModel.impl.XmetaSupport;

public interface OLAPCollection extends ASCLModel.MainObject {
	default ASCLModel.ASCLBI.OLAPModel getOf_OLAPModel() { return eContainer() instanceof ASCLModel.ASCLBI.OLAPModel ? (ASCLModel.ASCLBI.OLAPModel) eContainer() : null; }
	default void setOf_OLAPModel(ASCLModel.ASCLBI.OLAPModel value) { XmetaSupport.set(this, "owner", value); }
	@SuppressWarnings("rawtypes")
	default org.eclipse.emf.common.util.EList getUses_OLAPJoin() { return (org.eclipse.emf.common.util.EList) XmetaSupport.get(this, "uses_OLAPJoin"); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements OLAPCollection {
	}
}
