/* Stand-in server (see StubServer): the paths of the app's market area. */
package stub.server;

final class Market {

    private Market() {
    }

    static void register(StubServer s) {
    }
}
