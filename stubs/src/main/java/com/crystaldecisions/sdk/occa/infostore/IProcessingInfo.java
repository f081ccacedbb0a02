package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.properties.IProperties;

/**
 * Stand-in for the processing information of an InfoStore object (Enterprise SDK).
 */
public interface IProcessingInfo
{
	IProperties properties();
}
