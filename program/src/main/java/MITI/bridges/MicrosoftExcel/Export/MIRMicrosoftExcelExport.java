/*
 * Exports one model into an .xlsx workbook built from a blank template. Both run methods load the
 * template into the static workBook, call process, then write the workbook to the file path
 * option. process passes per-sheet exporters to a table object for the model and then deletes
 * non-exportable sheets other than Models sheets. The static workBook and xmiManager are assigned
 * in run before process reads them, so process must only be called after those assignments. test
 * checks only that the template can be found and read.
 */
package MITI.bridges.MicrosoftExcel.Export;

import MITI.MIRException;
import MITI.bridges.MicrosoftExcel.Export.Sheets.ConstraintsSheetExport;
import MITI.bridges.MicrosoftExcel.Export.Sheets.DomainsSheetExport;
import MITI.bridges.MicrosoftExcel.Export.Sheets.EnumerationsSheetExport;
import MITI.bridges.MicrosoftExcel.Export.Sheets.GeneralSheetExport;
import MITI.bridges.MicrosoftExcel.Export.Sheets.MappingsSheetExport;
import MITI.bridges.MicrosoftExcel.Export.Sheets.ModelsSheetExport;
import MITI.bridges.MicrosoftExcel.Export.Sheets.PackagesSheetExport;
import MITI.bridges.MicrosoftExcel.Export.Sheets.RelationshipsSheetExport;
import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRMicrosoftExcel.MBE_EXCL;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Microsoft Excel Export Model Bridge entry class
 *
 */
public class MIRMicrosoftExcelExport extends JavaBridge implements ModelExport, ModelTest, MultiModelExport
{
	public static MIRMixManager xmiManager = null;
	public static Workbook workBook = null;
	
	/**
	 * Constructor
	 */
	public MIRMicrosoftExcelExport()
	{
		super();
	}
	
	/**
	 * Writes the given model into the loaded workbook and removes the sheets
	 * that are neither exportable nor model sheets.<br>
	 * OLAP and report models are not exported.<br>
	 * 
	 * @param _model
	 * @param _options
	 * 
	 * @throws MIRException
	 */
	private void process(MIRModel _model, ExportOptions _options) throws MIRException
	{
		// With a null model nothing is written into the workbook, but run still saves the
		// unchanged template to the output path.
		if (_model == null)
		{
			return;
		}
		
		// Options are set statically on GeneralSheetExport before any exporter runs, so every
		// sheet exporter sees the same options.
		GeneralSheetExport.setExportOptions(_options);
		
		ArrayList exportMethods = null;

		
		// The list order is the order handed to table.process, and each exporter is paired with
		// the sheet Common.getFirstSheet returns for its key.
		exportMethods = new ArrayList<>();
		exportMethods.add(new ModelsSheetExport(workBook, Common.getFirstSheet(workBook, "Models_Sheet")));
		exportMethods.add(new PackagesSheetExport(workBook, Common.getFirstSheet(workBook, "Packages_Sheet")));
		exportMethods.add(new DomainsSheetExport(workBook,  Common.getFirstSheet(workBook, "Domains_Sheet")));
		exportMethods.add(new ConstraintsSheetExport(workBook, Common.getFirstSheet(workBook, "Constraints_Sheet")));
		exportMethods.add(new EnumerationsSheetExport(workBook, Common.getFirstSheet(workBook, "Enumerations_Sheet")));
		exportMethods.add(new RelationshipsSheetExport(workBook, Common.getFirstSheet(workBook, "Relationships_Sheet")));
		exportMethods.add(new MappingsSheetExport(workBook, Common.getFirstSheet(workBook, "Mappings_Sheet")));

		MBE_EXCL.MSG_PREPARING_MODEL.log();
		GeneralSheetExport.TableObject table = null;
		
		// 286: directory structure element type
		if (_model.getElementType() == 286)
		{
			 // Directory-structure models are given xmiManager, which is why run must assign it
			 // before calling process.
			 table = new GeneralSheetExport.TableDirectoryStructure((MIRDirectoryStructureModel) _model, xmiManager);
		}
		else
		{
			MIRStoreModel storeModel = (MIRStoreModel) _model;
			// 1: OLAP store
			if (storeModel.getStoreType() == 1)
			{
				// OLAP and report stores log an error and return before any sheet is filled or
				// removed, so run saves the untouched template.
				MBE_EXCL.ERR_NO_MODELS_OLAP.log();
				return;
			}
			
			// 4: report store
			if (storeModel.getStoreType() == 4)
			{
				MBE_EXCL.ERR_NO_MODELS_RPRT.log();
				return;
			}			
			 table = new GeneralSheetExport.TableModel(null, storeModel);
		}
		
		MBE_EXCL.MSG_WRITING_EXCEL_DOCUMENT.log();
		table.process(exportMethods);
		
		// Models sheets are collected first so that they survive the pruning below even when
		// GeneralSheetExport does not report them as exportable.
		ArrayList<Sheet> modelsSheet = Common.getSheetsArray(workBook, "Models_Sheet");
		
		// Walking from the last index down keeps indices stable during removal: with three sheets,
		// removing index 2 leaves indices 0 and 1 pointing at the same sheets.
		for (int i = (workBook.getNumberOfSheets()- 1); i >= 0; i --)
		{
			Sheet sheet = workBook.getSheetAt(i);
			if (GeneralSheetExport.isExportableSheet(sheet) == false)
			{
				// Remove sheet
				if (!modelsSheet.contains(sheet))
				{
					workBook.removeSheetAt(i);
				}
			}
		}
		// Let the GC do the rest...
		modelsSheet.clear();
		modelsSheet = null;
	}
	
	/**
	 * @return the blank template workbook file
	 * @throws MIRException (bridge could not read/find blank file)
	 */
	private File getBlankFile() throws MIRException
	{
		// Resolves to <bridge template directory>/MIRMicrosoftExcel/Standard-Blank.xlsx.
		final File templateFile = new File(MIRSetup.getDefault().getBridgeTemplateDirectory(), "MIRMicrosoftExcel" + File.separator + "Standard-Blank.xlsx");
		
		MBE_EXCL.MSG_USING_BLANK.log(templateFile.getPath());
		
        // Existence is checked before readability so the error message tells the two cases apart.
        if (!templateFile.exists())
        {
        	throw new MIRException(MBE_EXCL.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(templateFile.getPath(), "The file does not exist."));
        }

        if (!templateFile.canRead())
        {
        	throw new MIRException(MBE_EXCL.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(templateFile.getPath(), "The file is not readable."));
        }		
		
		return templateFile;
	}

	@Override
	public void run(final MIRStoreModel _model, final BridgeOptions _opts, final MIRMixManager _xmiManager) throws MIRException
	{
		// Options are read before the template is opened, so an option error fails before any file
		// is touched.
		ExportOptions options = new ExportOptions(_opts);
		xmiManager = _xmiManager;
		
		FileOutputStream outputStream = null;
		InputStream inputStream = null;
		final File blankFile = getBlankFile();
		
		try
		{
			inputStream = new FileInputStream(blankFile);
			// A fresh workbook replaces the static field on each run, so every output starts from
			// the template rather than from an earlier run.
			workBook = new XSSFWorkbook(inputStream);
			process(_model, options);
			// The input is closed once processing ends; the finally block closes it again, which
			// FileInputStream allows.
			inputStream.close();
			
			MBE_EXCL.MSG_SAVING_EXCEL_DOCUMENT.log();
			// The output file is created only after processing succeeds, so a failure in process
			// leaves no new or truncated output file.
			outputStream = new FileOutputStream(new File(options.getFilePath()));
			workBook.write(outputStream);
		} 
		catch (final Throwable T)
		{
			MIRSDK.EXCEPTION.log(T, T.toString());
			throw new MIRException(T);
		}	
		finally
		{
			// Close failures are only printed, so they never replace the exception already
			// propagating from the try block.
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			if (outputStream != null)
			{
				try
				{
					outputStream.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void run(MIRDirectoryStructureModel _model, BridgeOptions _opts, MIRMixManager _xmiManager) throws MIRException
	{
		ExportOptions options = new ExportOptions(_opts);
		xmiManager = _xmiManager;
		MIRDirectoryStructureModel model = _model;
		// The directory structure exported is the one xmiManager loads, not the _model argument;
		// if the load returns null, no output file is written.
		model = xmiManager.loadDirectoryStructure();
		
		if (model != null)
		{
			
			FileOutputStream outputStream = null;
			FileInputStream inputStream = null;
			File blankFile = getBlankFile();
			try
			{
				inputStream = new FileInputStream(blankFile);
				workBook = new XSSFWorkbook(inputStream);
				process(model, options);
				inputStream.close();
				
				MBE_EXCL.MSG_SAVING_EXCEL_DOCUMENT.log();
				outputStream = new FileOutputStream(new File(options.getFilePath()));
				workBook.write(outputStream);
			}
			catch (Throwable T)
			{
				MIRSDK.EXCEPTION.log(T, T.toString());
				throw new MIRException(T);
			} 
			finally
			{
				if (inputStream != null)
				{
					try
					{
						inputStream.close();
					} catch (IOException e)
					{
						e.printStackTrace();
					}
				}
				if (outputStream != null)
				{
					try
					{
						outputStream.close();
					} catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}


	@Override
	public boolean test(BridgeOptions _options) throws MIRException
	{
		// Succeeds when getBlankFile returns; a missing or unreadable template surfaces as its
		// MIRException.
		getBlankFile();
		
		return true;
	}


	/**
	 * Standard usage entry point.
	 */
	public static void main(String[] _args)
	{
	}
}
