package mlkit.internal;

/** The service a tab listener is built for; the component registry hands it out under this class. */
public final class ServiceKey {
}
