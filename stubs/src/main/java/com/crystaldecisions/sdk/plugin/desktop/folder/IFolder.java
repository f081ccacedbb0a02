package com.crystaldecisions.sdk.plugin.desktop.folder;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * Stand-in for a folder of the InfoStore of the BusinessObjects Enterprise SDK.
 */
public interface IFolder extends IInfoObject
{
}
