/*
 * Stand-in for the IBM Information Server common model (xmeta) class LogicalModel, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLLogicalModel;

import ASCLModel.impl.XmetaSupport;

public interface LogicalModel extends ASCLModel.ASCLLogicalModel.LogicalObject {

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements LogicalModel {
	}
}
