package MITI.bridges.Talend.Export.Components.Converter;

import MITI.sdk.MIRTransformation;

/**
 * The component exporter of a transformation of the model.
 */
public class ConnectedConverterFactory {

	/**
	 * @return the exporter of the transformation; null, as the export has no component exporter of
	 *         a transformation (none is in this program)
	 */
	public static AbstractComponentExporter getConverter(MIRTransformation transformation) {
		return null;
	}
}
