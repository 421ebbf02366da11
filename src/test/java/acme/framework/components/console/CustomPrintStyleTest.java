/*
 * Checks CustomPrintStyle both through ToStringBuilder's reflective output for a sample object and
 * through direct appendObject calls.
 */
package acme.framework.components.console;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.junit.jupiter.api.Test;

import acme.framework.example.City;

class CustomPrintStyleTest {

	static class Sample {

		String		name	= "Ann";
		char		initial	= 'A';
		int			age		= 30;
		City		city	= new City();
		LocalDate	born	= LocalDate.of(1990, 5, 17);
	}


	@Test
	void printsEachFieldInItsStyle() {
		Sample sample = new Sample();

		// Fields come out sorted by name, one per tab-indented line: strings in double quotes,
		// chars in single quotes, dates wrapped in double angle brackets, and the city as its own
		// toString.
		assertEquals(String.join(System.lineSeparator(), Sample.class.getName() + "{", "\tage=30", "\tborn=<<1990-05-17>>", //
			"\tcity=" + sample.city, "\tinitial='A'", "\tname=\"Ann\"", "}"), ToStringBuilder.reflectionToString(sample, new CustomPrintStyle()));
	}

	@Test
	void appendsOneValueOrNull() {
		StringBuffer buffer = new StringBuffer();

		new CustomPrintStyle().appendObject(buffer, "x");
		new CustomPrintStyle().appendObject(buffer, null);
		// Appending writes no separator between values, and null becomes the bare word null.
		assertEquals("\"x\"null", buffer.toString());
	}

}
