package acme.framework.components.database;

import java.io.File;
import java.util.Map;

/**
 * One row of a population file: its key and its values by field name.
 */
public class Record {

	// Internal state ---------------------------------------------------------

	private final File					source;
	private final String				key;
	private final Map<String, String>	values;


	// Constructors -----------------------------------------------------------

	public Record(final File source, final String key, final Map<String, String> values) {
		assert source != null;
		assert key != null;
		assert values != null;

		this.source = source;
		this.key = key;
		this.values = values;
		return;
	}


	// Getters ----------------------------------------------------------------

	public File getSource() {
		return this.source;
	}

	public String getKey() {
		return this.key;
	}

	public Map<String, String> getValues() {
		return this.values;
	}

}
