/*
 * Empty entity that serves as the target class for person rows.
 */
package acme.framework.example;

import acme.framework.entities.AbstractEntity;

public class Person extends AbstractEntity {

}
