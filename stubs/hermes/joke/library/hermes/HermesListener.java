/*
 * Stand-in for the Hermes IPC library (see Hermes): told when a sandbox service connects.
 */
package joke.library.hermes;

public interface HermesListener {
    void onHermesConnected(Class<? extends HermesService> service);
}
