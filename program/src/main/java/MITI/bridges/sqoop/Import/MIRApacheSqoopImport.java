/*
 * Builds a directory-structure model from a folder of script files and fills one script model per
 * matching file. `run` reads the options, then the miscellaneous settings (shell-parameter file,
 * encoding, warehouse), which must be loaded before any script is read. It then walks the
 * directory tree through the file and directory filters, adding a design content per file whose
 * description temporarily holds the file's absolute path. `processScripts` then reads each file,
 * substitutes shell parameters, parses it, links its connections to shared store contents on the
 * root model, and cleans and saves each model. Finally, empty folders are removed and a
 * design-tree pass runs over the result.
 */
package MITI.bridges.sqoop.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRApacheSqoop.MBI_SQOOP;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformation;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.Exec;
import MITI.util.log.MIRLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MIRApacheSqoopImport extends JavaBridge implements MultiModelImport, ModelTest {
	
	/**
	 * One filter token compiled to a regex that must match the whole input; a leading '-' inverts
	 * the result, e.g. `-"tmp.*"` becomes the pattern tmp.* and rejects "tmp1.sql".
	 */
	private static class FilterPattern {
		boolean negation;
		Pattern pattern;
		FilterPattern(String filterValue) {
			if (filterValue.charAt(0)=='-') {
				negation = true;
				filterValue = filterValue.substring(1).trim();
			}
			// Strips one pair of surrounding double quotes, so a quoted token may contain spaces.
			if (Options.FILTER_ESCAPE_SYMBOL==filterValue.charAt(0) && Options.FILTER_ESCAPE_SYMBOL==filterValue.charAt(filterValue.length()-1))
				filterValue = filterValue.substring(1,filterValue.length()-1);
			pattern = Pattern.compile(filterValue);
		}
		public boolean matches(String input) {
			if (negation) return !pattern.matcher(input).matches();
			return pattern.matcher(input).matches();
		}
		
	}

	/**
	 * Resolved bridge options; the filter arrays stay null when no filter text is given, which
	 * `match` treats as accept-all.
	 */
	private static class Options {
		final String directoryPath;
		final String misc;
		
		private FilterPattern[] filterFile;
		private FilterPattern[] filterDirectory;
		
		private static final char FILTER_ESCAPE_SYMBOL = '\"';
		private static final char FILTER_SEPARATOR_SYMBOL = ' ';
		
		Options(BridgeOptions options) throws MIRException {
			directoryPath = options.getValue(MBI_SQOOP.BP_SCRIPT_DIR_PATH);
			
			
			filterFile = processFilterOption(options.getValue(MBI_SQOOP.BP_SCRIPT_FILE_FILTER));
			
			misc = options.getValue(MBI_SQOOP.BP_MISCELLANEOUS);
		}
		
		/**
		 * Splits the filter text on spaces that lie outside double quotes and builds one
		 * FilterPattern per token; returns null for null or empty text.
		 */
		private FilterPattern[] processFilterOption(String filter) {
			if (filter!=null && !filter.isEmpty()) {
				List<FilterPattern> processedFilter = new LinkedList<>();
				// split to tokens
				int prevPosition = 0;
				boolean openQuote = false;
				for (int position = 0; position < filter.length(); position++) {
					char symbol = filter.charAt(position);
					// Each quote toggles quoted mode, so spaces between a pair of quotes do not
					// end a token.
					if (symbol==Options.FILTER_ESCAPE_SYMBOL) openQuote = !openQuote;
					if (openQuote) continue;
					
					
					if (symbol==Options.FILTER_SEPARATOR_SYMBOL) {
						String subExpressionFilter = filter.substring(prevPosition,position).trim();
						if (!subExpressionFilter.isEmpty()
								&& !subExpressionFilter.equals("-")) {
							processedFilter.add(new FilterPattern(subExpressionFilter));
						}
						// The next token starts at this space; the leading space is removed by
						// trim.
						prevPosition=position;
					}
				}
				// Adds the text after the last unquoted space as the final token.
				if (prevPosition<filter.length()-1) {
					String lastSubExpressionFilter = filter.substring(prevPosition,filter.length()).trim();
					if (!lastSubExpressionFilter.isEmpty()) {
						processedFilter.add(new FilterPattern(lastSubExpressionFilter));
					}
				}
				// if negation, return only negated filters
				List<FilterPattern> negatedFilter = new LinkedList<>();
				for (FilterPattern item : processedFilter) 
					if (item.negation) negatedFilter.add(item);
				// When any token is negated, the plain tokens are dropped, so the array is all
				// negated or all plain; `match` relies on this, e.g. `.*\.sql -"tmp .*"` yields
				// only the negated tmp .* pattern.
				if (negatedFilter.size()>0) return negatedFilter.toArray(new FilterPattern[negatedFilter.size()]);
				else return processedFilter.toArray(new FilterPattern[processedFilter.size()]); 
			}
			return null;
		}

	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		return false;
	}
	
	private Options options;
	/**
	 * Parameter name to value, read from the -s file; names are stored without $ or ${}.
	 */
	private Map<String, String> misc_shellParameters = new HashMap<>();
	/**
	 * Charset used to decode script bytes; replaced only by a supported -e value.
	 */
	private String misc_charset = StandardCharsets.UTF_8.name();
	/**
	 * Value of the -p option, passed to the parser.
	 */
	private String misc_warehouse = null;
	
	private MIRMixManager mixManager;

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		this.options = new Options(options);
		this.mixManager = mixManager;
		processMiscellaneous();
		
		// Options and miscellaneous settings must be loaded before the walk, because the filters
		// and parameters read below depend on them.
		File directory = new File(this.options.directoryPath);
		
		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		model.setName(directory.getPath());
		model.setType((byte) 0);
		model.addMetadataOrigin(generateMetadataOrigin());
		model.getMetadataOrigin().setProfileId(ProfileIds.SQLSCRIPT__DIRECTORY);
		
		// recursively parse all files from directory
		int filesCount = 0;
		MBI_SQOOP.STS_PROCESSING_DIRECTORY.log(new Object[] {directory.getAbsolutePath()});
		filesCount += processDirectory(directory,model,"");
		MBI_SQOOP.STS_PARSING_OPERATIONS.log(new Object[] {String.valueOf(filesCount)});
		
		processScripts(model);
		
		// delete empty folders
		cleanup(model);
		
		(new DesignTreeProcessor(MIRLogger.getLogger(), mixManager,null,0,model) {
			// Uses the profile id stored on each model's metadata origin, which this class sets
			// for the directory, script and store models.
			@Override
			protected int getModelProfileId(MIRModel model) {
				return model.getMetadataOrigin().getProfileId();
			}
		}).execute();
		return model;
	}
	
	/**
	 * Depth-first walk over the folder tree using an explicit stack; each design content gets a
	 * new script model that is parsed, cleaned, saved and then released.
	 */
	private void processScripts(MIRDirectoryStructureModel directory) throws MIRException {
		Stack<MIRFolderContent> stack = new Stack<>();
		stack.addAll(directory.getFolderContents());

		while (!stack.isEmpty()) {

			MIRFolderContent folderContent = stack.pop();

			// 157: folder, 278: design content
			if (folderContent.getElementType() == 157) {
				stack.addAll(((MIRFolder)folderContent).getFolderContents());
			} else if (folderContent.getElementType() == 278) {
				// process design content
				MIRDiModel snpModel = new MIRDiModel();
				MIRMetadataOrigin meta = generateMetadataOrigin();
				meta.setProfileId(ProfileIds.SQLSCRIPT__SQLSCRIPT);
				// The description still holds the absolute path set in createDesignContent; it
				// becomes the model's source.
				meta.setSource(folderContent.getDescription());
				snpModel.setName(folderContent.getName());
				snpModel.setSystemType("Script");
				snpModel.addMetadataOrigin(meta);
				((MIRContent)folderContent).addModel(snpModel);
				
				File scriptFile = new File(folderContent.getDescription());
				try {
					// The description is cleared only after the read succeeds, so a file that
					// fails to load keeps its path.
					byte[] data = Files.readAllBytes(Paths.get(scriptFile.getAbsolutePath()));
					// the description held the file path; clear it
					folderContent.setDescription("");
					processScript(snpModel,data);
				} catch (IOException e) {
					// A failing file is only logged; the loop continues, and the partly filled
					// model is still factorized, cleaned and saved.
					MBI_SQOOP.ERR_FAILED_LOAD_FILE.log(new Object[] {scriptFile.getAbsolutePath()});
				} catch (Exception e) {
					MBI_SQOOP.ERR_FILE_CORRUPTED.log(new Object[] {scriptFile.getAbsolutePath()});
					MBI_SQOOP.DBG_FILE_CORRUPTED.log(new Object[] {e.getMessage()});
				}
				
				// factorize types
				MIRTypeLib.factorizeTypes(snpModel);
				
				// cleanup
				cleanup(snpModel);
				
				mixManager.saveModel((MIRContent)folderContent);
				// Deletes the in-memory script model once the mix manager has saved the content.
				snpModel.delete();
			}

		}
	}
	
	/**
	 * Decodes with the configured charset, substitutes parameters, stores the result as the
	 * "Script" property, parses it, and then registers connections found by the parser.
	 */
	private void processScript(MIRDiModel model, byte[] data) throws UnsupportedEncodingException, MIRException {
		String script = processShellParameters(new String(data,misc_charset));
		
		// load script to udp
		MIRUdpLib.setPropertyValue(
					MIRUdpLib.fetchPropertyType(
							model
							, model.getElementType()
							, "Script"
							, (byte) 0
							, ""
							, ""
							, "SQL_VARCHAR"
					, true
					)
				,script
				,model);
		
		// generate information
		ApacheScoopParser engine = new ApacheScoopParser(model,script,misc_warehouse);
		engine.parse();
		// save connections
		MIRContent content = model.getContent();
		// The content's root model is the directory-structure model built in run, where shared
		// connection store contents live.
		createConnections(content, (MIRDirectoryStructureModel) content.getRootModel(), model);
	}
	
	/**
	 * For each store connection not yet on this content, adds a client connection and links it to
	 * a store content shared by name across the whole directory model.
	 */
	private void createConnections(MIRContent content, MIRDirectoryStructureModel rootModel, MIRModel model) throws MIRException {
		for (MIRStoreConnection storeConnection : model.getStoreConnections()) {
			String connectionName = storeConnection.getName();
			// check if connection had not been added yet
			if (content.getClientOfConnection(connectionName)==null) {
				MIRConnection clientConnection = new MIRConnection();
				clientConnection.setName(connectionName);
				// usage: 2 both, 1 target, 0 source
				int usage = (storeConnection.getSourceOfMappingModel()!=null && storeConnection.getDestinationOfMappingModel()!=null) ? 2 : (storeConnection.getDestinationOfMappingModel() != null ? 1 : 0);
				// Usage is 2 when the connection is both source and destination of a mapping
				// model, 1 when only destination, else 0; a connection named "Database target" is
				// forced to 1.
				clientConnection.setUsage((byte) (connectionName.equals("Database target") ? 1 : usage));
				content.addClientOfConnection(clientConnection);
				
				// The supplier store content is created once per connection name; later scripts
				// reuse it, so its system and store type come from the first connection seen.
				MIRStoreContent supplierAsStoreContent = rootModel.getConnectionStoreContent(connectionName);
				if (supplierAsStoreContent==null) {
					supplierAsStoreContent = new MIRStoreContent();
					supplierAsStoreContent.setName(connectionName);
					supplierAsStoreContent.setNativeType("Connection");
					
					rootModel.addConnectionStoreContent(supplierAsStoreContent);
					
					MIRStoreModel supplierModel = new MIRStoreModel();
					MIRMetadataOrigin meta = generateMetadataOrigin();
					meta.setEncoding("UTF-8");
					supplierModel.addMetadataOrigin(meta);
					meta.setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__DATA_STORE);
					supplierModel.setName(connectionName);
					supplierModel.setSystemType(storeConnection.getSystemType());
					supplierModel.setStoreType(storeConnection.getStoreType());
					supplierAsStoreContent.addModel(supplierModel);
					
					// Saved partially right away so later contents can reference it.
					mixManager.savePartialModel(supplierAsStoreContent);
				}
				// Runs for new and reused store contents alike.
				supplierAsStoreContent.addSupplierOfConnection(clientConnection);
			}
		}
	}
	
	/**
	 * Parses the miscellaneous text into option/value pairs: -s parameter file, -e charset, -p
	 * warehouse; other keys only produce a warning.
	 */
	private void processMiscellaneous() throws MIRException {
		if (options.misc!=null && !options.misc.isEmpty()) {
			Map<String,String> miscParams = Exec.getArguments(options.misc);
			for (Map.Entry<String,String> entry : miscParams.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				if ("-s".equals(key)) {
					// read shell parameters
					try (BufferedReader reader = new BufferedReader(new FileReader(entry.getValue()))) {
						String line;
						while ((line = reader.readLine()) != null) {
							// Each line is split at its first colon; lines with no colon or an
							// empty name are skipped, and a repeated name keeps the last value.
							int index = line.indexOf(":");
							if (index>0) misc_shellParameters.put(getShellParameter(line.substring(0, index).trim()),line.substring(index+1, line.length()).trim());
						}
					} catch (IOException e) {
						// An unreadable parameter file aborts the whole import.
						throw new MIRException(e.getMessage(), e);
					}
				} else if ("-e".equals(key)) {
					// An unsupported charset keeps the previous value.
					if (Charset.isSupported(value)) misc_charset = value;
					else MBI_SQOOP.WRN_UNSUPPORTED_ENCODING.log(new Object[] {value});
				} else if ("-p".equals(key)) {
					misc_warehouse = value;
				} else {
					BLIB.WRN_UNSUPPORTED_MISC_PARAM.log(new Object[] {key+(value!=null ? " "+value : "")});
				}
			}
		}
	}
	
	/**
	 * Normalizes "${NAME}" and "$NAME" to "NAME"; other text is returned unchanged.
	 */
	private String getShellParameter(String key) {
		if (key.startsWith("${") && key.endsWith("}")) return key.substring(2, key.length()-1);
		if (key.startsWith("$")) return key.substring(1, key.length());
		return key;
	}
	
	/*
	 * process root directory and start processing of all subdirectories 
	 */
	private int processDirectory(File directory, MIRDirectoryStructureModel rootModel, String folderName) {
		// Handles the root itself: its files go straight onto the model, and each subdirectory
		// gets its own folder.
		int filesCount = 0;
		List<File> subDirectories = new ArrayList<>();

		// True only when the directory filters exist and are negated.
		boolean subOptionNegation = (options.filterDirectory!=null && options.filterDirectory.length>0 && options.filterDirectory[0].negation);
		// listFiles returns null when the path is not a readable directory, in which case no files
		// are added.
		if (directory.listFiles() != null) {
			for (File file : directory.listFiles()) {
				// Root files are taken only when there is no directory filter or it is negated,
				// and the file name passes the file filter.
				if (file.isDirectory())
					subDirectories.add(file);
				else if ((options.filterDirectory==null || subOptionNegation) && match(options.filterFile,file.getName())){
					processFileInRootFolder(rootModel, file);
					filesCount++;
				}
			}
		}
		for (File subDirectory:subDirectories) {
			// check if directory is matched, exclude directory if negation is set and directory not filtered
			boolean isMatched = match(options.filterDirectory,subDirectory.getName());
			// Under a negated directory filter, an excluded directory is skipped with its whole
			// subtree.
			if (!isMatched && subOptionNegation) continue;
			filesCount += processDirectory(subDirectory,rootModel,"",isMatched);
		}
		return filesCount;
	}
	
	/**
	 * Adds one folder per directory directly on the root model, named by its path relative to the
	 * root, e.g. "a" then "a" + separator + "b"; files are taken only when this directory or an
	 * ancestor matched the directory filter.
	 */
	private int processDirectory(File directory,
	                              MIRDirectoryStructureModel rootModel,
	                              String folderName,
	                              boolean matchesDirectory) {
		int filesCount = 0;
		
		// add directory to root folder
		MIRFolder rootFolder = new MIRFolder();
		rootFolder.setName(folderName.isEmpty() ? directory.getName() : folderName+ File.separator+directory.getName());
		rootModel.addFolderContent(rootFolder);
		
		// exclude everything else than files from the files list
		List<File> subDirectories = new ArrayList<>();
		
		if (directory.listFiles() != null) {
			for (File file : directory.listFiles()) {
				if (file.isDirectory())
					subDirectories.add(file);
				else if (matchesDirectory && match(options.filterFile,file.getName())){
					// Counts toward the total logged in run.
					processFile(rootFolder, file);
					filesCount++;
				}
			}
		}

		boolean subOptionNegation = (options.filterDirectory!=null && options.filterDirectory.length>0 && options.filterDirectory[0].negation);
		for (File subDirectory:subDirectories) {
			// check if directory is matched, exclude directory if negation is set and directory not filtered
			boolean isMatched = match(options.filterDirectory,subDirectory.getName());
			if (!isMatched && subOptionNegation) continue;
			// The match flag is inherited, so a matching directory makes all of its descendants
			// eligible.
			filesCount += processDirectory(subDirectory,rootModel,rootFolder.getName(),matchesDirectory || isMatched);
		}
		return filesCount;
	}
	
	private void processFile(MIRFolder rootFolder, File file) {
		rootFolder.addFolderContent(createDesignContent(file));	
	}

	private void processFileInRootFolder(MIRDirectoryStructureModel rootModel, File file) {
		rootModel.addFolderContent(createDesignContent(file));	
	}
	
	/**
	 * Creates the file's placeholder design content; its description carries the absolute path
	 * until processScripts reads the file.
	 */
	private MIRDiDesignContent createDesignContent(File file) {
		MBI_SQOOP.DBG_PROCESSING_FILE.log(new Object[] {file.getAbsolutePath()});
		MIRDiDesignContent designContent = new MIRDiDesignContent();
		designContent.setName(file.getName());
		designContent.setDescription(file.getAbsolutePath());
		designContent.setLastModificationTime(new MIRDate(file.lastModified()));
		designContent.setExecutable(true);
		// The model key is the current date as text.
		designContent.setModelKey(MIRDate.getCurrentDate().toString());
		return designContent;
	}
	
	/**
	 * Null or empty filters accept everything; the mode is taken from the first pattern, which is
	 * valid because processFilterOption never mixes modes.
	 */
	private boolean match(FilterPattern[] filter,String input) {
		// default filter returns inputs that match specified filter pattern
		if (filter==null||filter.length==0) return true;
		boolean negation = filter[0].negation;
		
		for (FilterPattern pattern : filter) {
			if (negation) {
				// Negated patterns already invert, so false here means the input matched an
				// excluded regex; e.g. with -.*\.bak, "a.bak" is rejected and "a.sql" passes.
				if (!pattern.matches(input)) return false;
			} else {
				// negation == false
				if (pattern.matches(input)) return true;
			}
		}
		// Reached when no pattern decided: negated filters accept, plain filters reject.
		return negation;
	}
	
	/**
	 * Deletes empty folders on the root model; they are collected first so the collection being
	 * iterated is not changed.
	 */
	private void cleanup(MIRDirectoryStructureModel rootModel) {
		// delete empty folders
		List<MIRFolderContent> leftovers = new ArrayList<>();
		for (MIRFolderContent folderContent : rootModel.getFolderContents()) {
			if (folderContent.getElementType()==157 && ((MIRFolder)folderContent).getFolderContentCount()==0)
				leftovers.add(folderContent);
		}
		Iterator<MIRFolderContent> iterator4 = leftovers.iterator();
		while (iterator4.hasNext()) {
			MIRFolderContent folder = iterator4.next();
			folder.delete();
		}

	}
	
	/**
	 * Drops parser leftovers: unused control classifiers, maps with no destination,
	 * transformations with no maps, empty connection packages and connections with nothing left.
	 */
	private void cleanup(MIRDiModel model) {
		cleanupConditionalClassifiers(model);
		// delete classifier maps with destination classifier set to null
		List<MIRObject> objectsToDelete = new ArrayList<>();
		for (MIRClassifierMap classifierMap : model.getClassifierMaps()) {
			if (classifierMap.getDestinationClassifier()==null) objectsToDelete.add(classifierMap);
		}
		for (MIRTransformation transformation : model.getTransformations()) {
			if (transformation.getClassifierMapCount()==0) objectsToDelete.add(transformation);
		}
		// Deleting and removing each entry empties the list, so it can be reused for the
		// connection pass.
		Iterator<MIRObject> iterator4 = objectsToDelete.iterator();
		while (iterator4.hasNext()) {
			MIRObject object = iterator4.next();
			object.delete();
			iterator4.remove();
		}
		
		// delete connections with no referenced namespace
		for (MIRStoreConnection connection : model.getStoreConnections()) {
			// Packages are pruned first, so the counts below reflect the removals.
			cleanup(connection);
			if (connection.getConnectionPackageCount()==0 && connection.getConnectionNamespaceCount()==0) objectsToDelete.add(connection);
		}
		Iterator<MIRObject> iterator5 = objectsToDelete.iterator();
		while (iterator5.hasNext()) {
			MIRObject object = iterator5.next();
			object.delete();
			iterator5.remove();
		}

	}
	
	/**
	 * Removes control classifiers of a classifier map that no control or source feature of its
	 * feature maps belongs to, then deletes maps left with no source and no control classifier,
	 * and transformations without maps.
	 */
	private void cleanupConditionalClassifiers(MIRDiModel model) {
		List<MIRObject> objectsToDelete = new ArrayList<>();
		for (MIRTransformation transformation : model.getTransformations()) {
			for (MIRClassifierMap classifierMap : transformation.getClassifierMaps()) {
				// Copied into a set so classifiers can be removed while the map's own list is left
				// alone.
				Set<MIRClassifier> classifierSet = new HashSet<MIRClassifier>(classifierMap.getControlClassifiers());
				for (MIRFeatureMap featureMap : classifierMap.getFeatureMaps()) {
					for (MIRFeature feature : featureMap.getControlFeatures()) {
						classifierSet.remove(feature.getClassifier());
					}
					for (MIRFeature feature : featureMap.getSourceFeatures()) {
						classifierSet.remove(feature.getClassifier());
					}
				}
				for (MIRClassifier controlClassifier : classifierSet) {
					classifierMap.removeControlClassifier(controlClassifier);
				}
				// Evaluated after the removals above, so the control count is the pruned one.
				if (classifierMap.getSourceClassifierCount() == 0 && classifierMap.getControlClassifierCount() == 0)
					objectsToDelete.add(classifierMap);
			}
			if (transformation.getClassifierMapCount()==0) objectsToDelete.add(transformation);
		}
		for (MIRObject object : objectsToDelete) {
			object.delete();
		}
		
	}
	
	/**
	 * Deletes packages that have neither namespace elements nor classifiers.
	 */
	private void cleanup(MIRStoreConnection connection) {
		List<MIRObject> objectsToDelete = new ArrayList<>();
		for (MIRConnectionPackage connectionPackage : connection.getConnectionPackages()) {
			if (connectionPackage.getNamespaceElementCount()==0 && connectionPackage.getClassifierCount()==0)
				objectsToDelete.add(connectionPackage);
		}
		for (MIRObject object : objectsToDelete) {
			object.delete();
		}
	}
	
	/**
	 * Returns the known parameter name that equals the variable or the part before ":-"; e.g.
	 * "DB:-prod" gives "DB" when DB is defined, otherwise null.
	 */
	private String getParameter(String variable) {
		for (Map.Entry<String, String> entry : misc_shellParameters.entrySet()) {
			String parameter = entry.getKey();
			if (parameter.equals(variable)) return parameter;
			int index = variable.indexOf(":-");
			if (index>-1 && parameter.equals(variable.substring(0, index))) return parameter;
		}
		return null;
	}
	
	/**
	 * Text after ":-", e.g. "prod" for "DB:-prod"; null when there is no ":-".
	 */
	private String getDefaultValue(String variable) {
		int index = variable.indexOf(":-");
		if (index>-1) return variable.substring(index+2,variable.length());
		return null;
	}
	
	

	/**
	 * Matches ${...} up to the first closing brace; group 1 is the inner text.
	 */
	private static final Pattern patternCurlyBrackets = Pattern.compile("\\$\\{([^}]+)}");
	/**
	 * Matches $ followed by word characters; group 1 is the name.
	 */
	private static final Pattern patternDollar = Pattern.compile("\\$([\\w]+)");
	
	/**
	 * Two passes: ${...} first, then $NAME on the already replaced text, so a substituted value
	 * that contains $NAME is expanded again; e.g. with DB=sales, "use ${DB}; select $T" becomes
	 * "use sales; select $T".
	 */
	private String processShellParameters(String originalScript) {
		Map<String,String> substitutions = new HashMap<>();
		
		Matcher m = patternCurlyBrackets.matcher(originalScript);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String parameter = m.group(1);
			String value = misc_shellParameters.get(parameter);
			String key = getParameter(parameter);
			// Unknown name: uses its default, or else the bare inner text, so "${X}" with no value
			// or default becomes "X".
			if (key==null) {
				value = getDefaultValue(parameter);
				if (value==null) value = parameter;
			} else if (!parameter.equals(key)) {
				value = misc_shellParameters.get(key);
			}
			
			// quoteReplacement keeps $ and backslashes in values literal.
			m.appendReplacement(sb, Matcher.quoteReplacement(value));
			substitutions.put(m.group(0),value);
		}
		m.appendTail(sb);
		
		String replaced = sb.toString();
		m = patternDollar.matcher(replaced);
		StringBuffer sbValue = new StringBuffer();
		while (m.find()) {
			String key = m.group(1);
			String value = misc_shellParameters.get(key);
			// The escaped replacement writes back a literal "$NAME", so unknown $ references stay
			// unchanged.
			if (value==null) value = "\\$"+key;
			else value = Matcher.quoteReplacement(value);

			m.appendReplacement(sbValue, value);
			substitutions.put(m.group(0),value);
		}
		m.appendTail(sbValue);

		MBI_SQOOP.DBG_SUBSTITUTIONS.log(new Object[] {print(substitutions,"=",";")});
		return sbValue.toString();
	}
	
	/**
	 * Joins entries as key, appender, value, beginner, e.g. "a=1;b=2;"; order follows the map's
	 * iteration.
	 */
	private String print(Map<String, String> values, String appender, String beginner) {
		StringBuilder output = new StringBuilder();
		for (Map.Entry<String, String> entry : values.entrySet()) {
			output.append(entry.getKey()+appender+entry.getValue()+beginner);
		}
		return output.toString();
	}
}
