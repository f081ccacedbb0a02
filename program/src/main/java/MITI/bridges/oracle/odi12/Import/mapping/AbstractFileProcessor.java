/*
 * Base for processors of file map components, which become query tables. After the parent
 * processing, it takes the first import element and asks for a store connection for that
 * component. When a connection exists, the subclass ties it to the model and the connection
 * element is added; otherwise the case is only logged. It also builds a flat-file descriptor from
 * the file format of the bound data store and attaches it to the table.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;

import java.util.List;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.relational.IDataStore;
import oracle.odi.domain.adapter.relational.IFileDescriptor;
import oracle.odi.domain.mapping.component.FileComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.properties.PropertyException;

public abstract class AbstractFileProcessor extends AbstractProjectorProcessor<FileComponent, MIRQueryTable> {
	
	@Override
	public void process(MappingModelProcessor processor, MIRDiModel diModel, List<ImportElement<MIRQueryTable, FileComponent>> importList) 
			throws MappingException {
		super.process(processor, diModel, importList);

        // Only the first element of the list is used, and an empty list makes next() throw
        // NoSuchElementException.
        ImportElement<MIRQueryTable, FileComponent> element = importList.iterator().next();
        FileComponent component = element.getComponent();
        MIRQueryTable table = element.getMIRObject();
        
		MIRStoreConnection connection = getStoreConnection(diModel, component);
		if (connection != null) {
            setModelConnection(diModel, connection);
            addConnectionElement(connection, table, component);
		} else {
			BridgeUtils.debugMsg("The connection was not created for component '" + component.getQualifiedName() + "'");
		}
	}
	
	/**
	 * Subclasses decide how the connection found for the component is attached to the model, and
	 * they may throw the listed repository exceptions.
	 */
	protected abstract void setModelConnection(MIRDiModel diModel, MIRStoreConnection connection)
			throws MapComponentException, AdapterException, PropertyException;
	
	protected void setFileDescriptor(FileComponent component, MIRQueryTable table) {
		try {
			MIRFlatFileDescriptor mirDescriptor = null;
			IDataStore dataStore = component.getBoundDataStore();
            if (dataStore != null) {
            	IFileDescriptor descriptor = dataStore.getFileDescriptor();
            	if (descriptor != null) {
					// A format string of "F", in any case, gives a fixed-width descriptor, and
					// every other format gives a delimited one. The native type keeps the raw
					// format string in both cases.
					if (descriptor.getFormatString().equalsIgnoreCase("F")) {
						mirDescriptor = new MIRFixedWidthFileDescriptor();
					} else {
						mirDescriptor = new MIRDelimitedFileDescriptor();
					}
					
					mirDescriptor.setNativeType(descriptor.getFormatString());
					mirDescriptor.setName(descriptor.getName());
					mirDescriptor.setFirstRowsToSkip(descriptor.getSkipHeadingLines());
		        }
            }
            
	        // A missing data store or file descriptor leaves mirDescriptor null, so nothing is
	        // added to the table and the case is only logged.
	        if (mirDescriptor != null) {
	            table.addFlatFileDescriptor(mirDescriptor);
	        } else {
	        	BridgeUtils.debugMsg("Can't create file descriptor for component '" + component.getQualifiedName() + "'");
	        }
		} 
		catch (Exception e) {
			BridgeUtils.debugMsg("Can't load file descriptor for component '" + component.getQualifiedName() + "'");
		}
	}	
}
