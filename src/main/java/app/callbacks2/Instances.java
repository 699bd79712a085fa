/*
 * Holds one shared instance, created when the class is first loaded.
 */
package app.callbacks2;

public final class Instances {
	public static final Instances INSTANCE = new Instances();
}
