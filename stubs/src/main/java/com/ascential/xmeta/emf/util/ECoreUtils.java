/*
 * Stand-in for the IBM Information Server xmeta EMF utilities, which no registry serves: starts the
 * stand-in common model (its package, and XMI for .xml files).
 */
package com.ascential.xmeta.emf.util;

import ASCLModel.impl.XmetaSupport;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class ECoreUtils {

	public static void initializeXMetaRuntime() {
		XmetaSupport.init();
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent("xml", new XMIResourceFactoryImpl());
	}
}
