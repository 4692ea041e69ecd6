// Starts the stand-ins once for the whole JVM (their ports can be bound once), for the tests and
// the start. Not a stand-in itself.
package stand;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.io.UncheckedIOException;

import stand.device.NasDevice;

public final class StandIns {
    /** The device id of the NAS device stand-in. */
    public static final String DEVICE_ID = "NAS20TEST0001";
    /** The device's P2P id, as its maker's account service knows it. */
    public static final String P2P_ID = "P2P" + DEVICE_ID;
    private static AccountServer account;
    private static NasDevice device;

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
            introduce();
        }
        return account;
    }

    /**
     * The NAS device stand-in (ports 61002, 61010, UDP 61300) with id DEVICE_ID and one disk
     * folder "sda1", its data in a new folder, or in the system property "nas.data" when given;
     * started on first use.
     */
    public static synchronized NasDevice device() {
        if (device == null) {
            try {
                String given = System.getProperty("nas.data");
                File data = given != null ? new File(given) : Files.createTempDirectory("nas-data").toFile();
                new File(data, "sda1").mkdirs();
                device = NasDevice.start(data, DEVICE_ID);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            introduce();
        }
        return device;
    }

    /**
     * Once both run, the account server knows the device (its id, model and P2P id), with nobody
     * bound, as a device is known to its maker's account service from the factory.
     */
    private static void introduce() {
        if (account != null && device != null) {
            account.addDevice(DEVICE_ID, device.model(), P2P_ID);
        }
    }
}
