/*
 * Loads one CSV population file into an ordered, key-indexed set of records for a single entity
 * class. readDataset resolves the class named in the header, turns each following row into a
 * Record whose values are keyed by the header's field names, and stores it through add. Iteration
 * then yields the records in the order their keys were first added.
 */
package acme.framework.components.database;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/**
 * Keeps the records that populate one entity class, by key and in the order they were read.
 */
public class Dataset implements Iterable<Record> {

	// Internal state ---------------------------------------------------------

	private final Class<?>				clazz;
	/**
	 * Keyed by record key; a LinkedHashMap keeps iteration in first-insertion order.
	 */
	private final Map<String, Record>	records;


	// Constructors -----------------------------------------------------------

	public Dataset(final Class<?> clazz) {
		assert clazz != null;

		this.clazz = clazz;
		this.records = new LinkedHashMap<>();
		return;
	}

	@Override
	public Iterator<Record> iterator() {
		Iterator<Record> result;

		result = this.records.values().iterator();

		return result;
	}

	// Getters ----------------------------------------------------------------

	public Class<?> getClazz() {
		return this.clazz;
	}

	// Business methods -------------------------------------------------------

	public boolean hasRecord(final String key) {
		assert key != null;

		boolean result;

		result = this.records.containsKey(key);

		return result;
	}

	public void add(final Record record) {
		assert record != null;

		// A repeated key replaces the earlier record but keeps its original position; callers can
		// use hasRecord to detect it first.
		this.records.put(record.getKey(), record);
		return;
	}

	// Ancillary methods ------------------------------------------------------

	public static Dataset readDataset(final File file) {
		assert file != null;

		Dataset result;
		Iterator<CSVRecord> rows;
		CSVRecord header;
		CSVRecord row;
		Map<String, String> values;

		// The header names the entity class first and the fields after it; each row gives a key
		// first and the values after it.
		try (CSVParser parser = CSVParser.parse(file, StandardCharsets.UTF_8, CSVFormat.DEFAULT)) {
			rows = parser.iterator();
			// On an empty file the CSV iterator has no first record, so next() throws
			// NoSuchElementException.
			header = rows.next();
			// A class name that doesn't resolve raises ClassNotFoundException, which is reported
			// as IllegalArgumentException below.
			result = new Dataset(Class.forName(header.get(0)));
			while (rows.hasNext()) {
				row = rows.next();
				values = new LinkedHashMap<>();
				// Column 0 is skipped because it holds the class name in the header and the key in
				// rows: header "acme.framework.example.Person,name" with row "p1,Ann" gives key p1
				// and values {name=Ann}; a row shorter than the header fails on get.
				for (int index = 1; index < header.size(); index++)
					values.put(header.get(index), row.get(index));
				result.add(new Record(file, row.get(0), values));
			}
		} catch (final IOException exception) {
			throw new UncheckedIOException(String.format("%s: couldn't read from this resource", file.getAbsolutePath()), exception);
		} catch (final ClassNotFoundException exception) {
			// The message begins with the file's absolute path, which the tests match as a prefix.
			throw new IllegalArgumentException(String.format("%s: couldn't find entity class '%s'", //
				file.getAbsolutePath(), exception.getMessage()), exception);
		}

		return result;
	}

}
