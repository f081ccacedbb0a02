package oracle.odi.domain.adapter.project;

import oracle.odi.domain.project.OdiFolder;

/** Stand-in for the ODI SDK adapter interface of a reusable mapping (the SDK is served by no registry). */
public interface IReusableMapping {

	/** The project folder that holds it, or null for a global reusable mapping. */
	OdiFolder getFolder();
}
