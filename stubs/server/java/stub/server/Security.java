/* Stand-in server (see StubServer): the paths of the app's security area. */
package stub.server;

final class Security {

    private Security() {
    }

    static void register(StubServer s) {
    }
}
