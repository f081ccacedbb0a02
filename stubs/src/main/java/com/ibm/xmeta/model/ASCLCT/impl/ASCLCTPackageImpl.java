/*
 * Stand-in for the IBM Information Server common model (xmeta) class ASCLCTPackageImpl, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package com.ibm.xmeta.model.ASCLCT.impl;

import ASCLModel.impl.XmetaSupport;

public class ASCLCTPackageImpl {

	public static org.eclipse.emf.ecore.EPackage init() {
		return XmetaSupport.init();
	}
}
