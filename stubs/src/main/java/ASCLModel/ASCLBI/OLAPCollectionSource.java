/*
 * Stand-in for the IBM Information Server common model (xmeta) class OLAPCollectionSource, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLBI;

import ASCLModel.impl.XmetaSupport;

public interface OLAPCollectionSource extends ASCLModel.MainObject {
	default ASCLModel.ASCLBI.OLAPCollection getOf_OLAPCollection() { return eContainer() instanceof ASCLModel.ASCLBI.OLAPCollection ? (ASCLModel.ASCLBI.OLAPCollection) eContainer() : null; }
	default void setOf_OLAPCollection(ASCLModel.ASCLBI.OLAPCollection value) { XmetaSupport.set(this, "owner", value); }
	default ASCLModel.DataCollection getIsa_DataCollection() { return (ASCLModel.DataCollection) XmetaSupport.get(this, "isa_DataCollection"); }
	default void setIsa_DataCollection(ASCLModel.DataCollection value) { XmetaSupport.set(this, "isa_DataCollection", value); }
	default ASCLModel.ASCLBI.OLAPCollection getIsa_OLAPCollection() { return (ASCLModel.ASCLBI.OLAPCollection) XmetaSupport.get(this, "isa_OLAPCollection"); }
	default void setIsa_OLAPCollection(ASCLModel.ASCLBI.OLAPCollection value) { XmetaSupport.set(this, "isa_OLAPCollection", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements OLAPCollectionSource {
	}
}
