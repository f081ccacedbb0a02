package com.businessobjects.mds.sdk.plugin.desktop;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * Stand-in for the InfoStore kinds of the BusinessObjects Semantic Layer: IDSLUniverse is a
 * universe (.unx) of the repository.
 */
public interface SLMetaDataInfoObject
{
	interface IDSLUniverse extends IInfoObject
	{
	}
}
