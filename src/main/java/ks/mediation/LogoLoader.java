/*
 * Declares a final class in this package that has no members of its own.
 */
package ks.mediation;

public final class LogoLoader {
}
