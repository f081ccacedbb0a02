package com.sap.sl.sdk.authoring.businesslayer;

import com.sap.sl.sdk.authoring.commons.Customizable;
import com.sap.sl.sdk.authoring.commons.SlResource;
import com.sap.sl.sdk.authoring.commons.UniverseReference;
import com.sap.sl.sdk.authoring.datafoundation.Parameter;
import java.util.List;

/**
 * Stand-in for the type BusinessLayer of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface BusinessLayer extends SlResource, Customizable
{
	String getName();
	String getDescription();
	RootFolder getRootFolder();
	List<UniverseReference> getCoreUniverseReferences();
	List<NavigationPath> getCustomNavigationPaths();
	List<BusinessLayerView> getBusinessLayerViews();
	List<Parameter> getParameters();
	void setName(String name);
	void setDescription(String description);
	void setRootFolder(RootFolder rootFolder);
}
