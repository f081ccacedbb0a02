package MITI.bridges.bo.webintelligence.Import.Rebean;

import MITI.bridges.bo.common.BoInfoStoreUtil;
import MITI.bridges.bo.webintelligence.Import.MIRBoWebIntelligenceImport;
import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;
import MITI.sdk.MIRStoreModel;

import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * The import of the versions before 14.0.6, through the REBEAN report engine of the
 * BusinessObjects SDK. That engine is not part of this program (no registry serves it and no
 * stand-in replaces it), so the report engine can't be started: the path logs why and gives no
 * model. The RESTful import (14.0.6 and later) reads the same documents.
 */
public class WebIntelligenceRebeanImport
{
	public WebIntelligenceRebeanImport(MIRBoWebIntelligenceImport bridge, BoInfoStoreUtil infoStoreUtil)
	{
	}

	public boolean initReportEngine(IEnterpriseSession session, boolean reset)
	{
		MBI_BOWEB.ERR_INIT_REPORT_ENGINE.log("the REBEAN report engine is not available in this program; choose version 14.0.6 or later");
		return false;
	}

	public MIRStoreModel importDocument(IEnterpriseSession session, IInfoObject document, String locale)
	{
		initReportEngine(session, true);
		return null;
	}

	public void shutdown()
	{
	}
}
