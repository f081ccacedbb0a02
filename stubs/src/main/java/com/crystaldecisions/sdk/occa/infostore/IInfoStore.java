package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;

import java.util.List;

/**
 * Stand-in for the InfoStore service of the BusinessObjects Enterprise SDK: answers a query
 * "SELECT ... FROM ... WHERE NAME='value' AND ..." with the objects whose properties match.
 */
public interface IInfoStore
{
	List<IInfoObject> query(String query) throws SDKException;
}
