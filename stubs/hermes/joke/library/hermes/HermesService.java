/*
 * Stand-in for the Hermes IPC library (see Hermes): names the sandbox's IPC services.
 */
package joke.library.hermes;

public class HermesService {

    public static class HermesService1 extends HermesService {
    }
}
