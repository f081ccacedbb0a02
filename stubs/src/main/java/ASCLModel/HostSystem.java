/*
 * Stand-in for the IBM Information Server common model (xmeta) class HostSystem, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel;

import ASCLModel.impl.XmetaSupport;

public interface HostSystem extends ASCLModel.MainObject {

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements HostSystem {
	}
}
