/*
 * Imports a DDL script file into a new relational store model. run reads the options, builds
 * optional schema and table filters, and parses the miscellaneous settings for charset, path and a
 * shell-parameter file. When shell parameters are present, it substitutes them into a temporary
 * copy of the script. The script is then fed to DdlParser with a DdlParserObserver that fills the
 * model. After parsing, view SQL and operations are analysed, types are factorized, the observer
 * post-processes, and data packages left empty are deleted. Subclasses supply the parser type, the
 * system identity and any extra option handling.
 */
package MITI.bridges.ddlscript.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.parsers.OperationParser;
import MITI.bridges.bridgelib.parsers.SQLViewParser;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.bridges.sqlfilter.SqlFilterParser;
import MITI.ddl.parser.DdlParser;
import MITI.ddl.util.DdlFilterMatcher;
import MITI.ddl.util.DdlParserObserver;
import MITI.ddl.util.LiteralMatcher;
import MITI.ddl.util.ScriptTextReader;
import MITI.ddl.util.ShellParameters;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRDdlScript.MBI_DDLSC;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

public abstract class MIRDdlScriptImportBase extends JavaBridge implements ModelImport, ModelTest
{
    /**
     * Snapshot of the bridge options taken once per run. An empty schemas or tables string means
     * that no filter is built for that level.
     */
    private static class Options
    {
        final String file;
        final String defaultSchema;
        final String misc;
        final String schemas;
        final String tables;

        Options( BridgeOptions options ) throws MIRException
        {
            file = options.getValue(MBI_DDLSC.BP_DDL_FILE);
            misc = options.getValue(MBI_DDLSC.BP_MISCELLANEOUS);
            defaultSchema = options.getValue(MBI_DDLSC.BP_DEFAULT_SCHEMA).trim();
            schemas = options.getValue(MBI_DDLSC.BP_SCHEMAS, false).trim();
            tables = options.getValue(MBI_DDLSC.BP_TABLES, false).trim();
        }
    }

    @Override
    public boolean test(BridgeOptions bridgeOptions) throws MIRException {
        // A connection test always reports failure for this import.
        return false;
    }

    private boolean isFileSystem(File file) {
        // A hidden file or a dot-prefixed name is treated as a system file and rejected. For
        // example, ".init.sql" is refused even when it is readable.
        return file.isHidden() || file.getName().startsWith(".");
    }

    private Options options;
    /**
     * The charset is used both to decode the script and to re-encode the substituted copy. The -e
     * setting replaces it.
     */
    private String misc_charset = StandardCharsets.UTF_8.name();
    private String misc_path = null;
    private DdlFilterMatcher schemasMatcher = null;
    private DdlFilterMatcher tablesMatcher = null;
    /**
     * Maps a parameter name, without its $ or ${} decoration, to its replacement text. When the
     * map is non-empty, substitution runs on the script.
     */
    private Map<String, String> misc_shellParameters = new HashMap<>();

    public MIRDdlScriptImportBase()
    {}

    public MIRStoreModel run( BridgeOptions options0 ) throws MIRException
    {
        options = new Options( options0 );
        // processOptions has to run before any getDbType call, because a subclass may derive the
        // parser type from the options.
        processOptions( options0 );

        if (!options.schemas.isEmpty()) {
        	schemasMatcher = new DdlFilterMatcher(new SqlFilterParser(options.schemas), getDbType());
        }

        if (!options.tables.isEmpty()) {
        	tablesMatcher = new DdlFilterMatcher(new SqlFilterParser(options.tables), getDbType());
        }

		// The miscellaneous settings are read before the input file is opened, so the charset and
		// the shell parameters are known when the script is read.
		processMiscellaneous();

        File inputFile = new File( options.file );

        // The checks run in order and each throws. A missing file is therefore reported as missing
        // rather than as unreadable.
        if (!inputFile.exists())
            throw new MIRException( MBI_DDLSC.ERR_MISSING_REQUIRED_FILE.getMessage( inputFile.getAbsolutePath() ) );
        if (!inputFile.isFile())
            throw new MIRException( MBI_DDLSC.ERR_FILE_IS_DIR.getMessage( inputFile.getAbsolutePath() ) );
        if (isFileSystem( inputFile ))
            throw new MIRException( MBI_DDLSC.ERR_FILE_IS_SYSTEM.getMessage( inputFile.getAbsolutePath() ) );
        if (!inputFile.canRead())
            throw new MIRException( MBI_DDLSC.ERR_FAILED_LOAD_FILE.getMessage( inputFile.getAbsolutePath() ) );


        MBI_DDLSC.MSG_LOADING_METADATA_START.log( inputFile.getAbsolutePath() );

        MIRStoreModel storeModel = new MIRStoreModel();
        storeModel.setName( inputFile.getName() ); 
        storeModel.setStoreType( (byte) 0 );
        setSystemType( storeModel );

    	MIRMetadataOrigin metadataOrigin = generateMetadataOrigin();
    	metadataOrigin.setProfileId( ProfileIds.RDBMS_RELATIONAL_DATABASE__DATABASE);
    	storeModel.addMetadataOrigin( metadataOrigin );

    	File file = null;

    	// The substituted script goes to a temporary file that reuses the input's base name and
    	// extension. For example, "build.v2.sql" gives prefix "build.v2" and suffix "sql". A name
    	// without a dot after its first character keeps the whole name as the prefix and an empty
    	// suffix.
    	if (!misc_shellParameters.isEmpty()) {
    		String name = inputFile.getName();
    		int idx = name.lastIndexOf(".");
    		String prefix = name;
    		String suffix = "";
    		if (idx > 0) {
    			suffix = name.substring(idx + 1);
    			prefix = name.substring(0, idx);
    		}
    		file = MIRBridgeLib.makeTempFile(prefix, suffix);

    		// The raw bytes are decoded with misc_charset and rewritten with the same charset, so
    		// the parser below reads the copy with a matching encoding.
    		byte[] buffer = ScriptTextReader.readScriptText(inputFile.getAbsolutePath());
    		try {
    			String content = new String(buffer, misc_charset);
    			content = processShellParameters(content);
    			try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), misc_charset))) {
    				bw.write(content);
    			}
    			// From here on, the parser reads the substituted copy instead of the original
    			// script.
    			inputFile = file;
    		} catch (IOException e) {
    			throw new MIRException(e.getMessage(), e);
    		}
    	}

        DdlParserObserver ddlParserObserver = new DdlParserObserver( storeModel, options.defaultSchema, schemasMatcher, tablesMatcher, misc_path );

        // When parsing fails, the temporary copy is removed before the exception propagates. IO
        // failures are wrapped in MIRException, while runtime exceptions and errors are rethrown
        // unchanged.
        try ( Reader reader = new BufferedReader( new InputStreamReader( new FileInputStream(inputFile), misc_charset ) ) )
        {
			parse(ddlParserObserver, reader, getDbType());
        }
        catch (IOException ex)
        {
            if (file != null) file.delete();
            throw new MIRException( ex.getMessage(), ex );
        }
        catch (RuntimeException | Error ex)
        {
            if (file != null) file.delete();
            throw ex;
        }

    	// The temporary copy is removed after a successful parse. If it cannot be deleted, the
    	// whole import fails with MIRException.
    	if (file != null) {
    		try {
    			Files.delete(file.toPath());
    		} catch (IOException e) {
    			throw new MIRException(e.getMessage(), e);
    		}
    	}

        // The expression-analyzer database id is derived from the system type that setSystemType
        // wrote earlier.
        int systemIdentifier = MIRExpressionAnalyzer.getExpressionDatabaseType(storeModel.getSystemType());

	    // The observer resolves the configured default schema to the name that the view and
	    // operation parsers use for unqualified references.
	    String defaultSchema = ddlParserObserver.getSchemaName(options.defaultSchema);
        
        // Lets each parsed view element be post-processed as a CREATE TABLE AS result by the same
        // observer that built the model.
        SQLViewParser.SqlViewPostprocessor viewPostprocessor = new  SQLViewParser.SqlViewPostprocessor() {
			@Override
			public void postporcess(MIRSQLViewEntity elem) {
				ddlParserObserver.postprocessCreateTableAs(elem);
			}
		};
        
		// Views are parsed without double-quoted string literals, with data types applied, and
		// with both source and destination created.
		SQLViewParser.SQLViewParserParams viewParserParams = new SQLViewParser.SQLViewParserParams() {			
			@Override
			public boolean supportDoubleQuoteStrings(MIRSQLViewEntity viewElement) {
				return false;
			}
			
			@Override
			public boolean applyDataTypes(MIRSQLViewEntity viewElement) {
				return true;
			}
			
			@Override
			public String getDefaultSchema(MIRSQLViewEntity viewElement) {
				return defaultSchema;
			}
			
			@Override
			public boolean createSrc(MIRSQLViewEntity viewElement) {

				return true;
			}
			
			@Override
			public boolean createDst(MIRSQLViewEntity viewElement) {
				return true;
			}
			
			@Override
			public SQLViewParser.SqlViewPostprocessor getSqlViewPostprocessor() {
				return viewPostprocessor;
			}
		};
		
		SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), storeModel, 0, systemIdentifier, viewParserParams);       

        OperationParser.OperationParserParams operationParserParams = new OperationParser.OperationParserParams() {
			
			@Override
			public String getDefaultSchema(MIROperation operation) {
				return defaultSchema;
			}
			
			@Override
			public boolean supportDoubleQuoteStrings(MIROperation operation) {
				return false;
			}
		};
		
		// Operation SQL is analysed after the views, using the same default schema and without
		// double-quoted strings.
		OperationParser.processOperations(MIRLogger.getLogger(), storeModel, 0, systemIdentifier, operationParserParams);
        
        // Types are factorized before the observer's own post-processing. The cleanup then runs
        // last, so only packages that are still empty at the end are removed.
        MIRTypeLib.factorizeTypes(storeModel, false, false);
        ddlParserObserver.postprocess();
        
        cleanup(storeModel);
        
        return storeModel;
    }

    protected void processOptions( BridgeOptions bridgeOptions ) throws MIRException {}

    protected abstract void setSystemType( MIRStoreModel storeModel );

    protected abstract DdlParser.DatabaseType getDbType();

	private boolean parse( DdlParserObserver observer, Reader reader, DdlParser.DatabaseType dbType ) throws IOException {
        DdlParser parser = new DdlParser();
        return parser.parse(dbType, reader, observer);
    }

    /**
     * Parses semicolon-separated key=value pairs such as "-e=ISO-8859-1;-p=lib". Pairs without an
     * '=' are skipped, and unknown keys are ignored.
     */
    private void processMiscellaneous() throws MIRException {

		if (options.misc == null || options.misc.isEmpty()) {
			return;
		}

		// key1=value1;key2=value2
		String[] pairs = options.misc.split(";");
		for (String pair: pairs) {
			String[] option = pair.split("=");
			if (option.length < 2) {
				continue;
			}

			String key = option[0].trim();
			String value = option[1].trim();

			if ("-e".equals(key)) {
				// An unsupported charset name is only warned about, and the previous charset
				// (UTF-8 by default) stays in effect.
				if (Charset.isSupported(value)) {
					misc_charset = value;
				} else {
					MBI_DDLSC.WRN_UNSUPPORTED_ENCODING.log(value);
				}
			} else if ("-p".equals(key)) {
			    misc_path = option[1].trim();
			} else if ("-s".equals(key)) {
				// The -s value names a file of parameter definitions, and surrounding double
				// quotes are removed from that path.
				if (value.startsWith("\"") && value.endsWith("\"")) {
					value = value.substring(1, value.length() - 1);
				}
				// each line is name:value, a colon in the name is escaped as \:
				try (BufferedReader br = new BufferedReader(new FileReader(value))) {
					String line;
					while ((line = br.readLine()) != null) {

						// The line is split on colons that are not preceded by a backslash. The
						// name is the first piece and the value is everything after the first
						// unescaped colon. For example, "a\:b:x:y" gives name "a:b" and value
						// "x:y". A line with no unescaped colon, including an empty line, is
						// skipped.
						String tokens[] = line.split("(?<!\\\\):");
						String toStr = (tokens != null && tokens.length > 0 ? tokens[0] : null);

						String fmStr = (toStr != null && toStr.length() < line.length()
								? line.substring(toStr.length() + 1, line.length()).trim() : null);
						if (toStr != null && fmStr != null) {
							toStr = toStr.replaceAll("\\\\:", ":");
							// The name is stored without its $ or ${} decoration, and a later line
							// with the same name overwrites the earlier one.
							misc_shellParameters.put(getShellParameter(toStr.trim()), fmStr);
						}
					}
				} catch(IOException e) {
					throw new MIRException(e.getMessage(), e);
				}
			}

		}
	}

	/**
	 * Strips the reference syntax from a name: "${DB}" and "$DB" both become "DB", and a plain
	 * "DB" is returned unchanged.
	 */
	private String getShellParameter(String name) {

		if (name.startsWith("${") && name.endsWith("}")) {
			return name.substring(2, name.length() - 1);
		} else if (name.startsWith("$")) {
			return name.substring(1, name.length());
		}
	
		return name;
	}

	protected String processShellParameters(String text) throws MIRException {

		LiteralMatcher literalMatcher = new LiteralMatcher(text);
		// The script is scanned for %name%, ${name} and bare $name references. Double-quoted text
		// is registered with a backslash escape.
		literalMatcher.addPatternPair("%", "%");
		literalMatcher.addPatternPair("${", "}");
		literalMatcher.addPatternPair("$", null);
		literalMatcher.addEscapePair('"', '"', '\\');

		ShellParameters shellParameters = new ShellParameters(text, literalMatcher, misc_shellParameters);
		text = shellParameters.processShellParameters();

		// Logs the substitutions actually made, as name=value entries each followed by ';'.
		MBI_DDLSC.DBG_SUBSTITUTIONS.log(print(shellParameters.getSubstitutions(), "=", ";"));

		return text;
	}

	/**
	 * Every entry, including the last, is followed by entrySeparator. For example, {a=1} with "="
	 * and ";" gives "a=1;", and an empty map gives "".
	 */
	protected String print(Map<String, String> map, String keyValueSeparator, String entrySeparator) {

		StringBuilder sb = new StringBuilder();
		for(Map.Entry<String, String> entry : map.entrySet()){
			sb.append(entry.getKey()).append(keyValueSeparator).append(entry.getValue()).append(entrySeparator);
		}

		return sb.toString();
	}

	private void cleanup(MIRStoreModel storeModel) {
		
		// Packages are gathered first and deleted afterwards, so the package set is not changed
		// while it is being iterated. Only packages with neither namespace elements nor imported
		// ones are dropped.
		List<MIRObject> garbage = new ArrayList<>();
		
		for(MIRDataPackage elem: (SortedSet<MIRDataPackage>) (SortedSet) storeModel.getDataPackages()) {
			
			if (elem.getNamespaceElementCount() == 0
					&& elem.getImportedNamespaceElementCount() == 0) {
				garbage.add(elem);
			}
		}
		
		for(MIRObject elem: garbage) {
			elem.delete();
		}
		
	}
}
