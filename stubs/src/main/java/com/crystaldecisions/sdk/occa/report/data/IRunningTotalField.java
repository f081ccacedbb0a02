package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for a running total field in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IRunningTotalField extends IField
{
	IField getSummarizedField();

	SummaryOperation getOperation();

	IField getSecondarySummarizedField();
}
