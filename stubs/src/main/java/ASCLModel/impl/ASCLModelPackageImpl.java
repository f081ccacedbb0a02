/*
 * Stand-in for the IBM Information Server common model (xmeta) class ASCLModelPackageImpl, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.impl;

import ASCLModel.impl.XmetaSupport;

public class ASCLModelPackageImpl {

	public static org.eclipse.emf.ecore.EPackage init() {
		return XmetaSupport.init();
	}
}
