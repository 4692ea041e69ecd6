// Stand-in for one area of the NAS device's firmware (link, files, albums, settings...): a class in
// package stand.device that implements this, with a public no-argument constructor, is found and
// registered by NasDevice at its start, so an area adds its messages without editing the core.
package stand.device;

public interface MessageArea {
    /** Registers the area's handlers, file locators and upload listeners on the device. */
    void register(NasDevice device);
}
