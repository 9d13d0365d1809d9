/* Stand-in server (see StubServer): the paths of the app's automatic area. */
package stub.server;

final class Automatic {

    private Automatic() {
    }

    static void register(StubServer s) {
    }
}
