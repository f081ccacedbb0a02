/*
 * Imports one catalog object into the cache resource file it was given. For an RPD it runs
 * ObieeRpdXmlImport itself and writes the result with MIRMIXExport; for anything else it leaves
 * the work to MIMBTask, after prepareParameters has set the Answers import options. The setters
 * have to be called before the task runs: a value never set reaches the import as null.
 */
package MITI.bridges.oracle.biee.Import;

import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.MIMBTask;
import MITI.messages.MIROracleBIAnswers.MBI_OBIA;
import MITI.messages.MIROracleBIEE11.MBI_OBIEE;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.mix.MIRMIXExport;

/**
 * Imports one downloaded catalog object into its model file in the cache: a report (an analysis,
 * a KPI or a dashboard prompt) through the Oracle BI Answers import, the RPD through
 * ObieeRpdXmlImport (the import logs its start).
 */
public class ObieeMIMBTask extends MIMBTask {

	private final MIRFolderContent content;
	private final String nativePath;
	private String miscellaneous;
	private String variablesFile;
	private String optimizeForLargeModels;

	public ObieeMIMBTask(MIRFolderContent content, String nativePath, MIMBCacheResourceFile xmiResource) {
		super(xmiResource);
		this.content = content;
		this.nativePath = nativePath;
	}

	public void setMiscellaneous(String miscellaneous) {
		this.miscellaneous = miscellaneous;
	}

	public void setVariablesFile(String variablesFile) {
		this.variablesFile = variablesFile;
	}

	public void setOptimizeForLargeModels(String optimizeForLargeModels) {
		this.optimizeForLargeModels = optimizeForLargeModels;
	}

	private boolean isRpd() {
		// The exact, case-sensitive native type "RPD" decides both which import runs and which
		// error message is logged.
		return "RPD".equals(content.getNativeType());
	}

	@Override
	public Boolean internalCall() throws Exception {
		if (!isRpd()) {
			return super.internalCall();
		}
		// A null variables file is passed through, and ObieeRpdXmlImport then makes no
		// substitutions.
		new MIRMIXExport().run(xmiResource.getFile().getPath(), new ObieeRpdXmlImport(nativePath, variablesFile).run());
		// Marked written only after the export returns, so an import that throws leaves the
		// resource unmarked.
		xmiResource.setWritten();
		return true;
	}

	@Override
	public void prepareParameters() {
		setImportBridge(MBI_OBIA.prefix());
		// The Answers import reads the downloaded native file and names the report after the
		// catalog content.
		addImportOption(MBI_OBIA.BP_FILE.getParameterId(), nativePath);
		addImportOption(MBI_OBIA.BP_REPORT_NAME.getParameterId(), content.getName());
		addImportOption(MBI_OBIA.BP_MISCELLANEOUS.getParameterId(), miscellaneous);
	}

	@Override
	public void displayStartMessage() {
		MBI_OBIEE.STS_IMPORTING_REPORT.log(logger, content.getNativeId());
	}

	@Override
	public void displayErrorMessage() {
		if (isRpd()) {
			MBI_OBIEE.ERR_ERROR_IMPORTING_MODEL.log(logger, exception, nativePath, String.valueOf(exception));
		} else {
			MBI_OBIEE.ERR_IMPORTING_REPORT.log(logger, exception, content.getNativeId());
		}
	}
}
