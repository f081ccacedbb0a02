package MITI.bridges.json.Import;

import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.dataquality.DataQualityBridgeOptions;
import MITI.bridges.file.common.utils.FileNameParser;
import MITI.bridges.json.Import.dataquality.IDataSamplesProvider;
import MITI.bridges.json.Import.dataquality.JsonDataProfiler;
import MITI.bridges.json.Import.dataquality.JsonDataSamplesGenerator;
import MITI.bridges.json.Import.dataquality.JsonDataSamplesGeneratorStub;
import MITI.bridges.json.Import.metadata.DbType;
import MITI.bridges.json.Import.mimb.JsonImportOptions;
import MITI.bridges.json.Import.postprocessor.JsonAttributeDatabaseProcessor;
import MITI.bridges.json.Import.postprocessor.JsonDatabaseExtensionConverter;
import MITI.bridges.json.Import.postprocessor.JsonObjectDatabaseProcessor;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRStoreModel;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

public class JsonMetadataLoader
{
	JsonFactory				jsonFactory	= new JsonFactory();
	JsonImportOptions		options;
	
	// JSON Metadata Processors
	private JsonMIRModelProcessor			metadata				= null;
	private JsonAttributeDatabaseProcessor	attributePreprocessor	= new JsonAttributeDatabaseProcessor();
	private JsonObjectDatabaseProcessor	objectProcessor			= new JsonObjectDatabaseProcessor();
	private IDataSamplesProvider			jsonDataSamplesGenerator	= null;
	private JsonDataProfiler				jsonDataProfiler			= null;
	
	
	// Objects to profile on top level
	private final long					rootProfiledObjectsCountMax;
	// Objects already profile on top level
	private long							rootProfiledObjectsCount	= 0;
	
	// Main processing structures
	private Stack<JsonParent>				parentStack					= new Stack<JsonParent>();
	private Stack<ArrayDataContext>		arraysStack					= new Stack<ArrayDataContext>();
	
	// Active file name
	private String						fileName;
	
	// When embedded documents are in an array, we skip the processing of these objects
	private JsonParent					skipModeInitiator			= null;
	
	/**
	 * Sets up the metadata processor, the profiler and the samples generator for the given file.
	 */
	public JsonMetadataLoader(JsonImport jsonImport, String filePath, JsonImportOptions options)
	{
		this.options = options;
		
		JsonImport.applyOptions(options);
		
		FileNameParser fn = FileNameParser.parse(filePath);
		String fileWithExtension = fn.getFileNameWithExtension();
		fileName = fn.getFileName();
		
		// The profiling row count also caps how many top-level objects are read.
		rootProfiledObjectsCountMax = options.getProfilingRowCount();
		
		if (DataQualityBridgeOptions.hasProfilingOptions(options.getMisc()))
		{
			BLIB.DBG_DEBUG.log("Profiling data ...");
			// The profiler stays null when no profiling options are given, and is passed on as is
			// to the samples generator and the model processor.
			jsonDataProfiler = new JsonDataProfiler(options.getProfilingRowCount(), options.getSamplingRowCount());
		}
		
		// The samples go to the profiler: without profiling options there is none to take them.
		if (options.getSamplingRowCount() > 0 && jsonDataProfiler != null)
		{
			BLIB.DBG_DEBUG.log("Collect samples data ...");
			jsonDataSamplesGenerator = new JsonDataSamplesGenerator(jsonDataProfiler, options.getSamplingRowCount());
		}	else
		{
			// The stub lets callers use the generator without null checks when sampling is off.
			jsonDataSamplesGenerator = new JsonDataSamplesGeneratorStub();
		}
			
		metadata = new JsonMIRModelProcessor(jsonImport, jsonDataProfiler, filePath, fn.getParentFolderPath(),
      fileWithExtension);
	}
	
	/**
	 * 
	 * @return MIRStoreModel
	 * @throws IOException
	 */
	public MIRStoreModel load(InputStream inputStream) throws IOException
	{
		JsonParser jParser = jsonFactory.createParser(inputStream);
		
		read(jParser);
		
		MIRStoreModel model = metadata.getModel();
		
		JsonDatabaseExtensionConverter converter = JsonDatabaseExtensionConverter.createJsonDatabaseExtensionConverter(model);
		converter.convert();

		MIRTypeLib.factorizeTypes(model);
		
		return model;
	}
	
	/**
	 * This class is used to facilitate the capture of information from JSON arrays.
	 * 
	 */
	public class ArrayDataContext
	{
		private MIRFeature	arrayParentAttribute;
		
		public ArrayDataContext(MIRFeature arrayParentAttribute)
		{
			this.arrayParentAttribute = arrayParentAttribute;
		}
		
		public int									elementsCount		= 0;
		public DbType.FieldType		type				= null;
		private MIRClassifier							arrayClassifier		= null;
		
		public void setElementType(DbType.FieldType type)
		{
			// If at least one document is found in the array, the array is a document array
			if (this.type != DbType.FieldType.EMBEDDED_DOCUMENT)
			{
				this.type = type;
			}
		}
		
		public void count()
		{
			elementsCount++;
		}
		
		public DbType.FieldType getElementType()
		{
			return type;
		}
		
		public void setArrayClassifier(MIRClassifier arrayClassifier)
		{
			this.arrayClassifier = arrayClassifier;
		}
		
		public MIRClassifier getArrayClassifier()
		{
			return arrayClassifier;
		}
		
		public MIRFeature getArrayParentAttribute()
		{
			return this.arrayParentAttribute;
		}
	}
	
	public static class JsonParent
	{
		static enum Type
		{
			Root, Object, Array, Attribute
		}
		
		final Type			parentType;
		private MIRModelObject			object	= null;	// Type: MIRClassifier or MIRFeature
		private ArrayDataContext	array;
		private String						rootName;
		
		public JsonParent(MIRFeature attribute)
		{
			object = attribute;
			parentType = Type.Attribute;
		}
		
		public JsonParent(MIRClassifier obj)
		{
			object = obj;
			parentType = Type.Object;
		}
		
		public JsonParent(ArrayDataContext arr)
		{
			array = arr;
			parentType = Type.Array;
		}
		
		public JsonParent(String rootName)
		{
			parentType = Type.Root;
			this.rootName = rootName;
		}
		
		public MIRFeature getAttribute()
		{
			return isAttribute() ? (MIRFeature) object : null;
		}
		
		public MIRClassifier getObject()
		{
			return isObject() ? (MIRClassifier) object : null;
		}
		
		public ArrayDataContext getArray()
		{
			return array;
		}
		
		public boolean isArray()
		{
			return this.parentType == Type.Array;
		}
		
		public boolean isObject()
		{
			return this.parentType == Type.Object;
		}
		
		public boolean isAttribute()
		{
			return this.parentType == Type.Attribute;
		}
		
		public boolean isRoot()
		{
			return parentType == Type.Root;
		}
		
		public String getRootName()
		{
			return rootName;
		}
		
		public Type getParentType()
		{
			return parentType;
		}
	}
	
	private void read(JsonParser jParser) throws IOException
	{
		long timer = System.currentTimeMillis();
		
		JsonToken token;
		
		// Counter to print a progress message
		int nbObjects = 0;
		
		// Initialize top parent - the JSON file itself
		parentStack.push(new JsonParent(fileName));
		
		while ((token = jParser.nextToken()) != null)
		{
			long currentFileOffsetLocation = jParser.getCurrentLocation().getByteOffset();
			long currentFileOffsetMaxKB = options.getLimit();
			// The limit is in kilobytes and 0 disables it; with a limit of 10, parsing stops once
			// the byte offset passes 10240. Structures still open are closed first so the model
			// gets their callbacks.
			if (currentFileOffsetMaxKB > 0 && currentFileOffsetLocation > (1024 * currentFileOffsetMaxKB))
			{
				unwindAndShutdown();
				break;	// We reached the end, exit parsing
			}
			
			JsonParent currentPeek = parentStack.peek();
			
			switch (token)
			{
				case END_OBJECT:
					// if we've reached end of an object, print out a progress message
					nbObjects++;
					if (nbObjects % 50000 == 0)
					{
						printProgressMessage(timer);
					}
					
					// Need to keep tree data structure consistent
					if (skipModeInitiator == null)
					{
						closeObject();
					}
					break;
				
					
				case START_ARRAY:
				{

					MIRFeature parentAttribute = currentPeek.getAttribute();

					
					ArrayDataContext arr = new ArrayDataContext(parentAttribute);
					JsonParent arrParent = new JsonParent(arr);
					
					// If the field is an embedded document, we should not process the children elements
					if (currentPeek.isArray() && currentPeek.getArray().getElementType() == DbType.FieldType.EMBEDDED_DOCUMENT)
					{
						skipModeInitiator = arrParent;
					}
					
					if (skipModeInitiator == null)
					{
						metadata.onCreateArray(parentAttribute);
					}
					
			
					// Start of array - push an array parent indicator on the stack (initially without type)
					parentStack.push(arrParent);
					arraysStack.push(arr);
					
					jsonDataSamplesGenerator.openArray(parentAttribute, arr);

					break;
				}
				case END_ARRAY:
					// Need to get the top most array for processing
					closeArray();
					break;
				
					
				case FIELD_NAME:
					// Need to keep tree data structure consistent
					if (skipModeInitiator == null)
					{
						String fieldName = jParser.getCurrentName();
						// An empty field name pushes no attribute frame, so the value that follows
						// finds nothing to pop.
						if (!fieldName.isEmpty())
						{
							MIRFeature attributeDb = metadata.onParsedAttributeName(currentPeek.getObject(), fieldName);							
							parentStack.push(new JsonParent(attributeDb)); // Add the attribute to the stack
							
							// Keep name from an attribute and distinguish it from being from attribute or object
							// Goal: help to rename the object to the field name appropriately
							attributePreprocessor.preprocess(parentStack, attributeDb);
							
							jsonDataSamplesGenerator.addField(attributeDb);
						}
					}
					break;
				
					
				case START_OBJECT:
					if (skipModeInitiator == null)
					{
						String objectName = evaluateObjectName(parentStack);
						
						MIRFeature parentAttribute = currentPeek.getAttribute();
						MIRClassifier classifier = null;
						
						if (parentAttribute == null)
						{
							if (currentPeek.isArray()) // The object is contained in an array
							{
								// Need to get the top most array
								ArrayDataContext arrayData = arraysStack.peek();
								parentAttribute = arrayData.getArrayParentAttribute();
								
								MIRClassifier arrayClassifier = arrayData.getArrayClassifier();
								classifier = metadata.onCreateArrayElementClassifier(objectName, parentAttribute == null ? null : parentAttribute.getClassifier(), parentAttribute,
										arrayClassifier);
								// Kept on the array so the next element object of this array is
								// created with it.
								arrayData.setArrayClassifier(classifier);
								
								// On the stack we replace the array data element type with the document type
								arrayData.setElementType(DbType.FieldType.EMBEDDED_DOCUMENT);
							} else
							{
								// Root element is an object
								classifier = metadata.onCreateRootClassifier();
							}
						} else
						{
							// The top frame is the attribute, so the frame under it is the object
							// that owns the field.
							MIRClassifier parentObject = parentStack.get(parentStack.size() - 2).getObject();
							classifier = metadata.onCreateEmbeddedClassifier(objectName, parentObject, parentAttribute, true /*Promote the embedded*/);

					
							// Embedded objects should be added to the model as well EXCEPT if it is in an array
							metadata.onParsedAttributeValue(parentStack, DbType.FieldType.EMBEDDED_DOCUMENT, jParser.getText());
						}
						
						JsonParent objectParent = new JsonParent(classifier);
						parentStack.push(objectParent);

						objectProcessor.preprocess(parentStack, classifier);
						
						jsonDataSamplesGenerator.startObject(parentStack,classifier, parentAttribute);
					}
					
					break;
				
				case VALUE_EMBEDDED_OBJECT:
					// Textual JSON from this factory does not produce this token, so it is treated
					// as an unexpected state.
					throw new IllegalStateException();
					
				case VALUE_FALSE:
				case VALUE_TRUE:
					processValue(skipModeInitiator, parentStack,DbType.FieldType.BOOLEAN, jParser.getText());
					break;
					
				case VALUE_NULL:
					processValue(skipModeInitiator, parentStack,DbType.FieldType.NULL, jParser.getText());				
					break;
								
					
				case VALUE_NUMBER_FLOAT:
					processValue(skipModeInitiator, parentStack,DbType.FieldType.DOUBLE, jParser.getText());					
					break;
					
					
				case VALUE_NUMBER_INT:
					processValue(skipModeInitiator, parentStack,DbType.FieldType.LONG, jParser.getText());
					break;
				
					
				case VALUE_STRING:
					processValue(skipModeInitiator, parentStack,DbType.FieldType.STRING, jParser.getText());					
					break;
					
			}
			
			// Stop once the number of top level objects to profile is reached
			if (rootProfiledObjectsCountMax > 0 && (rootProfiledObjectsCount == rootProfiledObjectsCountMax))
			{
				BLIB.DBG_DEBUG.log(String.format("Profiling objects limit is reached - processed %d objects.", rootProfiledObjectsCount));
				unwindAndShutdown();
				break;
			}
			
			// Ends the loop if the parser has closed its input.
			if (jParser.isClosed())
			{
				break;
			}
		}
		
		jParser.close();
		
		// Only END_OBJECT tokens are counted, so a file with no JSON object at all, such as a bare
		// array of scalars, is rejected here.
		if (nbObjects == 0)
		{
			throw new IOException("Empty file");
		}

		metadata.onParsingCompleted(rootProfiledObjectsCount);
		
		printProgressMessage(timer);
	}
		
	/**
	 * Pops the JSON array on top of the JSON Parent Stack
	 */
	private void closeArray() 
	{
		JsonParent parent = parentStack.peek();
		
		ArrayDataContext arrayData = parent.getArray();
		// If no element type exists, this is weird but assume later that it is a Null element..
		if (arrayData.getElementType() == null)
		{
			// An empty array gets NULL as its element type.
			arrayData.setElementType(DbType.FieldType.NULL);
		}
		
		if (skipModeInitiator == null)
		{
			metadata.onArrayCreated(arrayData.arrayParentAttribute, arrayData.elementsCount,
					arrayData.getElementType(), arrayData.getArrayClassifier());
		}
		
		// If skip mode pop/exported, reset the skipModeInitiator to null
		if (skipModeInitiator != null && skipModeInitiator.equals(parent))
		{
			skipModeInitiator = null;
		}
		
		jsonDataSamplesGenerator.closeArray(parentStack, parent, arrayData);
		
		closeStructure(parentStack);
		
		// Popped after closeStructure, so the context stays on arraysStack during the closing
		// callbacks.
		arraysStack.pop();
	}
	
	/**
	 * Pops the JSON Start Object in the JSON Parent Stack
	 */
	private void closeObject()
	{
		MIRClassifier createdObject = parentStack.peek().getObject();
		// The frame under the closed object is an attribute, an array or the root. getAttribute()
		// gives null unless it is an attribute.
		JsonParent parentOfParent = parentStack.get(parentStack.size() - 2);
		
		// When the object was closed
		metadata.onClassifierCreated(parentOfParent.getAttribute(), createdObject);
		
		objectProcessor.postprocess(parentStack, createdObject);
		
		// Once the generator reports overflow it is replaced by the stub, and no further samples
		// are collected for the rest of the file.
		if (jsonDataSamplesGenerator.endObject(parentStack, parentOfParent, createdObject) == false)
		{
			// We overflow
			jsonDataSamplesGenerator = new JsonDataSamplesGeneratorStub();
		}
		
		// Need to keep tree data structure consistent
		// Last entity is added to stack... clean up
		closeStructure(parentStack);
	}
	
	private void printProgressMessage(long timer)
	{
		long elapsedTimer = (System.currentTimeMillis() - timer);
		BLIB.DBG_DEBUG.log(String.format("Total time spent in JSON parser: %f seconds", (float) elapsedTimer / 1000));
	}
	
	/**
	 * processValue
	 * 
	 * @param skipModeInitiator
	 * @param parentStack
	 * @param dbType
	 * @param value
	 */
	private void processValue(JsonParent skipModeInitiator, Stack<JsonParent> parentStack, DbType.FieldType dbType, String value)
	{
		// Need to keep tree data structure consistent
		if (skipModeInitiator == null)
		{
			metadata.onParsedAttributeValue(parentStack, dbType, value);
			
			JsonParent currentPeek = parentStack.peek();
			if (currentPeek.isAttribute())
			{
				attributePreprocessor.postprocess(parentStack, currentPeek.getAttribute(),value); // Link the Object name to the attribute if the Object doesn't have one (Root case)
			}
			
			// Same overflow rule as for objects: after a false result the stub takes over.
			if (jsonDataSamplesGenerator.addValue(parentStack, currentPeek, dbType, value) == false)
			{
				/*The samples generator overflowed*/
				jsonDataSamplesGenerator = new JsonDataSamplesGeneratorStub();
			}
			
			closeAttributeByValue(parentStack, dbType);
		}
	}
	
	/**
	 * Pops the closed structure and updates the counters of its container.
	 * 
	 * @param parentStack
	 */
	private void closeStructure(Stack<JsonParent> parentStack)
	{
		// Pops the finished frame. If it was the value of a field, the attribute frame under it is
		// popped too, because a field's frame lives only until its value ends.
		JsonParent closedParent = parentStack.pop();
		JsonParent currentPeek = parentStack.peek();
		
		if (currentPeek.isAttribute())
		{
			parentStack.pop();
		} else if (currentPeek.isArray())
		{
			ArrayDataContext arr = currentPeek.getArray();
			arr.count();
			
			// After the pop, a size of 2 means root plus this array, so each element closed in a
			// top-level array counts as one profiled top-level object.
			if (parentStack.size() == 2)
			{
				rootProfiledObjectsCount++;
			}
		} else
		{
			// An object directly under the root counts as a profiled top level object
			if (currentPeek.isRoot())
			{
				if (closedParent.isObject())
				{
					rootProfiledObjectsCount++;
				}
			}
		}
	}
	
	/**
	 * Walks from the top of the stack down and returns the first non-empty attribute or object
	 * name. Array and root frames are passed over. Returns an empty string if no name is found.
	 */
	private String evaluateObjectName(Stack<JsonParent> stack)
	{
		String objectName = "";
		int stackSize = stack.size();
		for (int i = 0; i < stackSize; i++)
		{
			
			// Try to obtain the attribute name
			JsonParent peek = stack.get(stackSize - i - 1);  // Get item at top on stack
			
			if (peek.isAttribute())
			
				objectName = peek.getAttribute().getName();
			
			else if (peek.isObject())
			{
				objectName = peek.getObject().getName();
			}
			
			if (!objectName.isEmpty())
			{
				break;
			}
		}
		
		return objectName;
	}
	
	/**
	 * 
	 * @param parentStack
	 * @param dbTypeValue
	 */
	private void closeAttributeByValue(Stack<JsonParent> parentStack, DbType.FieldType dbTypeValue)
	{
		// A scalar that is a field value ends that field. A scalar inside an array counts as one
		// element and sets the element type.
		JsonParent currentPeek = parentStack.peek();
		
		if (currentPeek.isAttribute())
		{
			parentStack.pop();
		} else if (currentPeek.isArray()) // The object attribute is a collection
		{
			ArrayDataContext arr = currentPeek.getArray();
			arr.count();
			arr.setElementType(dbTypeValue);
		}
	}
	
	public IDataSamplesProvider getJsonDataSamplesGenerator()
	{
		return jsonDataSamplesGenerator;
	}
	
	private void unwindAndShutdown()
	{
		// Closes open objects and arrays from the innermost outward; the loop ends after the root
		// has been peeked.
		JsonParent currentParent = null;
		do
		{
			currentParent = parentStack.peek();
			
			if (currentParent.getParentType().equals(JsonParent.Type.Object))
				closeObject();
			else if (currentParent.getParentType().equals(JsonParent.Type.Array))
				closeArray();
			else if (currentParent.getParentType().equals(JsonParent.Type.Attribute))
				parentStack.pop();
		} while (!currentParent.getParentType().equals(JsonParent.Type.Root));
	}
	
}
