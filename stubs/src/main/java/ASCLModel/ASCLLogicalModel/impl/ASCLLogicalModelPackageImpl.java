/*
 * Stand-in for the IBM Information Server common model (xmeta) class ASCLLogicalModelPackageImpl, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLLogicalModel.impl;

import ASCLModel.impl.XmetaSupport;

public class ASCLLogicalModelPackageImpl {

	public static org.eclipse.emf.ecore.EPackage init() {
		return XmetaSupport.init();
	}
}
