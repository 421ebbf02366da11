/*
 * Command-line entry point that reads a population folder and prints each dataset's class name.
 * Under each name it prints every record through reflection in the custom console style.
 */
package acme.framework.example;

import java.io.File;

import org.apache.commons.lang3.builder.ToStringBuilder;

import acme.framework.components.console.CustomPrintStyle;
import acme.framework.components.database.Database;
import acme.framework.components.database.Dataset;
import acme.framework.components.database.Record;

/**
 * Reads the population folder given as its argument and prints every dataset in the console style.
 */
public class Example {

	public static void main(final String[] args) {
		// The assert only runs when assertions are enabled; otherwise a missing argument fails on
		// args[0].
		assert args.length == 1 : "usage: Example <population folder>";

		Database database;
		CustomPrintStyle style;

		database = Database.readDatabase(new File(args[0]));
		style = new CustomPrintStyle();
		for (Dataset dataset : database) {
			System.out.println(dataset.getClazz().getName());
			// Records come out in each dataset's insertion order.
			for (Record record : dataset)
				System.out.println(ToStringBuilder.reflectionToString(record, style));
		}
		return;
	}

}
