/*
 * Tests Database.readDatabase on files written into a fresh temporary folder. It checks that
 * several CSV files of one class merge into one dataset and each record keeps its source file. It
 * also checks that a non-CSV file is left unread, and that a failure message starts with the
 * offending file's absolute path.
 */
package acme.framework.components.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import acme.framework.example.City;
import acme.framework.example.Person;

class DatabaseTest {

	/**
	 * Shared header line: the entity class first, then a single field called name.
	 */
	static final String	PEOPLE	= "acme.framework.example.Person,name\n";

	@TempDir
	File				folder;


	/**
	 * Writes the text to a file in the temporary folder and returns that file, so tests can
	 * compare record sources and message paths.
	 */
	File write(final String name, final String text) throws IOException {
		File result = new File(this.folder, name);
		Files.writeString(result.toPath(), text);
		return result;
	}

	@Test
	void readsEachClassMergingItsFiles() throws IOException {
		File first = this.write("people-1.csv", PEOPLE + "p1,Ann\n");
		File second = this.write("people-2.csv", PEOPLE + "p2,Bob\n");
		this.write("cities.csv", "acme.framework.example.City,name\nc1,Seville\n");
		// If this file were parsed, its unknown class would make the read fail, so a successful
		// read shows it is skipped.
		this.write("notes.txt", "acme.framework.example.Unknown\n");

		Database database = Database.readDatabase(this.folder);
		Map<String, Record> people = Maps.uniqueIndex(database.getDataset(Person.class), Record::getKey);

		assertEquals(this.folder, database.getFolder());
		// Two datasets, Person and City, even though Person's records come from two files.
		assertEquals(2, Iterables.size(database));
		assertTrue(database.hasDataset(City.class));
		assertEquals(Map.of("name", "Ann"), people.get("p1").getValues());
		assertEquals(first, people.get("p1").getSource());
		assertEquals(Map.of("name", "Bob"), people.get("p2").getValues());
		assertEquals(second, people.get("p2").getSource());
	}

	@Test
	void failsOnAKeyRepeatedAcrossFilesNamingTheLaterFile() throws IOException {
		this.write("people-1.csv", PEOPLE + "p1,Ann\n");
		this.write("people-2.csv", PEOPLE + "p1,Bob\n");
		// The later file is taken from Database's own listing rather than assumed from the names.
		File later = Database.listSourceFiles(this.folder).get(1);

		AssertionError error = assertThrows(AssertionError.class, () -> Database.readDatabase(this.folder));
		assertTrue(error.getMessage().startsWith(later.getAbsolutePath() + ": found duplicated key 'p1'"));
	}

	@Test
	void failsOnAnUnknownClassNamingTheFile() throws IOException {
		File file = this.write("things.csv", "acme.framework.example.Thing,name\nt1,x\n");

		Exception error = assertThrows(IllegalArgumentException.class, () -> Database.readDatabase(this.folder));
		assertTrue(error.getMessage().startsWith(file.getAbsolutePath() + ": couldn't find entity class"));
	}

}
