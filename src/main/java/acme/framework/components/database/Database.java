/*
 * Builds an in-memory collection of datasets, one per class, from the CSV files in a folder.
 * readDatabase lists the folder's files ending in .csv, reads each with Dataset.readDataset and
 * passes it to add. When a second file yields a dataset for a class already held, its records are
 * merged into the first dataset rather than stored separately. Iteration follows HashMap order,
 * which is not fixed.
 */
package acme.framework.components.database;

import com.google.common.io.PatternFilenameFilter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Database implements Iterable<Dataset> {

	// Instance variables -------------------------------------------------

	private File					folder	= null;
	private final Map<Class<?>, Dataset>	datasets;


	// Constructor --------------------------------------------------------

	public Database() {
		this.datasets = new HashMap<>();
		return;
	}

	@Override
	public Iterator<Dataset> iterator() {
		Iterator<Dataset> result;

		result = this.datasets.values().iterator();

		return result;
	}

	// Getters and setters ------------------------------------------------

	public File getFolder() {
		return this.folder;
	}

	public void setFolder(final File folder) {
		assert folder != null;

		this.folder = folder;
		return;
	}

	// Business methods ---------------------------------------------------

	public void add(final Dataset dataset) {
		assert dataset != null;
		Class<?> clazz;

		clazz = dataset.getClazz();
		// The first dataset seen for a class is stored as given and later ones are copied into it,
		// so that stored instance is changed by later calls.
		if (!this.hasDataset(clazz))
			this.datasets.put(clazz, dataset);
		else {
			Dataset base;
			String key;

			base = this.datasets.get(clazz);
			for (Record record : dataset) {
				key = record.getKey();
				// This duplicate-key check runs only when assertions are enabled.
				assert !base.hasRecord(key) : //
				String.format("%s: found duplicated key '%s' (See your initial population resource)", //
					record.getSource().getAbsolutePath(), key);
				base.add(record);
			}
		}

		return;
	}

	public boolean hasDataset(final Class<?> clazz) {
		assert clazz != null;

		boolean result;

		result = this.datasets.containsKey(clazz);

		return result;
	}

	public Dataset getDataset(final Class<?> clazz) {
		assert clazz != null;
		// Callers should check hasDataset first; with assertions disabled a missing class returns
		// null from the map.
		assert this.hasDataset(clazz);

		Dataset result;

		result = this.datasets.get(clazz);

		return result;
	}


	// Ancillary methods --------------------------------------------------

	public static Database readDatabase(final File folder) {
		assert folder != null && folder.exists() && folder.isDirectory() && folder.canRead();

		Database result;

		result = new Database();
		result.setFolder(folder);

		List<File> sourceFiles;
		sourceFiles = Database.listSourceFiles(folder);
		for (File sourceFile : sourceFiles) {
			assert sourceFile.exists() && sourceFile.isFile() && sourceFile.canRead() : //
			String.format("%s: couldn't read from from this resource", //
				sourceFile.getAbsolutePath());

			Dataset dataset;

			dataset = Dataset.readDataset(sourceFile);
			result.add(dataset);
		}

		return result;
	}

	public static List<File> listSourceFiles(final File folder) {
		assert folder != null && folder.exists() && folder.isDirectory() && folder.canRead();

		List<File> result;
		FilenameFilter filter;
		File[] files;

		// Guava matches the pattern against the whole name, case-sensitively, so a.csv passes but
		// a.csv.bak and a.CSV do not.
		filter = new PatternFilenameFilter(".*\\.csv");
		files = folder.listFiles(filter);
		// File.listFiles gives no fixed order, so the order in which files are merged can vary;
		// Arrays.asList returns a fixed-size list.
		result = Arrays.asList(files);

		return result;
	}

}
