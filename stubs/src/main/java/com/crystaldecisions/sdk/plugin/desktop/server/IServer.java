package com.crystaldecisions.sdk.plugin.desktop.server;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * Stand-in for a server of the BusinessObjects platform as the InfoStore of its Enterprise SDK
 * lists it (stubs.bo.Cms).
 */
public interface IServer extends IInfoObject
{
	String getServerKind() throws SDKException;

	String getName() throws SDKException;

	String getFriendlyName() throws SDKException;

	String getServerName() throws SDKException;

	int getCommunicationProtocol() throws SDKException;

	boolean isAlive() throws SDKException;

	boolean isDisabled() throws SDKException;

	boolean getCurrentDisabledState() throws SDKException;

	ServerState getState() throws SDKException;

	String getCurrentCommandLine() throws SDKException;
}
