/*
 * Stand-in for the IBM Information Server common model (xmeta) class ASCLCTFactory, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package com.ibm.xmeta.model.ASCLCT;

import ASCLModel.impl.XmetaSupport;

public class ASCLCTFactory {

	public static final ASCLCTFactory eINSTANCE = new ASCLCTFactory();

	public CreationTool createCreationTool() { return XmetaSupport.create(CreationTool.class); }
}
