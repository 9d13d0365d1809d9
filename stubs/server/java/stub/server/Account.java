/* Stand-in server (see StubServer): the paths of the app's account area. */
package stub.server;

final class Account {

    private Account() {
    }

    static void register(StubServer s) {
    }
}
