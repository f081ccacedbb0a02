package com.sap.sl.sdk.authoring.commons;

/**
 * Stand-in for the type SlResource of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface SlResource
{
}
