/* Stand-in server (see StubServer): the paths of the app's orders area. */
package stub.server;

final class Orders {

    private Orders() {
    }

    static void register(StubServer s) {
    }
}
