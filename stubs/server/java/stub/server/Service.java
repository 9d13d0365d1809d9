/* Stand-in server (see StubServer): the paths of the app's service area. */
package stub.server;

final class Service {

    private Service() {
    }

    static void register(StubServer s) {
    }
}
