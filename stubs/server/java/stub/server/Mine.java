/* Stand-in server (see StubServer): the paths of the app's mine area. */
package stub.server;

final class Mine {

    private Mine() {
    }

    static void register(StubServer s) {
    }
}
