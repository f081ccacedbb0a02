/*
 * Single-step contract: a subset loads its repository content when process() is called, which may
 * throw ODI or MIR errors.
 */
package MITI.bridges.oracle.odi12.Import.subset;

import MITI.MIRException;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.exception.MappingException;

public interface ISubsetProcessor
{
	void process() throws AdapterException, MappingException,  MIRException;
}
