/*
 * Empty interface that adds no members and only extends AgreementBase.
 */
package app.api;

public interface Agreement extends AgreementBase {
}
