// Starts the stand-ins once for the whole JVM (their ports can be bound once), for the tests and
// the start. Not a stand-in itself.
package stand;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class StandIns {
    private static AccountServer account;

    private StandIns() {
    }

    /** The account server stand-in on 127.0.0.1:80 and :443, started on first use. */
    public static synchronized AccountServer account() {
        if (account == null) {
            try {
                account = AccountServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return account;
    }
}
