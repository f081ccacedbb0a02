package com.crystaldecisions.sdk.plugin.desktop.server;

/**
 * Stand-in for the state of a server of the BusinessObjects platform (Enterprise SDK).
 */
public enum ServerState
{
	RUNNING, STOPPED
}
