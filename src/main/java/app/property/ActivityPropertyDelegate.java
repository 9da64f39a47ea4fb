/*
 * Gives Kotlin's raw ReadOnlyProperty its own named type, adding no members.
 */
package app.property;

import kotlin.properties.ReadOnlyProperty;

public interface ActivityPropertyDelegate extends ReadOnlyProperty {
}
