package acme.framework.entities;

/**
 * The base class of the framework's entities.
 */
public abstract class AbstractEntity {

}
