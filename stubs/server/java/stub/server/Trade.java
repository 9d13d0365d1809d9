/* Stand-in server (see StubServer): the paths of the app's trade area. */
package stub.server;

final class Trade {

    private Trade() {
    }

    static void register(StubServer s) {
    }
}
