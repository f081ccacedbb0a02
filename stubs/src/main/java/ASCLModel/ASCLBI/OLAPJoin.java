/*
 * Stand-in for the IBM Information Server common model (xmeta) class OLAPJoin, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLBI;

import ASCLModel.impl.XmetaSupport;

public interface OLAPJoin extends ASCLModel.MainObject {
	default void setOf_OLAPModel(ASCLModel.ASCLBI.OLAPModel value) { XmetaSupport.set(this, "owner", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements OLAPJoin {
	}
}
