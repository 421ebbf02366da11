/*
 * Configures an Apache Commons ToStringStyle that prints fully qualified class names without
 * identity hash codes and wraps content in braces, with each field on its own tab-indented line
 * and arrays shown in full. appendDetail marks each value by its type, and appendObject reuses
 * that marking for a bare value that has no field name.
 */
package acme.framework.components.console;

import acme.framework.entities.AbstractEntity;
import acme.framework.helpers.StringHelper;

import org.apache.commons.lang3.builder.ToStringStyle;

public class CustomPrintStyle extends ToStringStyle {

	// Internal state ---------------------------------------------------------

	protected static final long	serialVersionUID	= -7153302077570861674L;


	// Constructors -----------------------------------------------------------

	public CustomPrintStyle() {
		super();

		this.setUseShortClassName(false);
		this.setUseIdentityHashCode(false);

		this.setArraySeparator(", ");

		this.setContentStart("{");

		// Because the separator is also placed before the first field, every field, including the
		// first, starts on a new indented line after the opening brace.
		this.setFieldSeparator(System.lineSeparator() + "\t");
		this.setFieldSeparatorAtStart(true);

		this.setContentEnd(System.lineSeparator() + "}");

		this.setArrayContentDetail(true);

		this.setDefaultFullDetail(true);
		return;
	}


	// ToStringStyle interface ------------------------------------------------

	@Override
	protected void appendDetail(final StringBuffer buffer, final String fieldName, final Object value) {
		assert buffer != null;
		assert fieldName == null || !StringHelper.isBlank(fieldName);
		// NOTE: value can be safely null

		String left;
		String right;
		// A null value gets no delimiters, so StringBuffer.append writes plain null; strings get
		// double quotes, characters single quotes, entities and numbers nothing, so 42 prints as
		// 42, abc as "abc", and a date inside double angle brackets.
		if (value == null) {
			left = "";
			right = "";
		} else if (value instanceof String) {
			left = "\"";
			right = "\"";
		} else if (value instanceof Character) {
			left = "'";
			right = "'";
		} else if (value instanceof AbstractEntity || value instanceof Number) {
			left = "";
			right = "";
		} else {
			left = "<<";
			right = ">>";
		}

		buffer.append(left);
		buffer.append(value);
		buffer.append(right);
		return;
	}

	public void appendObject(final StringBuffer buffer, final Object value) {
		assert buffer != null;
		// NOTE: value can be safely null

		this.appendDetail(buffer, null, value);
		return;
	}

}
