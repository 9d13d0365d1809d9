/* Stand-in server (see StubServer): the paths of the app's assets area. */
package stub.server;

final class Assets {

    private Assets() {
    }

    static void register(StubServer s) {
    }
}
