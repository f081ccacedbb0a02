package MITI.expression.functions;

import MITI.expression.MIRExpressionLangType;
import MITI.expression.MIRExpressionToolType;
import MITI.expression.analyzer.decoration.MIRDecorUtil;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRExpressionLib.EXPLIB;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIROperationNode;
import MITI.util.XmlUtil;
import MITI.util.config.MimbConfiguration;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>Container of functions information for MIR written expression.
 * <p>This class allows getting access to the information of multiple type for each function
 * written in MIR expression.
 * <p>Multiple information can be obtained for a function name with specific number of arguments
 * and target database/tool:
 * <ul>
 * <li><b>implementation</b>
 * <li><b>implementation format</b>
 * </ul>
 * <p>The information is loaded from the MIR_Neutral_Function.xml file.
 */
public final class MIRFunctionMapping {
	/**
	 * Static tables filled once at class initialization and shared by every instance.
	 */
	private static Functions<FunctionFormat> formats = new Functions<FunctionFormat>();
	private static Functions<FunctionImplementation> implementations = new Functions<FunctionImplementation>();
	private static Map<String, DynamicFunctionMapping> dynamicImplementations = new HashMap<>();
	private static TreeSet<Function> aggregations =  new TreeSet<Function>();
	private static TreeSet<Function> castFunctions =  new TreeSet<Function>();
	
	static {
		// Consulted only when no static implementation matches for db type 9 and tool type 22.
		dynamicImplementations.put(getMappingKey(9, 22), new DaxFunctionMapping());
		
		// Any failure is logged, and the tables keep whatever was loaded before the exception.
		try {
			Document d;
			DocumentBuilder documentBuilder = XmlUtil.getDocumentBuilder();
			// A file under the MIMB home takes precedence over the classpath resource.
			File f = new File(MimbConfiguration.getMimbHome(), "conf/MIRFunctionMapping/MIR_Neutral_Function.xml");
			if (f.exists()) {
				d = documentBuilder.parse(f);
			} else {
				// A missing resource gives a null stream, which parse rejects with an exception
				// caught below.
				d = documentBuilder.parse(Thread.currentThread().getContextClassLoader()
						.getResourceAsStream("MIR_Neutral_Function.xml"));
			}
			
			if (d != null)
				loadFunctions(d.getDocumentElement());
		} catch (Exception e) {
			/* The mappings stay empty if the file cannot be loaded */
			MIRSDK.EXCEPTION.log(e, e.toString());
		}		
	}
	
	private int toolType;
	private int dbType;
	/**
	 * Shared by getImplementation and getFormat, so a name reported missing by one is not reported
	 * again by the other.
	 */
	private Set<String> unknownFunctions;
	
	public MIRFunctionMapping(int toolType, int dbType) {
		this.toolType = toolType;
		this.dbType = dbType;
		this.unknownFunctions = new HashSet<String>();
	}
	
	/**
	 * Neutral 0/0 returns null without logging anything.
	 */
	public FunctionImplementation getImplementation(MIROperationNode operation, int argc) {
		if (0 == toolType &&
			0 == dbType) {
			/* Neutral API, then no need to return with any information */
			return null;
		}
		
		String name = MIRDecorUtil.getLastPart(operation).getName();		
		FunctionImplementation impl = implementations.get(name, String.valueOf(argc), dbType, toolType);
		DynamicFunctionMapping dynamicMapping;
		// The static table wins; the dynamic mapping is tried only when it has nothing.
		if (impl == null && (dynamicMapping = dynamicImplementations.get(getMappingKey(dbType, toolType))) != null) {
			impl = dynamicMapping.getImplementation(operation);
		}
		
		/* Allow only single call to be audited for the same function */
		if (impl == null && !unknownFunctions.contains(name)) {
			unknownFunctions.add(name);
			EXPLIB.IMPL_NOT_FOUND.log(new Object[]{
					name,
					String.valueOf(argc),
					MIRExpressionToolType.getName(toolType),
					MIRExpressionLangType.getName(dbType)});
		}

		return impl;
	}
	
	public FunctionFormat getFormat(String name, int argc) {
		if (0 == toolType &&
			0 == dbType) {
			/* Neutral API, then no need to return with any information */
			return null;
		}
		
		FunctionFormat format = formats.get(name, String.valueOf(argc), dbType, toolType);
		/* Allow only single call to be audited for the same function */
		if (format == null && !unknownFunctions.contains(name)) {
			unknownFunctions.add(name);
			EXPLIB.FUNC_NOT_FOUND.log(new Object[]{
					name,
					String.valueOf(argc),
					MIRExpressionToolType.getName(toolType),
					MIRExpressionLangType.getName(dbType)});
		}
		return format;
	}
	
	/**
	 * <p>Check if given function is aggregation. 
	 * @param name Function function name
	 * @param argc number of arguments
	 * @return true if the function is an aggregation
	 */
	public boolean isAggregation(String name, int argc) {
		// db and tool types are 0, matching how loadFunctions registers aggregates and casts.
		Function func = new Function(name, String.valueOf(argc), 0, 0);
		return aggregations.contains(func);
	}

	/**
	 * <p>Check if given function is a cast. 
	 * @param name Function function name
	 * @param argc number of arguments
	 * @return true if the function is a cast
	 */
	public boolean isCast(String name, int argc) {
		Function func = new Function(name, String.valueOf(argc), 0, 0);
		return castFunctions.contains(func);
	}
	
	private static void loadFunctions(Element func) {
		
		NodeList lsections = func.getElementsByTagName("Section");
		for (int i = 0; i < lsections.getLength(); ++i) {
			NodeList lfns = ((Element)lsections.item(i)).getElementsByTagName("fn");
			for (int f = 0; f < lfns.getLength(); ++f) {
				Element efn = (Element)lfns.item(f);
				/* Read Function information */
				String mirName = efn.getAttribute("name");
				// An absent attribute reads as "", which counts as false.
				boolean isAggregate = efn.getAttribute("aggregate").equals("true");
				boolean isCast = efn.getAttribute("cast").equals("true");
				/* Parse each implementation */
				NodeList limpls = efn.getElementsByTagName("impls");
				
				for (int i1 = 0; i1 < limpls.getLength(); ++i1) {
					Element eImplList = (Element)limpls.item(i1);
					// An empty argc is logged, but the implementations below are still read with
					// it.
					String argc = eImplList.getAttribute("argc");
					
					if (argc.isEmpty()) {
						EXPLIB.MISSING_ARGC.log(new Object[]{mirName});
					}
					
					NodeList limpl = eImplList.getElementsByTagName("impl");
					for (int i2 = 0; i2 < limpl.getLength(); ++i2) {
						Element eimpl = (Element)limpl.item(i2);
						String t = eimpl.getAttribute("target");
						String name = eimpl.getAttribute("name");
						String format = eimpl.getAttribute("format");
						String returnType = eimpl.getAttribute("returnType");
						String returnLength = eimpl.getAttribute("returnLength");
		
						/* DB or TOOL type */
						int dbType = MIRExpressionLangType.getByName(t);
						int toolType = MIRExpressionToolType.getByName(t);
						// The target is tried both as a language and as a tool name, and is
						// skipped only if neither knows it.
						if (dbType == -1 && toolType == -1) {
							/* Unknown target type */
							EXPLIB.INVALID_TARGET.log(new Object[]{mirName, t});
							continue;
						}
									
						if (!name.isEmpty()) {
							
							/* Read implementation */
							FunctionImplementation impl = new FunctionImplementation(mirName, name, argc, dbType, toolType, returnType, returnLength);
							// On a duplicate, the first implementation is kept and this one's res
							// and arg children are not read. Aggregate and cast flags are still
							// registered below.
							if (!implementations.add(impl)) {
								EXPLIB.CANNOT_BUILD_IMPLEMENTATION.log(new Object[]{mirName, t, name, argc});
								/* Check the previous one */
								FunctionImplementation previousImplementation = implementations.get(name, argc, dbType, toolType);
								if (previousImplementation != null) {
									EXPLIB.PREVIOUS_IMPLEMENTATION.log(new Object[]{previousImplementation.getMirName()});
								}
							} else {
								/* Set the return type as lookup */
								Element res = XmlUtil.getFirstElement(eimpl, "res");
								if (res != null) {
									// A res of type "feature" marks a lookup function.
									impl.setLookupFunction("feature".equalsIgnoreCase(res.getAttribute("type")));
								}
									
								NodeList largs = eimpl.getElementsByTagName("arg");
								for (int i3 = 0; i3 < largs.getLength(); ++i3) {
									Element earg = (Element)largs.item(i3);
									String pos = earg.getAttribute("pos");
									String c = earg.getAttribute("data");
									// data defaults to true unless it is exactly "false" (any
									// case). condition defaults to false unless it is "true".
									boolean data = "false".equalsIgnoreCase(c) ? false : true;
									String condition = earg.getAttribute("condition");
									boolean conditional = "true".equalsIgnoreCase(condition) ? true : false;
									String elementType = earg.getAttribute("elementType");
									// A missing elementType defaults to 77.
									impl.addArgument(pos, data, conditional, (elementType == null ||
													elementType.isEmpty()) ?
															(short) 77 :
																MIRElementType.getByName(elementType));
								}
							}
							if (isAggregate) {
								Function fn = new Function(mirName, argc, 0, 0);
								aggregations.add(fn);
							}
							if (isCast) {
								Function fn = new Function(mirName, argc, 0, 0);
								castFunctions.add(fn);
							}
						}
						
						// An entry with only a format still registers one.
						if (!name.isEmpty() || !format.isEmpty()) {
							/* Read format */
							FunctionFormat fmt = new FunctionFormat(mirName, name, format, argc, dbType, toolType);
							// A duplicate is reported only when it carries format text. A
							// name-only duplicate is dropped silently.
							if (!formats.add(fmt) && !format.isEmpty()) {
								EXPLIB.CANNOT_BUILD_FORMAT.log(new Object[]{mirName, t, format});
								/* Check the previous one */
								FunctionFormat previousFormat = formats.get(mirName, argc, dbType, toolType);
								if (previousFormat != null) {
									EXPLIB.PREVIOUS_FORMAT.log(new Object[]{previousFormat.getMirName()});
								}
							}
						}

						// Without a name, res and arg children cannot be used, so their presence
						// is only logged.
						if (name.isEmpty()) {
							if (XmlUtil.getFirstElement(eimpl, "res") != null) {
								EXPLIB.RES_IGNORED.log(new Object[]{mirName, t, format});
							}
							if (eimpl.getElementsByTagName("arg").getLength() != 0) {
								EXPLIB.ARG_IGNORED.log(new Object[]{mirName, t, format});					
							}
							if (format.isEmpty()) {
								EXPLIB.TARGET_IGNORED.log(new Object[]{mirName, t});
							}
						}								
					}
					
					/* Check if we got empty list of implementations */
					if (limpl.getLength() == 0) {
						// An impls list with no impl entries.
						EXPLIB.NO_IMPLEMENTATION.log(new Object[]{mirName});
					}
				}
				
				/* Check if we got empty list of implementations */
				if (limpls.getLength() == 0) {
					// A function with no impls list at all.
					EXPLIB.NO_IMPLEMENTATION.log(new Object[]{mirName});
				}				
			}		
		}
	}

	private static String getMappingKey(final int dbType, final int toolType) {
		// For example, dbType 9 and toolType 22 give "9_22".
		return String.valueOf(dbType) + "_" +  String.valueOf(toolType);
	}

	/**
	 * Builds an implementation from the operation itself when no static entry matches.
	 */
	interface DynamicFunctionMapping {
		FunctionImplementation getImplementation(final MIROperationNode operation);
	}

}
