package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stand-in for the type Measure of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface Measure extends BusinessObject, BlContainer
{
	ProjectionFunction getProjectionFunction();
	void setProjectionFunction(ProjectionFunction projectionFunction);
}
